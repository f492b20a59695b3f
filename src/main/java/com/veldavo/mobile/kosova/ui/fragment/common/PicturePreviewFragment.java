/*
 * Shows one captured picture from BitmapCache, found by imagePath, and lets the user retake it or
 * accept it inside UploadActivity. Retake asks the activity to reopen the camera. Apply encodes
 * the cached bitmap as JPEG base64 and hands it to the activity with imagePath. It then shows a
 * MultiPictureFragment that works on the activity's previewItems list.
 */
package com.veldavo.mobile.kosova.ui.fragment.common;

import app.ui.base.BaseFragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.veldavo.mobile.kosova.common.util.BitmapCache;
import com.veldavo.mobile.kosova.common.util.BitmapUtils;
import com.veldavo.mobile.kosova.common.util.FragmentUtil;
import com.veldavo.mobile.kosova.ui.activity.common.UploadActivity;
import com.tebkos.TebMobile.R;

import app.analytics2.AppConstants;

public class PicturePreviewFragment extends BaseFragment {

    @BindView(R.id.previewImage)
    ImageView mPreviewImage;

    /**
     * Cache key of the picture to show; the creator sets it before the view is built, and
     * setupViews loads nothing when it is null.
     */
    public String imagePath;

    @Override
    public void readArguments(Bundle args) {
    }

    private Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mView = createViewAndSetup(inflater, container, savedInstanceState, R.layout.fragment_picture_preview, true);
        unbinder = ButterKnife.bind(this, mView);
        return mView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick(R.id.retakeBtn)
    public void retakeClicked() {
        ((UploadActivity) getActivity()).openCamera();
    }

    @OnClick(R.id.applyBtn)
    public void applyClicked() {
        Bitmap bitmap = BitmapCache.getInstance().get(imagePath);

        UploadActivity activity = ((UploadActivity) getActivity());

        MultiPictureFragment multiPictureFragment = new MultiPictureFragment();

        // imagePath is passed along with the encoded image, and MultiPictureFragment finds
        // previews in BitmapCache by each item's key.
        String base64 = BitmapUtils.encodeBitmapJpeg(bitmap, AppConstants.IMAGE_QUALITY_FOR_MULTI_UPLOAD);
        activity.addPreviewItem(base64, imagePath);

        multiPictureFragment.previewItems = activity.previewItems;
        activity.setToolbarVisible(true);
        FragmentUtil.addFragment(multiPictureFragment, R.id.uploadFragmentContainer, getActivity().getSupportFragmentManager(), true);
    }

    @Override
    public void setupViews() {
        if (imagePath != null) {
            Bitmap previewBitmap = BitmapCache.getInstance().get(imagePath);
            Glide.with(getContext()).asBitmap().load(previewBitmap).into(mPreviewImage);
        }
    }
}
