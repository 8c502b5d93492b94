/*
 * A list row with left and right texts, second-line texts, three images and a switch. Construction
 * runs readAttributes from init, which reads the TextSegment styleable values and adds the view
 * returned by inflateContent. It then looks up each child by id and applies sizes, tints, texts
 * and images through the public setters. The value -1 marks a resource, size or colour as not
 * given. Text setters hide their view when the text is null or empty, and image-resource setters
 * hide theirs for -1, so visibility follows content unless a visibility setter overrides it.
 */
package com.telrirex.octopi.uiglobal.views.details_pane

import android.content.Context
import android.content.res.ColorStateList
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.SwitchCompat

import com.telrirex.octopi.R

open class TextSegment @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0): FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Assigned only in readAttributes, which init calls, so they are set before any outside caller
     * can reach a setter.
     */
    private lateinit var leftTextView: TextView
    private lateinit var leftSecondLineText: TextView
    private lateinit var rightTextView: TextView
    private lateinit var rightSecondLineText: TextView
    private lateinit var leftImage: ImageView
    private lateinit var rightImage: ImageView
    private lateinit var rightSecondaryImage: ImageView
    private lateinit var rightSwitch: SwitchCompat

    init { readAttributes(attrs, defStyleAttr, 0) }

    /**
     * Called from the superclass constructor, so an override runs before the subclass's own fields
     * are initialised. The view it returns must contain every id that readAttributes looks up.
     */
    protected open fun inflateContent(): View {
        return LayoutInflater.from(context).inflate(R.layout.doublet_list_element, this, false)
    }

    protected open fun readAttributes(attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) {
        // Every value is read before recycle below, because the TypedArray must not be used after
        // it is recycled.
        val a = context.obtainStyledAttributes(attrs, R.styleable.TextSegment, defStyleAttr, defStyleRes)

        // -1 is the default for each resource, size and colour, and the checks below skip any
        // value still at -1.
        val leftImageResource = a.getResourceId(R.styleable.TextSegment_leftImageSrc, -1)
        val leftImageSize = a.getDimensionPixelSize(R.styleable.TextSegment_leftImageSize, -1)
        val leftImageColor = a.getColor(R.styleable.TextSegment_leftImageColor, -1)

        val rightImageResource = a.getResourceId(R.styleable.TextSegment_rightImageSrc, -1)
        val rightImageSize = a.getDimensionPixelSize(R.styleable.TextSegment_rightImageSize, -1)
        val rightImageColor = a.getColor(R.styleable.TextSegment_rightImageColor, -1)

        val rightSecondaryImageResource = a.getResourceId(R.styleable.TextSegment_rightSecondaryImageSrc, -1)
        val rightSecondaryImageSize = a.getDimensionPixelSize(R.styleable.TextSegment_rightSecondaryImageSize, -1)
        val rightSecondaryImageColor = a.getColor(R.styleable.TextSegment_rightSecondaryImageColor, -1)

        val leftTextStr = a.getString(R.styleable.TextSegment_leftText)
        val leftSecondLineStr = a.getString(R.styleable.TextSegment_leftSecondLineText)
        val rightTextStr = a.getString(R.styleable.TextSegment_rightText)

        a.recycle()

        // Default styling
        if (background == null) {
            // Only a view with no background from XML or style gets the default selectable white
            // one.
            setBackgroundResource(R.drawable.selectable_background_white)
        }

        // The layout is inflated unattached and then added; the lookups must come after this
        // because findViewById searches this view's children.
        addView(inflateContent())
        leftTextView = findViewById(R.id.left_text)
        leftSecondLineText = findViewById(R.id.left_second_line_text)
        rightTextView = findViewById(R.id.right_text)
        rightSecondLineText = findViewById(R.id.right_second_line_text)
        leftImage = findViewById(R.id.left_image)
        rightImage = findViewById(R.id.right_image)
        rightSecondaryImage = findViewById(R.id.right_secondary_image)
        rightSwitch = findViewById(R.id.right_switch)

        // Width and height parameter of left image
        if (leftImageSize != -1) {
            // These params come from the inflated layout and are changed in place to a square of
            // the given pixel size.
            leftImage.layoutParams.width = leftImageSize
            leftImage.layoutParams.height = leftImageSize
        }

        // Tint color of left image
        if (leftImageColor != -1) {
            setLeftImageColorFilter(leftImageColor)
        }

        // Width and height parameter of right image
        if (rightImageSize != -1) {
            rightImage.layoutParams.width = rightImageSize
            rightImage.layoutParams.height = rightImageSize
        }

        // Tint color of right image
        if (rightImageColor != -1) {
            setRightImageColorFilter(rightImageColor)
        }

        // Width and height parameter of secondary right image
        if (rightSecondaryImageSize != -1) {
            rightSecondaryImage.layoutParams.width = rightSecondaryImageSize
            rightSecondaryImage.layoutParams.height = rightSecondaryImageSize
        }

        // Tint color of right secondary image
        if (rightSecondaryImageColor != -1) {
            setRightSecondaryImageColorFilter(rightSecondaryImageColor)
        }

        // Texts
        setLeftText(leftTextStr)
        setLeftSecondLineText(leftSecondLineStr)
        setRightText(rightTextStr)

        // Images come last. A missing src (-1) hides the image even when its size or tint was
        // given above.
        setLeftImageResource(leftImageResource)
        setRightImageResource(rightImageResource)
        setRightSecondaryImageResource(rightSecondaryImageResource)
    }

    fun setLeftImageColorFilter(color: Int) {
        leftImage.setColorFilter(color)
    }

    /**
     * For -1 the previous drawable stays but the image is hidden; any other value is set as the
     * image and shown.
     */
    fun setLeftImageResource(resource: Int) {
        if (resource != -1) {
            leftImage.setImageResource(resource)
        }
        leftImage.visibility = if (resource != -1) View.VISIBLE else View.GONE
    }

    fun setLeftImageSize(size: Int) {
        leftImage.layoutParams.width = size
        leftImage.layoutParams.height = size
    }

    fun setLeftImageVisibility(visibility: Int) {
        leftImage.visibility = visibility
    }

    fun setLeftSecondLineText(text: CharSequence?) {
        leftSecondLineText.text = text
        // Null and empty text both hide the second line; a later non-empty text shows it again.
        setLeftSecondLineTextVisibility(if (TextUtils.isEmpty(text)) View.GONE else View.VISIBLE)
    }

    fun setLeftSecondLineTextColor(color: Int) {
        leftSecondLineText.setTextColor(color)
    }

    fun setLeftSecondLineTextVisibility(visibility: Int) {
        leftSecondLineText.visibility = visibility
    }

    /** The texts and colour that Kotlin callers set as properties. */
    var leftText: CharSequence?
        @JvmName("leftTextValue") get() = leftTextView.text
        /**
         * Each accessor has a JvmName because its default setter name would clash on the JVM with
         * the set methods of the same parameter type. Kotlin callers use the properties, others
         * the named methods.
         */
        @JvmName("assignLeftText") set(value) = setLeftText(value)

    var rightText: CharSequence?
        @JvmName("rightTextValue") get() = rightTextView.text
        @JvmName("assignRightText") set(value) = setRightText(value)

    var rightTextColor: Int
        @JvmName("rightTextColorValue") get() = rightTextView.currentTextColor
        @JvmName("assignRightTextColor") set(value) = setRightTextColor(value)

    fun setLeftText(text: CharSequence?) {
        leftTextView.text = text
        setLeftTextVisibility(if (TextUtils.isEmpty(text)) View.GONE else View.VISIBLE)
    }

    fun setLeftTextColor(color: Int) {
        leftTextView.setTextColor(color)
    }

    fun setLeftTextVisibility(visibility: Int) {
        leftTextView.visibility = visibility
    }

    fun setRightImageBackgroundResource(resource: Int) {
        // -1 is ignored and keeps the current background; unlike setRightImageResource, this never
        // changes visibility.
        if (resource != -1) {
            rightImage.setBackgroundResource(resource)
        }
    }

    fun setRightImageColorFilter(color: Int) {
        rightImage.setColorFilter(color)
    }

    fun setRightImageResource(resource: Int) {
        if (resource != -1) {
            rightImage.setImageResource(resource)
        }
        rightImage.visibility = if (resource != -1) View.VISIBLE else View.GONE
    }

    fun setRightImageSize(size: Int) {
        rightImage.layoutParams.width = size
        rightImage.layoutParams.height = size
    }

    fun setRightImageVisibility(visibility: Int) {
        rightImage.visibility = visibility
    }

    fun setRightSecondLineText(text: CharSequence?) {
        rightSecondLineText.text = text
        setRightSecondLineTextVisibility(if (TextUtils.isEmpty(text)) View.GONE else View.VISIBLE)
    }

    fun setRightSecondLineTextVisibility(visibility: Int) {
        rightSecondLineText.visibility = visibility
    }

    fun setRightSecondaryImageColorFilter(color: Int) {
        rightSecondaryImage.setColorFilter(color)
    }

    fun setRightSecondaryImageResource(resource: Int) {
        if (resource != -1) {
            rightSecondaryImage.setImageResource(resource)
        }
        rightSecondaryImage.visibility = if (resource != -1) View.VISIBLE else View.GONE
    }

    fun setRightSecondaryImageVisibility(visibility: Int) {
        rightSecondaryImage.visibility = visibility
    }

    fun setRightSwitchChecked(checked: Boolean) {
        rightSwitch.isChecked = checked
    }

    fun setRightSwitchColorFilter(color: Int) {
        // Only the track is tinted; the thumb is not changed.
        rightSwitch.trackTintList = ColorStateList.valueOf(color)
    }

    fun setRightSwitchVisibility(visibility: Int) {
        rightSwitch.visibility = visibility
    }

    fun setRightText(text: CharSequence?) {
        rightTextView.text = text
        setRightTextVisibility(if (TextUtils.isEmpty(text)) View.GONE else View.VISIBLE)
    }

    fun setRightTextColor(color: Int) {
        rightTextView.setTextColor(color)
    }

    fun setRightTextOnClickListener(listener: View.OnClickListener?) {
        // The theme's borderless selectable background is resolved on each call. It is applied
        // only with a listener, so passing null removes both the ripple background and the
        // listener.
        val a = context.obtainStyledAttributes(intArrayOf(R.attr.selectableItemBackgroundBorderless))
        val drawable = a.getDrawable(0)
        a.recycle()
        rightTextView.background = if(listener == null) null else drawable
        rightTextView.setOnClickListener(listener)
    }

    fun setRightTextVisibility(visibility: Int) {
        rightTextView.visibility = visibility
    }

}
