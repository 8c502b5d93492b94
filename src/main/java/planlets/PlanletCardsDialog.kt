package planlets

import android.app.Dialog
import android.os.Bundle
import android.widget.ArrayAdapter
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import analytics.EventSource
import com.telrirex.octopi.R
import com.telrirex.octopi.data.PlanletMiniCard
import com.telrirex.octopi.ui.cards.CardDetailsActivity
import com.telrirex.octopi.ui.plan.PlanletDataLoader
import viewmodels.PlanletViewModelFactory

/**
 * Lists the cards linked to a planlet, done ones marked; tapping one opens the card.
 */
class PlanletCardsDialog : DialogFragment() {
    private var cards: List<PlanletMiniCard> = emptyList()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val planletId = requireArguments().getLong("planletId")
        val adapter = ArrayAdapter<String>(requireContext(), android.R.layout.simple_list_item_1)
        ViewModelProvider(this, PlanletViewModelFactory(planletId)).get(PlanletDataLoader::class.java)
            .observe(this) { data ->
                cards = data?.miniCards ?: emptyList()
                adapter.clear()
                adapter.addAll(cards.map { if (it.done) "\u2713 ${it.title}" else it.title })
            }
        return AlertDialog.Builder(requireContext())
            .setTitle(R.string.title_cards)
            .setAdapter(adapter) { _, which ->
                startActivity(CardDetailsActivity.createIntent(cards[which].id, EventSource.PLAN_LIST))
            }
            .setNegativeButton(R.string.done, null)
            .create()
    }

    companion object {
        fun newInstance(planletId: Long) = PlanletCardsDialog().apply {
            arguments = Bundle().also { it.putLong("planletId", planletId) }
        }
    }
}
