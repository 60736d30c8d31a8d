/*
 * Runs the screen that links an account with Joe: its view model raises events through relays, and
 * this activity turns each one into an action on the main thread. Those actions are opening
 * JoeLoginActivity_ for a result, opening the register web page, calling the service line, showing
 * errors, or finishing with RESULT_OK. An OK login result carrying a "joeAuthCode" extra is passed
 * back to the view model, whose loading flag drives a progress dialog. Every subscription goes
 * into one CompositeDisposable, which is released in onDestroy.
 */
package at.lanmelor.bipaapp.presentation.screens.login

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders

import at.lanmelor.bipaapp.R
import at.lanmelor.bipaapp.application.BipaApplication_
import at.lanmelor.bipaapp.application.injection.module.ActivityModule
import at.lanmelor.bipaapp.databinding.ActivityMigrateToJoeBinding
import at.lanmelor.bipaapp.presentation.base.BaseActivity
import at.lanmelor.bipaapp.presentation.binding.observe
import at.lanmelor.bipaapp.presentation.components.AppBarHelper
import at.lanmelor.bipaapp.presentation.components.DialogProgressHandler
import at.lanmelor.bipaapp.presentation.components.ErrorHandler
import at.lanmelor.bipaapp.presentation.components.ServiceLine
import at.lanmelor.bipaapp.presentation.screens.webview.WebViewHelper

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

import javax.inject.Inject

import org.androidannotations.annotations.Bean
import org.androidannotations.annotations.EActivity
import org.androidannotations.annotations.OnActivityResult

@EActivity
open class MigrateToJoeActivity : BaseActivity() {
    @Bean
    protected lateinit var mAppBarHelper: AppBarHelper

    @Bean
    protected lateinit var mWebViewHelper: WebViewHelper

    private lateinit var viewModel: MigrateToJoeViewModel

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var mProgressHandler: DialogProgressHandler

    @Inject
    lateinit var mErrorHandler: ErrorHandler

    @Inject
    lateinit var serviceLine: ServiceLine

    private val disposables = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection fills the @Inject fields, so it must run before the factory and handlers below
        // are touched, or lateinit access throws.
        BipaApplication_.getInstance().appComponent.activityComponent(ActivityModule(this)).inject(this)

        mAppBarHelper.setAppStyleAppBar()
        mAppBarHelper.setBackButton(true)
        mAppBarHelper.setTitle(getString(R.string.migrate_to_joe))

        // The provider returns the same view model instance for this activity across configuration
        // changes instead of making a new one.
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(MigrateToJoeViewModel::class.java)
        DataBindingUtil.setContentView<ActivityMigrateToJoeBinding>(this, R.layout.activity_migrate_to_joe).apply {
            this.viewModel = this@MigrateToJoeActivity.viewModel
        }

        // The login activity is started for a result under REQUEST_CODE_JOE_LOGIN, so its answer
        // comes back through onJoeLoginCompleted.
        disposables.add(viewModel.openJoeLogin.observeOn(AndroidSchedulers.mainThread()).subscribe { JoeLoginActivity_.intent(this).titleResId(R.string.migrate_to_joe).startForResult(REQUEST_CODE_JOE_LOGIN) })
        disposables.add(viewModel.openJoeRegister.observeOn(AndroidSchedulers.mainThread()).subscribe { startActivity(mWebViewHelper.joeRegisterActivityIntent) })
        disposables.add(viewModel.callServiceLine.observeOn(AndroidSchedulers.mainThread()).subscribe { serviceLine.callServiceLine(this) })
        // A successful link reports RESULT_OK to whoever started this screen and then closes it.
        disposables.add(viewModel.success.observeOn(AndroidSchedulers.mainThread()).subscribe {
            setResult(Activity.RESULT_OK)
            finish()
        })
        // Errors from the link arrive as ordinary items and go to the common handler; the toast
        // lambda only runs if the stream itself fails.
        disposables.add(viewModel.showError.observeOn(AndroidSchedulers.mainThread()).subscribe({ mErrorHandler.handleCommonError(it, ErrorHandler.HANDLE_ALL, true) }, { mErrorHandler.dialogHelper.displayToast("Unhandled error!") }))

        mProgressHandler.setMode(DialogProgressHandler.Mode.SENDING)
        // 7 is the data-binding id of the loading property
        disposables.add(viewModel.observe(7, { viewModel.loading }, true).distinctUntilChanged().observeOn(AndroidSchedulers.mainThread()).subscribe { if (it == true) mProgressHandler.showProgress() else mProgressHandler.dismissProgress() })
    }

    override fun onDestroy() {
        // Disposing before super cuts the relay subscriptions, so late events from the view model
        // can no longer start activities or dialogs on a destroyed screen.
        disposables.dispose()
        super.onDestroy()
    }

    /**
     * Only an OK result with a non-null joeAuthCode extra starts the link; a cancel or a missing
     * extra leaves the screen unchanged.
     */
    @OnActivityResult(REQUEST_CODE_JOE_LOGIN)
    protected fun onJoeLoginCompleted(resultCode: Int, data: Intent?) {
        if (resultCode == Activity.RESULT_OK) {
            data?.getStringExtra("joeAuthCode")?.let { viewModel.onLoginSuccess(it) }
        }
    }

    companion object {
        private const val REQUEST_CODE_JOE_LOGIN = 99
    }
}
