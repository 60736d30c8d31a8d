/*
 * Gives typed access to the progress bar and web view of the activity_joe_login layout, and
 * supplies static factories that either inflate that layout or bind to a view already inflated
 * from it. The overloads without a component argument pass DataBindingUtil's default component to
 * their deprecated counterparts. Those counterparts hand the layout id to ViewDataBinding for
 * inflation or lookup.
 */
package at.lanmelor.bipaapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import at.lanmelor.bipaapp.R;

public abstract class ActivityJoeLoginBinding extends ViewDataBinding {
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final WebView webView;

  /**
   * The concrete subclass passes in the views it found in the inflated tree, and they are stored
   * once in final fields.
   */
  protected ActivityJoeLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressBar progressBar, WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.progressBar = progressBar;
    this.webView = webView;
  }

  @NonNull
  public static ActivityJoeLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityJoeLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the new tree is added to root; with false, root only supplies layout
    // parameters and may be null.
    return ViewDataBinding.<ActivityJoeLoginBinding>inflateInternal(inflater, R.layout.activity_joe_login, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityJoeLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityJoeLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityJoeLoginBinding>inflateInternal(inflater, R.layout.activity_joe_login, null, false, component);
  }

  public static ActivityJoeLoginBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityJoeLoginBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on view having been inflated from activity_joe_login.
    return (ActivityJoeLoginBinding)bind(component, view, R.layout.activity_joe_login);
  }
}
