/*
 * Shows one login image with a description and reports a selection as an event. onCreateView reads
 * three ints from the arguments: the source id to report, a string resource for the text and a
 * drawable resource for the image. A tap on the image or on the Apply button posts an
 * ImageSelectedEvent carrying that source id.
 */
package com.veldavo.mobile.kosova.ui.fragment.login;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tebkos.TebMobile.R;

import de.greenrobot.event.EventBus;

import nb.ImageSelectedEvent;

public class LoginPartialImageFragment extends Fragment {
    @BindView(R.id.imgView)
    ImageView imgView;
    @BindView(R.id.txtDesc)
    TextView txtDesc;
    @BindView(R.id.btnApply)
    Button btnApply;

    /**
     * Stays 0 when the fragment has no arguments bundle, and that 0 is then sent with the event.
     */
    private int sourceId;

    /**
     * Both click handlers route here, so tapping the image and pressing Apply have the same
     * effect.
     */
    private void postSelectedImage(){
        EventBus.getDefault().post(new ImageSelectedEvent(sourceId));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_login_partial_image, container, false);
        ButterKnife.bind(this, view);
        Bundle args;
        if ((args = getArguments()) != null){
            // getInt returns 0 for any missing key, and that 0 is passed on to getString and
            // setImageResource as is.
            sourceId = args.getInt("TEBKOSOVA_ANDROID");
            int desc = args.getInt("DESC_ID");
            int resourceId = args.getInt("IMG_ID");
            txtDesc.setText(getString(desc));
            imgView.setImageResource(resourceId);
        }
        return view;
    }

    @OnClick(R.id.imgView)
    public void onImageClick(){
        postSelectedImage();
    }

    @OnClick(R.id.btnApply)
    public void onApplyClick(){
        postSelectedImage();
    }
}
