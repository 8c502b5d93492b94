/*
 * Wraps an EventObject for display, exposing its fields through getters and adding mutable view
 * state, and provides the ordering used for event lists.
 */
package app.events

import com.telrirex.octopi.data.EventObject
import kotlin.math.abs

class EventItem(val event: EventObject) {

    companion object {
        // Ids starting with "-" come first, ordered by absolute id descending; the rest follow, newest first.
        fun sort(eventItems: List<EventItem>): List<EventItem> {
            return eventItems.sortedWith { lhs, rhs ->
                when {
                    // Example: "-7" and "-3" compare 7 against 3, so "-7" sorts first. parseLong
                    // throws if a "-" id is not numeric.
                    lhs.id.startsWith("-") && rhs.id.startsWith("-") -> abs(java.lang.Long.parseLong(rhs.id)).compareTo(abs(java.lang.Long.parseLong(lhs.id)))
                    lhs.id.startsWith("-") && !rhs.id.startsWith("-") -> -1
                    rhs.id.startsWith("-") && !lhs.id.startsWith("-") -> 1
                    else -> rhs.createdTime.compareTo(lhs.createdTime)
                }
            }
        }
    }

    /**
     * A null eventId becomes "", which falls in the non-"-" group and is ordered by createdTime.
     */
    val id get() = event.eventId.orEmpty()
    val type get() = event.eventType
    val creator get() = event.eventCreator
    val createdTime get() = event.eventCreatedTime
    val title get() = event.eventTitle
    val subtitle get() = event.eventSubtitle
    val avatar get() = event.eventAvatar
    val mentionedNames get() = event.mentionedNames
    val attachments get() = event.attachments

    /**
     * None of these flags is set in this class; they start false and null until a caller assigns
     * them.
     */
    var parent: EventItem? = null
    var pinned = false
    var highlighted = false
    var collapsed = false
}
