/*
 * Sends analytics calls to every Tracker registered when the call is made. Delivery is
 * synchronous, in registration order, and the same params map instance goes to each tracker.
 */
package analytics

/**
 * Hands each event and screen view to the trackers registered with it.
 */
object AnalyticsTracker {

    interface Tracker {
        fun onEvent(eventName: String, params: Map<String, String>)
        fun onScreenView(section: String, screenName: String, params: Map<String, String>)
    }

    private val trackers = mutableListOf<Tracker>()

    fun register(tracker: Tracker) {
        // Membership is tested with equals, so registering an equal tracker a second time is
        // ignored and it never gets an event twice.
        if (tracker !in trackers) trackers += tracker
    }

    fun unregister(tracker: Tracker) {
        trackers -= tracker
    }

    fun trackEvent(eventName: String, params: HashMap<String, String>) = trackers.forEach { it.onEvent(eventName, params) }

    /**
     * The default argument makes a new empty map on each call, so trackers never share one params
     * map between screen views.
     */
    fun trackScreen(section: String, screenName: String, params: HashMap<String, String> = hashMapOf()) =
        trackers.forEach { it.onScreenView(section, screenName, params) }
}
