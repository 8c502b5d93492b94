/*
 * Shows one member's details in a dialog and offers to save them as a device contact. onCreate
 * takes the user id from the arguments and restores the user and the not-found flag after
 * recreation; on a fresh start it enqueues a UserFetch instead. The fetch outcome arrives through
 * onFetchDone, and the user itself arrives from UserViewModel through onUserLoaded. Both paths end
 * in populateViews, which fills the name, title, email, phone rows and description, hides the
 * loading view, and asks ContactSaver whether to show the add-contact button once contact
 * permissions are granted. That button loads the avatar off the main thread and then writes the
 * contact.
 */
package app.member;

import app.ui.binding.MemberDetailsBinding;

import app.sync.fetch.UserFetch;

import dialogs.BaseDialogFragment;

import common.MessageUtil;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

import com.telrirex.android.syncmanager.SyncListener;
import com.telrirex.android.syncmanager.SyncFetch;
import com.telrirex.android.syncmanager.SyncUpload;
import com.telrirex.octopi.PPApplication;
import com.telrirex.octopi.R;
import com.telrirex.octopi.data.User;
import com.telrirex.octopi.sync.SyncManager;

import app.api.ApiError2;
import app.support.Logger;

import analytics.AnalyticsEvent;
import analytics.AnalyticsAction;

import java.io.IOException;

public class MemberDetailsFragment extends BaseDialogFragment implements SyncListener {
    private static final String LOG_TAG = MemberDetailsFragment.class.toString();
    
    /**
     * Latest member received; it stays null until the view model or saved state supplies one, and
     * it is put into the saved state so a recreated dialog can render at once.
     */
    private User user;
    private long userId;

    private View loadingView;
    private View addContactButton;

    private ImageView homeTextButton;
    private ImageView homeCallButton;
    private TextView homePhoneText;

    private ImageView workTextButton;
    private ImageView workCallButton;
    private TextView workPhoneText;

    private ImageView mobileTextButton;
    private ImageView mobileCallButton;
    private TextView mobilePhoneText;

    private ScrollView contentScroll;
    private LinearLayout homePhoneLayout;
    private LinearLayout workPhoneLayout;
    private LinearLayout mobilePhoneLayout;
    private LinearLayout phoneSection;
    /**
     * Set only when the user fetch fails with a not-found error; it makes populateViews show a
     * message instead of waiting for a user.
     */
    private boolean userNotFound;

    /**
     * Caches the binding's views in fields for the phone-row and visibility code; this must run
     * before populateViews, which reads these fields.
     */
    private void bindViews(MemberDetailsBinding binding) {
        loadingView = binding.loadingView;
        addContactButton = binding.addContactButton;
        contentScroll = binding.contentScroll;

        homePhoneText = binding.homePhoneText;
        mobilePhoneText = binding.mobilePhoneText;
        workPhoneText = binding.workPhoneText;

        homeTextButton = binding.homeTextButton;
        mobileTextButton = binding.mobileTextButton;
        workTextButton = binding.workTextButton;

        homeCallButton = binding.homeCallButton;
        mobileCallButton = binding.mobileCallButton;
        workCallButton = binding.workCallButton;

        phoneSection = binding.phoneSection;
        homePhoneLayout = binding.homePhoneLayout;
        mobilePhoneLayout = binding.mobilePhoneLayout;
        workPhoneLayout = binding.workPhoneLayout;
    }

    /**
     * ACTION_DIAL opens the dialer with the number filled in from a tel: URI but does not place
     * the call. When no app handles the intent, an error message is shown instead.
     */
    private void dial(final String number) {

        AnalyticsEvent.MEMBER_DETAILS_ACTION.withType(AnalyticsAction.MEMBER_CALL).send();

        final Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:" + number));

        try {
            startActivity(intent);
        } catch (ActivityNotFoundException exception) {
            MessageUtil.showError(PPApplication.getApp().getString(R.string.could_not_start_dial_activity));
        }
    }

    /**
     * Null-safe blank test: null or whitespace-only text counts as empty.
     */
    private boolean hasText(final String text) {
        return text != null && text.trim().length() != 0;
    }

    /**
     * Keeps the address that populateViews bound, so a click sends to that value.
     */
    private class EmailClickListener implements View.OnClickListener {
        private final String email;

        private EmailClickListener(String email) {
            this.email = email;
        }

        @Override
        public void onClick(View v) {
            sendEmail(email);
        }
    }

    /**
     * Captures the number at bind time; each phone row gets its own instance for calling.
     */
    private class DialClickListener implements View.OnClickListener {
        private final String number;

        private DialClickListener(String number) {
            this.number = number;
        }

        @Override
        public void onClick(View v) {
            dial(number);
        }
    }

    private class SmsClickListener implements  View.OnClickListener {

        private final String number;

        private SmsClickListener(String number) {
            this.number = number;
        }

        @Override
        public void onClick(View v) {
            sendText(number);
        }
    }

    private void refreshView() {
        populateViews(getView());
    }

    /**
     * Called with each value the view model emits. With no user yet and no not-found flag, the
     * loading view is shown. If the loading view is already up, rendering waits 500 ms through a
     * post on that view; otherwise the views are filled at once. A null user after a not-found
     * result still reaches populateViews, which shows the not-found message.
     */
    private void onUserLoaded(User user) {
        this.user = user;
        if (user == null && !userNotFound) {
            loadingView.setVisibility(View.VISIBLE);
        }
        else if (loadingView.getVisibility() == View.VISIBLE) {
            loadingView.postDelayed(() -> refreshView(), 500);
        }
        else {
            populateViews(getView());
        }
    }

    private void sendEmail(final String email) {
        AnalyticsEvent.MEMBER_DETAILS_ACTION.withType(AnalyticsAction.MEMBER_EMAIL).send();

        // ACTION_SENDTO with a bare mailto: URI targets email apps, and the recipient is passed in
        // EXTRA_EMAIL.
        final Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
        emailIntent.setData(Uri.parse("mailto:"));
        emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{ email });
        try {
            startActivity(emailIntent);
        }
        catch (ActivityNotFoundException exception) {
            MessageUtil.showError(PPApplication.getApp().getString(R.string.could_not_send_email));
        }
    }

    private void sendText(final String number){

        AnalyticsEvent.MEMBER_DETAILS_ACTION.withType(AnalyticsAction.MEMBER_TEXT).send();

        // ACTION_VIEW on an sms: URI opens a messaging app addressed to the number.
        final Intent textIntent = new Intent(Intent.ACTION_VIEW);
        textIntent.setData(Uri.parse("sms:" + number));

        try {
            startActivity(textIntent);
        }
        catch(ActivityNotFoundException exception) {
            MessageUtil.showError(PPApplication.getApp().getString(R.string.could_not_send_text));
        }
    }

    /**
     * The id goes into the arguments under "UserId", which onCreate reads, so it survives
     * recreation of the fragment.
     */
    public static MemberDetailsFragment newInstance(final long userId) {
        final MemberDetailsFragment fragment = new MemberDetailsFragment();
        final Bundle args = new Bundle();
        args.putLong("UserId", userId);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Puts text into views.
     *
     * @param rootView - Root view of fragment
     */
    private void populateViews(View rootView) {
        // Returns while the fragment is detached, and while no user has arrived and none is known
        // to be missing; a later onUserLoaded or onFetchDone call renders the views instead.
        if (!isAdded() || (user == null && !userNotFound)) return;

        if (userNotFound) {
            setContentVisibility(View.GONE);
            final String text = PPApplication.getApp().getString(R.string.could_not_find_user);
            showMessage(text);
            return;
        }

        // Contacts are read only when both the write and read permissions are granted. Otherwise a
        // request with code 2 is made, and onRequestPermissionsResult continues the check.
        // populateViews can run several times, so this check or request can repeat.
        if (        getActivity().checkSelfPermission(Manifest.permission.WRITE_CONTACTS) == PackageManager.PERMISSION_GRANTED &&
                getActivity().checkSelfPermission(Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED) {
            addContactIfMissing();
        }
        else {
            requestPermissions(
                    new String[]{ Manifest.permission.WRITE_CONTACTS, Manifest.permission.READ_CONTACTS },
                    2);
        }

        final TextView nameView = (TextView) rootView.findViewById(R.id.nameFragmentMemberDetails);
        final TextView titleView = (TextView) rootView.findViewById(R.id.titleFragmentMemberDetails);
        final TextView emailText = (TextView) rootView.findViewById(R.id.text_fragment_member_details_email);
        final ImageView userAvatar = (ImageView) rootView.findViewById(R.id.avatarFragmentMemberDetails);
        final TextView description = (TextView) rootView.findViewById(R.id.description_fragment_member_details);
        final LinearLayout descriptionSection = (LinearLayout) rootView.findViewById(R.id.description_section_fragment_member_details);

        final ImageView emailButton = ((ImageView) rootView.findViewById(R.id.button_fragment_member_details_email));

        // setOnClickListener replaces any earlier listener, so repeated population does not stack
        // handlers.
        addContactButton.setOnClickListener(v -> saveToContacts());

        if (hasText(user.getEmail())) {
            emailButton.setOnClickListener(new EmailClickListener(user.getEmail()));
        }

        PPApplication.getStore().loadImage(user.getAvatarUrl(), userAvatar);

        nameView.setText(trimOrNull(user.getFirstName()) + " " + trimOrNull(user.getLastName()));
        titleView.setText(trimOrNull(user.getTitle()));
        emailText.setText(trimOrNull(user.getEmail()));

        showPhoneNumbers();

        final String aboutText = user.getDescription();

        // The description section is only ever switched to visible; without text it keeps the
        // visibility the layout gives it.
        if (hasText(aboutText)) {
            description.setText(trimOrNull(aboutText));
            descriptionSection.setVisibility(View.VISIBLE);
        }

        // Scrolls back to the top before revealing the content, then swaps the loading view for
        // it.
        contentScroll.smoothScrollTo(0, 0);

        contentScroll.setVisibility(View.VISIBLE);
        loadingView.setVisibility(View.GONE);
    }

    /**
     * Shows the add-contact button only when ContactSaver finds no matching contact; this method
     * never hides it, and the contacts lookup runs on the calling thread.
     */
    private void addContactIfMissing() {
        if (getContext() == null) return;

        ContactSaver contactSaver = new ContactSaver(user, getContext().getContentResolver());
        if (!contactSaver.existsContact()) {
            addContactButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Fills one phone row and wires its text and call buttons to the same number; a blank number
     * returns early and leaves the row untouched.
     */
    private void showPhoneRow(String phone, TextView textView, ImageView textButton, ImageView callButton, LinearLayout layout) {
        if (!hasText(phone)) {
            return;
        }

        textView.setText(trimOrNull(phone));
        layout.setVisibility(View.VISIBLE);
        textButton.setOnClickListener(new SmsClickListener(phone));
        callButton.setOnClickListener(new DialClickListener(phone));
    }

    private void showPhoneNumbers() {
        final String homePhone = user.getHomePhone();
        final String mobilePhone = user.getMobilePhone();
        final String workPhone = user.getWorkPhone();

        showPhoneRow(homePhone, homePhoneText, homeTextButton, homeCallButton, homePhoneLayout);
        showPhoneRow(mobilePhone, mobilePhoneText, mobileTextButton, mobileCallButton, mobilePhoneLayout);
        showPhoneRow(workPhone, workPhoneText, workTextButton, workCallButton, workPhoneLayout);

        // The phone section appears when at least one of the three numbers has text.
        if (hasText(homePhone) || hasText(mobilePhone) || hasText(workPhone)) {
            phoneSection.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Trims text for display, while a null value stays null rather than throwing.
     */
    private String trimOrNull(String text) {
        return text != null ? text.trim() : null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When saved state is present it overrides the "User" argument. Only a fresh start
        // enqueues a UserFetch, so a recreated dialog does not fetch again.
        userId = getArguments().getLong("UserId");
        user = getArguments().getParcelable("User");

        if (savedInstanceState != null) {
            user = savedInstanceState.getParcelable("User");
            userNotFound = savedInstanceState.getBoolean("userNotFound");
        } else {
            final UserFetch userFetch = new UserFetch(userId);
            SyncManager.getInstance().enqueue(userFetch);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View rootView = super.onCreateView(inflater, container, savedInstanceState);

        // Views are bound before any populateViews call, since that method reads the cached
        // fields.
        bindViews(MemberDetailsBinding.bind(getContentView()));

        // Populate views if user info is available or the user was not found
        if (user != null || userNotFound) {
            populateViews(rootView);
        }

        // Registered here and unregistered in onDestroyView, which ties the listener's lifetime to
        // the view that onFetchDone updates.
        SyncManager.getInstance().register(this);

        ViewModelProvider.Factory userFactory = new UserViewModelFactory(userId);
        UserViewModel viewModel = new ViewModelProvider(this, userFactory).get(UserViewModel.class);
        viewModel.observeUser(getViewLifecycleOwner(), user -> onUserLoaded(user));

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        SyncManager.getInstance().unregister(this);
    }

    @Override
    public void onFetchDone(SyncFetch fetch) {
        if (fetch instanceof UserFetch) {
            // Only a failed fetch whose error is a not-found ApiError2 sets the flag. Other
            // outcomes still call populateViews, which returns early while user is null.
            if (fetch.isFailed() && ((ApiError2)fetch.getError()).isNotFound()) {
                userNotFound = true;
            }
            populateViews(getView());
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Code 2 matches the request made in populateViews; results for other codes are ignored.
        if (requestCode != 2) {
            return;
        }

        if (grantResults.length == 0) {
            return;
        }

        // One granted permission out of the two is enough to run addContactIfMissing; the denial
        // is logged only when none was granted.
        for (int grantResult : grantResults) {
            if (grantResult == PackageManager.PERMISSION_GRANTED) {
                Logger.logWithTag(LOG_TAG, "Request permission granted");
                addContactIfMissing();
                return;
            }
        }

        Logger.logWithTag(LOG_TAG, "Permission to read contacts denied");
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the same two keys that onCreate restores.
        outState.putParcelable("User", user);
        outState.putBoolean("userNotFound", userNotFound);
    }

    @Override
    public void onUploadDone(SyncUpload upload) {

    }

    /**
     * Shows this dialog.
     *
     * @param fragmentManager - Fragment manager of activity
     */
    public void showIn(FragmentManager fragmentManager) {

        final DialogBuilder builder = new DialogBuilder(R.layout.fragment_member_details, PPApplication.getApp().getString(R.string.contact));

        super.show(builder, fragmentManager);

        AnalyticsEvent.MEMBER_DETAILS_VIEW_OPENED.track();
    }

    /**
     * The avatar bitmap is loaded in doInBackground, which can throw IOException. onPostExecute
     * then runs addContact on the main thread with that bitmap, or with null after a failure,
     * which saves the contact without a photo. Success shows a message and closes the dialog;
     * failure keeps the dialog open and shows an error.
     */
    private void saveToContacts() {
        AnalyticsEvent.MEMBER_DETAILS_ACTION.withType(AnalyticsAction.MEMBER_ADD_TO_CONTACTS).send();

        ContactSaver contactSaver = new ContactSaver(user, getActivity().getContentResolver());

        new AsyncTask<Void, Void, Bitmap>() {
            @Override
            protected Bitmap doInBackground(Void... voids) {
                try {
                    return PPApplication.getStore().loadBitmap(user.getAvatarUrl());
                } catch (IOException e) {
                    Logger.logWithTag(LOG_TAG, "Error: Can not create bitmap: " + e.getMessage());
                    e.printStackTrace();
                    return null;
                }
            }

            @Override
            protected void onPostExecute(Bitmap bitmap) {
                if (contactSaver.addContact(bitmap)) {
                    MessageUtil.showSuccess(PPApplication.getApp().getString(R.string.added_contact));
                    dismiss();
                } else {
                    MessageUtil.showError(PPApplication.getApp().getString(R.string.unable_to_add_contact));
                }
            }
        }.execute();
    }
}
