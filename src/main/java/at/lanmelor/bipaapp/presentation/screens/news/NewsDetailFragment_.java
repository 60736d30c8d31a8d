/*
 * Subclass that connects NewsDetailFragment to its layout, views, arguments and click handler.
 * onCreate makes this instance's notifier current while it registers itself and reads the
 * arguments, then restores the previous notifier. onCreateView inflates fragment_news_detail
 * unless the superclass already returned a view. onViewCreated triggers onViewChanged, which looks
 * up the four views, attaches the link click and calls initView. onDestroyView clears the view
 * references, and FragmentBuilder_ creates instances whose argument bundle carries the item id.
 */
package at.lanmelor.bipaapp.presentation.screens.news;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import at.lanmelor.bipaapp.R;
import at.lanmelor.bipaapp.presentation.widgets.Button;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class NewsDetailFragment_
    extends NewsDetailFragment
    implements BeanHolder, HasViews, OnViewChangedListener
{

    public static final String M_NEWS_ITEM_ID_ARG = "newsItemId";
    /**
     * Per-instance notifier. Listeners registered during init_ attach to it because onCreate makes
     * it current first.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Beans keyed by class; getBean returns null for a class that was never put.
     */
    private final Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object>();
    /**
     * Root view of the fragment; it is null before onCreateView and after onDestroyView.
     */
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Order matters: swap in the notifier, register and read the arguments, let the superclass
        // inject dependencies, then restore the notifier so other components are unaffected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Lookups before the view exists, or after it is destroyed, yield null instead of
        // throwing.
        if (contentView_ == null) {
            return null;
        }
        return ((T) contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view returned by the superclass wins; the fallback inflates without attaching because
        // the fragment manager adds the view to its container itself.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_news_detail, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping these references releases the destroyed view hierarchy; the next onViewCreated
        // binds them again.
        contentView_ = null;
        mTxtTitle = null;
        mTxtContent = null;
        mBtnLink = null;
        mImgImage = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs every time a view is created, so a fragment returning from the back stack repeats
        // the binding and initView.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @SuppressWarnings("unchecked")
    @Override
    public<T extends Object> T getBean(Class<T> clazz) {
        return ((T) beans_.get(clazz));
    }

    @Override
    public<T extends Object> void putBean(Class<T> clazz, T bean) {
        beans_.put(clazz, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        mTxtTitle = ((TextView) hasViews.internalFindViewById(R.id.txt_title));
        mTxtContent = ((TextView) hasViews.internalFindViewById(R.id.txt_content));
        mBtnLink = ((Button) hasViews.internalFindViewById(R.id.btn_link));
        mImgImage = ((ImageView) hasViews.internalFindViewById(R.id.img_image));
        // The click listener is only attached when the button exists in the layout.
        if (mBtnLink != null) {
            mBtnLink.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    NewsDetailFragment_.this.onLinkClicked();
                }

            }
            );
        }
        // Called last, so the fields and the click listener are in place before initView fills
        // them.
        initView();
    }

    private void injectFragmentArguments_() {
        Bundle args_ = getArguments();
        if (args_ != null) {
            // mNewsItemId is only overwritten when the key is present; otherwise it keeps its
            // current value, which is null on a fresh instance.
            if (args_.containsKey("newsItemId")) {
                mNewsItemId = (args_.getString("newsItemId"));
            }
        }
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<FragmentBuilder_, NewsDetailFragment>
    {


        @Override
        public NewsDetailFragment build() {
            // Builds the subclass rather than the base class, so the wiring above applies, and
            // hands it the bundle filled by the setters.
            NewsDetailFragment_ fragment_ = new NewsDetailFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public FragmentBuilder_ mNewsItemId(String mNewsItemId) {
            args.putString("newsItemId", mNewsItemId);
            return this;
        }

    }

}
