package launcher

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Looper
import android.widget.TextView
import app.sync.StandIn
import com.telrirex.octopi.R
import com.telrirex.octopi.ui.login.WelcomeActivity
import org.robolectric.RuntimeEnvironment
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.io.FileOutputStream

/**
 * Starts the app the way Android's launcher does, with Robolectric as the phone: the manifest's
 * launcher activity first, then each activity that the app starts in turn, and writes a PNG of
 * every screen it reaches to target/screens/. It also does the user's and the browser's part of
 * the sign-in: it types the stand-in server (stubs/server) into the welcome screen's environment
 * field, taps its login button, and answers the authorize page that the
 * app opens with the redirect that the sign-in page sends, so the app signs in against the stand-in
 * and reaches the main screen. Run it with the README's start command; the
 * test run leaves it out.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppLauncher {
    @Test
    fun launch() {
        val server = StandIn.start()

        val app = RuntimeEnvironment.getApplication()
        var intent: Intent? = app.packageManager.getLaunchIntentForPackage(app.packageName)
        val dir = File("target/screens").apply { mkdirs() }
        var n = 0
        while (intent != null && n < 10) {
            val link = intent.data
            if (intent.component == null && link != null && link.path == "/oauth2/authorize") {
                // The sign-in page: the user signs in there and it redirects to the app.
                intent = Intent(Intent.ACTION_VIEW, Uri.parse("octopi://oauth-callback?code=launcher&state=${link.getQueryParameter("state")}"))
            }
            val name = intent.component?.className ?: app.packageManager.resolveActivity(intent, 0)!!.activityInfo.name
            val cls = Class.forName(name).asSubclass(Activity::class.java)
            val activity = Robolectric.buildActivity(cls, intent).setup().get()
            n++
            intent = waitForNext(activity)
            if (intent == null && activity is WelcomeActivity) {
                // The welcome screen's environment field names the server; then its login button.
                activity.findViewById<TextView>(R.id.auto_complete_input).text = "http://127.0.0.1:${server.port()}/"
                activity.findViewById<TextView>(R.id.text_label).performClick()
                intent = waitForNext(activity)
            }
            val root = activity.window.decorView
            if (root.width > 0 && root.height > 0) {
                val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
                root.draw(Canvas(bitmap))
                val file = File(dir, "%02d-%s.png".format(n, cls.simpleName))
                FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
                println("screen: $file")
            }
        }
        server.stop()
    }

    /** Idles the main looper, for the server's answers too, until the app starts another screen (10 s at most). */
    private fun waitForNext(activity: Activity): Intent? {
        val app = RuntimeEnvironment.getApplication()
        val deadline = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            val next = shadowOf(activity).nextStartedActivity ?: shadowOf(app).nextStartedActivity
            if (next != null) return next
            Thread.sleep(50)
        }
        return null
    }
}
