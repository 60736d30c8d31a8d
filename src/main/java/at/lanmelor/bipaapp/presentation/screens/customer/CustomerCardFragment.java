/*
 * Shows the user's loyalty card screen: barcode, one area per reference type and bonus points,
 * with login, link and error dialogs drawn inline in popup_container. onCreate injects
 * dependencies and gets the view model. onCreateView binds the layout and sets up the inline
 * handlers and app bar. Each onResume raises brightness, refreshes the view model and picks one
 * state: Joe login, Joe link or Hafi login dialog, or the card itself, which may sync loyalty
 * codes and bonus points. setLoyaltyCode pushes the code to the view model and redraws barcode and
 * menu. Sync errors go through handleLoyaltyCodesError, whose retry buttons call syncLoyaltyCodes
 * again.
 */
package at.lanmelor.bipaapp.presentation.screens.customer;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import at.lanmelor.bipaapp.R;
import at.lanmelor.bipaapp.application.BipaApplication_;
import at.lanmelor.bipaapp.application.injection.module.ActivityModule;
import at.lanmelor.bipaapp.business.ILoyaltyCardManager;
import at.lanmelor.bipaapp.business.IUserRepository;
import at.lanmelor.bipaapp.business.entities.legacy.ReweReferenceType;
import at.lanmelor.bipaapp.data.database.persistenceentities.Customer;
import at.lanmelor.bipaapp.data.database.persistenceentities.LoyaltyCode;
import at.lanmelor.bipaapp.databinding.FragmentCardBinding;
import at.lanmelor.bipaapp.presentation.base.BaseActivity;
import at.lanmelor.bipaapp.presentation.components.AppBarHelper;
import at.lanmelor.bipaapp.presentation.components.AppDialogHelper;
import at.lanmelor.bipaapp.presentation.components.BlueCodeUi;
import at.lanmelor.bipaapp.presentation.components.DialogProgressHandler;
import at.lanmelor.bipaapp.presentation.components.ErrorHandler;
import at.lanmelor.bipaapp.presentation.components.ScreenBrightnessManipulator;
import at.lanmelor.bipaapp.presentation.screens.webview.WebViewActivity_;
import at.lanmelor.bipaapp.presentation.screens.webview.WebViewHelper;
import at.lanmelor.bipaapp.tracking.TrackedFragment;

import java.util.Locale;

import javax.inject.Inject;

public class CustomerCardFragment extends TrackedFragment {

    /**
     * Set in onCreateView; methods that touch it first check isAdded or getView.
     */
    private FragmentCardBinding binding;

    /**
     * False until the host calls setShowBackButton(true), so a standalone fragment gets the menu
     * app bar; also passed to the login dialogs.
     */
    private boolean mShowBackButton;

    /**
     * Used here only to dismiss its dialog when the card state is shown; unlike
     * mEmbeddedDialogHelper it is not switched to inline mode.
     */
    @Inject
    AppDialogHelper mDialogHelper;

    /**
     * Switched to inline mode in onCreateView, so its dialogs appear inside popup_container rather
     * than as windows.
     */
    @Inject
    AppDialogHelper mEmbeddedDialogHelper;

    /**
     * Used first on sync errors with its last flag false; its boolean result decides whether the
     * embedded handler shows anything.
     */
    @Inject
    ErrorHandler mErrorHandler;

    /**
     * Given mEmbeddedDialogHelper in onCreateView, so the errors it reports appear inline.
     */
    @Inject
    ErrorHandler mEmbeddedErrorHandler;

    @Inject
    DialogProgressHandler mEmbeddedProgressHandler;

    @Inject
    ViewModelProvider.Factory viewModelFactory;
    private CustomerCardViewModel viewModel;

    @Inject
    ILoyaltyCardManager mLoyaltyCardManager;

    AppBarHelper mAppBarHelper;

    WebViewHelper mWebViewHelper;

    ScreenBrightnessManipulator mScreenBrightnessManipulator;

    /**
     * The back button when hosted by CustomerCardActivity, which calls setShowBackButton;
     * otherwise the menu app bar.
     */
    private void updateHomeButton() {
        // Called from onCreateView and from setShowBackButton, so whichever runs later decides the
        // final bar.
        if (mShowBackButton) {
            mAppBarHelper.setBackButton(true);
        } else {
            mAppBarHelper.setMenuAppBar(true);
        }
    }

    @Inject
    IUserRepository userRepository;

    @Inject
    BlueCodeUi mBlueCodeUi;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BipaApplication_.getInstance()
                .appComponent
                .activityComponent(new ActivityModule(this))
                .inject(this);

        // Must follow injection, since viewModelFactory is only set by inject; the model is scoped
        // to this fragment.
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(CustomerCardViewModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_card, container, false);
        binding.setViewModel(viewModel);

        // Starts with "-" in place of the points until setBonusPoints fills in the real value on
        // resume; the formatted text is parsed as HTML.
        binding.textViewBonusClub.setText(
                Html.fromHtml(
                        String.format(Locale.GERMAN, getString(R.string.card_bonus_club_title), "-")));

        // Setup handlers
        mEmbeddedProgressHandler.enableInlineMode(R.id.popup_container);
        mEmbeddedDialogHelper.enableInlineMode(R.id.popup_container);

        // Routes the embedded handler's dialogs through the inline helper set up just above.
        mEmbeddedErrorHandler.setDialogHelper(mEmbeddedDialogHelper);
        
        // Setup app bar
        mAppBarHelper.enableActionBar(binding.toolbar);
        // Runs after enableActionBar, so the back or menu button applies to this toolbar;
        // setShowBackButton may change it later.
        updateHomeButton();

        // logged in ?
        mAppBarHelper.setTitle(getString(!userRepository.isHafiLoggedIn() || userRepository.isJoeLoginRequired()|| userRepository.isJoeLinkRequired() || userRepository.isJoeLoggedIn() ? R.string.card_title_joe : R.string.card_title_bipa));

        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Full brightness while the card is visible; onPause restores it.
        mScreenBrightnessManipulator.setBrightness(WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_FULL);
        // Refreshed before the branches below read getCustomer and the repository state.
        viewModel.refresh();
        // Brightness and refresh still happen, but nothing below runs without an attached view,
        // since the branches use binding and dialogs.
        if (!isAdded() || getView() == null)
            return;
        // Checked in order, and the first match wins: Joe login required, Joe link required, then
        // no Hafi login; only when none applies is the card shown. Example: a Hafi user who still
        // needs a Joe link sees the link dialog, and the card areas stay as they were.
        if (userRepository.isJoeLoginRequired()) {
            mEmbeddedDialogHelper.displayJoeLoginDialog(mShowBackButton, BaseActivity.REQUEST_CODE_JOE_LOGIN);
        } else if (userRepository.isJoeLinkRequired()) {
            mEmbeddedDialogHelper.displayJoeLinkRequiredDialog(mShowBackButton, BaseActivity.REQUEST_CODE_JOE_LOGIN);
        } else if (!userRepository.isHafiLoggedIn()) {
            // User nicht angemeldet!
            mEmbeddedDialogHelper.displayLoginDialog(mShowBackButton);
        } else {
            // Clears a login dialog left by an earlier resume now that the user can see the card.
            mDialogHelper.dismissDialog();
            mEmbeddedDialogHelper.dismissDialog();

            Customer customer = this.viewModel.getCustomer();

            // With a null customer all four areas are gone. Otherwise the image shows for every
            // type except NoReference, and exactly one matching area shows; for SoftReference that
            // is the image plus areaCardSoftReference.
            binding.cardImageArea.setVisibility(customer != null && customer.getReferenceType() != ReweReferenceType.NoReference ? View.VISIBLE : View.GONE);
            binding.areaCardActive.setVisibility(customer != null && customer.getReferenceType() == ReweReferenceType.HardReference ? View.VISIBLE : View.GONE);
            binding.areaCardSoftReference.setVisibility(customer != null && customer.getReferenceType() == ReweReferenceType.SoftReference ? View.VISIBLE : View.GONE);
            binding.areaCardNoReference.setVisibility(customer != null && customer.getReferenceType() == ReweReferenceType.NoReference ? View.VISIBLE : View.GONE);

            // Only a HardReference customer gets a code. A locally valid code makes the sync
            // silent; with none, syncLoyaltyCodes(false) shows progress and error dialogs.
            if (customer!=null && customer.getReferenceType() == ReweReferenceType.HardReference){
                LoyaltyCode loyaltyCode = mLoyaltyCardManager.getValidLoyaltyCode();
                setLoyaltyCode(loyaltyCode);

                syncLoyaltyCodes(loyaltyCode != null);
            } else {
                // Clearing the code blanks the barcode and, through the menu refresh, hides the
                // magnify item.
                setLoyaltyCode(null);
            }

            // getBonusClubPoints must not be null here, since setBonusPoints calls toString on it.
            setBonusPoints(userRepository.getBonusClubPoints());

            // Repository points are shown first, then replaced after a sync when the Joe login
            // holds.
            if (userRepository.isJoeLoggedIn())
                syncBonusPoints();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with the full-brightness override set in onResume.
        mScreenBrightnessManipulator.restoreBrightness();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        // The menu may not contain this item, hence the null check below.
        MenuItem menuItem = menu.findItem(R.id.magnify);

        if (menuItem!=null) {
            // Visible only without a Joe login and with a code; setLoyaltyCode invalidates the
            // menu so this is re-evaluated whenever the code changes.
            menuItem.setVisible(!viewModel.getJoeLoggedIn() && viewModel.getLoyaltyCode() != null);
        }
    }

    // Show or hide the inline activity indicator
    void showProgress(boolean starting) {
        if (starting) {
            mEmbeddedProgressHandler.showProgress();
        } else {
            mEmbeddedProgressHandler.dismissProgress();
        }
    }

    /**
     * silentSync suppresses the progress indicator and, through handleLoyaltyCodesError, the
     * embedded error dialog, though not the dialogs shown for no codes or no valid code. A remote
     * sync happens only with a Hafi login; otherwise stored codes are checked.
     */
    void syncLoyaltyCodes(boolean silentSync) {
        try {
            if (!silentSync)
                showProgress(true);

            if (userRepository.isHafiLoggedIn())
                mLoyaltyCardManager.syncLoyaltyCodes();

            // Codes exist but none is valid: the code is cleared and a reload dialog offered. No
            // codes at all: a dialog whose button opens the Joe landing page.
            if(mLoyaltyCardManager.hasLoyaltyCodes()) {
                LoyaltyCode loyaltyCode = mLoyaltyCardManager.getValidLoyaltyCode();
                setLoyaltyCode(loyaltyCode);

                if (loyaltyCode == null) {
                    showLoadingFailedError();
                }
            } else {
                // No card found for user
                mEmbeddedDialogHelper.displayDialog(
                        R.string.login_error_joe_link_required_title,
                        R.string.card_error_not_registered_msg,
                        R.drawable.joe_logo_dialog_fertig,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // 0 matches the id of the single ButtonDescriptor passed below.
                                if (which == 0) {
                                    startActivity(mWebViewHelper.getJoeLandingPageIntent());
                                }
                            }
                        },
                        new AppDialogHelper.ButtonDescriptor[]{new AppDialogHelper.ButtonDescriptor(0, getString(R.string.login_error_joe_link_required_login), true)}
                );
            }
        } catch (Exception ex) {
            handleLoyaltyCodesError(ex, silentSync);
        } finally {
            // Runs on success and on exception, so the indicator shown at the start is always
            // dismissed.
            if (!silentSync)
                showProgress(false);
        }
    }

    void setLoyaltyCode(LoyaltyCode code){
        // The view model is updated even when detached; only the view work below needs the
        // fragment to be added.
        viewModel.setLoyaltyCode(code);

        if (!isAdded())
            return;

        // update option menu to display barcode button
        requireActivity().invalidateOptionsMenu();

        if (code == null) {
            binding.imgBarcode.setImageBitmap(null);
        } else {
            // create barcode
            byte[] barcode = code.getBarcode();
            // A null barcode leaves the previous image in place; bytes BitmapFactory cannot decode
            // give a null bitmap, which clears the image.
            if (barcode != null) {
                Bitmap barcodeBitmap = BitmapFactory.decodeByteArray(barcode, 0, barcode.length);
                binding.imgBarcode.setImageBitmap(barcodeBitmap);
            }
        }
    }

    void showLoadingFailedError() {
        // Its one button has id 1, but the listener ignores which, so any click retries with
        // progress shown.
        if (isAdded()) {
            // Show loading failed error
            DialogInterface.OnClickListener clickListener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Show progress and retry to load loyalty codes
                    syncLoyaltyCodes(false);
                    mEmbeddedDialogHelper.dismissDialog();
                }
            };

            mEmbeddedDialogHelper.displayDialog(R.string.alert_loading_failed_title, R.string.alert_loading_failed_message, R.drawable.popup_warning, clickListener, new AppDialogHelper.ButtonDescriptor[]{new AppDialogHelper.ButtonDescriptor(1, getString(R.string.alert_loading_failed_reload), true)});
        }
    }

    /**
     * When silentSync is true, or the common handler dealt with the error, no embedded dialog is
     * shown.
     */
    void handleLoyaltyCodesError(Exception ex, boolean silentSync) {
        // Handle for each code
        boolean commonHandled = mErrorHandler.handleCommonError(ex, 140, false);

        // When the embedded dialog is shown, any button dismisses it, and the retry button also
        // runs a non-silent sync.
        if (!silentSync && !commonHandled) {
            DialogInterface.OnClickListener clickListener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    switch (which) {
                        // Only the retry button retries. Any other button just dismisses the dialog.
                        case ErrorHandler.BUTTON_ID_RETRY:
                            syncLoyaltyCodes(false);
                            break;
                    }

                    mEmbeddedDialogHelper.dismissDialog();
                }
            };

            mEmbeddedErrorHandler.handleCommonError(ex, ErrorHandler.HANDLE_ALL_NETWORK_RELATED, true, clickListener, true);
        }
    }

    /**
     * The points are passed as a String, so Locale.GERMAN adds no digit grouping: 1200 appears as
     * "1200". The result is parsed as HTML.
     */
    void setBonusPoints(Integer userBonusClubPoints) {
        if (!isAdded())
            return;

        binding.textViewBonusClub.setText(
                Html.fromHtml(
                        String.format(Locale.GERMAN, getString(R.string.card_bonus_club_title), userBonusClubPoints.toString())));
    }

    void onNoReferenceClicked() {
        startActivity(mWebViewHelper.getRegisterActivityIntent());
    }

    void onSoftreferenceClicked(){
        startActivity(mWebViewHelper.getActivationActivityIntent());
    }

    void onMagnifyClicked() {
        mEventSender.pushButtonPress(R.string.tm_button_card_barcode_detail);
        LoyaltyCodeActivity_.intent(this).start();
    }

    /**
     * Sync errors are swallowed, so the repository's current points are still shown.
     */
    void syncBonusPoints() {
        try {
            userRepository.syncCustomer();
        } catch (Exception e) {
            // Ignore errors
        }

        setBonusPoints(userRepository.getBonusClubPoints());
    }

    void onBonusPointsClicked() {
        mEventSender.pushButtonPress(R.string.tm_button_card_bonus_points);
        // Opens the bonus club page in WebViewActivity_ with a title, URL, tracking screen name
        // and a login requirement.
        WebViewActivity_.intent(this)
                .title(getString(R.string.bonus_club_title))
                .url(getString(R.string.url_bonus_club))
                .mScreenName(getString(R.string.tm_screen_bonus_points))
                .mRequiresLogin(true)
                .start();
    }

    /**
     * Called by CustomerCardActivity.initViews; updates the app bar at once rather than waiting
     * for onCreateView.
     */
    public void setShowBackButton(boolean showBackButton) {
        mShowBackButton = showBackButton;
        updateHomeButton();
    }

    void onBluecodeClicked(){
        mEventSender.pushButtonPress(R.string.tm_button_card_pay_mobile);

        // Starts the Bluecode flow with a null argument.
        mBlueCodeUi.startBluecode(null);
    }

    @Override
    protected String getScreenName() {
        // Screen name this TrackedFragment reports for tracking.
        return getString(R.string.tm_screen_bipacard);
    }
}
