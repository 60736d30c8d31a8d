/*
 * Supplies BarcodeImageGenerator instances through getInstance_. The given context and optional
 * root fragment are only stored: init_ is empty, and rebind just replaces the stored context.
 */
package at.lanmelor.bipaapp.presentation.components;

import android.content.Context;

public final class BarcodeImageGenerator_
    extends BarcodeImageGenerator {

  private Context context_;
  private Object rootFragment_;

  private BarcodeImageGenerator_(Context context) {
    context_ = context;
    init_();
  }

  private BarcodeImageGenerator_(Context context, Object rootFragment) {
    context_ = context;
    rootFragment_ = rootFragment;
    init_();
  }

  public static BarcodeImageGenerator_ getInstance_(Context context) {
    return new BarcodeImageGenerator_(context);
  }

  public static BarcodeImageGenerator_ getInstance_(Context context, Object rootFragment) {
    return new BarcodeImageGenerator_(context, rootFragment);
  }

  public void rebind(Context context) {
    context_ = context;
    init_();
  }

  private void init_() {
  }
}
