package at.lanmelor.bipaapp.presentation.components;

import android.content.Context;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Every getInstance_ call creates a new instance. Nothing is shared between callers.
 */
public final class AppBarHelper_
    extends AppBarHelper
{

    private Context context_;
    private Object rootFragment_;

    private AppBarHelper_(Context context) {
        context_ = context;
        init_();
    }

    private AppBarHelper_(Context context, Object rootFragment) {
        context_ = context;
        rootFragment_ = rootFragment;
        init_();
    }

    public static AppBarHelper_ getInstance_(Context context) {
        return new AppBarHelper_(context);
    }

    public static AppBarHelper_ getInstance_(Context context, Object rootFragment) {
        return new AppBarHelper_(context, rootFragment);
    }

    /**
     * mActivity is set only for an AppCompatActivity. With any other Context it stays null, or
     * after rebind keeps the earlier activity.
     */
    private void init_() {
        if (context_ instanceof AppCompatActivity) {
            mActivity = ((AppCompatActivity) context_);
        } else {
            Log.w("AppBarHelper_", "Due to Context class " + context_.getClass().getSimpleName() + ", the @RootContext AppCompatActivity won't be populated");
        }
    }

    /**
     * Switches to a new Context. The earlier activity is replaced only when the new Context is
     * also an AppCompatActivity.
     */
    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}
