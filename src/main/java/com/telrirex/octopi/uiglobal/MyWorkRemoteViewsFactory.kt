/*
 * Supplies the rows of a home-screen widget that lists assignments. onCreate registers a database
 * invalidation observer on the assignment-related tables, and onDestroy removes that same
 * observer. When a table changes, reloadFromChange is set and MyWorkWidget.updateAllWidgets is
 * called. The next onDataSetChanged sees the flag and only queries the local database. Otherwise
 * it fetches first. onDataSetChanged replaces the assignments list, which getCount, getViewAt and
 * getItemId all index into.
 */
package com.telrirex.octopi.uiglobal

import android.content.Context
import android.content.Intent
import android.widget.RemoteViews
import android.widget.RemoteViewsService
import androidx.room.InvalidationTracker
import utils.ResourceUtils
import app.common.letOrElse
import app.details.ClassNames
import app.support.RelativeDateFormatter
import app.sync.fetch.AssignmentsFetch
import com.telrirex.octopi.R
import com.telrirex.octopi.data.AppDatabase
import com.telrirex.octopi.data.Assignment
import com.telrirex.octopi.data.Card
import com.telrirex.octopi.data.DocumentReviewV1
import com.telrirex.octopi.data.Issue
import com.telrirex.octopi.data.PrivateAssignment
import com.telrirex.octopi.sync.SyncManager

class MyWorkRemoteViewsFactory(private val context: Context) : RemoteViewsService.RemoteViewsFactory {
  /**
   * This is set in onCreate, and onDestroy relies on onCreate having run.
   */
  private lateinit var observer: InvalidationTracker.Observer
  private var assignments: List<Assignment> = ArrayList()
  @Volatile private var reloadFromChange = false

  override fun onCreate() {
    observer = object : InvalidationTracker.Observer(ClassNames.simpleNamesOf(Assignment, PrivateAssignment, Card, DocumentReviewV1, Issue)) {
      // The flag is set before the update is requested, so the reload that follows skips the
      // fetch. If the fetch writes to these tables, this keeps a reload from starting another
      // fetch.
      override fun onInvalidated(tables: Set<String>) { reloadFromChange = true; MyWorkWidget.updateAllWidgets() }
    }
    AppDatabase.get().invalidationTracker.addObserver(observer)
  }

  override fun onDestroy() {
    AppDatabase.get().invalidationTracker.removeObserver(observer)
  }

  /**
   * RemoteViewsFactory allows blocking work here, so the fetch (skipped when a table change caused
   * this reload) and the query run synchronously before the rows are read.
   */
  override fun onDataSetChanged() {
    // For example, a table change sets the flag, and this call clears it and only queries. A later
    // refresh with the flag false fetches before querying.
    if (reloadFromChange) reloadFromChange = false else SyncManager.getInstance().fetch(AssignmentsFetch())
    assignments = AppDatabase.get().assignmentDao().getAll().sortedWith(AssignmentDueDateComparator)
  }

  override fun getCount(): Int {
    return assignments.size
  }

  override fun getViewAt(position: Int): RemoteViews {
    val views = RemoteViews(context.packageName, R.layout.item_assignment_list)
    val assignment = assignments[position]

    views.setTextViewText(R.id.textAssignmentTitle, assignment.title)
    // With a due date, the row shows the type, the due-date label and a relative date, red when
    // overdue. Without one, it shows only the type text and clears the date field.
    assignment.dueDate.letOrElse({
      views.setTextViewText(R.id.assignment_due_date, "${assignment.typeText()} - ${ResourceUtils.getString(R.string.due_date)} ")
      val dateFormatter = RelativeDateFormatter()
      views.setTextViewText(R.id.card_due_date_text, dateFormatter.formatDate(it))
      views.setTextColor(R.id.card_due_date_text, ResourceUtils.getColor(if (assignment.isOverdue()) R.color.imperial_red else R.color.steel))
      }, {
      views.setTextViewText(R.id.assignment_due_date, assignment.typeText())
          views.setTextViewText(R.id.card_due_date_text, null)
        }
      )
    views.setImageViewResource(R.id.assignment_type, assignment.typeIcon())
    // RemoteViews calls ImageView.setColorFilter by name with the int colour.
    views.setInt(R.id.assignment_type, "setColorFilter", assignment.typeColor())


    val extras = Intent()
    extras.putExtra("com.telrirex.octopi.my_work_widget.LIST_ITEM_EXTRA", assignment)
    // On tap, this fill-in intent is merged into the widget's pending template intent, which
    // carries the assignment to the click handler.
    views.setOnClickFillInIntent(R.id.widget_item, extras)

    return views
  }

  override fun getLoadingView(): RemoteViews? {
    // Returning null uses the system's default loading row.
    return null
  }

  override fun getViewTypeCount(): Int {
    return 1
  }

  override fun getItemId(position: Int): Long {
    // Stable ids come from the assignment id, so hasStableIds assumes ids are unique within the
    // list.
    return assignments[position].id
  }

  override fun hasStableIds(): Boolean {
    return true
  }

  /**
   * Assignments with a due date come before those without, and the earliest date comes first.
   * Undated assignments are ordered by ascending priority. Two assignments with equal due dates
   * return 0 without consulting priority.
   */
  object AssignmentDueDateComparator: Comparator<Assignment> {
    override fun compare(a: Assignment?, b: Assignment?): Int {
      return when {
        a!!.dueDate != null && b!!.dueDate == null -> -1
        b!!.dueDate != null && a.dueDate == null -> 1
        a.dueDate != null -> a.dueDate!!.compareTo(b.dueDate)
        else -> a.priority.compareTo(b.priority)
      }
    }
  }
}
