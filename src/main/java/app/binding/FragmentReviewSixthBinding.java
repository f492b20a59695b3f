/*
 * Wraps an inflated layout so callers can reach each of its twenty-eight widgets through a typed
 * final field instead of repeated lookups. Callers either pass an already inflated root to bind,
 * or call inflate, which inflates the layout and hands its root to bind. bind looks up every
 * widget in a fixed order and builds the holder only when all of them are found. Otherwise it
 * throws, naming the first absent ID. The holder keeps no state besides these view references,
 * which never change after construction.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.pnikosis.materialishprogress.ProgressWheel;
import com.veldavo.mobile.kosova.widget.TEBStepperView;
import com.tebkos.TebMobile.R;


public final class FragmentReviewSixthBinding {
  /**
   * Kept private and exposed only through getRoot; it is the same object bind received, narrowed
   * to ConstraintLayout.
   */
  private final ConstraintLayout rootView;

  public final AppBarLayout appBar;

  /**
   * Looked up under the resource entry backIDCardImageView, so the field name and the ID differ in
   * case; search by the ID when editing the layout.
   */
  public final ImageView backIdCardImageView;

  public final LinearLayout backIdCardPreview;

  /**
   * Bound from the entry backIDCardTV, not from a name matching the field.
   */
  public final TextView backIdCardTextView;

  public final LinearLayout backIdCardView;

  public final LinearLayout contentView;

  public final LinearLayout documentLayout;

  public final CheckBox emailCheckBox;

  public final ImageView frontIdCardImageView;

  public final LinearLayout frontIdCardPreview;

  public final TextView frontIdCardTextView;

  public final LinearLayout frontIdCardView;

  public final ImageView infoButton;

  public final Button nextButton;

  public final ImageView otherFileImageView;

  public final LinearLayout otherFilePreview;

  public final TextView otherFileTextView;

  public final LinearLayout otherFileView;

  /**
   * pepNoRB, pepRG and pepYesRB are three separate lookups, and bind does not check that the two
   * buttons sit inside the group.
   */
  public final RadioButton pepNoRadioButton;

  public final RadioGroup pepRadioGroup;

  public final RadioButton pepYesRadioButton;

  public final CheckBox phoneCheckBox;

  public final ProgressWheel progressBar;

  /**
   * Its resource entry is spelled reviewTermsCheckbox with a lowercase b, unlike the field.
   */
  public final CheckBox reviewTermsCheckBox;

  public final CheckBox smsCheckBox;

  public final TEBStepperView stepperView;

  public final TextView textView;

  public final Toolbar toolbar;

  /**
   * Private, so instances come only from bind, which has already rejected every null; the
   * parameters follow the field order.
   */
  private FragmentReviewSixthBinding(ConstraintLayout rootView, AppBarLayout appBar,
      ImageView backIdCardImageView, LinearLayout backIdCardPreview, TextView backIdCardTextView,
      LinearLayout backIdCardView, LinearLayout contentView, LinearLayout documentLayout,
      CheckBox emailCheckBox, ImageView frontIdCardImageView, LinearLayout frontIdCardPreview,
      TextView frontIdCardTextView, LinearLayout frontIdCardView, ImageView infoButton,
      Button nextButton, ImageView otherFileImageView, LinearLayout otherFilePreview,
      TextView otherFileTextView, LinearLayout otherFileView, RadioButton pepNoRadioButton,
      RadioGroup pepRadioGroup, RadioButton pepYesRadioButton, CheckBox phoneCheckBox,
      ProgressWheel progressBar, CheckBox reviewTermsCheckBox, CheckBox smsCheckBox,
      TEBStepperView stepperView, TextView textView, Toolbar toolbar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.backIdCardImageView = backIdCardImageView;
    this.backIdCardPreview = backIdCardPreview;
    this.backIdCardTextView = backIdCardTextView;
    this.backIdCardView = backIdCardView;
    this.contentView = contentView;
    this.documentLayout = documentLayout;
    this.emailCheckBox = emailCheckBox;
    this.frontIdCardImageView = frontIdCardImageView;
    this.frontIdCardPreview = frontIdCardPreview;
    this.frontIdCardTextView = frontIdCardTextView;
    this.frontIdCardView = frontIdCardView;
    this.infoButton = infoButton;
    this.nextButton = nextButton;
    this.otherFileImageView = otherFileImageView;
    this.otherFilePreview = otherFilePreview;
    this.otherFileTextView = otherFileTextView;
    this.otherFileView = otherFileView;
    this.pepNoRadioButton = pepNoRadioButton;
    this.pepRadioGroup = pepRadioGroup;
    this.pepYesRadioButton = pepYesRadioButton;
    this.phoneCheckBox = phoneCheckBox;
    this.progressBar = progressBar;
    this.reviewTermsCheckBox = reviewTermsCheckBox;
    this.smsCheckBox = smsCheckBox;
    this.stepperView = stepperView;
    this.textView = textView;
    this.toolbar = toolbar;
  }

  /**
   * Returns the layout's top-level view, the one a host attaches or uses as its content.
   */
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Resolves each widget by ID under rootView, and findViewById also checks rootView itself. A
   * found view of the wrong type fails with ClassCastException at its typed assignment rather than
   * with the missing-view error. The lookups run in alphabetical order of the ID entries and stop
   * at the first miss, so later views are not looked up.
   */
  public static FragmentReviewSixthBinding bind(View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    // Each break leaves id holding the entry that was just looked up, so the code after this block
    // always knows which view was absent; the success path returns from inside the block and never
    // reaches it.
    missingId: {
      id = R.id.appbar;
      AppBarLayout appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }

      // Example: if appbar is found but backIDCardImageView is not, id is R.id.backIDCardImageView
      // when the break runs, and the exception names that entry even if later views are also
      // missing.
      id = R.id.backIDCardImageView;
      ImageView backIdCardImageView = rootView.findViewById(id);
      if (backIdCardImageView == null) {
        break missingId;
      }

      id = R.id.backIDCardPreview;
      LinearLayout backIdCardPreview = rootView.findViewById(id);
      if (backIdCardPreview == null) {
        break missingId;
      }

      id = R.id.backIDCardTV;
      TextView backIdCardTextView = rootView.findViewById(id);
      if (backIdCardTextView == null) {
        break missingId;
      }

      id = R.id.backIDCardView;
      LinearLayout backIdCardView = rootView.findViewById(id);
      if (backIdCardView == null) {
        break missingId;
      }

      id = R.id.contentView;
      LinearLayout contentView = rootView.findViewById(id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.documentLayout;
      LinearLayout documentLayout = rootView.findViewById(id);
      if (documentLayout == null) {
        break missingId;
      }

      id = R.id.emailCheckBox;
      CheckBox emailCheckBox = rootView.findViewById(id);
      if (emailCheckBox == null) {
        break missingId;
      }

      id = R.id.frontIDCardImageView;
      ImageView frontIdCardImageView = rootView.findViewById(id);
      if (frontIdCardImageView == null) {
        break missingId;
      }

      id = R.id.frontIDCardPreview;
      LinearLayout frontIdCardPreview = rootView.findViewById(id);
      if (frontIdCardPreview == null) {
        break missingId;
      }

      id = R.id.frontIDCardTV;
      TextView frontIdCardTextView = rootView.findViewById(id);
      if (frontIdCardTextView == null) {
        break missingId;
      }

      id = R.id.frontIDCardView;
      LinearLayout frontIdCardView = rootView.findViewById(id);
      if (frontIdCardView == null) {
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

      id = R.id.otherFileImageView;
      ImageView otherFileImageView = rootView.findViewById(id);
      if (otherFileImageView == null) {
        break missingId;
      }

      id = R.id.otherFilePreview;
      LinearLayout otherFilePreview = rootView.findViewById(id);
      if (otherFilePreview == null) {
        break missingId;
      }

      id = R.id.otherFileTV;
      TextView otherFileTextView = rootView.findViewById(id);
      if (otherFileTextView == null) {
        break missingId;
      }

      id = R.id.otherFileView;
      LinearLayout otherFileView = rootView.findViewById(id);
      if (otherFileView == null) {
        break missingId;
      }

      id = R.id.pepNoRB;
      RadioButton pepNoRadioButton = rootView.findViewById(id);
      if (pepNoRadioButton == null) {
        break missingId;
      }

      id = R.id.pepRG;
      RadioGroup pepRadioGroup = rootView.findViewById(id);
      if (pepRadioGroup == null) {
        break missingId;
      }

      id = R.id.pepYesRB;
      RadioButton pepYesRadioButton = rootView.findViewById(id);
      if (pepYesRadioButton == null) {
        break missingId;
      }

      id = R.id.phoneCheckBox;
      CheckBox phoneCheckBox = rootView.findViewById(id);
      if (phoneCheckBox == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressWheel progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.reviewTermsCheckbox;
      CheckBox reviewTermsCheckBox = rootView.findViewById(id);
      if (reviewTermsCheckBox == null) {
        break missingId;
      }

      id = R.id.smsCheckBox;
      CheckBox smsCheckBox = rootView.findViewById(id);
      if (smsCheckBox == null) {
        break missingId;
      }

      id = R.id.stepperView;
      TEBStepperView stepperView = rootView.findViewById(id);
      if (stepperView == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      // This is the last lookup. Reaching the return below means all twenty-eight widgets were
      // found, so none of the fields is ever null.
      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a ConstraintLayout. Binding some other root
      // throws ClassCastException here, after all the lookups have succeeded.
      return new FragmentReviewSixthBinding((ConstraintLayout) rootView, appBar,
          backIdCardImageView, backIdCardPreview, backIdCardTextView, backIdCardView, contentView,
          documentLayout, emailCheckBox, frontIdCardImageView, frontIdCardPreview,
          frontIdCardTextView, frontIdCardView, infoButton, nextButton, otherFileImageView,
          otherFilePreview, otherFileTextView, otherFileView, pepNoRadioButton, pepRadioGroup,
          pepYesRadioButton, phoneCheckBox, progressBar, reviewTermsCheckBox, smsCheckBox,
          stepperView, textView, toolbar);
    }
    // getResourceName gives the full package:type/entry form, which is easier to read than the raw
    // integer. It throws Resources.NotFoundException for an ID the resources do not know.
    String missingId = rootView.getResources().getResourceName(id);
    // The message joins the fixed prefix and the resource name, for example the prefix followed by
    // a name ending in id/toolbar.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Inflates and binds in one call. parent may be null only when attachToParent is false, because
   * otherwise parent.addView dereferences it.
   */
  public static FragmentReviewSixthBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params from the
    // parent without adding the view. It also makes inflate return the layout's own root rather
    // than the parent, which is what bind needs.
    View root = inflater.inflate(R.layout.fragment_review_sixth, parent, false);
    // Attaching here, after inflation, means bind receives the layout root whether or not the view
    // is attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
