/*
 * Extends VoucherOverviewFragment to wire its views, helpers and menu through the
 * AndroidAnnotations lifecycle hooks. onCreate installs this fragment's own notifier while init_
 * registers the fragment as a listener, injects the two helper singletons and enables the options
 * menu. onCreateView keeps the view returned by the base class or inflates the overview layout.
 * onViewCreated then fires the notifier, which calls onViewChanged to bind the view fields, attach
 * the add-button click and finally run initViews. onDestroyView drops every view reference so the
 * next view creation rebinds them.
 */
package at.lanmelor.bipaapp.presentation.screens.voucher;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import at.lanmelor.bipaapp.R;
import at.lanmelor.bipaapp.presentation.components.AppBarHelper_;
import at.lanmelor.bipaapp.presentation.widgets.SwipeRefreshView;
import at.lanmelor.bipaapp.presentation.widgets.TextView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class VoucherOverviewFragment_ extends VoucherOverviewFragment implements BeanHolder, HasViews, OnViewChangedListener {

  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
  private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();
  private View contentView_;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // The static current notifier is swapped so that registration in init_ lands on this
    // fragment's notifier; the previous one is put back afterwards so later components are
    // unaffected.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  public <T extends View> T internalFindViewById(int id) {
    // Yields null before onCreateView and after onDestroyView, so lookups made outside that window
    // bind null fields.
    return (contentView_ == null? null: (T) contentView_.findViewById(id));
  }

  @Override
  public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
    contentView_ = super.onCreateView(layoutInflater, viewGroup, savedInstanceState);
    // A null from the base class means it supplied no view, so the overview layout is inflated
    // with attachToRoot false, leaving attachment to the fragment manager.
    if (contentView_ == null) {
      contentView_ = layoutInflater.inflate(R.layout.fragment_voucher_overview, viewGroup, false);
    }
    return contentView_;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Clearing these lets a fragment kept on the back stack release its destroyed view hierarchy;
    // they are bound again in onViewChanged.
    contentView_ = null;
    mRecyclerView = null;
    mToolbar = null;
    mTxtEmpty = null;
    mRefreshView = null;
    mBtnAdd = null;
  }

  private void init_(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    // getActivity() is passed to both helpers, so this relies on the fragment already being
    // attached when onCreate runs.
    mAppBarHelper = AppBarHelper_.getInstance_(getActivity(), this);
    mVoucherTextHelper = VoucherTextHelper_.getInstance_(getActivity(), this);
    setHasOptionsMenu(true);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view,savedInstanceState);
    // Runs after the base onViewCreated, so the base class sees unbound view fields at that point.
    onViewChangedNotifier_.notifyViewChanged(this);
  }

  public static VoucherOverviewFragment_.FragmentBuilder_ builder() {
    return new VoucherOverviewFragment_.FragmentBuilder_();
  }

  @SuppressWarnings("unchecked")
  public <T> T getBean(Class<T> beanClass) {
    return ((T) beans_.get(beanClass));
  }

  public <T> void putBean(Class<T> beanClass, T bean) {
    beans_.put(beanClass, bean);
  }

  public void onViewChanged(HasViews hasViews) {
    // Any id missing from the layout leaves its field null rather than failing.
    mRecyclerView = ((RecyclerView) hasViews.internalFindViewById(R.id.voucher_overview_recycler_view));
    mToolbar = ((Toolbar) hasViews.internalFindViewById(R.id.toolbar));
    mTxtEmpty = ((TextView) hasViews.internalFindViewById(R.id.voucher_overview_empty_msg));
    mRefreshView = ((SwipeRefreshView) hasViews.internalFindViewById(R.id.refresh_view));
    mBtnAdd = ((FloatingActionButton) hasViews.internalFindViewById(R.id.btn_add));
    {
      View view = hasViews.internalFindViewById(R.id.btn_add);
      // The click handler is attached only when the button exists in the inflated layout.
      if (view!= null) {
        view.setOnClickListener(new View.OnClickListener() {


          @Override
          public void onClick(View view) {
            VoucherOverviewFragment_.this.onAddClicked();
          }

        }
        );
      }
    }
    // initViews comes last so it can rely on every field above being bound.
    initViews();
  }

  @Override
  public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    inflater.inflate(R.menu.menu_info, menu);
    super.onCreateOptionsMenu(menu, inflater);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    // Only the info item is consumed here, returning true; every other item falls through to the
    // base class.
    if (item.getItemId() == R.id.info ) {
      onInfoClicked();
      return true;
    }
    return super.onOptionsItemSelected(item);
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    switch (requestCode) {
      // Only request code 1 is routed to onCaptureResult; results for any other code get only the
      // base handling.
      case 1:
        onCaptureResult(resultCode);
        break;
    }
  }

  public static class FragmentBuilder_
      extends FragmentBuilder<VoucherOverviewFragment_.FragmentBuilder_, VoucherOverviewFragment> {


    @Override
    public VoucherOverviewFragment build() {
      VoucherOverviewFragment_ fragment_ = new VoucherOverviewFragment_();
      // args holds whatever was put on the builder before build().
      fragment_.setArguments(args);
      return fragment_;
    }

  }

}
