/*
 * Gives typed, final access to twenty child views of a layout whose root is a ConstraintLayout.
 * inflate creates the tree from the layout resource with attachToRoot false, adds it to parent
 * itself when asked, then calls bind. bind resolves each child by ID in alphabetical order of
 * field name and builds the binding only after all are found. The first absent child stops it with
 * a NullPointerException that names that ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.pnikosis.materialishprogress.ProgressWheel;
import com.veldavo.mobile.kosova.widget.TEBSpinner;
import com.veldavo.mobile.kosova.widget.TEBStepperView;
import com.veldavo.mobile.kosova.widget.input.TEBTextInputLayout;
import com.tebkos.TebMobile.R;


public final class ReviewFifthBinding {
    /**
     * The view passed to bind, cast to ConstraintLayout; getRoot returns it, and it is the only
     * reference kept that is not found by ID.
     */
    private final ConstraintLayout rootView;
  
    @NonNull
    public final AppBarLayout appbar;
  
    @NonNull
    public final LinearLayout contentView;
  
    @NonNull
    public final TEBTextInputLayout homeAddressTextInput;
  
    @NonNull
    public final TEBSpinner homeCitySpinner;
  
    @NonNull
    public final TEBTextInputLayout homeCityTextInput;
  
    @NonNull
    public final EditText homeCountryET;
  
    @NonNull
    public final TEBTextInputLayout homeCountryView;
  
    @NonNull
    public final TEBTextInputLayout homeEmailTextInput;
  
    @NonNull
    public final TEBTextInputLayout homeMobilePhoneTextInput;
  
    @NonNull
    public final Button nextButton;
  
    @NonNull
    public final ProgressWheel progressBar;
  
    @NonNull
    public final TEBStepperView stepperView;
  
    @NonNull
    public final Toolbar toolbar;
  
    @NonNull
    public final TEBTextInputLayout workAddressTextInput;
  
    @NonNull
    public final TEBSpinner workCitySpinner;
  
    @NonNull
    public final TEBTextInputLayout workCityTextInput;
  
    @NonNull
    public final EditText workCountryET;
  
    @NonNull
    public final TEBTextInputLayout workCountryView;
  
    @NonNull
    public final LinearLayout workLayout;
  
    @NonNull
    public final TEBTextInputLayout workMobilePhoneTextInput;

    /**
     * Private and only called from bind after all twenty lookups succeed, so every public field is
     * non-null in any instance.
     */
    private ReviewFifthBinding(@NonNull ConstraintLayout rootView, @NonNull AppBarLayout appbar,
        @NonNull LinearLayout contentView, @NonNull TEBTextInputLayout homeAddressTextInput,
        @NonNull TEBSpinner homeCitySpinner, @NonNull TEBTextInputLayout homeCityTextInput,
        @NonNull EditText homeCountryET, @NonNull TEBTextInputLayout homeCountryView,
        @NonNull TEBTextInputLayout homeEmailTextInput,
        @NonNull TEBTextInputLayout homeMobilePhoneTextInput, @NonNull Button nextButton,
        @NonNull ProgressWheel progressBar, @NonNull TEBStepperView stepperView,
        @NonNull Toolbar toolbar, @NonNull TEBTextInputLayout workAddressTextInput,
        @NonNull TEBSpinner workCitySpinner, @NonNull TEBTextInputLayout workCityTextInput,
        @NonNull EditText workCountryET, @NonNull TEBTextInputLayout workCountryView,
        @NonNull LinearLayout workLayout, @NonNull TEBTextInputLayout workMobilePhoneTextInput) {
      this.rootView = rootView;
      this.appbar = appbar;
      this.contentView = contentView;
      this.homeAddressTextInput = homeAddressTextInput;
      this.homeCitySpinner = homeCitySpinner;
      this.homeCityTextInput = homeCityTextInput;
      this.homeCountryET = homeCountryET;
      this.homeCountryView = homeCountryView;
      this.homeEmailTextInput = homeEmailTextInput;
      this.homeMobilePhoneTextInput = homeMobilePhoneTextInput;
      this.nextButton = nextButton;
      this.progressBar = progressBar;
      this.stepperView = stepperView;
      this.toolbar = toolbar;
      this.workAddressTextInput = workAddressTextInput;
      this.workCitySpinner = workCitySpinner;
      this.workCityTextInput = workCityTextInput;
      this.workCountryET = workCountryET;
      this.workCountryView = workCountryView;
      this.workLayout = workLayout;
      this.workMobilePhoneTextInput = workMobilePhoneTextInput;
    }

    @NonNull
    public ConstraintLayout getRoot() {
      // Returns the same root bind received, which is what inflate added to parent when
      // attachToParent was true.
      return rootView;
    }

    /**
     * Passing parent lets the inflater build layout params for the root even when attachToParent
     * is false; attachToParent true requires a non-null parent.
     */
    @NonNull
    public static ReviewFifthBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
      // attachToRoot is fixed at false so the returned View is the layout root itself, which bind
      // expects; attaching is done by hand below.
      View root = inflater.inflate(R.layout.fragment_review_fifth, parent, false);
      if (attachToParent) {
        parent.addView(root);
      }
      return bind(root);
    }

    @NonNull
    public static ReviewFifthBinding bind(@NonNull View rootView) {
      // Looks up each required child view; the first one missing ends in an exception.
      int id;
      // A failed lookup breaks out of this labeled block, skipping the return and reaching the
      // error code with id still set to the ID just tried. Example: if appbar and contentView are
      // found but homeAddressTextInput is not, id is R.id.homeAddressTextInput when the break runs
      // and the message names that resource.
      missingId: {
        id = R.id.appbar;
        // findViewById looks at rootView and then its descendants in order, returning the first
        // view with the ID; duplicated IDs bind the first copy, and a view of another class throws
        // ClassCastException at the cast.
        AppBarLayout appbar = (AppBarLayout) rootView.findViewById(id);
        if (appbar == null) {
          break missingId;
        }

        id = R.id.contentView;
        LinearLayout contentView = (LinearLayout) rootView.findViewById(id);
        if (contentView == null) {
          break missingId;
        }

        // Lookups run in alphabetical order of field name, so when several views are missing the
        // error names the alphabetically first one, for example homeCitySpinner rather than
        // workCitySpinner.
        id = R.id.homeAddressTextInput;
        TEBTextInputLayout homeAddressTextInput = (TEBTextInputLayout) rootView.findViewById(id);
        if (homeAddressTextInput == null) {
          break missingId;
        }

        id = R.id.homeCitySpinner;
        TEBSpinner homeCitySpinner = (TEBSpinner) rootView.findViewById(id);
        if (homeCitySpinner == null) {
          break missingId;
        }

        id = R.id.homeCityTextInput;
        TEBTextInputLayout homeCityTextInput = (TEBTextInputLayout) rootView.findViewById(id);
        if (homeCityTextInput == null) {
          break missingId;
        }

        id = R.id.homeCountryET;
        // Each lookup starts from rootView, not from a view found earlier, so nesting among these
        // views does not affect whether they are found.
        EditText homeCountryET = (EditText) rootView.findViewById(id);
        if (homeCountryET == null) {
          break missingId;
        }

        id = R.id.homeCountryView;
        TEBTextInputLayout homeCountryView = (TEBTextInputLayout) rootView.findViewById(id);
        if (homeCountryView == null) {
          break missingId;
        }

        id = R.id.homeEmailTextInput;
        TEBTextInputLayout homeEmailTextInput = (TEBTextInputLayout) rootView.findViewById(id);
        if (homeEmailTextInput == null) {
          break missingId;
        }

        id = R.id.homeMobilePhoneTextInput;
        TEBTextInputLayout homeMobilePhoneTextInput = (TEBTextInputLayout) rootView.findViewById(id);
        if (homeMobilePhoneTextInput == null) {
          break missingId;
        }

        id = R.id.nextButton;
        Button nextButton = (Button) rootView.findViewById(id);
        if (nextButton == null) {
          break missingId;
        }

        id = R.id.progressBar;
        ProgressWheel progressBar = (ProgressWheel) rootView.findViewById(id);
        if (progressBar == null) {
          break missingId;
        }

        id = R.id.stepperView;
        TEBStepperView stepperView = (TEBStepperView) rootView.findViewById(id);
        if (stepperView == null) {
          break missingId;
        }

        id = R.id.toolbar;
        Toolbar toolbar = (Toolbar) rootView.findViewById(id);
        if (toolbar == null) {
          break missingId;
        }

        id = R.id.workAddressTextInput;
        TEBTextInputLayout workAddressTextInput = (TEBTextInputLayout) rootView.findViewById(id);
        if (workAddressTextInput == null) {
          break missingId;
        }

        id = R.id.workCitySpinner;
        TEBSpinner workCitySpinner = (TEBSpinner) rootView.findViewById(id);
        if (workCitySpinner == null) {
          break missingId;
        }

        id = R.id.workCityTextInput;
        TEBTextInputLayout workCityTextInput = (TEBTextInputLayout) rootView.findViewById(id);
        if (workCityTextInput == null) {
          break missingId;
        }

        id = R.id.workCountryET;
        EditText workCountryET = (EditText) rootView.findViewById(id);
        if (workCountryET == null) {
          break missingId;
        }

        id = R.id.workCountryView;
        TEBTextInputLayout workCountryView = (TEBTextInputLayout) rootView.findViewById(id);
        if (workCountryView == null) {
          break missingId;
        }

        id = R.id.workLayout;
        // Only presence is checked, not visibility, so a view that the layout marks hidden or gone
        // still binds.
        LinearLayout workLayout = (LinearLayout) rootView.findViewById(id);
        if (workLayout == null) {
          break missingId;
        }

        id = R.id.workMobilePhoneTextInput;
        TEBTextInputLayout workMobilePhoneTextInput = (TEBTextInputLayout) rootView.findViewById(id);
        if (workMobilePhoneTextInput == null) {
          break missingId;
        }

        // Reached only after all twenty checks pass; the root is cast to ConstraintLayout only
        // here, so a root of another type fails with ClassCastException only when every child was
        // found.
        return new ReviewFifthBinding((ConstraintLayout) rootView, appbar, contentView,
            homeAddressTextInput, homeCitySpinner, homeCityTextInput, homeCountryET,
            homeCountryView, homeEmailTextInput, homeMobilePhoneTextInput, nextButton, progressBar,
            stepperView, toolbar, workAddressTextInput, workCitySpinner, workCityTextInput,
            workCountryET, workCountryView, workLayout, workMobilePhoneTextInput);
      }
      // getResourceName turns the numeric ID into a name of the form package:type/entry for the
      // message; it throws if the ID is not in these resources.
      String missingId = rootView.getResources().getResourceName(id);
      // A missing view always ends in this exception; bind never returns null.
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
