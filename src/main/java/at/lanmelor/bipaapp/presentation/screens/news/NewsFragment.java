/*
 * Shows a scrolling home feed in a two-column grid, with a sujet header image, a customer-card
 * tile and rows built from the news manager's messages, promotions, news and footers.
 * NewsFragment_ binds the views and then calls initViews, which registers listeners, sets up the
 * adapter and span lookup, shows cached data and starts both a news reload and a sujet URL load.
 * Manager callbacks and load results all end in updateNewsItems. It replaces the four list fields
 * that the adapter reads by position and then notifies the adapter. The listeners and the
 * migration subscription are released in onDestroyView and onDestroy.
 */
package at.lanmelor.bipaapp.presentation.screens.news;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import at.lanmelor.bipaapp.R;
import at.lanmelor.bipaapp.application.BipaApplication_;
import at.lanmelor.bipaapp.application.injection.module.ActivityModule;
import at.lanmelor.bipaapp.business.INewsManager;
import at.lanmelor.bipaapp.business.IUserRepository;
import at.lanmelor.bipaapp.data.database.persistenceentities.NotificationMessage;
import at.lanmelor.bipaapp.data.rest.dwinterface.entities.DWFooterObject;
import at.lanmelor.bipaapp.data.rest.dwinterface.entities.DWNews;
import at.lanmelor.bipaapp.data.rest.dwinterface.entities.DWPromotion;
import at.lanmelor.bipaapp.presentation.components.AppBarHelper;
import at.lanmelor.bipaapp.presentation.components.AppDialogHelper;
import at.lanmelor.bipaapp.presentation.components.DialogProgressHandler;
import at.lanmelor.bipaapp.presentation.components.ErrorHandler;
import at.lanmelor.bipaapp.presentation.components.RefreshViewProgressHandler;
import at.lanmelor.bipaapp.presentation.components.UiAsyncTask;
import at.lanmelor.bipaapp.presentation.screens.customer.CustomerCardActivity_;
import at.lanmelor.bipaapp.presentation.screens.shop.ProductScannerActivity_;
import at.lanmelor.bipaapp.presentation.screens.webview.WebViewActivity_;
import at.lanmelor.bipaapp.presentation.utils.GridInsetDecorator;
import at.lanmelor.bipaapp.presentation.widgets.SwipeRefreshView;
import at.lanmelor.bipaapp.presentation.widgets.TextView;
import at.lanmelor.bipaapp.tracking.TrackedFragment;
import at.bluesource.commonservices.ILogger;

import com.bumptech.glide.Glide;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public class NewsFragment extends TrackedFragment {

    AppBarHelper mAppBarHelper;

    @Inject
    IUserRepository userRepository;

    Toolbar mToolbar;

    Toolbar mToolbarSecondary;

    @Inject
    AppDialogHelper mAppDialogHelper;

    @Inject
    DialogProgressHandler mDialogProgressHandler;

    RecyclerView mNewsList;

    SwipeRefreshView mRefreshView;

    ImageView mImgSujet;

    ImageView cardImage;

    TextView cardText;

    @Inject
    ErrorHandler mErrorHandler;

    @Inject
    INewsManager mNewsManager;

    @Inject
    MessageRenderer mMessageRenderer;

    @Inject
    RefreshViewProgressHandler mRefreshViewProgressHandler;

    @Inject
    ILogger mLogger;

    /**
     * The adapter reads mNews, mPromotions, mMessages and mFooters directly, so it must be
     * notified each time they are replaced.
     */
    private NewsAdapter mNewsAdapter = new NewsAdapter();
    /**
     * Holds the migration-result subscription made in initViews; onDestroyView clears it.
     */
    private CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Non-null while a load is running. loadNewsItems drops new requests while it is set, and both
     * handleResult and handleError reset it so the next refresh can start.
     */
    private UiAsyncTask<Void, Boolean, Void> mLoadNewsTask;
    private List<DWPromotion> mPromotions = new ArrayList<>();
    private List<DWNews> mNews = new ArrayList<>();
    private List<NotificationMessage> mMessages = new ArrayList<>();
    private List<DWFooterObject> mFooters = new ArrayList<>();

    /**
     * Manager callbacks can come from any thread; NewsFragment_ reroutes onGeneratedNewsChanged to
     * the UI thread.
     */
    private INewsManager.NewsListener mNewsListener = new INewsManager.NewsListener() {
        @Override
        public void onGeneratedItemsChanged() {
            onGeneratedNewsChanged();
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injection runs in onCreate, before any view exists, so every @Inject field is ready when
        // initViews runs.
        BipaApplication_.getInstance().appComponent
                .activityComponent(new ActivityModule(this))
                .inject(this);
    }

    @Override
    protected String getScreenName() {
        return getString(R.string.tm_screen_newsstream);
    }

    // Called from NewsFragment_ once the views are bound.
    void initViews() {
        // The profile listener is removed in onDestroy and the news listener in onDestroyView.
        this.userRepository.addProfileListener(this.profileListener);
        mNewsManager.addNewsListener(mNewsListener);
        mAppBarHelper.enableActionBar(mToolbar);
        mAppBarHelper.setMenuAppBar(true, R.drawable.ic_menue_dark);
        mAppBarHelper.setTitle(null);

        mRefreshViewProgressHandler.setRefreshView(mRefreshView);

        mDialogProgressHandler.enableInlineMode(R.id.popup_container);
        mDialogProgressHandler.setMode(DialogProgressHandler.Mode.LOADING);

        mRefreshView.setOnRefreshListener(new SwipeRefreshView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadNewsItems(true);
            }
        });

        mNewsList.setAdapter(mNewsAdapter);
        // Two spans per row: NewsItemSpanLookup gives each news item one span so two sit side by
        // side, and every other row type fills the full width.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2, GridLayoutManager.VERTICAL, false);
        layoutManager.setSpanSizeLookup(new NewsItemSpanLookup(mNewsAdapter));
        mNewsList.setLayoutManager(layoutManager);

        mNewsList.addItemDecoration(new GridInsetDecorator(requireContext()));

        // Shows the cached sujet URL and the cached items first, so the screen has content while
        // the loads below run; an empty cached URL leaves the default image in place.
        updateSujetImage(mNewsManager.getNewsSujetUrl());
        updateNewsItems();

        updateCard();

        // false marks an automatic load. Only a swipe passes true, and only then can error code
        // 258 be reported as a toast instead of through the common handler.
        loadNewsItems(false);
        // NewsFragment_ runs this on a background executor, so it returns at once.
        loadSujetImage();

        // The check runs on the IO scheduler, waits 200 ms and delivers on the main thread. A
        // dialog appears only for a true result, and errors are dropped. The subscription is added
        // to disposables so that onDestroyView can cancel it.
        disposables.add(userRepository.getMigrateToJoeSuccess()
                .subscribeOn(Schedulers.io())
                .delay(200, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableSingleObserver<Boolean>() {
                    @Override
                    public void onSuccess(Boolean migratedToJoeSuccessfully) {
                        if (migratedToJoeSuccessfully) {
                            mAppDialogHelper.displayDialog(R.string.migrate_to_joe_success_title, R.string.migrate_to_joe_success_text, R.drawable.joe_logo_dialog_fertig, R.string.common_button_ok);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                }));
    }

    private IUserRepository.ProfileListener profileListener = new IUserRepository.ProfileListener() {
        @Override
        public void onUserProfileChanged() {
            updateCard();
        }
    };

    @Override
    public void onDestroy() {
        this.userRepository.removeProfileListener(this.profileListener);
        super.onDestroy();
    }

    // Dispatched to the UI thread by NewsFragment_.
    void updateCard() {
        // Profile callbacks can arrive after the fragment is detached; without this check,
        // requireContext would throw.
        if (isAdded() && getContext() != null) {
            cardImage.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_startseite_joe_karte_weiss));
            cardText.setText(R.string.menu_bonus_club_card);
        }
    }

    // Dispatched to the UI thread by NewsFragment_.
    void onGeneratedNewsChanged() {
        // Skips callbacks that arrive after the fragment has been removed.
        if (isAdded()) {
            updateNewsItems();
        }
    }

    // Bound to the card view in NewsFragment_.
    void openCard() {
        mEventSender.pushButtonPress(R.string.tm_button_newsstream_bipacard);
        CustomerCardActivity_.intent(getContext()).start();
    }

    /**
     * A news item without a link opens the in-app detail screen by id; one with a link is routed
     * by host like a promotion.
     */
    private void showNewsItemDetail(DWNews newsItem) {
        mEventSender.pushButtonPress(R.string.tm_button_newsstream_detail, newsItem.getTitle(), newsItem.getId());
        if (TextUtils.isEmpty(newsItem.getLink())) {
            NewsDetailActivity_.intent(getContext()).mNewsItemId(newsItem.getId()).start();
        } else {
            Uri url = Uri.parse(newsItem.getLink());

            if (url.getHost() != null && ("." + url.getHost().toLowerCase()).endsWith(".shop.example")) {
                // Titles may hold HTML markup; fromHtml reduces it to plain text for the web
                // view's title.
                String title = Html.fromHtml(newsItem.getTitle()).toString();
                WebViewActivity_.intent(getContext()).title(title).url(newsItem.getLink()).start();
            } else {
                // Links to any other host are handed to whichever app handles ACTION_VIEW.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(newsItem.getLink())));
            }
        }
    }

    private void showPromotionItemDetail(DWPromotion promotionItem) {
        mEventSender.pushButtonPress(R.string.tm_button_newsstream_promotions, promotionItem.getTitle(), promotionItem.getId());

        // Promotions have no in-app detail screen, so they are always routed by their link.
        Uri url = Uri.parse(promotionItem.getLink());

        if (url.getHost() != null && ("." + url.getHost().toLowerCase()).endsWith(".shop.example")) {
            String title = Html.fromHtml(promotionItem.getTitle()).toString();
            WebViewActivity_.intent(getContext()).title(title).url(promotionItem.getLink()).start();
        } else {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(promotionItem.getLink())));
        }
    }

    // Bound to the scanner view in NewsFragment_.
    void openScanner() {
        mEventSender.pushButtonPress(R.string.tm_button_newsstream_productscanner);
        ProductScannerActivity_.intent(getContext()).start();
    }

    /**
     * Takes the current lists from the manager and redraws every row. The adapter's count helpers
     * treat a null list as empty.
     */
    private void updateNewsItems() {
        mNews = mNewsManager.getNewsItems();
        mPromotions = mNewsManager.getPromotionItems();
        mMessages = mNewsManager.getMessages();
        mFooters = mNewsManager.getFooterItems();
        mNewsAdapter.notifyDataSetChanged();
    }

    /**
     * Only one load runs at a time. A swipe during the startup load is ignored instead of starting
     * a second request.
     */
    private void loadNewsItems(final boolean triggeredByUser) {
        if (mLoadNewsTask == null) {
            mLoadNewsTask = new UiAsyncTask<Void, Boolean, Void>() {

                @Override
                protected Void handleBackground(Void... params) {
                    try {
                        // The true/false progress events drive the refresh indicator. Because
                        // false is sent in finally, the indicator stops even when loading throws.
                        publishProgress(true);
                        mNewsManager.loadNewsItems(triggeredByUser);
                    } finally {
                        publishProgress(false);
                    }
                    return null;
                }

                @Override
                protected void handleResult(Void result) {
                    // Cleared before the update so a later refresh is not blocked.
                    mLoadNewsTask = null;
                    updateNewsItems();
                }

                @Override
                protected void handleError(Throwable error) {
                    mLoadNewsTask = null;

                    boolean errorHandled = false;
                    // For a user refresh, error code 258 only shows a toast. Every other error,
                    // and any error on an automatic load, goes to the common handler. In both
                    // cases the list is redrawn afterward from whatever the manager still holds.
                    if (triggeredByUser && mErrorHandler.matchesError(error, 258)) {
                        mAppDialogHelper.displayToast(R.string.alert_loading_toast);
                        errorHandled = true;
                    }

                    if (!errorHandled) {
                        mErrorHandler.handleCommonError(error, -1, true);
                    }

                    updateNewsItems();
                }
            };
            if (!triggeredByUser && mNewsAdapter.getItemCount() == 0) {
                mLoadNewsTask.setProgressHandler(mRefreshViewProgressHandler.createProgressAdapter());
            } else {
                mLoadNewsTask.setProgressHandler(mRefreshViewProgressHandler.createProgressAdapter());
            }
            mLoadNewsTask.execute();
        }
    }

    // Dispatched to the UI thread by NewsFragment_, skipped once the view is destroyed.
    void updateSujetImage(String sujetUrl) {
        // An empty URL keeps the current image; a null view means the layout is already torn
        // down. Placeholder and error share the default sujet drawable.
        if (!TextUtils.isEmpty(sujetUrl) && mImgSujet != null) {
            // Glide.with(this) ties the request to the fragment's lifecycle.
            Glide.with(this).load(sujetUrl).placeholder(R.drawable.homescreen_sujet).error(R.drawable.homescreen_sujet).into(mImgSujet);
        }
    }

    // Run on a background thread by NewsFragment_.
    void loadSujetImage() {
        // Runs off the main thread. Network-related errors are logged and dropped. Other errors
        // that the common handler does not handle are rethrown to the caller.
        try {
            // Runs on a background thread. NewsFragment_ posts the updateSujetImage call to the UI
            // thread, and a null URL keeps the current image.
            String sujetUrl = mNewsManager.loadNewsSujetUrl();
            if (sujetUrl != null) {
                updateSujetImage(sujetUrl);
            }
        } catch (Exception e) {
            mLogger.w(getClass().getName(), e.getMessage(), e);
            if (mErrorHandler.matchesError(e, ErrorHandler.HANDLE_ALL_NETWORK_RELATED)) {
                // Ignore
            } else {
                if (mErrorHandler.handleCommonError(e, ErrorHandler.HANDLE_AUTHENTICATION_EXPIRED, false)) {
                    // Handled by the error handler
                } else {
                    throw e;
                }
            }
        }
    }

    @Override
    public void onDestroyView() {
        // Unregistering here pairs with the registration in initViews, so manager callbacks stop
        // once this view is gone, and so does the pending migration result it subscribed to.
        super.onDestroyView();

        mNewsManager.removeNewsListener(mNewsListener);
        disposables.clear();
    }

    private static class NewsViewHolder extends RecyclerView.ViewHolder {
        public NewsViewHolder(View view) {
            super(view);
        }
    }

    /**
     * Rows follow a fixed order: messages, then at most one promotion row, then news, then
     * footers. For example, 2 messages, 3 promotions, 4 news and 1 footer give 8 rows: 0–1
     * messages, 2 the promotion row, 3–6 news and 7 the footer.
     */
    private class NewsAdapter extends RecyclerView.Adapter<NewsViewHolder> {

        static final int TYPE_NEWS = 0;
        static final int TYPE_PROMOTION = 1;
        static final int TYPE_MESSAGE = 2;
        static final int TYPE_FOOTER = 3;

        @Override
        public NewsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            switch (viewType) {
                case TYPE_NEWS:
                    return new NewsViewHolder(NewsItemCell_.build(getContext()));

                case TYPE_PROMOTION:
                    return new NewsViewHolder(NewsPromotionCell_.build(getContext()));

                case TYPE_MESSAGE:
                    return new NewsViewHolder(NewsMessageCell_.build(getContext()));

                case TYPE_FOOTER:
                    return new NewsViewHolder(NewsFooterCell_.build(getContext()));

                default:
                    throw new IllegalArgumentException("view type " + viewType + " not supported");
            }
        }

        @Override
        public void onBindViewHolder(NewsViewHolder holder, int position) {
            final int viewType = holder.getItemViewType();
            switch (viewType) {
                case TYPE_NEWS:
                    // The index comes from subtracting the earlier sections. In the example,
                    // position 5 gives 5 − 2 − 1 = 2, the third news item.
                    final DWNews item = mNews.get(position - getGeneratedItemCount() - getPromotionItemCount());
                    NewsItemCell itemView = (NewsItemCell) holder.itemView;
                    itemView.setContent(item.getTeaser());
                    itemView.setTitle(item.getTitle());
                    // A missing image or medium URL clears the picture, so a recycled cell does
                    // not keep the previous item's image.
                    if (item.getImage() != null && item.getImage().getMedium() != null)
                        itemView.setImageUrl(item.getImage().getMedium());
                    else
                        itemView.setImageUrl(null);

                    itemView.setClickable(true);
                    // The listener captures the item bound now; a later bind replaces it.
                    itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showNewsItemDetail(item);
                        }
                    });
                    break;

                case TYPE_PROMOTION:
                    NewsPromotionCell promotion = (NewsPromotionCell) holder.itemView;
                    // One cell gets the whole promotion list; a click opens whichever promotion
                    // the cell is currently showing.
                    promotion.setPromotionItems(mPromotions);
                    promotion.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showPromotionItemDetail(promotion.getCurrentItem());
                        }
                    });
                    break;

                case TYPE_MESSAGE:
                    NewsMessageCell message = (NewsMessageCell) holder.itemView;
                    // Messages come first, so the position is already the list index.
                    final NotificationMessage msg = mMessages.get(position);
                    message.setTitle(mMessageRenderer.getMessageTitle(msg));
                    message.setMessage(mMessageRenderer.getMessageContent(msg));
                    // Persistent messages get no dismiss action.
                    message.setDismissable(!(msg.isPersistent()));
                    message.setItemOpenable(mMessageRenderer.hasMessageDetails(msg));
                    message.setOpenListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            mMessageRenderer.showMessageDetails(msg);
                        }
                    });
                    message.setDismissListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The message is dismissed in the manager and also removed from the
                            // local list, so the counts shrink at once. getAdapterPosition gives
                            // the row's current position, which earlier removals may have shifted
                            // since the bind.
                            mNewsManager.dismissMessage(msg);
                            mMessages.remove(msg);
                            notifyItemRemoved(holder.getAdapterPosition());
                        }
                    });
                    // Cart notifications get an extra image. Every other message hides it, which
                    // also resets cells recycled from a cart message.
                    if (msg.getNotificationType() == NotificationMessage.NT_CART) {
                        message.setAdditionalImage(true, R.drawable.img_news_warenkorb, false);
                    } else {
                        message.hideAdditionalImg();
                    }
                    break;

                case TYPE_FOOTER:
                    NewsFooterCell footer = (NewsFooterCell) holder.itemView;
                    // Footers come last. In the example, position 7 gives 7 − 2 − 1 − 4 = 0, the
                    // first footer.
                    int i = position - getGeneratedItemCount() - getPromotionItemCount() - getNewsItemCount();
                    DWFooterObject o = mFooters.get(i);
                    footer.setContent(o.getContent());
                    break;
            }
        }

        private int getGeneratedItemCount() {
            return mMessages != null ? mMessages.size() : 0;
        }

        private int getPromotionItemCount() {
            // All promotions share one row: any non-empty list counts as 1, whatever its size.
            return mPromotions != null && mPromotions.size() > 0 ? 1 : 0;
        }

        private int getNewsItemCount() {
            return mNews != null ? mNews.size() : 0;
        }

        private int getFooterItemCount() {
            return mFooters != null ? mFooters.size() : 0;
        }

        @Override
        public int getItemViewType(int position) {
            int generatedItemCount = getGeneratedItemCount();
            int promotionItemCount = getPromotionItemCount();
            int newsItemCount = getNewsItemCount();

            // Checks the sections in the same order onBindViewHolder uses for its indexes. Any
            // position past the news section is treated as a footer.
            if (position < generatedItemCount) {
                return TYPE_MESSAGE;
            }

            int curPos = generatedItemCount;

            if (position < curPos + promotionItemCount) {
                return TYPE_PROMOTION;
            }

            curPos += promotionItemCount;

            if (position < curPos + newsItemCount) {
                return TYPE_NEWS;
            }

            // footer
            return TYPE_FOOTER;
        }

        @Override
        public int getItemCount() {
            // Must equal the sections in getItemViewType, or footer indexes would go out of range.
            return getGeneratedItemCount() + getPromotionItemCount() + getNewsItemCount() + getFooterItemCount();
        }
    }

    /**
     * Uses the adapter's row types to give news items one of the two spans and every other row
     * type both.
     */
    private static class NewsItemSpanLookup extends GridLayoutManager.SpanSizeLookup {

        private NewsAdapter mNewsAdapter;

        public NewsItemSpanLookup(NewsAdapter newsAdapter) {
            mNewsAdapter = newsAdapter;
        }

        @Override
        public int getSpanSize(int position) {
            int type = mNewsAdapter.getItemViewType(position);
            switch (type) {
                case NewsAdapter.TYPE_PROMOTION:
                case NewsAdapter.TYPE_MESSAGE:
                case NewsAdapter.TYPE_FOOTER:
                    return 2;

                case NewsAdapter.TYPE_NEWS:
                default:
                    return 1;
            }
        }
    }
}
