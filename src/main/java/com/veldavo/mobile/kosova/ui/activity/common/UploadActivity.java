/*
 * Captures a photo for a multi-picture upload and keeps a list of preview items. onNewIntent2
 * reads the capture type, a file-size limit in megabytes and an item limit; in camera-first mode
 * it asks for camera permission or calls openCamera, and a granted permission also calls
 * openCamera. openCamera either shows MultiPictureFragment when mimeTypes is set or starts the
 * system camera writing into a new MediaStore entry. onActivityResult decodes that entry, checks
 * its encoded size, and caches the bitmap under its file name for PicturePreviewFragment.
 */
package com.veldavo.mobile.kosova.ui.activity.common;

import android.Manifest;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.veldavo.mobile.kosova.common.util.BitmapCache;
import com.veldavo.mobile.kosova.common.util.BitmapUtils;
import com.veldavo.mobile.kosova.common.util.DialogUtils;
import com.veldavo.mobile.kosova.common.util.FragmentUtil;
import com.veldavo.mobile.kosova.model.PreviewItem;
import com.veldavo.mobile.kosova.ui.fragment.common.MultiPictureFragment;
import com.veldavo.mobile.kosova.ui.fragment.common.PicturePreviewFragment;
import com.veldavo.mobile.sdk.util.FileUtils;
import com.veldavo.mobile.sdk.util.ViewUtil;
import com.tebkos.TebMobile.R;

import java.util.ArrayList;

import app.analytics2.AppConstants;
import app.ui.activity.BaseActivity;

public class UploadActivity extends BaseActivity {

    /**
     * When non-null, openCamera shows MultiPictureFragment instead of starting the system camera.
     */
    public String[] mimeTypes;

    @Override
    public void onNewIntent2(Intent intent) {
        // Extras and a "type" string are required here; maxFileSize arrives as a string and is
        // parsed in onActivityResult.
        Bundle newbundle = intent.getExtras();
        String type = newbundle.getString("type");
        maxFileSize = newbundle.getString("maxFileSize");
        maxItem = newbundle.getInt("maxItem");

        if (type.equals(AppConstants.CaptureMode.FIRST_OPEN_CAMERA.getCode())) {
            if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CAMERA)
                    != PackageManager.PERMISSION_GRANTED) {
                // Request missing camera permission.
                ActivityCompat.requestPermissions(getActivity(),
                        new String[]{Manifest.permission.CAMERA},
                        CAMERA_CAPTURE);
            } else {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        openCamera();
                    }
                });
            }
        }
    }

    /**
     * Clears the first selected item and stops; addPreviewItem selects exactly one item on each
     * call.
     */
    private void clearSelection() {
        if (previewItems != null) {
            for (int i = 0; i < previewItems.size(); i++) {
                if (previewItems.get(i).getSelected()) {
                    previewItems.get(i).setSelected(false);
                    return;
                }
            }
        }
    }

    public static final int CAMERA_CAPTURE = 100;
    public static final int PICK_IMAGE_GALLERY = 101;
    public ArrayList<PreviewItem> previewItems = new ArrayList<>();
    Uri cameraImageUri;
    /**
     * Megabytes, kept as a string; the default of 6 allows 6 × 1024 = 6144 KB.
     */
    private String maxFileSize = "6";
    /**
     * Upper bound on the size of previewItems, including the trailing empty slot.
     */
    public  int maxItem = 10;

    @Override
    public void initViews() {
        finishOnBack = true;
        setActionBarTitle("TAKE MULTI PICTURE");

        setupBackNavigation();
    }

    /**
     * An empty list becomes [new item selected, empty slot]. Each later call fills the empty last
     * slot, selects it and appends a new empty slot.
     */
    public void addPreviewItem(String path, String fileName){
        clearSelection();

        if(previewItems.size() == 0) {
            previewItems.add(new PreviewItem(path, fileName, true));
            previewItems.add(new PreviewItem("", null,false));
        }
        else {
            previewItems.get(previewItems.size() - 1).setPreviewImage(path);
            previewItems.get(previewItems.size() - 1).setKey(fileName);
            previewItems.get(previewItems.size() - 1).setSelected(true);

            // Once the list reaches maxItem, no empty slot is added; with maxItem 10, the tenth
            // filled entry ends the list.
            if (previewItems.size() == maxItem)
                return;

            previewItems.add(new PreviewItem("", null,false));
        }
    }

    public void openCamera(){
        if(mimeTypes != null){
            runOnUiThread(() -> showMultiPictureFragment());
        }else{
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.TITLE, "New Picture");
            values.put(MediaStore.Images.Media.DESCRIPTION, "From your Camera");
            // The MediaStore row is created before capture so the camera app writes into it; a
            // cancelled capture deletes it in onActivityResult.
            cameraImageUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);

            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraImageUri);
            startActivityForResult(intent, CAMERA_CAPTURE);
        }
    }

    private void showMultiPictureFragment() {
        MultiPictureFragment multiPictureFragment = new MultiPictureFragment();
        FragmentUtil.replaceFragment(multiPictureFragment, R.id.uploadFragmentContainer, getSupportFragmentManager());
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any result other than OK deletes the unused camera entry and closes the screen.
        if(resultCode!=RESULT_OK){
            if (requestCode == CAMERA_CAPTURE && cameraImageUri != null) {
                getContentResolver().delete(cameraImageUri, null, null);
                cameraImageUri = null;
            }
            finish();
        }
        else {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        final Bitmap newBitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), cameraImageUri);
                        String path = FileUtils.getRealPathFromURI(getContext(), cameraImageUri);
                        // rotatedBitmap is given the file path resolved from the uri as well as
                        // the decoded bitmap.
                        Bitmap rotationbitmap = ViewUtil.rotatedBitmap(newBitmap, path);


                        String encodedImage = BitmapUtils.encodeBitmapJpeg(rotationbitmap, AppConstants.IMAGE_QUALITY_FOR_MULTI_UPLOAD);
                        // Sizes are compared in KB: with maxFileSize 6 the limit is 6144, and an
                        // encoded image of 7,000,000 bytes is about 6835.9 KB, so the dialog shows
                        // and no preview opens.
                        double kbLimit = Double.valueOf(maxFileSize) * 1024;
                        double byteLimit = 1024;
                        double imageSizeKb = encodedImage.getBytes().length / byteLimit;

                        if (imageSizeKb > kbLimit) {
                            DialogUtils.createMessageDialogText(getActivity(), String.format(getActivity().getString(R.string.image_is_bigger_than),maxFileSize));
                        }
                        else {
                            String fileName = FileUtils.getFileName(getContext(), cameraImageUri);
                            // The bitmap is shared through BitmapCache under the file name, which
                            // is the same value handed to PicturePreviewFragment as imagePath.
                            BitmapCache.getInstance().put(fileName, rotationbitmap);

                            PicturePreviewFragment picturePreviewFragment = new PicturePreviewFragment();
                            picturePreviewFragment.imagePath = fileName;
                            setToolbarVisible(false);
                            FragmentUtil.addFragment(picturePreviewFragment, R.id.uploadFragmentContainer, getSupportFragmentManager(), false);
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Only the first result is checked because only CAMERA is requested; a denial leaves the
        // screen open with nothing started.
        if(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            openCamera();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreateLocalized(savedInstanceState, R.layout.activity_upload);
    }
}
