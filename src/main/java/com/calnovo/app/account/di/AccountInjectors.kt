/*
 * Declares the account screens' inject methods as small interfaces that the activity, fragment and
 * view components in ScreenComponents extend. The modules let those components hand out the bound
 * Fragment or View as a narrower contract. Injection.kt picks an inject method by the target's
 * exact class, so a screen must be listed here to be filled at all.
 */
package com.calnovo.app.account.di

import android.view.View
import androidx.fragment.app.Fragment
import com.calnovo.app.authentication.presentation.AuthenticationActivity
import com.calnovo.app.library.presentation.presenter.LibraryView
import com.calnovo.app.library.presentation.view.fragment.LibraryFragment
import com.calnovo.app.profile.main.presentation.view.ProfileFragment
import com.calnovo.app.profile.preferences.download.presentation.DownloadPreferencesFragment
import com.calnovo.app.profile.preferences.libraryandstorage.presentation.LibraryPreferencesFragment
import com.calnovo.app.profile.preferences.libraryandstorage.sync_library.presentation.ProgressButton
import com.calnovo.app.profile.preferences.libraryandstorage.sync_library.presentation.ProgressButtonView
import com.calnovo.app.profile.preferences.libraryandstorage.sync_library.presentation.SyncLibraryFragment
import com.calnovo.app.profile.preferences.libraryandstorage.sync_library.presentation.SyncLibraryView
import com.calnovo.app.profile.preferences.main.presentation.PreferencesFragment
import com.calnovo.app.profile.preferences.reader.presentation.ReaderPreferencesFragment
import dagger.Module
import dagger.Provides

/** Joins ActivityComponent. */
interface AccountActivityInjector {
    fun inject(activity: AuthenticationActivity)
}

/** Joins FragmentComponent, with AccountFragmentModule. */
interface AccountFragmentInjector {
    fun inject(fragment: LibraryFragment)
    fun inject(fragment: ProfileFragment)
    fun inject(fragment: PreferencesFragment)
    fun inject(fragment: DownloadPreferencesFragment)
    fun inject(fragment: LibraryPreferencesFragment)
    fun inject(fragment: ReaderPreferencesFragment)
    fun inject(fragment: SyncLibraryFragment)
}

/** Joins ViewComponent, with AccountViewModule. */
interface AccountViewInjector {
    fun inject(button: ProgressButton)
}

@Module
object AccountFragmentModule {
    /**
     * The cast runs only when something being injected asks for a LibraryView. It throws
     * ClassCastException unless the bound fragment implements that interface.
     */
    @Provides
    fun libraryView(fragment: Fragment): LibraryView = fragment as LibraryView

    /**
     * The same rule applies: wherever a SyncLibraryView is requested, the bound fragment must
     * implement it.
     */
    @Provides
    fun syncLibraryView(fragment: Fragment): SyncLibraryView = fragment as SyncLibraryView
}

@Module
object AccountViewModule {
    /**
     * Returns the bound view as ProgressButtonView; any other view fails the cast with
     * ClassCastException.
     */
    @Provides
    fun progressButtonView(view: View): ProgressButtonView = view as ProgressButtonView
}
