/*
 * Holds typed references to the twenty-three widgets of an inflated form layout, most of which
 * come in pairs of a LinearLayout and the TEBSpinner or TEBTextInputLayout it holds. inflate
 * builds the view tree and passes its root to bind. bind finds each widget by ID and either
 * constructs the holder with all of them or throws, naming the first ID it could not find. After
 * construction nothing changes, and the holder only hands out these references.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.pnikosis.materialishprogress.ProgressWheel;
import com.veldavo.mobile.kosova.widget.TEBSpinner;
import com.veldavo.mobile.kosova.widget.TEBStepperView;
import com.veldavo.mobile.kosova.widget.input.TEBTextInputLayout;
import com.tebkos.TebMobile.R;


public final class FragmentReviewThirdBinding {
  /**
   * Private top-level view, returned by getRoot and cast from whatever bind was given.
   */
  private final ConstraintLayout rootView;

  public final AppBarLayout appBar;

  public final LinearLayout companyNameLayout;

  public final TEBTextInputLayout companyNameTextInput;

  public final LinearLayout contentView;

  public final LinearLayout educationLayout;

  public final TEBSpinner educationSpinner;

  /**
   * Bound from the entry employmentDateET. It is looked up separately from employmentDateView, so
   * bind does not check that the text field sits inside that input layout.
   */
  public final EditText employmentDateEditText;

  public final LinearLayout employmentDateLayout;

  public final TEBTextInputLayout employmentDateView;

  public final LinearLayout fieldOfActivityLayout;

  public final TEBSpinner fieldOfActivitySpinner;

  public final LinearLayout fieldOfOperationLayout;

  public final TEBSpinner fieldOfOperationSpinner;

  public final LinearLayout jobTitleLayout;

  public final TEBSpinner jobTitleSpinner;

  public final Button nextButton;

  public final LinearLayout professionLayout;

  public final TEBSpinner professionSpinner;

  public final ProgressWheel progressBar;

  /**
   * Uses the same entry names as other screens, such as stepperView, toolbar and progressBar. Each
   * is resolved only within this root, so identical IDs elsewhere do not clash.
   */
  public final TEBStepperView stepperView;

  public final Toolbar toolbar;

  public final LinearLayout typeOfWorkLayout;

  public final TEBSpinner typeOfWorkSpinner;

  /**
   * Reachable only from bind, after every argument has been checked for null; the argument order
   * must match the field list.
   */
  private FragmentReviewThirdBinding(ConstraintLayout rootView, AppBarLayout appBar,
      LinearLayout companyNameLayout, TEBTextInputLayout companyNameTextInput,
      LinearLayout contentView, LinearLayout educationLayout, TEBSpinner educationSpinner,
      EditText employmentDateEditText, LinearLayout employmentDateLayout,
      TEBTextInputLayout employmentDateView, LinearLayout fieldOfActivityLayout,
      TEBSpinner fieldOfActivitySpinner, LinearLayout fieldOfOperationLayout,
      TEBSpinner fieldOfOperationSpinner, LinearLayout jobTitleLayout, TEBSpinner jobTitleSpinner,
      Button nextButton, LinearLayout professionLayout, TEBSpinner professionSpinner,
      ProgressWheel progressBar, TEBStepperView stepperView, Toolbar toolbar,
      LinearLayout typeOfWorkLayout, TEBSpinner typeOfWorkSpinner) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.companyNameLayout = companyNameLayout;
    this.companyNameTextInput = companyNameTextInput;
    this.contentView = contentView;
    this.educationLayout = educationLayout;
    this.educationSpinner = educationSpinner;
    this.employmentDateEditText = employmentDateEditText;
    this.employmentDateLayout = employmentDateLayout;
    this.employmentDateView = employmentDateView;
    this.fieldOfActivityLayout = fieldOfActivityLayout;
    this.fieldOfActivitySpinner = fieldOfActivitySpinner;
    this.fieldOfOperationLayout = fieldOfOperationLayout;
    this.fieldOfOperationSpinner = fieldOfOperationSpinner;
    this.jobTitleLayout = jobTitleLayout;
    this.jobTitleSpinner = jobTitleSpinner;
    this.nextButton = nextButton;
    this.professionLayout = professionLayout;
    this.professionSpinner = professionSpinner;
    this.progressBar = progressBar;
    this.stepperView = stepperView;
    this.toolbar = toolbar;
    this.typeOfWorkLayout = typeOfWorkLayout;
    this.typeOfWorkSpinner = typeOfWorkSpinner;
  }

  /**
   * Gives the host the inflated top-level view.
   */
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Searches rootView and its descendants for each ID, in alphabetical order of the entries, and
   * returns as soon as the last one is found. A view found under the right ID but with an
   * incompatible type throws ClassCastException at its assignment instead of the missing-view
   * error.
   */
  public static FragmentReviewThirdBinding bind(View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    // Breaking out of this labelled block is the only way to reach the error path. id is assigned
    // before every lookup, so it is always set when a break happens.
    missingId: {
      id = R.id.appbar;
      AppBarLayout appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.companyNameLayout;
      LinearLayout companyNameLayout = rootView.findViewById(id);
      if (companyNameLayout == null) {
        break missingId;
      }

      id = R.id.companyNameTextInput;
      TEBTextInputLayout companyNameTextInput = rootView.findViewById(id);
      if (companyNameTextInput == null) {
        break missingId;
      }

      id = R.id.contentView;
      LinearLayout contentView = rootView.findViewById(id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.educationLayout;
      LinearLayout educationLayout = rootView.findViewById(id);
      if (educationLayout == null) {
        break missingId;
      }

      // Example: if both educationSpinner and typeOfWorkSpinner are absent, the break fires here
      // with id equal to R.id.educationSpinner, and only that name appears in the exception.
      id = R.id.educationSpinner;
      TEBSpinner educationSpinner = rootView.findViewById(id);
      if (educationSpinner == null) {
        break missingId;
      }

      id = R.id.employmentDateET;
      EditText employmentDateEditText = rootView.findViewById(id);
      if (employmentDateEditText == null) {
        break missingId;
      }

      id = R.id.employmentDateLayout;
      LinearLayout employmentDateLayout = rootView.findViewById(id);
      if (employmentDateLayout == null) {
        break missingId;
      }

      id = R.id.employmentDateView;
      TEBTextInputLayout employmentDateView = rootView.findViewById(id);
      if (employmentDateView == null) {
        break missingId;
      }

      id = R.id.fieldOfActivityLayout;
      LinearLayout fieldOfActivityLayout = rootView.findViewById(id);
      if (fieldOfActivityLayout == null) {
        break missingId;
      }

      id = R.id.fieldOfActivitySpinner;
      TEBSpinner fieldOfActivitySpinner = rootView.findViewById(id);
      if (fieldOfActivitySpinner == null) {
        break missingId;
      }

      id = R.id.fieldOfOperationLayout;
      LinearLayout fieldOfOperationLayout = rootView.findViewById(id);
      if (fieldOfOperationLayout == null) {
        break missingId;
      }

      id = R.id.fieldOfOperationSpinner;
      TEBSpinner fieldOfOperationSpinner = rootView.findViewById(id);
      if (fieldOfOperationSpinner == null) {
        break missingId;
      }

      id = R.id.jobTitleLayout;
      LinearLayout jobTitleLayout = rootView.findViewById(id);
      if (jobTitleLayout == null) {
        break missingId;
      }

      id = R.id.jobTitleSpinner;
      TEBSpinner jobTitleSpinner = rootView.findViewById(id);
      if (jobTitleSpinner == null) {
        break missingId;
      }

      id = R.id.nextButton;
      Button nextButton = rootView.findViewById(id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.professionLayout;
      LinearLayout professionLayout = rootView.findViewById(id);
      if (professionLayout == null) {
        break missingId;
      }

      id = R.id.professionSpinner;
      TEBSpinner professionSpinner = rootView.findViewById(id);
      if (professionSpinner == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressWheel progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.stepperView;
      TEBStepperView stepperView = rootView.findViewById(id);
      if (stepperView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.typeOfWorkLayout;
      LinearLayout typeOfWorkLayout = rootView.findViewById(id);
      if (typeOfWorkLayout == null) {
        break missingId;
      }

      // This is the final check. Past it, all twenty-three references are non-null.
      id = R.id.typeOfWorkSpinner;
      TEBSpinner typeOfWorkSpinner = rootView.findViewById(id);
      if (typeOfWorkSpinner == null) {
        break missingId;
      }

      // Casting to ConstraintLayout only succeeds when the layout's top element is one; any other
      // root throws ClassCastException here.
      return new FragmentReviewThirdBinding((ConstraintLayout) rootView, appBar, companyNameLayout,
          companyNameTextInput, contentView, educationLayout, educationSpinner,
          employmentDateEditText, employmentDateLayout, employmentDateView, fieldOfActivityLayout,
          fieldOfActivitySpinner, fieldOfOperationLayout, fieldOfOperationSpinner, jobTitleLayout,
          jobTitleSpinner, nextButton, professionLayout, professionSpinner, progressBar,
          stepperView, toolbar, typeOfWorkLayout, typeOfWorkSpinner);
    }
    // Converts the failing integer ID into its package:type/entry name for the message.
    // Resources.NotFoundException is thrown instead if the ID is unknown to rootView's resources.
    String missingId = rootView.getResources().getResourceName(id);
    // The resulting NullPointerException carries the resource name in its message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * parent must be non-null when attachToParent is true, because addView is then called on it.
   */
  public static FragmentReviewThirdBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attach set to false still uses parent for layout params, but returns the
    // layout root itself, which is the view bind expects.
    View root = inflater.inflate(R.layout.fragment_review_third, parent, false);
    if (attachToParent) {
      // Adds the view only after inflation, so bind gets the same root in both cases.
      parent.addView(root);
    }
    return bind(root);
  }
}
