/*
 * Stand-in for the phone's external storage documents provider, which Robolectric lacks. Document ids
 * are "primary:<path below the external storage folder>", backed by Robolectric's external storage folder.
 * It serves what the app reaches through DocumentFile and DocumentsContract, only inside a tree whose
 * grant the app has taken, as the phone's permission check would. The launcher and the tests register it,
 * as the phone has it; the app's manifest does not name it.
 */
package com.android.externalstorage;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriPermission;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.DocumentsContract;
import android.provider.DocumentsContract.Document;
import android.webkit.MimeTypeMap;

import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

public class ExternalStorageProvider extends ContentProvider {

	public static final String AUTHORITY = "com.android.externalstorage.documents";

	public static void register() {
		Robolectric.setupContentProvider(ExternalStorageProvider.class, AUTHORITY);
	}

	public static File file(String documentId) {
		return new File(Environment.getExternalStorageDirectory(), documentId.substring(documentId.indexOf(':') + 1));
	}

	private static boolean within(String documentId, String treeId) {
		return documentId.equals(treeId) || documentId.startsWith(treeId + "/");
	}

	/** The phone's checks: the app holds a grant on the uri's tree or one above it, and the document lies in that tree. */
	private String documentId(Uri uri) {
		String treeId = DocumentsContract.getTreeDocumentId(uri);
		String documentId = DocumentsContract.getDocumentId(uri);
		boolean granted = false;
		for (UriPermission permission : getContext().getContentResolver().getPersistedUriPermissions()) {
			granted |= within(treeId, DocumentsContract.getTreeDocumentId(permission.getUri()));
		}
		if (!granted || !within(documentId, treeId)) {
			throw new SecurityException("No access to " + uri);
		}
		return documentId;
	}

	private static String mimeType(File file) {
		if (file.isDirectory()) {
			return Document.MIME_TYPE_DIR;
		}
		String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(file.getName()));
		return type != null ? type : "application/octet-stream";
	}

	private static void addRow(MatrixCursor cursor, String documentId, File file) {
		int flags = file.isDirectory() ? Document.FLAG_DIR_SUPPORTS_CREATE : Document.FLAG_SUPPORTS_WRITE;
		cursor.newRow().add(Document.COLUMN_DOCUMENT_ID, documentId).add(Document.COLUMN_DISPLAY_NAME, file.getName())
				.add(Document.COLUMN_MIME_TYPE, mimeType(file)).add(Document.COLUMN_FLAGS, flags | Document.FLAG_SUPPORTS_DELETE)
				.add(Document.COLUMN_SIZE, file.length()).add(Document.COLUMN_LAST_MODIFIED, file.lastModified());
	}

	@Override
	public boolean onCreate() {
		return true;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		String documentId = documentId(uri);
		File file = file(documentId);
		MatrixCursor cursor = new MatrixCursor(projection != null ? projection : new String[] {Document.COLUMN_DOCUMENT_ID});
		if (uri.getLastPathSegment().equals("children")) {
			File[] children = file.listFiles();
			for (int i = 0; children != null && i < children.length; i++) {
				addRow(cursor, documentId + "/" + children[i].getName(), children[i]);
			}
		} else if (file.exists()) {
			addRow(cursor, documentId, file);
		}
		return cursor;
	}

	@Override
	public Bundle call(String method, String arg, Bundle extras) {
		Uri uri = extras.getParcelable(DocumentsContract.EXTRA_URI);
		String documentId = documentId(uri);
		File file = file(documentId);
		Bundle out = new Bundle();
		if (method.equals(DocumentsContract.METHOD_CREATE_DOCUMENT)) {
			// a name that is taken gets a number, as on the phone
			String name = extras.getString(Document.COLUMN_DISPLAY_NAME);
			File created = new File(file, name);
			for (int n = 1; created.exists(); n++) {
				created = new File(file, name + " (" + n + ")");
			}
			try {
				if (Document.MIME_TYPE_DIR.equals(extras.getString(Document.COLUMN_MIME_TYPE)) ? !created.mkdir() : !created.createNewFile()) {
					throw new IllegalStateException("Failed to create " + created);
				}
			} catch (IOException e) {
				throw new IllegalStateException(e);
			}
			out.putParcelable(DocumentsContract.EXTRA_URI, DocumentsContract.buildDocumentUriUsingTree(uri, documentId + "/" + created.getName()));
		} else if (method.equals(DocumentsContract.METHOD_DELETE_DOCUMENT)) {
			if (!file.delete()) {
				throw new IllegalStateException("Failed to delete " + file);
			}
		} else {
			throw new UnsupportedOperationException(method);
		}
		return out;
	}

	@Override
	public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
		return ParcelFileDescriptor.open(file(documentId(uri)), ParcelFileDescriptor.parseMode(mode));
	}

	@Override
	public String getType(Uri uri) {
		return mimeType(file(documentId(uri)));
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		throw new UnsupportedOperationException();
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		throw new UnsupportedOperationException();
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		throw new UnsupportedOperationException();
	}
}
