package com.calnovo.app.di

import android.app.Application
import com.calnovo.app.CalnovoApplication
import dagger.BindsInstance
import dagger.Component
import javax.inject.Singleton

@Singleton
@Component(modules = [ApplicationModule::class])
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
