/*
 * Builds on NewsFragment with AndroidAnnotations. It supplies the app bar helper and the
 * fragment_news layout, then looks up views and sets click handlers once the view exists before
 * calling initViews. Its overrides of updateSujetImage, updateCard and onGeneratedNewsChanged move
 * those calls onto the main thread, and loadSujetImage moves to a background executor.
 * viewDestroyed_ records whether the layout is alive, so sujet updates posted after onDestroyView
 * are skipped instead of touching views that are now null.
 */
package at.lanmelor.bipaapp.presentation.screens.news;

import android.os.Bundle;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import at.lanmelor.bipaapp.R;
import at.lanmelor.bipaapp.presentation.components.AppBarHelper_;
import at.lanmelor.bipaapp.presentation.widgets.SwipeRefreshView;
import at.lanmelor.bipaapp.presentation.widgets.TextView;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class NewsFragment_ extends NewsFragment
    implements BeanHolder, HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;
    private final Map<Class<?> , Object> beans_ = new HashMap<Class<?>, Object>();
    /**
     * Volatile because background tasks and posted runnables read it. It starts true and becomes
     * false only in onCreateView.
     */
    private volatile boolean viewDestroyed_ = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in this fragment's notifier so that the registration in init_ goes to it, then
        // restores the previous notifier after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public <T extends View> T internalFindViewById(int id) {
        // Returns null before onCreateView and after onDestroyView.
        return ((contentView_ == null)?null:((T) contentView_.findViewById(id)));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            // Falls back to inflating fragment_news when the superclass supplies no view.
            contentView_ = inflater.inflate(R.layout.fragment_news, container, false);
        }
        viewDestroyed_ = false;
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // Runs the superclass first, so NewsFragment unregisters its listeners while the view
        // fields are still set. The fields are nulled afterward.
        super.onDestroyView();
        contentView_ = null;
        mToolbar = null;
        mToolbarSecondary = null;
        mNewsList = null;
        mRefreshView = null;
        mImgSujet = null;
        cardImage = null;
        cardText = null;
        viewDestroyed_ = true;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Set before super.onCreate, so the helper exists before injection and before initViews
        // uses it.
        mAppBarHelper = AppBarHelper_.getInstance_(getActivity(), this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Triggers onViewChanged, which binds the views and ends by calling initViews.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static NewsFragment_.FragmentBuilder_ builder() {
        return new NewsFragment_.FragmentBuilder_();
    }

    @SuppressWarnings("unchecked")
    public <T> T getBean(Class<T> beanClass) {
        return ((T) beans_.get(beanClass));
    }

    public <T> void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    public void onViewChanged(HasViews hasViews) {
        mToolbar = ((Toolbar) hasViews.internalFindViewById(R.id.toolbar));
        mToolbarSecondary = ((Toolbar) hasViews.internalFindViewById(R.id.secondary_toolbar));
        mNewsList = ((RecyclerView) hasViews.internalFindViewById(R.id.lst_news));
        mRefreshView = ((SwipeRefreshView) hasViews.internalFindViewById(R.id.refresh_view));
        mImgSujet = ((ImageView) hasViews.internalFindViewById(R.id.img_sujet));
        cardImage = ((ImageView) hasViews.internalFindViewById(R.id.card_image));
        cardText = ((TextView) hasViews.internalFindViewById(R.id.card_text));
        // Both views are null-checked, so a layout without them just gets no click handler.
        View view_card = hasViews.internalFindViewById(R.id.card);
        View view_scanner = hasViews.internalFindViewById(R.id.scanner);
        {
            if (view_card!= null) {
                view_card.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        NewsFragment_.this.openCard();
                    }

                }
                );
            }
            if (view_scanner!= null) {
                view_scanner.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        NewsFragment_.this.openScanner();
                    }

                }
                );
            }
        }
        // Called last, once every view field has been assigned.
        initViews();
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<FragmentBuilder_, NewsFragment>
    {


        @Override
        public NewsFragment build() {
            NewsFragment_ fragment_ = new NewsFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

    void updateSujetImage(final String sujetUrl) {
        // On the main thread the call runs at once; otherwise it is posted with zero delay. Only
        // this override checks viewDestroyed_. updateCard and onGeneratedNewsChanged rely on their
        // own isAdded checks in NewsFragment.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (!viewDestroyed_) {
                super.updateSujetImage(sujetUrl);
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        NewsFragment_.super.updateSujetImage(sujetUrl);
                    }
                }

            }
            , 0);
        }
    }

    void updateCard() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.updateCard();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    NewsFragment_.super.updateCard();
                }

            }
            , 0);
        }
    }

    void onGeneratedNewsChanged() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.onGeneratedNewsChanged();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    NewsFragment_.super.onGeneratedNewsChanged();
                }

            }
            , 0);
        }
    }

    void loadSujetImage() {
        // Runs the network lookup off the main thread, so initViews does not wait for it.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            public void execute() {
                try {
                    NewsFragment_.super.loadSujetImage();
                } catch (Throwable e) {
                    // Errors that loadSujetImage rethrows are passed to the default
                    // uncaught-exception handler instead of ending silently inside the executor.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

}
