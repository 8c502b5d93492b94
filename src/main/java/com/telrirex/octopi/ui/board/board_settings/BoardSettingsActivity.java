/*
 * Shows a board's settings screen: the board name, a reorderable list of columns, a grid of
 * labels, and the project groups with their access to the board. The board and the admin flag come
 * from the launching intent, or from the saved state after recreation. On first creation the board
 * and its groups are fetched, and a view model then delivers loaded state to onBoardLoaded, which
 * rebinds every section. Taps open editing dialogs, and column drags and group access changes are
 * uploaded through the sync manager.
 */
package com.telrirex.octopi.ui.board.board_settings;

import app.details.BaseActivity;
import app.ui.binding.BoardScreenBinding;
import app.sync.fetch.BoardDetailFetch;
import app.sync.fetch.BoardFetch;
import app.sync.fetch.BoardGroupFetch;

import settings.BoardSettingsViewModelFactory;
import settings.ColumnEditDialog;
import settings.ColumnOptionsDialog;
import settings.EditBoardDialog;
import settings.LabelEditDialog;
import settings.ManageColumnsDialog;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.gridlayout.widget.GridLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.telrirex.octopi.PPApplication;
import com.telrirex.octopi.R;
import com.telrirex.octopi.data.Board;
import com.telrirex.octopi.data.BoardColumn;
import com.telrirex.octopi.data.BoardGroup;
import com.telrirex.octopi.data.BoardLabel;
import com.telrirex.octopi.data.Card;
import com.telrirex.octopi.sync.SyncManager;
import com.telrirex.octopi.sync.uploads.board.UpdateBoardColumnDisplayOrder;
import com.telrirex.octopi.sync.uploads.board.UpdateBoardGroupAccess;
import com.woxthebox.draglistview.DragItem;
import com.woxthebox.draglistview.DragListView;

import ui.pick.label.LabelStyler;

import java.util.ArrayList;
import java.util.List;

import static extensions.BooleanExtensions.isTrue;

public class BoardSettingsActivity extends BaseActivity {
    private Board board;
    private BoardColumnAdapter columnAdapter;
    private List<BoardGroup> groups;
    private BoardScreenBinding binding;
    /**
     * Set from a primitive boolean in both branches of onCreate. It decides whether group rows are
     * dimmed and whether their icons react to taps.
     */
    private Boolean isAdminOrOwner;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = BoardScreenBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Labels are laid out two per row in portrait and three per row in landscape.
        binding.gridLayout.setColumnCount(getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT ? 2 : 3);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(PPApplication.getApp().getString(R.string.menu_settings));
        toolbar.setNavigationOnClickListener(this::onBackClicked);

        // Fetches start only on first creation. After recreation the board comes from the saved
        // bundle and no new fetch is started.
        if(savedInstanceState == null) {
            board = getIntent().getParcelableExtra("B_BOARD");
            isAdminOrOwner = getIntent().getBooleanExtra("B_IS_PROJECT_ADMIN_OR_OWNER", false);
            SyncManager.getInstance().fetch(new BoardFetch(board.getId()));
            SyncManager.getInstance().fetch(new BoardGroupFetch(board.getId()));
        } else {
            board = savedInstanceState.getParcelable("B_BOARD");
            isAdminOrOwner = savedInstanceState.getBoolean("B_IS_PROJECT_ADMIN_OR_OWNER");
        }

        DragListView dragListView = binding.dragList;
        dragListView.setLayoutManager(new LinearLayoutManager(this));
        dragListView.setScrollingEnabled(false);

        // The adapter gets a list copied here, so drags reorder that copy.
        columnAdapter = new BoardColumnAdapter(new ArrayList<>(board.getColumns()), new BoardColumnAdapter.ColumnActionListener() {
            @Override
            public void onColumnClicked(BoardColumn column) {
                ColumnEditDialog.newInstance(board.getId(), column).show(getSupportFragmentManager());
            }

            @Override
            public boolean onColumnLongClicked(BoardColumn column) {
                ColumnOptionsDialog.newInstance(board, column).show(getSupportFragmentManager(), column);
                return true;
            }
        });

        dragListView.setDragListListener(new DragListView.DragListListenerAdapter() {
            private List<BoardColumn> columnsBeforeDrag;

            @Override
            public void onItemDragStarted(int position) {
                // A snapshot of the order before the drag; it goes to the upload together with the
                // order after the drag.
                columnsBeforeDrag = new ArrayList<>(columnAdapter.getItemList());
            }

            @Override
            public void onItemDragEnded(int fromPos, int toPos) {
                // A drop back at the starting position uploads nothing.
                if(fromPos == toPos) return;

                ArrayList<BoardColumn> columnsAfterDrag = new ArrayList<>(columnAdapter.getItemList());
                // After the drop, the dragged column sits at toPos. For example, dragging the
                // first of three columns to the end gives fromPos 0 and toPos 2, and the upload
                // names that column with position 2.
                BoardColumn column = columnAdapter.getItemList().get(toPos);
                UpdateBoardColumnDisplayOrder update = new UpdateBoardColumnDisplayOrder(board.getId(), column.getColumnId(), toPos, columnsBeforeDrag, columnsAfterDrag);
                SyncManager.getInstance().upload(update);
            }
        });

        dragListView.setAdapter(columnAdapter, true);
        dragListView.setCanDragHorizontally(false);
        dragListView.setCustomDragItem(new ColumnDragItem(this, R.layout.dragndrop_item));
        bindBoard(board);
        binding.containerOne.setOnClickListener(this::onEditBoardClicked);
        binding.iconImage.setOnClickListener(this::onManageColumnsClicked);
        new ViewModelProvider(this, new BoardSettingsViewModelFactory(board.getId()))
                .get(BoardSettingsViewModel.class)
                .observe(this, this::onBoardLoaded);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // A configuration change recreates the activity, so the board detail refetch runs only
        // when the activity is finished rather than recreated.
        if(!isChangingConfigurations()) {
            SyncManager.getInstance().fetch(new BoardDetailFetch(board.getProject().getId(), board.getId()));
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("B_BOARD", board);
        outState.putBoolean("B_IS_PROJECT_ADMIN_OR_OWNER", isAdminOrOwner);
    }

    private void onBackClicked(View view) {
        finish();
    }

    private void onEditBoardClicked(View view) {
        EditBoardDialog.newInstance(board).show(getSupportFragmentManager());
    }

    private void onManageColumnsClicked(View view) {
        ManageColumnsDialog.newInstance(board).show(getSupportFragmentManager());
    }

    private void onBoardLoaded(BoardSettingsViewModel.BoardSettingsState boardSettingsState) {
        // States without a board are ignored. Otherwise the groups are replaced as well, and the
        // adapter receives a fresh copy of the board's columns.
        if (boardSettingsState.getBoard() == null) return;
        board = boardSettingsState.getBoard();
        groups = boardSettingsState.getGroups();
        columnAdapter.setItemList(new ArrayList<>(board.getColumns()));
        bindBoard(board);
    }

    private void onLabelClicked(BoardLabel label, View view) {
        LabelEditDialog.newInstance(board.getId(), label).show(getSupportFragmentManager());
    }

    /**
     * Uploads access level 0 for the group, where grantGroupAccess uploads 2; both handlers ignore
     * the view they receive.
     */
    private static void revokeGroupAccess(BoardGroup boardGroup, View view) {
        SyncManager.getInstance().upload(new UpdateBoardGroupAccess(
                boardGroup.getBoardId(),
                boardGroup.getGroupId(),
                0));
    }

    private static void grantGroupAccess(BoardGroup boardGroup, View view) {
        SyncManager.getInstance().upload(new UpdateBoardGroupAccess(
                boardGroup.getBoardId(),
                boardGroup.getGroupId(),
                2));
    }

    private void bindBoard(Board board) {
        // Rebuilds the label grid and the group list from scratch on each call, removing the views
        // added before.
        if (board == null) return;
        binding.subtitle.setText(board.getName());

        ViewGroup container = binding.containerTwo;
        ViewGroup labelsContainer = binding.gridLayout;
        labelsContainer.removeAllViewsInLayout();

        int margin = PPApplication.getApp().getResources().getDimensionPixelSize(R.dimen.space_300);

        // Labels are read from the board field; both callers pass that same field.
        for(BoardLabel boardLabel : this.board.getLabels()) {
            LayoutInflater inflater = LayoutInflater.from(this);
            View labelView = inflater.inflate(R.layout.item_label, container, false);
            TextView text = labelView.findViewById(R.id.label_text);
            text.setText(boardLabel.getName());
            LabelStyler.applyLabelColor(labelView, Card.Companion.getLabelColor(boardLabel.getLabelId()));

            labelsContainer.addView(labelView);

            // Once the view is added to the grid it carries grid layout params, so the cast holds.
            // An undefined start with weight 1 makes each label take an equal share of its row's
            // width.
            GridLayout.LayoutParams labelParams = (GridLayout.LayoutParams) labelView.getLayoutParams();
            labelParams.columnSpec = GridLayout.spec(Integer.MIN_VALUE, GridLayout.FILL, 1f);
            labelParams.setMargins(margin, margin, margin, margin);
            labelView.setOnClickListener(view -> onLabelClicked(boardLabel, view));
        }

        // The group list is cleared before the null check, so until groups arrive this section
        // stays empty and the title keeps its current text.
        container.removeAllViewsInLayout();

        if (groups == null) return;
        boolean hasAllMembersAccess = true;

        // Groups flagged as all-members are not listed. If any listed group lacks access, the
        // title switches to the groups wording; otherwise it reads as project members. For
        // example, with group A having access and group B without, B gets a red clear icon and the
        // title shows the groups string.
        for (BoardGroup group : groups) {
            if (isTrue(group.isAllMembers())) continue;

            LayoutInflater inflater = LayoutInflater.from(this);
            View groupView = inflater.inflate(R.layout.item_group, container, false);
            TextView text = groupView.findViewById(R.id.checkbox_text);
            text.setText(group.getName());
            ImageView checkbox = groupView.findViewById(R.id.checkbox);
            ImageView clear = groupView.findViewById(R.id.clear);

            // Non-admins see both icons at 40% opacity and get no click listeners.
            checkbox.setAlpha(isAdminOrOwner ? 1f : 0.4f);
            clear.setAlpha(isAdminOrOwner ? 1f : 0.4f);

            // A group with access can be changed only through its clear icon, and a group without
            // access only through its checkbox.
            if (group.hasAccess()) {
                checkbox.setColorFilter(PPApplication.getAppColor(R.color.black_2));
                if (isAdminOrOwner) {
                    clear.setOnClickListener(view -> revokeGroupAccess(group, view));
                }
            } else {
                hasAllMembersAccess = false;
                clear.setColorFilter(PPApplication.getAppColor(R.color.red_500));
                if (isAdminOrOwner) {
                    checkbox.setOnClickListener(view -> grantGroupAccess(group, view));
                }
            }

            container.addView(groupView);
        }

        binding.titleText.setText(hasAllMembersAccess ? PPApplication.getApp().getString(R.string.board_setting_project_members) : PPApplication.getApp().getString(R.string.board_setting_project_groups));
    }

    /**
     * The drag preview is built from the dragndrop_item layout. It copies the column name from the
     * pressed row and uses the pressed card colour as its background.
     */
    private static class ColumnDragItem extends DragItem {
        ColumnDragItem(Context context, int layoutId) {
            super(context, layoutId);
        }

        @Override
        public void onBindDragView(View clickedView, View dragView) {
            CharSequence text = ((TextView)clickedView.findViewById(R.id.text)).getText();
            ((TextView)dragView.findViewById(R.id.text)).setText(text);
            dragView.setBackgroundColor(PPApplication.getAppColor(R.color.cardPressed));
        }
    }
}
