package com.telrirex.octopi.data

// Orders cards by board column first, then by display order within the column.
internal object CardColumnOrderComparator : (Card, Card) -> Int {
    /**
     * Cards in different columns compare by column id alone, and display order only breaks ties
     * within a column.
     */
    override fun invoke(card1: Card, card2: Card): Int = if (card1.boardColumnId != card2.boardColumnId) {
        card1.boardColumnId.compareTo(card2.boardColumnId)
    } else {
        card1.displayOrder.compareTo(card2.displayOrder)
    }
}
