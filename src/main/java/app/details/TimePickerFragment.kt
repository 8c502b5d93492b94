/*
 * Time selection dialog. newInstance stores the starting hour, the minute and a callback bundle in
 * the arguments. onCreateView loads them into the TimePicker. Confirming sends the chosen time and
 * that bundle to the target fragment if it implements TimeSetListener, and cancelling only
 * dismisses.
 */
package app.details

import dialogs.BaseDialogFragment
import dialogs.ConfirmListener
import android.os.Bundle
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TimePicker
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.telrirex.octopi.PPApplication
import com.telrirex.octopi.R

class TimePickerFragment : BaseDialogFragment() {

    companion object TimePickerFragmentFactory {
        fun newInstance(
            targetFragment: Fragment,
            hour: Int,
            minute: Int,
            callbackData: Bundle?
        ): TimePickerFragment {
            val fragment = TimePickerFragment()
            fragment.setTargetFragment(targetFragment, 0)
            val args = Bundle()
            args.putInt("hour", hour)
            args.putInt("minute", minute)
            // Stored under "callBackData", the same key onConfirm reads; a null bundle comes back
            // as null.
            args.putBundle("callBackData", callbackData)
            fragment.arguments = args

            return fragment
        }
    }

    interface TimeSetListener {
        fun onTimeSet(hour: Int, minute: Int, callbackData: Bundle?)
    }

    fun show(manager: FragmentManager) {
        DialogBuilder().apply {
            layout = R.layout.time_picker
            positiveButton = PPApplication.getApp().getString(R.string.ok)
            negativeButton = PPApplication.getApp().getString(R.string.cancel)
        }.run {
            showDialog(this, manager)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)

        view?.apply {
            // Without a timePicker in the layout, the view is returned with no confirm listener
            // set.
            val picker = findViewById<TimePicker>(R.id.timePicker) ?: return@apply

            picker.apply {
                // Follows the device's 12- or 24-hour setting.
                setIs24HourView(DateFormat.is24HourFormat(this@TimePickerFragment.context))
                hour = requireArguments().getInt("hour")
                minute = requireArguments().getInt("minute")
            }

            setConfirmListener(object: ConfirmListener() {
                override fun onConfirm() {
                    // The bundle is passed back unchanged. A target that is not a TimeSetListener
                    // receives nothing, yet the dialog still dismisses.
                    val callbackData = requireArguments().getBundle("callBackData")

                    (targetFragment as? TimeSetListener)?.onTimeSet(picker.hour, picker.minute, callbackData)

                    dismiss()
                }

                override fun onCancel() {
                    dismiss()
                }
            })
        }

        return view
    }
}
