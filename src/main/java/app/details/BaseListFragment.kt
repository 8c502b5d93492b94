package app.details

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.support.Predicate
import app.support.ViewUtils
import com.telrirex.android.syncmanager.SyncFetch
import com.telrirex.android.syncmanager.SyncListener
import com.telrirex.octopi.R
import com.telrirex.octopi.sync.SyncManager
import com.telrirex.octopi.uiglobal.FilterableListAdapter
import dialogs.BaseDialogFragment
import java.util.Locale

/**
 * A list screen, shown as a dialog or put in a container: a title, a search field when the
 * subclass gives a filter, the list (sorted by the subclass's comparator), a progress bar and an
 * empty text, and a close button (and a clear button once a listener is set). It hears the sync
 * engine while it is resumed, so subclasses can reload when a fetch ends.
 */
abstract class BaseListFragment<T, VH : RecyclerView.ViewHolder> : BaseDialogFragment(), SyncListener {

    protected lateinit var adapter: FilterableListAdapter<T, VH>
        private set
    private var titleView: TextView? = null
    private var recyclerView: RecyclerView? = null
    private var progressBar: ProgressBar? = null
    private var emptyView: TextView? = null
    private var closeButton: Button? = null
    private var clearButton: Button? = null
    private var query = ""
    private var listener: DialogListener? = null

    /** The list's adapter; a subclass overrides this or createPresenter. */
    protected open fun createAdapter(): FilterableListAdapter<T, VH> = createPresenter()

    protected open fun createPresenter(): FilterableListAdapter<T, VH> =
        throw IllegalStateException("${javaClass.name} gives no adapter")

    protected open fun getTitle(): String = getToolbarTitle()

    protected open fun getToolbarTitle(): String = ""

    /** The filter for the search text (lowercased); null leaves the search field out. */
    protected open fun createFilter(text: String): Predicate<T>? = null

    protected open fun getComparator(): Comparator<T>? = null

    /** Shows the list as a dialog. */
    open fun showDialog(manager: FragmentManager) {
        show(manager, javaClass.name)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        adapter = createAdapter()
        getComparator()?.let { adapter.setComparator(it) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val padding = ViewUtils.dpToPx(16)
        val root = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        titleView = TextView(context).apply {
            textSize = 20f
            setPadding(padding, padding, padding, padding / 2)
            root.addView(this)
        }
        if (createFilter("") != null) {
            root.addView(EditText(context).apply {
                setSingleLine()
                addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                    override fun afterTextChanged(s: Editable?) {
                        query = s?.toString()?.lowercase(Locale.getDefault()) ?: ""
                        reloadList()
                    }
                })
            }, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                marginStart = padding
                marginEnd = padding
            })
        }
        val content = FrameLayout(context)
        recyclerView = RecyclerView(context).also { content.addView(it) }
        progressBar = ProgressBar(context).also {
            it.visibility = View.GONE
            content.addView(it, FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        }
        emptyView = TextView(context).also {
            it.gravity = Gravity.CENTER
            it.visibility = View.GONE
            it.setPadding(padding, padding, padding, padding)
            content.addView(it, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        }
        root.addView(content, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
        val buttons = LinearLayout(context).apply { gravity = Gravity.END }
        clearButton = Button(context, null, android.R.attr.buttonBarButtonStyle).apply {
            setText(R.string.clear)
            visibility = View.GONE
            setOnClickListener { listener?.onNeutral() }
            buttons.addView(this)
        }
        closeButton = Button(context, null, android.R.attr.buttonBarButtonStyle).apply {
            setText(R.string.close)
            setOnClickListener { dismiss() }
            buttons.addView(this)
        }
        root.addView(buttons)
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initToolbar()
        initList()
    }

    override fun onResume() {
        super.onResume()
        SyncManager.instance.register(this)
    }

    override fun onPause() {
        SyncManager.instance.unregister(this)
        super.onPause()
    }

    override fun onDestroyView() {
        titleView = null
        recyclerView = null
        progressBar = null
        emptyView = null
        closeButton = null
        clearButton = null
        super.onDestroyView()
    }

    override fun onFetchDone(syncFetch: SyncFetch) {}

    /** Shows the title; the close button only where the list is a dialog. */
    fun initToolbar() {
        titleView?.text = getTitle()
        titleView?.visibility = if (getTitle().isEmpty()) View.GONE else View.VISIBLE
        closeButton?.visibility = if (showsDialog) View.VISIBLE else View.GONE
    }

    fun initList() {
        recyclerView?.let {
            if (it.layoutManager == null) it.layoutManager = LinearLayoutManager(it.context)
            if (it.adapter == null) it.adapter = adapter
        }
    }

    /** A listener set here gets the clear button's clicks (onClear). */
    override fun setConfirmListener(listener: DialogListener?) {
        super.setConfirmListener(listener)
        this.listener = listener
        clearButton?.visibility = if (listener != null) View.VISIBLE else View.GONE
    }

    fun setCloseText(text: String) {
        closeButton?.text = text
    }

    fun setItems(items: List<T>) {
        adapter.setItems(items)
        hideLoading()
        reloadList()
    }

    fun setListItems(items: List<T>) = setItems(items)

    /** Filters and sorts the items again and shows them. */
    fun reloadList() {
        adapter.setFilters(createFilter(query))
        adapter.applyFilters(true)
        emptyView?.visibility = if (adapter.itemCount == 0 && progressBar?.visibility != View.VISIBLE) View.VISIBLE else View.GONE
    }

    fun refresh() = reloadList()

    fun showLoading() {
        progressBar?.visibility = View.VISIBLE
        emptyView?.visibility = View.GONE
    }

    fun hideLoading() {
        progressBar?.visibility = View.GONE
    }

    fun setEmptyText(textRes: Int) {
        emptyView?.setText(textRes)
    }

    fun setEmptyMessage(textRes: Int) = setEmptyText(textRes)

    fun setEmptyIcon(drawableRes: Int) {
        emptyView?.setCompoundDrawablesRelativeWithIntrinsicBounds(0, drawableRes, 0, 0)
    }
}
