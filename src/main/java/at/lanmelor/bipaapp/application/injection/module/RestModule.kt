/*
 * Builds the networking parts of the app graph: a persistent cookie manager, the REST client that
 * shares it, and a Gson that can read and write threeten date types.
 */
package at.lanmelor.bipaapp.application.injection.module

import android.app.Application
import at.lanmelor.bipaapp.data.rest.dwinterface.DWRestClient_
import at.lanmelor.bipaapp.data.rest.dwinterface.IDWRestClient
import at.bluesource.commonservices.PersistentCookieStore
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import dagger.Module
import dagger.Provides
import java.net.CookieHandler
import java.net.CookieManager
import java.net.CookiePolicy
import javax.inject.Singleton
import org.aaronhe.threetengson.LocalDateConverter
import org.aaronhe.threetengson.LocalDateTimeConverter
import org.aaronhe.threetengson.OffsetDateTimeConverter
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import org.threeten.bp.OffsetDateTime

@Module
open class RestModule {

    @Provides
    @Singleton
    fun provideCookieManager(context: Application) = CookieManager(PersistentCookieStore(context), CookiePolicy.ACCEPT_ALL).apply {
        // As a side effect this installs the manager as the process-wide default CookieHandler, so
        // other java.net connections share the persistent store too; it happens only when the
        // singleton is first requested.
        CookieHandler.setDefault(this)
    }

    @Provides
    @Singleton
    fun provideDemandWareClient(context: Application, cookieManager: CookieManager): IDWRestClient = DWRestClient_.getInstance_(context).apply {
        // The bipa.shop.url system property can override the root URL; without it the fixed
        // default is used.
        this.setRootUrl(System.getProperty("bipa.shop.url", "https://www.shop.example/on/demandware.store/Sites-AT-Site/de_AT/"))
        this.setCookieManager(cookieManager)
    }

    @Provides
    fun providesGson(): Gson = GsonBuilder()
            .registerTypeAdapter(LocalDate::class.java, LocalDateConverter())
            .registerTypeAdapter(LocalDateTime::class.java, LocalDateTimeConverter())
            .registerTypeAdapter(OffsetDateTime::class.java, OffsetDateTimeConverter())
            .create()
}
