/*
 * Adds the AndroidAnnotations wiring to ProductScannerFragment: it inflates the layout, binds the
 * preview and toolbar, creates the app bar helper, adds the camera-light menu, and saves and
 * restores three flags. onCreate registers this fragment with a private view-change notifier.
 * onViewCreated later fires that notifier, which binds the views and calls initViews.
 * onDestroyView drops the view references, and builder() creates instances of this subclass with
 * arguments.
 */
package at.lanmelor.bipaapp.presentation.screens.shop;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;

import at.lanmelor.bipaapp.R;
import at.lanmelor.bipaapp.barcode.CameraSourcePreviewFrame;
import at.lanmelor.bipaapp.presentation.components.AppBarHelper_;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ProductScannerFragment_
        extends ProductScannerFragment
        implements HasViews, OnViewChangedListener, BeanHolder {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();
    private View contentView_;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        // The private notifier is swapped in only around init_, so the listener registered there
        // lands on it, and the previous notifier is put back afterwards. init_ runs before
        // super.onCreate, so the restored flags and mAppBarHelper exist before injection.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends View> T internalFindViewById(final int id) {
        // Returns null before onCreateView and after onDestroyView.
        if (contentView_ == null) {
            return null;
        }
        return (T) contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // A view from the superclass wins; fragment_productscanner is inflated only when the
        // superclass returns null.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_productscanner, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping these references stops the destroyed view hierarchy from being held while the
        // fragment itself lives on.
        contentView_ = null;
        mPreview = null;
        mToolbar = null;
    }

    private void init_(final Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        mAppBarHelper = AppBarHelper_.getInstance_(getActivity(), this);
        restoreSavedInstanceState_(savedInstanceState);
        // Needed for onCreateOptionsMenu to be called, which adds the camera light item.
        setHasOptionsMenu(true);
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires onViewChanged, which binds the preview and toolbar and then calls initViews.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @SuppressWarnings({
        "unchecked",
        "SameReturnValue" }
    )
    @Override
    public <T> T getBean(Class<T> beanClass) {
        // Returns null for a class never passed to putBean; putBean replaces an earlier bean of
        // the same class.
        return (T) beans_.get(beanClass);
    }

    @Override
    public <T> void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        mPreview = ((CameraSourcePreviewFrame) hasViews.internalFindViewById(R.id.preview_view));
        mToolbar = ((Toolbar) hasViews.internalFindViewById(R.id.toolbar));
        initViews();
    }

    @Override
    public void onCreateOptionsMenu(final Menu menu, final MenuInflater menuInflater){
        menuInflater.inflate(R.menu.menu_cameralight, menu);

        super.onCreateOptionsMenu(menu, menuInflater);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item){
        switch(item.getItemId()){
            // The camera light item is consumed here; any other item goes to the superclass.
            case R.id.camera_light:
                toggleCameraLight(item);
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The keys match those read in restoreSavedInstanceState_; mIsRequestingPermission is an
        // inherited field.
        outState.putBoolean("mIsRequestingPermission", mIsRequestingPermission);
        outState.putBoolean("mUseCameraLight", mUseCameraLight);
        outState.putBoolean("mShowFailedMessage", mShowFailedMessage);
    }

    private void restoreSavedInstanceState_(Bundle savedInstanceState) {
        // On first creation there is no bundle and the field defaults stay; a missing key reads as
        // false.
        if (savedInstanceState == null) {
            return;
        }
        mIsRequestingPermission = savedInstanceState.getBoolean("mIsRequestingPermission");
        mUseCameraLight = savedInstanceState.getBoolean("mUseCameraLight");
        mShowFailedMessage = savedInstanceState.getBoolean("mShowFailedMessage");
    }

    public static class FragmentBuilder_
            extends FragmentBuilder<FragmentBuilder_, ProductScannerFragment> {

        @Override
        public ProductScannerFragment build() {
            // Builds this subclass rather than the plain fragment, so the injection and view
            // wiring above take effect.
            ProductScannerFragment_ fragment_ = new ProductScannerFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
