/*
 * Shows up to four previewable attachments of a conversation in two rows of frames and paints a
 * "+N" overlay on the fourth frame when more images exist. setImages filters the attachments,
 * hides the grid when none remain, shows one frame per image and sets the height. Each frame is
 * filled through loadAttachment, whose ImageLoadCallback switches between the progress view and
 * the image once the store finishes. dispatchDraw reads the same images list and binding, so
 * onFinishInflate must have bound the views before anything is drawn.
 */
package com.telrirex.octopi.ui.conversations

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.text.TextPaint
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import app.support.AttachmentImageHandler
import app.support.ViewUtils
import app.ui.binding.ConversationImageGridBinding
import com.telrirex.octopi.PPApplication
import com.telrirex.octopi.R
import com.telrirex.octopi.data.Attachment
import app.util.AttachmentCache
import imaging.ImageLoadListener

class ImageGrid @JvmOverloads constructor(context: Context?, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    private val overflowTextPaint = TextPaint()
    private val overlayPaint = Paint()

    private lateinit var binding: ConversationImageGridBinding

    val images = ArrayList<Attachment>()

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Clears the flag that lets a layout skip its own drawing.
        setWillNotDraw(false)
        binding = ConversationImageGridBinding.bind(this)
        overflowTextPaint.textSize = resources.getDimensionPixelSize(R.dimen.text_size_semi_big).toFloat()
        overflowTextPaint.isAntiAlias = true
        overflowTextPaint.color = Color.WHITE
        // In the layout editor the app colour lookup is skipped, and the overlay keeps Paint's
        // default colour.
        if (!isInEditMode) {
            overlayPaint.color = PPApplication.getAppColor(R.color.plam_color0)
        }
    }

    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
        // With four or fewer images each one has its own frame, so there is nothing to count.
        if (images.size <= 4) {
            return
        }
        // Draw the overflow count over the last image once its progress indicator is hidden
        if (binding.fourthProgress.visibility != View.GONE) {
            return
        }
        // For example, 7 images give "+3".
        val moreText = "+" + (images.size - 4)
        val textWidth = overflowTextPaint.measureText(moreText)
        val fl = binding.fourthFrame.left.toFloat()
        // The fourth frame sits inside secondLayout, so secondLayout.top is added to turn its
        // frame into grid coordinates.
        val ft = (binding.secondLayout.top + binding.fourthFrame.top).toFloat()
        val fr = binding.fourthFrame.right.toFloat()
        val fb = (binding.secondLayout.top + binding.fourthFrame.bottom).toFloat()
        canvas.drawRect(fl, ft, fr, fb, overlayPaint)
        // x centres the text on the frame's width; y puts the baseline at half the frame height
        // plus half the text size, minus the descent.
        canvas.drawText(
            moreText,
            (binding.fourthFrame.left + binding.fourthFrame.measuredWidth / 2).toFloat() - textWidth / 2,
            binding.secondLayout.top + binding.fourthFrame.measuredHeight / 2 + overflowTextPaint.textSize / 2 - overflowTextPaint.descent(),
            overflowTextPaint
        )
    }

    private fun showAndLoad(attachment: Attachment, container: View, imageView: ImageView, progress: ProgressBar, offlineProgress: ProgressBar) {
        container.visibility = VISIBLE // Ensure state is reset
        loadAttachment(attachment, imageView, progress, offlineProgress)
    }

    fun setImages(attachments: List<Attachment>?) {
        // Clearing first keeps a null or fully filtered list from leaving stale images for
        // dispatchDraw to count.
        images.clear()

        if (attachments == null) {
            visibility = View.GONE
            return
        }

        images.addAll(attachments.filter { it.canPreviewAsImage() })
        if (images.isEmpty()) {
            visibility = View.GONE
        } else {
            visibility = VISIBLE
            // All four frames start hidden, and showAndLoad shows only the ones that get an image.
            binding.firstFrame.visibility = View.GONE
            binding.secondFrame.visibility = View.GONE
            binding.thirdFrame.visibility = View.GONE
            binding.fourthFrame.visibility = View.GONE
            binding.firstLayout.visibility = VISIBLE
            // The second row holds the third and fourth frames, so it is needed only when there
            // are more than two images.
            binding.secondLayout.visibility = if (images.size > 2) VISIBLE else View.GONE

            // Indices above 3 match no branch, so extra images are not loaded and appear only in
            // the overlay count.
            for (index in images.indices) {
                val attachment = images[index]
                when (index) {
                    0 -> showAndLoad(
                        attachment, binding.firstFrame, binding.topImage,
                        binding.topProgress, binding.progressOne
                    )
                    1 -> showAndLoad(
                        attachment, binding.secondFrame, binding.secondImage,
                        binding.secondProgress, binding.progressTwo
                    )
                    2 -> showAndLoad(
                        attachment, binding.thirdFrame, binding.thirdImage,
                        binding.thirdProgress, binding.progressThree
                    )
                    3 -> showAndLoad(
                        attachment, binding.fourthFrame, binding.fourthImage,
                        binding.fourthProgress, binding.progressFour
                    )
                }
            }
        }

        // Two images give 100 dp and any other count gives 200 dp; the null path returns before
        // reaching this line.
        layoutParams.height = ViewUtils.dpToPx(if (images.size == 2) 100 else 200)
    }

    companion object {

        // Shows either the online progress or the image, then loads the attachment preview into the image
        @JvmStatic
        fun loadAttachment(attachment: Attachment, imageView: ImageView, onlineProgressView: View,
                           offlineProgress: ProgressBar?) {
            // Progress shows when the image is cached or the network is up; otherwise the image
            // view is shown straight away.
            onlineProgressView.visibility = if (AttachmentCache.isCached(attachment.getId()) || PPApplication.isNetworkAvailable()) View.VISIBLE else View.GONE
            imageView.visibility = if (onlineProgressView.visibility == View.VISIBLE) View.GONE else View.VISIBLE
            // The offline indicator appears only over a visible image whose attachment is still
            // pending offline.
            offlineProgress?.visibility = if (AttachmentCache.isOfflinePending(attachment.getId()) && imageView.visibility == View.VISIBLE) View.VISIBLE else View.GONE
            val uri = AttachmentImageHandler.buildImageUri(attachment, true)
            PPApplication.getStore().load(uri, imageView, ImageLoadCallback(onlineProgressView, attachment, imageView))
        }

        class ImageLoadCallback(private val onlineProgressView: View, private val attachment: Attachment, private val imageView: ImageView) : ImageLoadListener {

            override fun onSuccess() {
                // After a load, a cached image or an offline device hides the progress; an
                // uncached image while online keeps the progress showing and the image hidden.
                onlineProgressView.visibility = if (AttachmentCache.isCached(attachment.getId()) || !PPApplication.isNetworkAvailable()) View.GONE else View.VISIBLE
                // Offline pending progress visibility is taken into account before load, do not hide
                imageView.visibility = if (onlineProgressView.visibility == View.VISIBLE) View.GONE else View.VISIBLE
                imageView.scaleType = ImageView.ScaleType.CENTER_CROP
                // Clear the attachment stored on the view by a failed load
                imageView.setTag(R.id.tag, null)
            }

            /**
             * On failure the image view is shown anyway, centred inside rather than cropped.
             */
            override fun onError(e: Exception?) {
                onlineProgressView.visibility = View.GONE
                imageView.visibility = View.VISIBLE
                imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE)
                // Store the attachment whose image failed to load on the view
                imageView.setTag(R.id.tag, attachment)
            }

        }

    }

}
