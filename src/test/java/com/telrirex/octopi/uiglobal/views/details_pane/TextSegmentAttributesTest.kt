package com.telrirex.octopi.uiglobal.views.details_pane

import android.view.ContextThemeWrapper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import com.telrirex.octopi.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The segments read their texts and images from the TextSegment styleable attributes. */
@RunWith(RobolectricTestRunner::class)
class TextSegmentAttributesTest {

    @Test
    fun readsStyleableAttributes() {
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
        val attrs = Robolectric.buildAttributeSet()
            .addAttribute(R.attr.leftText, "Owner")
            .addAttribute(R.attr.rightText, "Anna")
            .addAttribute(R.attr.leftImageSrc, "@drawable/ic_calendar_due")
            .addAttribute(R.attr.leftImageSize, "20px")
            .build()
        val segment = ExpandableTextSegment(context, attrs)

        assertEquals("Owner", segment.findViewById<TextView>(R.id.left_text).text.toString())
        assertEquals("Anna", segment.findViewById<TextView>(R.id.right_text).text.toString())
        val leftImage = segment.findViewById<ImageView>(R.id.left_image)
        assertEquals(View.VISIBLE, leftImage.visibility)
        assertEquals(20, leftImage.layoutParams.width)
        // No right image was given, so it is hidden, and the header stays above the content.
        assertEquals(View.GONE, segment.findViewById<ImageView>(R.id.right_image).visibility)
        assertEquals(segment.findViewById<View>(R.id.header), segment.findViewById<View>(R.id.left_layout).parent.parent)
    }
}
