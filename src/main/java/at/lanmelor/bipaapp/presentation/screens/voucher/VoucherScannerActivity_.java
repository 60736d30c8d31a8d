/*
 * Extends VoucherScannerActivity to set its layout and to offer intent builders for starting it.
 * onCreate runs the base creation with this activity's notifier installed, restores the previous
 * notifier and then sets the scanner layout. Each setContentView overload fires the notifier once
 * the content is in place. IntentBuilder_ can be created from a context, a platform fragment or a
 * support fragment, and startForResult chooses how to launch based on which one was given.
 */
package at.lanmelor.bipaapp.presentation.screens.voucher;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.ActivityCompat;

import at.lanmelor.bipaapp.R;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class VoucherScannerActivity_ extends VoucherScannerActivity implements BeanHolder, HasViews {

  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
  private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // The layout is set only after the base onCreate, including its injection, has finished.
    setContentView(R.layout.activity_voucher_scanner);
  }

  /**
   * Empty, so nothing registers on this activity's notifier here.
   */
  private void init_(Bundle savedInstanceState) {
  }

  @Override
  public void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    onViewChangedNotifier_.notifyViewChanged(this);
  }

  @Override
  public void setContentView(View view, ViewGroup.LayoutParams params) {
    super.setContentView(view, params);
    onViewChangedNotifier_.notifyViewChanged(this);
  }

  @Override
  public void setContentView(View view) {
    super.setContentView(view);
    onViewChangedNotifier_.notifyViewChanged(this);
  }

  public static VoucherScannerActivity_.IntentBuilder_ intent(Context context) {
    return new VoucherScannerActivity_.IntentBuilder_(context);
  }

  public static VoucherScannerActivity_.IntentBuilder_ intent(Fragment fragment) {
    return new VoucherScannerActivity_.IntentBuilder_(fragment);
  }

  public static VoucherScannerActivity_.IntentBuilder_ intent(androidx.fragment.app.Fragment supportFragment) {
    return new VoucherScannerActivity_.IntentBuilder_(supportFragment);
  }

  @SuppressWarnings("unchecked")
  public <T> T getBean(Class<T> beanClass) {
    return ((T) beans_.get(beanClass));
  }

  public <T> void putBean(Class<T> beanClass, T bean) {
    beans_.put(beanClass, bean);
  }

  public <T extends View> T internalFindViewById(int id) {
    // Looks up in the activity's whole content; returns null when no view has that id.
    return ((T) findViewById(id));
  }

  public static class IntentBuilder_
      extends ActivityIntentBuilder<VoucherScannerActivity_.IntentBuilder_> {

    private androidx.fragment.app.Fragment fragmentSupport_;
    private Fragment fragment_;

    public IntentBuilder_(Context context) {
      super(context, VoucherScannerActivity_.class);
    }

    public IntentBuilder_(Fragment fragment) {
      // The fragment's activity is the context, so the fragment must be attached when the builder
      // is created.
      super(fragment.getActivity(), VoucherScannerActivity_.class);
      fragment_ = fragment;
    }

    public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
      super(fragment.getActivity(), VoucherScannerActivity_.class);
      fragmentSupport_ = fragment;
    }

    @Override
    public PostActivityStarter startForResult(int requestCode) {
      // Support fragment wins, then platform fragment, then an activity context; only the
      // support-fragment call omits lastOptions.
      if (fragmentSupport_!= null) {
        fragmentSupport_.startActivityForResult(intent, requestCode);
      } else {
        if (fragment_!= null) {
          fragment_.startActivityForResult(intent, requestCode, lastOptions);
        } else {
          if (context instanceof Activity) {
            ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
          } else {
            // With a non-activity context no result can be delivered, so requestCode is dropped
            // and the activity is started plainly.
            context.startActivity(intent, lastOptions);
          }
        }
      }
      // The returned starter is built from the context, not from whichever fragment started the
      // activity.
      return new PostActivityStarter(context);
    }

  }

}
