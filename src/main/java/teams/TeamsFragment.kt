package teams

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.sync.fetch.TeamsFetch
import com.telrirex.android.syncmanager.SyncFetch
import com.telrirex.android.syncmanager.SyncListener
import com.telrirex.octopi.data.AppDatabase
import com.telrirex.octopi.data.Team
import com.telrirex.octopi.sync.SyncManager

/**
 * Lists the user's teams, the stored ones first and again once TeamsFetch has refreshed them.
 */
class TeamsFragment : Fragment() {

    private var teams: List<Team> = emptyList()
    private val adapter = TeamAdapter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return RecyclerView(inflater.context).apply {
            layoutManager = LinearLayoutManager(inflater.context)
            adapter = this@TeamsFragment.adapter
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        showStoredTeams()
        val fetch = TeamsFetch()
        fetch.setSyncListener(object : SyncListener {
            override fun onFetchDone(syncFetch: SyncFetch) {
                if (isAdded) {
                    showStoredTeams()
                }
            }
        })
        SyncManager.getInstance().fetch(fetch)
    }

    private fun showStoredTeams() {
        teams = AppDatabase.get().teamDao().getAll()
        adapter.notifyDataSetChanged()
    }

    inner class TeamAdapter : RecyclerView.Adapter<TeamAdapter.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            ViewHolder(LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_2, parent, false))

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            holder.name.text = teams[position].getName()
            holder.description.text = teams[position].description
        }

        override fun getItemCount() = teams.size

        inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
            val name: TextView = view.findViewById(android.R.id.text1)
            val description: TextView = view.findViewById(android.R.id.text2)
        }
    }

    companion object {
        val TAG: String = TeamsFragment::class.java.simpleName

        fun newInstance() = TeamsFragment()
    }
}
