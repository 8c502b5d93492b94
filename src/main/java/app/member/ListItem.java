/*
 * Holds one row of the member list and can only be built through three factory methods. These set
 * viewType to 0 for a header, 1 for an avatar row or 2 for a colour row, the values
 * MemberListAdapter switches on.
 */
package app.member;

public class ListItem {
    private String text;
    private String imageUrl;
    private int color;
    private int viewType;
    private long id;
    private long secondaryId;

    /**
     * Fields a factory leaves unset keep their defaults; for example, a header has id 0,
     * secondaryId 0 and a null imageUrl.
     */
    private ListItem() {}

    public static ListItem createHeader(String text) {
        ListItem item = new ListItem();
        item.text = text;
        item.viewType = 0;
        return item;
    }

    public static ListItem createAvatarItem(long userId, String username, String imageUrl) {
        ListItem item = new ListItem();
        item.id = userId;
        item.text = username;
        item.imageUrl = imageUrl;
        item.viewType = 1;
        return item;
    }

    public static ListItem createColorItem(long labelId, String labelName, int labelColor) {
        ListItem item = new ListItem();
        item.text = labelName;
        item.viewType = 2;
        item.secondaryId = labelId;
        item.color = labelColor;
        return item;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public long getId() { return id; }

    public String getText() {
        return text;
    }

    public int getColor() { return color; }

    public long getSecondaryId() { return secondaryId; }

    public int getViewType() {
        return viewType;
    }
}
