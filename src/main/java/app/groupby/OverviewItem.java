package app.groupby;

import com.telrirex.octopi.data.AssignmentHolder;
import com.telrirex.octopi.data.Board;
import com.telrirex.octopi.data.Card;
import com.telrirex.octopi.data.FollowedArtifact;

import java.util.Objects;

/**
 * One row of the My work list: a board header (type 0), a group header (type 1) or an assignment
 * (type 3). The key ties an assignment to the header it is listed under; headers carry the number
 * of assignments under them and whether their group is collapsed.
 */
public class OverviewItem {

    public static final int TYPE_BOARD_HEADER = 0;
    public static final int TYPE_GROUP_HEADER = 1;
    public static final int TYPE_ASSIGNMENT = 3;

    private final int type;
    private final long itemId;
    private final String key;
    private final String title;
    private final Board board;
    private final int count;
    private final boolean collapsed;
    private final boolean highlighted;
    private final AssignmentHolder holder;

    private OverviewItem(int type, long itemId, String key, String title, Board board, int count,
                         boolean collapsed, boolean highlighted, AssignmentHolder holder) {
        this.type = type;
        this.itemId = itemId;
        this.key = key;
        this.title = title;
        this.board = board;
        this.count = count;
        this.collapsed = collapsed;
        this.highlighted = highlighted;
        this.holder = holder;
    }

    public static OverviewItem createBoardHeader(long groupId, String key, Board board, int count, boolean collapsed) {
        return new OverviewItem(TYPE_BOARD_HEADER, groupId, key, board.getName(), board, count, collapsed, false, null);
    }

    public static OverviewItem createGroupHeader(long groupId, String key, String title, boolean highlighted, int count, boolean collapsed) {
        return new OverviewItem(TYPE_GROUP_HEADER, groupId, key, title, null, count, collapsed, highlighted, null);
    }

    public static OverviewItem createAssignmentItem(long assignmentId, String key, AssignmentHolder holder) {
        return new OverviewItem(TYPE_ASSIGNMENT, assignmentId, key, holder.getAssignment().getTitle(), holder.getBoard(), 0, false, false, holder);
    }

    public int getType() {
        return type;
    }

    /** The assignment's id for an assignment row, the running group number for a header. */
    public long getItemId() {
        return itemId;
    }

    /** Stable over rebuilds of the list, and different for a header and an assignment of equal ids. */
    public long getUniqueId() {
        return Objects.hash(type, key, itemId);
    }

    public String getKey() {
        return key;
    }

    public String getTitle() {
        return title;
    }

    public Board getBoard() {
        return board;
    }

    public int getCount() {
        return count;
    }

    /** A header shows its count while its group is collapsed. */
    public boolean hasCount() {
        return collapsed && count > 0;
    }

    public boolean isCollapsed() {
        return collapsed;
    }

    /** A highlighted group header (such as overdue) shows its icon. */
    public boolean isIconVisible() {
        return highlighted;
    }

    public AssignmentHolder getHolder() {
        return holder;
    }

    public AssignmentHolder getAssignmentItem() {
        return holder;
    }

    public Card getCard() {
        return holder != null ? holder.getCard() : null;
    }

    /** The list holds assignments only, so no row stands for a followed artifact. */
    public FollowedArtifact getFollowedArtifact() {
        return null;
    }
}
