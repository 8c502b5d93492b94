package utils

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.drawable.Drawable
import android.text.TextPaint
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.drawable.DrawableCompat
import com.telrirex.octopi.PPApplication

/**
 * Reads the app's resources (strings, colours, dimensions, drawables) through the application
 * context, for code that holds no context of its own.
 */
object ResourceUtils {

    private val context get() = PPApplication.getApp()

    @JvmStatic
    fun getString(stringRes: Int): String = context.getString(stringRes)

    @JvmStatic
    fun getFormattedString(stringRes: Int, vararg args: Any?): String = context.getString(stringRes, *args)

    @JvmStatic
    fun getFormattedString(format: String, vararg args: Any?): String = format(format, *args)

    @JvmStatic
    fun format(format: String, vararg args: Any?): String = String.format(format, *args)

    @JvmStatic
    fun getColor(colorRes: Int): Int = ContextCompat.getColor(context, colorRes)

    @JvmStatic
    fun getDimension(dimenRes: Int): Float = context.resources.getDimension(dimenRes)

    @JvmStatic
    fun getDimensionPixelSize(dimenRes: Int): Int = context.resources.getDimensionPixelSize(dimenRes)

    @JvmStatic
    fun getDimenPx(dimenRes: Int): Int = getDimensionPixelSize(dimenRes)

    @JvmStatic
    fun getDrawable(drawableRes: Int): Drawable? = ContextCompat.getDrawable(context, drawableRes)

    @JvmStatic
    fun get(drawableRes: Int): Drawable? = getDrawable(drawableRes)

    /** The drawable drawn into a size x size bitmap, tinted with the colour when one is given. */
    @JvmStatic
    @JvmOverloads
    fun getIcon(drawableRes: Int, size: Number, color: Int? = null): Bitmap {
        val px = size.toInt().coerceAtLeast(1)
        val bitmap = Bitmap.createBitmap(px, px, Bitmap.Config.ARGB_8888)
        val drawable = getDrawable(drawableRes)?.mutate() ?: return bitmap
        val wrapped = DrawableCompat.wrap(drawable)
        if (color != null) DrawableCompat.setTint(wrapped, color)
        wrapped.setBounds(0, 0, px, px)
        wrapped.draw(Canvas(bitmap))
        return bitmap
    }

    @JvmStatic
    fun getBitmap(drawableRes: Int, size: Number, color: Int): Bitmap = getIcon(drawableRes, size, color)

    /** The icon turned by the given degrees around its centre. */
    @JvmStatic
    fun getRotatedIcon(drawableRes: Int, size: Number, color: Int, degrees: Float): Bitmap {
        val icon = getIcon(drawableRes, size, color)
        val matrix = Matrix().apply { postRotate(degrees, icon.width / 2f, icon.height / 2f) }
        return Bitmap.createBitmap(icon, 0, 0, icon.width, icon.height, matrix, true)
    }

    /** An anti-aliased paint with the text size, colour and font of the given resources. */
    @JvmStatic
    fun createTextPaint(textSizeRes: Int, colorRes: Int, fontRes: Int): TextPaint =
        TextPaint(TextPaint.ANTI_ALIAS_FLAG).apply {
            textSize = getDimension(textSizeRes)
            color = getColor(colorRes)
            typeface = ResourcesCompat.getFont(context, fontRes)
        }
}
