/*
 * Asks for every permission in the app's manifest, one runtime dialog at a time.
 * requestPermissions loads that list once into a static field, and requestNextPermission walks it,
 * skipping permissions already granted. The activity must forward its onRequestPermissionsResult
 * and onActivityResult calls here so each answer triggers the next request. A denied permission on
 * the mandatory list opens an info screen started for INFO_CMD, and the walk resumes when that
 * screen returns.
 */
package com.zalmerel.mintcoins.d;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.zalmerel.mintcoins.General.InfoDialogActivity_;

import java.util.ArrayList;
import java.util.Arrays;

public class PermissionHelper {

	private static final int INFO_CMD = 1003;

	private static final String[] mandatoryPermissions = new String[] { };

	/**
	 * Being static, the list keeps its progress across activities for the life of the process.
	 * Once emptied it is never reloaded, so later requestPermissions calls request nothing.
	 */
	private static ArrayList<String> pendingPermissions = null;

	public static void requestPermissions(Activity activity) {
		Log.i("permissions","permissions requesting - 1");
		if (pendingPermissions == null) {
			try {
				PackageManager pm = activity.getPackageManager();
				PackageInfo packageInfo;
				packageInfo = pm.getPackageInfo(activity.getPackageName(), PackageManager.GET_PERMISSIONS);
				String[] requestedPermissions = packageInfo.requestedPermissions;
				pendingPermissions = new ArrayList<>(Arrays.asList(requestedPermissions));
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
			}
		}

		requestNextPermission(activity);
	}

	private static void requestNextPermission(final Activity activity) {
		Log.i("permissions","permissions requesting - 2");
		if (pendingPermissions == null || pendingPermissions.size()==0)
			return;
		// A granted permission is removed without a dialog and the method recurses at once to the
		// next entry, so recursion depth is bounded by the list size.
		if (!requestPermission(activity, pendingPermissions.get(0)))
			requestNextPermission(activity);
	}

	//Returns true if actually requested the permission
	private static boolean requestPermission(Activity activity, String permission) {
		Log.i("permissions","permissions requesting - 3 : " + permission + " requestedPermissionsSize : " + pendingPermissions.size());

		if (permission == null)
			return false;

		boolean actuallyRequested = true;
		if (android.support.v4.content.ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
			actuallyRequested = false;
			// Already granted: it is removed, and false tells the caller that no dialog was shown.
			pendingPermissions.remove(permission);
		} else {
			// Permissions not on the mandatory list are removed before their dialog, so each is
			// asked only once whatever the answer. Mandatory ones stay at the head of the list and
			// are asked again after the info screen.
			if (!isMandatory(permission))
				pendingPermissions.remove(permission);
			// One permission is requested per dialog, with request code 1, so the result handler
			// reads only the first grant entry.
			android.support.v4.app.ActivityCompat.requestPermissions(activity, new String[] { permission }, 1);
		}

		return actuallyRequested;
	}

	private static boolean isMandatory(String permission) {
		boolean mandatory = false;
		for (String mandatoryPermission : mandatoryPermissions) {
			if (mandatoryPermission.equalsIgnoreCase(permission)) {
				mandatory = true;
				break;
			}
		}
		return mandatory;
	}

	public static void onActivityResult(final Activity activity, final int requestCode, int resultCode, Intent data) {
		if (requestCode == INFO_CMD) {
			requestNextPermission(activity);	//called only for mandatory permission infodialog
		}
	}

	public static void onRequestPermissionsResult(final Activity activity, int requestCode,
			String permissions[], int[] grantResults) {
		if (permissions != null && permissions.length > 0)
			Log.i("permissions","permissions requesting - result : " + permissions[0]);
		Log.i("permissions","permissions requesting - result : size = " + permissions.length);

		// A grant moves on to the next permission; after a denial, the loop first checks whether
		// the permission was mandatory.
		if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
			requestNextPermission(activity);
			return;
		}
		for (String permission : permissions) {
			if (isMandatory(permission)) {
				String message = "MintCoins requires the requested permissions to validate the completion of offers " +
						"and to function correctly. Please grant the requested permission to continue\n\n" +
						"Note: If you have marked \"Never ask again\" while denying the permission, you will have " +
						"to go to Settings>Apps>MintCoins>Permissions to grant the permissions";
				// Returning here halts the walk until the info screen's result comes back to
				// onActivityResult with INFO_CMD.
				InfoDialogActivity_.intent(activity).withInfo(message).startForResult(INFO_CMD);
				return;
			}
		}

		// A denied non-mandatory permission was already removed, so the walk continues with the
		// next one.
		requestNextPermission(activity);
	}
}
