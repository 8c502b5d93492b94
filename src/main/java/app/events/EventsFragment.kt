package app.events

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.details.AbstractDetailsTab
import app.ui.binding.AvatarRowBinding
import com.telrirex.octopi.PPApplication
import com.telrirex.octopi.R
import com.telrirex.octopi.data.Comment
import com.telrirex.octopi.sync.SyncManager
import com.telrirex.octopi.sync.uploads.UpdateCommentLike

/**
 * The activity tab of an item's details screen: the item's comments and history events in the
 * order of [EventItem.sort], loaded by [ArtifactEventsLoader] and shown again whenever they change.
 */
class EventsFragment : AbstractDetailsTab() {

    /** The kind of item whose events are shown; ISSUE2 stands for issues and risks. */
    enum class EventsFragmentType {
        CARD, PLANLET, DOCUMENT, MEETING, ISSUE2, PORTFOLIO
    }

    companion object {
        private const val KEY_TYPE = "type"
        private const val KEY_ARTIFACT_ID = "artifactId"

        fun newInstance(type: EventsFragmentType, artifactId: String): EventsFragment {
            return EventsFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(KEY_TYPE, type)
                    putString(KEY_ARTIFACT_ID, artifactId)
                }
            }
        }
    }

    private val adapter = EventsAdapter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return RecyclerView(inflater.context).apply {
            layoutManager = LinearLayoutManager(inflater.context)
            adapter = this@EventsFragment.adapter
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        load(requireArguments().getString(KEY_ARTIFACT_ID)!!)
    }

    /** Points the tab at the card's new id (a new card gets its server id once uploaded). */
    fun setCardId(cardId: String) {
        requireArguments().putString(KEY_ARTIFACT_ID, cardId)
        if (view != null) {
            load(cardId)
        }
    }

    private fun load(artifactId: String) {
        val type = requireArguments().getSerializable(KEY_TYPE) as EventsFragmentType
        ViewModelProvider(this, ArtifactViewModelFactory(type, artifactId))[artifactId, ArtifactEventsLoader::class.java]
            .observe(viewLifecycleOwner) { data ->
                data?.let { adapter.setItems(EventItem.sort(it.events.map { event -> EventItem(event) })) }
            }
    }

    /** One row an event: its author's avatar, its title and, below, its subtitle (and a comment's likes). */
    class EventsAdapter : RecyclerView.Adapter<EventsAdapter.ViewHolder>() {
        private var items: List<EventItem> = emptyList()

        class ViewHolder(val binding: AvatarRowBinding) : RecyclerView.ViewHolder(binding.root)

        fun setItems(items: List<EventItem>) {
            this.items = items
            notifyDataSetChanged()
        }

        override fun getItemCount(): Int = items.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            return ViewHolder(AvatarRowBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val item = items[position]
            val text = SpannableStringBuilder(item.title)
            item.subtitle?.takeIf { it.isNotEmpty() }?.let { text.append('\n').append(it) }
            // A comment is liked as on the conversation screen: its likes show under it, and its check,
            // set while the user likes it, flips that; the loader shows the change that the upload stores.
            val comment = item.event as? Comment
            comment?.let { text.append('\n').append(holder.itemView.context.getString(R.string.like_n, it.likes.size.toString())) }
            holder.binding.check.visibility = if (comment == null) View.GONE else View.VISIBLE
            holder.binding.check.setImageResource(if (comment?.isLikedByMe == true) R.drawable.ic_checkbox_checked else R.drawable.ic_checkbox_unchecked)
            holder.binding.check.setOnClickListener { comment?.let { SyncManager.getInstance().upload(UpdateCommentLike.create(it.getCommentTypeId(), !it.isLikedByMe)) } }
            holder.binding.name.text = text
            holder.binding.icon.visibility = View.GONE
            PPApplication.getStore().loadImage(item.avatar, holder.binding.avatar)
        }
    }
}
