/*
 * Shows one voucher, looked up by the id in mVoucherId, with its image, title, HTML detail text
 * and a barcode. It lets the user enlarge the barcode, open the customer card, delete a manually
 * added voucher or add the voucher to the shop cart. Dependencies are injected in onCreate, and
 * initViews runs once the views are bound, filling them from the loaded Voucher that every later
 * handler reads. The barcode is redrawn on each layout change of its ImageView, so a generated
 * bitmap follows the view's current size. Adding to the cart runs on a UiAsyncTask whose result or
 * error opens a follow-up dialog.
 */
package at.lanmelor.bipaapp.presentation.screens.voucher;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import at.lanmelor.bipaapp.R;
import at.lanmelor.bipaapp.application.BipaApplication_;
import at.lanmelor.bipaapp.application.injection.module.ActivityModule;
import at.lanmelor.bipaapp.business.IShopManager;
import at.lanmelor.bipaapp.business.IUserRepository;
import at.lanmelor.bipaapp.business.IVoucherManager;
import at.lanmelor.bipaapp.data.database.persistenceentities.Voucher;
import at.lanmelor.bipaapp.presentation.base.BaseActivity;
import at.lanmelor.bipaapp.presentation.components.AppBarHelper;
import at.lanmelor.bipaapp.presentation.components.AppDialogHelper;
import at.lanmelor.bipaapp.presentation.components.BarcodeImageGenerator;
import at.lanmelor.bipaapp.presentation.components.DialogProgressHandler;
import at.lanmelor.bipaapp.presentation.components.ErrorHandler;
import at.lanmelor.bipaapp.presentation.components.TextViewHtmlHelper;
import at.lanmelor.bipaapp.presentation.components.UiAsyncTask;
import at.lanmelor.bipaapp.presentation.screens.ContactActivity_;
import at.lanmelor.bipaapp.presentation.screens.customer.CustomerCardActivity_;
import at.lanmelor.bipaapp.presentation.screens.shop.ShopActivity_;
import at.lanmelor.bipaapp.presentation.screens.webview.WebViewHelper;
import at.lanmelor.bipaapp.presentation.widgets.Button;
import at.lanmelor.bipaapp.tracking.GoogleTagManagerEventSender;

import com.bumptech.glide.Glide;

import javax.inject.Inject;

public class VoucherDetailActivity extends BaseActivity {
    /**
     * Id of the voucher to show; initViews looks it up and closes the screen when the manager
     * returns no voucher for it.
     */
    String mVoucherId;

    /**
     * These three are not set by the injector; they must be assigned before initViews runs,
     * because initViews, updateBarCode and the cart dialog use them.
     */
    AppBarHelper mAppBarHelper;
    BarcodeImageGenerator mBarcodeImageGenerator;
    WebViewHelper mWebViewHelper;

    @Inject
    ErrorHandler mErrorHandler;
    @Inject
    DialogProgressHandler mProgressHandler;
    @Inject
    AppDialogHelper mDialogHelper;
    @Inject
    IVoucherManager mVoucherManager;
    @Inject
    IShopManager mShopManager;
    @Inject
    IUserRepository userRepository;
    @Inject
    GoogleTagManagerEventSender mEventSender;

    /**
     * View fields must be bound before initViews; it and the click handlers dereference them
     * without null checks.
     */
    ImageView mImgImage;
    ImageView mImgBarcode;
    TextView mTxtVoucherDetail;
    TextView mTxtEan;
    TextView mTxtTitle;
    Button mBtnShowCard;
    Button mBtnDeleteVoucher;
    /**
     * Loaded once in initViews; every click handler and the cart task read it, so they rely on
     * initViews having found a voucher.
     */
    private Voucher mVoucher;
    /**
     * Non-null while a cart request is running; addVoucherToCart starts a new task only when this
     * is null, and both task callbacks reset it, so extra taps during a request do nothing.
     */
    private UiAsyncTask<Voucher, Boolean, Boolean> mAddToCartTask;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injection must finish before the views are bound, because initViews reads the injected
        // managers and user repository.
        BipaApplication_.getInstance()
                .appComponent
                .activityComponent(new ActivityModule(this))
                .inject(this);
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Done in onStart rather than onCreate, so the screen-open event is sent every time the
        // screen becomes visible again.
        mEventSender.setScreenName(this, getString(R.string.tm_screen_voucher_detail));
        mEventSender.pushOpenScreen();
    }

    /**
     * Needs both the injected fields and the view fields set; when the lookup fails it calls
     * finish() and returns before anything is shown or the layout listener is registered.
     */
    void initViews() {
        mAppBarHelper.setAppStyleAppBar();
        mAppBarHelper.setBackButton(true);

        // Sets up, before any task can start, the progress that the cart task shows: it appears
        // inside the popup_container view in sending mode.
        mProgressHandler.enableInlineMode(R.id.popup_container);
        mProgressHandler.setMode(DialogProgressHandler.Mode.SENDING);

        mVoucher = mVoucherManager.findVoucher(mVoucherId);
        if (mVoucher == null) {
            finish();
            return;
        }

        // Asks for the options menu to be rebuilt now that a voucher is loaded; its magnify item
        // calls onMagnifyClicked, which reads mVoucher.
        invalidateOptionsMenu();

        Glide.with(this)
                .load(mVoucher.getOriginalImage())
                .into(mImgImage);
        mTxtTitle.setText(mVoucher.getTitle());

        // A null or empty detail leaves the TextView as the layout defines it; otherwise the HTML
        // is rendered first, because stripping link underlines needs the spans that fromHtml
        // creates.
        if (!TextUtils.isEmpty(mVoucher.getDetail())) {
            mTxtVoucherDetail.setText(Html.fromHtml(mVoucher.getDetail()));
            TextViewHtmlHelper.stripUnderlinesFromUrls(mTxtVoucherDetail);
        }
        // Only manually added vouchers keep the delete button; all others hide it.
        if (!mVoucher.isManual()) {
            mBtnDeleteVoucher.setVisibility(View.GONE);
        }

        mTxtEan.setText(mVoucher.getEan());

        // Draws the barcode right away and again on every layout change; before the first layout
        // pass the view may still report width and height 0, and the listener's redraw then uses
        // the measured size.
        updateBarCode();
        mImgBarcode.addOnLayoutChangeListener(mOnBarcodeLayoutChangeListener);

        // Label the card button for the Joe card
        if (userRepository.isJoeLoggedIn()
                || userRepository.isJoeLinkRequired()
                || userRepository.isJoeLoginRequired()
                || !userRepository.isHafiLoggedIn()) {
            // Any of the three Joe states, or no Hafi login, switches the label. For example, a
            // logged-in Hafi user with none of the Joe states keeps the layout's label.
            mBtnShowCard.setText(R.string.voucher_detail_show_joe_card);
        }
    }

    /**
     * Loads the barcode image from the voucher's barcode URL if present, otherwise
     * renders an EAN-13 barcode sized to the current ImageView dimensions.
     */
    private void updateBarCode() {
        // A barcode URL takes precedence, and the EAN is then used only as text; the loaded image
        // is fitted inside the view.
        if (mVoucher.getBarcodeUrl() != null) {
            mImgBarcode.setScaleType(ImageView.ScaleType.FIT_CENTER);
            Glide.with(this).load(mVoucher.getBarcodeUrl()).into(mImgBarcode);
        } else {
            // The bitmap matches the view's size, so a 600 by 200 view gets a 600 by 200 image;
            // this is why the layout listener calls this method again after a resize.
            Bitmap barcode = mBarcodeImageGenerator.createEan13BarcodeImage(mVoucher.getEan(),
                    mImgBarcode.getWidth(), mImgBarcode.getHeight());
            mImgBarcode.setImageBitmap(barcode);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Removes the listener added in initViews so no redraw runs on a destroyed activity.
        mImgBarcode.removeOnLayoutChangeListener(mOnBarcodeLayoutChangeListener);
    }

    /**
     * Every layout change of the barcode view, including the first pass that gives it a size,
     * calls updateBarCode; with a barcode URL this reloads the image each time.
     */
    View.OnLayoutChangeListener mOnBarcodeLayoutChangeListener = new View.OnLayoutChangeListener() {
        @Override
        public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft
                                   , int oldTop, int oldRight, int oldBottom) {

            updateBarCode();
        }
    };

    /**
     * Passes both the EAN and the barcode URL, so the next screen receives the same data
     * updateBarCode chooses from.
     */
    void onMagnifyClicked() {
        mEventSender.pushButtonPress(R.string.tm_button_voucher_detail_barcode);

        EanCodeActivity_.intent(this)
                .mEanCode(mVoucher.getEan())
                .mBarcodeUrl(mVoucher.getBarcodeUrl())
                .start();
    }

    void onDisplayCustomerCard() {
        mEventSender.pushButtonPress(R.string.tm_button_voucher_detail_bipacard);

        CustomerCardActivity_.intent(this).start();
    }

    /**
     * Deletion needs confirmation; the click listener compares which against the ids in the
     * ButtonDescriptor array, so 1 deletes and 2 only closes.
     */
    void onDeleteVoucher() {
        mDialogHelper.displayDialog(
                R.string.voucher_detail_delete_voucher_alert_title,
                R.string.voucher_detail_delete_voucher_alert_message,
                R.drawable.popup_gutschein,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (which == 1) {
                            deleteVoucher();
                        }

                        // Runs for every button, after any deletion.
                        mDialogHelper.dismissDialog();
                    }
                },
                new AppDialogHelper.ButtonDescriptor[]{
                        new AppDialogHelper.ButtonDescriptor(
                                1,
                                getString(R
                                        .string.voucher_detail_delete_voucher_alert_button_delete),
                                true),
                        new AppDialogHelper.ButtonDescriptor(
                                2,
                                getString(R.string.common_button_cancel),
                                false)
                }
        );
    }

    /**
     * Removes the voucher, confirms with a toast and closes the screen, because the voucher it
     * shows is gone.
     */
    private void deleteVoucher() {
        mVoucherManager.deletePersonalVoucher(mVoucher);
        mDialogHelper.displayToast(R.string.voucher_detail_delete_voucher_toast_deleted);
        finish();
    }

    /**
     * Records the redeem button press, then either starts the cart request or ignores the tap
     * while one is running.
     */
    void addVoucherToBasket() {
        mEventSender.pushButtonPress(R.string.tm_button_voucher_detail_redeem);

        addVoucherToCart();
    }

    private void addVoucherToCart() {
        if (mAddToCartTask == null) {
            mAddToCartTask = new UiAsyncTask<Voucher, Boolean, Boolean>() {
                @Override
                protected Boolean handleBackground(Voucher... params) {
                    try {
                        // The finally makes progress end whether addVoucherToCart returns or
                        // throws, so the progress view is not left showing.
                        publishProgress(true);
                        return mShopManager.addVoucherToCart(params[0]);
                    } finally {
                        publishProgress(false);
                    }
                }

                @Override
                protected void handleError(Throwable error) {
                    // Cleared first so the user can try again after any error.
                    mAddToCartTask = null;

                    // Errors matching flags -133 (HANDLE_ALL without HANDLE_AUTHENTICATION_EXPIRED)
                    // get the voucher-specific dialog; every other error goes to the shared
                    // handler.
                    if (mErrorHandler.matchesError(error, -133)) {
                        showError();
                    } else {
                        mErrorHandler.handleCommonError(
                                error,
                                ErrorHandler.HANDLE_AUTHENTICATION_EXPIRED,
                                true
                        );
                    }
                }

                // Shared by failing results and matching errors: button 1 opens the contact
                // screen, and button 2 only closes the dialog.
                private void showError() {
                    mDialogHelper.displayDialog(
                            R.string.voucher_detail_error_alert_title,
                            R.string.voucher_detail_error_alert_message,
                            R.drawable.popup_warning,
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    if (which == 1) {
                                        ContactActivity_.intent(VoucherDetailActivity.this)
                                                .start();
                                    }

                                    mDialogHelper.dismissDialog();
                                }
                            },
                            new AppDialogHelper.ButtonDescriptor[]{
                                    new AppDialogHelper.ButtonDescriptor(
                                            1,
                                            getString(R.string.voucher_detail_error_alert_button),
                                            true),
                                    new AppDialogHelper.ButtonDescriptor(
                                            2,
                                            getString(R.string.common_button_ok),
                                            false)
                            }
                    );
                }

                @Override
                protected void handleResult(Boolean result) {
                    // Cleared before any dialog opens, so a new request can start once this one
                    // has ended.
                    mAddToCartTask = null;

                    // A false result shows the same dialog as an error matching -133.
                    if (result) {
                        mDialogHelper.displayDialog(
                                R.string.voucher_detail_add_to_basket_alert_title,
                                R.string.voucher_detail_add_to_basket_alert_message,
                                R.drawable.popup_gutschein,
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // Button 1 opens the shop, and button 2 opens the basket
                                        // using the intent from mWebViewHelper. Button 3, cancel,
                                        // has no case and only dismisses.
                                        switch (which) {
                                            case 1:
                                                ShopActivity_.intent(VoucherDetailActivity.this)
                                                        .start();
                                                break;

                                            case 2:
                                                startActivity(mWebViewHelper
                                                        .getShoppingBasketActivityIntent());
                                                break;
                                        }

                                        mDialogHelper.dismissDialog();
                                    }
                                },
                                new AppDialogHelper.ButtonDescriptor[]{
                                        new AppDialogHelper.ButtonDescriptor(1,
                                                getString(R.string
                                                        .voucher_detail_add_to_basket_alert_button_open_shop),
                                                true),
                                        new AppDialogHelper.ButtonDescriptor(2,
                                                getString(R.string
                                                        .voucher_detail_add_to_basket_alert_button_add_to_basket),
                                                false),
                                        new AppDialogHelper.ButtonDescriptor(3,
                                                getString(R.string.common_button_cancel),
                                                false)
                                }
                        );
                    } else {
                        showError();
                    }
                }
            };
            // The progress adapter is attached before execute, so the publishProgress calls in the
            // background step already have something to drive.
            mAddToCartTask.setProgressHandler(mProgressHandler.createProgressAdapter());
            // The voucher loaded in initViews is the single parameter, read back as params[0].
            mAddToCartTask.execute(mVoucher);
        }
    }
}
