// Stand-in for com.viewpagerindicator.IconPagerAdapter (not served for androidx), written from
// this app's callers: a pager adapter that names one icon per page for IconPageIndicator.
package com.viewpagerindicator;

public interface IconPagerAdapter {
    /** Drawable resource of the indicator icon of page {@code index}. */
    int getIconResId(int index);

    int getCount();
}
