/*
 * Runs a web-based login inside a WebView and hands the outcome back to whichever activity started
 * this one. onCreate sets up the layout, dependency injection, the header bar and the view model,
 * and it clears stored cookies. A subclass then calls afterViews, which subscribes to the view
 * model's streams, installs the WebView clients and loads the login page. The view model checks
 * each navigation: a redirect carrying a code either becomes a result extra or starts
 * authentication. All subscriptions share one CompositeDisposable, which onDestroy releases.
 */
package at.lanmelor.bipaapp.presentation.screens.login

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.webkit.CookieManager
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import at.lanmelor.bipaapp.R
import at.lanmelor.bipaapp.application.BipaApplication_
import at.lanmelor.bipaapp.application.injection.module.ActivityModule
import at.lanmelor.bipaapp.databinding.ActivityJoeLoginBinding
import at.lanmelor.bipaapp.presentation.base.BaseActivity
import at.lanmelor.bipaapp.presentation.binding.observe
import at.lanmelor.bipaapp.presentation.components.AppBarHelper
import at.lanmelor.bipaapp.presentation.components.DialogProgressHandler
import at.lanmelor.bipaapp.presentation.components.ErrorHandler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

/**
 * Implements login via joe website.
 */
open class JoeLoginActivity : BaseActivity() {
    companion object {
        /**
         * Key of the string extra that holds the authorization code in the RESULT_OK Intent, sent
         * only when shouldAuthenticateWithJoe is false.
         */
        const val EXTRA_JOE_AUTH_CODE = "joeAuthCode"
    }

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    @Inject
    lateinit var mErrorHandler: ErrorHandler
    @Inject
    lateinit var mProgressHandler: DialogProgressHandler

    lateinit var binding: ActivityJoeLoginBinding
    private lateinit var viewModel: JoeLoginViewModel

    /**
     * Holds every subscription made in afterViews so that onDestroy can release them all at once.
     */
    private val disposables = CompositeDisposable()

    /** Defines the title of the current screen (Used in Child classes)*/
    @StringRes protected var titleResId: Int = R.string.joe_login
    /** Defines if the entered credentials should trigger the authentication with bipa-app */
    protected var shouldAuthenticateWithJoe: Boolean = false

    /** Handles the header bar */
    protected lateinit var mAppBarHelper: AppBarHelper

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_joe_login)
        BipaApplication_.getInstance().appComponent
            .activityComponent(ActivityModule(this)).inject(this)

        // remove saved cookies
        CookieManager.getInstance().removeAllCookie()

        mAppBarHelper.setAppStyleAppBar()
        mAppBarHelper.setBackButton(true)
        // titleResId is read only here, so a subclass must set it before super.onCreate reaches
        // this line.
        mAppBarHelper.setTitle(getString(titleResId))

        viewModel = ViewModelProvider(this, viewModelFactory).get(JoeLoginViewModel::class.java)
    }

    override fun onDestroy() {
        // Disposes before super.onDestroy so that no relay event can call finish or touch the
        // binding on a destroyed activity.
        disposables.dispose()
        super.onDestroy()
    }

    /** Should be called after setting the ContentViews after successful binding */
    protected fun afterViews() {
        mProgressHandler.setMode(DialogProgressHandler.Mode.SENDING)

        // loading is changed from a background coroutine, so values are moved to the main thread.
        // distinctUntilChanged keeps repeated equal values from showing or dismissing the dialog
        // twice.
        disposables.add(
            // 7 is the binding id of the loading property
            viewModel.observe(7, { viewModel.loading }, true)
                .distinctUntilChanged()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { isLoading ->
                    if (isLoading) {
                        mProgressHandler.showProgress()
                    } else {
                        mProgressHandler.dismissProgress()
                    }
                }
        )

        @Suppress("CheckResult")
        disposables.add(
            viewModel.showError
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        // On failure, clears cookies and reloads the login page so the user can
                        // retry from a fresh session, and then shows the error.
                        CookieManager.getInstance().removeAllCookie()
                        // after error, load login page again
                        binding.webView.loadUrl(viewModel.loginUrl, viewModel.loginHttpHeaders)

                        mErrorHandler.handleCommonError(
                            it,
                            ErrorHandler.HANDLE_ALL,
                            true
                        )
                    },
                    {
                        mErrorHandler.dialogHelper.displayToast("Unhandled error!")
                    }
                )
        )
        disposables.add(
            viewModel.authCodeForMigration
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // return code to caller if we need to migrate
                    val intent = Intent().apply {
                        putExtra(EXTRA_JOE_AUTH_CODE, it)
                    }
                    // Returns the raw code to the caller without exchanging it, so this finish
                    // skips the loginSuccess path.
                    setResult(Activity.RESULT_OK, intent)
                    finish()
                }
        )
        disposables.add(
            viewModel.loginSuccess
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // on successful login return to caller
                    setResult(Activity.RESULT_OK)
                    // Success is signalled only by RESULT_OK, with no extras.
                    finish()
                }
        )
        disposables.add(
            viewModel.joeNotLinked
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // joe is registered but not linked with bipa-app yet
                    // joe-app should show landing screen to connect accounts

                    // TODO join(exclusiv) bipa app -> show landing screen with button:
                    //  bipa App activieren
                    Toast.makeText(this, "Show Landing Page!", Toast.LENGTH_LONG).show()
                }
        )

        binding.webView.settings.apply {
            javaScriptEnabled = true
            domStorageEnabled = true
        }
        binding.webView.webViewClient = object : WebViewClient() {
            @Suppress("OverridingDeprecatedMember")
            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                // Older Android versions call this string-based overload instead of the
                // request-based one. Returning true stops the WebView from loading the redirect
                // page itself.
                return viewModel.shouldOverrideUrlLoading(url, shouldAuthenticateWithJoe)
            }

            override fun shouldOverrideUrlLoading(
                view: WebView?,
                request: WebResourceRequest?
            ): Boolean {
                // When request is null, Kotlin's nullable toString yields "null". That never
                // matches the redirect prefix, so the view model returns false and the WebView
                // loads normally.
                return viewModel.shouldOverrideUrlLoading(
                    request?.url.toString(),
                    shouldAuthenticateWithJoe
                )
            }
        }
        binding.webView.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                binding.progressBar.progress = newProgress
                // The bar shows only while loading is in progress. For example, 0 hides it, 45
                // shows it, and 100 hides it again.
                binding.progressBar.isVisible = newProgress in 1..99
            }
        }

        // The clients are installed before this first load, so even the first redirect passes
        // through shouldOverrideUrlLoading.
        binding.webView.loadUrl(viewModel.loginUrl, viewModel.loginHttpHeaders)
    }

    /** Must be called when the Result should be send to the parent activity */
    protected fun onJoeLoginCompleted(resultCode: Int) {
        // Lets subclasses end the flow with any result code and no extras.
        setResult(resultCode)
        finish()
    }
}
