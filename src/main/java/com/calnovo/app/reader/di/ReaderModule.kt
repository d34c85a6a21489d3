/*
 * Dagger bindings for the reader. The initialization repository is bound from its implementation
 * with singleton scope. The configuration repository is built by hand from the app configuration,
 * the application's content resolver, shared preferences and the SDK repository.
 */
package com.calnovo.app.reader.di

import android.app.Application
import android.content.SharedPreferences
import com.calnovo.app.reader.data.CalnovoReaderInitializationRepositoryImpl
import com.calnovo.app.reader.data.ReaderConfigurationRepositoryImpl
import configuration.AppConfiguration
import dagger.Binds
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import sdk.CalnovoReaderInitializationRepository
import sdk.CalnovoSdkRepository
import sdk.ReaderConfigurationRepository

/**
 * The reader set-up. One initialization repository for the app, so the trackers added to its
 * configuration builder are there when the reader is initialized.
 */
@Module
interface ReaderModule {
    @Binds
    @Singleton
    fun bindReaderInitialization(repository: CalnovoReaderInitializationRepositoryImpl): CalnovoReaderInitializationRepository

    /**
     * This provider has no scope, so Dagger builds a new ReaderConfigurationRepositoryImpl for
     * each injection.
     */
    companion object {
        /** ReaderConfigurationRepositoryImpl has no @Inject constructor. */
        @Provides
        fun provideReaderConfiguration(
            configuration: AppConfiguration,
            application: Application,
            sharedPreferences: SharedPreferences,
            calnovoSdkRepository: CalnovoSdkRepository
        ): ReaderConfigurationRepository =
            ReaderConfigurationRepositoryImpl(configuration, application.contentResolver, sharedPreferences, calnovoSdkRepository)
    }
}
