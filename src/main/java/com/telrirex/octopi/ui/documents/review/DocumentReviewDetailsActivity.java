/*
 * Opens the review details for a document in the shared details activity. The two factories put
 * the document id, and optionally a review id, into the intent, and both fragment hooks turn these
 * into a review details fragment. The tab argument is not used.
 */
package com.telrirex.octopi.ui.documents.review;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import app.details.BaseDetailsFragment;

import com.telrirex.octopi.PPApplication;
import com.telrirex.octopi.data.Document;

import folder.DetailsActivity;

public class DocumentReviewDetailsActivity extends DetailsActivity {

    public static Intent createIntent(long documentId) {
        Intent intent = new Intent(PPApplication.getApp(), DocumentReviewDetailsActivity.class);
        intent.putExtra("documentId", documentId);
        return intent;
    }

    public static Intent createIntentWithReview(long documentId, long documentReviewId) {
        Intent intent = new Intent(PPApplication.getApp(), DocumentReviewDetailsActivity.class);
        intent.putExtra("documentId", documentId);
        intent.putExtra("documentReviewId", documentReviewId);
        return intent;
    }

    @Override
    protected Fragment createFragmentForId(long documentId, BaseDetailsFragment.Tab tab) {
        // When the intent was built without a review id, -1 is passed on to the fragment.
        long reviewId = getIntent().getLongExtra("documentReviewId", -1);
        return DocumentReviewDetailsFragment.Companion.newInstance(documentId, reviewId);
    }

    @Override
    protected Fragment createFragmentForDocument(Document document, BaseDetailsFragment.Tab tab) {
        return createFragmentForId(document.getId(), tab);
    }
}
