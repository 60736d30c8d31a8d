/*
 * Creates a fresh GaTracker_ on every getInstance_ call; construction and rebind both point
 * mProvider at the shared GaTrackerProvider_ instance.
 */
package at.lanmelor.bipaapp.tracking;

import android.content.Context;

public final class GaTracker_ extends GaTracker {
  private Context context_;

  private Object rootFragment_;

  private GaTracker_(Context context) {
    context_ = context;
    init_();
  }

  private GaTracker_(Context context, Object rootFragment) {
    context_ = context;
    rootFragment_ = rootFragment;
    init_();
  }

  @SuppressWarnings("unchecked")
  public static GaTracker_ getInstance_(Context context) {
    return new GaTracker_(context);
  }

  @SuppressWarnings("unchecked")
  public static GaTracker_ getInstance_(Context context, Object rootFragment) {
    return new GaTracker_(context, rootFragment);
  }

  private void init_() {
    mProvider = GaTrackerProvider_.getInstance_(context_);
  }

  /**
   * Replaces the stored context and reruns init_; once created, the provider it resolves stays the
   * same shared instance.
   */
  public void rebind(Context context) {
    context_ = context;
    init_();
  }
}
