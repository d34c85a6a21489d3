/*
 * Turns string-resource ids into analytics names through ResourcesRepository and forwards the
 * result to AnalyticsTracker. Event names and parameter keys arrive as resource ids, and parameter
 * values pass through unchanged.
 */
package analytics

import android.util.SparseArray
import javax.inject.Inject
import resources.ResourcesRepository

/**
 * Analytics events and parameters named by string resources, handed to AnalyticsTracker with
 * their names resolved.
 */
class CalnovoAnalyticsRepository @Inject constructor(private val resourcesRepository: ResourcesRepository) {

    fun logCustomEvent(name: String) = AnalyticsTracker.trackEvent(name, hashMapOf())

    fun logEvent(eventRes: Int) = logCustomEvent(resourcesRepository.getString(eventRes))

    fun getAnalyticsValue(res: Int): String = resourcesRepository.getString(res)

    fun trackEvent(eventRes: Int, params: SparseArray<String>) {
        val named = HashMap<String, String>()
        for (i in 0 until params.size()) {
            // Each key in the SparseArray is a resource id that resolves to the parameter name. If
            // two ids resolve to the same string, the entry at the later index overwrites the
            // earlier one. An empty array sends the event with no parameters.
            named[resourcesRepository.getString(params.keyAt(i))] = params.valueAt(i)
        }
        AnalyticsTracker.trackEvent(resourcesRepository.getString(eventRes), named)
    }

    fun trackAddLibraryEvent(eventRes: Int, params: SparseArray<String>) = trackEvent(eventRes, params)
}
