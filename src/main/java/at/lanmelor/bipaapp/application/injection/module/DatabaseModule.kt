/*
 * Gives the app graph its IRepository, fetched on each request from
 * DatabaseRepository_.getInstance_ with the Application as context.
 */
package at.lanmelor.bipaapp.application.injection.module

import android.app.Application
import at.lanmelor.bipaapp.data.IRepository
import at.lanmelor.bipaapp.data.database.DatabaseRepository_
import dagger.Module
import dagger.Provides

@Module
open class DatabaseModule(application: Application) {
    @Provides
    fun provideRepository(context: Application): IRepository = DatabaseRepository_.getInstance_(context)
}
