/*
 * Concrete LoginFragment that binds the views and the non-injected helpers the base class
 * declares. onCreate runs init_ under this fragment's own view-change notifier. After the view is
 * created, that notifier calls onViewChanged, which looks up the views, wires the five buttons to
 * the base click handlers and then calls initViews. onDestroyView drops the view references, which
 * are set again from the next view. The class also routes the Joe login result, runs
 * redirectToNextScreen on the UI thread and provides a builder that carries fragment arguments.
 */
package at.lanmelor.bipaapp.presentation.screens.login;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;

import at.lanmelor.bipaapp.R;
import at.lanmelor.bipaapp.presentation.base.BaseActivity;
import at.lanmelor.bipaapp.presentation.components.AppBarHelper_;
import at.lanmelor.bipaapp.presentation.screens.webview.WebViewHelper_;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class LoginFragment_
    extends LoginFragment
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Holds the listener registered in init_; notifying it after view creation is what triggers
     * onViewChanged.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;
    /**
     * Per-fragment bean store keyed by class. getBean returns null for a class never put, and
     * putBean replaces an earlier bean of the same class.
     */
    private final Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this notifier the current one so that registerOnViewChangedListener in init_ lands
        // on it, then restores the previous notifier after the base onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null before onCreateView and after onDestroyView, when there is no content view
        // to search.
        return ((T)(contentView_ == null?null:contentView_.findViewById(id)));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Uses the base class's view when it makes one. Otherwise it inflates fragment_login
        // without attaching it, because the fragment manager adds the view to the container.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_login, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the view references so the destroyed view hierarchy is not kept alive while the
        // fragment itself lives on.
        contentView_ = null;
        mToolbar = null;
        mTxtPassword = null;
        mTxtEmail = null;
        mBtnForgotPassword = null;
    }

    private void init_(Bundle savedInstanceState) {
        // Needs getActivity to be non-null, which holds during onCreate. Reads the padding that
        // keeps the password text clear of the forgot-password button.
        Resources resources_ = getActivity().getResources();
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        mButtonPadding = resources_.getDimensionPixelSize(R.dimen.default_grid_double);
        mAppBarHelper = AppBarHelper_.getInstance_(getActivity(), this);
        mWebViewHelper = WebViewHelper_.getInstance_(getActivity(), this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after onCreateView, so internalFindViewById now finds the views that onViewChanged
        // binds.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static LoginFragment_.FragmentBuilder_ builder() {
        return new LoginFragment_.FragmentBuilder_();
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T >T getBean(Class<T> clazz) {
        return ((T)(beans_.get(clazz)));
    }

    @Override
    public <T >void putBean(Class<T> clazz, T bean) {
        beans_.put(clazz, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        mToolbar = ((Toolbar) hasViews.internalFindViewById(R.id.toolbar));
        mTxtPassword = ((EditText) hasViews.internalFindViewById(R.id.txt_password));
        mTxtEmail = ((EditText) hasViews.internalFindViewById(R.id.txt_email));
        mBtnForgotPassword = ((Button) hasViews.internalFindViewById(R.id.btn_forgot_password));
        // Each view is looked up by id and gets a listener only if it is found; a layout without
        // one of these buttons leaves that action unwired.
        View view_btnLogin = hasViews.internalFindViewById(R.id.btn_login);
        View view_btnJoeLogin = hasViews.internalFindViewById(R.id.btn_joe_login);
        View view_btnJoeRegister = hasViews.internalFindViewById(R.id.btn_joe_register);
        View view_btnRegister = hasViews.internalFindViewById(R.id.btn_register);
        if (view_btnLogin!= null) {
            view_btnLogin.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    LoginFragment_.this.onLoginClicked();
                }

            }
            );
        }
        if (view_btnJoeLogin!= null) {
            view_btnJoeLogin.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    LoginFragment_.this.onJoeLoginClicked();
                }

            }
            );
        }
        if (view_btnJoeRegister!= null) {
            view_btnJoeRegister.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    LoginFragment_.this.onJoeRegisterClicked();
                }

            }
            );
        }
        if (mBtnForgotPassword!= null) {
            mBtnForgotPassword.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    LoginFragment_.this.onForgotPasswordClicked();
                }

            }
            );
        }
        if (view_btnRegister!= null) {
            view_btnRegister.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    LoginFragment_.this.onRegisterClicked();
                }

            }
            );
        }
        // Runs last, after every view field is set, because initViews uses mToolbar and
        // mBtnForgotPassword.
        initViews();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // The request code of onJoeLoginClicked. Other codes are ignored.
            case BaseActivity.REQUEST_CODE_JOE_LOGIN:
                onJoeLoginCompleted(resultCode);
                break;
            default:
                break;
        }
    }

    @Override
    void redirectToNextScreen() {
        // Hands the base call to the UI thread executor with zero delay, so the menu change runs
        // on the main thread whichever thread calls this method.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                LoginFragment_.super.redirectToNextScreen();
            }
        }
        , 0L);
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<FragmentBuilder_, LoginFragment>
    {


        @Override
        public LoginFragment build() {
            // Creates the concrete subclass so the view binding above applies, and attaches the
            // arguments collected by the builder.
            LoginFragment_ fragment_ = new LoginFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
