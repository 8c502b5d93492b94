package app.review

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.AvatarRowBinding
import com.telrirex.octopi.PPApplication
import com.telrirex.octopi.R
import com.telrirex.octopi.data.DocumentReviewParticipant
import com.telrirex.octopi.uiglobal.FilterableListAdapter

/**
 * The participants of a review or of one review step, each followed (in a step) by the
 * [ParticipantStatus] markers of the outcomes that occur. With [withCheckMark] a participant who
 * has answered shows a check mark, red when they rejected.
 */
class ReviewParticipantsAdapter(private val withCheckMark: Boolean) : FilterableListAdapter<Any, ReviewParticipantsAdapter.ViewHolder>() {

    class ViewHolder(val binding: AvatarRowBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(AvatarRowBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val binding = holder.binding
        when (val item = getItem(position)) {
            is DocumentReviewParticipant -> {
                binding.name.text = item.user.name
                binding.avatar.visibility = View.VISIBLE
                PPApplication.getStore().loadImage(item.user.avatarUrl, binding.avatar)
                val answered = withCheckMark && item.isFinished()
                binding.icon.visibility = if (answered) View.VISIBLE else View.INVISIBLE
                if (answered) {
                    binding.icon.setImageResource(R.drawable.ic_check)
                    binding.icon.setColorFilter(PPApplication.getAppColor(if (item.isRejected()) R.color.flamingo else R.color.mantis))
                }
            }
            is ParticipantStatus -> {
                binding.name.text = PPApplication.getApp().getString(
                    when (item) {
                        ParticipantStatus.PENDING -> R.string.RG_Pending
                        ParticipantStatus.APPROVED -> R.string.RG_Confirmed
                        ParticipantStatus.REJECTED -> R.string.RG_Declined
                    }
                )
                binding.avatar.visibility = View.GONE
                binding.icon.visibility = View.INVISIBLE
            }
        }
    }
}
