/*
 * Draws a card's dependency chain in three sections: predecessors, the card itself and successors.
 * onFinishInflate looks up the section views, so setData must come after inflation. setData stores
 * the board, card and dependency list, then calls refreshDependencies. refreshDependencies works
 * out whether all predecessors and all successors are done, colours the headers and connector
 * icons to match, and fills each container with one inflated row per dependency. Clicks on rows
 * other than the current card go to the CardClickListener.
 */
package com.telrirex.octopi.ui.cards;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.graphics.drawable.DrawableCompat;

import app.support.RelativeDateFormatter;

import com.telrirex.octopi.PPApplication;
import com.telrirex.octopi.R;
import com.telrirex.octopi.data.Board;
import com.telrirex.octopi.data.BoardColumn;
import com.telrirex.octopi.data.Card;
import com.telrirex.octopi.data.CardDependency;
import com.telrirex.octopi.data.SimpleUser;

import java.util.List;

public class CardDependenciesView extends ConstraintLayout {
	private List<CardDependency> dependencies;
	private Board board;
	private Card card;
	/**
	 * Stays 0 until setDoneColor is called, and is used for done header backgrounds and connector
	 * tints, so set it before setData.
	 */
	private int doneColor;

	private LinearLayout predecessorsContainer;
	private View predecessorsHeader;
	private ImageView predecessorsIcon;

	private View currentCardHeader;
	private ImageView currentCardIcon;
	private View currentCardView;

	private LinearLayout successorsContainer;
	private View successorsHeader;
	private ImageView successorsIcon;

	/**
	 * May be null, in which case row clicks do nothing.
	 */
	private CardClickListener listener;

	public CardDependenciesView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * A done header gets a white icon on a doneColor background. Otherwise icon and background are
	 * both grey90.
	 */
	private void bindHeader(View header, String text, boolean isDone) {
		((TextView)header.findViewById(R.id.title)).setText(text);
		ImageView icon = header.findViewById(R.id.icon);
		icon.setColorFilter(PPApplication.getAppColor(isDone ? R.color.white100 : R.color.grey90));
		icon.setBackgroundTintList(ColorStateList.valueOf(isDone ? doneColor : PPApplication.getAppColor(R.color.grey90)));
	}

	/**
	 * Fills one card row and returns the same view, so callers can add it inline. A null board
	 * hides the column label, and a null assignee hides the avatar.
	 */
	private View bindCard(View view, Board board, Card card) {
		ImageView assigneeAvatar = view.findViewById(R.id.assignee_avatar);
		SimpleUser assignee = card.getAssignee();
		assigneeAvatar.setVisibility(assignee != null ? VISIBLE : GONE);

		if (assignee != null) {
			PPApplication.getStore().loadImage(assignee.getAvatarUrl(), assigneeAvatar);
		}

		TextView title = view.findViewById(R.id.card_title);
		title.setText(card.getTitle());
		title.setTextColor(PPApplication.getAppColor(card.isDone() ? R.color.grey70 : R.color.grey80));

		TextView column = view.findViewById(R.id.column);

		column.setVisibility(board != null ? VISIBLE : GONE);
		if (board != null) {
			BoardColumn foundColumn = board.getColumnById(card.getBoardColumnId());
			// If the board has no column with this id, the label stays visible with the text it
			// already had.
			if (foundColumn != null) {
				column.setText(foundColumn.getName());
			}
		}

		TextView dueDate = view.findViewById(R.id.due_date);
		dueDate.setVisibility(card.getDueDate() != null ? VISIBLE : GONE);
		if (card.getDueDate() != null) {
			String timestamp = new RelativeDateFormatter().formatDate(card.getDueDate());
			// Overdue due dates are shown in red, others in grey.
			int textColor = PPApplication.getAppColor(card.isOverdue(card.getDueDate()) ? R.color.red100 : R.color.grey70);
			dueDate.setText(timestamp);
			dueDate.setTextColor(textColor);
		}

		// Compares against the field card, so the current card's own row gets no click listener.
		if (card.getId() != this.card.getId()) {
			view.setOnClickListener(v -> onCardClicked(card, v));
		}

		return view;
	}

	/**
	 * Decodes the connection_line bitmap on every call. It is tiled in both directions so it
	 * repeats along the connector's length, and tinted with doneColor or grey90.
	 */
	private Drawable createIconDrawable(boolean circleIconBgNeedsDoneColor) {
		Bitmap connectionIconBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.connection_line);
		Drawable connectionPredecessorsIconDrawable = new BitmapDrawable(getResources(), connectionIconBitmap);
		((BitmapDrawable)connectionPredecessorsIconDrawable).setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
		DrawableCompat.setTint(connectionPredecessorsIconDrawable, circleIconBgNeedsDoneColor ? doneColor : PPApplication.getAppColor(R.color.grey90));
		return connectionPredecessorsIconDrawable;
	}

	private void onCardClicked(Card card, View view) {
		if (listener != null) {
			listener.onCardSelected(card);
		}
	}

	public void refreshDependencies() {
		// Before any setData the list is null, and the views are left untouched.
		if (dependencies == null) {
			return;
		}

		// Both flags start true, so an empty list counts as all done. Example: one done
		// predecessor, one open successor and a done card give done predecessors, a done current
		// card and open successors.
		boolean allPredecessorsDone = true;
		boolean allSuccessorsDone = true;
		for (CardDependency dependency: dependencies) {
			if (!dependency.getDone() && dependency.getType() == CardDependency.DependencyType.PREDECESSOR) {
				allPredecessorsDone = false;
			}
			if (!dependency.getDone() && dependency.getType() == CardDependency.DependencyType.SUCCESSOR) {
				allSuccessorsDone = false;
			}
		}

		bindHeader(predecessorsHeader, PPApplication.getApp().getString(R.string.predecessors) , allPredecessorsDone);
		// Both headers show whenever the list is non-empty, even if one side has no entries and
		// its container stays empty.
		predecessorsHeader.setVisibility(dependencies.size() > 0 ? VISIBLE : GONE);
		predecessorsIcon.setImageDrawable(createIconDrawable(allPredecessorsDone));
		// Clears old rows so that repeated refreshes do not duplicate them.
		predecessorsContainer.removeAllViews();

		// The current card counts as done only when it is done itself and all predecessors are
		// done. Successors additionally need their own flag.
		bindHeader(currentCardHeader, PPApplication.getApp().getString(R.string.this_card), allPredecessorsDone && card.isDone());
		currentCardIcon.setImageDrawable(createIconDrawable(allPredecessorsDone && card.isDone()));
		bindCard(currentCardView, board, card);

		bindHeader(successorsHeader, PPApplication.getApp().getString(R.string.successors), allPredecessorsDone && card.isDone() && allSuccessorsDone);
		successorsHeader.setVisibility(dependencies.size() > 0 ? VISIBLE : GONE);
		successorsIcon.setImageDrawable(createIconDrawable(allPredecessorsDone && card.isDone() && allSuccessorsDone));
		successorsContainer.removeAllViews();

		for (CardDependency dependency: dependencies) {
			// Dependencies without a card get no row, but they still count in the done flags and
			// the list size.
			if (dependency.getCard() == null) {
				continue;
			}

			// Each row is a fresh inflation, so click listeners never carry over from earlier
			// refreshes.
			View view = View.inflate(getContext(), R.layout.card_dependency, null);
			// Any type other than PREDECESSOR goes to the successors container.
			if (dependency.getType() == CardDependency.DependencyType.PREDECESSOR) {
				predecessorsContainer.addView(bindCard(view, dependency.getBoard(), dependency.getCard()));
			} else {
				successorsContainer.addView(bindCard(view, dependency.getBoard(), dependency.getCard()));
			}
		}
	}

	/**
	 * Must be called after onFinishInflate, because refreshDependencies uses the views found
	 * there.
	 */
	public void setData(Board board, Card card, List<CardDependency> dependencies) {
		this.board = board;
		this.card = card;
		this.dependencies = dependencies;
		refreshDependencies();
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();

		predecessorsContainer = findViewById(R.id.predecessors_container);
		predecessorsHeader = findViewById(R.id.predecessors_title);
		predecessorsIcon = findViewById(R.id.predecessor_icon);

		currentCardHeader = findViewById(R.id.current_card_title);
		currentCardIcon = findViewById(R.id.current_card_icon);
		currentCardView = findViewById(R.id.current_card);

		successorsContainer = findViewById(R.id.successors_container);
		successorsHeader = findViewById(R.id.successors_title);
		successorsIcon = findViewById(R.id.successor_icon);
	}

	public void setDoneColor(int doneColor) {
		this.doneColor = doneColor;
	}

	public void setListener(CardClickListener listener) {
		this.listener = listener;
	}

	interface CardClickListener {
		void onCardSelected(Card card);
	}
}
