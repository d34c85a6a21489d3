package com.calnovo.app.profile.preferences.libraryandstorage.sync_library.presentation

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.audiencemedia.app1095.R
import com.calnovo.app.di.injectMembers
import com.calnovo.app.library.domain.LibraryInteractor
import com.calnovo.core.presentation.coroutine.CoroutineDispatchers
import java.io.IOException
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** Library sync: the sync button, help, and a way to the library. */
class SyncLibraryFragment : Fragment(), SyncLibraryView, SyncListener {

    @Inject
    lateinit var presenter: SyncLibraryPresenter

    @Inject
    lateinit var libraryInteractor: LibraryInteractor

    @Inject
    lateinit var coroutineDispatchers: CoroutineDispatchers

    private var progressButton: ProgressButton? = null
    private var message: TextView? = null

    override fun onAttach(context: Context) {
        injectMembers()
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_sync_library, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        message = view.findViewById(R.id.sync_message)
        progressButton = view.findViewById<ProgressButton>(R.id.sync_button)!!.apply { setSyncListener(this@SyncLibraryFragment) }
        view.findViewById<View>(R.id.sync_help)!!.setOnClickListener { presenter.goToFaqsAndHelp() }
        view.findViewById<View>(R.id.sync_go_to_library)!!.setOnClickListener { presenter.goToLibrary() }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        progressButton = null
        message = null
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.onDestroy()
    }

    override fun onSyncStarted() {
        message?.isVisible = false
        presenter.startLibrarySync()
    }

    /** Fetches the user's entitlements into the library, then puts the button back. */
    override fun launchSyncService() {
        viewLifecycleOwner.lifecycleScope.launch {
            try {
                withContext(coroutineDispatchers.io) { libraryInteractor.sync() }
                progressButton?.setDefaultState()
            } catch (e: IOException) {
                onNetworkError()
            }
        }
    }

    override fun onNetworkError() {
        message?.apply {
            setText(R.string.network_error)
            isVisible = true
        }
        progressButton?.setDefaultState()
    }
}
