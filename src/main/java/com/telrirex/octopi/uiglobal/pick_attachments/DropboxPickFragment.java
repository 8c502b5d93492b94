/*
 * Implements the folder browser on Dropbox. authenticate either opens the root with a stored token
 * or starts OAuth, and onResume collects the token that OAuth returns, stores it and opens the
 * root. Folder listings and shared-file metadata are fetched by SyncFetch subclasses enqueued on
 * the SyncManager. Each subclass runs its Dropbox call on a new thread and reports through
 * checkIfDone or setError. The listeners then pass results to setItems or onFilePicked. An
 * invalid-token error clears the stored token and authenticates again, and any other error cancels
 * the pick.
 */
package com.telrirex.octopi.uiglobal.pick_attachments;

import app.api.ApiError2;
import android.content.Context;

import app.api.AccountStore;

import com.dropbox.core.DbxException;
import com.dropbox.core.DbxRequestConfig;
import com.dropbox.core.InvalidAccessTokenException;
import com.dropbox.core.android.Auth;
import com.dropbox.core.v2.DbxClientV2;
import com.dropbox.core.v2.DbxClientV2Base;
import com.dropbox.core.v2.files.FileMetadata;
import com.dropbox.core.v2.files.FolderMetadata;
import com.dropbox.core.v2.files.ListFolderResult;
import com.dropbox.core.v2.files.Metadata;
import com.dropbox.core.v2.sharing.SharedFileMetadata;
import com.telrirex.android.syncmanager.SyncFetch;
import com.telrirex.android.syncmanager.SyncListener;
import com.telrirex.octopi.R;
import com.telrirex.octopi.sync.SyncManager;

import java.util.ArrayList;
import java.util.List;

public class DropboxPickFragment extends BrowseFolderFragment {

    public static DropboxPickFragment newInstance() {
        return new DropboxPickFragment();
    }

    /**
     * Null until read from AccountStore or returned by OAuth. Each fetcher receives the value
     * current when it is created.
     */
    private String accessToken;

    @Override
    protected void authenticate(Context context) {
        accessToken = AccountStore.getInstance().getAccessToken();

        if (accessToken == null) {
            // The OAuth flow leaves this screen. The token it yields is picked up in onResume when
            // the user returns.
            Auth.startOAuth2Authentication(context, getString(R.string.dropbox_app_key));
        } else {
            openFolder(null);
        }
    }

    @Override
    protected void createSharedLink(BrowseFilesAdapter.BrowseFileItem item) {
        // The item id is the lowercased path set by the folder listing, and it is used here as the
        // file path.
        DropboxSharedLinkFetcher fetcher = new DropboxSharedLinkFetcher(item.getId(), accessToken);
        fetcher.setSyncListener(new SyncListener.FetchListener() {
            @Override
            public void onFetchDone(SyncFetch fetch) {
                if (fetch.isSuccess()) {
                    // The shared file's preview URL becomes the attachment's link.
                    PickAttachment attachment = new PickAttachment(item.getName(), R.drawable.ic_dropbox, PickAttachment.Type.DROPBOX, fetcher.getPreviewUrl());
                    onFilePicked(attachment);
                } else {
                    // isAdded guards getContext, which is null once the fragment is detached. A
                    // detached fragment falls through to onCancel instead.
                    if (fetch.getError().getCause() instanceof InvalidAccessTokenException && isAdded()) {
                        AccountStore.getInstance().setAccessToken(null);
                        authenticate(getContext());
                    } else {
                        onCancel();
                    }
                }
            }
        });

        SyncManager.getInstance().enqueue(fetcher);
    }

    @Override
    protected void fetchFolderFiles(BrowseFilesAdapter.BrowseFileItem parent) {
        // A null parent stands for the root. Other folders are listed by their id, which is the
        // lowercased path.
        String path = parent == null ? "" : parent.getId();

        DropboxFolderFetcher fetcher = new DropboxFolderFetcher(path, accessToken);
        fetcher.setSyncListener(new SyncListener.FetchListener() {
            @Override
            public void onFetchDone(SyncFetch fetch) {
                if (fetch.isSuccess()) {
                    // Passing the same parent keeps the header title and mCurrentFolder in step
                    // with the listing shown.
                    setItems(fetcher.getItems(), parent);

                } else {
                    if (fetch.getError().getCause() instanceof InvalidAccessTokenException && isAdded()) {
                        AccountStore.getInstance().setAccessToken(null);
                        authenticate(getContext());
                    } else {
                        onCancel();
                    }
                }
            }
        });

        SyncManager.getInstance().enqueue(fetcher);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Only a missing token needs the OAuth result. If the flow was cancelled or never started,
        // getOAuth2Token yields null and nothing happens.
        if (accessToken == null) {
            String result = Auth.getOAuth2Token();
            if (result != null) {
                accessToken = result;
                AccountStore.getInstance().setAccessToken(accessToken);
                openFolder(null);
            }
        }
    }

    private static class DropboxSharedLinkFetcher extends SyncFetch {

        private final String filePath;
        private final String accessToken;

        /**
         * Null until the request succeeds, and isDone depends on that.
         */
        private SharedFileMetadata sharedMetadata;

        DropboxSharedLinkFetcher(String filePath, String accessToken) {
            this.filePath = filePath;
            this.accessToken = accessToken;
        }

        private void fetchSharedMetadata() {
            try {
                DbxRequestConfig config = new DbxRequestConfig("Telrirex");
                DbxClientV2 client = new DbxClientV2(config, accessToken);
                sharedMetadata = client.sharing().getFileMetadata(filePath);
                // The field is set first, so isDone already reports true when checkIfDone runs.
                checkIfDone();

            } catch (DbxException e) {
                e.printStackTrace();
                // On failure sharedMetadata stays null, so the fetch never counts as done.
                setError(new ApiError2(e));
            }
        }

        @Override
        public void onStart() {
            // Each start spawns a new thread, because the Dropbox client calls block.
            new Thread(this::fetchSharedMetadata).start();
        }

        @Override
        public void reset() {
            sharedMetadata = null;
        }

        @Override
        public boolean isDone() {
            return sharedMetadata != null;
        }

        @Override
        public void onSave() {
        }

        /**
         * This is only meaningful after a successful fetch, which is the only case where
         * onFetchDone calls it.
         */
        String getPreviewUrl() {
            return sharedMetadata.getPreviewUrl();
        }
    }

    private static class DropboxFolderFetcher extends SyncFetch {

        private final String folderPath;
        private final String accessToken;

        /**
         * Stays null until every page of the listing has been read, so isDone never sees a partial
         * list.
         */
        private ArrayList<BrowseFilesAdapter.BrowseFileItem> items;

        DropboxFolderFetcher(String folderPath, String accessToken) {
            this.folderPath = folderPath;
            this.accessToken = accessToken;
        }

        private void fetchFolderEntries() {
            try {
                DbxRequestConfig config = new DbxRequestConfig("Telrirex");
                DbxClientV2Base client = new DbxClientV2(config, accessToken);
                ListFolderResult result = client.files().listFolder(folderPath);

                // The list is built locally and published only at the end. A failure on a later
                // page therefore leaves items null.
                ArrayList<BrowseFilesAdapter.BrowseFileItem> items = new ArrayList<>();

                // Follow the cursor until all pages of the listing are read
                while (true) {
                    for (Metadata metadata : result.getEntries()) {
                        BrowseFilesAdapter.ItemType itemType = metadata instanceof FolderMetadata
                                ? BrowseFilesAdapter.ItemType.FOLDER
                                : BrowseFilesAdapter.ItemType.FILE;

                        if (metadata instanceof FolderMetadata) {
                            FolderMetadata meta = (FolderMetadata) metadata;
                            // Folders carry no modification time, so 0 is passed. Files carry the
                            // server modification time in milliseconds, and entries of any other
                            // metadata type are skipped.
                            items.add(BrowseFilesAdapter.BrowseFileItem.create(itemType, meta.getPathLower(), meta.getName(), null, 0));

                        } else if (metadata instanceof FileMetadata) {
                            FileMetadata meta = (FileMetadata) metadata;
                            items.add(BrowseFilesAdapter.BrowseFileItem.create(itemType, meta.getPathLower(), metadata.getName(), null, meta.getServerModified().getTime()));
                        }
                    }
                    if (!result.getHasMore()) {
                        break;
                    }
                    // The cursor from the previous page continues the same listing. For example, a
                    // folder with two pages loops twice, then breaks when getHasMore is false.
                    result = client.files().listFolderContinue(result.getCursor());
                }

                // The field is assigned before checkIfDone, so isDone is true when completion is
                // checked.
                this.items = items;
                checkIfDone();

            } catch (DbxException e) {
                e.printStackTrace();
                setError(new ApiError2(e));
            }
        }

        @Override
        public void onStart() {
            new Thread(this::fetchFolderEntries).start();
        }

        @Override
        public void reset() {
            items = null;
        }

        @Override
        public boolean isDone() {
            return items != null;
        }

        @Override
        public void onSave() {
        }

        List<BrowseFilesAdapter.BrowseFileItem> getItems() {
            return items;
        }
    }
}
