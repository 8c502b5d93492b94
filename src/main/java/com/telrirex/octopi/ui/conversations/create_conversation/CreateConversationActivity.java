/*
 * Composes a wall post for one project: the activity gathers text, mention picks and picked
 * attachments, then hands them to CreateConversationDialog, which uploads them and reports back
 * through onConversationCreated. The project comes from the launch intent or from saved state.
 * While it is unset, the loader's project list feeds a picker fragment whose choice returns
 * through onProjectSelected. The same loader data fills the mention dropdown, and each picked
 * mention is kept so names can be swapped for ids before posting. The project and attachments
 * survive recreation through the saved-instance bundle, and a back press with pending content asks
 * for confirmation before discarding.
 */
package com.telrirex.octopi.ui.conversations.create_conversation;

import app.details.BaseActivity;
import app.details.ProjectPickerFragment;

import app.sync.fetch.AccessibleGroupsFetch;
import app.sync.fetch.ProjectListFetch;

import dialogs.ConfirmDialogFragment;
import common.MessageUtil;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

import com.telrirex.octopi.PPApplication;
import com.telrirex.octopi.R;
import com.telrirex.octopi.data.AccessibleGroupOrUser;
import com.telrirex.octopi.data.BaseModel;
import com.telrirex.octopi.data.CommentTypeId;
import com.telrirex.octopi.data.Project;
import com.telrirex.octopi.ui.conversations.show_images.ShowImagesActivity;
import com.telrirex.octopi.uiglobal.pick_attachments.PickAttachment;
import com.telrirex.octopi.uiglobal.pick_attachments.PickAttachmentActivity;
import com.telrirex.octopi.utils.DocumentUtils;
import com.telrirex.octopi.sync.SyncManager;

import shared.MentionAdapter;
import shared.ProjectIdViewModelFactory;

import app.support.MentionUtils;
import app.support.ViewUtils;

import analytics.AnalyticsEvent;
import analytics.EventType;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Lets the user write a new conversation post to a project's wall, with mentions and attachments.
 */
public class CreateConversationActivity extends BaseActivity implements CreateConversationDialog.ConversationCallback, ConfirmDialogFragment.Listener, ProjectPickerFragment.ProjectSelectionListener {
    private RelativeLayout rootLayout;
    private TextView headerText;
    private LinearLayout attachmentsContainer;
    private RelativeLayout sidePanel;
    private ImageView postButton;
    private ImageView attachFileButton;
    private AutoCompleteTextView messageInput;

    /**
     * Null until a project arrives from the intent, saved state or the picker; posting and the
     * mention refresh both check for null before using it.
     */
    private Project project;
    /**
     * Filled only from dropdown picks and never trimmed when the text is edited; being a set,
     * repeated picks of an equal item are stored once.
     */
    private final Set<BaseModel> mentionedUsers = new HashSet<>();
    /**
     * Replaced wholesale by the restored list on recreation, so it must stay an ArrayList for the
     * bundle round trip.
     */
    private ArrayList<PickAttachment> attachments = new ArrayList<>();
    private MentionAdapter mentionAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The window feature has to be requested before content is added, and it enables the
        // shared-element transition used by openImagePreview.
        getWindow().requestFeature(Window.FEATURE_ACTIVITY_TRANSITIONS);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_conversation);

        rootLayout = findViewById(R.id.root_layout);
        headerText = findViewById(R.id.header_text);
        attachmentsContainer = findViewById(R.id.container_attachments);
        sidePanel = findViewById(R.id.side_panel);
        messageInput = findViewById(R.id.input_message);
        postButton = findViewById(R.id.button_post);
        attachFileButton = findViewById(R.id.button_attach_file);
        ImageView projectPickButton = findViewById(R.id.button_pick_project);

        final TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Trimming means whitespace-only text keeps the post button hidden.
                if (s.toString().trim().length() == 0) {
                    postButton.setVisibility(View.GONE);
                } else {
                    postButton.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };

        // Besides showing the keyboard, gaining focus is what attaches the post button's click
        // handler, so the button does nothing until the input has been focused once.
        final View.OnFocusChangeListener onFocusChangeListener = (view, hasFocus) -> onInputFocusChanged(view, hasFocus);

        attachFileButton.setOnClickListener(this::startPickAttachment);
        projectPickButton.setOnClickListener(this::startProjectPickAttachment);
        messageInput.addTextChangedListener(textWatcher);
        messageInput.setOnFocusChangeListener(onFocusChangeListener);
        messageInput.setOnEditorActionListener(CreateConversationActivity::onEditorNewline);

        mentionAdapter = new MentionAdapter(this, android.R.layout.simple_dropdown_item_1line, new ArrayList<>());
        messageInput.setAdapter(mentionAdapter);
        messageInput.setOnItemClickListener(this::onMentionSelected);

        // Runs on every layout pass, so the side panel is re-evaluated after rotations and
        // keyboard changes.
        rootLayout.getViewTreeObserver().addOnGlobalLayoutListener(this::updateSidePanelVisibility);

        if (savedInstanceState == null) {
            Project project = getIntent().getParcelableExtra("Project");
            // Combined projects are ignored here, leaving the project unset so the picker is shown
            // once loader data arrives.
            if (project != null && !project.isCombinedProject()) {
                setProject(project);
                messageInput.requestFocus();
            }
        } else {
            // No project is saved when the screen is recreated before one was picked.
            Project savedProject = savedInstanceState.getParcelable("Project");
            if (savedProject != null) {
                setProject(savedProject);
            }
            // The saved list replaces the empty list created with the field.
            this.attachments = savedInstanceState.getParcelableArrayList("Attachments");
            refreshAttachments();
        }

        updateHeaderText(this.project);

        // The loader is keyed by project id, or 0 when no project is set yet; each emission goes
        // to handleMentionData.
        ViewModelProvider provider = new ViewModelProvider(this, new ProjectIdViewModelFactory(this.project != null ? this.project.getId() : 0));
        provider.get(CreateConversationLoader.class)
                .observe(
                        this,
                        this::handleMentionData
                );
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);

        // The project may be null here, which the restore path in onCreate expects.
        outState.putParcelable("Project", project);
        outState.putParcelableArrayList("Attachments", attachments);
    }

    /**
     * Portrait always shows the side panel. Landscape hides it when the root is wide enough and
     * otherwise shows it after a 250 ms delay.
     */
    private void updateSidePanelVisibility() {
        int orientation = PPApplication.getApp().getResources().getConfiguration().orientation;
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (!ViewUtils.hasEnoughWidth(rootLayout)) {
                rootLayout.postDelayed(this::showSidePanel, 250);
            } else {
                sidePanel.setVisibility(View.GONE);
            }
        } else {
            sidePanel.setVisibility(View.VISIBLE);
        }
    }

    private void focusInput() {
        messageInput.requestFocus();
    }

    /**
     * Rebuilds the whole row from the list, so adds and removes only need to edit the list and
     * call this. The two passes put every image before every other file, whatever order they were
     * picked in.
     */
    private void refreshAttachments() {
        attachmentsContainer.removeAllViewsInLayout();
        // Add images first.
        for (PickAttachment attachment : attachments) {
            if (DocumentUtils.isImage(attachment.getUri())) {
                addAttachmentView(attachment);
            }
        }
        // Add files after.
        for (PickAttachment attachment : attachments) {
            if (!DocumentUtils.isImage(attachment.getUri())) {
                addAttachmentView(attachment);
            }
        }

        attachmentsContainer.invalidate();
    }

    private void setMentionSuggestions(List<AccessibleGroupOrUser> suggestions) {
        // Each emission replaces all suggestions rather than merging them.
        mentionAdapter.clear();
        mentionAdapter.addAll(suggestions);
        mentionAdapter.notifyDataSetChanged();
    }

    /**
     * A combined project, or no project, shows the "choose" text instead of a name.
     */
    private void updateHeaderText(Project project) {
        String name;
        if (project != null && !project.isCombinedProject()) {
            name = project.getName();
        } else {
            name = PPApplication.getApp().getString(R.string.choose);
        }
        final String message = PPApplication.getApp().getString(R.string.post_to, name);
        final SpannableString spannableString = new SpannableString(message);
        // The colour span runs from the start to the message length minus the name length, so it
        // assumes the name ends the formatted string. For example, with a 13-character message and
        // a 5-character name, characters 0 to 8 are coloured and the name keeps the default
        // colour.
        spannableString.setSpan(new ForegroundColorSpan(PPApplication.getAppColor(R.color.theme_product_color)), 0, spannableString.length() - name.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        headerText.setText(spannableString);
    }

    /**
     * The project must not be null. Projects that disable uploads hide the attach button.
     */
    private void setProject(Project project) {
        this.project = project;
        attachFileButton.setVisibility(this.project.getDisableFileUpload() ? View.GONE : View.VISIBLE);
        updateHeaderText(this.project);
    }

    private void addAttachmentView(PickAttachment attachment) {
        View attachmentView;
        // Only camera or file picks that are images get a tappable thumbnail. Everything else gets
        // a title row with the attachment's icon that opens it in an external viewer.
        if ((attachment.getType() == PickAttachment.Type.CAMERA || attachment.getType() == PickAttachment.Type.FILES) && DocumentUtils.isImage(attachment.getUri())) {
            attachmentView = LayoutInflater.from(this).inflate(R.layout.conversation_attachment_thumb, attachmentsContainer, false);
            ImageView thumbnailView = attachmentView.findViewById(R.id.imageview_thumbnail);
            thumbnailView.setOnClickListener(view -> openImagePreview(thumbnailView, attachment, view));
            PPApplication.getStore().loadImage(attachment.getUri(), thumbnailView, 1000);
        } else {
            attachmentView = LayoutInflater.from(this).inflate(R.layout.attachment_title_item, attachmentsContainer, false);
            TextView textView = attachmentView.findViewById(R.id.attachment_title);
            textView.setText(attachment.getName());
            textView.setCompoundDrawablesRelativeWithIntrinsicBounds(attachment.getIconResId(), 0, 0, 0);
            textView.setOnClickListener(view -> openAttachment(attachment, view));
        }
        // Both layouts carry a remove button, which removes the item from the list and rebuilds
        // the row.
        View removeButton = attachmentView.findViewById(R.id.attachment_remove);
        removeButton.setOnClickListener(removeButtonView -> this.removeAttachment(attachment, removeButtonView));
        attachmentsContainer.addView(attachmentView);
    }

    private void handleMentionData(CreateConversationLoader.Data data) {
        final ArrayList<Project> projects = new ArrayList<>(data.getProjects());

        // With no projects loaded yet, a project list sync is requested instead of showing the
        // picker.
        if (projects.size() == 0) {
            SyncManager.getInstance().fetch(new ProjectListFetch());
        } else {
            // The picker appears only while no project is set, so later emissions after a pick do
            // not reopen it.
            if (project == null) {
                Project.Companion.sortProjects(projects);
                // After sorting, a "select project" separator with id -1 goes in just before the
                // first project that is neither combined nor a favourite. For example, [combined,
                // fav A, B, C] becomes [combined, fav A, separator, B, C]. If every project is
                // combined or a favourite, no separator is added.
                for (int i = 0; i < projects.size(); i++) {
                    if (projects.get(i).isCombinedProject() || projects.get(i).isFavorite()) {
                        continue;
                    }
                    Project separator = new Project();
                    separator.setName(PPApplication.getApp().getString(R.string.select_project));
                    separator.setId(-1L);
                    projects.add(i, separator);
                    break;
                }
                ProjectPickerFragment.ProjectPickerFragmentFactory.newInstance(projects).show(getSupportFragmentManager());
            }
        }

        setMentionSuggestions(data.getProjectGroupsAndMembers());

        // Refresh the project's groups and members for mentions.
        if (project != null) {
            // Runs on every emission while a project is set, requesting fresh groups and members
            // for that project.
            SyncManager.getInstance().fetch(new AccessibleGroupsFetch(AccessibleGroupOrUser.ArtifactType.PROJECT, String.valueOf(project.getId())));
        }
    }

    private void removeAttachment(PickAttachment attachment, View view) {
        // Removes the first entry equal to the given one, then rebuilds the views.
        attachments.remove(attachment);
        refreshAttachments();
    }

    private void openImagePreview(ImageView imageView, PickAttachment attachment, View view) {
        startActivity(
                ShowImagesActivity.createSingleImageIntent(imageView, attachment.getUri()), androidx.core.app.ActivityOptionsCompat.makeSceneTransitionAnimation(this).toBundle()
        );
    }

    private void openAttachment(PickAttachment attachment, View view) {
        try {
            // If no app can view the URI, the tap is silently ignored.
            startActivity(new Intent(Intent.ACTION_VIEW, attachment.getUri()));
        } catch (ActivityNotFoundException ignored) {
        }
    }

    /**
     * Without a project, only a hint is shown. The tag lookup stops repeated taps from stacking
     * upload dialogs. The trimmed text goes along both as typed and with picked mention names
     * replaced by ids from mentionedUsers.
     */
    private void showAttachFileDialog(View inputView, View view) {
        if (project == null) {
            MessageUtil.showMessage(PPApplication.getApp().getString(R.string.choose));
            return;
        }
        final FragmentManager fragmentManager = getSupportFragmentManager();
        if (fragmentManager.findFragmentByTag("AttachFileDialog") == null) {
            ViewUtils.hideKeyboard(inputView);
            final String text = messageInput.getText().toString().trim();
            final String encodedText = MentionUtils.replaceNamesWithIds(mentionedUsers, text);
            CreateConversationDialog.newInstance(CommentTypeId.Companion.Wall(project), project, text, encodedText, attachments).show(fragmentManager, "AttachFileDialog");
        }
    }

    private void onInputFocusChanged(View input, boolean hasFocus) {
        String the_message = messageInput.getText().toString();
        final int noVisibility = View.GONE;
        final int hasVisibility = View.VISIBLE;
        int visibility = noVisibility;
        // While focused, the button follows whether the trimmed text is empty. On blur it is only
        // hidden, never shown, so a non-empty draft keeps its button.
        if (hasFocus) {
            visibility = the_message.trim().length() > 0 ? hasVisibility : noVisibility;
            postButton.setVisibility(visibility);
            ViewUtils.showKeyboard(input);
            postButton.setOnClickListener(v -> showAttachFileDialog(input, v));
        } else {
            if (the_message.trim().length() == 0) {
                postButton.setVisibility(noVisibility);
            }
            ViewUtils.hideKeyboard(input);
        }
    }

    /**
     * Both pickers share request code 1, and onActivityResult appends their result to the
     * attachment list.
     */
    private void startPickAttachment(View view) {
        startActivityForResult(PickAttachmentActivity.createIntent(), 1);
    }

    private void startProjectPickAttachment(View view) {
        // The project may still be null here.
        startActivityForResult(PickAttachmentActivity.createIntent(project), 1);
    }

    /**
     * Action id 0, the value of KEYCODE_UNKNOWN, on key-down appends a newline. Returning true
     * consumes every editor action, so the default IME action never runs.
     */
    private static boolean onEditorNewline(TextView textView, int i, KeyEvent keyEvent) {
        if (i == KeyEvent.KEYCODE_UNKNOWN && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
            textView.append("\n");
        }
        return true;
    }

    private void onMentionSelected(AdapterView adapterView, View view, int pos, long l) {
        // The position indexes the adapter's current, possibly filtered, list.
        mentionedUsers.add(mentionAdapter.getItem(pos));
    }

    private void showSidePanel() {
        sidePanel.setVisibility(View.VISIBLE);
    }

    @Override
    public void onConversationCreated() {
        // Finishes with RESULT_OK before the analytics event is sent.
        setResult(RESULT_OK, new Intent());
        finish();
        overridePendingTransition(R.anim.activity_slide_back_from_left, R.anim.activity_slide_back_to_left);

        // The event type comes from what the draft held. For example, one attachment and no
        // mentions gives TEXT_AND_ATTACHMENT, and both present gives
        // TEXT_AND_MENTION_AND_ATTACHMENT.
        EventType type = EventType.TEXT_ONLY;
        if (this.attachments.size() > 0 && this.mentionedUsers.size() > 0) {
            type = EventType.TEXT_AND_MENTION_AND_ATTACHMENT;
        } else if (this.attachments.size() > 0) {
            type = EventType.TEXT_AND_ATTACHMENT;
        } else if (this.mentionedUsers.size() > 0) {
            type = EventType.TEXT_AND_MENTION;
        }
        AnalyticsEvent.CONVERSATION_CREATED.withType(type).send();
    }

    @Override
    public void onDiscardConfirmed() {
        // Calls the base implementation to skip this class's own discard check.
        super.onBackPressed();
    }

    @Override
    public void onProjectSelected(Project selectedProject) {
        // A null selection closes the screen without posting.
        if (selectedProject == null) {
            finish();
            overridePendingTransition(R.anim.activity_slide_back_from_left, R.anim.activity_slide_back_to_left);
            return;
        }

        setProject(selectedProject);
        messageInput.postDelayed(this::focusInput, 500);

        // ViewModelProvider returns the loader already scoped to this activity, so the factory
        // argument has no effect here and the new id is pushed through setProjectId.
        new ViewModelProvider(this, new ProjectIdViewModelFactory(this.project != null ? this.project.getId() : 0)).get(CreateConversationLoader.class).setProjectId(this.project != null ? this.project.getId() : 0);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks are ignored. Request code 1 adds the returned attachment and redraws the
        // row.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == 1) {
            attachments.add(data.getParcelableExtra("pickedAttachment"));
            refreshAttachments();
        }
    }

    @Override
    public void onBackPressed() {
        // Any attachment or any typed character, even whitespace, triggers the discard dialog.
        // Confirming goes through onDiscardConfirmed, and keeping edits goes through
        // onKeepEditing.
        if (attachments.size() > 0 || messageInput.getText().length() > 0) {
            ConfirmDialogFragment.Companion.create(
                    getString(R.string.discard_unsaved_data),
                    getString(R.string.discard),
                    getString(R.string.generic_cancel),
                    getString(R.string.discard_conversation)
            ).showDialog(getSupportFragmentManager());
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onKeepEditing() {
        // Nothing to do
    }
}
