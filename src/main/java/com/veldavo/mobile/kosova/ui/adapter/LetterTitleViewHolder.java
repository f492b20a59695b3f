/*
 * Caches the letter, title and subtitle text views of an inflated item so an adapter can rebind
 * them without looking them up again.
 */
package com.veldavo.mobile.kosova.ui.adapter;

import android.view.View;
import android.widget.TextView;

import com.tebkos.TebMobile.R;

class LetterTitleViewHolder {

    TextView letterText;
    TextView titleText;
    TextView subtitleText;

    public LetterTitleViewHolder(View itemView) {
        this.letterText = (TextView) itemView.findViewById(R.id.letterTextView);
        this.titleText = (TextView) itemView.findViewById(R.id.titleTextView);
        this.subtitleText = (TextView) itemView.findViewById(R.id.subtitleTextView);
    }
}
