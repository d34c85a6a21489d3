/*
 * Launches one activity under Robolectric for a host process and records what it shows. It builds
 * the intent from system properties, drives the activity to resumed and leaves time for loading.
 * It then draws the window's decor view into a PNG and walks the view tree for visible texts. The
 * texts go to a file and to standard output, one per line, in depth-first order.
 */
package start

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/**
 * The host's part of starting the app: launches the activity named by -Dactivity (HomeActivity by
 * default) with the extras of -Dextras ("KEY=int:5,TAB=id:menu_read,OTHER=text,FLAG=bool:true"), brings it to
 * resumed, lets it load, and writes target/start.png and the texts it shows to target/start.txt.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    @Test
    fun start() {
        // The activity is given by its fully qualified class name, and an unknown name makes
        // Class.forName throw.
        val name = System.getProperty("activity") ?: "com.calnovo.app.home.presentation.view.activity.HomeActivity"
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(name) as Class<Activity>
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        val intent = Intent(context, type)
        // Entries without an equals sign are dropped, and splitting at the first one only lets a
        // value contain further equals signs.
        System.getProperty("extras")?.split(',')?.filter { it.contains('=') }?.forEach { extra ->
            val (key, value) = extra.split('=', limit = 2)
            // The prefix picks the extra's type, and anything else is stored as a plain string
            // with any prefix kept. For example, int:5 stores the Int 5 and id:menu_read stores
            // that resource id.
            when {
                value.startsWith("int:") -> intent.putExtra(key, value.removePrefix("int:").toInt())
                value.startsWith("long:") -> intent.putExtra(key, value.removePrefix("long:").toLong())
                value.startsWith("bool:") -> intent.putExtra(key, value.removePrefix("bool:").toBoolean())
                // getIdentifier returns 0 when no id resource has that name, so a wrong name
                // becomes an extra of 0.
                value.startsWith("id:") -> intent.putExtra(key, context.resources.getIdentifier(value.removePrefix("id:"), "id", context.packageName))
                else -> intent.putExtra(key, value)
            }
        }
        val activity = Robolectric.buildActivity(type, intent).setup().get()
        // Twenty rounds of idling the main looper with 100 ms sleeps give about two seconds for
        // background loads to post their results before capture.
        repeat(20) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(100)
        }
        val root = activity.window.decorView
        // Bitmap.createBitmap throws on a zero size, so an unmeasured view still gets a 1 by 1
        // bitmap.
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File("target").mkdirs()
        File("target/start.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        val texts = mutableListOf<String>()
        fun collect(view: View) {
            // A view that is not shown ends the walk for its whole subtree, so hidden children are
            // never collected.
            if (!view.isShown) return
            if (view is TextView && view.text.isNotBlank()) texts += view.text.toString()
            if (view is ViewGroup) (0 until view.childCount).forEach { collect(view.getChildAt(it)) }
        }
        collect(root)
        File("target/start.txt").writeText(texts.joinToString("\n"))
        println("Started ${activity.javaClass.name}; screen in target/start.png, texts in target/start.txt:\n" + texts.joinToString("\n"))
    }
}
