/*
 * Shows the upload view's file-choice bottom sheet when the warning dialog's callback reports
 * success.
 */
package com.veldavo.mobile.kosova.widget;

import app.analytics2.ResponseCallback;

class UploadSuccessCallback extends ResponseCallback {
    final TEBUploadView uploadView;

    UploadSuccessCallback(TEBUploadView uploadView) {
        this.uploadView = uploadView;
    }

    @Override
    public void onSuccess(Object o) {
        TEBUploadView.getBottomSheet(uploadView).show();
    }
}
