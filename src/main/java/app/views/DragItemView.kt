package app.views

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.view.View
import com.woxthebox.draglistview.DragItem

/** The floating copy of a dragged list row: it shows a snapshot of the pressed row. */
class DragItemView(context: Context, layoutId: Int) : DragItem(context, layoutId) {
    override fun onBindDragView(clickedView: View, dragView: View) {
        if (clickedView.width == 0 || clickedView.height == 0) return
        val bitmap = Bitmap.createBitmap(clickedView.width, clickedView.height, Bitmap.Config.ARGB_8888)
        clickedView.draw(Canvas(bitmap))
        dragView.background = BitmapDrawable(clickedView.resources, bitmap)
    }
}
