/*
 * The root dependency graph, built once from the Application, which it binds so modules can use
 * it. It fills CalnovoApplication and hands out factories for the per-screen subcomponents, which
 * can also draw on this graph's singletons.
 */
package com.calnovo.app.di

import android.app.Application
import com.calnovo.app.CalnovoApplication
import com.calnovo.app.reader.di.ReaderModule
import dagger.BindsInstance
import dagger.Component
import javax.inject.Singleton

@Singleton
@Component(modules = [ApplicationModule::class, ReaderModule::class])
interface ApplicationComponent {
    fun inject(application: CalnovoApplication)

    fun activityComponent(): ActivityComponent.Factory

    fun fragmentComponent(): FragmentComponent.Factory

    fun viewComponent(): ViewComponent.Factory

    @Component.Factory
    interface Factory {
        fun create(@BindsInstance application: Application): ApplicationComponent
    }
}
