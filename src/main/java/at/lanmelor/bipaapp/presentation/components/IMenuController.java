package at.lanmelor.bipaapp.presentation.components;

import android.os.Bundle;

/**
 * Menu item ids are plain ints whose meaning is set by the implementing class.
 */
public interface IMenuController  {

    /**
     * showMenuItem switches to the new menuItem
     * @param menuItemId refers to the id of the wanted menuItem
     */
    void showMenuItem(int menuItemId);

    /**
     * showMenuItem switches to the new menuItem
     * @param menuItemId refers to the id of the wanted menuItem
     */
    void showMenuItem(int menuItemId, Bundle extraArgs);

    /**
     * getCurrentMenuItemId
     * @return the id of the current selected menuItem
     */
    int getCurrentMenuItemId();
}
