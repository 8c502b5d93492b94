/*
 * Builds the rows of a board's filter list and applies checked filters to cards.
 * createBoardFilters walks the cards once, tallying them into CountMaps keyed by planlet, person,
 * label, tag, built-in WITH/NO filter and custom field. It then loads the board's saved filters
 * from AppPreferences and calls one builder per category. Each builder returns FilterItem rows,
 * each carrying a count and a checked state copied from the saved filter with the same prefs name,
 * plus a HeaderItem for its category. filterCards keeps only the cards that pass every category
 * with checked rows.
 */
package com.telrirex.octopi.ui.board.filters;

import kotlin.Pair;

import android.text.TextUtils;

import com.google.gson.JsonNull;
import com.telrirex.octopi.AppPreferences;
import com.telrirex.octopi.PPApplication;
import com.telrirex.octopi.R;
import com.telrirex.octopi.data.ArtifactTag;
import com.telrirex.octopi.data.Board;
import com.telrirex.octopi.data.BoardLabel;
import com.telrirex.octopi.data.Card;
import com.telrirex.octopi.data.CardContributor;
import com.telrirex.octopi.data.CardLabelColor;
import com.telrirex.octopi.data.CustomField;
import com.telrirex.octopi.data.CustomFieldValue;
import com.telrirex.octopi.data.FieldValue;
import com.telrirex.octopi.data.MultiSelectFieldValue;
import com.telrirex.octopi.data.Planlet;
import com.telrirex.octopi.data.SimpleUser;
import com.telrirex.octopi.data.SingleSelectFieldValue;

import support.CountMap;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * All members are static and the class holds no state; every builder reads saved checked states
 * only through restoreCheckedState.
 */
public class BoardFilterBuilder {

    /**
     * Builds the ACTIVITY rows: a NO_ACTIVITY row reading the tally under -1, one row per planlet
     * with at least one card, then saved ACTIVITY filters that matched no planlet row, shown with
     * count 0 so a saved selection stays visible. The caller passes a copy of the saved map
     * because this method removes entries from it.
     */
    private static List<BoardFilterAdapter.FilterListItem> buildActivityFilters(long boardId, Map<String, BoardFilterItem> savedFilters, CountMap<Long,Integer> filterCounts, List<Planlet> planlets) {
        List<BoardFilterAdapter.FilterListItem> filterItems = new ArrayList<>();
        // With no planlets the whole category is left out, even when some cards have no planlet.
        if (planlets.isEmpty()) {
            return filterItems;
        }

        BoardFilterItem filterItem = new BoardFilterItem(BoardFilterItem.Category.ACTIVITY, BoardFilterItem.Filter.NO_ACTIVITY, String.valueOf(-1), BoardFilterItem.Filter.NO_ACTIVITY.getLocalizedName(), boardId);
        restoreCheckedState(savedFilters, filterItem);
        filterItems.add(new BoardFilterAdapter.FilterItem(filterItem, filterCounts.count(-1L)));

        for (Planlet planlet : planlets) {

            // get returning null is taken to mean no card was tallied for this planlet, so
            // planlets without cards get no row.
            if (filterCounts.get(planlet.getId()) == null) {
                continue;
            }

            filterItem = new BoardFilterItem(BoardFilterItem.Category.ACTIVITY, BoardFilterItem.Filter.ACTIVITY, String.valueOf(planlet.getId()), planlet.getName(), boardId);

            restoreCheckedState(savedFilters, filterItem);
            filterItems.add(new BoardFilterAdapter.FilterItem(filterItem, filterCounts.count(planlet.getId())));
            // Removing the matched entry leaves in the map only saved filters that got no row; the
            // loop below turns the ACTIVITY ones among them into zero-count rows.
            savedFilters.remove(filterItem.getPrefsName());
        }

        // The map holds saved filters of every category, so only ACTIVITY entries are picked; the
        // NO_ACTIVITY row's entry is never removed, but its Filter differs, so it is not added a
        // second time.
        for (BoardFilterItem filter : savedFilters.values()) {
            if (filter.getFilter() == BoardFilterItem.Filter.ACTIVITY) {
                filterItems.add(new BoardFilterAdapter.FilterItem(filter, 0));
            }
        }

        //No categories found, hide activity category
        if (filterItems.size() > 1) {
            // A size above 1 means at least one row besides NO_ACTIVITY; e.g. two planlets with
            // cards give 3 rows and then this header.
            filterItems.add(new BoardFilterAdapter.HeaderItem(BoardFilterItem.Category.ACTIVITY, false));
        } else {
            return new ArrayList<>();
        }

        return filterItems;
    }

    /**
     * Builds the ASSIGNEE rows: one per user key in the tally (NO_ASSIGNEE for the id -1 key made
     * in createBoardFilters), then zero-count rows for saved ASSIGNEE filters no longer matched,
     * then a ME_ASSIGNED row, then the header. The caller passes a copy because entries are
     * removed.
     */
    private static List<BoardFilterAdapter.FilterListItem> buildAssigneeFilters(long boardId, Map<String, BoardFilterItem> savedFilters, CountMap<SimpleUser, Integer> filterCounts) {
        List<BoardFilterAdapter.FilterListItem> filterItems = new ArrayList<>();
        int meCount = 0;

        // The current user's id picks the ME_ASSIGNED count and also becomes that row's value.
        long mePpId = AppPreferences.Companion.requireInstance().getCurrentUserId();
        for (SimpleUser simpleUser : filterCounts.keySet()) {
            BoardFilterItem filterItem = new BoardFilterItem(BoardFilterItem.Category.ASSIGNEE, simpleUser.getId() == -1 ? BoardFilterItem.Filter.NO_ASSIGNEE : BoardFilterItem.Filter.ASSIGNEE, String.valueOf(simpleUser.getId()), simpleUser.getName(), boardId);
            restoreCheckedState(savedFilters, filterItem);

            // If the current user is on no card, meCount stays 0 and the ME_ASSIGNED row still
            // appears, with count 0.
            if (simpleUser.getId() == mePpId) {
                meCount = filterCounts.count(simpleUser);
            }

            filterItems.add(new BoardFilterAdapter.FilterItem(filterItem, filterCounts.count(simpleUser)));
            // Removing matched entries lets the next loop add only saved ASSIGNEE filters whose
            // user is on no card now.
            savedFilters.remove(filterItem.getPrefsName());
        }

        for (BoardFilterItem filter : savedFilters.values()) {
            if (filter.getFilter() == BoardFilterItem.Filter.ASSIGNEE) {
                filterItems.add(new BoardFilterAdapter.FilterItem(filter, 0));
            }
        }

        // ME_ASSIGNED comes after every individual user row and carries the current user's own
        // tally.
        BoardFilterItem filterItem = new BoardFilterItem(BoardFilterItem.Category.ASSIGNEE, BoardFilterItem.Filter.ME_ASSIGNED, String.valueOf(mePpId), BoardFilterItem.Filter.ME_ASSIGNED.getLocalizedName(), boardId);
        restoreCheckedState(savedFilters, filterItem);
        filterItems.add(new BoardFilterAdapter.FilterItem(filterItem, meCount));
        filterItems.add(new BoardFilterAdapter.HeaderItem(BoardFilterItem.Category.ASSIGNEE, false));

        return filterItems;
    }

    /**
     * Wraps one WITH/NO pair into one-element arrays, so the array builder lays out both rows and
     * the header.
     */
    private static List<BoardFilterAdapter.FilterListItem> buildFilterPairs(long boardId, BoardFilterItem.Category category, BoardFilterItem.Filter fieldName, BoardFilterItem.Filter secondFieldName, Map<String, BoardFilterItem> savedFilters, CountMap<BoardFilterItem.Filter, Integer> filterCounts) {
        BoardFilterItem.Filter[] fieldArray1 = {fieldName};
        BoardFilterItem.Filter[] fieldArray2 = {secondFieldName};
        return buildFilterArrayPairs(boardId, category, fieldArray1, fieldArray2, savedFilters, filterCounts);
    }

    /**
     * Emits rows in pairs by index, fieldNames[i] then secondFieldNames[i], so secondFieldNames
     * must be at least as long as fieldNames. For TIME the order is WITH_ESTIMATES, NO_ESTIMATES,
     * WITH_TIME_REPORTED, NO_TIME_REPORTED, then the header. Rows carry null as their value, and
     * their counts come from the per-Filter tally.
     */
    private static List<BoardFilterAdapter.FilterListItem> buildFilterArrayPairs(long boardId, BoardFilterItem.Category category, BoardFilterItem.Filter[] fieldNames, BoardFilterItem.Filter[] secondFieldNames, Map<String, BoardFilterItem> savedFilters, CountMap<BoardFilterItem.Filter, Integer> filterCounts) {
        List<BoardFilterAdapter.FilterListItem> filterItems = new ArrayList<>();

        for (int i = 0; i < fieldNames.length; i++) {
            BoardFilterItem filterItem = new BoardFilterItem(category, fieldNames[i], null, fieldNames[i].getLocalizedName(), boardId);
            restoreCheckedState(savedFilters, filterItem);
            filterItems.add(new BoardFilterAdapter.FilterItem(filterItem, filterCounts.count(fieldNames[i])));

            filterItem = new BoardFilterItem(category, secondFieldNames[i], null, secondFieldNames[i].getLocalizedName(), boardId);
            restoreCheckedState(savedFilters, filterItem);
            filterItems.add(new BoardFilterAdapter.FilterItem(filterItem, filterCounts.count(secondFieldNames[i])));
        }

        filterItems.add(new BoardFilterAdapter.HeaderItem(category, false));
        return filterItems;
    }

    /**
     * Builds one category per custom field and adds its header before that field's rows.
     * Value-type fields get a WITH_VALUE and a NO_VALUE row whose value is the field id. Select
     * fields get one row per configured option; its value and count key are the field id followed
     * by the option id, the same keys counted in createBoardFilters. A field type not listed in
     * the switch gets only its header.
     */
    private static List<BoardFilterAdapter.FilterListItem> buildCustomFieldFilters(long boardId, List<CustomField> customFieldList, Map<String, BoardFilterItem> savedFilters, CountMap<String, Integer> filterCounts) {

        List<BoardFilterAdapter.FilterListItem> filterItems = new ArrayList<>();
        for (CustomField customField : customFieldList) {
            // Custom field categories are numbered after the built-in ones
            BoardFilterItem.Category category = new BoardFilterItem.Category(customField.getIndex() + 100, customField.getLabel(), customField.getFieldType().getIconId());
            filterItems.add(new BoardFilterAdapter.HeaderItem(category, false));

            switch (customField.getFieldType()) {
                case TEXT:
                case TIME:
                case DATE:
                case CURRENCY:
                case NUMERIC:
                case PERCENTAGE:
                    BoardFilterItem filterItem = new BoardFilterItem(category, BoardFilterItem.Filter.CUSTOM_FIELD_WITH_VALUE, customField.getFieldId(), BoardFilterItem.Filter.CUSTOM_FIELD_WITH_VALUE.getLocalizedName(), boardId);
                    restoreCheckedState(savedFilters, filterItem);
                    BoardFilterItem secondFilterItem = new BoardFilterItem(category, BoardFilterItem.Filter.CUSTOM_FIELD_NO_VALUE, customField.getFieldId(), BoardFilterItem.Filter.CUSTOM_FIELD_NO_VALUE.getLocalizedName(), boardId);
                    restoreCheckedState(savedFilters, secondFilterItem);
                    // Count keys join the field id with the Filter's string form, the same joining
                    // used when tallying; a field f that has a value on 4 cards reads 4 under f +
                    // CUSTOM_FIELD_WITH_VALUE.
                    filterItems.add(new BoardFilterAdapter.FilterItem(filterItem, filterCounts.count(customField.getFieldId() + BoardFilterItem.Filter.CUSTOM_FIELD_WITH_VALUE)));
                    filterItems.add(new BoardFilterAdapter.FilterItem(secondFilterItem, filterCounts.count(customField.getFieldId() + BoardFilterItem.Filter.CUSTOM_FIELD_NO_VALUE)));
                    break;

                case SINGLE_SELECT:
                    // A value is built from the field's config with JsonNull only to read its
                    // option list; each option pair holds the option id first and the display name
                    // second.
                    SingleSelectFieldValue singleSelectFieldValue = (SingleSelectFieldValue) CustomFieldValue.CREATOR.getFieldValue(customField.getFieldType(), customField.getFieldConfig(), JsonNull.INSTANCE);
                    for (Pair<String, String> option : singleSelectFieldValue.getOptions()) {
                        String fieldName = customField.getFieldId() + option.getFirst();
                        filterItem = new BoardFilterItem(category, BoardFilterItem.Filter.CUSTOM_FIELD_SINGLE_SELECT, fieldName, option.getSecond(), boardId);
                        restoreCheckedState(savedFilters, filterItem);
                        filterItems.add(new BoardFilterAdapter.FilterItem(filterItem, filterCounts.count(fieldName)));
                    }

                    break;

                case MULTI_SELECT:
                    // Same as single-select: the options come from a value built from the config,
                    // and each option gets a row whether or not any card selects it.
                    MultiSelectFieldValue multiSelectFieldValue = (MultiSelectFieldValue) CustomFieldValue.CREATOR.getFieldValue(customField.getFieldType(), customField.getFieldConfig(), JsonNull.INSTANCE);
                    for (Pair<String, String> option : multiSelectFieldValue.getOptions()) {
                        String fieldName = customField.getFieldId() + option.getFirst();
                        filterItem = new BoardFilterItem(category, BoardFilterItem.Filter.CUSTOM_FIELD_MULTI_SELECT, fieldName, option.getSecond(), boardId);
                        restoreCheckedState(savedFilters, filterItem);
                        filterItems.add(new BoardFilterAdapter.FilterItem(filterItem, filterCounts.count(fieldName)));
                    }

                    break;
            }
        }

        return filterItems;
    }

    /**
     * Walks the cards once, tallying each into the CountMaps below. It then loads the board's
     * saved filters and joins the category sections in a fixed order: assignee, label, activity,
     * social, start date, due date, points, time, tag name, tag color, attachment, custom fields.
     * Because the order is fixed, moving a builder call moves its section in the list.
     */
    static List<BoardFilterAdapter.FilterListItem> createBoardFilters(Board board, List<Planlet> planlets, List<Card> deserializedCards, List<CustomField> customFieldList) {
        List<BoardFilterAdapter.FilterListItem> boardFilters = new ArrayList<>();
        // Keyed by planlet id; cards without a planlet go under -1, the key read by the
        // NO_ACTIVITY row.
        final CountMap<Long, Integer> mapWithZeroDefault = new CountMap<>(0);
        final CountMap<SimpleUser, Integer> assigneeCountMap = new CountMap<>(0);
        final CountMap<Integer, Integer> tagColorCountMap = new CountMap<>(0);
        final CountMap<String, Integer> tagTextCountMap = new CountMap<>(0);

        // One tally per WITH/NO Filter; for each pair every card lands on exactly one side, so the
        // two counts add up to the number of cards.
        final CountMap<BoardFilterItem.Filter, Integer> filterCountMap = new CountMap<>(0);

        // Keys are a field id followed by a Filter's string form or an option id; see
        // buildCustomFieldFilters.
        final CountMap<String, Integer> customFieldCountMap = new CountMap<>(0);
        final CountMap<Integer, Integer> labelCountMap = new CountMap<>(0);

        Long planletId;
        SimpleUser assignee;

        for (Card card : deserializedCards) {

            //Count per planlet
            planletId = card.getPlanletId() != null ? card.getPlanletId().longValue() : -1;
            // A null planlet id was turned into -1 just above; each tally is read with count and
            // written back one higher.
            mapWithZeroDefault.put(planletId, mapWithZeroDefault.count(planletId) + 1);

            //Count per assignee
            assignee = card.getAssignee();
            // The key is a new SimpleUser built from id and name with a null third argument, not
            // the card's own assignee object.
            if (assignee != null) {
                assignee = new SimpleUser(assignee.getId(), assignee.getName(), null);
                assigneeCountMap.put(assignee, assigneeCountMap.count(assignee) + 1);
            }

            if (!card.getContributors().isEmpty()) {
                // Each contributor adds one under their own key, on top of the assignee's one, so
                // a card with an assignee and two contributors touches three tallies.
                for (CardContributor contributor : card.getContributors()) {
                    assignee = new SimpleUser(contributor.getUser().getId(), contributor.getUser().getName(), null);
                    assigneeCountMap.put(assignee, assigneeCountMap.count(assignee) + 1);
                }
            }

            // After the contributor loop, assignee is non-null whenever contributors exist, so
            // this runs only for cards with neither; they count under id -1, which
            // buildAssigneeFilters turns into the NO_ASSIGNEE row.
            if (assignee == null && card.getContributors().isEmpty()) {
                assignee = new SimpleUser(-1, BoardFilterItem.Filter.NO_ASSIGNEE.getLocalizedName(), null);
                assigneeCountMap.put(assignee, assigneeCountMap.count(assignee) + 1);
            }

            Integer labelId = card.getBoardLabelId();
            // The label id is tallied as returned, null included; buildLabelFilters reads -1 for
            // its NO_LABEL row and each board label's id for the others.
            labelCountMap.put(labelId, labelCountMap.count(labelId) + 1);

            //Count per various internal field values
            if (card.getCommentCount() == 0) {
                filterCountMap.put(BoardFilterItem.Filter.NO_COMMENTS, filterCountMap.count(BoardFilterItem.Filter.NO_COMMENTS) + 1);
            } else {
                filterCountMap.put(BoardFilterItem.Filter.WITH_COMMENTS, filterCountMap.count(BoardFilterItem.Filter.WITH_COMMENTS) + 1);
            }

            if (card.getStartDate() == null) {
                filterCountMap.put(BoardFilterItem.Filter.NO_PLANNED_START, filterCountMap.count(BoardFilterItem.Filter.NO_PLANNED_START) + 1);
            } else {
                filterCountMap.put(BoardFilterItem.Filter.WITH_PLANNED_START, filterCountMap.count(BoardFilterItem.Filter.WITH_PLANNED_START) + 1);
            }

            if (card.getDueDate() == null) {
                filterCountMap.put(BoardFilterItem.Filter.NO_DUE_DATE, filterCountMap.count(BoardFilterItem.Filter.NO_DUE_DATE) + 1);
            } else {
                filterCountMap.put(BoardFilterItem.Filter.WITH_DUE_DATE, filterCountMap.count(BoardFilterItem.Filter.WITH_DUE_DATE) + 1);
            }

            // Zero estimated time, like zero reported time below, counts as having none.
            if (card.getEstimatedTime() == 0) {
                filterCountMap.put(BoardFilterItem.Filter.NO_ESTIMATES, filterCountMap.count(BoardFilterItem.Filter.NO_ESTIMATES) + 1);
            } else {
                filterCountMap.put(BoardFilterItem.Filter.WITH_ESTIMATES, filterCountMap.count(BoardFilterItem.Filter.WITH_ESTIMATES) + 1);
            }

            if (card.getReportedTime() == 0) {
                filterCountMap.put(BoardFilterItem.Filter.NO_TIME_REPORTED, filterCountMap.count(BoardFilterItem.Filter.NO_TIME_REPORTED) + 1);
            } else {
                filterCountMap.put(BoardFilterItem.Filter.WITH_TIME_REPORTED, filterCountMap.count(BoardFilterItem.Filter.WITH_TIME_REPORTED) + 1);
            }

            // Only a points estimate of exactly -1 means no points; any other value, zero
            // included, counts as WITH_POINTS.
            if (card.getPointsEstimate() == -1f) {
                filterCountMap.put(BoardFilterItem.Filter.NO_POINTS, filterCountMap.count(BoardFilterItem.Filter.NO_POINTS) + 1);
            } else {
                filterCountMap.put(BoardFilterItem.Filter.WITH_POINTS, filterCountMap.count(BoardFilterItem.Filter.WITH_POINTS) + 1);
            }

            if (card.getAttachmentCount() > 0) {
                filterCountMap.put(BoardFilterItem.Filter.WITH_ATTACHMENTS, filterCountMap.count(BoardFilterItem.Filter.WITH_ATTACHMENTS) + 1);
            } else {
                filterCountMap.put(BoardFilterItem.Filter.NO_ATTACHMENTS, filterCountMap.count(BoardFilterItem.Filter.NO_ATTACHMENTS) + 1);
            }

            //Count per tag text
            ArtifactTag artifactTag;
            // A tag name counts once per tag, so a card carrying two tags with the same name adds
            // 2 to that name.
            for (int i = 0; i < card.getTags().size(); i++) {
                artifactTag = card.getTags().get(i);
                tagTextCountMap.put(artifactTag.getName(), tagTextCountMap.count(artifactTag.getName()) + 1);
            }

            if (card.getTags().isEmpty()) {
                BoardFilterItem.Filter noTags = BoardFilterItem.Filter.NO_TAGS;
                // Untagged cards share the tag-name map under the NO_TAGS enum name, which
                // buildTagNameFilters reads for its NO_TAGS row and skips in its per-name loop.
                tagTextCountMap.put(noTags.name(), tagTextCountMap.count(noTags.name()) + 1);
            }

            //Count per tag color
            ArtifactTag tag;
            // For each known color, the inner loop stops at the first matching tag, so a card
            // counts at most once per color, and tags whose color number matches no CardLabelColor
            // are not counted. E.g. tag colors 2, 2, 5 add one to 2 and one to 5.
            for (CardLabelColor labelColor : CardLabelColor.values()) {
                for (int i = 0; i < card.getTags().size(); i++) {
                    tag = card.getTags().get(i);
                    if (tag.getColorNumber() == labelColor.getNumber()) {
                        tagColorCountMap.put(tag.getColorNumber(), tagColorCountMap.count(tag.getColorNumber()) + 1);
                        break;
                    }
                }
            }

            for (CustomField field : customFieldList) {
                // fieldValue may be null; each branch below handles that case.
                FieldValue fieldValue = card.getValueForCustomField(field);
                switch (field.getFieldType()) {
                    case TEXT:
                    case TIME:
                    case DATE:
                    case CURRENCY:
                    case NUMERIC:
                    case PERCENTAGE:
                        if (fieldValue == null || fieldValue.isEmpty()) {
                            String fieldName = field.getFieldId() + BoardFilterItem.Filter.CUSTOM_FIELD_NO_VALUE;
                            customFieldCountMap.put(fieldName, customFieldCountMap.count(fieldName) + 1);
                        } else {
                            String fieldName = field.getFieldId() + BoardFilterItem.Filter.CUSTOM_FIELD_WITH_VALUE;
                            customFieldCountMap.put(fieldName, customFieldCountMap.count(fieldName) + 1);
                        }
                        break;

                    case SINGLE_SELECT:
                        // A single-select field with no selection adds nothing, so these fields
                        // have no "no value" count.
                        if (fieldValue != null && !fieldValue.isEmpty()) {
                            SingleSelectFieldValue singleSelectFieldValue = (SingleSelectFieldValue) fieldValue;
                            String id = field.getFieldId() + singleSelectFieldValue.getSelectedId();
                            customFieldCountMap.put(id, customFieldCountMap.count(id) + 1);
                        }
                        break;

                    case MULTI_SELECT:
                        if (fieldValue == null) {
                            // continue moves on to the next custom field, so a null multi-select
                            // value adds nothing.
                            continue;
                        }

                        MultiSelectFieldValue multiSelectFieldValue = (MultiSelectFieldValue) fieldValue;
                        // Each selected option counts once under field id plus option id, so one
                        // card can add to several options of the same field.
                        for (Pair<String, String> option : multiSelectFieldValue.getOptions()) {
                            if (multiSelectFieldValue.isSelected(option.getFirst())) {
                                String id = field.getFieldId() + (option.getFirst());
                                customFieldCountMap.put(id, customFieldCountMap.count(id) + 1);
                            }
                        }

                        break;
                }
            }
        }

        // Saved filters are keyed by prefs name, the key restoreCheckedState looks up.
        Map<String, BoardFilterItem> savedFilters = AppPreferences.Companion.requireInstance().getBoardFilters(board.getId());

        // Builders that remove entries (assignee, activity) and the two tag builders get their own
        // HashMap copies, so removals by one builder cannot hide saved states from later ones.
        boardFilters.addAll(buildAssigneeFilters(board.getId(), new HashMap<>(savedFilters), assigneeCountMap));
        boardFilters.addAll(buildLabelFilters(savedFilters, labelCountMap, board));
        boardFilters.addAll(buildActivityFilters(board.getId(), new HashMap<>(savedFilters), mapWithZeroDefault, planlets));
        boardFilters.addAll(buildSocialFilters(board.getId(), savedFilters, filterCountMap));

        boardFilters.addAll(buildFilterPairs(board.getId(), BoardFilterItem.Category.START_DATE, BoardFilterItem.Filter.WITH_PLANNED_START, BoardFilterItem.Filter.NO_PLANNED_START, savedFilters, filterCountMap));
        boardFilters.addAll(buildFilterPairs(board.getId(), BoardFilterItem.Category.DUE_DATE, BoardFilterItem.Filter.WITH_DUE_DATE, BoardFilterItem.Filter.NO_DUE_DATE, savedFilters, filterCountMap));
        boardFilters.addAll(buildFilterPairs(board.getId(), BoardFilterItem.Category.POINTS, BoardFilterItem.Filter.WITH_POINTS, BoardFilterItem.Filter.NO_POINTS, savedFilters, filterCountMap));
        boardFilters.addAll(buildFilterArrayPairs(board.getId(), BoardFilterItem.Category.TIME, new BoardFilterItem.Filter[] { BoardFilterItem.Filter.WITH_ESTIMATES, BoardFilterItem.Filter.WITH_TIME_REPORTED }, new BoardFilterItem.Filter[] { BoardFilterItem.Filter.NO_ESTIMATES, BoardFilterItem.Filter.NO_TIME_REPORTED }, savedFilters, filterCountMap));

        boardFilters.addAll(buildTagNameFilters(board.getId(), new HashMap<>(savedFilters), tagTextCountMap));
        boardFilters.addAll(buildTagColorFilters(board.getId(), new HashMap<>(savedFilters), tagColorCountMap));

        boardFilters.addAll(buildFilterPairs(board.getId(), BoardFilterItem.Category.ATTACHMENT, BoardFilterItem.Filter.WITH_ATTACHMENTS, BoardFilterItem.Filter.NO_ATTACHMENTS, savedFilters, filterCountMap));

        boardFilters.addAll(buildCustomFieldFilters(board.getId(), customFieldList, savedFilters, customFieldCountMap));

        return boardFilters;
    }

    /**
     * Builds the LABEL rows: NO_LABEL first, with value "-1" and the tally under -1. Then comes
     * one row per board label in the board's order, named by the label, or by the localized
     * unnamed string when the name is blank. The header comes last. Rows come from the board's
     * labels, so labels without cards still appear, and label ids on cards that are missing from
     * the board get no row.
     */
    private static List<BoardFilterAdapter.FilterListItem> buildLabelFilters(Map<String, BoardFilterItem> savedFilters, CountMap<Integer, Integer> filterCounts, Board board) {
        List<BoardFilterAdapter.FilterListItem> filterItems = new ArrayList<>();
        BoardFilterItem filterItem = new BoardFilterItem(BoardFilterItem.Category.LABEL, BoardFilterItem.Filter.NO_LABEL, String.valueOf(-1), BoardFilterItem.Filter.NO_LABEL.getLocalizedName(), board.getId());
        restoreCheckedState(savedFilters, filterItem);
        filterItems.add(new BoardFilterAdapter.FilterItem(filterItem, filterCounts.count(-1)));

        String labelName;
        for (BoardLabel boardLabel : board.getLabels()) {
            labelName = TextUtils.isEmpty(boardLabel.getName()) ? PPApplication.getApp().getString(R.string.label_type_unnamed) : boardLabel.getName();
            filterItem = new BoardFilterItem(BoardFilterItem.Category.LABEL, BoardFilterItem.Filter.LABEL, String.valueOf(boardLabel.getLabelId()), labelName, board.getId());

            restoreCheckedState(savedFilters, filterItem);
            filterItems.add(new BoardFilterAdapter.FilterItem(filterItem, filterCounts.count(boardLabel.getLabelId())));
        }

        filterItems.add(new BoardFilterAdapter.HeaderItem(BoardFilterItem.Category.LABEL, false));
        return filterItems;
    }

    /**
     * Builds the SOCIAL rows WITH_COMMENTS then NO_COMMENTS, each with a null value, then the
     * header.
     */
    private static List<BoardFilterAdapter.FilterListItem> buildSocialFilters(long boardId, Map<String, BoardFilterItem> savedFilters, CountMap<BoardFilterItem.Filter, Integer> filterCount) {
        List<BoardFilterAdapter.FilterListItem> filterItems = new ArrayList<>();
        BoardFilterItem filterItem = new BoardFilterItem(BoardFilterItem.Category.SOCIAL, BoardFilterItem.Filter.WITH_COMMENTS, null, BoardFilterItem.Filter.WITH_COMMENTS.getLocalizedName(), boardId);
        restoreCheckedState(savedFilters, filterItem);
        filterItems.add(new BoardFilterAdapter.FilterItem(filterItem, filterCount.count(BoardFilterItem.Filter.WITH_COMMENTS)));

        filterItem = new BoardFilterItem(BoardFilterItem.Category.SOCIAL, BoardFilterItem.Filter.NO_COMMENTS, null, BoardFilterItem.Filter.NO_COMMENTS.getLocalizedName(), boardId);
        restoreCheckedState(savedFilters, filterItem);
        filterItems.add(new BoardFilterAdapter.FilterItem(filterItem, filterCount.count(BoardFilterItem.Filter.NO_COMMENTS)));
        filterItems.add(new BoardFilterAdapter.HeaderItem(BoardFilterItem.Category.SOCIAL, false));
        return filterItems;
    }

    /**
     * One row per color tallied on some card, with the color number as text for its value and
     * CardLabelColor's localized name; with no tagged cards only the header is returned.
     */
    private static List<BoardFilterAdapter.FilterListItem> buildTagColorFilters(long boardId, Map<String, BoardFilterItem> savedFilters, CountMap<Integer, Integer> countMap) {
        List<BoardFilterAdapter.FilterListItem> filterItems = new ArrayList<>();
        BoardFilterItem filterItem;

        for (Integer colorNumber : countMap.keySet()) {
            filterItem = new BoardFilterItem(BoardFilterItem.Category.TAG_COLOR, BoardFilterItem.Filter.TAG_COLOR, colorNumber.toString(), CardLabelColor.Companion.createFromNumber(colorNumber).getLocalizedName(), boardId);
            restoreCheckedState(savedFilters, filterItem);
            filterItems.add(new BoardFilterAdapter.FilterItem(filterItem, countMap.count(colorNumber)));
        }

        filterItems.add(new BoardFilterAdapter.HeaderItem(BoardFilterItem.Category.TAG_COLOR, false));
        return filterItems;
    }

    /**
     * The NO_TAGS row comes first with value "-1", then one row per distinct tag name, using the
     * name as both value and label, then the header.
     */
    private static List<BoardFilterAdapter.FilterListItem> buildTagNameFilters(long boardId, Map<String, BoardFilterItem> savedFilters, CountMap<String, Integer> countMap) {
        List<BoardFilterAdapter.FilterListItem> filterItems = new ArrayList<>();
        BoardFilterItem filterItem = new BoardFilterItem(BoardFilterItem.Category.TAG_NAME, BoardFilterItem.Filter.NO_TAGS, String.valueOf(-1), BoardFilterItem.Filter.NO_TAGS.getLocalizedName(), boardId);
        restoreCheckedState(savedFilters, filterItem);
        filterItems.add(new BoardFilterAdapter.FilterItem(filterItem, countMap.count(BoardFilterItem.Filter.NO_TAGS.name())));

        String tagName;
        for (String tag : countMap.keySet()) {
            // The NO_TAGS key shares this map with real tag names, so it is skipped here to avoid
            // a second NO_TAGS row.
            if (tag.equals(BoardFilterItem.Filter.NO_TAGS.name())) {
                continue;
            }

            tagName = tag;
            filterItem = new BoardFilterItem(BoardFilterItem.Category.TAG_NAME, BoardFilterItem.Filter.TAG_NAME, tagName, tagName, boardId);

            restoreCheckedState(savedFilters, filterItem);
            filterItems.add(new BoardFilterAdapter.FilterItem(filterItem, countMap.count(tag)));
        }

        filterItems.add(new BoardFilterAdapter.HeaderItem(BoardFilterItem.Category.TAG_NAME, false));
        return filterItems;
    }

    /**
     * Applies checked filters: categories combine by AND, and rows within one category by OR. Each
     * category pass removes cards from allCards itself and returns that same list, so the caller's
     * list is changed. The copy made first is returned only when filterItems is empty.
     */
    public static List<Card> filterCards(List<Card> allCards, List<BoardFilterItem> filterItems) {
        List<Card> filteredCardList = new ArrayList<>(allCards);
        if (filterItems.size() > 0) {

            // Categories of unchecked rows join the set too; their pass keeps every card.
            Set<BoardFilterItem.Category> availableCategoriesToFilterOn = new HashSet<>();
            for (BoardFilterItem filterItem : filterItems) {
                availableCategoriesToFilterOn.add(filterItem.getCategory());
            }

            // Each pass works on allCards, already narrowed by earlier passes, so a card must pass
            // every category. E.g. with a checked assignee row and a checked label row, a card
            // must match both.
            for (BoardFilterItem.Category category : availableCategoriesToFilterOn) {
                filteredCardList = filterCardsByCategory(allCards, category, filterItems);
            }
        }

        return filteredCardList;
    }

    /**
     * Keeps a card when this category has no checked row, or when any checked row's apply accepts
     * it; otherwise removes it from allCards. Rows join a category through Category.equals.
     */
    private static List<Card> filterCardsByCategory(List<Card> allCards, BoardFilterItem.Category category, List<BoardFilterItem> filterItems) {
        Card card;
        boolean included = false;


        // Walking from the end lets remove(i) drop a card without shifting the cards not yet
        // visited.
        for (int i = allCards.size() - 1; i >= 0; i--) {
            included = true;

            card = allCards.get(i);
            for (BoardFilterItem filterItem : filterItems) {
                if (!filterItem.isChecked() || !filterItem.getCategory().equals(category)) {
                    continue;
                }

                // The first accepting row ends the search; e.g. with rows A and B checked and a
                // card matching only B, A gives false, B gives true, and the card stays.
                included = filterItem.apply(card);
                if (included) {
                    break;
                }
            }

            if (!included) {
                allCards.remove(i);
            }
        }

        return allCards;
    }

    /**
     * Copies the checked flag of the saved item with the same prefs name onto the new row; with no
     * saved item, the row keeps the state its constructor gave it. savedFilters is only read here.
     */
    private static void restoreCheckedState(Map<String, BoardFilterItem> savedFilters, BoardFilterItem newFilterItem) {
        BoardFilterItem savedFilterItem = savedFilters.get(newFilterItem.getPrefsName());
        if (savedFilterItem != null) {
            newFilterItem.setChecked(savedFilterItem.isChecked());
        }
    }
}
