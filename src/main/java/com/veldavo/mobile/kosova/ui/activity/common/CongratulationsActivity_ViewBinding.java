/*
 * Wires CongratulationsActivity's annotated view fields and click handlers to the views found in a
 * given root view, and undoes this in unbind. The constructor looks up each required id, casts it
 * to the field's type, and attaches debouncing listeners that call onButtonClick and onCopyClick.
 * unbind clears every field and listener and may run only once.
 */
package com.veldavo.mobile.kosova.ui.activity.common;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.veldavo.mobile.kosova.widget.KosovaRatingBar;
import com.tebkos.TebMobile.R;

public class CongratulationsActivity_ViewBinding<T extends CongratulationsActivity> implements Unbinder {
  /**
   * Kept so that unbind can reach the activity; it is set to null by unbind, which marks the
   * binding as cleared.
   */
  protected T target;

  /**
   * Views that carry listeners are kept here so that unbind can detach those listeners after the
   * activity's fields are nulled.
   */
  private View buttonView;

  private View copyIconView;

  public CongratulationsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'mImageView'", ImageView.class);
    target.mTextView = Utils.findRequiredViewAsType(source, R.id.textView, "field 'mTextView'", TextView.class);
    target.mMailView = Utils.findRequiredView(source, R.id.mailView, "field 'mMailView'");
    target.mAccountOpeningView = Utils.findRequiredView(source, R.id.accountOpeningView, "field 'mAccountOpeningView'");
    target.mMailCheckBox = Utils.findRequiredViewAsType(source, R.id.mailCheckBox, "field 'mMailCheckBox'", CheckBox.class);
    target.mMailEditText = Utils.findRequiredViewAsType(source, R.id.mailEditText, "field 'mMailEditText'", EditText.class);
    // The button and the copy icon are looked up once as plain views and then cast, so the same
    // reference gets both the field and the listener.
    view = Utils.findRequiredView(source, R.id.button, "field 'mButton' and method 'onButtonClick'");
    target.mButton = Utils.castView(view, R.id.button, "field 'mButton'", Button.class);
    buttonView = view;
    // ButterKnife's DebouncingOnClickListener drops further clicks until the main thread has
    // handled the current one, so a double tap does not run onButtonClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClick();
      }
    });
    target.mRatingBar = Utils.findRequiredViewAsType(source, R.id.kosovaRatingBar, "field 'mRatingBar'", KosovaRatingBar.class);
    target.mCommentEditText = Utils.findRequiredViewAsType(source, R.id.commentEditText, "field 'mCommentEditText'", EditText.class);
    target.mAccountNumberText = Utils.findRequiredViewAsType(source, R.id.accountNumberText, "field 'mAccountNumberText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.copyIcon, "field 'mCopyIcon' and method 'onCopyClick'");
    target.mCopyIcon = Utils.castView(view, R.id.copyIcon, "field 'mCopyIcon'", ImageView.class);
    copyIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCopyClick();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mImageView = null;
    target.mTextView = null;
    target.mMailView = null;
    target.mAccountOpeningView = null;
    target.mMailCheckBox = null;
    target.mMailEditText = null;
    target.mButton = null;
    target.mRatingBar = null;
    target.mCommentEditText = null;
    target.mAccountNumberText = null;
    target.mCopyIcon = null;

    // Listeners are removed so the views no longer call into the activity after unbinding.
    buttonView.setOnClickListener(null);
    buttonView = null;
    copyIconView.setOnClickListener(null);
    copyIconView = null;

    this.target = null;
  }
}
