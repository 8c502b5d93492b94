/*
 * Adapts a list of boards for a spinner. The closed view shows a placeholder title over the chosen
 * board's name, and each drop-down row shows one board, with the selected board in a heavier text
 * style. Archived boards get a prefixed label in both views, and read-only boards show an access
 * icon in the closed view.
 */
package com.telrirex.octopi.ui.board;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.telrirex.octopi.PPApplication;
import com.telrirex.octopi.R;
import com.telrirex.octopi.data.Board;
import com.telrirex.octopi.uiglobal.views.TextViewDrawableSize;

import app.support.ViewUtils;

import java.util.List;

public class BoardSpinnerAdapter extends ArrayAdapter<Board> {
	private final List<Board> boards;
	private final LayoutInflater inflater;
	/**
	 * Stays -1 until setSelectedBoardId is called; a drop-down row gets the heavier style only
	 * when its board id equals this value.
	 */
	private long selectedBoardId = -1;
	private String placeholder = "";

	BoardSpinnerAdapter(Context context, List<Board> boards) {
		super(context, 0, boards);
		this.boards = boards;

		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	private String getDisplayName(Board board) {
		String name = board.getName();

		// For an archived board named "Roadmap" this yields "(" plus the archived string plus ")
		// Roadmap"; a board that is not archived keeps its bare name.
		String archived = "(" + PPApplication.getApp().getString(R.string.board_archived) + ") " + name;
		return board.isArchived() ? archived : name;
	}

	@Override
	public Board getItem(int i) {
		return boards.get(i);
	}

	void setSelectedBoardId(long selectedBoardId) {
		this.selectedBoardId = selectedBoardId;
	}

	public void setPlaceholder(String placeholder) {
		this.placeholder = placeholder;
	}

	@Override
	public View getDropDownView(int position, View convertView, ViewGroup parent) {
		if(convertView == null) {
			convertView = inflater.inflate(R.layout.item_board_dropdown, parent, false);
		}

		TextView text = convertView.findViewById(R.id.title_text);

		// The style is set on every bind because a recycled row may still carry the other style.
		if(selectedBoardId == boards.get(position).getId()) {
			ViewUtils.setTextAppearance(text, R.style.TextAppearance_MaterialComponents_Body2_SemiBold);
		} else {
			ViewUtils.setTextAppearance(text, R.style.TextAppearance_MaterialComponents_Subtitle2);
		}

		Board board = boards.get(position);
		text.setText(getDisplayName(board));

		return convertView;
	}

	/**
	 * Item ids are the list positions themselves, not board ids.
	 */
	@Override public long getItemId(int id) { return id; }
	@Override public int getCount() { return boards.size(); }

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if(convertView == null) {
			convertView = inflater.inflate(R.layout.item_board_spinner, parent, false);
		}

		TextView titleText = convertView.findViewById(R.id.spinner_title);
		TextViewDrawableSize boardText = convertView.findViewById(R.id.board_text);
		View accessImage = convertView.findViewById(R.id.access_image);

		// With exactly one board the expand arrow is removed, since the list offers no other
		// choice.
		boardText.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, getCount() == 1 ? 0 : R.drawable.ic_expand_down_12dp, 0);

		Board board = boards.get(position);
		titleText.setText(placeholder);
		boardText.setText(getDisplayName(board));
		accessImage.setVisibility(board.isReadOnly() ? View.VISIBLE : View.GONE);

		return convertView;
	}
}
