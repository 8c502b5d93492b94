/*
 * Runs one API fetch as a sync task and keeps the ETag of each successful response, keyed by
 * request URL, to be written to the application's cache map when the task is saved. onStart
 * chooses a client from the cache flag and passes it, with a callback, to the subclass's fetch.
 * The callback sends failures to onFetchFailed and successes to onResponse and setResult, and it
 * marks the task fetched when done. Subclasses hook in through onResponse, onFetched, onFinished
 * and fetchOnSave.
 */
package com.telrirex.octopi.sync;

import app.api.ApiCallback;
import app.api.ApiError2;
import app.api.ApiResponse;
import app.api.CachedResponseCallback;
import app.api.TelrirexApiClient;
import app.support.Logger;

import android.text.TextUtils;

import com.telrirex.android.syncmanager.SyncTask;
import com.telrirex.octopi.PPApplication;

import java.util.HashMap;

public abstract class CachedFetchTask<T> extends SyncTask<T> {
	/**
	 * ETags from this task's responses, keyed by the full request URL; a later response for the
	 * same URL overwrites the earlier tag.
	 */
	private final HashMap<String, String> etags = new HashMap<>();

	/**
	 * Set by the callback's onDone and cleared by reset; while true, isDone reports true whatever
	 * the base class says.
	 */
	private boolean fetched;
	private boolean useCache = true;

	public CachedFetchTask() { }
	public CachedFetchTask(long global_id) { super(global_id); }

	private CachedResponseCallback<T> createCallback() {
		return new CachedResponseCallback<T>() {
			@Override
			public void failed(ApiError2 error) {
				// On a connection failure or timeout the cache map entry for this request's key is
				// dropped when a response is present to give the key, so the next fetch does not
				// send a stale cached tag.
				if((error.isConnectionFailed() || error.isTimeout()) && error.getResponse() != null) {
					String key = error.getResponse().raw().request().url().toString();
					PPApplication.getCacheMap().remove(key);
				}

				onFetchFailed(error);
			}

			@Override
			public void success(ApiResponse<T> response) {
				String key = response.getResponse().raw().request().url().toString();

				Logger.logWithTag(CachedFetchTask.this.getClass().getSimpleName(), "(API) Successfully fetched " + key);

				String eTag = response.getResponse().headers().get("etag");

				if(eTag != null) {
					etags.put(key, eTag);
				}

				onResponse(response);
				onFinished();
				setResult(response.getData());
			}

			@Override
			public void onDone() {
				fetched = true;
				onFetched();
				onFinished();
				checkIfDone();
			}
		};
	}

	@Override
	public final void reset() {
		super.reset();
		fetched = false;
	}

	@Override
	public final boolean isDone() {
		return fetched || super.isDone();
	}

	@Override
	public final void onSave() {
		// Gives subclasses a hook for a save that happens before any fetch has completed.
		if(! fetched) {
			fetchOnSave();
		}

		// Missing or empty tags are skipped, and with caching off nothing is written, in line with
		// onStart using the plain API client.
		if(useCache) {
			for(String e : etags.keySet()) {
				if(! TextUtils.isEmpty(etags.get(e))) {
					PPApplication.getCacheMap().put(e, etags.get(e));
				}
			}
		}
	}

	@Override
	public final void onStart() {
		fetch(useCache ? PPApplication.getSyncClient() : PPApplication.getApiClient(), createCallback());
	}


	protected abstract void fetch(TelrirexApiClient client, ApiCallback<T> callback);

	protected void fetchOnSave() { }
	protected void onFinished() { }
	protected void onFetchFailed(ApiError2 error) {
		Logger.logWithTag(getClass().getSimpleName(), "(API) Failed to fetch: " + error.getMessage());
		setError(error);
	}
	protected void onResponse(ApiResponse<T> response) { }
	protected void onFetched() { }

	public final boolean isFetched() {
		return fetched;
	}

	public boolean isCacheEnabled() {
		return useCache;
	}

	public void setCacheEnabled(boolean value) {
		useCache = value;
	}
}
