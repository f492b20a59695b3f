/*
 * Gives typed, final access to twenty-seven child views of a layout whose root is a
 * ConstraintLayout, most of them text inputs, spinners and text views. inflate builds the tree
 * from the layout resource with attachToRoot false, adds it to parent only when asked, then calls
 * bind. bind looks each child up by ID from the root, in alphabetical order of field name, and
 * constructs the binding only when all are present. If any is absent, it throws, naming the first
 * absent ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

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


public final class ReviewFirstBinding {
    /**
     * The view handed to bind, cast to ConstraintLayout and returned by getRoot; unlike the public
     * fields it is not looked up by ID.
     */
    private final ConstraintLayout rootView;
  
    @NonNull
    public final AppBarLayout appbar;
  
    @NonNull
    public final LinearLayout contentView;
  
    @NonNull
    public final TextView dateExpiryTitleTV;
  
    @NonNull
    public final TEBTextInputLayout dateView;
  
    @NonNull
    public final TEBTextInputLayout fatherNameTextInput;
  
    @NonNull
    public final TextView fatherNameTitleTV;
  
    @NonNull
    public final TEBSpinner idCardTypeSpinner;
  
    @NonNull
    public final TextView idCardTypeTitleTV;
  
    @NonNull
    public final TEBSpinner maritalStatusSpinner;
  
    @NonNull
    public final TextView maritalStatusTitleTV;
  
    @NonNull
    public final TEBTextInputLayout motherNameTextInput;
  
    @NonNull
    public final TextView motherNameTitleTV;
  
    @NonNull
    public final TEBTextInputLayout nameTextInput;
  
    @NonNull
    public final TextView nameTitleTV;
  
    @NonNull
    public final Button nextButton;
  
    @NonNull
    public final LinearLayout passportNumberLayout;
  
    @NonNull
    public final TEBTextInputLayout passportNumberTextInput;
  
    @NonNull
    public final TextView passportNumberTitleTV;
  
    @NonNull
    public final EditText personalNumberET;
  
    @NonNull
    public final TEBTextInputLayout personalNumberTextInput;
  
    @NonNull
    public final TextView personalNumberTitleTV;
  
    @NonNull
    public final ProgressWheel progressBar;
  
    @NonNull
    public final TEBStepperView stepperView;
  
    @NonNull
    public final TEBTextInputLayout surnameTextInput;
  
    @NonNull
    public final TextView surnameTitleTV;
  
    @NonNull
    public final Toolbar toolbar;
  
    @NonNull
    public final EditText viewET;

    /**
     * Private, so instances come only from bind; by then each of the twenty-seven lookups has
     * returned non-null, so no public field is ever null.
     */
    private ReviewFirstBinding(@NonNull ConstraintLayout rootView, @NonNull AppBarLayout appbar,
        @NonNull LinearLayout contentView, @NonNull TextView dateExpiryTitleTV,
        @NonNull TEBTextInputLayout dateView, @NonNull TEBTextInputLayout fatherNameTextInput,
        @NonNull TextView fatherNameTitleTV, @NonNull TEBSpinner idCardTypeSpinner,
        @NonNull TextView idCardTypeTitleTV, @NonNull TEBSpinner maritalStatusSpinner,
        @NonNull TextView maritalStatusTitleTV, @NonNull TEBTextInputLayout motherNameTextInput,
        @NonNull TextView motherNameTitleTV, @NonNull TEBTextInputLayout nameTextInput,
        @NonNull TextView nameTitleTV, @NonNull Button nextButton,
        @NonNull LinearLayout passportNumberLayout,
        @NonNull TEBTextInputLayout passportNumberTextInput,
        @NonNull TextView passportNumberTitleTV, @NonNull EditText personalNumberET,
        @NonNull TEBTextInputLayout personalNumberTextInput,
        @NonNull TextView personalNumberTitleTV, @NonNull ProgressWheel progressBar,
        @NonNull TEBStepperView stepperView, @NonNull TEBTextInputLayout surnameTextInput,
        @NonNull TextView surnameTitleTV, @NonNull Toolbar toolbar, @NonNull EditText viewET) {
      this.rootView = rootView;
      this.appbar = appbar;
      this.contentView = contentView;
      this.dateExpiryTitleTV = dateExpiryTitleTV;
      this.dateView = dateView;
      this.fatherNameTextInput = fatherNameTextInput;
      this.fatherNameTitleTV = fatherNameTitleTV;
      this.idCardTypeSpinner = idCardTypeSpinner;
      this.idCardTypeTitleTV = idCardTypeTitleTV;
      this.maritalStatusSpinner = maritalStatusSpinner;
      this.maritalStatusTitleTV = maritalStatusTitleTV;
      this.motherNameTextInput = motherNameTextInput;
      this.motherNameTitleTV = motherNameTitleTV;
      this.nameTextInput = nameTextInput;
      this.nameTitleTV = nameTitleTV;
      this.nextButton = nextButton;
      this.passportNumberLayout = passportNumberLayout;
      this.passportNumberTextInput = passportNumberTextInput;
      this.passportNumberTitleTV = passportNumberTitleTV;
      this.personalNumberET = personalNumberET;
      this.personalNumberTextInput = personalNumberTextInput;
      this.personalNumberTitleTV = personalNumberTitleTV;
      this.progressBar = progressBar;
      this.stepperView = stepperView;
      this.surnameTextInput = surnameTextInput;
      this.surnameTitleTV = surnameTitleTV;
      this.toolbar = toolbar;
      this.viewET = viewET;
    }

    @NonNull
    public ConstraintLayout getRoot() {
      // Same object as the View passed to bind, and the one inflate added to parent when
      // attachToParent was true.
      return rootView;
    }

    /**
     * parent is used both to give the inflated root its layout params and, when attachToParent is
     * true, as the container it is added to; in that case parent must not be null.
     */
    @NonNull
    public static ReviewFirstBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
      // Inflating with attachToRoot false returns the layout root itself rather than parent, which
      // is what bind needs; attaching is done manually just after.
      View root = inflater.inflate(R.layout.fragment_review_first, parent, false);
      if (attachToParent) {
        parent.addView(root);
      }
      return bind(root);
    }

    @NonNull
    public static ReviewFirstBinding bind(@NonNull View rootView) {
      // Looks up each required child view; the first one missing ends in an exception.
      int id;
      // A null lookup breaks out of this labeled block, past the return, to the error code; id is
      // assigned before each lookup, so it still holds the failed ID there. Example: with appbar,
      // contentView and dateExpiryTitleTV found but dateView absent, the break runs with id equal
      // to R.id.dateView.
      missingId: {
        id = R.id.appbar;
        // findViewById checks rootView and then its descendants in order, returning the first view
        // with the ID, so a duplicated ID binds the first copy; a view of the wrong class throws
        // ClassCastException at this cast instead of breaking.
        AppBarLayout appbar = (AppBarLayout) rootView.findViewById(id);
        if (appbar == null) {
          break missingId;
        }

        id = R.id.contentView;
        LinearLayout contentView = (LinearLayout) rootView.findViewById(id);
        if (contentView == null) {
          break missingId;
        }

        // Lookups follow alphabetical order of field name, so the exception reports the
        // alphabetically first missing view; if both passportNumberLayout and viewET are missing,
        // the message names passportNumberLayout.
        id = R.id.dateExpiryTitleTV;
        TextView dateExpiryTitleTV = (TextView) rootView.findViewById(id);
        if (dateExpiryTitleTV == null) {
          break missingId;
        }

        id = R.id.dateView;
        TEBTextInputLayout dateView = (TEBTextInputLayout) rootView.findViewById(id);
        if (dateView == null) {
          break missingId;
        }

        id = R.id.fatherNameTextInput;
        TEBTextInputLayout fatherNameTextInput = (TEBTextInputLayout) rootView.findViewById(id);
        if (fatherNameTextInput == null) {
          break missingId;
        }

        id = R.id.fatherNameTitleTV;
        TextView fatherNameTitleTV = (TextView) rootView.findViewById(id);
        if (fatherNameTitleTV == null) {
          break missingId;
        }

        // Spinners are checked only for presence; nothing here looks at their adapters or selected
        // items.
        id = R.id.idCardTypeSpinner;
        TEBSpinner idCardTypeSpinner = (TEBSpinner) rootView.findViewById(id);
        if (idCardTypeSpinner == null) {
          break missingId;
        }

        id = R.id.idCardTypeTitleTV;
        TextView idCardTypeTitleTV = (TextView) rootView.findViewById(id);
        if (idCardTypeTitleTV == null) {
          break missingId;
        }

        id = R.id.maritalStatusSpinner;
        TEBSpinner maritalStatusSpinner = (TEBSpinner) rootView.findViewById(id);
        if (maritalStatusSpinner == null) {
          break missingId;
        }

        id = R.id.maritalStatusTitleTV;
        TextView maritalStatusTitleTV = (TextView) rootView.findViewById(id);
        if (maritalStatusTitleTV == null) {
          break missingId;
        }

        id = R.id.motherNameTextInput;
        TEBTextInputLayout motherNameTextInput = (TEBTextInputLayout) rootView.findViewById(id);
        if (motherNameTextInput == null) {
          break missingId;
        }

        id = R.id.motherNameTitleTV;
        TextView motherNameTitleTV = (TextView) rootView.findViewById(id);
        if (motherNameTitleTV == null) {
          break missingId;
        }

        id = R.id.nameTextInput;
        TEBTextInputLayout nameTextInput = (TEBTextInputLayout) rootView.findViewById(id);
        if (nameTextInput == null) {
          break missingId;
        }

        id = R.id.nameTitleTV;
        TextView nameTitleTV = (TextView) rootView.findViewById(id);
        if (nameTitleTV == null) {
          break missingId;
        }

        id = R.id.nextButton;
        Button nextButton = (Button) rootView.findViewById(id);
        if (nextButton == null) {
          break missingId;
        }

        // Only presence is checked, not visibility, so this layout is required even if the screen
        // hides it; a view set to gone is still found.
        id = R.id.passportNumberLayout;
        LinearLayout passportNumberLayout = (LinearLayout) rootView.findViewById(id);
        if (passportNumberLayout == null) {
          break missingId;
        }

        id = R.id.passportNumberTextInput;
        TEBTextInputLayout passportNumberTextInput = (TEBTextInputLayout) rootView.findViewById(id);
        if (passportNumberTextInput == null) {
          break missingId;
        }

        id = R.id.passportNumberTitleTV;
        TextView passportNumberTitleTV = (TextView) rootView.findViewById(id);
        if (passportNumberTitleTV == null) {
          break missingId;
        }

        // Each lookup starts from rootView rather than from a view found earlier, so where a view
        // sits in the tree does not matter, only that its ID is present.
        id = R.id.personalNumberET;
        EditText personalNumberET = (EditText) rootView.findViewById(id);
        if (personalNumberET == null) {
          break missingId;
        }

        id = R.id.personalNumberTextInput;
        TEBTextInputLayout personalNumberTextInput = (TEBTextInputLayout) rootView.findViewById(id);
        if (personalNumberTextInput == null) {
          break missingId;
        }

        id = R.id.personalNumberTitleTV;
        TextView personalNumberTitleTV = (TextView) rootView.findViewById(id);
        if (personalNumberTitleTV == null) {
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

        id = R.id.surnameTextInput;
        TEBTextInputLayout surnameTextInput = (TEBTextInputLayout) rootView.findViewById(id);
        if (surnameTextInput == null) {
          break missingId;
        }

        id = R.id.surnameTitleTV;
        TextView surnameTitleTV = (TextView) rootView.findViewById(id);
        if (surnameTitleTV == null) {
          break missingId;
        }

        id = R.id.toolbar;
        Toolbar toolbar = (Toolbar) rootView.findViewById(id);
        if (toolbar == null) {
          break missingId;
        }

        // The last lookup; if only this view is absent, the twenty-six earlier lookups still run
        // before the exception.
        id = R.id.viewET;
        EditText viewET = (EditText) rootView.findViewById(id);
        if (viewET == null) {
          break missingId;
        }

        // Runs only when all twenty-seven lookups pass; the root is cast to ConstraintLayout here,
        // so a root of another type throws ClassCastException only after every child was found.
        return new ReviewFirstBinding((ConstraintLayout) rootView, appbar, contentView,
            dateExpiryTitleTV, dateView, fatherNameTextInput, fatherNameTitleTV, idCardTypeSpinner,
            idCardTypeTitleTV, maritalStatusSpinner, maritalStatusTitleTV, motherNameTextInput,
            motherNameTitleTV, nameTextInput, nameTitleTV, nextButton, passportNumberLayout,
            passportNumberTextInput, passportNumberTitleTV, personalNumberET,
            personalNumberTextInput, personalNumberTitleTV, progressBar, stepperView,
            surnameTextInput, surnameTitleTV, toolbar, viewET);
      }
      // Turns the numeric ID into its resource name, of the form package:type/entry, so the
      // message is readable; getResourceName throws instead if the ID is not in these resources.
      String missingId = rootView.getResources().getResourceName(id);
      // Reached only after a break, so bind either returns a complete binding or throws; it never
      // returns null.
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
