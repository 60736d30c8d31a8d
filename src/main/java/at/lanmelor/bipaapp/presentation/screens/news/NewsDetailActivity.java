/*
 * Shows news items in a swipeable pager with one detail fragment per item, starting at the item
 * whose id came with the launch intent. onCreate runs injection through the activity component.
 * The subclass calls initView once the layout is set. initView reads the news manager's current
 * list and keeps only the items that have a detail. The tracking screen event is sent on every
 * onStart.
 */
package at.lanmelor.bipaapp.presentation.screens.news;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import at.lanmelor.bipaapp.R;
import at.lanmelor.bipaapp.application.BipaApplication_;
import at.lanmelor.bipaapp.application.injection.module.ActivityModule;
import at.lanmelor.bipaapp.business.INewsManager;
import at.lanmelor.bipaapp.data.rest.dwinterface.entities.DWNews;
import at.lanmelor.bipaapp.presentation.base.BaseActivity;
import at.lanmelor.bipaapp.presentation.components.AppBarHelper;
import at.lanmelor.bipaapp.tracking.GoogleTagManagerEventSender;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class NewsDetailActivity extends BaseActivity {
    ViewPager mViewPager;
    @Inject
    INewsManager mNewsManager;
    String mNewsItemId;
    AppBarHelper mAppBarHelper;
    @Inject
    GoogleTagManagerEventSender mEventSender;
    private NewsItemsAdapter mAdapter;
    private List<DWNews> mNewsItems;
    private boolean mNavigateToItem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BipaApplication_.getInstance().appComponent.activityComponent(new ActivityModule(this)).inject(this);

        // The pager jumps to the requested item only on first creation. After recreation, the
        // pager's restored state keeps the page the user was on.
        if (savedInstanceState == null) {
            mNavigateToItem = true;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        mEventSender.setScreenName(this, getString(R.string.tm_screen_newsstream_detail));
        mEventSender.pushOpenScreen();
    }

    void initView() {
        mAppBarHelper.setAppStyleAppBar();
        mAppBarHelper.setBackButton(true);
        mAppBarHelper.setTitle(getString(R.string.news_detail_title));
        // Stays 0 when no id is given or no item with a detail matches, so the pager opens on the
        // first page.
        int defaultPosition = 0;

        List<DWNews> newsItems = mNewsManager.getNewsItems();

        if (newsItems != null) {
            mNewsItems = new ArrayList<>(newsItems.size());

            for (DWNews newsItem : newsItems) {
                if (newsItem.getDetail() != null) {
                    mNewsItems.add(newsItem);
                    if (mNewsItemId != null && mNewsItemId.equals(newsItem.getId())) {
                        // This is an index into the filtered list, not the manager's list. For
                        // example, with items A (no detail), B (matching) and C, the filtered list
                        // is B, C and the position is 0.
                        defaultPosition = mNewsItems.size() - 1;
                    }
                }
            }
        }

        mAdapter = new NewsItemsAdapter();
        mViewPager.setAdapter(mAdapter);

        if (mNavigateToItem) {
            mViewPager.setCurrentItem(defaultPosition, false);
        }
    }

    private class NewsItemsAdapter extends FragmentStatePagerAdapter {

        public NewsItemsAdapter() {
            super(getSupportFragmentManager());
        }

        @Override
        public Fragment getItem(int position) {
            return NewsDetailFragment_.builder()
                    .mNewsItemId(mNewsItems.get(position).getId())
                    .build();
        }

        @Override
        public int getCount() {
            // Zero pages when the manager returned null.
            return mNewsItems != null ? mNewsItems.size() : 0;
        }
    }
}
