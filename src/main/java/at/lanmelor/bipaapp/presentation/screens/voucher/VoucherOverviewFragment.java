/*
 * Lists the logged-in user's vouchers in a one-column grid, reloads them through IVoucherManager,
 * and gates the screen behind login dialogs. initViews sets up the toolbar, inline dialogs,
 * pull-to-refresh and the RecyclerView and shows the vouchers the manager already holds; onResume
 * then picks a login, link or voucher state and, when logged in, starts a background load whose
 * result replaces mVouchers. The adapter reads mVouchers directly, so updateVouchers changes the
 * list and the empty text together. onPause marks vouchers seen, and the add button opens the
 * scanner for a result.
 */
package at.lanmelor.bipaapp.presentation.screens.voucher;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import at.lanmelor.bipaapp.R;
import at.lanmelor.bipaapp.application.BipaApplication_;
import at.lanmelor.bipaapp.application.injection.module.ActivityModule;
import at.lanmelor.bipaapp.business.IUserRepository;
import at.lanmelor.bipaapp.business.IVoucherManager;
import at.lanmelor.bipaapp.data.database.persistenceentities.Voucher;
import at.lanmelor.bipaapp.presentation.base.BaseActivity;
import at.lanmelor.bipaapp.presentation.components.AppBarHelper;
import at.lanmelor.bipaapp.presentation.components.AppDialogHelper;
import at.lanmelor.bipaapp.presentation.components.ErrorHandler;
import at.lanmelor.bipaapp.presentation.components.RefreshViewProgressHandler;
import at.lanmelor.bipaapp.presentation.components.UiAsyncTask;
import at.lanmelor.bipaapp.presentation.utils.GridInsetDecorator;
import at.lanmelor.bipaapp.presentation.widgets.SwipeRefreshView;
import at.lanmelor.bipaapp.presentation.widgets.TextView;
import at.lanmelor.bipaapp.tracking.TrackedFragment;
import at.bluesource.commonservices.ILogger;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.List;

import javax.inject.Inject;

public class VoucherOverviewFragment extends TrackedFragment {

    /**
     * Request code passed when the voucher scanner is started in onAddClicked.
     */
    private static final int REQUEST_CAPTURE = 1;

    Toolbar mToolbar;

    FloatingActionButton mBtnAdd;

    RecyclerView mRecyclerView;

    SwipeRefreshView mRefreshView;

    TextView mTxtEmpty;

    AppBarHelper mAppBarHelper;

    @Inject
    AppDialogHelper mDialogHelper;

    /**
     * Used separately from mDialogHelper: initViews puts it into inline mode in popup_container,
     * and onResume uses it for the login and link dialogs.
     */
    @Inject
    AppDialogHelper mEmbeddedDialogHelper;

    @Inject
    ErrorHandler mErrorHandler;

    @Inject
    IUserRepository userRepository;

    @Inject
    RefreshViewProgressHandler mProgressHandler;

    @Inject
    ILogger mLogger;

    @Inject
    IVoucherManager mVoucherManager;

    /**
     * Builds the valid-until line for each cell in onBindViewHolder.
     */
    VoucherTextHelper mVoucherTextHelper;

    private boolean mShowBackButton;
    private List<Voucher> mVouchers;
    private VoucherAdapter mVoucherAdapter;

    /**
     * Non-null while a load is running; loadVouchers starts no new task while it is set, and both
     * handleResult and handleError clear it so the next load can start.
     */
    private UiAsyncTask<Void, Boolean, List<Voucher>> mLoadVouchersTask;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BipaApplication_.getInstance().appComponent.activityComponent(new ActivityModule(this)).inject(this);
    }

    void onInfoClicked() {
        mEventSender.pushButtonPress(R.string.tm_button_vouchers_info);
        // The listener tracks the OK press and closes the dialog; a single OK button descriptor
        // with id 1 is passed.
        mDialogHelper.displayDialog(R.string.vouchers_alert_info_title, R.string.vouchers_alert_info_message, R.drawable.popup_gutschein, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mEventSender.pushButtonPress(R.string.tm_button_vouchers_scanner_info_ok);
                        mDialogHelper.dismissDialog();
                    }
                },
                new AppDialogHelper.ButtonDescriptor[]{new AppDialogHelper.ButtonDescriptor(1, getString(R.string.common_button_ok), true)}
        );
    }

    void initViews() {
        mAppBarHelper.enableActionBar(mToolbar);
        mAppBarHelper.setTitle(getString(R.string.menu_vouchers));
        // Applies the current mShowBackButton; setShowBackButton calls the same method again when
        // the flag is set later.
        updateHomeButton();

        // Lets the login dialogs shown in onResume appear inside the popup_container view.
        mEmbeddedDialogHelper.enableInlineMode(R.id.popup_container);
        mEmbeddedDialogHelper.setId("embedded_dialogs");

        mProgressHandler.setRefreshView(mRefreshView);
        mRefreshView.setOnRefreshListener(new SwipeRefreshView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadVouchers(true);
            }
        });

        initRecyclerView();
        // Fills the list from what the manager already holds, without waiting for the background
        // load that onResume starts.
        updateVouchers(mVoucherManager.getVouchers());
    }

    private void updateHomeButton() {
        if (mShowBackButton) {
            mAppBarHelper.setBackButton(true);
        } else {
            mAppBarHelper.setMenuAppBar(true);
        }
    }

    private void loadVouchers(final boolean triggeredByUser) {
        // A call while a load is running is ignored, so a pull-to-refresh during the automatic
        // load does not start a second task.
        if (mLoadVouchersTask == null) {
            if (userRepository.isHafiLoggedIn()) {
                mLoadVouchersTask = new UiAsyncTask<Void, Boolean, List<Voucher>>() {
                    @Override
                    protected List<Voucher> handleBackground(Void... params) {
                        try {
                            // These progress values drive the progress adapter set below; the
                            // finally clause turns progress off even when loadVouchers throws.
                            publishProgress(true);
                            // triggeredByUser is passed on, so the manager is told a
                            // pull-to-refresh (true) apart from the load in onResume (false).
                            mVoucherManager.loadVouchers(triggeredByUser);
                            return mVoucherManager.getVouchers();
                        } finally {
                            publishProgress(false);
                        }
                    }

                    @Override
                    protected void handleError(Throwable error) {
                        mLoadVouchersTask = null;

                        boolean handled = false;
                        // HTTP status and parse errors (flags 258) show only a toast, and only on a
                        // user-triggered load.
                        // Automatic loads and all other errors go to the common handler.
                        if (triggeredByUser && mErrorHandler.matchesError(error, 258)) {
                            mDialogHelper.displayToast(R.string.alert_loading_toast);
                            handled = true;
                        }

                        if (!handled) {
                            mErrorHandler.handleCommonError(error, -1, true);
                        }
                    }

                    @Override
                    protected void handleResult(List<Voucher> result) {
                        mLoadVouchersTask = null;

                        updateVouchers(result);
                    }
                };

                mLoadVouchersTask.setProgressHandler(mProgressHandler.createProgressAdapter());
                mLoadVouchersTask.execute();
            } else {
                // Without a login no task runs, so the spinner started by the swipe is stopped
                // here.
                mRefreshView.setRefreshing(false);
            }
        }
    }

    private void initRecyclerView() {
        // A span count of 1 gives a single vertical column of cells.
        GridLayoutManager layoutManager = new GridLayoutManager(requireContext(), 1, RecyclerView.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);

        mVoucherAdapter = new VoucherAdapter();
        mRecyclerView.addItemDecoration(new GridInsetDecorator(requireContext()));
        mRecyclerView.setAdapter(mVoucherAdapter);
    }

    private void updateVouchers(List<Voucher> vouchers) {
        mVouchers = vouchers;
        // Full refresh; the adapter reads mVouchers directly, so the list must be replaced before
        // notifying.
        mVoucherAdapter.notifyDataSetChanged();

        // The empty text is shown only for an empty list: 0 vouchers shows it, 3 hide it; the null
        // check covers a layout without that view.
        if (mTxtEmpty != null) {
            mTxtEmpty.setVisibility((mVouchers.size() > 0) ? android.view.View.GONE : android.view.View.VISIBLE);
        }
    }

    public void setShowBackButton(boolean showBackButton) {
        mShowBackButton = showBackButton;
        updateHomeButton();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Exactly one branch applies, checked in order: Joe login, Joe link, Hafi login, otherwise
        // the login dialog. Only the logged-in branch starts a load that is not user-triggered and
        // enables pull-to-refresh and the add button; both Joe dialogs use REQUEST_CODE_JOE_LOGIN.
        boolean enabled = false;
        if(userRepository.isJoeLoginRequired()) {
            mEmbeddedDialogHelper.displayJoeLoginDialog(mShowBackButton, BaseActivity.REQUEST_CODE_JOE_LOGIN);
        }
        else if(userRepository.isJoeLinkRequired()){
            mEmbeddedDialogHelper.displayJoeLinkRequiredDialog(mShowBackButton, BaseActivity.REQUEST_CODE_JOE_LOGIN);
        }
        else if (userRepository.isHafiLoggedIn()) {
            mEmbeddedDialogHelper.dismissDialog();
            loadVouchers(false);
            enabled = true;
        } else {
            mEmbeddedDialogHelper.displayLoginDialog(false);
        }

        mRefreshView.setEnabled(enabled);
        if (enabled) {
            mBtnAdd.show();
        } else {
            mBtnAdd.hide();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Called on each pause, including when the scanner or the detail screen opens on top of
        // this one.
        mVoucherManager.markVouchersSeen();
    }

    void onAddClicked() {
        mEventSender.pushButtonPress(R.string.tm_button_vouchers_scanner);
        // The scanner's result comes back to this fragment under REQUEST_CAPTURE.
        startActivityForResult(VoucherScannerActivity_.intent(requireContext()).get(), REQUEST_CAPTURE);
    }

    void onCaptureResult(int resultCode) {
        // Only RESULT_OK shows the added toast and a cancelled scan shows nothing; the list is not
        // reloaded here, while onResume, which follows the return, starts a load when logged in.
        if (resultCode == Activity.RESULT_OK) {
            mDialogHelper.displayToast(R.string.vouchers_scanner_toast_voucher_added_title);
        }
    }

    private void onVoucherSelected(Voucher voucher) {
        // The press is tracked with the voucher's title and id, then the detail screen is started
        // with the id alone.
        mEventSender.pushButtonPress(R.string.tm_button_vouchers_detail, voucher.getTitle(), voucher.getId());

        VoucherDetailActivity_
                .intent(this)
                .mVoucherId(voucher.getId())
                .start();
    }

    @Override
    protected String getScreenName() {
        return getString(R.string.tm_screen_vouchers);
    }

    private class VoucherAdapter extends RecyclerView.Adapter<VoucherViewHolder> {

        public VoucherAdapter() {
        }

        @Override
        public VoucherViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            // Cells come from VoucherItemCell_.build so their view fields are bound; the parent
            // and view type are not used.
            VoucherItemCell view = VoucherItemCell_.build(requireContext());
            return new VoucherViewHolder(view);
        }

        @Override
        public void onBindViewHolder(VoucherViewHolder voucherViewHolder, int i) {
            final VoucherItemCell view = (VoucherItemCell) voucherViewHolder.itemView;
            final Voucher voucher = mVouchers.get(i);

            // The listener is set again on each bind so a reused cell opens the voucher at its
            // current position, not the one it showed before.
            view.setClickable(true);
            view.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(android.view.View v) {
                    onVoucherSelected(voucher);
                }
            });

            view.setHeader(voucher.getTitle());
            view.setValidUntil(mVoucherTextHelper.createValidUntilText(voucher));

            // Manual vouchers always get the manual badge, even when new; others get the new badge
            // only if isNew, and null hides it.
            String badgeText;
            if (voucher.isManual()) {
                badgeText = getString(R.string.voucher_manuell);
            } else {
                badgeText = voucher.isNew() ? getString(R.string.voucher_new) : null;
            }
            view.setBadge(badgeText);

            // A null small image hides the image and cancels a pending load for this cell; null
            // coins hide the coin label.
            view.setImageUrl(voucher.getSmallImage());
            view.setCoins(voucher.getCoins());
        }

        @Override
        public int getItemCount() {
            // Counts the same mVouchers list that onBindViewHolder indexes, so both stay in step
            // after updateVouchers.
            return mVouchers.size();
        }
    }

    private static class VoucherViewHolder extends RecyclerView.ViewHolder {
        public VoucherViewHolder(View itemView) {
            super(itemView);
        }
    }
}
