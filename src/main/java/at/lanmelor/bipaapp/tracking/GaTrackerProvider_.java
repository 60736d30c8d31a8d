/*
 * Keeps one process-wide GaTrackerProvider_ bound to the application context, with its mApp field
 * filled from the application's static instance.
 */
package at.lanmelor.bipaapp.tracking;

import android.content.Context;

import at.lanmelor.bipaapp.application.BipaApplication_;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class GaTrackerProvider_ extends GaTrackerProvider {
  private Context context_;

  private Object rootFragment_;

  private static GaTrackerProvider_ instance_;

  private GaTrackerProvider_(Context context) {
    context_ = context;
  }

  private GaTrackerProvider_(Context context, Object rootFragment) {
    context_ = context;
    rootFragment_ = rootFragment;
  }

  @SuppressWarnings("unchecked")
  public static GaTrackerProvider_ getInstance_(Context context) {
    if (instance_ == null) {
      // The current view-change notifier is swapped out for null while the instance is built and
      // initialised, so init_ runs with no notifier active, and the caller's notifier is restored
      // unchanged afterward.
      OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
      // Stores the application context rather than the one passed in, so the long-lived instance
      // does not hold on to an activity.
      instance_ = new GaTrackerProvider_(context.getApplicationContext());
      instance_.init_();
      OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }
    return instance_;
  }

  private void init_() {
    mApp = BipaApplication_.getInstance();
  }
}
