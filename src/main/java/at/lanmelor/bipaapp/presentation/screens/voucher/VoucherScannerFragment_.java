/*
 * Subclass that ties VoucherScannerFragment to its layout, menu and saved state through
 * AndroidAnnotations. onCreate registers this instance as a view-change listener via init_, and
 * onCreateView inflates fragment_voucher_scanner. onViewCreated then fires onViewChanged, which
 * looks up the preview and runs initViews, so the views and app bar are ready before any camera
 * callback uses mPreview. Three flags are written in onSaveInstanceState and read back in init_
 * before super.onCreate runs.
 */
package at.lanmelor.bipaapp.presentation.screens.voucher;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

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

public final class VoucherScannerFragment_
        extends VoucherScannerFragment
        implements BeanHolder, HasViews, OnViewChangedListener {

    /**
     * Per-instance notifier; swapping it in during onCreate is what makes
     * registerOnViewChangedListener in init_ attach to this fragment.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;
    private final Map<Class<?>, Object> beans_ = new HashMap<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The previous notifier is restored afterwards, so the registration stays scoped to this
        // onCreate call.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null before onCreateView and after onDestroyView, when no content view is held.
        return (contentView_ == null) ? null : ((T) contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The superclass view takes precedence; the voucher layout is used only when the
        // superclass returns null.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_voucher_scanner, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping both references after the view is destroyed keeps the fragment from holding the
        // old view hierarchy.
        contentView_ = null;
        mPreview = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // The app bar helper is bound to the activity and to this fragment before super.onCreate
        // runs the Dagger injection.
        mAppBarHelper = AppBarHelper_.getInstance_(getActivity(), this);
        restoreSavedInstanceState_(savedInstanceState);
        // Without this, the onCreateOptionsMenu override below would not be called.
        setHasOptionsMenu(true);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Triggers onViewChanged, which finds the views and runs initViews.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * Builder whose build method creates this subclass, so that the lifecycle wiring above is in
     * place.
     */
    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public <T> T getBean(Class<T> key) {
        // Unchecked cast; a missing key returns null.
        return (T) beans_.get(key);
    }

    @Override
    public <T> void putBean(Class<T> key, T value) {
        beans_.put(key, value);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Null if the layout has no view with this id, and initViews runs regardless.
        mPreview = ((CameraSourcePreviewFrame) hasViews.internalFindViewById(R.id.preview_view));
        initViews();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // The info and camera-light menus are inflated before the superclass adds any items of its
        // own.
        inflater.inflate(R.menu.menu_info, menu);
        inflater.inflate(R.menu.menu_cameralight, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Unhandled item ids fall through to the superclass.
        switch (item.getItemId()) {
            case R.id.camera_light:
                toggleCameraLight(item);
                return true;
            case R.id.info:
                onInfoClicked();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The keys here must match those read in restoreSavedInstanceState_.
        outState.putBoolean("mIsRequestingPermission", mIsRequestingPermission);
        outState.putBoolean("mUseCameraLight", mUseCameraLight);
        outState.putBoolean("mShowFailedMessage", mShowFailedMessage);
    }

    private void restoreSavedInstanceState_(Bundle savedInstanceState) {
        // On a fresh start there is no bundle, so the field defaults remain (flash off, no pending
        // message).
        if (savedInstanceState == null) {
            return;
        }
        mIsRequestingPermission = (savedInstanceState.getBoolean("mIsRequestingPermission"));
        mUseCameraLight = (savedInstanceState.getBoolean("mUseCameraLight"));
        mShowFailedMessage = (savedInstanceState.getBoolean("mShowFailedMessage"));
    }

    public static class FragmentBuilder_
            extends FragmentBuilder<FragmentBuilder_, VoucherScannerFragment> {

        @Override
        public VoucherScannerFragment build() {
            // The builder's arguments are attached before the fragment is returned.
            VoucherScannerFragment_ fragment_ = new VoucherScannerFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
