/*
 * Supplies screen-bound objects to ActivityComponent from an activity or a fragment passed in at
 * construction. Every Activity-typed binding resolves to the fragment's host when a fragment was
 * given, and to the stored activity otherwise. The other providers build on those bindings: the
 * dialog helpers, AppCenter, the payment service and the menu controller. None of its providers is
 * scoped, so Dagger runs them again for each injection request.
 */
package at.lanmelor.bipaapp.application.injection.module

import android.app.Activity
import android.app.Application
import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import at.lanmelor.bipaapp.R
import at.lanmelor.bipaapp.application.injection.annotations.ActivityContext
import at.lanmelor.bipaapp.presentation.components.AlertDialogHelper
import at.lanmelor.bipaapp.presentation.components.AlertDialogHelper_
import at.lanmelor.bipaapp.presentation.components.AppDialogHelper
import at.lanmelor.bipaapp.presentation.components.AppDialogHelper_
import at.lanmelor.bipaapp.presentation.components.IMenuController
import at.lanmelor.bipaapp.tracking.AppCenter
import at.bluesource.bluecode_sdk.BlueCodeService
import at.bluesource.bluecode_sdk.IBlueCodeService
import at.bluesource.commonservices.ILogger
import dagger.Module
import dagger.Provides

@Module
open class ActivityModule private constructor(
        private val activity: FragmentActivity?,
        private val fragment: Fragment?
) {
    constructor(activity: FragmentActivity) : this(activity, null)
    /**
     * Reads fragment.activity at construction, so building the module before the fragment is
     * attached stores null; the providers below look the host up again through the fragment.
     */
    constructor(fragment: Fragment) : this(fragment.activity, fragment)

    @Provides
    @ActivityContext
    fun provideContext(): Context = this.fragment?.context ?: this.activity!!

    @Provides
    fun provideActivity(): Activity = (this.fragment?.activity ?: this.activity)!!

    @Provides
    fun provideFragmentActivity(): FragmentActivity = (this.fragment?.activity ?: this.activity)!!

    // Assumes every host activity is an AppCompatActivity
    @Provides
    fun provideAppCompatActivity(activity: Activity): AppCompatActivity = (activity as AppCompatActivity)

    @Provides
    fun provideAlertDialogHelper(context: Application, logger: ILogger): AlertDialogHelper = AlertDialogHelper_.getInstance_(context).apply {
        this.setContext(context)
        this.setLogger(logger)
    }

    @Provides
    fun provideAppDialogHelper(context: FragmentActivity, logger: ILogger): AppDialogHelper = AppDialogHelper_.getInstance_(context).apply {
        this.setContext(context)
        this.setLogger(logger)
    }

    // May be null if we are in an activity that does not have a menu
    @Provides
    fun provideMenuController(activity: Activity) = activity as? IMenuController

    @Provides
    fun provideAppCenter(context: AppCompatActivity, logger: ILogger) = AppCenter(context, logger)

    @Provides
    fun provideBluecodeService(context: Activity): IBlueCodeService {
        // The retailer id is read from the activity's string resources.
        val retailerId = context.getString(R.string.bluecode_retailer_id)

        return BlueCodeService(context, retailerId)
    }
}
