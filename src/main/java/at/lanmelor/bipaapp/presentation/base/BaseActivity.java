/*
 * Abstract base activity that can turn the toolbar home button into a back press and that reports
 * analytics campaign data carried in launch intents. Campaign tracking runs on a fresh creation
 * and again for each new intent. It sends a screen-view hit built from the intent's data URL
 * through the application's default tracker.
 */
package at.lanmelor.bipaapp.presentation.base;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;

import at.lanmelor.bipaapp.application.BipaApplication;
import at.lanmelor.bipaapp.tracking.AppCenter;

import com.google.android.gms.analytics.HitBuilders;

import javax.inject.Inject;

public abstract class BaseActivity extends AppCompatActivity {
    public static final int REQUEST_CODE_JOE_LOGIN = 902;

    private boolean mBackOnHomeEnabled = false;

    @Inject
    AppCenter mAppCenter;

    public void setBackOnHomeEnabled(boolean aBackOnHomeEnabled) {
        mBackOnHomeEnabled = aBackOnHomeEnabled;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem aItem) {
        // The superclass call still runs after onBackPressed, and its result is returned whether
        // or not the home press was handled here.
        if (aItem.getItemId() == android.R.id.home && mBackOnHomeEnabled) {
            onBackPressed();
        }

        return super.onOptionsItemSelected(aItem);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Skipped when restoring saved state, so a recreated activity does not report the same
        // launch intent again.
        if (savedInstanceState == null) {
            trackCampaignData(getIntent());
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        trackCampaignData(intent);
    }

    private void trackCampaignData(Intent intent) {
        if (intent != null && intent.getData() != null) {
            String campaignUrl = intent.getDataString();

            // Only URLs containing a utm_source parameter produce a hit; other links are ignored.
            if (!TextUtils.isEmpty(campaignUrl) && campaignUrl.contains("utm_source")) {
                BipaApplication application = (BipaApplication) getApplication();
                application.getDefaultTracker().send(new HitBuilders.ScreenViewBuilder()
                        .setCampaignParamsFromUrl(campaignUrl)
                        .build());
            }
        }
    }
}
