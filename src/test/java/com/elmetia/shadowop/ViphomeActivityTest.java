package com.elmetia.shadowop;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.content.Intent;
import android.content.UriPermission;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.DocumentsContract;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.android.externalstorage.ExternalStorageProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowAppOpsManager;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.stream.Stream;

@RunWith(RobolectricTestRunner.class)
public class ViphomeActivityTest {

	static final String CONFIG = "/storage/emulated/0/Android/data/com.dts.freefiremax/files/contentcache/Compulsory/android/gameassetbundles/config/";

	ViphomeActivity activity;

	@Before
	public void setUp() {
		ExternalStorageProvider.register();
	}

	/** Starts the screen and answers its storage-permission request with a grant, as a user would. */
	void start() {
		activity = Robolectric.buildActivity(ViphomeActivity.class).setup().get();
		PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
		activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
				new int[] {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
	}

	static void assertPickerOpened(Intent intent, String initialUri) {
		assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, intent.getAction());
		assertEquals(Uri.parse(initialUri), intent.getParcelableExtra(DocumentsContract.EXTRA_INITIAL_URI));
	}

	@Test
	public void startSetsTitleAndOpensPickerAtConfigFolderWithoutAccess() {
		start();
		assertEquals("VIP PACK : FF MAX", activity.getTitle().toString());
		assertPickerOpened(shadowOf(activity).getNextStartedActivity(),
				"content://com.android.externalstorage.documents/tree/primary%3AAndroid/document/primary%3AAndroid%2Fdata%2Fcom.dts.freefiremax%2Ffiles%2Fcontentcache%2FCompulsory%2Fandroid%2Fgameassetbundles%2Fconfig");
	}

	@Test
	public void toolbarBackArrowClosesScreen() {
		start();
		Toolbar toolbar = activity.findViewById(R.id._toolbar);
		ArrayList<View> arrow = new ArrayList<>();
		toolbar.findViewsWithText(arrow, toolbar.getNavigationContentDescription(), View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
		arrow.get(0).performClick();
		assertTrue(activity.isFinishing());
	}

	/** Makes the config folder in the storage provider's backing folder, as the phone has it. */
	static File makeConfigFolder() {
		File config = ExternalStorageProvider.file("primary:" + CONFIG.substring("/storage/emulated/0/".length()));
		config.mkdirs();
		return config;
	}

	/** Picks the folder at this path in the system picker, as the user would. */
	void pick(String path) {
		activity.onActivityResult(43, Activity.RESULT_OK, new Intent().setData(Uri.parse(activity.pathToRealUri(path))));
	}

	@Test
	public void pickedFolderKeepsReadAndWriteAccess() {
		start();
		pick(CONFIG);
		UriPermission permission = activity.getContentResolver().getPersistedUriPermissions().get(0);
		assertEquals(Uri.parse(activity.pathToRealUri(CONFIG)), permission.getUri());
		assertTrue(permission.isReadPermission() && permission.isWritePermission());
	}

	@Test
	public void pickedStorageRootIsRefusedAndPickerOpensAgain() {
		start();
		shadowOf(activity).getNextStartedActivity();
		String root = "content://com.android.externalstorage.documents/tree/primary%3A";
		activity.onActivityResult(43, Activity.RESULT_OK, new Intent().setData(Uri.parse(root)));
		assertEquals("error", ShadowToast.getTextOfLatestToast());
		assertPickerOpened(shadowOf(activity).getNextStartedActivity(), root);
		assertTrue(activity.getContentResolver().getPersistedUriPermissions().isEmpty());
	}

	@Test
	public void tapCopiesPackIntoConfigFolderReplacingOlderFile() throws Exception {
		File config = makeConfigFolder();
		Files.writeString(new File(config, "vippack").toPath(), "older");
		start();
		pick(CONFIG);

		activity.findViewById(R.id.imageview1).performClick();
		assertEquals("VIP pack 1\n", Files.readString(new File(config, "vippack").toPath()));
		assertEquals("\ufe0f\ud83d\ude0e\u2714\ufe0f", ShadowToast.getTextOfLatestToast());
		activity.findViewById(R.id.imageview2).performClick();
		assertEquals("VIP pack 2\n", Files.readString(new File(config, "vippack").toPath()));
		assertArrayEquals(new String[] {"vippack"}, config.list());
	}

	@Test
	public void tapWithoutAccessOpensPicker() {
		start();
		shadowOf(activity).getNextStartedActivity();
		activity.findViewById(R.id.imageview3).performClick();
		assertPickerOpened(shadowOf(activity).getNextStartedActivity(), activity.pathToUri(CONFIG));
	}

	@Test
	public void copyPutsFileIntoFolderReplacingOlderCopy() throws Exception {
		File config = makeConfigFolder();
		start();
		pick(CONFIG);
		File source = new File(activity.getFilesDir(), "notes.txt");
		Files.writeString(source.toPath(), "first");
		assertTrue(activity.copy(source, CONFIG, activity));
		Files.writeString(source.toPath(), "second");
		assertTrue(activity.copy(source, CONFIG, activity));
		assertArrayEquals(new String[] {"notes.txt"}, config.list());
		assertEquals("second", Files.readString(new File(config, "notes.txt").toPath()));
	}

	@Test
	public void allFilesAccessOpensSettingsAndIsReported() {
		start();
		shadowOf(activity).getNextStartedActivity();
		activity.RequestPermission_Dialog();
		ShadowActivity.IntentForResult settings = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION, settings.intent.getAction());
		assertEquals(Uri.parse("package:com.elmetia.shadowop"), settings.intent.getData());
		assertEquals(2000, settings.requestCode);
		ShadowEnvironment.addExternalDir("emulated"); // the phone's primary volume, which Robolectric leaves out
		ShadowAppOpsManager appOps = shadowOf(activity.getSystemService(AppOpsManager.class));
		int uid = activity.getApplicationInfo().uid;
		appOps.setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, uid, activity.getPackageName(), AppOpsManager.MODE_DEFAULT);
		assertFalse(activity.permission());
		appOps.setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, uid, activity.getPackageName(), AppOpsManager.MODE_ALLOWED);
		assertTrue(activity.permission());
	}

	@Test
	@Config(sdk = 29)
	public void tapOnAndroid10CopiesAssetFileByPath() throws Exception {
		File made = new File(CONFIG);
		while (!made.getParentFile().exists()) {
			made = made.getParentFile();
		}
		try {
			start();
			activity.findViewById(R.id.imageview5).performClick(); // no config folder yet: the write fails
			assertTrue(ShadowToast.getTextOfLatestToast().contains("FileNotFoundException"));
			assertEquals(1, ShadowToast.shownToastCount());
			new File(CONFIG).mkdirs();
			activity.findViewById(R.id.imageview5).performClick();
			assertEquals("VIP pack 3\n", Files.readString(new File(CONFIG, "vippack").toPath()));
			assertEquals("Success", ((TextView) ShadowToast.getLatestToast().getView()).getText().toString());
		} finally {
			try (var files = made.exists() ? Files.walk(made.toPath()) : Stream.<Path>empty()) {
				files.sorted(Comparator.reverseOrder()).map(Path::toFile).forEach(File::delete);
			}
		}
	}
}
