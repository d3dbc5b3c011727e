/*
 * Answers two yes-or-no questions from device data alone: whether the Build fields carry emulator
 * markers, and whether the system is signed with test keys or an su binary exists at one of a
 * fixed set of paths. Both methods are static and keep no state, and neither reads its Context
 * argument, so callers may run them in any order and as often as they like.
 */
package com.challenge.util;

import android.content.Context;
import android.os.Build;

import java.io.File;

/**
 * Refuses emulators and rooted devices before the version check.
 */
public final class SecurityCheck {

	/** Usual places of an su binary on a rooted device. */
	private static final String[] SU_PATHS = {
		"/system/bin/su", "/system/xbin/su", "/system/sd/xbin/su", "/system/bin/failsafe/su",
		"/data/local/su", "/data/local/bin/su", "/data/local/xbin/su", "/su/bin/su"
	};

	/**
	 * Private, so the class is only used through its static checks.
	 */
	private SecurityCheck() {
	}

	/** True when the build signature is an emulator's. */
	public static boolean checkVM(Context context) {
		// A single match among these clauses is enough. The last clause needs both brand and
		// device to start with generic, so a generic brand alone does not count.
		return Build.FINGERPRINT.startsWith("generic")
				|| Build.FINGERPRINT.startsWith("unknown")
				|| Build.FINGERPRINT.contains("/sdk")
				|| Build.HARDWARE.contains("goldfish")
				|| Build.HARDWARE.contains("ranchu")
				|| Build.MODEL.contains("google_sdk")
				|| Build.MODEL.contains("Emulator")
				|| Build.MODEL.contains("Android SDK built for")
				|| Build.MANUFACTURER.contains("Genymotion")
				|| Build.PRODUCT.startsWith("sdk")
				|| Build.PRODUCT.contains("_sdk")
				|| (Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic"));
	}

	/** True when the system was signed with test keys or an su binary is present. */
	public static boolean checkRooted(Context context) {
		// Build.TAGS can be null, hence the guard before contains.
		if (Build.TAGS != null && Build.TAGS.contains("test-keys")) {
			return true;
		}
		// Returns on the first su path that exists; reaching the end means neither sign was found.
		for (String path : SU_PATHS) {
			if (new File(path).exists()) {
				return true;
			}
		}
		return false;
	}
}
