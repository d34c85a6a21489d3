package com.calnovo.app.profile.preferences.main.presentation

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.calnovo.app.di.injectMembers
import javax.inject.Provider

/**
 * Hosts a Compose preference screen. The screen's viewModel() finds this fragment as its owner,
 * whose default factory builds the model through Dagger.
 */
abstract class PreferenceScreenFragment<VM : ViewModel>(private val screen: @Composable () -> Unit) : Fragment() {

    abstract var viewModelProvider: Provider<VM>

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = viewModelProvider.get() as T
        }

    override fun onAttach(context: Context) {
        injectMembers()
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(inflater.context).apply { setContent(screen) }
}
