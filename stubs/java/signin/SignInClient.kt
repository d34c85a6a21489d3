// Stand-in for the account sign-in service behind the welcome screen (the newsstand's own sign-in
// and Facebook login): every sign-in succeeds with the stand-in's one account.
package signin

import javax.inject.Inject

class SignInClient @Inject constructor() {

    /** The signed-in account's email. */
    fun signIn(): String = ACCOUNT_EMAIL

    private companion object {
        const val ACCOUNT_EMAIL = "reader@example.com"
    }
}
