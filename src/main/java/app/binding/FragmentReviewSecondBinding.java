/*
 * Holds typed references to the views of the fragment_review_second layout so callers can reach
 * each widget without repeated lookups. A caller either uses inflate, which inflates the layout
 * and hands its root to bind, or calls bind directly on a view that already contains the layout.
 * bind resolves every id in a fixed order and passes all results to the private constructor, so an
 * instance exists only after every view was found. The first id that resolves to null aborts
 * binding with a NullPointerException naming that id. Beyond these final references the object
 * keeps no state.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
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

/**
 * The class is final and its constructor private, so instances come only from bind, either
 * directly or through inflate.
 */
public final class FragmentReviewSecondBinding {
    /**
     * The layout root is kept private and exposed through getRoot. bind casts the view it is given
     * to ConstraintLayout, so a root of any other class fails with ClassCastException before
     * construction.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Every public field is final and set once in the constructor. bind checks each one for null
     * beforehand, so the NonNull annotations hold for the whole life of the binding.
     */
    @NonNull
    public final AppBarLayout appbar;

    @NonNull
    public final LinearLayout contentView;

    /**
     * The doubleCitizen fields form one group: an EditText, its LinearLayout and
     * TEBTextInputLayout wrappers, a title TextView, and a RadioGroup with yes and no buttons. The
     * buttons are looked up by their own ids, not reached through the group.
     */
    @NonNull
    public final EditText doubleCitizenET;

    @NonNull
    public final LinearLayout doubleCitizenLayout;

    @NonNull
    public final RadioButton doubleCitizenNoRB;

    @NonNull
    public final RadioGroup doubleCitizenRG;

    @NonNull
    public final TextView doubleCitizenTitleTV;

    @NonNull
    public final TEBTextInputLayout doubleCitizenView;

    @NonNull
    public final RadioButton doubleCitizenYesRB;

    @NonNull
    public final ImageView infoButton;

    @NonNull
    public final Button nextButton;

    @NonNull
    public final ProgressWheel progressBar;

    @NonNull
    public final TEBSpinner residencySpinner;

    @NonNull
    public final TEBStepperView stepperView;

    @NonNull
    public final EditText taxCountryET;

    @NonNull
    public final TextView taxCountryTitleTV;

    @NonNull
    public final TEBTextInputLayout taxCountryView;

    @NonNull
    public final Toolbar toolbar;

    /**
     * For usaPerson only the RadioGroup and its two buttons are bound. Unlike the other two
     * groups, it has no text field, title or container among these fields.
     */
    @NonNull
    public final RadioButton usaPersonNoRB;

    @NonNull
    public final RadioGroup usaPersonRG;

    @NonNull
    public final RadioButton usaPersonYesRB;

    /**
     * The workPermit fields repeat the doubleCitizen pattern of text field, container, wrapper,
     * radio group and yes and no buttons. workPermitCountryTitleTV is the TextView declared
     * alongside them.
     */
    @NonNull
    public final TextView workPermitCountryTitleTV;

    @NonNull
    public final EditText workPermitET;

    @NonNull
    public final LinearLayout workPermitLayout;

    @NonNull
    public final RadioButton workPermitNoRB;

    @NonNull
    public final RadioGroup workPermitRG;

    @NonNull
    public final TEBTextInputLayout workPermitView;

    @NonNull
    public final RadioButton workPermitYesRB;

    /**
     * The arguments are assigned in the same order as the field declarations. The constructor
     * performs no checks of its own and relies on bind having already rejected every null.
     */
    private FragmentReviewSecondBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppBarLayout appbar, @NonNull LinearLayout contentView,
            @NonNull EditText doubleCitizenET, @NonNull LinearLayout doubleCitizenLayout,
            @NonNull RadioButton doubleCitizenNoRB, @NonNull RadioGroup doubleCitizenRG,
            @NonNull TextView doubleCitizenTitleTV,
            @NonNull TEBTextInputLayout doubleCitizenView,
            @NonNull RadioButton doubleCitizenYesRB, @NonNull ImageView infoButton,
            @NonNull Button nextButton, @NonNull ProgressWheel progressBar,
            @NonNull TEBSpinner residencySpinner, @NonNull TEBStepperView stepperView,
            @NonNull EditText taxCountryET, @NonNull TextView taxCountryTitleTV,
            @NonNull TEBTextInputLayout taxCountryView, @NonNull Toolbar toolbar,
            @NonNull RadioButton usaPersonNoRB, @NonNull RadioGroup usaPersonRG,
            @NonNull RadioButton usaPersonYesRB, @NonNull TextView workPermitCountryTitleTV,
            @NonNull EditText workPermitET, @NonNull LinearLayout workPermitLayout,
            @NonNull RadioButton workPermitNoRB, @NonNull RadioGroup workPermitRG,
            @NonNull TEBTextInputLayout workPermitView, @NonNull RadioButton workPermitYesRB) {
        this.rootView = rootView;
        this.appbar = appbar;
        this.contentView = contentView;
        this.doubleCitizenET = doubleCitizenET;
        this.doubleCitizenLayout = doubleCitizenLayout;
        this.doubleCitizenNoRB = doubleCitizenNoRB;
        this.doubleCitizenRG = doubleCitizenRG;
        this.doubleCitizenTitleTV = doubleCitizenTitleTV;
        this.doubleCitizenView = doubleCitizenView;
        this.doubleCitizenYesRB = doubleCitizenYesRB;
        this.infoButton = infoButton;
        this.nextButton = nextButton;
        this.progressBar = progressBar;
        this.residencySpinner = residencySpinner;
        this.stepperView = stepperView;
        this.taxCountryET = taxCountryET;
        this.taxCountryTitleTV = taxCountryTitleTV;
        this.taxCountryView = taxCountryView;
        this.toolbar = toolbar;
        this.usaPersonNoRB = usaPersonNoRB;
        this.usaPersonRG = usaPersonRG;
        this.usaPersonYesRB = usaPersonYesRB;
        this.workPermitCountryTitleTV = workPermitCountryTitleTV;
        this.workPermitET = workPermitET;
        this.workPermitLayout = workPermitLayout;
        this.workPermitNoRB = workPermitNoRB;
        this.workPermitRG = workPermitRG;
        this.workPermitView = workPermitView;
        this.workPermitYesRB = workPermitYesRB;
    }

    /**
     * Returns the exact view passed to bind, which after inflate is the newly inflated layout
     * root.
     */
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * The parent may be null only when attachToParent is false, because it is dereferenced on the
     * attaching path.
     */
    @NonNull
    public static FragmentReviewSecondBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false here keeps parent's layout params available to the inflater without
        // attaching. With true, LayoutInflater.inflate would return parent instead of the layout's
        // own top view, and bind needs that top view.
        View root = inflater.inflate(R.layout.fragment_review_second, parent, false);
        if (attachToParent) {
            // The root is attached explicitly here, after inflation, only when the caller asked
            // for it.
            parent.addView(root);
        }
        // Any id in the inflated layout that does not match surfaces as the exception thrown from
        // bind.
        return bind(root);
    }

    /**
     * Works on any view whose subtree contains these ids, but that view itself must be a
     * ConstraintLayout for the final cast to succeed.
     */
    @NonNull
    public static FragmentReviewSecondBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        // Every failed lookup breaks out of this labeled block. That skips the return and falls
        // through to the error path with id still holding the id that failed. For example, if
        // appbar and contentView resolve but doubleCitizenET does not, id equals
        // R.id.doubleCitizenET when the block is left, and no later id is looked up.
        missingId: {
            id = R.id.appbar;
            // findViewById searches rootView and its descendants. If the id is attached to a
            // widget of another class, the assignment throws ClassCastException rather than
            // yielding null.
            AppBarLayout appbar = rootView.findViewById(id);
            // The null check runs before the next id is assigned. If the two were reordered, the
            // error would name the following view instead of the missing one.
            if (appbar == null) {
                break missingId;
            }

            id = R.id.contentView;
            LinearLayout contentView = rootView.findViewById(id);
            if (contentView == null) {
                break missingId;
            }

            id = R.id.doubleCitizenET;
            EditText doubleCitizenET = rootView.findViewById(id);
            if (doubleCitizenET == null) {
                break missingId;
            }

            id = R.id.doubleCitizenLayout;
            LinearLayout doubleCitizenLayout = rootView.findViewById(id);
            if (doubleCitizenLayout == null) {
                break missingId;
            }

            id = R.id.doubleCitizenNoRB;
            RadioButton doubleCitizenNoRB = rootView.findViewById(id);
            if (doubleCitizenNoRB == null) {
                break missingId;
            }

            id = R.id.doubleCitizenRG;
            RadioGroup doubleCitizenRG = rootView.findViewById(id);
            if (doubleCitizenRG == null) {
                break missingId;
            }

            id = R.id.doubleCitizenTitleTV;
            TextView doubleCitizenTitleTV = rootView.findViewById(id);
            if (doubleCitizenTitleTV == null) {
                break missingId;
            }

            id = R.id.doubleCitizenView;
            TEBTextInputLayout doubleCitizenView = rootView.findViewById(id);
            if (doubleCitizenView == null) {
                break missingId;
            }

            id = R.id.doubleCitizenYesRB;
            RadioButton doubleCitizenYesRB = rootView.findViewById(id);
            if (doubleCitizenYesRB == null) {
                break missingId;
            }

            id = R.id.infoButton;
            ImageView infoButton = rootView.findViewById(id);
            if (infoButton == null) {
                break missingId;
            }

            id = R.id.nextButton;
            Button nextButton = rootView.findViewById(id);
            if (nextButton == null) {
                break missingId;
            }

            id = R.id.progressBar;
            ProgressWheel progressBar = rootView.findViewById(id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.residencySpinner;
            TEBSpinner residencySpinner = rootView.findViewById(id);
            if (residencySpinner == null) {
                break missingId;
            }

            id = R.id.stepperView;
            TEBStepperView stepperView = rootView.findViewById(id);
            if (stepperView == null) {
                break missingId;
            }

            id = R.id.taxCountryET;
            EditText taxCountryET = rootView.findViewById(id);
            if (taxCountryET == null) {
                break missingId;
            }

            id = R.id.taxCountryTitleTV;
            TextView taxCountryTitleTV = rootView.findViewById(id);
            if (taxCountryTitleTV == null) {
                break missingId;
            }

            id = R.id.taxCountryView;
            TEBTextInputLayout taxCountryView = rootView.findViewById(id);
            if (taxCountryView == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = rootView.findViewById(id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.usaPersonNoRB;
            RadioButton usaPersonNoRB = rootView.findViewById(id);
            if (usaPersonNoRB == null) {
                break missingId;
            }

            id = R.id.usaPersonRG;
            RadioGroup usaPersonRG = rootView.findViewById(id);
            if (usaPersonRG == null) {
                break missingId;
            }

            id = R.id.usaPersonYesRB;
            RadioButton usaPersonYesRB = rootView.findViewById(id);
            if (usaPersonYesRB == null) {
                break missingId;
            }

            id = R.id.workPermitCountryTitleTV;
            TextView workPermitCountryTitleTV = rootView.findViewById(id);
            if (workPermitCountryTitleTV == null) {
                break missingId;
            }

            id = R.id.workPermitET;
            EditText workPermitET = rootView.findViewById(id);
            if (workPermitET == null) {
                break missingId;
            }

            id = R.id.workPermitLayout;
            LinearLayout workPermitLayout = rootView.findViewById(id);
            if (workPermitLayout == null) {
                break missingId;
            }

            id = R.id.workPermitNoRB;
            RadioButton workPermitNoRB = rootView.findViewById(id);
            if (workPermitNoRB == null) {
                break missingId;
            }

            id = R.id.workPermitRG;
            RadioGroup workPermitRG = rootView.findViewById(id);
            if (workPermitRG == null) {
                break missingId;
            }

            id = R.id.workPermitView;
            TEBTextInputLayout workPermitView = rootView.findViewById(id);
            if (workPermitView == null) {
                break missingId;
            }

            id = R.id.workPermitYesRB;
            RadioButton workPermitYesRB = rootView.findViewById(id);
            // When several views are absent, only the first one in this sequence is reported,
            // because the block is left at the first null.
            if (workPermitYesRB == null) {
                break missingId;
            }

            // This is reached only when all 28 lookups succeeded. The cast of rootView also
            // happens only here, so a root of the wrong class is detected after every child has
            // been found.
            return new FragmentReviewSecondBinding((ConstraintLayout) rootView, appbar, contentView,
                    doubleCitizenET, doubleCitizenLayout, doubleCitizenNoRB, doubleCitizenRG,
                    doubleCitizenTitleTV, doubleCitizenView, doubleCitizenYesRB, infoButton,
                    nextButton, progressBar, residencySpinner, stepperView, taxCountryET,
                    taxCountryTitleTV, taxCountryView, toolbar, usaPersonNoRB, usaPersonRG,
                    usaPersonYesRB, workPermitCountryTitleTV, workPermitET, workPermitLayout,
                    workPermitNoRB, workPermitRG, workPermitView, workPermitYesRB);
        }
        // getResourceName turns the numeric id into its package:type/name form, so the message
        // names the view rather than giving a bare number. It throws Resources.NotFoundException
        // if the id is unknown to these resources.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing instead of returning null means callers never receive a partially bound object.
        // concat appends the resource name to the fixed prefix.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
