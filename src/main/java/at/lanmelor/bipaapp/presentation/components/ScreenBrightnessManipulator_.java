/*
 * Subclass that fills the @RootContext field of ScreenBrightnessManipulator. Each getInstance_
 * call builds a fresh object, and init_ copies the context into mContext when it is an Activity.
 */
package at.lanmelor.bipaapp.presentation.components;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

public final class ScreenBrightnessManipulator_ extends ScreenBrightnessManipulator {
  private Context context_;

  private Object rootFragment_;

  private ScreenBrightnessManipulator_(Context context) {
    context_ = context;
    init_();
  }

  private ScreenBrightnessManipulator_(Context context, Object rootFragment) {
    context_ = context;
    rootFragment_ = rootFragment;
    init_();
  }

  public static ScreenBrightnessManipulator_ getInstance_(Context context) {
    return new ScreenBrightnessManipulator_(context);
  }

  public static ScreenBrightnessManipulator_ getInstance_(Context context, Object rootFragment) {
    return new ScreenBrightnessManipulator_(context, rootFragment);
  }

  /**
   * For any other Context, mContext keeps its previous value (null on a new instance) and only a
   * warning is logged, so the brightness calls need an Activity context.
   */
  private void init_() {
    if (context_ instanceof Activity) {
      mContext = ((Activity) context_);
    } else {
      Log.w("ScreenBrightnessManipul", "Due to Context class " + context_.getClass().getSimpleName() + ", the @RootContext Activity won't be populated");
    }
  }

  /**
   * Points an existing instance at a new context and repeats the same Activity check.
   */
  public void rebind(Context context) {
    context_ = context;
    init_();
  }
}
