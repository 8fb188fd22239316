package com.ralrarel.scaan.utilities.permissions;

/**
 * Callback for the result of a runtime permission request
 */
public abstract class PermissionCallBack {

	/**
	 * Both callbacks are no-ops by default, so override only the one needed.
	 */
	public void onDenied() {
	}

	public void onGranted() {
	}

}
