/*
 * Wires LoyaltyCodeActivity at runtime: during onCreate it creates the app bar and brightness
 * helpers, and whenever content is set it looks up the barcode views and calls initView. A
 * notifier installed only while init_ and super.onCreate run collects this activity as a
 * view-change listener. The nested IntentBuilder_ starts the screen from a context or from either
 * kind of fragment.
 */
package at.lanmelor.bipaapp.presentation.screens.customer;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import at.lanmelor.bipaapp.R;
import at.lanmelor.bipaapp.presentation.components.AppBarHelper_;
import at.lanmelor.bipaapp.presentation.components.ScreenBrightnessManipulator_;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Subclass that creates the helper beans and binds the views of LoyaltyCodeActivity. It uses the
 * layout of the voucher EAN screen, which has the same views.
 */
public final class LoyaltyCodeActivity_ extends LoyaltyCodeActivity implements BeanHolder, HasViews, OnViewChangedListener {

  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // The class-wide notifier is swapped for this activity's own, so registerOnViewChangedListener
    // in init_ lands here; the previous notifier is put back after super.onCreate so other
    // components keep theirs.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    // The helpers are assigned before super.onCreate, so the base class's onCreate can already use
    // them.
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // The content is set after super.onCreate, so views are bound and initView runs only after the
    // injection in LoyaltyCodeActivity.onCreate (initView reads the injected loyalty card manager).
    setContentView(R.layout.activity_ean);
  }

  @Override
  public <T extends View> T internalFindViewById(int id) {
    // The unchecked cast means a wrong expected view type fails with ClassCastException only at
    // the caller's assignment.
    return ((T) findViewById(id));
  }

  private void init_(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    mAppBarHelper = AppBarHelper_.getInstance_(this, null);
    mScreenBrightnessManipulator = ScreenBrightnessManipulator_.getInstance_(this, null);
  }

  @Override
  public void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    // Every setContentView variant notifies, so each new content rebinds the three view fields and
    // runs initView again.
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

  public static IntentBuilder_ intent(Context context) {
    return new IntentBuilder_(context);
  }

  public static IntentBuilder_ intent(Fragment fragment) {
    return new IntentBuilder_(fragment);
  }

  public static IntentBuilder_ intent(androidx.fragment.app.Fragment fragment) {
    return new IntentBuilder_(fragment);
  }

  /**
   * Beans are keyed by class; getBean returns null for a class never put, and putBean replaces an
   * earlier bean of the same class.
   */
  private Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

  @SuppressWarnings("unchecked")
  public <T> T getBean(Class<T> beanClass) {
    return ((T) beans_.get(beanClass));
  }

  public <T> void putBean(Class<T> beanClass, T bean) {
    beans_.put(beanClass, bean);
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    // Lookups use whichever content was set last; an id missing from that layout leaves its field
    // null when initView runs.
    mTxtEan = ((TextView) hasViews.internalFindViewById(R.id.txt_ean));
    mImgBarcode = ((ImageView) hasViews.internalFindViewById(R.id.img_barcode));
    mViewLayout = hasViews.internalFindViewById(R.id.view_layout);
    initView();
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    MenuInflater menuInflater = getMenuInflater();
    menuInflater.inflate(R.menu.menu_minify, menu);
    return super.onCreateOptionsMenu(menu);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      case R.id.minify:
        {
          // Consumes the minify item; any other item goes to the base class.
          onMinifyClicked();
          return true;
        }
      default:
        return super.onOptionsItemSelected(item);
    }
  }

  public static class IntentBuilder_
      extends ActivityIntentBuilder<IntentBuilder_> {

    private androidx.fragment.app.Fragment fragmentSupport_;
    private android.app.Fragment fragment_;

    public IntentBuilder_(Context context) {
      super(context, LoyaltyCodeActivity_.class);
    }

    public IntentBuilder_(Fragment fragment) {
      super(fragment.getActivity(), LoyaltyCodeActivity_.class);
      fragment_ = fragment;
    }

    public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
      super(fragment.getActivity(), LoyaltyCodeActivity_.class);
      fragmentSupport_ = fragment;
    }

    @Override
    public PostActivityStarter startForResult(int requestCode) {
      // Preference order is support fragment, then platform fragment, then an Activity context; a
      // non-Activity context falls back to startActivity, where the request code is dropped and no
      // result comes back.
      if (fragmentSupport_ != null) {
        fragmentSupport_.startActivityForResult(intent, requestCode);
      } else {
        if (fragment_!= null) {
          fragment_.startActivityForResult(intent, requestCode, lastOptions);
        } else {
          if (context instanceof Activity) {
            ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
          } else {
            context.startActivity(intent, lastOptions);
          }
        }
      }
      // The returned starter wraps the builder's context, which for fragment builders is the
      // fragment's activity when the builder was made.
      return new PostActivityStarter(context);
    }

  }

}
