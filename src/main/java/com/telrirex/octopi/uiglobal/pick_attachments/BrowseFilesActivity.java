/*
 * Hosts one cloud-storage browsing fragment, chosen by the PickAttachment.Type in the launch
 * intent, and returns the user's pick to the caller. A pick ends the activity with RESULT_OK and
 * the attachment under "pickedAttachment". The close icon and a back press that nothing handles
 * end it with RESULT_CANCELED. The fragment can register a BackPressHandler, which gets the first
 * chance at each back press, for example to go up a folder.
 */
package com.telrirex.octopi.uiglobal.pick_attachments;

import navigation.BackPressHandler;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import androidx.appcompat.widget.Toolbar;

import com.telrirex.octopi.PPApplication;
import com.telrirex.octopi.R;

import app.details.BaseActivity;
import app.support.ViewUtils;

public class BrowseFilesActivity extends BaseActivity implements BrowseFolderFragment.PickerListener, BrowseFolderFragment.BackHandlerRegistrar {

    /**
     * Read once, when the class is initialized, and used for both the root and toolbar
     * backgrounds.
     */
    private static final int headerColor = PPApplication.getAppColor(R.color.browse_files_header);

    /**
     * The type travels as a serializable extra under "type", which onCreate reads back.
     */
    public static Intent createIntent(PickAttachment.Type type) {
        Intent intent = new Intent(PPApplication.getApp(), BrowseFilesActivity.class);
        intent.putExtra("type", type);
        return intent;
    }

    private BackPressHandler backHandler;

    private void onNavigationClick(View v) {
        onCancel();
    }

    @Override
    public void registerBackHandler(BackPressHandler backHandler) {
        this.backHandler = backHandler;
    }

    @Override
    public void onBackPressed() {
        // The registered handler is asked first. Only if it returns false does the activity cancel
        // and close.
        if (backHandler != null && backHandler.handleBackPress()) {
            return;
        }
        onCancel();
    }

    @Override
    public void onCancel() {
        setResult(RESULT_CANCELED);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before content is set, so this comes before
        // super.onCreate and setContentView.
        getWindow().requestFeature(Window.FEATURE_ACTIVITY_TRANSITIONS);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_browse_files);

        findViewById(R.id.root_view).setBackgroundColor(headerColor);

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setBackgroundColor(headerColor);

        final Drawable icon = ViewUtils.getTintedDrawable(R.drawable.ic_close_white_24dp, PPApplication.getAppColor(R.color.toolbar_icon_color));
        toolbar.setNavigationIcon(icon);
        toolbar.setNavigationOnClickListener(this::onNavigationClick);

        // The fragment is added only on first creation. After recreation, the fragment manager
        // restores the one already added.
        if (savedInstanceState == null) {
            PickAttachment.Type fragmentType = (PickAttachment.Type) getIntent().getSerializableExtra("type");
            switch (fragmentType) {
                case GOOGLE:
                    getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, GoogleDrivePickFragment.Companion.newInstance()).commit();
                    break;
                case DROPBOX:
                    getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, DropboxPickFragment.newInstance()).commit();
                    break;
                case BOX:
                    getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, BoxPickFragment.Companion.newInstance()).commit();
                    break;
                case ONEDRIVE:
                    getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, OneDrivePickFragment.Companion.newInstance()).commit();
                    break;
                case SHAREPOINT:
                    getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, SharePointPickFragment.Companion.newInstance()).commit();
                    break;
                default:
                    // Types with no browsing fragment close at once. No result is set, so the
                    // caller gets the default RESULT_CANCELED.
                    finish();
                    break;
            }
        }
    }

    @Override
    public void onAttachmentPicked(PickAttachment pickAttachment) {
        Intent data = new Intent();
        data.putExtra("pickedAttachment", pickAttachment);
        setResult(RESULT_OK, data);
        finish();
    }
}
