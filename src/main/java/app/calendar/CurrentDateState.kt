/*
 * Supplies a new MutableState holding the moment invoke runs, as a Joda DateTime in the default
 * time zone.
 */
package app.calendar

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import org.joda.time.DateTime
import kotlin.jvm.functions.Function0

internal object CurrentDateState :
    Function0<MutableState<DateTime>> {
    override fun invoke(): MutableState<DateTime> {
        return mutableStateOf(DateTime())
    }
}
