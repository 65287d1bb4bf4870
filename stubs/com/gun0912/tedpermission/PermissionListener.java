/*
 * Stand-in for TedPermission's PermissionListener (TedPermission is served only as AARs needing
 * appcompat).
 */
package com.gun0912.tedpermission;

import java.util.List;

public interface PermissionListener {
	void onPermissionGranted();

	void onPermissionDenied(List<String> deniedPermissions);
}
