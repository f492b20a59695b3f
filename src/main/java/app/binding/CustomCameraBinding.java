/*
 * Gives typed, final access to ten child views of a layout plus its ConstraintLayout root, which
 * also fills containerView. inflate builds the view tree from the layout resource, adds it to a
 * parent only when asked, and passes it to bind. bind can also be called on a tree built
 * elsewhere. bind looks up each child by ID from the root and builds the binding only when all are
 * present, so callers never get a partly filled instance.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.tebkos.TebMobile.R;


public final class CustomCameraBinding {
    /**
     * The object bind received, cast to ConstraintLayout; containerView refers to this same
     * object.
     */
    private final ConstraintLayout rootView;
  
    @NonNull
    public final ImageView cameraLayout;
  
    @NonNull
    public final FrameLayout cameraPreview;
  
    @NonNull
    public final ImageButton closeButton;
  
    @NonNull
    public final ImageButton completeButton;
  
    @NonNull
    public final ConstraintLayout leftView;
  
    @NonNull
    public final ImageButton restartButton;
  
    @NonNull
    public final ConstraintLayout rightCompleteView;
  
    @NonNull
    public final ConstraintLayout rightView;
  
    @NonNull
    public final FrameLayout takePhotoButton;
  
    @NonNull
    public final ConstraintLayout containerView;
  
    @NonNull
    public final ImageButton torchButton;

    /**
     * Private, so instances come only from bind once every lookup has succeeded; it just stores
     * the references.
     */
    private CustomCameraBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView cameraLayout,
        @NonNull FrameLayout cameraPreview, @NonNull ImageButton closeButton,
        @NonNull ImageButton completeButton, @NonNull ConstraintLayout leftView,
        @NonNull ImageButton restartButton, @NonNull ConstraintLayout rightCompleteView,
        @NonNull ConstraintLayout rightView, @NonNull FrameLayout takePhotoButton,
        @NonNull ConstraintLayout containerView, @NonNull ImageButton torchButton) {
      this.rootView = rootView;
      this.cameraLayout = cameraLayout;
      this.cameraPreview = cameraPreview;
      this.closeButton = closeButton;
      this.completeButton = completeButton;
      this.leftView = leftView;
      this.restartButton = restartButton;
      this.rightCompleteView = rightCompleteView;
      this.rightView = rightView;
      this.takePhotoButton = takePhotoButton;
      this.containerView = containerView;
      this.torchButton = torchButton;
    }

    @NonNull
    public ConstraintLayout getRoot() {
      return rootView;
    }

    @NonNull
    public static CustomCameraBinding inflate(@NonNull LayoutInflater inflater) {
      // With a null parent the inflated root is neither attached nor given layout params from a
      // parent.
      return inflate(inflater, null, false);
    }

    @NonNull
    public static CustomCameraBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
      // attachToRoot is always false here and attaching is done by hand below, so bind always gets
      // the layout root rather than parent; a given parent still supplies the root's layout
      // params.
      View root = inflater.inflate(R.layout.activity_custom_camera, parent, false);
      if (attachToParent) {
        // Runs only when attachToParent is true, which needs a non-null parent.
        parent.addView(root);
      }
      return bind(root);
    }

    @NonNull
    public static CustomCameraBinding bind(@NonNull View rootView) {
      // Looks up each required child view; the first one missing ends in an exception.
      int id;
      // Each failed lookup breaks out of this block to the shared error code, skipping the return;
      // id always holds the ID being tried, so after a break it names the missing view. Example:
      // with cameraLayout and cameraPreview present but closeButton absent, the break runs with id
      // equal to R.id.closeButton.
      missingId: {
        id = R.id.cameraLayout;
        // findViewById searches rootView and its descendants in order and returns the first match,
        // so a duplicated ID binds the first copy; a view of another type fails the cast with
        // ClassCastException.
        ImageView cameraLayout = (ImageView) rootView.findViewById(id);
        if (cameraLayout == null) {
          break missingId;
        }

        id = R.id.cameraPreview;
        FrameLayout cameraPreview = (FrameLayout) rootView.findViewById(id);
        if (cameraPreview == null) {
          break missingId;
        }

        id = R.id.closeButton;
        ImageButton closeButton = (ImageButton) rootView.findViewById(id);
        if (closeButton == null) {
          break missingId;
        }

        id = R.id.completeButton;
        ImageButton completeButton = (ImageButton) rootView.findViewById(id);
        if (completeButton == null) {
          break missingId;
        }

        id = R.id.leftView;
        ConstraintLayout leftView = (ConstraintLayout) rootView.findViewById(id);
        if (leftView == null) {
          break missingId;
        }

        id = R.id.restartButton;
        ImageButton restartButton = (ImageButton) rootView.findViewById(id);
        if (restartButton == null) {
          break missingId;
        }

        id = R.id.rightCompleteView;
        ConstraintLayout rightCompleteView = (ConstraintLayout) rootView.findViewById(id);
        if (rightCompleteView == null) {
          break missingId;
        }

        id = R.id.rightView;
        ConstraintLayout rightView = (ConstraintLayout) rootView.findViewById(id);
        if (rightView == null) {
          break missingId;
        }

        id = R.id.takePhotoButton;
        FrameLayout takePhotoButton = (FrameLayout) rootView.findViewById(id);
        if (takePhotoButton == null) {
          break missingId;
        }

        // The root itself fills containerView without a lookup; this cast runs before the
        // torchButton check, so a root that is not a ConstraintLayout throws ClassCastException
        // even when torchButton is missing.
        ConstraintLayout containerView = (ConstraintLayout) rootView;

        id = R.id.torchButton;
        ImageButton torchButton = (ImageButton) rootView.findViewById(id);
        if (torchButton == null) {
          break missingId;
        }

        return new CustomCameraBinding((ConstraintLayout) rootView, cameraLayout, cameraPreview,
            closeButton, completeButton, leftView, restartButton, rightCompleteView, rightView,
            takePhotoButton, containerView, torchButton);
      }
      // Converts the numeric ID to its resource name for the message.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
