package app.ui.binding

import android.util.SparseIntArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.telrirex.octopi.PPApplication
import com.telrirex.octopi.R

/**
 * A card row of a list: the card layout (label band, title, details, tags and dates) put into the
 * holder's frame, and the board label colours, keyed by label id (the index in label_colors).
 */
object CardViewHolderBinding {

    @JvmStatic
    val labelColors: SparseIntArray by lazy {
        val colors = SparseIntArray()
        val typedArray = PPApplication.getApp().resources.obtainTypedArray(R.array.label_colors)
        for (i in 0 until typedArray.length()) {
            colors.put(i, typedArray.getColor(i, 0))
        }
        typedArray.recycle()
        colors
    }

    class ViewHolder(frame: View) : RecyclerView.ViewHolder(frame) {
        init {
            LayoutInflater.from(frame.context).inflate(R.layout.card_view_holder, frame as ViewGroup, true)
        }

        val labelView: View = frame.findViewById<View>(R.id.card_label).also { it.background = it.background.mutate() }
        val title: TextView = frame.findViewById(R.id.card_title)
        val details: TextView = frame.findViewById(R.id.card_details)
        val tags: TextView = frame.findViewById(R.id.card_tags)
        val dates: TextView = frame.findViewById(R.id.card_dates)

        /** Calls the listener with the row's view and its position when the row is tapped. */
        fun setOnCardClickListener(listener: (View, Int) -> Unit) {
            itemView.setOnClickListener { listener(it, bindingAdapterPosition) }
        }
    }
}
