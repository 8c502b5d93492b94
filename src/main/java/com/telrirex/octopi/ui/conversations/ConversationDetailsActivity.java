/*
 * Screen that hosts a ConversationFragment for one conversation, built either from a full Comment
 * or from a CommentTypeId passed in the launching Intent. The fragment reports back through
 * ConversationFragmentCallback: it can register a BackPressHandler that gets the first chance at
 * each back press, and it can ask the activity to close.
 */
package com.telrirex.octopi.ui.conversations;

import navigation.BackPressHandler;

import android.content.Intent;
import android.os.Bundle;

import app.details.BaseActivity;

import com.telrirex.octopi.PPApplication;
import com.telrirex.octopi.R;
import com.telrirex.octopi.data.Comment;
import com.telrirex.octopi.data.CommentTypeId;

public class ConversationDetailsActivity extends BaseActivity implements ConversationFragment.ConversationFragmentCallback {
    private BackPressHandler backPressedHandler;

    /**
     * Intent for an already loaded comment; showKeyboard is passed on to the fragment.
     */
    public static Intent createCommentIntent(Comment comment, boolean showKeyboard) {
        Intent intent = new Intent(PPApplication.getApp(), ConversationDetailsActivity.class);
        intent.putExtra("conversation", comment);
        intent.putExtra("showKeyboard", showKeyboard);
        return intent;
    }

    /**
     * Intent for a conversation known only by its id; the fragment is then created from that id.
     */
    public static Intent createCommentTypeIntent(CommentTypeId commentTypeId) {
        Intent intent = new Intent(PPApplication.getApp(), ConversationDetailsActivity.class);
        intent.putExtra("conversationId", commentTypeId);
        return intent;
    }

    @Override
    public void setBackHandler(BackPressHandler backPressedHandler) {
        this.backPressedHandler = backPressedHandler;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_comment);

        // Only on first creation: after recreation the fragment manager restores the existing
        // fragment, so adding another would duplicate it.
        if (savedInstanceState == null) {
            Comment comment = getIntent().getParcelableExtra("conversation");
            CommentTypeId commentTypeId = getIntent().getParcelableExtra("conversationId");
            boolean showKeyboard = getIntent().getBooleanExtra("showKeyboard", false);
            ConversationFragment fragment = null;

            // A comment extra takes precedence over an id extra; with neither, the activity
            // finishes with no content.
            if (comment != null) {
                fragment = ConversationFragment.newInstance(comment, showKeyboard);
            } else if (commentTypeId != null) {
                fragment = ConversationFragment.newInstanceById(commentTypeId);
            }

            if (fragment != null) {
                getSupportFragmentManager().beginTransaction().replace(R.id.content_details, fragment).commitAllowingStateLoss();
            } else {
                finish();
            }
        }
    }

    @Override
    public void close() {
        finish();
        overridePendingTransition(R.anim.stay, R.anim.slide_out_right);
    }

    @Override
    public void onBackPressed() {
        // A registered handler that returns true consumes the press; otherwise default back
        // handling runs with the same slide-out animation as close().
        if (backPressedHandler == null || !backPressedHandler.handleBackPress()) {
            super.onBackPressed();
            overridePendingTransition(R.anim.stay, R.anim.slide_out_right);
        }
    }
}
