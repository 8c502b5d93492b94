/*
 * Builds or wraps a section made of a title, a content frame, a RecyclerView list and a footer
 * under a LinearLayout root. inflate creates the view from recycler_section, optionally adds it to
 * the parent, and passes it to bind. bind finds the four children in order and either returns the
 * binding or throws, naming the first missing ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.telrirex.octopi.R;

import viewutil.ViewFinder;

public final class RecyclerSectionBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final RecyclerView itemList;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final TextView titleText;

  private RecyclerSectionBinding(@NonNull LinearLayout rootView, @NonNull TextView footerText,
      @NonNull FrameLayout contentFrame, @NonNull TextView titleText,
      @NonNull RecyclerView itemList) {
    this.rootView = rootView;
    this.contentFrame = contentFrame;
    this.itemList = itemList;
    this.footerText = footerText;
    this.titleText = titleText;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout parameters. Attachment is done by addView when asked,
    // which needs parent to be non-null.
    View root = inflater.inflate(R.layout.recycler_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerSectionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The footer, under section_footer_text, is checked first, so it is the one reported if
      // every child is absent.
      id = R.id.section_footer_text;
      TextView footerText = ViewFinder.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = R.id.content_frame;
      FrameLayout contentFrame = ViewFinder.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewFinder.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.section_list;
      RecyclerView itemList = ViewFinder.findChildViewById(rootView, id);
      if (itemList == null) {
        break missingId;
      }

      // The LinearLayout cast is the last step. A recycler_section root of another type would
      // throw ClassCastException here.
      return new RecyclerSectionBinding((LinearLayout) rootView, footerText, contentFrame,
          titleText, itemList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
