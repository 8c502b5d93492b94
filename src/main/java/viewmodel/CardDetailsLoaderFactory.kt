package viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.telrirex.octopi.ui.cards.CardDetailsLoader

/** Builds the card details loader for one card. */
class CardDetailsLoaderFactory(private val cardId: Long) : ViewModelProvider.NewInstanceFactory() {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = CardDetailsLoader(cardId) as T
}
