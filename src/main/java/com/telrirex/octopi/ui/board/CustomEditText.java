/*
 * An edit text that rewrites the editor options it hands to the keyboard so that the Enter key
 * carries the editor action.
 */
package com.telrirex.octopi.ui.board;

import android.content.Context;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import androidx.appcompat.widget.AppCompatEditText;

public class CustomEditText extends AppCompatEditText {

	public CustomEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public InputConnection onCreateInputConnection(EditorInfo editorInfo) {
		InputConnection connection = super.onCreateInputConnection(editorInfo);
		int imeActions = editorInfo.imeOptions & (EditorInfo.IME_MASK_ACTION | EditorInfo.IME_FLAG_NO_ENTER_ACTION);

		if((imeActions & EditorInfo.IME_ACTION_DONE) != 0) {
			// XOR clears exactly the action and no-enter bits, because imeActions was masked out
			// of imeOptions; the done action is then set on its own.
			editorInfo.imeOptions ^= imeActions;
			editorInfo.imeOptions |= EditorInfo.IME_ACTION_DONE;
		}

		if((editorInfo.imeOptions & EditorInfo.IME_FLAG_NO_ENTER_ACTION) != 0) {
			// Clearing this flag lets the keyboard show the action key in place of a plain Enter
			// key.
			editorInfo.imeOptions &= ~EditorInfo.IME_FLAG_NO_ENTER_ACTION;
		}

		return connection;
	}
}
