/*
 * A bottom sheet lets the user pick a start date and a due date for a card, then queues the change
 * for sync. The companion's show stores the Card in the fragment arguments under "card".
 * onCreateContent reads it back and hosts SheetContent in a ComposeView. SheetContent keeps the
 * two picks as saveable state and opens a Material date picker through showDatePicker, bounding
 * each field by the other's value. Save enqueues an UpdateCardProperty with old and new values and
 * dismisses, while Cancel dismisses without enqueuing anything.
 */
package app.calendar

import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.CompositeDateValidator
import com.google.android.material.datepicker.DateValidatorPointBackward
import com.google.android.material.datepicker.DateValidatorPointForward
import com.google.android.material.datepicker.MaterialDatePicker
import com.telrirex.octopi.R
import com.telrirex.octopi.data.Card
import com.telrirex.octopi.sync.SyncManager
import com.telrirex.octopi.sync.uploads.cards.UpdateCardProperty
import com.telrirex.octopi.uiglobal.BaseBottomSheetFragment
import org.joda.time.DateTime
import app.theme.AppTheme
import app.theme.AppTypography
import app.theme.LocalAppColorScheme as LocalAppColors
import app.theme.AppSpacing as Spacing
import app.theme.AppShapes as appShapes
import app.form.FormTextField
import app.support.RelativeDateFormatter
import ui.textfield.StringTextState as TextFieldState

/**
 * Bottom sheet used to set due date and start date for a card.
 */
class SetDatesSheet : BaseBottomSheetFragment() {

    /**
     * Renders the title, two clickable date fields and a Cancel/Save row. Each field's text is
     * rebuilt from the current state through RelativeDateFormatter, so a picked date appears as
     * soon as the picker callback writes it.
     */
    @Composable
    private fun SheetContent(card: Card) {
        // Both dates start from the card's current values, so the sheet opens showing them.
        // rememberSaveable keeps the picks across configuration changes, which relies on
        // DateTime being storable in a Bundle.
        var startDate by rememberSaveable { mutableStateOf<DateTime?>(card.startDate) }
        var dueDate by rememberSaveable { mutableStateOf<DateTime?>(card.dueDate) }
        // The activity is needed because showDatePicker shows the picker through its
        // supportFragmentManager.
        val activity = LocalContext.current as AppCompatActivity

        Column(Modifier.fillMaxWidth().padding(Spacing.medium)) {
            Text(
                text = stringResource(R.string.set_dates),
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .padding(bottom = Spacing.medium),
                style = AppTypography.title
            )
            // Show clickable text field for setting start date
            FormTextField(
                label = stringResource(R.string.card_start_date),
                state = TextFieldState(RelativeDateFormatter().formatDate(startDate)),
                placeholder = stringResource(R.string.set_dates_start_date_placeholder),
                iconRes = R.drawable.icon_24px_filled_calendar_start,
                onClick = {
                    showDatePicker(
                        activity = activity,
                        date = startDate,
                        minDate = null,
                        maxDate = dueDate,
                        datePicked = { startDate = it }
                    )
                }
            )

            // The fields bound each other. The start picker gets dueDate as its upper limit, and
            // the due picker gets startDate as its lower limit. For example, with a due date
            // already set, the start picker rejects days after it. A field whose partner is still
            // null is unbounded on that side.
            Spacer(Modifier.height(Spacing.small))
            // Show clickable text field for setting due date
            FormTextField(
                label = stringResource(R.string.title_duedate),
                state = TextFieldState(RelativeDateFormatter().formatDate(dueDate)),
                placeholder = stringResource(R.string.set_dates_due_date_placeholder),
                iconRes = R.drawable.icon_24px_filled_calendar_due,
                onClick = {
                    showDatePicker(
                        activity = activity,
                        date = dueDate,
                        minDate = startDate,
                        maxDate = null,
                        datePicked = { dueDate = it }
                    )
                }
            )

            Row(
                Modifier
                    .padding(top = Spacing.medium)
                    .align(Alignment.End)
            ) {
                // Cancel only dismisses, so any picks made in this sheet are dropped. Its
                // transparent container with primary-colored text sets it apart from Save.
                Button(
                    onClick = { dismiss() },
                    shape = appShapes.button,
                    colors = ButtonDefaults
                        .buttonColors(
                            containerColor = Color.Transparent,
                            contentColor = LocalAppColors.current.primary
                        )
                ) {
                    Text(text = stringResource(R.string.cancel))
                }
                // Save always enqueues, even when nothing was changed. Each property gets both the
                // card's stored value and the picked value, either of which may be null.
                Button(
                    onClick = {
                        SyncManager.instance.enqueue(
                            UpdateCardProperty.Builder(card.id)
                                .setStartDate(card.startDate, startDate)
                                .setDueDate(card.dueDate, dueDate)
                                .build()
                        )
                        dismiss()
                    },
                    shape = appShapes.button,
                    colors = ButtonDefaults
                        .buttonColors(
                            containerColor = LocalAppColors.current.buttonBackground
                        )
                ) {
                    Text(text = stringResource(R.string.save))
                }
            }
        }
    }

    /**
     * Builds a date picker limited by the optional bounds and preselects date. It reports the
     * confirmed day to datePicked as a DateTime and returns nothing itself.
     */
    private fun showDatePicker(
        activity: AppCompatActivity,
        date: DateTime?,
        minDate: DateTime?,
        maxDate: DateTime?,
        datePicked: (DateTime) -> Unit,
    ) {
        // listOfNotNull drops a missing bound. With only maxDate set, just the backward validator
        // is used. With both null, allOf gets an empty list and rejects no day.
        val validator = CompositeDateValidator
            .allOf(
                listOfNotNull(
                    minDate?.let { DateValidatorPointForward.from(it.millis) },
                    maxDate?.let { DateValidatorPointBackward.before(it.millis) }
                )
            )
        // Only dates between minDate and maxDate can be picked
        val constraints = CalendarConstraints.Builder()
            .setValidator(validator)
            .build()
        // With no existing date, the selection falls back to the current time, so the picker opens
        // on today.
        val builder = MaterialDatePicker.Builder.datePicker()
            .setSelection((date ?: DateTime()).millis)
            .setCalendarConstraints(constraints)
            .build()
        // The positive-button selection arrives as epoch milliseconds and is wrapped into a
        // DateTime before being handed back. Dismissing the picker any other way calls nothing.
        builder.addOnPositiveButtonClickListener { datePicked(DateTime(it)) }
        // The picker instance's own toString is used as its fragment tag.
        builder.show(activity.supportFragmentManager, builder.toString())
    }

    override fun onCreateContent(inflater: LayoutInflater, container: ViewGroup?): View {
        // The "card" key must match the one written in createInstance. The !! throws if the sheet
        // was created without that argument.
        val card = requireArguments().getParcelable<Card>("card")!!
        return ComposeView(requireContext()).apply {
            setContent {
                // AppTheme wraps the content so the theme values read inside SheetContent, such as
                // LocalAppColors, are provided.
                AppTheme {
                    SheetContent(card)
                }
            }
        }
    }

    companion object {
        /**
         * Creates a fresh instance for the card and shows it, tagged with the class's simple name.
         */
        fun show(fragmentManager: FragmentManager, card: Card) {
            createInstance(card)
                .show(fragmentManager, SetDatesSheet::class.java.simpleName)
        }

        private fun createInstance(card: Card): SetDatesSheet =
            SetDatesSheet().apply {
                arguments = Bundle().apply {
                    // This key is the one onCreateContent reads, so both sides must change
                    // together.
                    putParcelable("card", card)
                }
            }
    }
}
