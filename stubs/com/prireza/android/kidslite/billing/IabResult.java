/*
 * Stand-in for the in-app billing helper's result: success or failure with a message.
 */
package com.prireza.android.kidslite.billing;

public class IabResult {
	private final boolean success;
	private final String message;

	/**
	 * The real result takes a response code instead.
	 */
	public IabResult(boolean success, String message) {
		this.success = success;
		this.message = message;
	}

	public boolean isSuccess() {
		return success;
	}

	public boolean isFailure() {
		return !success;
	}

	public String getMessage() {
		return message;
	}
}
