/*
 * Is the class the screen is started as: it assigns the helper objects, reads the voucher id from
 * the intent extras and sets the layout. Once views exist, it binds them to the parent's fields,
 * attaches click handlers and calls initViews. A static OnViewChangedNotifier swap around
 * super.onCreate makes the registration in init_ land on this instance's notifier, which
 * setContentView then fires. It also adds the magnify options menu and an IntentBuilder_ that
 * starts the screen with a voucher id from a Context or from either kind of Fragment.
 */
package at.lanmelor.bipaapp.presentation.screens.voucher;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import at.lanmelor.bipaapp.R;
import at.lanmelor.bipaapp.presentation.components.AppBarHelper_;
import at.lanmelor.bipaapp.presentation.components.BarcodeImageGenerator_;
import at.lanmelor.bipaapp.presentation.screens.webview.WebViewHelper_;
import at.lanmelor.bipaapp.presentation.widgets.Button;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class VoucherDetailActivity_
    extends VoucherDetailActivity
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * The extra key that the builder writes and injectExtras_ reads; both sides must use this same
     * string.
     */
    public final static String M_VOUCHER_ID_EXTRA = "mVoucherId";

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    /**
     * Backs getBean and putBean, with one entry per class; a second putBean for the same class
     * replaces the first.
     */
    private final Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this instance's notifier the current one, so the listener registration in init_
        // goes to it; the previous notifier is restored once super.onCreate returns.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate, so the helpers and mVoucherId are set before injection and
        // long before initViews reads them.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Called after super.onCreate has injected the fields, because the view-changed
        // notification triggered here leads straight into initViews.
        setContentView(R.layout.activity_voucher_detail);
    }

    @Override
    public<T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        mAppBarHelper = AppBarHelper_.getInstance_(this, null);
        mBarcodeImageGenerator = BarcodeImageGenerator_.getInstance_(this, null);
        mWebViewHelper = WebViewHelper_.getInstance_(this, null);
        // Reads the extras here so the id is available before the views are bound.
        injectExtras_();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifies only after the layout is set, so the lookups in onViewChanged find the inflated
        // views.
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

    public static VoucherDetailActivity_ .IntentBuilder_ intent(Context context) {
        return new VoucherDetailActivity_ .IntentBuilder_(context);
    }

    public static VoucherDetailActivity_ .IntentBuilder_ intent(Fragment fragment) {
        return new VoucherDetailActivity_ .IntentBuilder_(fragment);
    }

    public static VoucherDetailActivity_ .IntentBuilder_ intent(androidx.fragment.app.Fragment supportFragment) {
        return new VoucherDetailActivity_ .IntentBuilder_(supportFragment);
    }

    @Override
    public <T>T getBean(Class<T> clazz) {
        return ((T) beans_.get(clazz));
    }

    @Override
    public <T>void putBean(Class<T> clazz, T bean) {
        beans_.put(clazz, bean);
    }

    /**
     * Looks up each view by id; a view missing from the layout stays null and gets no click
     * listener. The add-to-basket button is only given a listener and not kept in a field, and
     * initViews runs last, after all fields and listeners are set.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        mImgImage = ((ImageView) hasViews.internalFindViewById(R.id.img_image));
        mImgBarcode = ((ImageView) hasViews.internalFindViewById(R.id.img_barcode));
        mTxtVoucherDetail = ((TextView) hasViews.internalFindViewById(R.id.txt_voucher_detail));
        mTxtEan = ((TextView) hasViews.internalFindViewById(R.id.txt_ean));
        mTxtTitle = ((TextView) hasViews.internalFindViewById(R.id.txt_title));
        mBtnShowCard = ((Button) hasViews.internalFindViewById(R.id.btn_show_card));
        mBtnDeleteVoucher = ((Button) hasViews.internalFindViewById(R.id.btn_delete_voucher));
        View view_btn_add_to_basket = hasViews.internalFindViewById(R.id.btn_add_to_basket);
        if (mImgBarcode!= null) {
            mImgBarcode.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    VoucherDetailActivity_.this.onMagnifyClicked();
                }
            });
        }
        if (mBtnShowCard!= null) {
            mBtnShowCard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    VoucherDetailActivity_.this.onDisplayCustomerCard();
                }
            });
        }
        if (mBtnDeleteVoucher!= null) {
            mBtnDeleteVoucher.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    VoucherDetailActivity_.this.onDeleteVoucher();
                }
            });
        }
        if (view_btn_add_to_basket!= null) {
            view_btn_add_to_basket.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    VoucherDetailActivity_.this.addVoucherToBasket();
                }
            });
        }
        initViews();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_magnify, menu);
        // Inflates the magnify item before the superclass adds its own items.
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The magnify item acts like a tap on the barcode image; any other item goes to the
        // superclass.
        if (item.getItemId() == R.id.magnify) {
            onMagnifyClicked();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void injectExtras_() {
        // With no extras or no matching key, mVoucherId keeps its previous value.
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey(M_VOUCHER_ID_EXTRA)) {
                mVoucherId = extras_.getString(M_VOUCHER_ID_EXTRA);
            }
        }
    }

    /**
     * Only mVoucherId is refreshed here; the views already shown are not reloaded.
     */
    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        injectExtras_();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<VoucherDetailActivity_ .IntentBuilder_>
    {

        private Fragment fragment_;
        private androidx.fragment.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, VoucherDetailActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), VoucherDetailActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), VoucherDetailActivity_.class);
            fragmentSupport_ = fragment;
        }

        /**
         * The most specific starter is used: a support Fragment first, then a platform Fragment,
         * then an Activity context. Any other Context starts the screen without a result, so
         * requestCode is ignored.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragmentSupport_!= null) {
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
            return new PostActivityStarter(context);
        }

        /**
         * Stores the id under M_VOUCHER_ID_EXTRA, where injectExtras_ looks for it.
         */
        public VoucherDetailActivity_ .IntentBuilder_ mVoucherId(String mVoucherId) {
            return super.extra(M_VOUCHER_ID_EXTRA, mVoucherId);
        }

    }

}
