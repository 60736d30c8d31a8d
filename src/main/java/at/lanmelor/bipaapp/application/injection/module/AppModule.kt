/*
 * Supplies application-wide Android objects to the root graph from the BipaApplication instance
 * given when the component is built.
 */
package at.lanmelor.bipaapp.application.injection.module

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import android.util.Log
import at.lanmelor.bipaapp.application.BipaApplication
import at.bluesource.commonservices.ILogger
import at.bluesource.commonservices.Logger
import com.google.firebase.analytics.FirebaseAnalytics
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

/**
 * This module provides a collection of objects to be used
 * application-wide.
 */
@Module
class AppModule(private val app: BipaApplication) {

    /**
     * Opened once when the module is built, from a file named after the package name plus
     * _preferences; every request gets this same object even though its provider is unscoped.
     */
    private val prefs = app.getSharedPreferences(app.packageName + "_preferences", Context.MODE_PRIVATE)

    @Provides
    @Singleton
    fun provideApplicationContext(): Application = app

    @Provides
    fun provideAppPreferences(): SharedPreferences = prefs

    @Provides
    fun provideFirebase(context: Application): FirebaseAnalytics = FirebaseAnalytics.getInstance(context)

    @Provides
    @Singleton
    fun provideLogger(): ILogger = Logger().apply {
        // The one shared logger is set to Log.ERROR.
        this.setLogLevel(Log.ERROR)
    }

}
