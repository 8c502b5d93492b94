package search

import analytics.EventSource
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.sync.fetch.SearchSync
import com.telrirex.android.syncmanager.SyncFetch
import com.telrirex.android.syncmanager.SyncListener
import com.telrirex.octopi.R
import com.telrirex.octopi.data.CommentTypeId
import com.telrirex.octopi.sync.SyncManager
import com.telrirex.octopi.sync.api_models.ApiSearchObject
import com.telrirex.octopi.ui.board.BoardViewFragment
import com.telrirex.octopi.ui.cards.CardDetailsActivity
import com.telrirex.octopi.ui.conversations.ConversationDetailsActivity
import com.telrirex.octopi.ui.documents.DocumentDetailsActivity
import com.telrirex.octopi.ui.documents.DocumentFolderDetailsActivity
import com.telrirex.octopi.ui.plan.PlanletDetailsActivity
import host.MainHost

/**
 * Searches all workspaces (SearchSync) for the typed words and lists the hits; a hit opens its
 * card, planlet, document, folder, conversation or board.
 */
class SearchFragment : Fragment() {

    private var results: List<ApiSearchObject> = emptyList()
    private val adapter = ResultAdapter()
    private lateinit var emptyText: TextView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val queryEdit = EditText(context).apply {
            setSingleLine()
            hint = getString(R.string.search_navbar)
            imeOptions = EditorInfo.IME_ACTION_SEARCH
            setOnEditorActionListener { view, _, _ ->
                search(view.text.toString())
                true
            }
        }
        emptyText = TextView(context).apply { visibility = View.GONE }
        val list = RecyclerView(context).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@SearchFragment.adapter
            layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f)
        }
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            // The main screen adds the section over the one before it.
            setBackgroundResource(R.color.background_main)
            addView(queryEdit)
            addView(emptyText)
            addView(list)
        }
    }

    /**
     * A blank query searches nothing; project id 0 searches every workspace.
     */
    private fun search(query: String) {
        if (query.isBlank()) {
            return
        }
        val sync = SearchSync(query, 0L, emptyList<SearchSync.SearchType>())
        sync.setSyncListener(object : SyncListener {
            override fun onFetchDone(syncFetch: SyncFetch) {
                results = sync.results ?: emptyList()
                adapter.notifyDataSetChanged()
                emptyText.text = getString(R.string.no_search_result)
                emptyText.visibility = if (results.isEmpty()) View.VISIBLE else View.GONE
            }
        })
        SyncManager.getInstance().fetch(sync)
    }

    private fun open(result: ApiSearchObject) {
        val id = result.artifactDetails.id
        val projectId = result.artifactDetails.project.id
        when (result.getType()) {
            ApiSearchObject.ArtifactType.CARD -> startActivity(CardDetailsActivity.createIntent(id.toLong(), EventSource.SEARCH))
            ApiSearchObject.ArtifactType.PLANLET -> startActivity(PlanletDetailsActivity.createIntent(projectId, id.toLong(), EventSource.SEARCH))
            ApiSearchObject.ArtifactType.DOCUMENT -> startActivity(DocumentDetailsActivity.createIntent(id.toLong()))
            ApiSearchObject.ArtifactType.FOLDER -> startActivity(DocumentFolderDetailsActivity.createIntent(id.toLong()))
            ApiSearchObject.ArtifactType.POST -> startActivity(ConversationDetailsActivity.createCommentTypeIntent(CommentTypeId.Post(id, projectId)))
            ApiSearchObject.ArtifactType.BOARD ->
                (activity as? MainHost)?.showFragment(BoardViewFragment.newInstance(id.toLong(), projectId), BoardViewFragment.TAG)
            else -> {}
        }
    }

    inner class ResultAdapter : RecyclerView.Adapter<ResultAdapter.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            ViewHolder(LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_2, parent, false))

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val result = results[position]
            holder.title.text = result.getTitle()
            holder.title.setCompoundDrawablesRelativeWithIntrinsicBounds(result.getIconIdentifier(), 0, 0, 0)
            holder.subtitle.text = result.getSubtitle() ?: result.getProjectName()
            holder.itemView.setOnClickListener { open(result) }
        }

        override fun getItemCount() = results.size

        inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
            val title: TextView = view.findViewById(android.R.id.text1)
            val subtitle: TextView = view.findViewById(android.R.id.text2)
        }
    }

    companion object {
        val TAG: String = SearchFragment::class.java.simpleName

        fun newInstance() = SearchFragment()
    }
}
