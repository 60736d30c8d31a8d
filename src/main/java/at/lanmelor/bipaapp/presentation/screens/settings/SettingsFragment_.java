/*
 * Subclass of SettingsFragment that looks up its views, creates the two helpers and offers a
 * builder. onCreate swaps in its own notifier while init_ registers this fragment and obtains
 * WebViewHelper and AppBarHelper, and while the parent's onCreate injects the rest. onCreateView
 * falls back to fragment_settings when the parent supplies no view. onViewCreated then fires the
 * notifier, which binds the toolbar, the list and the version text and calls initView.
 * onDestroyView drops those view references again.
 */
package at.lanmelor.bipaapp.presentation.screens.settings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;

import at.lanmelor.bipaapp.R;
import at.lanmelor.bipaapp.presentation.components.AppBarHelper_;
import at.lanmelor.bipaapp.presentation.screens.webview.WebViewHelper_;
import at.lanmelor.bipaapp.presentation.widgets.TextView;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SettingsFragment_
        extends SettingsFragment
        implements HasViews, BeanHolder, OnViewChangedListener
{

    private View contentView_;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier stays swapped in across init_ and super.onCreate, so any listener
        // registered during either lands on this fragment's notifier. The previous notifier is
        // restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View>T internalFindViewById(int id) {
        // Returns null before onCreateView and after onDestroyView, so binding outside that window
        // yields null fields.
        return ((contentView_ == null)?null:((T) contentView_.findViewById(id)));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            // The layout is inflated without attaching it; the fragment manager adds the returned
            // view to the container itself.
            contentView_ = inflater.inflate(R.layout.fragment_settings, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so that a fragment kept without a view holds no references to the destroyed
        // views. The next onViewCreated binds them again.
        contentView_ = null;
        mToolbar = null;
        mListView = null;
        mVersionCodeText = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        mWebViewHelper = WebViewHelper_.getInstance_(getActivity(), this);
        mAppBarHelper = AppBarHelper_.getInstance_(getActivity(), this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding runs after onCreateView has returned the view, so initView runs once for each
        // created view.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static SettingsFragment_.FragmentBuilder_ builder() {
        return new SettingsFragment_.FragmentBuilder_();
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T extends Object>T getBean(Class<T> beanClass) {
        // Beans are keyed by class, so a class that was never put yields null.
        return ((T) beans_.get(beanClass));
    }

    @Override
    public <T extends Object>void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        mToolbar = (Toolbar) hasViews.internalFindViewById(R.id.toolbar);
        mListView = (ListView) hasViews.internalFindViewById(R.id.settings_list);
        mVersionCodeText = (TextView) hasViews.internalFindViewById(R.id.settings_version_text);
        initView();
    }

    public static class FragmentBuilder_
            extends FragmentBuilder<FragmentBuilder_, SettingsFragment>
    {


        @Override
        public SettingsFragment build() {
            SettingsFragment_ fragment_ = new SettingsFragment_();
            // args is the bundle filled through FragmentBuilder's setters before build is called.
            fragment_.setArguments(args);
            return fragment_;
        }
    }

}
