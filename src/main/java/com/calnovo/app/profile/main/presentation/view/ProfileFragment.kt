package com.calnovo.app.profile.main.presentation.view

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.fragment.app.Fragment
import com.audiencemedia.app1095.R
import com.calnovo.app.di.injectMembers
import com.calnovo.app.profile.main.navigator.ProfileNavigator
import com.calnovo.app.profile.main.presentation.components.ProfileItemRow
import com.calnovo.app.purchases.summary.presentation.PaymentSummaryActivity
import javax.inject.Inject
import user.UserManager

/** The profile tab: preferences, payment info, and sign in or sign out. */
class ProfileFragment : Fragment() {

    @Inject
    lateinit var userManager: UserManager

    @Inject
    lateinit var profileNavigator: ProfileNavigator

    private val signedIn = mutableStateOf(false)

    override fun onAttach(context: Context) {
        injectMembers()
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(inflater.context).apply {
            setContent {
                Column {
                    ProfileItemRow(caption = stringResource(R.string.profile_preferences), onClick = profileNavigator::navigateToPreferences)
                    ProfileItemRow(caption = stringResource(R.string.payment_info_title), onClick = {
                        startActivity(PaymentSummaryActivity.getCallingIntent(requireContext(), SOURCE_SCREEN))
                    })
                    if (signedIn.value) {
                        ProfileItemRow(caption = stringResource(R.string.profile_sign_out), onClick = ::signOut)
                    } else {
                        ProfileItemRow(caption = stringResource(R.string.sign_in_button), onClick = { profileNavigator.navigateToWelcome() })
                    }
                }
            }
        }

    /** Also picks up a sign-in made on the welcome screen. */
    override fun onResume() {
        super.onResume()
        signedIn.value = userManager.isUserLogged()
    }

    private fun signOut() {
        userManager.setUserEmail(null)
        signedIn.value = false
    }

    private companion object {
        const val SOURCE_SCREEN = "profile"
    }
}
