/*
 * Collects the attachments and a few answers for one review step, then sends them with the review.
 * The first two slots take an image from a custom camera activity or the gallery, and the third
 * takes a system-camera photo or a gallery image. A slot pick goes through
 * ChooseFileDialogWrapper, whose callbacks start an activity with a request code derived from the
 * slot code. onActivityResult decodes, size-checks and PNG-encodes the image, then a set*File
 * method stores it and marks the slot as filled. Submitting validates every slot and the terms
 * box, joins the first two bitmaps side by side and posts them with the review JSON and the third
 * file. The size limit starts at 6 MB and is replaced by the server value requested in
 * onPostSetup.
 */
package app.review;

import app.ui.base.BaseFragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.core.content.FileProvider;

import app.binding.FragmentReviewSixthBinding;

import json.JsonMapper;

import com.veldavo.mobile.kosova.common.util.BitmapUtils;
import com.veldavo.mobile.kosova.common.util.ColorUtils;
import com.veldavo.mobile.kosova.common.util.CongratulationsLauncher;
import com.veldavo.mobile.kosova.common.util.DialogHelper;
import com.veldavo.mobile.kosova.common.util.DialogUtils;
import com.veldavo.mobile.kosova.common.util.FragmentUtil;
import com.veldavo.mobile.kosova.common.util.ViewAnimationUtils2;
import com.veldavo.mobile.kosova.tebservice.model.MusteriReview;
import com.veldavo.mobile.sdk.util.GsonUtil;
import com.veldavo.mobile.kosova.tebservice.service.ReviewService;
import com.veldavo.mobile.kosova.ui.activity.common.CustomCameraActivity;
import com.veldavo.mobile.kosova.ui.dialog.ChooseFileDialogWrapper;
import com.veldavo.mobile.kosova.ui.fragment.personal.PreviewFragment;
import com.veldavo.mobile.sdk.util.StringUtil;

import app.analytics2.AppConstants;
import app.analytics2.Session;

import com.tebkos.TebMobile.R;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

public class ReviewAttachmentFragment extends BaseFragment implements ChooseFileDialogWrapper.FileTypeListener {
    private static final String ARG_REVIEW = "ARG_REVIEW";


    /**
     * Slot codes passed to fileDialog.showDialog and handed back to onPhotoChosen and
     * onGalleryChosen. They are also used as permission request codes, so
     * onRequestPermissionsResult can resume the capture for the same slot.
     */
    private final int requestCodeFile1 = 200;
    private final int requestCodeFile2 = 201;
    private final int requestCodeFile3 = 202;

    private FragmentReviewSixthBinding binding;
    /**
     * set*File stores the PNG base64 string here, not a filesystem path. null means the slot is
     * empty, and the click handlers choose between picking and clearing on that.
     */
    private String firstFilePath = null;
    private String secondFilePath = null;
    private String thirdFilePath = null;
    /**
     * Written by createImageFile before the system camera starts. onActivityResult reads it for
     * request 102, because that result carries only a result code and the photo sits in this file.
     */
    String cameraImagePath;
    MusteriReview review;
    private ChooseFileDialogWrapper fileDialog;
    /**
     * Only the first two slots keep a bitmap, because submitReview combines exactly these two; the
     * third slot keeps only its encoded string.
     */
    private Bitmap firstBitmap = null;
    private Bitmap secondBitmap = null;
    /**
     * The text is shown in the too-big message. The limit is in KB: 6 * 1024 = 6144, compared
     * against the encoded string's byte length divided by 1024.
     */
    private String maxSizeMbText = "6";
    private Double maxSizeKb = 6 * 1024d;

    /**
     * Used by the FragmentManager when it recreates the step; the review then comes back from the
     * arguments in readArguments.
     */
    public ReviewAttachmentFragment() {
    }

    /**
     * The review is also kept in the arguments as JSON, so a recreated step has it again.
     */
    public ReviewAttachmentFragment(MusteriReview review) {
        this.review = review;
        Bundle args = new Bundle();
        args.putString(ARG_REVIEW, GsonUtil.getInstance().toJson(review));
        setArguments(args);
    }

    /**
     * Clears the path and the bitmap together, so validateAndSubmit rejects the slot until it is
     * picked again. Restores the placeholder text, gray icon and tint, and hides the preview
     * button.
     */
    private void resetSecondFileView() {
        secondFilePath = null;
        secondBitmap = null;
        binding.backIdCardTextView.setText(getString(R.string.select_second_file));
        binding.backIdCardTextView.setTextColor(ColorUtils.resolveColor(R.color.place_autocomplete_search_hint, requireContext()));
        binding.backIdCardImageView.setImageResource(R.drawable.degistir_ikonu);
        binding.backIdCardImageView.setColorFilter(getResources().getColor(R.color.kosova_gray_button));
        binding.backIdCardPreview.setVisibility(View.GONE);
    }

    private void resetFirstFileView() {
        firstFilePath = null;
        firstBitmap = null;
        binding.frontIdCardTextView.setText(getString(R.string.select_first_file));
        binding.frontIdCardTextView.setTextColor(ColorUtils.resolveColor(R.color.place_autocomplete_search_hint, requireContext()));
        binding.frontIdCardImageView.setImageResource(R.drawable.degistir_ikonu);
        binding.frontIdCardImageView.setColorFilter(getResources().getColor(R.color.kosova_gray_button));
        binding.frontIdCardPreview.setVisibility(View.GONE);
    }

    /**
     * The third slot has no bitmap, so only the path is cleared before the placeholder look is
     * restored.
     */
    private void resetThirdFileView() {
        thirdFilePath = null;
        binding.otherFileTextView.setText(getString(R.string.select_first_file));
        binding.otherFileTextView.setTextColor(ColorUtils.resolveColor(R.color.place_autocomplete_search_hint, requireContext()));
        binding.otherFileImageView.setImageResource(R.drawable.degistir_ikonu);
        binding.otherFileImageView.setColorFilter(getResources().getColor(R.color.kosova_gray_button));
        binding.otherFilePreview.setVisibility(View.GONE);
    }

    private void submitReview() {
        // Send the review
        if (binding.pepYesRadioButton.isChecked()) {
            // The answer is stored with a trailing "|" after the letter. onViewCreated reads back
            // only the first character, so "E|" restores the yes button.
            review.setANKSORUNO_465("E" + "|");
        } else {
            review.setANKSORUNO_465("H" + "|");
        }

        // Each checkbox maps to "E" when checked and "H" otherwise. These are written before
        // serialization, so the JSON built next carries them.
        review.setPAZAR_EMAIL(binding.emailCheckBox.isChecked() ? "E" : "H");
        review.setPAZAR_SMS(binding.smsCheckBox.isChecked() ? "E" : "H");
        review.setPAZAR_ARAMA(binding.phoneCheckBox.isChecked() ? "E" : "H");
        review.setANKSORUNO_401(getString(R.string.last_message));

        JsonMapper mapper = new JsonMapper();
        String reviewJson = mapper.configure().create().toJson(review);

        // Crossfades from content to progress bar; the setMusteriData event handler crossfades
        // back.
        dismissFocus();

        if (firstBitmap == null || secondBitmap == null) {
            // Images should exist here
            return;
        }

        // Places the second image to the right of the first. For example, 1000x600 and 800x700
        // give a 1800x700 bitmap.
        Bitmap bitmap = combineBitmaps(firstBitmap, secondBitmap);

        if (bitmap == null) return;

        // The combined image goes as PNG base64 next to the review JSON and the third slot's
        // encoded string.
        String base64Image = BitmapUtils.encodeBitmapPng(bitmap);
        new ReviewService.setMusteriData(reviewJson, base64Image, thirdFilePath).execute();
    }

    /* Camera Logic Start*/

    private File createImageFile() throws IOException {
        // The timestamp prefixes the name, and createTempFile also appends its own unique part
        // before ".png".
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
        String imageFileName = "IMG_" + timeStamp + "_";
        File storageDir = requireActivity().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File image = File.createTempFile(imageFileName, ".png", storageDir);
        cameraImagePath = image.getAbsolutePath();
        return image;
    }

    /**
     * If the file cannot be created, the exception is printed and no camera is started.
     */
    private void openCamera() {
        File image = null;
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        try {
            image = createImageFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (image != null) {
            // Wraps the file in a content URI under the authority from the string resource, so the
            // camera app can write into the app's own directory.
            Uri photoURI = FileProvider.getUriForFile(requireContext(), getString(R.string.content_provider), image);
            // A builder with no detections set builds an empty policy, which replaces any VM
            // policy active in the process.
            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
            StrictMode.setVmPolicy(builder.build());
            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
            // Request code 102 routes the result to the branch that decodes cameraImagePath into
            // the third slot.
            startActivityForResult(takePictureIntent, 102);
        }
    }

    //region Review Listeners

    private void onSubmitClick(View view) {
        validateAndSubmit();
    }

    private void showPepInfo(View view) {
        DialogHelper.showMessageDialog(requireContext(), getString(R.string.pep_info));
    }

    //endregion

    //region File Listeners

    private void onFirstFileClick(View view) {
        // An empty slot opens the chooser with code 200. A filled slot shows the cross icon set by
        // setFirstFile, so a second tap clears it instead.
        if (firstFilePath == null) {
            fileDialog.showDialog(200);
        } else {
            resetFirstFileView();
        }
    }

    private void onSecondFileClick(View view) {
        if (secondFilePath == null) {
            fileDialog.showDialog(201);
        } else {
            resetSecondFileView();
        }
    }

    private void onThirdFileClick(View view) {
        if (thirdFilePath == null) {
            fileDialog.showDialog(202);
        } else {
            resetThirdFileView();
        }
    }

    /**
     * The preview buttons are visible only while a slot is filled. openPreview still ignores a
     * null path.
     */
    private void previewFirstFile(View view) {
        openPreview(firstFilePath);
    }

    private void previewSecondFile(View view) {
        openPreview(secondFilePath);
    }

    private void previewThirdFile(View view) {
        openPreview(thirdFilePath);
    }

    //endregion

    //region Helpers

    private Bitmap combineBitmaps(Bitmap b1, Bitmap b2) {
        Bitmap bitmap = null;
        try {
            bitmap = Bitmap.createBitmap(b1.getWidth() + b2.getWidth(), Math.max(b1.getHeight(), b2.getHeight()), b1.getConfig());
            Canvas canvas = new Canvas(bitmap);
            canvas.drawBitmap(b1, 0, 0, null);
            canvas.drawBitmap(b2, b1.getWidth(), 0, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * Checks run in order: both identity images, then the third document, then the terms box. The
     * first failure stops submission with its own message, or with the hint text for the terms
     * box.
     */
    private void validateAndSubmit() {
        if (firstFilePath == null || firstBitmap == null || secondFilePath == null || secondBitmap == null) {
            DialogUtils.createMessageDialogText(getActivity(), getString(R.string.upload_identification_document_error));
            return;
        }
        if (thirdFilePath == null) {
            DialogUtils.createMessageDialogText(getActivity(), getString(R.string.upload_document_error));
            return;
        }

        if (!binding.reviewTermsCheckBox.isChecked()) {
            binding.textView.setVisibility(View.VISIBLE);
            return;
        } else {
            binding.textView.setVisibility(View.GONE);
        }

        submitReview();
    }

    /**
     * Passes the slot's stored encoded string as the preview's imagePath and swaps this fragment
     * out in fragmentContainer.
     */
    private void openPreview(String filePath) {
        if (filePath != null) {
            PreviewFragment previewFragment = new PreviewFragment();
            previewFragment.previewType = AppConstants.PreviewType.PreviewFile;
            previewFragment.imagePath = filePath;
            FragmentUtil.replaceFragmentRemovingPrevious(previewFragment, this, R.id.fragmentContainer, requireActivity().getSupportFragmentManager(), true);
        }
    }

    /**
     * Marks the slot as filled and switches it to the selected look. The bitmap is not set here;
     * the callers in onActivityResult assign it right after.
     */
    private void setSecondFile(String filePath) {
        secondFilePath = filePath;
        binding.backIdCardTextView.setText(getString(R.string.file_is_selected));
        binding.backIdCardTextView.setTextColor(ColorUtils.resolveColor(R.color.kosova_yellow, requireContext()));
        binding.backIdCardImageView.setImageResource(R.drawable.carpi);
        binding.backIdCardImageView.setColorFilter(getResources().getColor(R.color.kosova_yellow));
        binding.backIdCardPreview.setVisibility(View.VISIBLE);
    }

    private void setFirstFile(String filePath) {
        firstFilePath = filePath;
        binding.frontIdCardTextView.setText(getString(R.string.file_is_selected));
        binding.frontIdCardTextView.setTextColor(ColorUtils.resolveColor(R.color.kosova_yellow, requireContext()));
        binding.frontIdCardImageView.setImageResource(R.drawable.carpi);
        binding.frontIdCardImageView.setColorFilter(getResources().getColor(R.color.kosova_yellow));
        binding.frontIdCardPreview.setVisibility(View.VISIBLE);
    }

    private void setThirdFile(String filePath) {
        thirdFilePath = filePath;
        binding.otherFileTextView.setText(getString(R.string.file_is_selected));
        binding.otherFileTextView.setTextColor(ColorUtils.resolveColor(R.color.kosova_yellow, requireContext()));
        binding.otherFileImageView.setImageResource(R.drawable.carpi);
        binding.otherFileImageView.setColorFilter(getResources().getColor(R.color.kosova_yellow));
        binding.otherFilePreview.setVisibility(View.VISIBLE);
    }

    //endregion

    //region Events

    public void onEventMainThread(ReviewService.getFileMaxSize result) {
        if (result.isSuccess() && result.getResult() != null) {
            maxSizeMbText = result.getResult();
            maxSizeKb = Double.parseDouble(result.getResult()) * 1024;
        }
    }

    /**
     * The progress bar is hidden first, whatever the outcome. On success the pending request's
     * status is set to "H" and the congratulations screen opens with the server's message.
     */
    public void onEventMainThread(ReviewService.setMusteriData result) {
        onServiceFailure();
        if (result.isSuccess()) {
            Session.getInstance().getPendingRequest().setStatus("H");
            CongratulationsLauncher.startWithMessage(requireActivity(), result.getResult());
        }
    }

    //endregion

    @Override
    public void readArguments(Bundle arguments) {
        // When the review constructor was used, review is already set and kept. Only a step
        // recreated through the no-arg constructor parses it back from the JSON argument.
        if (review == null && arguments.getString(ARG_REVIEW) != null) {
            review = GsonUtil.getInstance().fromJson(arguments.getString(ARG_REVIEW), MusteriReview.class);
        }
    }

    @Override
    public String getToolbarTitle() {
        return getString(R.string.review_page_title);
    }

    @Override
    public void onServiceFailure() {
        // Crossfades from progress bar back to content. Also used at the end of every activity
        // result and by the submit result handler.
        ViewAnimationUtils2.crossfadeViews(binding.progressBar, binding.contentView);
    }

    @Override
    public void setupViews() {
        // Checking the box shows the terms confirm dialog; unchecking does nothing.
        binding.reviewTermsCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        DialogUtils.createConfirmDialog(getActivity(), getString(R.string.review_terms_message),
                                "", null);
                    }
                }
            });
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // The binding exists only between this call and onDestroyView, which nulls it. Every
        // binding access assumes the view is alive.
        binding = FragmentReviewSixthBinding.inflate(inflater, container, false);
        return setupExistingView(binding.getRoot(), true);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.nextButton.setOnClickListener(this::onSubmitClick);

        // Restore the previously given answers
        if (review.getANKSORUNO_465() != null && !Objects.equals(review.getANKSORUNO_465(), "")
                && Objects.equals(review.getANKSORUNO_465().substring(0, 1), "E")) {
            binding.pepYesRadioButton.setChecked(true);
            binding.pepNoRadioButton.setChecked(false);
        } else {
            binding.pepYesRadioButton.setChecked(false);
            binding.pepNoRadioButton.setChecked(true);
        }
        if (Objects.equals(review.getPAZAR_EMAIL(), "E")) {
            binding.emailCheckBox.setChecked(true);
        }
        if (Objects.equals(review.getPAZAR_SMS(), "E")) {
            binding.smsCheckBox.setChecked(true);
        }
        if (Objects.equals(review.getPAZAR_ARAMA(), "E")) {
            binding.phoneCheckBox.setChecked(true);
        }

        binding.infoButton.setOnClickListener(this::showPepInfo);
        // The wrapper is rebuilt with each view. This fragment is its listener, so the slot code
        // passed to showDialog returns through onPhotoChosen or onGalleryChosen.
        fileDialog = new ChooseFileDialogWrapper(requireContext());
        fileDialog.setListener(this);
        binding.frontIdCardImageView.setOnClickListener(this::onFirstFileClick);
        binding.backIdCardImageView.setOnClickListener(this::onSecondFileClick);
        binding.otherFileImageView.setOnClickListener(this::onThirdFileClick);
        binding.frontIdCardPreview.setOnClickListener(this::previewFirstFile);
        binding.backIdCardPreview.setOnClickListener(this::previewSecondFile);
        binding.otherFilePreview.setOnClickListener(this::previewThirdFile);
    }

    @Override
    public void dismissFocus() {
        super.dismissFocus();
        // Crossfades from content to progress bar. Every caller relies on a later onServiceFailure
        // to reverse it.
        ViewAnimationUtils2.crossfadeViews(binding.contentView, binding.progressBar);
    }

    /**
     * Slot 200 maps to request 100 and any other slot to 101. onActivityResult tells the two apart
     * when filling the first or second slot.
     */
    private void launchCustomCamera(Integer fileCode) {
        Intent i = new Intent(getActivity(), CustomCameraActivity.class);
        startActivityForResult(i, (fileCode == requestCodeFile1 ? 100 : 101));
    }

    /**
     * Slots 200 and 201 use the custom camera, and every other code uses the system camera via
     * openCamera.
     */
    private void startCaptureFlow(Integer fileCode)  {
        if (fileCode == requestCodeFile1 || fileCode == requestCodeFile2) {
            launchCustomCamera(fileCode);
        } else {
            openCamera();
        }
    }

    @Override
    public void onPhotoChosen(final Integer requestCode) {
        // Without camera permission, asks for it using the slot code as request code and stops.
        // onRequestPermissionsResult then starts the same capture.
        if (!hasCameraPermission()) {
            String[] permission = {Manifest.permission.CAMERA};
            requestPermissions(permission, requestCode);
            return;
        }
        startCaptureFlow(requestCode);
    }

    @Override
    public void onGalleryChosen(final Integer requestCode) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");

        // Maps slot 200 to 300, 201 to 301, and everything else to 302, the gallery codes that
        // onActivityResult checks.
        int code = 302;
        if (requestCode == requestCodeFile1) code = 300;
        else if (requestCode == requestCodeFile2) code = 301;
        else if (requestCode == requestCodeFile3) code = 302;

        startActivityForResult(intent, code);
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode, final String[] permissions, final int[] grantResults) {
        // Resumes only for one of the three slot codes and only when the first grant result is
        // granted. A denial leaves the slot unchanged.
        if ((requestCode == requestCodeFile1 || requestCode == requestCodeFile2 || requestCode == requestCodeFile3) &&
                grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            startCaptureFlow(requestCode);
        }
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // Shows the progress bar on entry. The onServiceFailure at the end hides it again, as does
        // the early return for a failed decode.
        dismissFocus();
        Bitmap imageBitmap = null;
        String encodedImage = null;
        // Custom camera results are recognized by result code 10 with data, checked before any
        // request code. Request 100 fills the first slot and any other code the second.
        if (resultCode == 10 && data != null) {
            final Uri selectedImageUri = data.getData();

            try (InputStream imageInputStream = requireActivity().getContentResolver().openInputStream(selectedImageUri)) {
                byte[] imageBytes = readStream(imageInputStream);

                imageBitmap = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);
                imageBitmap = correctImageOrientation(imageBitmap, selectedImageUri.getPath());
                encodedImage = BitmapUtils.encodeBitmapPng(imageBitmap);

                // Indices 0 to 3 are the crop's x, y, width and height measured against a frame
                // whose size is at 4 and 5. They are scaled to the bitmap: a 2000-pixel-wide
                // bitmap over a 1000-wide frame gives ratio 2, so x 50 becomes 100.
                int[] coords = data.getIntArrayExtra("COORDINATES");

                float widthRatio = (float) imageBitmap.getWidth() / coords[4];
                float heightRatio = (float) imageBitmap.getHeight() / coords[5];

                imageBitmap = Bitmap.createBitmap(imageBitmap, Math.round(coords[0] * widthRatio), Math.round(coords[1] * heightRatio), Math.round(coords[2] * widthRatio), Math.round(coords[3] * heightRatio));
                encodedImage = BitmapUtils.encodeBitmapPng(imageBitmap);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (encodedImage != null && imageBitmap != null) {
                // An image over the limit only shows the message with the MB text, and the slot
                // keeps its previous state.
                if ((encodedImage.getBytes().length / 1024.0) > maxSizeKb) {
                    DialogUtils.createMessageDialogText(getActivity(), String.format(getString(R.string.image_is_bigger_than), maxSizeMbText));
                } else {
                    if (!StringUtil.isNullOrEmpty(encodedImage)) {
                        if (requestCode == 100) {
                            setFirstFile(encodedImage);
                            firstBitmap = imageBitmap;
                        } else {
                            setSecondFile(encodedImage);
                            secondBitmap = imageBitmap;
                        }
                    }
                }
            } else {
                // Decoding or cropping failed: hides the progress bar and stops without touching
                // any slot.
                onServiceFailure();
                return;
            }
        } else if (requestCode == 102 && resultCode == Activity.RESULT_OK) {
            try {
                Bitmap bitmap = BitmapFactory.decodeFile(cameraImagePath);
                File imgFile = new File(cameraImagePath);
                bitmap = correctImageOrientation(bitmap, imgFile.getPath());

                encodedImage = BitmapUtils.encodeBitmapPng(bitmap);
                if ((encodedImage.getBytes().length / 1024.0) > maxSizeKb) {
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inSampleSize = 2;
                    bitmap = BitmapFactory.decodeFile(cameraImagePath, options);
                    bitmap = correctImageOrientation(bitmap, imgFile.getPath());
                    encodedImage = BitmapUtils.encodeBitmapPng(bitmap);
                }

                if ((encodedImage.getBytes().length / 1024.0) > maxSizeKb) {
                    DialogUtils.createMessageDialogText(getActivity(), String.format(getString(R.string.image_is_bigger_than), maxSizeMbText));
                } else {
                    if (!StringUtil.isNullOrEmpty(encodedImage)) {
                        setThirdFile(encodedImage);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (requestCode == 300 || requestCode == 301 || requestCode == 302) {
            if (resultCode == Activity.RESULT_OK) {
                if (data != null && data.getData() != null) {
                    final Uri selectedImageUri = data.getData();
                    try {
                        InputStream imageInputStream = requireActivity().getContentResolver().openInputStream(selectedImageUri);
                        Bitmap bitmap;
                        try {
                            byte[] imageBytes = readStream(imageInputStream);
                            bitmap = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);
                            encodedImage = BitmapUtils.encodeBitmapPng(bitmap);
                        } finally {
                            imageInputStream.close();
                        }

                        if ((encodedImage.getBytes().length / 1024.0) > maxSizeKb) {
                            InputStream inputStream2 = requireActivity().getContentResolver().openInputStream(selectedImageUri);

                            BitmapFactory.Options options = new BitmapFactory.Options();
                            options.inSampleSize = 2;
                            bitmap = BitmapFactory.decodeStream(inputStream2, null, options);

                            encodedImage = BitmapUtils.encodeBitmapPng(bitmap);
                            inputStream2.close();
                        }

                        if ((encodedImage.getBytes().length / 1024.0) > maxSizeKb) {
                            DialogUtils.createMessageDialogText(getActivity(), String.format(getString(R.string.image_is_bigger_than), maxSizeMbText));
                        } else {
                            if (!StringUtil.isNullOrEmpty(encodedImage)) {
                                // 300 fills the first slot and 301 the second, each keeping its
                                // bitmap for combining. 302 fills the third slot with the encoded
                                // string only.
                                if (requestCode == 300) {
                                    setFirstFile(encodedImage);
                                    firstBitmap = bitmap;
                                } else if (requestCode == 301) {
                                    setSecondFile(encodedImage);
                                    secondBitmap = bitmap;
                                } else {
                                    setThirdFile(encodedImage);
                                }
                            }
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        // Runs after every branch except the failed decode's early return, hiding the progress bar
        // shown at entry.
        onServiceFailure();
    }

    @Override
    public void onPostSetup() {
        // Requests the server's size limit; until its event arrives, the 6 MB defaults apply.
        new ReviewService.getFileMaxSize().execute();
    }

}
