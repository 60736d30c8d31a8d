/*
 * Extends CustomerCardFragment with the view, menu, helper and threading plumbing it relies on.
 * onCreate makes this fragment's notifier current, runs init_ to register itself as view listener
 * and fetch helper instances, then puts the previous notifier back. After onViewCreated, the
 * notifier calls onViewChanged, which finds views through internalFindViewById and attaches click
 * handlers that call back into the base class. contentView_ holds the base-inflated view until
 * onDestroyView, and several base methods are overridden to move their work onto the UI thread or
 * a background executor before delegating to super.
 */
package at.lanmelor.bipaapp.presentation.screens.customer;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import at.lanmelor.bipaapp.R;
import at.lanmelor.bipaapp.data.database.persistenceentities.LoyaltyCode;
import at.lanmelor.bipaapp.presentation.components.AppBarHelper_;
import at.lanmelor.bipaapp.presentation.components.ScreenBrightnessManipulator_;
import at.lanmelor.bipaapp.presentation.screens.webview.WebViewHelper_;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CustomerCardFragment_ extends CustomerCardFragment
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Collects the listeners registered while this notifier is current; it fires them once, from
     * onViewCreated.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Per-fragment bean store keyed by class; putBean keeps one bean per class, so a second put
     * for the same class replaces the first.
     */
    private final Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object>();
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this fragment's notifier current so that registrations during init_ and
        // super.onCreate land on it; the previous one is restored afterwards so other objects
        // created later are not tied to this fragment.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate so the helper fields and the options-menu flag are already
        // set when the base class's onCreate executes.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public<T extends View> T internalFindViewById(int id) {
        // Returns null before onCreateView or after onDestroyView, so onViewChanged then finds no
        // views and attaches no listeners.
        return (contentView_ == null)?null:contentView_.<T>findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Keeps the view the base class inflated, because every lookup in internalFindViewById
        // searches only this view.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared after the base teardown so lookups return null and the destroyed view hierarchy
        // is no longer referenced.
        contentView_ = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Each helper is obtained with the host activity and this fragment, so the helpers exist
        // before any base-class code uses them.
        mAppBarHelper = AppBarHelper_.getInstance_(getActivity(), this);
        mWebViewHelper = WebViewHelper_.getInstance_(getActivity(), this);
        mScreenBrightnessManipulator = ScreenBrightnessManipulator_.getInstance_(getActivity(), this);
        // Without this flag the fragment's onCreateOptionsMenu and onOptionsItemSelected would not
        // be called, and the magnify menu item would not appear.
        setHasOptionsMenu(true);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Notifies after the base onViewCreated has finished, which triggers onViewChanged and
        // wires the click handlers.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static CustomerCardFragment_.FragmentBuilder_ builder() {
        return new CustomerCardFragment_.FragmentBuilder_();
    }

    @SuppressWarnings("unchecked")
    @Override
    public<T >T getBean(Class<T> beanClass) {
        // Unchecked cast from the map; returns null for a class that was never put.
        return ((T) beans_.get(beanClass));
    }

    @Override
    public<T >void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Any of these lookups returns null when the layout lacks that id, and each listener below
        // is attached only when its view exists.
        View btnNoReference = hasViews.internalFindViewById(R.id.btn_no_reference);
        View btnSoftReference = hasViews.internalFindViewById(R.id.btn_soft_reference);
        View imgBarcode = hasViews.internalFindViewById(R.id.img_barcode);
        View viewBonusClub = hasViews.internalFindViewById(R.id.view_bonus_club);
        View viewBluecode = hasViews.internalFindViewById(R.id.view_bluecode);
        if (btnNoReference!= null) {
            btnNoReference.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    CustomerCardFragment_.this.onNoReferenceClicked();
                }

            });
        }
        if (btnSoftReference!= null) {
            btnSoftReference.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    CustomerCardFragment_.this.onSoftreferenceClicked();
                }

            });
        }
        if (imgBarcode!= null) {
            imgBarcode.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    CustomerCardFragment_.this.onMagnifyClicked();
                }

            });
        }
        if (viewBonusClub!= null) {
            viewBonusClub.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    CustomerCardFragment_.this.onBonusPointsClicked();
                }

            });
        }
        if (viewBluecode!= null) {
            viewBluecode.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    CustomerCardFragment_.this.onBluecodeClicked();
                }

            });
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // The magnify menu is inflated before super so the base class sees and can adjust the
        // added item.
        inflater.inflate(R.menu.menu_magnify, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The magnify menu item runs the same handler as tapping the barcode image; returning true
        // marks it handled, and all other items go to the base class.
        if (item.getItemId() == R.id.magnify) {
            onMagnifyClicked();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    void showProgress(final boolean show) {
        // Posts the base showProgress to the UI thread with no delay, so callers on a background
        // thread can use it.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                CustomerCardFragment_.super.showProgress(show);
            }

        }
        , 0L);
    }

    @Override
    void setLoyaltyCode(final LoyaltyCode loyaltyCode) {
        // Same UI-thread hop as showProgress, for displaying the loyalty code.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                CustomerCardFragment_.super.setLoyaltyCode(loyaltyCode);
            }

        }
        , 0L);
    }

    @Override
    void showLoadingFailedError() {
        // Same UI-thread hop, for the loading-failure message.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                CustomerCardFragment_.super.showLoadingFailedError();
            }

        }
        , 0L);
    }

    @Override
    void handleLoyaltyCodesError(final Exception ex, final boolean silentSync) {
        // Same UI-thread hop; the exception and the silentSync flag are captured as finals for the
        // Runnable.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                CustomerCardFragment_.super.handleLoyaltyCodesError(ex, silentSync);
            }

        }
        , 0L);
    }

    @Override
    void setBonusPoints(final Integer bonusPoints) {
        // Same UI-thread hop, for showing the bonus points.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                CustomerCardFragment_.super.setBonusPoints(bonusPoints);
            }

        }
        , 0L);
    }

    @Override
    void syncLoyaltyCodes(final boolean silentSync) {
        // Runs the base sync on the background executor; any Throwable is passed to the default
        // uncaught-exception handler instead of disappearing inside the executor.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    CustomerCardFragment_.super.syncLoyaltyCodes(silentSync);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    void syncBonusPoints() {
        // Same background execution and Throwable forwarding as syncLoyaltyCodes, for the
        // bonus-point sync.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    CustomerCardFragment_.super.syncBonusPoints();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * Builder returned by builder(); arguments collected on it are applied when build() runs.
     */
    public static class FragmentBuilder_
        extends FragmentBuilder<CustomerCardFragment_.FragmentBuilder_, CustomerCardFragment>
    {


        @Override
        public CustomerCardFragment build() {
            // Creates this subclass rather than the base fragment, so the wiring above is present,
            // and attaches the builder's argument Bundle before returning it typed as
            // CustomerCardFragment.
            CustomerCardFragment_ fragment_ = new CustomerCardFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
