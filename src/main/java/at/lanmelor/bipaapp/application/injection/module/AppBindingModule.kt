/*
 * Binds each business interface to its concrete repository or settings class in the app graph, so
 * callers depend only on the interfaces. Every binding is @Singleton, so all injection points in
 * the app and its activity subcomponents share one instance per implementation. The concrete
 * classes must be constructor-injectable, because @Binds creates nothing itself.
 */
package at.lanmelor.bipaapp.application.injection.module

import at.lanmelor.bipaapp.business.IAppSettings
import at.lanmelor.bipaapp.business.IDWRepository
import at.lanmelor.bipaapp.business.ILoyaltyCardManager
import at.lanmelor.bipaapp.business.INewsManager
import at.lanmelor.bipaapp.business.IShopManager
import at.lanmelor.bipaapp.business.IUserRepository
import at.lanmelor.bipaapp.business.IVoucherManager
import at.lanmelor.bipaapp.business.repositories.DWRepository
import at.lanmelor.bipaapp.business.repositories.LoyaltyCardRepository
import at.lanmelor.bipaapp.business.repositories.NewsRepository
import at.lanmelor.bipaapp.business.repositories.ShopRepository
import at.lanmelor.bipaapp.business.repositories.UserRepository
import at.lanmelor.bipaapp.business.repositories.VoucherRepository
import at.lanmelor.bipaapp.data.settings.AppSettings
import dagger.Binds
import dagger.Module
import javax.inject.Singleton

/**
 * The suppression is there because Dagger only reads these abstract methods and nothing calls
 * them.
 */
@Suppress("unused")
@Module
abstract class AppBindingModule {
    @Binds
    @Singleton
    abstract fun bindSettings(settings: AppSettings): IAppSettings

    @Binds
    @Singleton
    abstract fun bindUserRepository(repo: UserRepository): IUserRepository

    @Binds
    @Singleton
    abstract fun bindVoucherManager(repo: VoucherRepository): IVoucherManager

    @Binds
    @Singleton
    abstract fun bindDWRepository(repo: DWRepository): IDWRepository

    /**
     * AppComponent.newsManager exposes INewsManager too and returns this same singleton.
     */
    @Binds
    @Singleton
    abstract fun bindNewsManager(repo: NewsRepository): INewsManager

    @Binds
    @Singleton
    abstract fun bindShopManager(repo: ShopRepository): IShopManager

    @Binds
    @Singleton
    abstract fun bindLoyaltyCardManager(repo: LoyaltyCardRepository): ILoyaltyCardManager
}
