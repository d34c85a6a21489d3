package com.calnovo.app.issue

import analytics.AnalyticsTracker
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.audiencemedia.app1095.R
import java.util.concurrent.CopyOnWriteArrayList
import org.robolectric.Shadows.shadowOf

/** Runs the main looper until done() holds, for up to 5 s. */
fun waitUntil(done: () -> Boolean) {
    repeat(100) {
        shadowOf(Looper.getMainLooper()).idle()
        if (done()) return
        Thread.sleep(50)
    }
    throw AssertionError("timed out")
}

/** Lays the list out in a 480 px wide box of the given height and gives the names it shows. */
fun RecyclerView.shownNames(height: Int = 5000): List<String> {
    measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY))
    layout(0, 0, 480, height)
    return (0 until childCount).mapNotNull { getChildAt(it).findViewById<TextView>(R.id.issue_name)?.text?.toString() }
}

/** The analytics events sent while it is registered; onEach sees each as it comes. */
class EventRecorder(private val onEach: (String) -> Unit = {}) : AnalyticsTracker.Tracker {
    val events = CopyOnWriteArrayList<Pair<String, Map<String, String>>>()

    override fun onEvent(eventName: String, params: Map<String, String>) {
        onEach(eventName)
        events += eventName to HashMap(params)
    }

    override fun onScreenView(section: String, screenName: String, params: Map<String, String>) = Unit

    fun named(name: String) = events.filter { it.first == name }.map { it.second }
}
