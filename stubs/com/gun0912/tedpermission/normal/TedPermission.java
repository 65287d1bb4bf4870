/*
 * Stand-in for TedPermission (served only as AARs needing appcompat). check() answers from the
 * running application's real permission state: it grants nothing itself, and the device's
 * permission dialog is not rebuilt.
 */
package com.gun0912.tedpermission.normal;

import android.app.ActivityThread;
import android.content.Context;
import android.content.pm.PackageManager;

import com.gun0912.tedpermission.PermissionListener;

import java.util.ArrayList;
import java.util.List;

public class TedPermission {
	private PermissionListener listener;
	private String[] permissions = new String[0];

	public static TedPermission create() {
		return new TedPermission();
	}

	public TedPermission setPermissionListener(PermissionListener listener) {
		this.listener = listener;
		return this;
	}

	/** The device's dialog, which would show this message, is not rebuilt. */
	public TedPermission setDeniedMessage(String deniedMessage) {
		return this;
	}

	public TedPermission setPermissions(String... permissions) {
		this.permissions = permissions;
		return this;
	}

	public void check() {
		Context context = ActivityThread.currentApplication();
		List<String> denied = new ArrayList<String>();
		for (String permission : permissions) {
			if (context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED)
				denied.add(permission);
		}
		if (denied.isEmpty())
			listener.onPermissionGranted();
		else
			listener.onPermissionDenied(denied);
	}
}
