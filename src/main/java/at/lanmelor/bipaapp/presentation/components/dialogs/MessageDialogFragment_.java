/*
 * Subclass of MessageDialogFragment that supplies the dialog_message layout, binds the view fields
 * and keeps the content fields across recreation. onCreate restores the saved fields and applies
 * the style before the base onCreate runs. After the view is created, onViewCreated notifies
 * onViewChanged, which looks up each view by id and then calls initView. onDestroyView clears
 * every view reference. Instances come from builder(), which also calls this class.
 */
package at.lanmelor.bipaapp.presentation.components.dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import at.lanmelor.bipaapp.R;
import at.lanmelor.bipaapp.presentation.widgets.TextView;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MessageDialogFragment_
    extends MessageDialogFragment
    implements BeanHolder, HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping in this instance's notifier makes the registration in init_ attach to it.
        // Putting the previous notifier back afterwards keeps that swap limited to this call.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null before onCreateView and after onDestroyView, so a lookup made then gives
        // null fields.
        return ((contentView_ == null)?null:((T) contentView_.findViewById(id)));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The dialog_message layout is used only when the base class supplies no view of its own.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.dialog_message, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView_ = null;
        mTxtTitle = null;
        mTxtMessage = null;
        mViewImportantButtonPane = null;
        mViewButtonPane = null;
        mViewDimmedBackground = null;
        mImgImage = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        restoreSavedInstanceState_(savedInstanceState);
        setupStyle();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This triggers onViewChanged, so the views are bound and initView runs on each new view.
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
        // Each field is looked up by id in the current content view, then initView fills the views
        // from the content fields.
        mTxtTitle = ((TextView) hasViews.internalFindViewById(R.id.txt_title));
        mTxtMessage = ((TextView) hasViews.internalFindViewById(R.id.txt_message));
        mViewImportantButtonPane = ((LinearLayout) hasViews.internalFindViewById(R.id.view_important_button_pane));
        mViewButtonPane = ((LinearLayout) hasViews.internalFindViewById(R.id.view_button_pane));
        mViewDimmedBackground = hasViews.internalFindViewById(R.id.view_dimmed_bg);
        mImgImage = ((ImageView) hasViews.internalFindViewById(R.id.img_image));
        initView();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // These keys must match the ones read in restoreSavedInstanceState_. The buttons and the
        // click listener are not stored.
        outState.putCharSequence("mMessage", mMessage);
        outState.putCharSequence("mTitle", mTitle);
        outState.putInt("mImageRes", mImageRes);
        outState.putBoolean("mSurvivesRestore", mSurvivesRestore);
        outState.putBoolean("mDimmedBackgroundVisible", mDimmedBackgroundVisible);
    }

    /**
     * Beans are keyed by class, so putBean with a class that is already present replaces the
     * earlier bean.
     */
    private final Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object>();

    private void restoreSavedInstanceState_(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            return ;
        }
        // Absent keys give null or the defaults, so a missing image id reads as 0 and means no
        // image.
        mMessage = savedInstanceState.getCharSequence("mMessage");
        mTitle = savedInstanceState.getCharSequence("mTitle");
        mImageRes = savedInstanceState.getInt("mImageRes");
        mSurvivesRestore = savedInstanceState.getBoolean("mSurvivesRestore");
        mDimmedBackgroundVisible = savedInstanceState.getBoolean("mDimmedBackgroundVisible");
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<FragmentBuilder_, MessageDialogFragment>
    {


        @Override
        public MessageDialogFragment build() {
            // Creates the subclass and attaches the builder's argument bundle, but returns it
            // typed as the base class.
            MessageDialogFragment_ fragment_ = new MessageDialogFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
