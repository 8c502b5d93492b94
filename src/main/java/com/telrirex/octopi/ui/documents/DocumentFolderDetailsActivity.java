/*
 * Opens the details screen for a document folder, either from its id or from a Document object
 * carried in the intent, and supplies the matching DocumentFolderDetailsFragment for each of those
 * two cases.
 */
package com.telrirex.octopi.ui.documents;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.telrirex.octopi.PPApplication;
import com.telrirex.octopi.data.Document;

import app.details.BaseDetailsFragment;
import folder.DetailsActivity;

public class DocumentFolderDetailsActivity extends DetailsActivity {
	/**
	 * Always opens on the DETAILS tab.
	 */
	public static Intent createIntent(long documentId) {
        return createIntentWithTab(documentId, BaseDetailsFragment.Tab.DETAILS);
    }

    /**
     * Stores the id as "documentId" and the tab as "activeTab"; createIntentForDocument uses the
     * same tab key.
     */
    public static Intent createIntentWithTab(long sikId, BaseDetailsFragment.Tab active) {
        Intent i = new Intent(PPApplication.getApp(), DocumentFolderDetailsActivity.class);
        i.putExtra("documentId", sikId);
        i.putExtra("activeTab", active);

        return i;
    }

    /**
     * Carries the whole Document under "document" instead of an id, and always opens on the
     * DETAILS tab.
     */
    public static Intent createIntentForDocument(Document document) {
        Intent i = new Intent(PPApplication.getApp(), DocumentFolderDetailsActivity.class);
		i.putExtra("document", document);
		i.putExtra("activeTab", BaseDetailsFragment.Tab.DETAILS);

        return i;
    }

    @Override
	protected Fragment createFragmentForId(long id, BaseDetailsFragment.Tab activeTab) {
		return DocumentFolderDetailsFragment.Companion.newInstance3(id, activeTab);
	}

	@Override
	protected Fragment createFragmentForDocument(Document document, BaseDetailsFragment.Tab activeTab) {
		return DocumentFolderDetailsFragment.Companion.newInstanceWithDocument(document, activeTab);
	}
}
