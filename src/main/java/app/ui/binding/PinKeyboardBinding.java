/*
 * Binds a PIN keypad whose root is a PinKeyboardView, exposing a keypad FrameLayout and ten digit
 * TextViews. bind first finds keypad_frame, then the digit keys pin_1 to pin_10. It casts the root
 * only after all eleven lookups succeed, and stores the root object both privately and as
 * keypadView. Any missing child stops the sequence and becomes a NullPointerException carrying the
 * resource name of that child's ID.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.telrirex.octopi.R;
import com.telrirex.octopi.uiglobal.app_lock.PinKeyboardView;

import viewutil.ViewFinder;

public final class PinKeyboardBinding {
  @NonNull
  private final PinKeyboardView rootView;

  @NonNull
  public final FrameLayout keypadFrame;

  @NonNull
  public final PinKeyboardView keypadView;

  @NonNull
  public final TextView key0Text;

  @NonNull
  public final TextView key1Text;

  @NonNull
  public final TextView key2Text;

  @NonNull
  public final TextView key3Text;

  @NonNull
  public final TextView key4Text;

  @NonNull
  public final TextView key5Text;

  @NonNull
  public final TextView key6Text;

  @NonNull
  public final TextView key7Text;

  @NonNull
  public final TextView key8Text;

  @NonNull
  public final TextView key9Text;

  private PinKeyboardBinding(@NonNull PinKeyboardView rootView, @NonNull FrameLayout keypadFrame,
      @NonNull TextView key1Text, @NonNull TextView key2Text, @NonNull TextView key3Text,
      @NonNull TextView key4Text, @NonNull TextView key5Text, @NonNull TextView key6Text,
      @NonNull TextView key7Text, @NonNull TextView key8Text, @NonNull TextView key9Text,
      @NonNull TextView key0Text, @NonNull PinKeyboardView keypadView) {
    this.rootView = rootView;
    this.keypadFrame = keypadFrame;
    this.key0Text = key0Text;
    this.key1Text = key1Text;
    this.key2Text = key2Text;
    this.key3Text = key3Text;
    this.key4Text = key4Text;
    this.key5Text = key5Text;
    this.key6Text = key6Text;
    this.key7Text = key7Text;
    this.key8Text = key8Text;
    this.key9Text = key9Text;
    this.keypadView = keypadView;
  }

  @NonNull
  public PinKeyboardView getRoot() {
    return rootView;
  }

  @NonNull
  public static PinKeyboardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // keypad_frame is checked before any digit key. A layout lacking both the frame and a key
      // reports only the frame.
      id = R.id.keypad_frame;
      FrameLayout keypadFrame = ViewFinder.findChildViewById(rootView, id);
      if (keypadFrame == null) {
        break missingId;
      }

      // Keys one to nine read IDs pin_1 to pin_9, whose numbers match the digits in the field
      // names.
      id = R.id.pin_1;
      TextView key1Text = ViewFinder.findChildViewById(rootView, id);
      if (key1Text == null) {
        break missingId;
      }

      id = R.id.pin_2;
      TextView key2Text = ViewFinder.findChildViewById(rootView, id);
      if (key2Text == null) {
        break missingId;
      }

      id = R.id.pin_3;
      TextView key3Text = ViewFinder.findChildViewById(rootView, id);
      if (key3Text == null) {
        break missingId;
      }

      id = R.id.pin_4;
      TextView key4Text = ViewFinder.findChildViewById(rootView, id);
      if (key4Text == null) {
        break missingId;
      }

      id = R.id.pin_5;
      TextView key5Text = ViewFinder.findChildViewById(rootView, id);
      if (key5Text == null) {
        break missingId;
      }

      id = R.id.pin_6;
      TextView key6Text = ViewFinder.findChildViewById(rootView, id);
      if (key6Text == null) {
        break missingId;
      }

      id = R.id.pin_7;
      TextView key7Text = ViewFinder.findChildViewById(rootView, id);
      if (key7Text == null) {
        break missingId;
      }

      id = R.id.pin_8;
      TextView key8Text = ViewFinder.findChildViewById(rootView, id);
      if (key8Text == null) {
        break missingId;
      }

      id = R.id.pin_9;
      TextView key9Text = ViewFinder.findChildViewById(rootView, id);
      if (key9Text == null) {
        break missingId;
      }

      // key0Text is the last key found and uses pin_10. It is the one key whose field digit and ID
      // number differ.
      id = R.id.pin_10;
      TextView key0Text = ViewFinder.findChildViewById(rootView, id);
      if (key0Text == null) {
        break missingId;
      }

      PinKeyboardView keypadView = (PinKeyboardView) rootView;

      // The constructor takes key1 to key9 before key0, matching lookup order rather than the
      // field order, where key0Text comes first. Swapping arguments would bind digits to the wrong
      // TextViews.
      return new PinKeyboardBinding((PinKeyboardView) rootView, keypadFrame, key1Text, key2Text,
          key3Text, key4Text, key5Text, key6Text, key7Text, key8Text, key9Text, key0Text,
          keypadView);
    }
    // Example: if pin_7 is absent, the frame and the six earlier keys are found, the seventh key
    // check breaks out, and the message names pin_7.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
