/*
 * Shows a dialog listing shop categories as an expandable tree. Categories load in the background
 * on each resume unless a load is already running. FilterAdapter flattens each top-level
 * category's subtree into rows that are shown under it only while it is expanded. Tapping a
 * top-level row inserts or removes its rows in place. Tapping any deeper row reports the category
 * to the ItemSelectedListener and dismisses the dialog. showDialog stores a top offset that
 * initViews applies as the content area's top margin.
 */
package at.lanmelor.bipaapp.presentation.screens.shop;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import at.lanmelor.bipaapp.R;
import at.lanmelor.bipaapp.application.BipaApplication_;
import at.lanmelor.bipaapp.application.injection.module.ActivityModule;
import at.lanmelor.bipaapp.business.IShopManager;
import at.lanmelor.bipaapp.data.rest.dwinterface.entities.DWNavigationCategory;
import at.lanmelor.bipaapp.presentation.base.BaseDialogFragment;
import at.lanmelor.bipaapp.presentation.components.DialogProgressHandler;
import at.lanmelor.bipaapp.presentation.components.ErrorHandler;
import at.lanmelor.bipaapp.presentation.components.UiAsyncTask;
import at.lanmelor.bipaapp.presentation.utils.DividerItemDecorator;
import at.lanmelor.bipaapp.tracking.GoogleTagManagerEventSender;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import javax.inject.Inject;

public class ShopFilterFragment extends BaseDialogFragment {

    /**
     * Set by showDialog before the dialog is shown and read by initViews, so showing through the
     * base showDialog leaves it at 0.
     */
    int mTopOffset;
    ViewGroup mContentArea;
    RecyclerView mRecyclerView;

    @Inject
    IShopManager mShopManager;
    @Inject
    ErrorHandler mErrorHandler;
    @Inject
    DialogProgressHandler mProgressHandler;
    private ItemSelectedListener mListener;
    private FilterAdapter mFilterAdapter;
    /**
     * Non-null only while a load is running. The null check in loadShopCategories uses it to avoid
     * starting a second load.
     */
    private UiAsyncTask<Void, Boolean, List<DWNavigationCategory>> mLoadCategoriesTask;
    @Inject
    GoogleTagManagerEventSender mEventSender;

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so categories reload each time the dialog returns to the
        // foreground unless a load is already in progress.
        loadShopCategories();
    }

    @Override
    public void onStart() {
        super.onStart();
        mEventSender.pushOpenScreen(getString(R.string.tm_screen_shop_categories));
    }
    private void loadShopCategories() {
        if (mLoadCategoriesTask == null) {
            (mLoadCategoriesTask = new UiAsyncTask<Void, Boolean, List<DWNavigationCategory>>() {

                @Override
                protected List<DWNavigationCategory> handleBackground(Void... params) {
                    try {
                        // The false signal sits in finally, so progress is turned off even when
                        // loading throws.
                        publishProgress(true);
                        return mShopManager.loadShoppingCategories(false);
                    } finally {
                        publishProgress(false);
                    }
                }

                @Override
                protected void handleResult(List<DWNavigationCategory> result) {
                    // A cancelled task must not touch the adapter or the dialog after
                    // onDestroyView. Clearing the field only here lets the next resume start a
                    // fresh load.
                    if (!isCancelled()) {
                        mLoadCategoriesTask = null;
                        mFilterAdapter.setItems(result);
                    }
                }

                @Override
                protected void handleError(Throwable error) {
                    if (!isCancelled()) {
                        mLoadCategoriesTask = null;
                        mErrorHandler.handleCommonError(error, ErrorHandler.HANDLE_ALL, true);
                        // A failed load closes the dialog. dismissAllowingStateLoss avoids failing
                        // when the state has already been saved.
                        dismissAllowingStateLoss();
                    }
                }
            }).setProgressHandler(mProgressHandler.createProgressAdapter());
            mLoadCategoriesTask.execute();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mLoadCategoriesTask != null) {
            // The progress handler is detached before cancelling, so the cancelled task no longer
            // reports progress. The field is nulled so a later resume reloads.
            mLoadCategoriesTask.setProgressHandler(null);
            mLoadCategoriesTask.cancel(true);
            mLoadCategoriesTask = null;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Dependencies are injected here, before any injected field is used in onStart, onResume
        // or initViews.
        BipaApplication_.getInstance().appComponent.activityComponent(new ActivityModule(this)).inject(this);
        // Created in onCreate rather than when the views are set up, so that it exists before the
        // first load result arrives.
        mFilterAdapter = new FilterAdapter(getContext());
    }

    void initViews() {

        // The content area's parent must give it MarginLayoutParams, or this cast fails.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) mContentArea.getLayoutParams();
        params.topMargin = mTopOffset;
        mContentArea.setLayoutParams(params);

        mProgressHandler.setMode(DialogProgressHandler.Mode.LOADING);
        // Progress is shown inside R.id.popup_container through the child fragment manager, rather
        // than over the whole screen.
        mProgressHandler.enableInlineMode(R.id.popup_container);
        mProgressHandler.setInlineDimmedBackground(false);
        mProgressHandler.setFragmentManager(getChildFragmentManager());

        // A grid with a single column, so every row spans the full width.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 1, GridLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        DividerItemDecorator itemDecoration = new DividerItemDecorator(getActivity(), LinearLayoutManager.VERTICAL);
        itemDecoration.setDivider(new ColorDrawable(getResources().getColor(R.color.main_border_color)));
        mRecyclerView.addItemDecoration(itemDecoration);
        mRecyclerView.setAdapter(mFilterAdapter);
    }

    void setupStyle() {
        setStyle(STYLE_NORMAL, R.style.AppTheme_PopupOverlay);
    }

    public void setListener(ItemSelectedListener listener) {
        mListener = listener;
    }

    public void showDialog(FragmentActivity activity, String tag, boolean transaction, int topOffset) {
        // Stored before the dialog is shown so initViews can read it when the views are set up.
        mTopOffset = topOffset;
        super.showDialog(activity, tag, transaction);
    }

    void onFrameClicked() {
        dismissAllowingStateLoss();
    }

    public interface ItemSelectedListener {

        void onItemSelected(DWNavigationCategory category);
    }

    private static class FilterViewHolder extends RecyclerView.ViewHolder {

        public FilterViewHolder(View itemView) {
            super(itemView);
        }
    }

    private class FilterAdapter extends RecyclerView.Adapter<FilterViewHolder> {

        private static final int TYPE_ROOT = 0;
        private static final int TYPE_PARENT = 1;
        private static final int TYPE_LEAF = 2;
        private final Context mContext;
        private LinkedList<ChildItem> mItems = new LinkedList<>();

        FilterAdapter(Context context) {
            mContext = context;
        }

        /**
         * Replaces all rows with one collapsed root row per top-level category. Each root keeps
         * its subtree's rows ready for expansion. An empty list clears the dialog.
         */
        public void setItems(List<DWNavigationCategory> categoryList) {
            mItems.clear();
            for (DWNavigationCategory category : categoryList) {
                RootItem item = new RootItem();
                item.mExpanded = false;
                item.mCategory = category;
                item.childItems = new ArrayList<>();
                // Called at level 0, so the root itself is skipped and only its descendants are
                // collected.
                addChildItems(item.childItems, category, 0);
                item.mChildCount = item.childItems.size();
                mItems.add(item);
            }

            notifyDataSetChanged();
        }

        /**
         * Collects the subtree depth-first, parents before their children. For root A with
         * children B (child C) and D, the list becomes B level 1, C level 2, D level 1.
         */
        private void addChildItems(List<ChildItem> childItems, DWNavigationCategory category, int level) {
            ChildItem item = new ChildItem();
            item.mLevel = level;
            item.mCategory = category;
            if (level > 0) {
                childItems.add(item);
            }
            // A null child list marks a category with no children and ends the recursion there.
            if (category.getChildCategories() != null) {
                for (DWNavigationCategory navigationCategory : category.getChildCategories()) {
                    addChildItems(childItems, navigationCategory, level + 1);
                }
            }
        }

        @Override
        public FilterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            ShopCategoryCell cell = null;
            // The view type comes from getItemViewType. An unknown type would leave the cell null.
            switch (viewType) {
                case TYPE_ROOT:
                    cell = ShopCategoryRootCell_.build(mContext);
                    break;
                case TYPE_PARENT:
                    cell = ShopCategoryParentCell_.build(mContext);
                    break;
                case TYPE_LEAF:
                    cell = ShopCategoryLeafCell_.build(mContext);
                    break;
            }

            return new FilterViewHolder(cell);
        }

        @Override
        public void onBindViewHolder(FilterViewHolder holder, int position) {
            // Effectively final so the click listeners can use the item bound here. A recycled
            // holder gets fresh listeners on the next bind.
            final ChildItem item = mItems.get(position);
            switch (holder.getItemViewType()) {
                case TYPE_ROOT:
                    ((ShopCategoryRootCell) holder.itemView).setCategory(item.mCategory.getName());
                    holder.itemView.setClickable(true);
                    ((ShopCategoryRootCell) holder.itemView).setExpanded(((RootItem) item).mExpanded);
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mEventSender.pushButtonPress(R.string.tm_button_shop_category, item.mCategory.getName());
                            // Reads the position at click time, because expanding or collapsing
                            // earlier roots shifts later rows.
                            toggleItem(((RootItem) item), holder.getAdapterPosition());
                            ((ShopCategoryRootCell) holder.itemView).setExpanded(((RootItem) item).mExpanded);
                        }
                    });
                    break;
                case TYPE_PARENT:
                    ((ShopCategoryParentCell) holder.itemView).setCategory(item.mCategory.getName());
                    ((ShopCategoryParentCell) holder.itemView).setCount(item.mCategory.getProductCount());
                    ((ShopCategoryParentCell) holder.itemView).setLevel(item.mLevel);
                    holder.itemView.setClickable(true);
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mEventSender.pushButtonPress(R.string.tm_button_shop_category, item.mCategory.getName());
                            if (mListener != null) {
                                mListener.onItemSelected(item.mCategory);
                            }
                            // Selecting a parent category closes the dialog after the listener, if
                            // any, has been notified.
                            ShopFilterFragment.this.dismiss();
                        }
                    });
                    break;
                case TYPE_LEAF:
                    ((ShopCategoryLeafCell) holder.itemView).setCategory(item.mCategory.getName());
                    ((ShopCategoryLeafCell) holder.itemView).setLevel(item.mLevel);
                    holder.itemView.setClickable(true);
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mEventSender.pushButtonPress(R.string.tm_button_shop_category, item.mCategory.getName());
                            if (mListener != null) {
                                mListener.onItemSelected(item.mCategory);
                            }
                            ShopFilterFragment.this.dismiss();
                        }
                    });
                    break;
            }
        }

        /**
         * Switches the root between its two states. The position must be the root's current
         * adapter position so its children land directly below it.
         */
        public void toggleItem(RootItem parent, int position) {
            if (parent.mExpanded) {
                collapseItem(parent, position);
            } else {
                expandItem(parent, position);
            }
        }

        public void collapseItem(RootItem parent, int position) {
            if (parent.mExpanded) {
                // Removes the root's own child objects, matched by identity, since no equals is
                // defined on the items. The removed range starts just after the root and spans
                // mChildCount rows.
                mItems.removeAll(parent.childItems);
                parent.mExpanded = false;
                notifyItemRangeRemoved(position + 1, parent.mChildCount);
            }
        }

        public void expandItem(RootItem parent, int position) {
            if (!parent.mExpanded) {
                for (int i = 0; i < parent.mChildCount; ++i) {
                    // Inserts the children in order right after the root. For a root at 0 with 3
                    // children they fill positions 1 to 3, and the next root moves from 1 to 4.
                    mItems.add(position + i + 1, parent.childItems.get(i));
                }
                parent.mExpanded = true;
                notifyItemRangeInserted(position + 1, parent.mChildCount);
            }
        }

        @Override
        public int getItemViewType(int position) {
            // Only top-level items are RootItem. Level 1 rows are parent categories, and every
            // deeper level is shown as a leaf.
            ChildItem item = mItems.get(position);
            if (item instanceof RootItem) {
                return TYPE_ROOT;
            } else if (item.mLevel == 1) {
                return TYPE_PARENT;
            } else {
                return TYPE_LEAF;
            }
        }

        @Override
        public long getItemId(int position) {
            return super.getItemId(position);
        }

        @Override
        public int getItemCount() {

            return mItems.size();
        }

        /**
         * One visible row: the category and its depth below the root, starting at 1 for direct
         * children.
         */
        private class ChildItem {

            int mLevel;
            DWNavigationCategory mCategory;
        }

        private class RootItem extends ChildItem {

            /**
             * Filled once by setItems and reused for every expand and collapse.
             */
            List<ChildItem> childItems;
            boolean mExpanded;
            /**
             * Cached size of childItems, used as the length of the inserted or removed range.
             */
            int mChildCount;
        }
    }
}
