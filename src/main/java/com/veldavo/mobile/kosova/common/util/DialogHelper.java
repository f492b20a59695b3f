/*
 * Shows two kinds of dialog: a platform AlertDialog with a text field and OK and Cancel buttons,
 * and a one-button CustomDialog carrying a message.
 */
package com.veldavo.mobile.kosova.common.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.EditText;

import com.veldavo.mobile.kosova.ui.dialog.CustomDialog;
import com.tebkos.TebMobile.R;

public class DialogHelper {
    public static void showInputDialog(Context ctx, String title, String message){
        final EditText input = new EditText(ctx);

        new AlertDialog.Builder(ctx)
                .setTitle(title)
                .setMessage(message)
                .setView(input)
                .setPositiveButton(ctx.getString(R.string.okay), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        input.getText();
                    }
                })

                .setNegativeButton(ctx.getString(R.string.Cancel), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                    }
                })

                .show();
    }


    /**
     * Used by BiometricPromptImpl for the fingerprint-locked notice. The single button uses the
     * okay string, and the dialog type is ALERT.
     */
    public static void showMessageDialog(Context context, String message) {
        CustomDialog customDialog = new CustomDialog(null, context, null, message,
                context.getString(R.string.okay), null, true, false, null, CustomDialog.DialogType.ALERT, 0);
        customDialog.show();
    }
}
