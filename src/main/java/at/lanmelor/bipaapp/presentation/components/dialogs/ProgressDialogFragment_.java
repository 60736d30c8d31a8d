/*
 * Subclass of ProgressDialogFragment that supplies the dialog_progress layout, binds its two views
 * and keeps the message and both flags across recreation. onCreate swaps in its own view notifier,
 * registers itself, restores the saved fields and applies the style before the base onCreate runs.
 * onViewCreated then leads to onViewChanged, which looks up the views and calls init.
 * onDestroyView clears the references, and builder() creates instances with the builder's
 * arguments.
 */
package at.lanmelor.bipaapp.presentation.components.dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import at.lanmelor.bipaapp.R;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ProgressDialogFragment_
    extends ProgressDialogFragment
    implements BeanHolder, HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The registration in init_ lands on this instance's notifier. Putting the previous
        // notifier back afterwards keeps the swap local to this call.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Gives null while no content view exists, so binding then leaves the fields null.
        return ((contentView_ == null)?null:((T) contentView_.findViewById(id)));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            // The dialog_progress layout is used only when the base class returns no view.
            contentView_ = inflater.inflate(R.layout.dialog_progress, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView_ = null;
        mTxtMessage = null;
        mViewDimmedBackground = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        restoreSavedInstanceState_(savedInstanceState);
        setupStyle();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public <T> T getBean(Class<T> clazz) {
        return ((T) beans_.get(clazz));
    }

    @Override
    public <T> void putBean(Class<T> clazz, T bean) {
        beans_.put(clazz, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        mTxtMessage = ((TextView) hasViews.internalFindViewById(R.id.txt_message));
        mViewDimmedBackground = hasViews.internalFindViewById(R.id.view_dimmed_bg);
        // init runs only after both views are bound, because it uses them right away.
        init();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The keys must match restoreSavedInstanceState_. The cancel listener and display date are
        // not stored; init resets the date anyway.
        outState.putString("mMessage", mMessage);
        outState.putBoolean("mSurvivesRestore", mSurvivesRestore);
        outState.putBoolean("mDimmedBackgroundVisible", mDimmedBackgroundVisible);
    }

    /**
     * Beans are keyed by class; putBean replaces an existing entry for the same class.
     */
    private final Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object>();

    private void restoreSavedInstanceState_(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            return ;
        }
        mMessage = savedInstanceState.getString("mMessage");
        mSurvivesRestore = savedInstanceState.getBoolean("mSurvivesRestore");
        mDimmedBackgroundVisible = savedInstanceState.getBoolean("mDimmedBackgroundVisible");
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<FragmentBuilder_, ProgressDialogFragment>
    {


        @Override
        public ProgressDialogFragment build() {
            // Builds the subclass with the builder's arguments and returns it typed as the base
            // class.
            ProgressDialogFragment_ fragment_ = new ProgressDialogFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
