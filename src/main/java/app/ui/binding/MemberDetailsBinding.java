package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.telrirex.octopi.R;

/** The views of fragment_member_details that MemberDetailsFragment fills. */
public final class MemberDetailsBinding {
  private final View rootView;

  public final View loadingView;
  public final View addContactButton;
  public final ScrollView contentScroll;
  public final TextView homePhoneText;
  public final TextView mobilePhoneText;
  public final TextView workPhoneText;
  public final ImageView homeTextButton;
  public final ImageView mobileTextButton;
  public final ImageView workTextButton;
  public final ImageView homeCallButton;
  public final ImageView mobileCallButton;
  public final ImageView workCallButton;
  public final LinearLayout phoneSection;
  public final LinearLayout homePhoneLayout;
  public final LinearLayout mobilePhoneLayout;
  public final LinearLayout workPhoneLayout;

  private MemberDetailsBinding(View rootView) {
    this.rootView = rootView;
    loadingView = find(rootView, R.id.loading_view);
    addContactButton = find(rootView, R.id.add_contact_button);
    contentScroll = find(rootView, R.id.content_scroll);
    homePhoneText = find(rootView, R.id.home_phone_text);
    mobilePhoneText = find(rootView, R.id.mobile_phone_text);
    workPhoneText = find(rootView, R.id.work_phone_text);
    homeTextButton = find(rootView, R.id.home_text_button);
    mobileTextButton = find(rootView, R.id.mobile_text_button);
    workTextButton = find(rootView, R.id.work_text_button);
    homeCallButton = find(rootView, R.id.home_call_button);
    mobileCallButton = find(rootView, R.id.mobile_call_button);
    workCallButton = find(rootView, R.id.work_call_button);
    phoneSection = find(rootView, R.id.phone_section);
    homePhoneLayout = find(rootView, R.id.home_phone_layout);
    mobilePhoneLayout = find(rootView, R.id.mobile_phone_layout);
    workPhoneLayout = find(rootView, R.id.work_phone_layout);
  }

  private static <T extends View> T find(View rootView, int id) {
    T view = rootView.findViewById(id);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
    return view;
  }

  public View getRoot() {
    return rootView;
  }

  public static MemberDetailsBinding bind(View rootView) {
    return new MemberDetailsBinding(rootView);
  }
}
