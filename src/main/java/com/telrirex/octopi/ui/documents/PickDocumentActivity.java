/*
 * Hosts a DocumentBrowseFragment in pick mode for one project and returns the chosen document to
 * the caller as a PickAttachment. A back press first lets the fragment navigate up, and the
 * activity cancels only when the fragment cannot; the toolbar's back arrow cancels at once. When
 * the fragment reports a pick, onDocumentPicked builds a URI and MIME type, puts the attachment in
 * the result intent and finishes.
 */
package com.telrirex.octopi.ui.documents;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.telrirex.octopi.PPApplication;
import com.telrirex.octopi.R;
import com.telrirex.octopi.data.Document;
import com.telrirex.octopi.data.Project;
import com.telrirex.octopi.uiglobal.pick_attachments.PickAttachment;

import app.details.BaseActivity;
import app.support.ViewUtils;

public class PickDocumentActivity extends BaseActivity implements DocumentBrowseFragment.DocumentPickListener {
    /**
     * The project to pick from is passed under "project" and read back in onCreate.
     */
    public static Intent createIntent(Project project) {
        Intent i = new Intent(PPApplication.getApp(), PickDocumentActivity.class);
        i.putExtra("project", project);

        return i;
    }

    private void cancelAndFinish(View v) {
        setResult(RESULT_CANCELED);
        finish();
    }

    @Override
    public void onBackPressed() {
        // Found by the class-name tag it was given when added in onCreate.
        Fragment browseFragment = getSupportFragmentManager()
                                    .findFragmentByTag(DocumentBrowseFragment.class.getSimpleName());

        // navigateUp returning true means the fragment handled the press, so the activity stays
        // open.
        if (browseFragment != null && ((DocumentBrowseFragment) browseFragment).navigateUp()) {
            return;
        }

        setResult(RESULT_CANCELED);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must run before super.onCreate and setContentView, since window features cannot be
        // requested once content has been added.
        getWindow().requestFeature(Window.FEATURE_ACTIVITY_TRANSITIONS);

        super.onCreate(savedInstanceState);

        setContentView(R.layout.pick_document_activity);

        // Runs only on first creation; after a recreation the fragment manager restores the
        // fragment itself, and adding it again would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.document_browse_fragment_container,
                        DocumentBrowseFragment.newPickInstance((Project) getIntent().getParcelableExtra("project")),
                        DocumentBrowseFragment.class.getSimpleName())
                    .commit();
        }

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(ViewUtils.getTintedDrawable(R.drawable.ic_arrow_left, PPApplication.getAppColor(R.color.primary_text)));
        toolbar.setNavigationOnClickListener(this::cancelAndFinish);
    }

    @Override
    public void onDocumentPicked(Document document) {
        Intent returnValue = new Intent();

        Uri alternativeUri = new Uri.Builder()
                            .scheme("telrirex")
                            .authority("document")
                            .appendPath(document.getName())
                            .appendQueryParameter("id", String.valueOf(document.getDocumentId()))
                            .build();

        Uri uri = alternativeUri;

        // A document that has its own URL uses that URL instead of the fallback.
        if (document.getUrl() != null) {
            uri = Uri.parse(document.getUrl());
        }

        String mimeType = document.getMimeType();

        // Shared links report their third-party type in place of the MIME type.
        if (document.isSharedLink()) {
            mimeType = document.getThirdPartyType();
        }

        PickAttachment value = new PickAttachment(document.getName(),
                                                document.getIconIdentifier(),
                                                PickAttachment.Type.TELRIREX,
                                                uri.toString(),
                                                document.getDocumentId(),
                                                mimeType);

        returnValue.putExtra("pickedAttachment", value);

        // The caller receives RESULT_OK with the attachment under "pickedAttachment".
        setResult(RESULT_OK, returnValue);
        finish();
    }
}
