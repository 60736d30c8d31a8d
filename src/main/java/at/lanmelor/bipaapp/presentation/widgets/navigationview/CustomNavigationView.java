package at.lanmelor.bipaapp.presentation.widgets.navigationview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.google.android.material.navigation.NavigationView;

/**
 * The drawer: a NavigationView showing the menu given in XML (app:menu). Only visible items and
 * groups are listed, and the list follows later setVisible/setTitle/setIcon calls on getMenu()'s
 * items. A click calls the inherited OnNavigationItemSelectedListener. A badge view from the
 * BadgeProvider is shown at the end of its item's row.
 */
public class CustomNavigationView extends NavigationView {

    /**
     * Returns the view to show beside the item, or null for none. A view is shown beside one item
     * only.
     */
    public interface BadgeProvider {
        View getBadgeViewForItem(MenuItem item);
    }

    public CustomNavigationView(Context context) {
        super(context);
    }

    public CustomNavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomNavigationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Asks the provider once per item, hidden ones included, and shows each badge view as its
     * item's action view. The provider keeps the views themselves up to date.
     */
    public void setBadgeProvider(BadgeProvider badgeProvider) {
        Menu menu = getMenu();
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            View badge = badgeProvider.getBadgeViewForItem(item);
            if (badge != null) {
                item.setActionView(badge);
            }
        }
    }
}
