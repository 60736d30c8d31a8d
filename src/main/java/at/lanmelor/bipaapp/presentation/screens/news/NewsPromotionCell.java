/*
 * A row that pages through a list of promotions in a ViewPager, with an icon indicator.
 * NewsPromotionCell_ binds the pager and the indicator and then calls initView to connect them to
 * the inner adapter. setPromotionItems swaps the list, and the adapter rebuilds every page from
 * it. Each page gets the click listener given to this cell, and getCurrentItem tells a listener
 * which promotion is shown.
 */
package at.lanmelor.bipaapp.presentation.screens.news;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.percentlayout.widget.PercentFrameLayout;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import at.lanmelor.bipaapp.R;
import at.lanmelor.bipaapp.data.rest.dwinterface.entities.DWPromotion;

import com.viewpagerindicator.IconPageIndicator;
import com.viewpagerindicator.IconPagerAdapter;

import java.util.List;

public class NewsPromotionCell extends PercentFrameLayout {
    ViewPager mViewPager;
    IconPageIndicator mPageIndicator;

    private List<DWPromotion> mPromotions;
    /**
     * Made as soon as the cell exists; it has zero pages until a list is set, because getCount
     * treats a null list as empty.
     */
    private PromotionPagerAdapter mPromotionPagerAdapter = new PromotionPagerAdapter();

    /**
     * Kept so the inner adapter can give the same listener to each page it builds.
     */
    private OnClickListener mClickListener;

    public NewsPromotionCell(Context context) {
        super(context);
    }

    public NewsPromotionCell(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NewsPromotionCell(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Needs the bound views, so it runs after binding. The indicator is attached after the pager
     * has its adapter, so it can read the page count and icons from it.
     */
    void initView() {
        mViewPager.setAdapter(mPromotionPagerAdapter);
        mPageIndicator.setViewPager(mViewPager);
    }

    public void setPromotionItems(List<DWPromotion> promotions) {
        // The list is kept by reference, not copied. The pager is notified first so its pages are
        // rebuilt, then the indicator so its icons match the new count.
        mPromotions = promotions;
        mPromotionPagerAdapter.notifyDataSetChanged();
        mPageIndicator.notifyDataSetChanged();
    }

    /**
     * Needs a list with a page at the pager's current position: a null list throws
     * NullPointerException, and an empty one throws IndexOutOfBoundsException.
     */
    public DWPromotion getCurrentItem() {
        return mPromotions.get(mViewPager.getCurrentItem());
    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        super.setOnClickListener(l);
        mClickListener = l;
    }

    private class PromotionPagerAdapter extends PagerAdapter implements IconPagerAdapter {
        @Override
        public int getCount() {
            return mPromotions != null ? mPromotions.size() : 0;
        }

        @Override
        public int getItemPosition(Object object) {
            // Every page is rebuilt on notifyDataSetChanged, so new or changed promotions show.
            return POSITION_NONE;
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            return view == o;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // A promotion with no image, or with an image but no original URL, passes null on to
            // the page item.
            DWPromotion promotion = mPromotions.get(position);

            NewsPromotionItem item = NewsPromotionItem_.build(getContext());
            if (promotion.getImage() != null && promotion.getImage().getOriginal() != null) {
                item.setImageUrl(promotion.getImage().getOriginal());
            } else {
                item.setImageUrl(null);
            }
            item.setCtaText(promotion.getCta());
            // Each page is made clickable and given the cell's listener. The listener finds out
            // which promotion was tapped through getCurrentItem.
            item.setClickable(true);
            item.setOnClickListener(mClickListener);
            // The page view itself is returned as the key object, which is why isViewFromObject
            // compares with ==.
            container.addView(item);
            return item;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getIconResId(int index) {
            // Every page uses the same indicator drawable, whatever its index.
            return R.drawable.selector_indicator;
        }
    }
}
