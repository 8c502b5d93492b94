package app.ui.binding

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import org.robolectric.RuntimeEnvironment
import com.telrirex.octopi.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File
import java.lang.reflect.Modifier

/**
 * Every view binding that the build holds inflates its own layout through its own inflate: the
 * layout has each view that bind looks up, of the type it is cast to, under a root of the type
 * bind expects.
 */
@RunWith(RobolectricTestRunner::class)
class BindingLayoutsTest {

    @Test
    fun everyBindingInflatesItsLayout() {
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
        val inflater = LayoutInflater.from(context)
        val files = javaClass.classLoader!!.getResources("app/ui/binding").toList()
            .flatMap { File(it.toURI()).listFiles()!!.toList() }
        val leftOut = File("build/excluded.txt").readLines().map { it.substringBeforeLast('.') }.toSet()
        val failures = mutableListOf<String>()
        var inflated = 0
        for (file in files.distinctBy { it.name }.sortedBy { it.name }) {
            if (!file.name.endsWith("Binding.class") && !Regex("Binding\\d+\\.class").containsMatchIn(file.name)) continue
            val type = Class.forName("app.ui.binding." + file.name.removeSuffix(".class"))
            val inflate = type.methods.firstOrNull {
                it.name == "inflate" && Modifier.isStatic(it.modifiers) && it.parameterTypes.contentEquals(
                    arrayOf(LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType))
            } ?: continue
            try {
                val parent = FrameLayout(context)
                val binding = inflate.invoke(null, inflater, parent, true)
                val getRoot = type.methods.firstOrNull { it.name == "getRoot" || it.name == "getRootView" }
                if (getRoot != null) {
                    assertEquals(type.simpleName, parent, (getRoot.invoke(binding) as View).parent)
                }
                inflated++
            } catch (e: Throwable) {
                val cause = generateSequence(e) { it.cause }.last()
                // A view class that the build still leaves out (build/excluded.txt) can't be
                // inflated yet; every other failure counts.
                if (cause !is ClassNotFoundException || cause.message?.replace('.', '/') !in leftOut) {
                    failures += type.simpleName + ": " + cause
                }
            }
        }
        assertTrue(failures.joinToString("\n"), failures.isEmpty())
        assertTrue("no binding was inflated", inflated > 0)
    }
}
