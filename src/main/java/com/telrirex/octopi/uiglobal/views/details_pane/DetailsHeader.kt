/*
 * Abstract details-pane header built on a profile header layout. Once inflation finishes, it binds
 * the child with id common_header and forwards clicks on the type icon and avatar to listeners
 * that callers may set or swap at any time. Its setters fill the title, subtitle, avatar and icon,
 * and show or hide them. All of them go through the binding, so none may be called before
 * onFinishInflate has run.
 */
package com.telrirex.octopi.uiglobal.views.details_pane

import android.content.Context
import android.content.res.ColorStateList
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes

import com.telrirex.octopi.PPApplication
import com.telrirex.octopi.R

import app.ui.binding.ProfileHeaderBinding

import util.NullSafe

abstract class DetailsHeader(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : FrameLayout(context, attrs, defStyleAttr) {

    private lateinit var binding: ProfileHeaderBinding

    // Listeners
    interface AvatarClickListener {
        fun onClick()
    }
    var avatarClickListener: AvatarClickListener? = null
    private var typeImageClickListener: View.OnClickListener? = null

    fun setTypeImageClickListener(listener: View.OnClickListener?) {
        typeImageClickListener = listener
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // The click lambdas below read the listener fields only when a click happens, so listeners
        // assigned later, or cleared to null, take effect without rebinding.
        binding = ProfileHeaderBinding.bind(findViewById(R.id.common_header))

        // Type image
        binding.icon.setOnClickListener { typeImageClickListener?.onClick(it) }

        // Avatar
        binding.avatar.setOnClickListener { avatarClickListener?.onClick() }
    }

    /** The header's content part under the title (profile_header's content). */
    private val ProfileHeaderBinding.content: View get() = root.findViewById(R.id.content)

    fun setContentVisible(visible: Boolean) {
        binding.content.visibility = if(visible) View.VISIBLE else View.GONE
    }

    fun setAvatarUrl(url: String?) {
        // Only a non-empty URL is loaded; null or empty hides the avatar and leaves whatever image
        // it already held.
        if(!TextUtils.isEmpty(url))
            PPApplication.getStore().load(url, binding.avatar)
        binding.avatar.visibility = if(TextUtils.isEmpty(url)) View.GONE else View.VISIBLE
    }

    fun setReadOnly(readOnly: Boolean) {
        // Read-only stops avatar clicks and title focus, so the title cannot be edited; the type
        // icon's click listener is left alone.
        getAvatar().isClickable = !readOnly
        getTitle().isFocusable = !readOnly
    }

    fun setSubTitle(subTitle: CharSequence) {
        binding.subtitle.text = subTitle
        // Uses isBlank, so a subtitle of only spaces is hidden as well.
        binding.subtitle.visibility = if(subTitle.isBlank()) View.GONE else View.VISIBLE
    }

    fun setTitle(title: String) {
        binding.title.setText(title)
    }

    fun setTypeImage(@DrawableRes resource: Int) {
        binding.icon.setImageResource(resource)
        // Setting an image always shows the icon, and nothing in this class hides it again.
        binding.icon.visibility = View.VISIBLE
    }

    fun setTypeImageBackground(@DrawableRes resource: Int) {
        binding.icon.setBackgroundResource(resource)
    }

    fun setTypeImageBackgroundTint(@ColorInt color: Int) {
        binding.icon.backgroundTintList = ColorStateList.valueOf(color)
    }

    fun setTypeImagePadding(padding: Int) {
        binding.icon.setPadding(padding, padding, padding, padding)
    }

    fun setTypeImageTint(@ColorInt color: Int?) {
        // A colour applies a colour filter; null clears both the filter and any image tint list.
        NullSafe.letOrElse(color, {
            binding.icon.setColorFilter(it)
        }, {
            binding.icon.clearColorFilter()
            binding.icon.imageTintList = null
        })
    }

    fun getAvatar(): ImageView = binding.avatar
    /**
     * The cast requires the title view in the layout to be an EditText, otherwise it throws
     * ClassCastException.
     */
    fun getTitle(): EditText = binding.title as EditText
    /**
     * The JvmName keeps this getter from clashing on the JVM with the getTitle() function above.
     */
    val title: EditText @JvmName("titleEditText") get() = getTitle()
}
