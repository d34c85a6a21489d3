/*
 * Passes the newsstand id straight through from UserManager; nothing is cached, so each call reads
 * it anew.
 */
package repository

import javax.inject.Inject
import user.UserManager

/** The newsstand the app shows: the one the user manager keeps. */
class NewsstandsRepository @Inject constructor(private val userManager: UserManager) {

    fun getCurrentNewsstandId(): Int = userManager.getNewsstandId()
}
