/*
 * Static helpers for content URIs and for documents cached in a "documents" folder under the app's
 * files directory. They map extensions and mime types to icon drawables, read bytes and names from
 * content providers, and launch viewers. getFileForDocument builds the cache path, and
 * isDownloaded and openDocument reuse it, so a file written to that path (for example through
 * copyStream) is found again. getMimeType2 asks the content resolver first and falls back to the
 * path's extension; resolveFileName, getIconForUri and isImage build on it. Every call goes
 * through the application context from PPApplication.getApp().
 */
package com.telrirex.octopi.utils;

import common.MessageUtil;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Parcelable;
import android.provider.DocumentsContract;
import android.provider.OpenableColumns;
import android.webkit.MimeTypeMap;

import androidx.core.content.FileProvider;

import app.support.Logger;
import app.support.ViewUtils;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.telrirex.octopi.PPApplication;
import com.telrirex.octopi.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.joda.time.DateTime;

public class DocumentUtils {
	private static final String logTag = DocumentUtils.class.toString();

	/**
	 * Keys are lowercase extensions and values are the suffix of a "file_icon_" drawable name;
	 * getIconResId falls back to "generic" for any key that is absent.
	 */
	private static final Map<String, String> fileTypeByExtension;
	/**
	 * Checked before MimeTypeMap in getExtensionForMimeType, so these mime types yield the
	 * doc/xls/ppt keys that the icon map understands.
	 */
	private static final Map<String, String> googleMimeTypes;

	static {
		Map<String, String> map = new HashMap<>();
		map.put("dwg", "dwg");

		map.put("png", "img");
		map.put("gif", "img");
		map.put("jpg", "img");
		map.put("jpeg", "img");
		map.put("tif", "img");
		map.put("tiff", "img");
		map.put("svg", "img");
		map.put("eps", "img");

		map.put("doc", "doc");
		map.put("docx", "doc");

		map.put("xls", "xls");
		map.put("xlsx", "xls");

		map.put("ppt", "ppt");
		map.put("pptx", "ppt");

		map.put("plan", "plan");

		map.put("zip", "zip");
		map.put("rar", "zip");
		map.put("tar", "zip");
		map.put("gz", "zip");

		map.put("pdf", "pdf");

		map.put("mov", "mov");
		map.put("wav", "mov");
		map.put("avi", "mov");
		map.put("3gp", "mov");
		map.put("mp3", "mov");
		map.put("flac", "mov");
		map.put("mp4", "mov");
		map.put("mpeg", "mov");
		map.put("divx", "mov");
		map.put("asf", "mov");

		map.put("html", "code");
		map.put("vim", "code");
		map.put("php", "code");
		map.put("css", "code");
		map.put("js", "code");

		map.put("jar", "jar");
		map.put("bak", "bak");
		map.put("apk", "apk");
		map.put("txt", "text");

		fileTypeByExtension = Collections.unmodifiableMap(map);


		Map<String, String> gMap = new HashMap<>();
		gMap.put("application/vnd.google-apps.document", "doc");
		gMap.put("application/vnd.google-apps.spreadsheet", "xls");
		gMap.put("application/vnd.google-apps.presentation", "ppt");
		googleMimeTypes = Collections.unmodifiableMap(gMap);
	}

	/**
	 * Each source pairs a lookup key with the drawable used for its folder icon.
	 */
	public enum DocumentSource {
		BOX("box", R.drawable.file_icon_folder_box),
		DROPBOX("dropbox", R.drawable.file_icon_folder_dropbox),
		GOOGLEDRIVE("google", R.drawable.file_icon_folder_google),
		GOOGLEWORKSPACE("gworkspace", R.drawable.file_icon_folder_gworkspace),
		ONEDRIVE("onedrive", R.drawable.file_icon_folder_onedrive),
		SHAREPOINT("sharepoint", R.drawable.file_icon_folder_sharepoint),
		TELRIREX("pp", R.drawable.file_icon_folder),
		SHAREDLINK("SharedLink", R.drawable.file_icon_folder),
		URL("URL", R.drawable.file_icon_folder_url),
		UPLOADED("", R.drawable.file_icon_folder);

		private final String key;

		public int iconRes;

		DocumentSource(String key, int icon) {
			this.key = key;
			this.iconRes = icon;
		}

		/**
		 * The match ignores case, and any key that matches no source, including null, gives
		 * UPLOADED; UPLOADED's own empty key also matches the empty string.
		 */
		public static DocumentSource fromKey(String key) {
			for (DocumentSource documentSource : DocumentSource.values()) {
				if (documentSource.key.equalsIgnoreCase(key)) {
					return documentSource;
				}
			}

			return UPLOADED;
		}
	};

	/**
	 * Deletes the cache folder's entries on a new thread and returns before deletion finishes;
	 * File.delete does not remove a non-empty subdirectory, so such entries remain.
	 */
	public static void clearDocumentCache() {
		new Thread(new Runnable() {
			public void run() {
				File folder = new File(PPApplication.getApp().getFilesDir() + "/documents");

				if(folder.isDirectory()) {
					String[] children = folder.list();
					for (String child : children) {
						new File(folder, child).delete();
					}
				}
			}
		}).start();
	}

	/**
	 * Reads the whole document into memory and throws FileNotFoundException when the provider
	 * offers no stream types, no descriptor or no input stream.
	 */
	public static byte[] readBytes(Uri uri) throws IOException {
		InputStream inputStream;
		ContentResolver contentResolver = PPApplication.getApp().getContentResolver();

		// A virtual document has no direct byte stream, so it is opened as the first type the
		// provider can convert it to.
		if (isVirtualDocument(uri)) {
			String[] mimeTypes = contentResolver.getStreamTypes(uri, "*/*");

			if (mimeTypes == null) {
				throw new FileNotFoundException();
			}

			AssetFileDescriptor abf = contentResolver.openTypedAssetFileDescriptor(uri, mimeTypes[0], null);

			if (abf == null) {
				throw new FileNotFoundException();
			}

			inputStream = abf.createInputStream();
		} else {
			inputStream = contentResolver.openInputStream(uri);
			if (inputStream == null) {
				throw new FileNotFoundException();
			}
		}

		byte[] bytes = ViewUtils.readStream(inputStream);
		inputStream.close();
		return bytes;
	}

	/**
	 * Tries, in order: the last path segment if it has a dot, then the display name, then a name
	 * made from the current time. For example, a segment "1234" with display name "report" and
	 * type application/pdf gives "report.pdf".
	 */
	public static String resolveFileName(Uri documentUri) {
		String fileName = documentUri.getLastPathSegment();

		if (fileName != null && fileName.contains(".")) {
			return fileName;
		} else {    // Otherwise fall back to the display name, completed with an extension derived from the mime type
			// The extension is computed before either branch because both the display-name path
			// and the time-based fallback append it.
			String ext = MimeTypeMap.getSingleton().getExtensionFromMimeType(getMimeType2(documentUri));

			String displayName = queryDisplayName(documentUri);
			if (displayName != null) {
				if (displayName.contains(".")) {
					return displayName;
				}

				return ext != null ? displayName + "." + ext : displayName;
			}

			return DateTime.now().toString("yyyy-MM-dd HH mm ss") + "." + ext;
		}
	}

	public static String queryDisplayName(Uri documentUri){
		String result = null;

		if (documentUri.getScheme() != null && documentUri.getScheme().equals("content")) {
			Cursor cursor = PPApplication.getApp().getContentResolver().query(documentUri, null, null, null, null);

			try {
				if (cursor != null && cursor.moveToFirst()) {
					int index = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);

					if (index != -1) {
						result = cursor.getString(index);
					}
				}
			} finally {
				// Closing in finally releases the cursor even if reading the column throws.
				if (cursor != null) {
					cursor.close();
				}
			}
		}

		if (result == null) {
			result = documentUri.getPath();
			int cut = result.lastIndexOf('/');
			if (cut != -1) {
				result = result.substring(cut + 1);
			}
		}

		return result;
	}

	/**
	 * Returns the lowercased text after the last dot, or null for null input or no dot.
	 * "Plan.Final.PDF" gives "pdf". Because split drops trailing empty strings, "name." gives
	 * null, while ".gitignore" gives "gitignore".
	 */
	public static String getExtension(String source) {
		if (source == null) {
			return null;
		}

		String[] exploded = source.split("\\.");

		if (exploded.length > 1) {
			return exploded[exploded.length - 1].toLowerCase();
		}

		return null;
	}

	public static String getExtensionForMimeType(String mimeType) {
		if (mimeType == null) {
			return null;
		}

		if (googleMimeTypes.containsKey(mimeType)) {
			return googleMimeTypes.get(mimeType);
		}

		return MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType);
	}

	/**
	 * The name is "<version>-<modifiedTime>-<fileName>", with the version part left out when it is
	 * null. Version "3", time 1700000000000 and "a.pdf" give "3-1700000000000-a.pdf". A new
	 * version or modified time therefore yields a different path, which isDownloaded reports as
	 * absent.
	 */
	public static File getFileForDocument(DocumentObject document) {
		File dir = new File(PPApplication.getApp().getFilesDir() + "/documents");
		if (!dir.exists()) {
			// A failure to create the directory is only logged; the File is still returned.
			if (!dir.mkdirs()) {
				Logger.logWithTag(logTag, "Failed ot create directory in getFileForDocument");
			}
		}

		String fileName = document.getModifiedTime() + "-" + document.getFileName();

		if(document.getVersion() != null) {
			fileName = document.getVersion() + "-" + fileName;
		}

		return new File(dir, fileName);
	}

	/**
	 * Resolves the icon in three steps: URI to mime type, mime type to extension, extension to
	 * icon.
	 */
	public static int getIconForUri(Uri uri) {
		String mimeType = getMimeType2(uri);
		String extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType);
		return getIconResId(extension);
	}

	/**
	 * Looks the drawable up by name at runtime: "jpeg" maps to "img" and gives file_icon_img,
	 * while an unknown or null extension gives file_icon_generic. getIdentifier returns 0 if no
	 * such drawable exists.
	 */
	public static int getIconResId(String extension) {
		String type = fileTypeByExtension.containsKey(extension) ? fileTypeByExtension.get(extension) : "generic";
		return PPApplication.getApp().getResources()
				.getIdentifier("file_icon_" + type, "drawable", PPApplication.getApp().getPackageName());
	}

	public static String getMimeType2(Uri uri) {
		String mimeType = PPApplication.getApp().getContentResolver().getType(uri);
		if (mimeType != null) {
			return mimeType;
		}

		String lastPathSegment = uri.getLastPathSegment();
		if (lastPathSegment == null) {
			return null;
		}

		// Guess the mime type from whatever follows the last dot of the path
		String fileExtension = lastPathSegment.substring(lastPathSegment.lastIndexOf(".") + 1);
		// When the segment has no dot, lastIndexOf returns -1 and the whole segment is treated as
		// the extension; the extension is passed on without lowercasing.
		return MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileExtension);
	}

	/**
	 * Fields used to name the cached file and to open it; implementations must also be Parcelable.
	 */
	public interface DocumentObject extends Parcelable {
		long getDocumentId();

		long getSize();

		long getModifiedTime();

		String getName();

		String getFileName();

		String getMimeType();

		String getUrl();

		String getVersion();

		boolean hasPolicy();
	}

	/**
	 * copyStream passes the cumulative number of bytes copied, not a percentage.
	 */
	public interface ProgressListener {
		void onProgress(int progress);
	}

	/**
	 * Copies the stream in 4096-byte chunks and reports the running total before each write, so
	 * the listener must not be null. It returns false if the file cannot be opened or any read or
	 * write throws; once the file is open, both streams are closed in finally.
	 */
	public static boolean copyStream(InputStream inputStream, File file, ProgressListener progressListener) {
		OutputStream out;
		try {
			out = new FileOutputStream(file);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			return false;
		}

		try {
			try {
				byte buf[] = new byte[4096];
				int len;
				int total = 0;

				while ((len = inputStream.read(buf)) != -1) {
					total += len;
					progressListener.onProgress(total);
					out.write(buf, 0, len);
				}
				out.flush();
			} finally {
				out.close();
				inputStream.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}

		return true;
	}

	/**
	 * This only checks that a file exists at the path getFileForDocument builds.
	 */
	public static boolean isDownloaded(DocumentObject document) {
		return getFileForDocument(document).exists();
	}

	/**
	 * True for any mime type containing "image", such as image/png.
	 */
	public static boolean isImage(Uri uri) {
		String mimeType = getMimeType2(uri);
		return mimeType != null && mimeType.contains("image");
	}

	/**
	 * FLAG_VIRTUAL_DOCUMENT exists from API 24. A non-document URI, a null cursor or an empty
	 * result leaves the flags at 0, which gives false.
	 */
	@TargetApi(Build.VERSION_CODES.N)
	private static boolean isVirtualDocument(Uri uri) {
		if (!DocumentsContract.isDocumentUri(PPApplication.getApp(), uri)) {
			return false;
		}

		Cursor cursor = PPApplication.getApp().getContentResolver().query(uri,
				new String[]{DocumentsContract.Document.COLUMN_FLAGS}, null, null, null);

		int flags = 0;
		if (cursor != null) {
			if (cursor.moveToFirst()) {
				flags = cursor.getInt(0);
			}

			cursor.close();
		}

		return (flags & DocumentsContract.Document.FLAG_VIRTUAL_DOCUMENT) == DocumentsContract.Document.FLAG_VIRTUAL_DOCUMENT;
	}

	public static void openDocument(Activity activity, DocumentObject document) {
		File file = getFileForDocument(document);

		// The cached file is exposed through the package's ".file_provider" authority, and the
		// viewer is granted read permission on it.
		Uri uri = FileProvider.getUriForFile(PPApplication.getApp(), PPApplication.getApp().getPackageName() + ".file_provider", file);
		Intent intent = new Intent(Intent.ACTION_VIEW);

		intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
		
		// The mime type field is compared against DocumentSource keys. If it names a real source
		// such as "dropbox", the type is guessed from the file name's extension. Anything else,
		// including an empty value, maps to UPLOADED and is used as the type unchanged.
		if (DocumentSource.fromKey(document.getMimeType()) != DocumentSource.UPLOADED) {
			String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(getExtension(document.getFileName()));
			intent.setDataAndType(uri, mimeType);
		} else {
			intent.setDataAndType(uri, document.getMimeType());
		}

		// A missing viewer shows a message to the user; any other failure is recorded in
		// Crashlytics and not rethrown.
		try {
			activity.startActivity(intent);
		} catch (ActivityNotFoundException e) {
			MessageUtil.showMessage(PPApplication.getApp().getString(R.string.documents_missing_reader));
		} catch (Throwable e) {
			FirebaseCrashlytics.getInstance().recordException(e);
		}
	}

	/**
	 * Tries Chrome first; if it is not installed, the package is cleared and any app that handles
	 * the URL may open it.
	 */
	public static void openInChrome(Activity activity, DocumentObject document) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setData(Uri.parse(document.getUrl()));
		intent.setPackage("com.android.chrome");
		try {
			activity.startActivity(intent);
		} catch (ActivityNotFoundException ex) {
			intent.setPackage(null);
			activity.startActivity(intent);
		}
	}
}
