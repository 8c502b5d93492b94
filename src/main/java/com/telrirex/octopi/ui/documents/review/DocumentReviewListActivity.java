/*
 * A full-screen list of documents under review, opened from the review button on the document
 * screen. It hosts a review-type document list fragment below a title bar whose close button
 * finishes the activity.
 */
package com.telrirex.octopi.ui.documents.review;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import app.details.BaseActivity;

import com.telrirex.octopi.PPApplication;
import com.telrirex.octopi.R;
import com.telrirex.octopi.ui.documents.DocumentListFragment;

public class DocumentReviewListActivity extends BaseActivity {

    private void onCloseClicked(View view) {
        finish();
        // The exit animation is the reverse of the opening one: this screen slides out to the
        // right while the screen below stays in place.
        overridePendingTransition(R.anim.linear_keep, R.anim.slide_out_right);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.linear_keep, R.anim.slide_out_right);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.filterable_documents);

        View closeButton = findViewById(R.id.close);
        closeButton.setOnClickListener(this::onCloseClicked);
        ((TextView) findViewById(R.id.title)).setText(
                PPApplication.getApp().getString(R.string.documentListTitleDocumentReviews));

        DocumentListFragment documentListFragment =
                DocumentListFragment.newInstance(DocumentListFragment.DocumentListType.REVIEW);
        // The replace runs on every onCreate, including recreation, so a new list fragment takes
        // the place of any restored one.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.listContainer, documentListFragment)
                .commit();
    }
}
