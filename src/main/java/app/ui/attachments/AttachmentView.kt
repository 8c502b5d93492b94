/*
 * Builds a horizontal row for one attachment: its name, with a type icon drawn on the start side,
 * followed by an indeterminate spinner. The spinner is shown only while AttachmentCache reports
 * the attachment in progress, and its drawable depends on whether the attachment is uploading. The
 * view starts empty and gets its children only from setAttachmentLink.
 */
package app.ui.attachments

import android.content.Context
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import app.util.AttachmentCache
import app.support.ViewUtils
import com.telrirex.octopi.PPApplication
import com.telrirex.octopi.R
import com.telrirex.octopi.data.Attachment

class AttachmentView constructor(context: Context) : LinearLayout(context) {
    var attachment: Attachment? = null
        private set

    init {
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        gravity = Gravity.CENTER_VERTICAL
        orientation = HORIZONTAL
    }

    /**
     * Each call appends two children and removes none, so calling it a second time leaves four
     * children.
     */
    fun setAttachmentLink(attachment: Attachment) {
        this.attachment = attachment

        val iconSize = context.resources.getDimensionPixelSize(R.dimen.attachment_icon_size)
        val nameView = AppCompatTextView(context)
        nameView.gravity = Gravity.CENTER_VERTICAL
        val padding = nameView.context.resources.getDimensionPixelSize(R.dimen.spacing_huge)
        nameView.setPadding(0, padding, 0, padding)
        nameView.compoundDrawablePadding =
                nameView.context.resources.getDimensionPixelSize(R.dimen.spacing_big)
        // Zero width with weight 1 makes the name take all space left over after the fixed-size
        // spinner.
        nameView.layoutParams = LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f)
        nameView.ellipsize = TextUtils.TruncateAt.END
        nameView.maxLines = 2
        nameView.text = attachment.name
        nameView.setTextAppearance(R.style.Body1Secondary)

        // setCompoundDrawables draws nothing for a drawable without bounds, so the icon is sized
        // to iconSize first. The safe call covers a null drawable.
        val icon = ContextCompat.getDrawable(PPApplication.getApp(), attachment.iconIdentifier)
        icon?.setBounds(0, 0, iconSize, iconSize)
        nameView.setCompoundDrawables(icon, null, null, null)
        addView(nameView)

        val progressBar = ProgressBar(context)
        val layoutParams = ViewGroup.MarginLayoutParams(iconSize, iconSize)
        layoutParams.marginStart = ViewUtils.dpToPx(10)
        progressBar.layoutParams = layoutParams
        // INVISIBLE rather than GONE keeps the spinner's space reserved, so the name's width is
        // the same whether or not loading is in progress.
        progressBar.visibility = if (!AttachmentCache.isInProgress(attachment.getId())) View.INVISIBLE else View.VISIBLE
        progressBar.isIndeterminate = true
        // Uploading attachments get the spaced spinner; the others get the large one.
        progressBar.indeterminateDrawable = context.getDrawable(if (attachment.uploading) R.drawable.progress_spinner_spaced else R.drawable.progress_spinner_large)
        addView(progressBar)
    }
}
