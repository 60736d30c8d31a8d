/*
 * Lets each AppDialogHelper dialog method be called from any thread. Every override checks whether
 * the caller is on the main thread. If so it calls the parent method directly, and otherwise it
 * posts the same call to the main thread through UiThreadExecutor with no delay. Instances come
 * only from getInstance_, which stores a context and an optional root fragment, then runs init_ to
 * give the inherited mWebViewHelper a WebViewHelper_ built from them. rebind swaps the context and
 * repeats that step.
 */
package at.lanmelor.bipaapp.presentation.components;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Looper;

import at.lanmelor.bipaapp.presentation.screens.webview.WebViewHelper_;

import java.util.List;

import org.androidannotations.api.UiThreadExecutor;

public final class AppDialogHelper_
    extends AppDialogHelper {

  private Context context_;
  /**
   * Stays null when the one-argument getInstance_ was used, and is handed to WebViewHelper_ as is;
   * rebind never changes it.
   */
  private Object rootFragment_;

  private AppDialogHelper_(Context context) {
    context_ = context;
    init_();
  }

  private AppDialogHelper_(Context context, Object rootFragment) {
    context_ = context;
    rootFragment_ = rootFragment;
    init_();
  }

  public static AppDialogHelper_ getInstance_(Context context) {
    return new AppDialogHelper_(context);
  }

  public static AppDialogHelper_ getInstance_(Context context, Object rootFragment) {
    return new AppDialogHelper_(context, rootFragment);
  }

  /**
   * Runs at the end of both constructors and on every rebind, so the inherited helper is replaced
   * each time by a new one built from the current context_ and rootFragment_.
   */
  private void init_() {
    mWebViewHelper = WebViewHelper_.getInstance_(context_, rootFragment_);
  }

  /**
   * Replaces only the context; the root fragment given at construction is kept and a fresh
   * WebViewHelper_ is created for the new context.
   */
  public void rebind(Context context) {
    context_ = context;
    init_();
  }

  @Override
  public void displayDialog(final CharSequence title, final CharSequence msg, final int imageId, final DialogInterface.OnClickListener clickListener, final List<AppDialogHelper.ButtonDescriptor> buttons) {
    // Compares thread identity with the main looper's thread; on the main thread the parent shows
    // the dialog before this method returns.
    if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
      super.displayDialog(title, msg, imageId, clickListener, buttons);
    } else {
      // Off the main thread the call is queued with delay 0L, so this method returns before the
      // dialog exists; the final parameters are captured by the anonymous Runnable.
      UiThreadExecutor.runTask("", new Runnable() {

        @Override
        public void run() {
          // The qualified super call is required here: inside the anonymous Runnable a plain super
          // would refer to Runnable's superclass, not AppDialogHelper.
          AppDialogHelper_.super.displayDialog(title, msg, imageId, clickListener, buttons);
        }
      }, 0L);
    }
  }

  @Override
  public void displayDialog(final CharSequence title, final CharSequence message, final Integer imageId, final DialogInterface.OnClickListener clickListener, final AppDialogHelper.ButtonDescriptor... buttons) {
    if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
      super.displayDialog(title, message, imageId, clickListener, buttons);
    } else {
      UiThreadExecutor.runTask("", new Runnable() {

        @Override
        public void run() {
          AppDialogHelper_.super.displayDialog(title, message, imageId, clickListener, buttons);
        }
      }, 0L);
    }
  }

  @Override
  public void displayDialog(final int titleId, final int msgId, final int imgId, final int buttonTextId) {
    if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
      super.displayDialog(titleId, msgId, imgId, buttonTextId);
    } else {
      UiThreadExecutor.runTask("", new Runnable() {

        @Override
        public void run() {
          AppDialogHelper_.super.displayDialog(titleId, msgId, imgId, buttonTextId);
        }
      }, 0L);
    }
  }

  @Override
  public void displayDialog(final CharSequence title, final CharSequence message, final int imageId, final String buttonText) {
    if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
      super.displayDialog(title, message, imageId, buttonText);
    } else {
      UiThreadExecutor.runTask("", new Runnable() {

        @Override
        public void run() {
          AppDialogHelper_.super.displayDialog(title, message, imageId, buttonText);
        }
      }, 0L);
    }
  }

  /**
   * Same dispatch rule as the dialog overloads; cancelButton is forwarded unchanged to the parent
   * on the main thread.
   */
  @Override
  public void displayLoginDialog(final boolean cancelButton) {
    if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
      super.displayLoginDialog(cancelButton);
    } else {
      UiThreadExecutor.runTask("", new Runnable() {

        @Override
        public void run() {
          AppDialogHelper_.super.displayLoginDialog(cancelButton);
        }
      }, 0L);
    }
  }

  @Override
  public void displayJoeLoginDialog(final boolean cancelButton, final int loginCode) {
    if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
      super.displayJoeLoginDialog(cancelButton, loginCode);
    } else {
      UiThreadExecutor.runTask("", new Runnable() {

        @Override
        public void run() {
          AppDialogHelper_.super.displayJoeLoginDialog(cancelButton, loginCode);
        }
      }, 0L);
    }
  }

  @Override
  public void displayJoeLinkRequiredDialog(final boolean cancelButton, final int loginCode) {
    if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
      super.displayJoeLinkRequiredDialog(cancelButton, loginCode);
    } else {
      UiThreadExecutor.runTask("", new Runnable() {

        @Override
        public void run() {
          AppDialogHelper_.super.displayJoeLinkRequiredDialog(cancelButton, loginCode);
        }
      }, 0L);
    }
  }

  /**
   * The resource-id overloads follow the identical pattern, so only the caller's thread decides
   * whether the parent runs now or later on the main thread.
   */
  @Override
  public void displayDialog(final int titleId, final int msgId, final int imageId, final DialogInterface.OnClickListener clickListener, final List<AppDialogHelper.ButtonDescriptor> buttons) {
    if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
      super.displayDialog(titleId, msgId, imageId, clickListener, buttons);
    } else {
      UiThreadExecutor.runTask("", new Runnable() {

        @Override
        public void run() {
          AppDialogHelper_.super.displayDialog(titleId, msgId, imageId, clickListener, buttons);
        }
      }, 0L);
    }
  }

  @Override
  public void displayDialog(final int titleId, final int messageId, final int imageId, final DialogInterface.OnClickListener clickListener, final AppDialogHelper.ButtonDescriptor... buttons) {
    if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
      super.displayDialog(titleId, messageId, imageId, clickListener, buttons);
    } else {
      UiThreadExecutor.runTask("", new Runnable() {

        @Override
        public void run() {
          AppDialogHelper_.super.displayDialog(titleId, messageId, imageId, clickListener, buttons);
        }
      }, 0L);
    }
  }
}
