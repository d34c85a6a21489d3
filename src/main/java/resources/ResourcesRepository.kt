/*
 * Resolves string and integer resources through the Application context, so callers need no
 * Context; an unknown id throws Resources.NotFoundException.
 */
package resources

import android.app.Application
import javax.inject.Inject

class ResourcesRepository @Inject constructor(private val application: Application) {
    fun getString(resId: Int): String = application.getString(resId)

    fun getInt(resId: Int): Int = application.resources.getInteger(resId)
}
