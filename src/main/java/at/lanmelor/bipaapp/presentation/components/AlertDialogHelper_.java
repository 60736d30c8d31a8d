package at.lanmelor.bipaapp.presentation.components;

import android.content.Context;

/**
 * Holds a context but sets no fields. init_ is empty, so an instance behaves like a plain
 * AlertDialogHelper.
 */
public final class AlertDialogHelper_
    extends AlertDialogHelper {

  private Context context_;
  private Object rootFragment_;

  private AlertDialogHelper_(Context context) {
    context_ = context;
    init_();
  }

  private AlertDialogHelper_(Context context, Object rootFragment) {
    context_ = context;
    rootFragment_ = rootFragment;
    init_();
  }

  public static AlertDialogHelper_ getInstance_(Context context) {
    return new AlertDialogHelper_(context);
  }

  public static AlertDialogHelper_ getInstance_(Context context, Object rootFragment) {
    return new AlertDialogHelper_(context, rootFragment);
  }

  public void rebind(Context context) {
    context_ = context;
    init_();
  }

  private void init_() {
  }
}
