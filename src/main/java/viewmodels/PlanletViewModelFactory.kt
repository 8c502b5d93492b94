package viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.telrirex.octopi.ui.plan.PlanletDataLoader

/** Hands the planlet id to the PlanletDataLoader of a planlet's screens and dialogs. */
class PlanletViewModelFactory(private val planletId: Long) : ViewModelProvider.NewInstanceFactory() {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = PlanletDataLoader(planletId) as T
}
