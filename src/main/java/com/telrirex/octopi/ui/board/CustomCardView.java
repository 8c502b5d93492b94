/*
 * A card view that recolours itself on each drawable-state change. It uses the fixed colour if one
 * is set, otherwise a pressed or a light card colour, and tints a child with id imageView to
 * match.
 */
package com.telrirex.octopi.ui.board;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.cardview.widget.CardView;

import com.telrirex.octopi.PPApplication;
import com.telrirex.octopi.R;

public class CustomCardView extends CardView {
	/**
	 * Zero means unset, and the pressed state then picks the colour.
	 */
	private int fixedBackgroundColor;

	public CustomCardView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}


	@Override
	protected void drawableStateChanged() {
		super.drawableStateChanged();

		// In a layout editor's edit mode no app colours are looked up.
		if(isInEditMode()) return;

		if(fixedBackgroundColor != 0) {
			setCardBackgroundColor(fixedBackgroundColor);
		} else if(isPressed()) {
			setCardBackgroundColor(PPApplication.getAppColor(R.color.cardPressed));
		} else {
			setCardBackgroundColor(PPApplication.getAppColor(R.color.cardLight));
		}

		View image = findViewById(R.id.imageView);

		if(image != null) {
			image.setBackgroundTintList(getCardBackgroundColor());
		}
	}

	public void setFixedBackgroundColor(int fixedBackgroundColor) {
		this.fixedBackgroundColor = fixedBackgroundColor;
	}
}
