/*
 * Provides the app's private shared preferences file. With no scope it is fetched on every
 * request, and the framework returns the same instance for a given name.
 */
package com.calnovo.app.di

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import dagger.Module
import dagger.Provides

@Module
object ApplicationModule {
    @Provides
    fun sharedPreferences(application: Application): SharedPreferences =
        application.getSharedPreferences("calnovo_app", Context.MODE_PRIVATE)
}
