/*
 * Overrides the screen brightness of the hosting Activity's window, on the window's 0 to 1 scale,
 * and can later hand control back to the user's setting.
 */
package at.lanmelor.bipaapp.presentation.components;

import android.app.Activity;
import android.view.WindowManager;

import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

@EBean
public class ScreenBrightnessManipulator
{

    @RootContext
    Activity mContext;

    public void setBrightness(float brightness)
    {
        WindowManager.LayoutParams layoutParams = mContext.getWindow().getAttributes();
        layoutParams.screenBrightness = brightness;
        mContext.getWindow().setAttributes(layoutParams);
    }

    public void restoreBrightness()
    {
        WindowManager.LayoutParams layoutParams = mContext.getWindow().getAttributes();
        // Any negative value tells the window to use the user's preferred brightness again, which
        // undoes setBrightness.
        layoutParams.screenBrightness = -0.1f;
        mContext.getWindow().setAttributes(layoutParams);
    }
}
