package listeners

import com.telrirex.octopi.data.Card

/** Told by the board view when the set of selected cards changes. */
interface BoardListener {
    fun onSelectionChanged(selections: List<Card>)
}
