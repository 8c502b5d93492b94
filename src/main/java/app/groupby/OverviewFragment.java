/*
 * Shows the user's assignments (cards, document reviews, issues and private assignments) as one
 * list, either flat in priority order or grouped by workspace, board, due date, start date, type
 * or dependencies, with collapsible headers, a search filter, drag to reorder and swipe to
 * complete. Data arrives from OverviewViewModel in applyViewData, which stores the projects,
 * boards and assignment holders and calls refreshList. refreshList picks a build method from the
 * saved group-by preference, filters by the search text and refills itemList, the list the
 * OverviewAdapter draws. Row taps, swipes and drags open screens or dialogs, or change
 * assignmentHolders locally, rebuild the list and pass the change on to AssignmentActions or to an
 * upload through SyncManager. The view model observer is attached in onViewCreated, after
 * onCreateView has built the views, adapter and helpers that refreshList relies on.
 */
package app.groupby;

import app.details.ToolbarFragment;

import app.sync.fetch.WorkspaceDataSync;

import app.views.DragItemView;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telrirex.android.syncmanager.BaseSyncManager;
import com.telrirex.android.syncmanager.SyncFetch;
import com.telrirex.android.syncmanager.SyncUpload;
import com.telrirex.octopi.AppPreferences;
import com.telrirex.octopi.PPApplication;
import com.telrirex.octopi.R;
import com.telrirex.octopi.data.AppDatabase;
import com.telrirex.octopi.data.Assignment;
import com.telrirex.octopi.data.AssignmentHolder;
import com.telrirex.octopi.data.Board;
import com.telrirex.octopi.data.Card;
import com.telrirex.octopi.data.PrivateAssignment;
import com.telrirex.octopi.data.Project;
import com.telrirex.octopi.data.SimpleProject;
import com.telrirex.octopi.sync.SyncManager;
import com.telrirex.octopi.sync.uploads.UpdateAssignment;
import com.telrirex.octopi.ui.board.BoardViewFragment;
import com.telrirex.octopi.ui.cards.CardDetailsActivity;
import com.telrirex.octopi.ui.cards.AssigneePickerFragment;
import com.telrirex.octopi.ui.cards.DatePickerDialog;
import com.telrirex.octopi.ui.cards.MoveCardToColumnDialog;
import com.telrirex.octopi.ui.documents.review.DocumentReviewDetailsActivity;
import com.telrirex.octopi.ui.issues.details.IssueDetailActivity;
import com.telrirex.octopi.ui.main.MainActivity;
import com.telrirex.octopi.ui.overview.done_private_assignments.DonePrivateAssignmentsActivity;
import com.telrirex.octopi.ui.overview.private_assignment.DeleteAssignmentDialog;
import com.telrirex.octopi.ui.overview.private_assignment.PrivateAssignmentActivity;
import com.telrirex.octopi.uiglobal.views.PPSwipeRefreshLayout;
import com.woxthebox.draglistview.DragListView;
import com.woxthebox.draglistview.swipe.ListSwipeHelper;
import com.woxthebox.draglistview.swipe.ListSwipeItem;

import app.support.Logger;
import app.support.SwipeDetector;
import app.support.ViewUtils;

import app.dialogs.DialogUtils;

import app.util.DateUtils;
import utils.ResourceUtils;

import analytics.AnalyticsEvent;
import analytics.AnalyticsProperty;
import analytics.EventSource;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import org.joda.time.DateTime;

/**
 * Besides being the screen itself, it receives results from the sync manager, the group-by dialog,
 * the move-to-column, date picker and delete dialogs, and content refresh requests from
 * MainActivity.
 */
public class OverviewFragment extends ToolbarFragment implements BaseSyncManager.SyncListener, GroupByDialog.OnGroupBySelectedListener,
        MainActivity.ContentRefreshable, MoveCardToColumnDialog.MoveCardToColumnCallback, DatePickerDialog.DateSelectedCallback, DeleteAssignmentDialog.DeleteCallback {

    private static final String TAG = OverviewFragment.class.toString();

    /**
     * The adapter is constructed with this exact list, so it is final and refreshList clears and
     * refills it in place instead of replacing it.
     */
    private final List<OverviewItem> itemList = new ArrayList<>();

    private PPSwipeRefreshLayout refreshLayout;
    private DragListView dragListView;
    private OverviewAdapter adapter;
    private ListSwipeHelper swipeHelper;

    private View emptyView;
    private TextView emptyText;

    /**
     * Working copy of the assignments from the view model; the build methods sort it in place, and
     * swipe and column actions remove completed entries from it before the next sync replaces it.
     */
    private ArrayList<AssignmentHolder> assignmentHolders = new ArrayList<>();
    private List<Board> boards = new ArrayList<>();
    private List<Project> projects = new ArrayList<>();
    /**
     * Keys of headers the user has collapsed, loaded from and saved to AppPreferences; refreshList
     * ignores it while search is open so every group shows.
     */
    private Set<String> collapsedKeys = new HashSet<>();

    /**
     * Turns scroll deltas into up or down directions that show or hide the parent's floating
     * button; it is reset after actions that change the list so the next scroll starts fresh.
     */
    private SwipeDetector scrollHelper;

    private void openIssueDetail(Assignment assignment) {
        if (!isAdded() || assignment == null)
            return;

        Intent intent = IssueDetailActivity.IntentFactory.intentForIssueId(assignment.getArtifactId());
        requireActivity().startActivity(intent);
        requireActivity().overridePendingTransition(R.anim.slide_in_from_right, R.anim.fade_out_short);
    }

    /**
     * Opened with the fragment's own startActivityForResult and request code 1, so a result from
     * the private assignment screen comes back to onActivityResult below.
     */
    private void openPrivateAssignment(PrivateAssignment privateAssignment, Assignment assignment) {
        if (!isAdded() || privateAssignment == null)
            return;

        AnalyticsEvent.PRIVATE_TASK_OPENED.withSource(EventSource.OVERVIEW).send();
        startActivityForResult(PrivateAssignmentActivity.Companion.createIntentForAssignment(privateAssignment), 1);
        requireActivity().overridePendingTransition(R.anim.slide_in_from_right, R.anim.fade_out_short);
    }

    /**
     * The detail screen receives the assignment's artifact id under the "documentId" extra.
     */
    private void openDocumentReview(Assignment assignment) {
        if (!isAdded() || assignment == null) {
            return;
        }

        AnalyticsEvent.DOCUMENT_REVIEW_OPENED.withSource(EventSource.OVERVIEW).send();
        Intent intent = new Intent(PPApplication.getApp(), DocumentReviewDetailsActivity.class);
        intent.putExtra("documentId", assignment.getArtifactId());
        requireActivity().startActivity(intent);
        requireActivity().overridePendingTransition(R.anim.slide_in_from_right, R.anim.fade_out_short);
    }

    /**
     * Rebuilds itemList from assignmentHolders for the current grouping and search text, then
     * tells the adapter everything changed.
     */
    private void refreshList() {
        // Other paths set the animator to null to suppress animations, so it is put back here
        // before each normal rebuild.
        if (dragListView.getRecyclerView().getItemAnimator() == null) {
            dragListView.getRecyclerView().setItemAnimator(new DefaultItemAnimator());
        }

        // Read on every call, so a change of grouping only needs the preference saved and this
        // method run again.
        AppPreferences.BoardGroupBy groupBy = AppPreferences.Companion.requireInstance().getOverviewMyWorkGroupBy();

        // The empty view reflects only whether there are any assignments, not whether the search
        // filter left any rows.
        if (assignmentHolders.size() == 0) {
            emptyView.setVisibility(View.VISIBLE);
            emptyText.setText(PPApplication.getApp().getString(R.string.overview_empty_view_text));
        } else {
            emptyView.setVisibility(View.GONE);
        }

        List<OverviewItem> items = new ArrayList<>();

        // Dragging is turned on only for the flat priority list; with headers present a dragged
        // row's position would not match a priority.
        dragListView.setDragEnabled(false);

        switch (groupBy) {
            case NONE:
                dragListView.setDragEnabled(true);
                items = buildPriorityItems();
                break;
            case WORKSPACE:
                // Passing an empty set while searching makes every group expanded, so matches
                // inside collapsed groups can still be found.
                items = buildProjectItems(searchController.isSearchExpanded() ? new HashSet<>() : collapsedKeys);
                break;
            case BOARD:
                items = buildBoardItems(searchController.isSearchExpanded() ? new HashSet<>() : collapsedKeys);
                break;
            case DUE_DATE:
                items = buildDueDateItems(searchController.isSearchExpanded() ? new HashSet<>() : collapsedKeys);
                break;
            case START_DATE:
                items = buildStartDateItems(searchController.isSearchExpanded() ? new HashSet<>() : collapsedKeys);
                break;
            case TYPE:
                items = buildTypeItems(searchController.isSearchExpanded() ? new HashSet<>() : collapsedKeys);
                break;
            case DEPENDENCIES:
                items = buildDependencyItems(searchController.isSearchExpanded() ? new HashSet<>() : collapsedKeys);
                break;
        }

        // itemList is cleared only after the new rows are built, because the build methods read
        // assignmentHolders, not itemList.
        itemList.clear();

        String searchText = searchController.getSearchText();

        // An empty search text shows the built rows unchanged; any other text goes through the
        // header-aware filter below.
        if (searchText.equalsIgnoreCase("")) {
            itemList.addAll(items);
        } else {
            // Animations are switched off during search so rows do not animate on every typed
            // character.
            dragListView.getRecyclerView().setItemAnimator(null);

            // Keys for which a header has already been added to the result, so each header is
            // added at most once per key.
            Set<String> foundKeys = new HashSet<>();
            // Despite the name, this collects the keys of rows that are not assignment rows, that
            // is of matching headers, so rows that follow with the same key count as sub items.
            Set<String> nonHeaderKeys = new HashSet<>();

            // The most recent header seen in the built list, which is the header of whatever row
            // is being looked at.
            OverviewItem lastFoundHeader = null;

            for (OverviewItem item : items) {
                // Types 0 and 1 are header rows, 3 is an assignment row
                boolean isHeader = item.getType() == 1 || item.getType() == 0;

                if (isHeader) {
                    lastFoundHeader = item;
                }

                // Matching is a case-insensitive substring test on the row's title, for headers
                // and assignments alike.
                boolean isMatching = item.getTitle().toLowerCase().contains(searchText.toLowerCase());
                boolean isSubItem = nonHeaderKeys.contains(item.getKey());
                boolean isNoGroupItem = groupBy == AppPreferences.BoardGroupBy.NONE;

                // Example with board grouping and search "sal": header "Sales" with key "7"
                // matches, is added once and its key is recorded, so its rows with key "7" are
                // added even when their titles do not match; header "Ops" with key "9" does not
                // match and is skipped, but its row "Fix sales page" matches, so "Ops" is added
                // first and then the row. In the flat list there are no headers and
                // lastFoundHeader stays null.
                if ((isMatching || isSubItem) && !(isHeader && isNoGroupItem)) {
                    if (!foundKeys.contains(item.getKey()) && lastFoundHeader != null) {
                        foundKeys.add(item.getKey());
                        itemList.add(lastFoundHeader);
                    }
                } else {
                    continue;
                }

                // Only assignment rows are appended here; a matching header was already appended
                // above, so it only records its key.
                if (item.getType() == 3) {
                    itemList.add(item);
                } else {
                    nonHeaderKeys.add(item.getKey());
                }
            }
        }

        // A full data-set change is used because filtering and collapsing can add or remove rows
        // anywhere in the list.
        adapter.notifyDataSetChanged();
    }

    /**
     * Does nothing when the parent fragment is not a FabHost, so this fragment can also be hosted
     * without a button.
     */
    private void updateParentFab(boolean show, boolean animateVisible, boolean animateVisibleWhenShown) {
        if (getParentFragment() instanceof FabHost) {
            ((FabHost)getParentFragment()).updateFab(show, animateVisible, animateVisibleWhenShown);
        }
    }

    /**
     * Groups assignments by board: one header per board that has assignments, in board-name order,
     * followed by that board's rows sorted by title unless the header is collapsed, and a last "no
     * board" group for assignments without a board.
     */
    private List<OverviewItem> buildBoardItems(Set<String> collapsedKeys) {
        List<OverviewItem> items = new ArrayList<>();

        // Both sorts change the shared lists in place, which fixes header order and row order
        // within each group.
        Board.Companion.sortOnBoardName(boards);
        Assignment.Companion.sortOnTitle(assignmentHolders);

        // Board id to the assignments on it; -1 collects assignments whose holder has no board.
        Map<Long, List<AssignmentHolder>> groupAssignmentsMap = new HashMap<>();

        for (int i = 0; i < assignmentHolders.size(); i++) {
            AssignmentHolder assignmentHolder = assignmentHolders.get(i);

            long boardId = assignmentHolder.getBoard() != null ? assignmentHolder.getBoard().getId() : -1;

            if (!groupAssignmentsMap.containsKey(boardId)) {
                groupAssignmentsMap.put(boardId, new ArrayList<>());
            }

            groupAssignmentsMap.get(boardId).add(assignmentHolder);
        }

        int groupId = 0;

        Board noBoard;

        // Runs one step past the end of boards; that extra step builds the synthetic "no board"
        // entry with id -1 so it is handled by the same code as real boards.
        for (int i = 0; i < boards.size() + 1; i++) {

            if (i == boards.size()) {
                noBoard = new Board();
                noBoard.setId(-1); // This id must match to the if clause above.
                noBoard.setName(PPApplication.getApp().getResources().getString(R.string.simple_board_no_board));
                noBoard.setProject(new SimpleProject(0, ""));
            } else {
                noBoard = boards.get(i);
            }

            // Only boards with assignments get a header; a board id found in the map but not in
            // boards (other than -1) is never visited, so such assignments are not listed.
            if (groupAssignmentsMap.containsKey(noBoard.getId())) {
                boolean headerIsCollapsed = collapsedKeys.contains(String.valueOf(noBoard.getId()));

                List<AssignmentHolder> noBoardAssignments = groupAssignmentsMap.get(noBoard.getId());

                // The header key and each row's key are the same board id string, which is what
                // lets a matching header pull its rows in during search and what
                // toggleGroupCollapsed stores.
                items.add(OverviewItem.createBoardHeader(groupId, String.valueOf(noBoard.getId()), noBoard, noBoardAssignments.size(), headerIsCollapsed));
                groupId++;

                if (!headerIsCollapsed) {
                    for (int j = 0; j < noBoardAssignments.size(); j++) {
                        AssignmentHolder assignmentHolder = noBoardAssignments.get(j);
                        items.add(OverviewItem.createAssignmentItem(assignmentHolder.getAssignment().getId(), String.valueOf(noBoard.getId()), assignmentHolder));
                    }
                }
            }
        }
        return items;
    }

    /**
     * Splits assignments into two fixed groups, with dependencies (key 0) and without (key 1),
     * each sorted by title.
     */
    private List<OverviewItem> buildDependencyItems(Set<String> collapsedKeys) {
        List<OverviewItem> items = new ArrayList<>();

        Assignment.Companion.sortOnTitle(assignmentHolders);

        Map<Long, List<AssignmentHolder>> groupAssignmentsMap = new HashMap<>();

        for (int i = 0; i < assignmentHolders.size(); i++) {
            AssignmentHolder assignmentHolder = assignmentHolders.get(i);

            Card card = assignmentHolder.getCard();
            // An assignment without a card, such as a private assignment, always falls into the
            // "without dependencies" group.
            long groupKey = card != null && card.getDependenciesCount() > 0 ? 0L : 1L;

            if (!groupAssignmentsMap.containsKey(groupKey)) {
                groupAssignmentsMap.put(groupKey, new ArrayList<>());
            }

            groupAssignmentsMap.get(groupKey).add(assignmentHolder);
        }

        int groupId = 0;

        long groupCount = 1;

        // Walks keys 0 and 1 in order so "with dependencies" always comes first when both groups
        // exist.
        for (long groupKey = 0; groupKey <= groupCount; groupKey++) {

            if (groupAssignmentsMap.containsKey(groupKey)) {
                List<AssignmentHolder> groupAssignments = groupAssignmentsMap.get(groupKey);

                String title = "";

                switch ((int)groupKey) {
                    case 0: // With dependencies ...
                        title = ResourceUtils.getString(R.string.group_by_dependencies_with_dependencies);
                        break;
                    case 1: // Without dependencies ...
                        title = ResourceUtils.getString(R.string.group_by_dependencies_without_dependencies);
                        break;
                }

                // The header key has a "dependencies" prefix, while the rows below carry just the
                // number as their key.
                String key = "dependencies" + groupKey;

                boolean headerIsCollapsed = collapsedKeys.contains(key);

                items.add(OverviewItem.createGroupHeader(groupId, key, title, false, groupAssignments.size(), headerIsCollapsed));
                groupId++;

                if (!headerIsCollapsed) {
                    for (int i = 0; i < groupAssignments.size(); i++) {
                        items.add(OverviewItem.createAssignmentItem(groupAssignments.get(i).getAssignment().getId(), String.valueOf(groupKey), groupAssignments.get(i)));
                    }
                }
            }
        }
        return items;
    }

    /**
     * Buckets assignments by due date relative to the start of today into overdue, today, this
     * week, later and no due date (keys 0 to 4), shown in that order.
     */
    private List<OverviewItem> buildDueDateItems(Set<String> collapsedKeys) {
        List<OverviewItem> items = new ArrayList<>();

        Assignment.Companion.sortOnDueDate(assignmentHolders);

        // Today's date at 00:00 in the default time zone; comparing against midnight rather than
        // now keeps something due earlier today out of the overdue group.
        DateTime today = new DateTime();
        DateTime todayMidnight = new DateTime(
                today.getYear(),
                today.getMonthOfYear(),
                today.getDayOfMonth(),
                0,
                0);

        Map<Long, List<AssignmentHolder>> groupAssignmentsMap = new HashMap<>();

        for (int i = 0; i < assignmentHolders.size(); i++) {
            AssignmentHolder assignmentHolder = assignmentHolders.get(i);

            DateTime dueDate = assignmentHolder.getAssignment().getDueDate();
            long groupKey;

            // Assignments without a due date go to the last group.
            if (dueDate == null) {
                groupKey = 4L;
            } else {
                // Anything due before midnight today is overdue, whatever its day of year.
                if (dueDate.isBefore(todayMidnight)) {
                    groupKey = 0L;
                } else {
                    // Example: due later today gives a day-of-year difference of 0 and key 1; due
                    // two days ahead gives 2 and moves on to the week test.
                    int days = dueDate.getDayOfYear() - todayMidnight.getDayOfYear();
                    if (days == 0) {
                        groupKey = 1L;
                    } else {
                        int weeks = dueDate.getWeekOfWeekyear() - todayMidnight.getWeekOfWeekyear();

                        // Same week number and same calendar year gives "this week" (key 2);
                        // everything else not yet placed is "later" (key 3).
                        if (weeks == 0 && dueDate.getYear() == todayMidnight.getYear()) {
                            groupKey = 2L;
                        } else {
                            groupKey = 3L;
                        }
                    }
                }
            }

            if (!groupAssignmentsMap.containsKey(groupKey)) {
                groupAssignmentsMap.put(groupKey, new ArrayList<>());
            }

            groupAssignmentsMap.get(groupKey).add(assignmentHolder);
        }

        int groupId = 0;

        // Fixed order 0 to 4 means the overdue group, which is the only highlighted one, is always
        // on top.
        for (long groupKey = 0; groupKey <= 4; groupKey++) {

            if (groupAssignmentsMap.containsKey(groupKey)) {
                List<AssignmentHolder> groupAssignments = groupAssignmentsMap.get(groupKey);

                String title = "";
                boolean highlight = false;

                switch ((int)groupKey) {
                    case 0:
                        title = PPApplication.getApp().getString(R.string.due_date_overdue);
                        highlight = true;
                        break;
                    case 1:
                        title = PPApplication.getApp().getString(R.string.due_date_today);
                        break;
                    case 2:
                        title = PPApplication.getApp().getString(R.string.due_date_this_week);
                        break;
                    case 3:
                        title = PPApplication.getApp().getString(R.string.due_date_later);
                        break;
                    case 4:
                        title = PPApplication.getApp().getString(R.string.due_date_none);
                        break;
                }

                // The collapsed state is stored under a "dueDate"-prefixed key, so it cannot clash
                // with the plain numeric keys of the rows.
                String key = "dueDate" + groupKey;

                boolean headerIsCollapsed = collapsedKeys.contains(key);

                items.add(OverviewItem.createGroupHeader(groupId, key, title, highlight, groupAssignments.size(), headerIsCollapsed));
                groupId++;

                if (!headerIsCollapsed) {
                    for (int i = 0; i < groupAssignments.size(); i++) {
                        items.add(OverviewItem.createAssignmentItem(groupAssignments.get(i).getAssignment().getId(), String.valueOf(groupKey), groupAssignments.get(i)));
                    }
                }
            }
        }
        return items;
    }

    /**
     * Groups assignments by the assignment's own project, one header per project in the order of
     * projects, then a final group for assignments without a project.
     */
    private List<OverviewItem> buildProjectItems(Set<String> collapsedKeys) {
        List<OverviewItem> items = new ArrayList<>();

        Assignment.Companion.sortOnTitle(assignmentHolders);

        Map<Long, List<AssignmentHolder>> groupAssignmentsMap = new HashMap<>();

        for (int i = 0; i < assignmentHolders.size(); i++) {
            AssignmentHolder assignmentHolder = assignmentHolders.get(i);

            // -1 marks an assignment without a project and must match the synthetic entry's id
            // below.
            long projectId = assignmentHolder.getAssignment().getProject() != null ? assignmentHolder.getAssignment().getProject().getId() : -1;

            if (!groupAssignmentsMap.containsKey(projectId)) {
                groupAssignmentsMap.put(projectId, new ArrayList<>());
            }

            groupAssignmentsMap.get(projectId).add(assignmentHolder);
        }

        int groupId = 0;

        Project noProject;

        // As in buildBoardItems, the loop's extra last step creates the id -1 entry, and only ids
        // present in the map produce a header.
        for (int i = 0; i < projects.size() + 1; i++) {

            if (i == projects.size()) {
                noProject = new Project();
                noProject.setId(-1); // This id must match to the if clause above.
                // The no-project group reuses the "no board" text resource as its title.
                noProject.setName(PPApplication.getApp().getResources().getString(R.string.simple_board_no_board));
            } else {
                noProject = projects.get(i);
            }

            if (groupAssignmentsMap.containsKey(noProject.getId())) {
                boolean headerIsCollapsed = collapsedKeys.contains(String.valueOf(noProject.getId()));

                List<AssignmentHolder> noProjectAssignments = groupAssignmentsMap.get(noProject.getId());

                items.add(OverviewItem.createGroupHeader(groupId, String.valueOf(noProject.getId()), noProject.getName(), false, noProjectAssignments.size(), headerIsCollapsed));
                groupId++;

                if (!headerIsCollapsed) {
                    for (int j = 0; j < noProjectAssignments.size(); j++) {
                        AssignmentHolder assignmentHolder = noProjectAssignments.get(j);
                        items.add(OverviewItem.createAssignmentItem(assignmentHolder.getAssignment().getId(), String.valueOf(noProject.getId()), assignmentHolder));
                    }
                }
            }
        }
        return items;
    }

    /**
     * Buckets assignments by start date into four groups, keys 0 to 3, after sorting by start
     * date.
     */
    private List<OverviewItem> buildStartDateItems(Set<String> collapsedKeys) {
        List<OverviewItem> items = new ArrayList<>();

        Assignment.Companion.sortOnStartDate(assignmentHolders);

        Map<Long, List<AssignmentHolder>> groupAssignmentsMap = new HashMap<>();

        for (int i = 0; i < assignmentHolders.size(); i++) {
            AssignmentHolder assignmentHolder = assignmentHolders.get(i);

            long groupKey;
            DateTime startDate = assignmentHolder.getAssignment().getStartDate();

            // Key 3 is for no start date. Key 2 is for a future start. Key 1 is for a start date
            // in the past. Key 0 is for a past start whose card is still in its board's first
            // column.
            if (startDate == null) {
                groupKey = 3L;
            } else {
                if (!DateUtils.isInPast(startDate)) {
                    groupKey = 2L;
                } else {
                    groupKey = 1L;

                    Card card = assignmentHolder.getCard();
                    Board board = assignmentHolder.getBoard();

                    // Cards still in the first column of their board go to the highlighted group
                    if (card != null && board != null) {
                        if (card.getBoardColumnId() == board.getFirstColumnId()) {
                            groupKey = 0L;
                        }
                    }
                }
            }

            if (!groupAssignmentsMap.containsKey(groupKey)) {
                groupAssignmentsMap.put(groupKey, new ArrayList<>());
            }

            groupAssignmentsMap.get(groupKey).add(assignmentHolder);
        }

        int groupId = 0;

        // Keys are walked from 0, so the highlighted group of started cards still in their first
        // column comes first.
        for (long groupKey = 0; groupKey <= 3; groupKey++) {

            if (groupAssignmentsMap.containsKey(groupKey)) {
                List<AssignmentHolder> groupAssignments = groupAssignmentsMap.get(groupKey);

                String title = "";
                boolean highlight = false;

                // Key 2 and key 3 reuse the due date "later" and "none" texts as their titles.
                switch ((int)groupKey) {
                    case 0:
                        title = ResourceUtils.getString(R.string.start_date_current);
                        highlight = true;
                        break;
                    case 1:
                        title = ResourceUtils.getString(R.string.start_date_in_progress);
                        break;
                    case 2:
                        title = ResourceUtils.getString(R.string.due_date_later);
                        break;
                    case 3:
                        title = ResourceUtils.getString(R.string.due_date_none);
                        break;
                }

                String key = "startDate" + groupKey;

                boolean headerIsCollapsed = collapsedKeys.contains(key);

                items.add(OverviewItem.createGroupHeader(groupId, key, title, highlight, groupAssignments.size(), headerIsCollapsed));
                groupId++;

                if (!headerIsCollapsed) {
                    for (int i = 0; i < groupAssignments.size(); i++) {
                        items.add(OverviewItem.createAssignmentItem(groupAssignments.get(i).getAssignment().getId(), String.valueOf(groupKey), groupAssignments.get(i)));
                    }
                }
            }
        }
        return items;
    }

    /**
     * Groups assignments by their type text, one header per distinct text, ordered alphabetically.
     */
    private List<OverviewItem> buildTypeItems(Set<String> collapsedKeys) {
        List<OverviewItem> items = new ArrayList<>();

        Assignment.Companion.sortOnType(assignmentHolders);

        // A TreeMap is used so iteration gives the groups in sorted order of type text; the
        // earlier sort only orders rows within each group.
        Map<String, List<AssignmentHolder>> groupAssignmentsMap = new TreeMap<>();

        for (int i = 0; i < assignmentHolders.size(); i++) {
            AssignmentHolder assignmentHolder = assignmentHolders.get(i);

            String groupKey = assignmentHolder.getAssignment().typeText();

            if (!groupAssignmentsMap.containsKey(groupKey)) {
                groupAssignmentsMap.put(groupKey, new ArrayList<>());
            }

            groupAssignmentsMap.get(groupKey).add(assignmentHolder);
        }

        int groupId = 0;

        // Unlike the fixed-key groupings, the header key is the type text itself, which is also
        // each row's key.
        for (Map.Entry<String, List<AssignmentHolder>> entry : groupAssignmentsMap.entrySet()) {
            String title = entry.getKey();
            String headerKey = title;

            boolean headerIsCollapsed = collapsedKeys.contains(headerKey);

            List<AssignmentHolder> groupAssignments = groupAssignmentsMap.get(headerKey);

            items.add(OverviewItem.createGroupHeader(groupId, headerKey, title, false, groupAssignments.size(), headerIsCollapsed));
            groupId++;

            if (!headerIsCollapsed) {
                for (int i = 0; i < groupAssignments.size(); i++) {
                    items.add(OverviewItem.createAssignmentItem(groupAssignments.get(i).getAssignment().getId(), headerKey, groupAssignments.get(i)));
                }
            }

        }
        return items;
    }

    /**
     * Builds the flat list used when grouping is off: every assignment in priority order, with no
     * headers.
     */
    private List<OverviewItem> buildPriorityItems() {
        Assignment.Companion.sortOnPriority(assignmentHolders);

        List<OverviewItem> items = new ArrayList<>();

        for (int i = 0; i < assignmentHolders.size(); i++) {
            AssignmentHolder assignmentHolder = assignmentHolders.get(i);
            // Each row's key is its index, so keys are unique and no two rows count as one group
            // during search.
            items.add(OverviewItem.createAssignmentItem(assignmentHolder.getAssignment().getId(), String.valueOf(i), assignmentHolder));
        }
        return items;
    }

    /**
     * Flips a header between collapsed and expanded, saves the whole set so the state survives
     * restarts, and rebuilds the list.
     */
    private void toggleGroupCollapsed(String key) {
        boolean isCollapsed = collapsedKeys.contains(key);

        if (isCollapsed) {
            collapsedKeys.remove(key);
        } else {
            collapsedKeys.add(key);
        }

        AppPreferences.Companion.requireInstance().setOverviewCollapsedHeaders(collapsedKeys);

        refreshList();

        // Removing the animator after the rebuild keeps the rows of an opened or closed group from
        // animating.
        dragListView.getRecyclerView().setItemAnimator(null);
    }

    /**
     * Linear search over the loaded boards; returns null when the id is not among them.
     */
    private Board findBoard(long boardId) {
        for (Board board : boards) {
            if (board.getId() == boardId) {
                return board;
            }
        }
        return null;
    }

    /**
     * Pull-to-refresh handler: closes any swiped rows and starts a foreground workspace fetch; the
     * spinner stops in onFetchDone.
     */
    private void onRefreshRequested() {
        swipeHelper.resetSwipedViews(null);

        WorkspaceDataSync refreshRequest = new WorkspaceDataSync();
        // Marks this fetch as user-started, unlike the one started in onResume.
        refreshRequest.setIsBackgroundSync(false);
        SyncManager.getInstance().fetch(refreshRequest);
    }

    /**
     * Scrolling down hides the parent's button and scrolling up shows it, both without animating
     * visibility directly.
     */
    private void onFabDirection(SwipeDetector.SwipeDirection direction) {
        switch (direction) {
            case DOWN:
                updateParentFab(false, false, true);
                break;
            case UP:
                updateParentFab(true, false, true);
                break;
        }
    }

    /**
     * Called by the view model observer each time new data is published; it replaces all three
     * lists and rebuilds.
     */
    private void applyViewData(OverviewViewModel.Data data) {
        projects = data.getProjects();
        boards = data.getBoards();
        assignmentHolders = data.getAssignments();

        adapter.setProgressTracker(data.getProgressTracker());

        refreshList();
    }

    /**
     * Creates the fragment with the "fetchDataOnStart" flag in its arguments.
     */
    public static Fragment newInstance(boolean fetchDataOnStart) {
        Fragment fragment = new OverviewFragment();

        Bundle args = new Bundle();
        args.putBoolean("fetchDataOnStart", fetchDataOnStart);
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Search is closed before the board screen replaces this fragment.
     */
    private void openBoardScreen(Board board) {
        if (board == null) {
            return;
        }

        searchController.collapseSearch();

        BoardViewFragment fragment = BoardViewFragment.Companion.newOverviewInstance(board);

        callback.replaceFragment(fragment, BoardViewFragment.Companion.getTAG());

        AnalyticsEvent.BOARD_OPENED.withSource(EventSource.OVERVIEW).send();
    }

    /**
     * Started through the activity with request code 1, so the result goes to the activity's
     * onActivityResult.
     */
    private void openCardScreen(Card card) {
        if (!isAdded() || card == null) return;

        Intent intent = CardDetailsActivity.Companion.createIntent(card, null, EventSource.OVERVIEW);
        requireActivity().startActivityForResult(intent, 1);
        requireActivity().overridePendingTransition(R.anim.slide_in_from_right, R.anim.fade_out_short);
    }

    /**
     * Shows the list of private assignments already marked done.
     */
    private void openDonePrivateAssignments() {
        Logger.logWithTag(TAG, "Open done private assignments");
        if (!isAdded()) return;

        Intent intent = new Intent(PPApplication.getApp(), DonePrivateAssignmentsActivity.class);
        requireActivity().startActivity(intent);
        requireActivity().overridePendingTransition(R.anim.slide_in_from_right, R.anim.fade_out_short);
    }

    /**
     * Called by the move-to-column dialog with the column the user picked for the card.
     */
    @Override
    public void onColumnSelected(Card card, Board fromBoard, int columnId) {
        // Moving to the board's done column completes the card, so it is removed from this list
        // right away instead of waiting for a sync.
        boolean cardIsDone = fromBoard.getDoneColumnId() == columnId;

        if (cardIsDone) {
            for (int i = 0; i < assignmentHolders.size(); i++) {
                AssignmentHolder holder = assignmentHolders.get(i);

                // Holders are matched on artifact id, which for a card assignment is the card's
                // id; only the first match is removed.
                if (holder.getAssignment().getArtifactId() == card.getId()) {
                    assignmentHolders.remove(i);
                    fromBoard.setCardsDone(fromBoard.getCardsDone() + 1);
                    refreshList();

                    AssignmentActions.moveCardToColumn(swipeHelper, card, fromBoard, columnId);
                    break;
                }
            }

            // Runs for a done move even when no matching holder was found.
            AssignmentActions.notifyCardChanged(refreshLayout, card);

            updateParentFab(true, false, true);

            scrollHelper.reset();
        } else {
            AssignmentActions.moveCardToColumn(swipeHelper, card, fromBoard, columnId);
        }
    }

    /**
     * Saves the new grouping, then reattaches the adapter and rebuilds so refreshList reads the
     * saved choice.
     */
    @Override
    public void onGroupBySelected(AppPreferences.BoardGroupBy boardGroupBy) {
        AppPreferences.Companion.requireInstance().setOverviewMyWorkGroupBy(boardGroupBy);
        dragListView.setAdapter(adapter, false);
        refreshList();

        dragListView.getRecyclerView().setItemAnimator(null);
    }

    @Override
    protected void initContent() {
        setToolbarTitle(PPApplication.getApp().getString(R.string.toolbar_my_work));
    }

    /**
     * For this screen a content refresh only closes the search; the data itself comes from syncs
     * and the view model.
     */
    @Override
    public void refresh() {
        searchController.collapseSearch();
    }

    /**
     * Handles request code 1 from openPrivateAssignment; result code 2 means the closed screen
     * asked to open a card, passed in the "card" extra.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 1) {
            if (resultCode == 2) {
                Card card = data.getParcelableExtra("card");
                openCardScreen(card);
            }
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        
        inflater.inflate(R.menu.main_menu, menu);

        // Search callbacks: text changes rebuild only while search is open, and opening or closing
        // search rebuilds and resets scroll tracking.
        setupMenu(menu, new MenuCallback() {
            @Override
            public void onStateChanged() {
                if (searchController.isSearchExpanded()) {
                    refreshList();
                }
            }
            @Override
            public void onStopped() {
                // The button is hidden without animation when search stops.
                updateParentFab(false, false, false);
                scrollHelper.reset();
                refreshList();
            }
            @Override
            public void onStarted() {
                // The list is rebuilt before the button is shown again with an animation.
                refreshList();
                updateParentFab(true, true, false);
                scrollHelper.reset();
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View rootView = inflater.inflate(R.layout.fragment_overview, container, false);

        refreshLayout = rootView.findViewById(R.id.swipeRefreshLayout);
        dragListView = rootView.findViewById(R.id.list_swipe_helper);
        // Drag-and-drop is only enabled in the flat priority list, so the dragged row is always an
        // assignment row.
        dragListView.setDragListListener(new DragListView.DragListListenerAdapter() {

            // Captured when the drag starts because the adapter's list is reordered by the time
            // the drag ends.
            private OverviewItem draggedItem;
            
            @Override
            public void onItemDragStarted(int position) {
                swipeHelper.resetSwipedViews(null);
                // Any open swipe is closed first so a half-swiped row is not dragged.
                draggedItem = adapter.getItemList().get(position);

                // Tells the refresh layout a drag is running, and is cleared again when the drag
                // ends.
                refreshLayout.setInDragAndDrop(true);

                if (dragListView.getRecyclerView().getItemAnimator() == null) {
                    dragListView.getRecyclerView().setItemAnimator(new DefaultItemAnimator());
                }
            }
            
            @Override
            public void onItemDragEnded(int fromPosition, int toPosition) {
                refreshLayout.setInDragAndDrop(false);

                Assignment assignment = draggedItem.getHolder().getAssignment();

                // Nothing is uploaded when the row ends at its own priority. Example: a row with
                // priority 2 dropped at position 0 uploads an update with old priority 2 and new
                // priority 0.
                if (toPosition != assignment.getPriority()) {
                    UpdateAssignment update = UpdateAssignment.Companion.newInstance(draggedItem.getItemId(), assignment.getPriority(), toPosition);
                    SyncManager.getInstance().upload(update);

                    boolean isCardType = draggedItem.getHolder().getAssignment().isCardType();
                    AnalyticsEvent.OVERVIEW_TASK_PRIORITIZED
                            .withType(isCardType ? AnalyticsProperty.CARD : AnalyticsProperty.OVERVIEW_TASK_TYPE_PRIVATE)
                            .withSource(EventSource.OVERVIEW)
                            .send();

                    // The local priority is updated so a later drag compares against the new
                    // value.
                    assignment.setPriority(toPosition);
                }
            }
        });
        emptyView = rootView.findViewById(R.id.empty_view);
        emptyText = rootView.findViewById(R.id.empty_view_text);

        // Drag starts disabled and refreshList turns it on when grouping is off.
        dragListView.setDragEnabled(false);
        dragListView.getRecyclerView().setVerticalScrollBarEnabled(true);
        dragListView.getRecyclerView().setItemAnimator(new DefaultItemAnimator());
        dragListView.setLayoutManager(new LinearLayoutManager(getActivity()));
        dragListView.setCustomDragItem(new DragItemView(getActivity(), R.layout.item_board));
        refreshLayout.setOnRefreshListener(this::onRefreshRequested);

        // Row actions from the adapter: header arrows toggle collapse, taps open the right screen,
        // and the swipe menu actions open dialogs.
        adapter = new OverviewAdapter(itemList, new OverviewAdapter.OverviewListener() {
            @Override
            public void onBoardItemAction(OverviewItem item, int position) {
                openBoardScreen(item.getBoard());
            }

            @Override
            public void onArrowAction(OverviewItem item, int position) {
                swipeHelper.resetSwipedViews(null);

                if (!searchController.isSearchExpanded()) {   // No collapsed board in the search box.
                    toggleGroupCollapsed(item.getKey());
                    updateParentFab(true, false, true);
                    scrollHelper.reset();
                }
            }

            @Override
            public void onCardAction(OverviewItem item, int position) {
                swipeHelper.resetSwipedViews(null);

                // Only assignment rows (type 3) open a screen; the type checks run in order, and
                // an assignment that is none of card, document review or issue is treated as
                // private.
                if (item.getType() == 3) {
                    if (item.getHolder().getAssignment().isCardType()) {
                        openCardScreen(item.getCard());
                    } else if (item.getHolder().getAssignment().isDocumentReviewType()) {
                        openDocumentReview(item.getHolder().getAssignment());
                    } else if (item.getHolder().getAssignment().isIssueType()){
                        openIssueDetail(item.getHolder().getAssignment());
                    } else {
                        openPrivateAssignment(item.getHolder().getPrivateAssignment(), item.getHolder().getAssignment());
                    }
                } else {
                    Logger.logWithTag(TAG, "Clicked on unsupported type: " + item.getType());
                }
            }

            @Override
            public void onFirstAction(OverviewItem item, int position) {

                // Shows the move-to-column dialog only when the row has a card and that card's
                // board is among the loaded boards.
                for (Board board : boards) {
                    if (item.getCard() == null) {
                        continue;
                    }

                    if (board.getId() == item.getCard().getBoardId()) {
                        MoveCardToColumnDialog.newInstance(OverviewFragment.this, item.getCard(), null).show(getParentFragmentManager(), "dialog");
                    }
                }
            }

            @Override
            public void onSecondAction(OverviewItem item, int position) {
                // The assignee picker is added on top in the pip container and placed on the back
                // stack, so back closes it.
                requireActivity().getSupportFragmentManager().beginTransaction()
                        .addToBackStack(null)
                        .add(R.id.pip_container, AssigneePickerFragment.Companion.newInstance(item.getCard(), AssigneePickerFragment.Mode.PRIMARY, PPApplication.getAppColor(R.color.octopi_main_brand_color)))
                        .commit();

                swipeHelper.resetSwipedViews(null);
            }

            @Override
            public void onThirdAction(OverviewItem item, int position) {
                DeleteAssignmentDialog.newInstance(OverviewFragment.this, item.getHolder().getPrivateAssignment()).show(getParentFragmentManager(), "dialog");
            }

            @Override
            public void onFourthAction(OverviewItem item, int position) {
                DateTime dueDate;
                Bundle args = new Bundle();

                // The type and id put in the dialog's extras come back in onDateSet, which uses
                // them to reload the card (type 0) or private assignment (type 1).
                if (item.getCard() != null) {
                    dueDate = item.getCard().getDueDate();
                    args.putInt("type", 0);
                    args.putLong("id", item.getCard().getId());
                } else {
                    dueDate = item.getHolder().getPrivateAssignment().getDueDate();
                    args.putInt("type", 1);
                    args.putLong("id", item.getHolder().getPrivateAssignment().getId());
                }

                DatePickerDialog.newInstance(OverviewFragment.this, dueDate, null, null, args).show(getParentFragmentManager(), "dialog");
            }
        });

        dragListView.setAdapter(adapter, false);

        // Loaded after the adapter is set, before any data arrives, so the first rebuild already
        // uses the saved collapsed headers.
        collapsedKeys = AppPreferences.Companion.requireInstance().getOverviewCollapsedHeaders();

        // Restores the search state so a rebuilt fragment reopens search with its text.
        if (savedInstanceState != null) {
            searchController.restoreState(savedInstanceState);
        }

        // The button follows scrolling only while search is closed.
        dragListView.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (!searchController.isSearchExpanded()) {
                    scrollHelper.onScroll(dx, dy);
                }
            }
        });

        // Created after the scroll listener is registered; scroll events only arrive once the view
        // is on screen, by which time it is set.
        scrollHelper = new SwipeDetector(getContext(), this::onFabDirection);

        refreshLayout.setView(dragListView.getRecyclerView());

        // A left swipe completes an assignment: cards go to their board's done column and other
        // assignments are removed or deleted.
        swipeHelper = new ListSwipeHelper(getContext(), new ListSwipeHelper.OnSwipeListener() {

            // Removes the holder with the same assignment id, rebuilds and shows the done message,
            // then passes the removal on to AssignmentActions.
            private void deleteAssignment(AssignmentHolder holder) {
                for (int j = 0; j < assignmentHolders.size(); j++) {
                    if (assignmentHolders.get(j).getAssignment().getId() == holder.getAssignment().getId()) {
                        assignmentHolders.remove(j);
                        refreshList();

                        ViewUtils.showMessage(R.raw.task_done);
                        break;
                    }
                }

                // Document reviews are handled by their own removal; everything else reaching here
                // is deleted as a private assignment.
                if (holder.getAssignment().isDocumentReviewType()) {
                    AssignmentActions.removeDocumentReview(refreshLayout, holder);
                } else {
                    AssignmentActions.deletePrivateAssignment(holder.getPrivateAssignment());
                    AssignmentActions.notifyAssignmentRemoved(refreshLayout, holder);
                }

                DialogUtils.dismissDialogs(getParentFragmentManager());

                updateParentFab(true, false, true);
                scrollHelper.reset();
            }

            // Completes a card by moving it to its board's done column; when the card's board is
            // not loaded nothing happens at all.
            private void deleteCard(Card card) {
                Board board = findBoard(card.getBoardId());

                // The board is needed for its done column id and its done-card count.
                if (board == null) {
                    return;
                }

                for (int j = 0; j < assignmentHolders.size(); j++) {
                    if (assignmentHolders.get(j).getAssignment().getArtifactId() == card.getId()) {
                        assignmentHolders.remove(j);
                        board.setCardsDone(board.getCardsDone() + 1);
                        refreshList();

                        // The move is requested only when a matching holder was found.
                        AssignmentActions.moveCardToColumn(swipeHelper, card, board, board.getDoneColumnId());

                        ViewUtils.showMessage(R.raw.task_done);
                        break;
                    }
                }

                AssignmentActions.notifyCardChanged(refreshLayout, card);

                DialogUtils.dismissDialogs(getParentFragmentManager());

                updateParentFab(true, false, true);
                scrollHelper.reset();
            }

            @Override
            public void onItemSwipeStarted(ListSwipeItem item) {
                // Pull-to-refresh is turned off during a swipe so the two gestures do not compete,
                // and back on when it ends.
                refreshLayout.setEnabled(false);
            }

            @Override
            public void onItemSwipeEnded(ListSwipeItem item, ListSwipeItem.SwipeDirection swipedDirection) {
                refreshLayout.setEnabled(true);

                // Only left swipes complete an item; other directions just end the swipe.
                if (swipedDirection != ListSwipeItem.SwipeDirection.LEFT) {
                    return;
                }

                Object tag = item.getTag();

                // A row's tag can be an OverviewItem or an AssignmentHolder; both lead to the same
                // card or assignment handling.
                if (tag instanceof OverviewItem) {
                    OverviewItem overviewItem = (OverviewItem) tag;

                    if (overviewItem.getCard() != null) {
                        deleteCard(overviewItem.getCard());
                    } else {
                        deleteAssignment(overviewItem.getHolder());
                    }
                } else if (tag instanceof AssignmentHolder) {
                    // Here the choice uses the assignment's card type, while the OverviewItem
                    // branch above uses whether a card is present.
                    AssignmentHolder holder = (AssignmentHolder) tag;

                    if (holder.getAssignment().isCardType()) {
                        deleteCard(holder.getCard());
                    } else {
                        deleteAssignment(holder);
                    }
                }
            }

            @Override
            public void onItemSwiping(ListSwipeItem item, float progress) {
                AssignmentActions.updateSwipeProgress(item, progress);
            }
        });

        swipeHelper.attachToRecyclerView(dragListView.getRecyclerView());

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Pairs with the registration in onViewCreated so sync callbacks stop once the view is
        // gone.
        SyncManager.getInstance().unregister(this);
    }

    @Override
    public void onFetchDone(SyncFetch fetch) {
        // Any finished workspace fetch stops the spinner, including the one started in onResume.
        if (fetch instanceof WorkspaceDataSync) {
            refreshLayout.setRefreshing(false);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_done_tasks) {
            openDonePrivateAssignments();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();

        swipeHelper.resetSwipedViews(null);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Every return to the screen starts a workspace fetch; its data reaches the list through
        // the view model.
        SyncManager.getInstance().fetch(new WorkspaceDataSync());
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // searchController is checked for null here, since saving state may run when it has not been
        // set.
        if (searchController != null) {
            searchController.saveState(outState);
        }
    }

    @Override
    public void onUploadDone(SyncUpload upload) {

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Registered here and unregistered in onDestroyView so callbacks only run while the view
        // exists.
        SyncManager.getInstance().register(this);

        // Every published Data object goes to applyViewData, which rebuilds the whole list.
        new ViewModelProvider(this).get(OverviewViewModel.class).observe(this, this::applyViewData);
    }

    @Override
    public void onAssignmentDeleted(long assignId) {

    }

    /**
     * Receives the date chosen in the dialog opened by onFourthAction; the extras tell which kind
     * of item to change.
     */
    @Override
    public void onDateSet(DateTime date, Bundle extras) {
        long id = extras.getLong("id");
        int type = extras.getInt("type");

        // Type 0 is a card and anything else a private assignment; the item is reloaded from the
        // database and nothing happens when it is no longer there.
        if (type == 0) {
            Card card = AppDatabase.Companion.get().cardDao().get(id, false);

            if (card != null) {
                AssignmentActions.setCardDueDate(swipeHelper, card, date);
            }
        } else {
            PrivateAssignment privateAssignment = AppDatabase.Companion.get().privateAssignmentDao().get(id);

            if (privateAssignment != null) {
                AssignmentActions.setPrivateAssignmentDueDate(swipeHelper, privateAssignment, date);
            }
        }
    }
}
