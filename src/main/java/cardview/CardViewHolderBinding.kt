package cardview

import android.util.SparseIntArray
import com.telrirex.octopi.PPApplication
import com.telrirex.octopi.R

/**
 * The card label colour table: label id n maps to entry n of the label colour array.
 */
object CardViewHolderBinding {

    @JvmStatic
    fun labelColors(): SparseIntArray {
        val colors = SparseIntArray()
        val typedArray = PPApplication.getApp().resources.obtainTypedArray(R.array.label_colors)
        for (index in 0 until typedArray.length()) {
            colors.put(index, typedArray.getColor(index, 0))
        }
        typedArray.recycle()
        return colors
    }
}
