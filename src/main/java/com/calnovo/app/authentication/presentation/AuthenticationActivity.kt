/*
 * Builds the welcome screen in code inside the layout's fragment container: a vertical column with
 * a label and a pair of buttons, either of which signs in. Injection runs before super.onCreate,
 * so both dependencies exist when the buttons are wired.
 */
package com.calnovo.app.authentication.presentation

import android.os.Bundle
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import app.binding.AuthLabelBinding
import app.binding.AuthenticationActivityBinding
import app.binding.FacebookButtonBinding
import com.audiencemedia.app1095.R
import com.calnovo.app.di.injectMembers
import javax.inject.Inject
import signin.SignInClient
import user.UserManager

/** The welcome screen: signing in keeps the user's email and answers RESULT_OK to the caller. */
class AuthenticationActivity : AppCompatActivity() {

    @Inject
    lateinit var userManager: UserManager

    @Inject
    lateinit var signInClient: SignInClient

    override fun onCreate(savedInstanceState: Bundle?) {
        injectMembers()
        super.onCreate(savedInstanceState)
        val binding = AuthenticationActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // A plain column is created and added first. Both bindings are then inflated with
        // attachToParent true, so they stack in order inside it.
        val content = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        binding.fragmentContainer.addView(content)
        AuthLabelBinding.inflate(layoutInflater, content, true).labelText.setText(R.string.welcome_label)
        FacebookButtonBinding.inflate(layoutInflater, content, true).apply {
            authButton.setText(R.string.sign_in_button)
            authButton.setOnClickListener { signIn() }
            facebookLoginButton.setOnClickListener { signIn() }
        }
    }

    private fun signIn() {
        // The email is stored before the result is set and the screen finishes, so the caller sees
        // RESULT_OK only after the email is saved.
        userManager.setUserEmail(signInClient.signIn())
        setResult(RESULT_OK)
        finish()
    }
}
