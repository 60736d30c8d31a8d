/*
 * Sets up process-wide services when the app starts. It enables Crashlytics collection, builds the
 * Dagger AppComponent from AppModule and DatabaseModule, loads ThreeTen time-zone data, and
 * creates the Google Analytics tracker. Last, it runs the news manager's 3.2.5 update through the
 * component, so that step must stay after the component is built.
 */
package at.lanmelor.bipaapp.application;

import androidx.multidex.MultiDexApplication;

import at.lanmelor.bipaapp.R;
import at.lanmelor.bipaapp.application.injection.component.AppComponent;
import at.lanmelor.bipaapp.application.injection.component.DaggerAppComponent;
import at.lanmelor.bipaapp.application.injection.module.AppModule;
import at.lanmelor.bipaapp.application.injection.module.DatabaseModule;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.jakewharton.threetenabp.AndroidThreeTen;

public class BipaApplication extends MultiDexApplication {
	/**
	 * Static, so getDefaultTracker hands every caller the same tracker; it stays null until
	 * onCreate has run initGoogleAnalytics.
	 */
	private static Tracker mTracker;
	public AppComponent appComponent;

	@Override
	public void onCreate() {
		super.onCreate();

		FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true);

		this.appComponent = DaggerAppComponent.builder()
				.appModule(new AppModule(this))
				.databaseModule(new DatabaseModule(this))
				.build();

		AndroidThreeTen.init(this);
		initGoogleAnalytics();

		upgradeToVersion_3_2_5();
	}

	private void initGoogleAnalytics() {
		GoogleAnalytics analytics = GoogleAnalytics.getInstance(this);
		mTracker = analytics.newTracker(R.xml.analytics);
	}

	public Tracker getDefaultTracker() {
		return mTracker;
	}

	private void upgradeToVersion_3_2_5() {
		appComponent.newsManager().updateToVersion_3_2_5();
	}
}
