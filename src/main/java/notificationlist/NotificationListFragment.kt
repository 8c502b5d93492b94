package notificationlist

import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.details.NotificationListViewModel
import com.telrirex.octopi.data.Notification

/**
 * The notification list of the main screen: the stored notifications, unread ones in bold; a tap
 * hands the notification to the host activity, which opens what it names.
 */
class NotificationListFragment : Fragment() {

    interface Listener {
        fun onNotificationSelected(notification: Notification)

        fun onNavigationRefresh()
    }

    private val adapter = NotificationAdapter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return RecyclerView(inflater.context).apply {
            layoutManager = LinearLayoutManager(inflater.context)
            adapter = this@NotificationListFragment.adapter
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ViewModelProvider(this).get(NotificationListViewModel::class.java)
            .observe(viewLifecycleOwner) { adapter.setNotifications(it ?: emptyList()) }
    }

    /**
     * Redraws the rows, so read states changed while the list was open show.
     */
    fun refreshList() {
        adapter.notifyDataSetChanged()
        (activity as? Listener)?.onNavigationRefresh()
    }

    private fun onNotificationClicked(notification: Notification) {
        (activity as? Listener)?.onNotificationSelected(notification)
    }

    inner class NotificationAdapter : RecyclerView.Adapter<NotificationAdapter.ViewHolder>() {
        private var notifications: List<Notification> = emptyList()

        fun setNotifications(notifications: List<Notification>) {
            this.notifications = notifications
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            return ViewHolder(LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_2, parent, false))
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val notification = notifications[position]
            holder.firstLine.text = notification.getFirstLineText()
            holder.firstLine.setTypeface(null, if (notification.read) Typeface.NORMAL else Typeface.BOLD)
            holder.secondLine.text = notification.getSecondLineText()
            holder.itemView.setOnClickListener { onNotificationClicked(notification) }
        }

        override fun getItemCount() = notifications.size

        inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
            val firstLine: TextView = view.findViewById(android.R.id.text1)
            val secondLine: TextView = view.findViewById(android.R.id.text2)
        }
    }

    companion object {
        @JvmField
        val TAG: String = NotificationListFragment::class.java.simpleName

        @JvmStatic
        fun newInstance() = NotificationListFragment()
    }
}
