/*
 * Builds and shows CustomDialog alerts, confirmations and yes/no questions. Each method returns
 * the wrapped AlertDialog so the caller can close it later with dismissDialog. Button taps are
 * reported through ResponseCallback: onSuccess for OK or yes, and onFailure for no. A null
 * callback is skipped.
 */
package com.veldavo.mobile.kosova.common.util;

import android.app.AlertDialog;
import android.content.Context;
import android.view.Gravity;

import app.analytics2.ResponseCallback;
import com.veldavo.mobile.kosova.ui.dialog.CustomDialog;
import com.tebkos.TebMobile.R;

public class DialogUtils {

	/**
	 * The message variants here all end in buildAlertDialog; this one resolves the text from a
	 * string resource and passes no callback.
	 */
	public static AlertDialog createMessageDialog(Context context, int stringId) {
		return buildAlertDialog(context, context.getResources().getString(stringId), null, null);
	}

	public static AlertDialog createMessageDialogWithButton(Context context, int stringId, int buttonText, ResponseCallback callback) {
		String buttonStr = context.getResources().getString(buttonText);

		return buildAlertDialog(context, context.getResources().getString(stringId), buttonStr, callback);
	}

	public static AlertDialog createMessageDialogText(Context context, String text) {
		return buildAlertDialog(context, text, null, null);
	}

	public static AlertDialog createMessageDialogWithCallback(Context context, String text, ResponseCallback callback) {
		return buildAlertDialog(context, text, null, callback);
	}

	/**
	 * Shows the dialog before returning its alertDialog field, so the returned dialog is already
	 * visible. Only the first button, labelled with the ok string, calls back, with
	 * onSuccess(null); the second listener is empty.
	 */
	public static AlertDialog buildAlertDialog(Context context, String text, String button, ResponseCallback callback) {
		CustomDialog customDialog = new CustomDialog(null, context, button, text,
				context.getString(R.string.ok), null, false, false, new CustomDialog.ButtonListener() {
			@Override
			public void onSecondButtonClick() {

			}

			@Override
			public void onFirstButtonClick() {
				if (callback != null)
					callback.onSuccess(null);
			}
		}, CustomDialog.DialogType.ALERT, Gravity.CENTER);
		customDialog.show();

		return customDialog.alertDialog;
	}

	public static AlertDialog createYesNoDialog(Context context, String text, String button, ResponseCallback callback) {
		return createCustomYesNoDialog(context, text, button, context.getString(R.string.yes), context.getString(R.string.no), callback);
	}

	/**
	 * noText goes in the first-button slot and yesText in the second. The second button (yes)
	 * therefore maps to onSuccess, and the first (no) to onFailure.
	 */
	public static AlertDialog createCustomYesNoDialog(Context context, String text, String button, String yesText, String noText, ResponseCallback callback) {
		CustomDialog customDialog = new CustomDialog(null, context, button, text,
				noText, yesText, true, false, new CustomDialog.ButtonListener() {
			@Override
			public void onSecondButtonClick() {
				if (callback != null)
					callback.onSuccess(null);

			}

			@Override
			public void onFirstButtonClick() {
				if (callback != null)
					callback.onFailure(null);
			}
		}, CustomDialog.DialogType.ALERT, Gravity.CENTER);
		customDialog.show();

		return customDialog.alertDialog;
	}

	/**
	 * Ignores null and dialogs that are not showing, so it can be called more than once.
	 */
	public static void dismissDialog(AlertDialog dialog) {
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
	}

	/**
	 * Same wiring as buildAlertDialog, but with the CONFIRM dialog type.
	 */
	public static AlertDialog createConfirmDialog(Context context, String text, String button, ResponseCallback callback) {
		CustomDialog customDialog = new CustomDialog(null, context, button, text,
				context.getString(R.string.ok), null, false, false, new CustomDialog.ButtonListener() {
			@Override
			public void onSecondButtonClick() {

			}

			@Override
			public void onFirstButtonClick() {
				if (callback != null)
					callback.onSuccess(null);
			}
		}, CustomDialog.DialogType.CONFIRM, Gravity.CENTER);
		customDialog.show();

		return customDialog.alertDialog;
	}
}
