package com.elmetia.shadowop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.DocumentsContract;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.android.externalstorage.ExternalStorageProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class ViphomeActivityTest {

	static final String CONFIG = "/storage/emulated/0/Android/data/com.dts.freefiremax/files/contentcache/Compulsory/android/gameassetbundles/config/";

	ViphomeActivity activity;

	@Before
	public void setUp() {
		ExternalStorageProvider.register();
	}

	/** Starts the screen and answers its storage-permission request with a grant, as a user would. */
	ViphomeActivity start() {
		activity = Robolectric.buildActivity(ViphomeActivity.class).setup().get();
		PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
		activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
				new int[] {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
		return activity;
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
}
