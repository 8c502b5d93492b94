/*
 * Lists a board's columns so the user can move a card into one. The card and board come from the
 * arguments, or from saved state after recreation. onViewCreated shows the board's columns at
 * once, or, when the board is null, loads it from the database on a background thread and posts
 * the columns to the UI thread. Each row shows a column name and marks the card's current column.
 * Tapping a row reports the card, board and column id to the target and dismisses.
 */
package com.telrirex.octopi.ui.cards;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.details.BaseListFragment;
import app.ui.binding.AvatarRowBinding;

import com.telrirex.octopi.PPApplication;
import com.telrirex.octopi.R;
import com.telrirex.octopi.data.AppDatabase;
import com.telrirex.octopi.data.Board;
import com.telrirex.octopi.data.BoardColumn;
import com.telrirex.octopi.data.Card;
import com.telrirex.octopi.uiglobal.FilterableListAdapter;

public class MoveCardToColumnDialog extends BaseListFragment<BoardColumn, MoveCardToColumnDialog.ColumnAdapter.ColumnViewHolder> {
	public interface MoveCardToColumnCallback {
		void onColumnSelected(Card card, Board board, int selectedColumnId);
	}

	private Card card;
	private Board board;

	/**
	 * Runs on a background thread. If the activity is gone when loading finishes, the items are
	 * never set.
	 */
	private void loadBoard() {
		board = AppDatabase.Companion.get().boardDao().getBoardWithParts(card.getBoardId());

		if (getActivity() != null) {
			getActivity().runOnUiThread(() -> {
				setItems(board.getColumns());
			});
		}
	}

	/**
	 * Throws ClassCastException unless the parent implements MoveCardToColumnCallback.
	 */
	public static MoveCardToColumnDialog newInstance(Fragment parentFragment, Card card, Board board) {
		final MoveCardToColumnDialog dialog = new MoveCardToColumnDialog();

		if (parentFragment instanceof MoveCardToColumnCallback) {
			dialog.setTargetFragment(parentFragment, 0);
		} else {
			throw new ClassCastException(parentFragment.toString() + " must implement MoveCardToColumnCallback");
		}
		final Bundle args = new Bundle();
		args.putParcelable("Card", card);
		args.putParcelable("Board", board);
		dialog.setArguments(args);
		return dialog;
	}

	@Override
	protected FilterableListAdapter<BoardColumn, ColumnAdapter.ColumnViewHolder> createAdapter() {
		return new ColumnAdapter();
	}

	@Override
	protected String getTitle() {
		return PPApplication.getApp().getString(R.string.move_to_column);
	}


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Saved state takes priority, so a recreated dialog keeps the card and board it had,
		// including a board loaded from the database.
		Bundle b = savedInstanceState == null ? getArguments() : savedInstanceState;

		card = b.getParcelable("Card");
		board = b.getParcelable("Board");
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putParcelable("Card", card);
		outState.putParcelable("Board", board);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		showLoading();
		// Columns are shown at once when a board was passed in; otherwise the board is loaded
		// first.
		if (board != null) {
			setItems(board.getColumns());
		} else {
			new Thread(() -> {
				loadBoard();
			}).start();
		}
	}

	class ColumnAdapter extends FilterableListAdapter<BoardColumn, ColumnAdapter.ColumnViewHolder> {
		@Override
		public void onBindViewHolder(ColumnViewHolder holder, int position) {
			final BoardColumn column = (BoardColumn)getItem(position);
			holder.binding.name.setText(column.getName());
			// The marker icon shows only on the card's current column.
			holder.binding.icon.setVisibility(column.getColumnId() == card.getBoardColumnId() ? View.VISIBLE : View.GONE);
			// The column is stored as the tag so the click handler can read it back without a
			// position.
			holder.itemView.setTag(column);
		}

		@Override
		public ColumnViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			final AvatarRowBinding binding = AvatarRowBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
			return new ColumnViewHolder(binding);
		}

		class ColumnViewHolder extends RecyclerView.ViewHolder {
			private final AvatarRowBinding binding;

			ColumnViewHolder(AvatarRowBinding binding) {
				super(binding.getRoot());
				this.binding = binding;
				// The row layout has an avatar that columns do not use.
				binding.avatar.setVisibility(View.GONE);
				itemView.setOnClickListener(v -> onItemClicked(v));
			}

			private void onItemClicked(View v) {
				final BoardColumn selectedColumn = (BoardColumn)v.getTag();
				// Choosing the current column is still reported, and the reported board may be the
				// one loaded from the database.
				if (getTargetFragment() != null) {
					((MoveCardToColumnCallback)getTargetFragment()).onColumnSelected(card, board, selectedColumn.getColumnId());
				}
				dismiss();
			}
		}
	}
}
