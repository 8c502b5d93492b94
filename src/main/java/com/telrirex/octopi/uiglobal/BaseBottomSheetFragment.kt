/*
 * A base bottom sheet dialog that puts the view a subclass builds in onCreateContent inside a
 * shared layout, which has an optional title and an optional action text. onCreateView inflates
 * that layout and must run before setTitle or showActionButton, because both write to the binding.
 * onCreateDialog gives the window light system bars on API 26 and later. It also opens the sheet
 * fully expanded and dismisses the dialog when a drag ends moving downward.
 */
package com.telrirex.octopi.uiglobal

import android.app.Dialog
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorInt
import utils.ResourceUtils
import utils.ResourceUtils.getColor
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.telrirex.octopi.R
import com.telrirex.octopi.utils.extensions.viewBinding
import app.ui.binding.LinearFrameTextBinding

abstract class BaseBottomSheetFragment : BottomSheetDialogFragment() {

  private val bindingDelegate = viewBinding<LinearFrameTextBinding>()
  private var binding by bindingDelegate

  @ColorInt
  var color: Int = ResourceUtils.getColor(R.color.lead)

  abstract fun onCreateContent(inflater: LayoutInflater, container: ViewGroup?): View

  /**
   * The block runs before dismiss, so any work it does happens while the fragment is still
   * attached.
   */
  fun showActionButton(block: () -> Unit) {
    binding.primaryText.visibility = View.VISIBLE
    binding.primaryText.setOnClickListener {
      block()
      dismiss()
    }
  }

  fun setTitle(title: String) {
    this.binding.secondaryText.text = title
    this.binding.secondaryText.visibility = View.VISIBLE
  }

  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    val dialog = super.onCreateDialog(savedInstanceState)
    // The light navigation bar flag only exists from API 26, so older devices keep their default
    // bar colors.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      dialog.window?.apply {
        navigationBarColor = Color.WHITE
        decorView.systemUiVisibility =
          View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
      }
    }

    // Any other dialog type gets only the window styling and none of the sheet behavior.
    if (dialog !is BottomSheetDialog) {
      return dialog
    }

    dialog.behavior.apply {
      // With the collapsed state skipped, the sheet opens fully and a downward drag heads straight
      // toward hidden instead of stopping at a peek height.
      skipCollapsed = true
      state = BottomSheetBehavior.STATE_EXPANDED

      addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
        // Holds the sign of the most recent slide step. For example, an offset going from 0.8 to
        // 0.6 gives -0.2, and a negative value means the sheet was moving down.
        private var offsetDelta: Float = 0f
        private var lastOffset = 0f
        override fun onSlide(bottomSheet: View, slideOffset: Float) {
          offsetDelta = slideOffset - lastOffset
          lastOffset = slideOffset
        }

        override fun onStateChanged(bottomSheet: View, newState: Int) {
          // Dismiss when the sheet settles while moving downwards
          if (newState == BottomSheetBehavior.STATE_SETTLING && offsetDelta < 0) {
            dismiss()
          }
        }
      })
    }
    return dialog
  }


  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
    binding = LinearFrameTextBinding.inflate(inflater, container, false)
    // The content is inflated against frameLayout so it takes its layout params from that
    // container before it is added.
    binding.frameLayout.addView(onCreateContent(inflater, binding.frameLayout))

    return binding.root
  }
}
