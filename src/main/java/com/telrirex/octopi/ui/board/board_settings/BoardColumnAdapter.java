/*
 * Adapts board columns to a drag-and-drop list. Each row shows a column name and keeps the column
 * as its view tag. Clicks and long clicks on a row go to a listener together with that tagged
 * column. Item ids come from column ids, so rows keep their identity while they are being
 * reordered.
 */
package com.telrirex.octopi.ui.board.board_settings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telrirex.octopi.R;
import com.telrirex.octopi.data.BoardColumn;
import com.woxthebox.draglistview.DragItemAdapter;

import java.util.List;

public class BoardColumnAdapter extends DragItemAdapter<BoardColumn, BoardColumnAdapter.ColumnViewHolder> {
	private final ColumnActionListener listener;

	BoardColumnAdapter(List<BoardColumn> columns, ColumnActionListener listener) {
		setHasStableIds(true);
		setItemList(columns);
		this.listener = listener;
	}

	@Override public long getUniqueItemId(int position) { return mItemList.get(position).getColumnId(); }

	@Override
	public ColumnViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.dragndrop_item, parent, false);
		return new ColumnViewHolder(view);
	}

	@Override
	public void onBindViewHolder(ColumnViewHolder holder, int position) {
		super.onBindViewHolder(holder, position);
		BoardColumn column = mItemList.get(position);
		holder.title.setText(column.getName());
		// The click handlers in the view holder read the column back from this tag, so it has to
		// be set on every bind.
		holder.itemView.setTag(column);
	}

	public class ColumnViewHolder extends DragItemAdapter.ViewHolder {
		TextView title;

		public ColumnViewHolder(View itemView) {
			// A drag starts from the handle view; false turns off starting a drag by long press,
			// which leaves long presses to onItemLongClicked.
			super(itemView, R.id.handle, false);
			title = itemView.findViewById(R.id.text);
		}

		@Override
		public void onItemClicked(View view) {
			if(listener != null) {
				listener.onColumnClicked((BoardColumn) view.getTag());
			}
		}

		@Override
		public boolean onItemLongClicked(View view) {
			// With no listener the library's default long-click handling runs.
			return listener != null ? listener.onColumnLongClicked((BoardColumn) view.getTag()) : super.onItemLongClicked(view);
		}
	}

	public interface ColumnActionListener {
		void onColumnClicked(BoardColumn column);
		boolean onColumnLongClicked(BoardColumn column);
	}
}
