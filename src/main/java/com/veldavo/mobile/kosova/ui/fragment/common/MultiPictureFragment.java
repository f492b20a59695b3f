/*
 * Shows a grid of captured pictures inside UploadActivity, with a large preview of the selected
 * one. The creator sets previewItems before the view is built; setupViews hands it to
 * MultiPictureGVAdapter and previews the first selected item. Tapping an item with an empty
 * preview image opens the camera; tapping any other item previews and selects it. After a
 * deletion, the preview moves to the selected item or falls back to the first, and the activity's
 * previewItems is pointed at the adapter's list. Continue stores that list on the pending session
 * request and finishes the activity with result 101.
 */
package com.veldavo.mobile.kosova.ui.fragment.common;

import app.ui.base.BaseFragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import app.analytics2.Session;

import com.bumptech.glide.Glide;
import com.veldavo.mobile.kosova.common.util.BitmapCache;
import com.veldavo.mobile.kosova.model.PreviewItem;
import com.veldavo.mobile.kosova.ui.activity.common.UploadActivity;
import com.veldavo.mobile.sdk.adapter.MultiPictureGVAdapter;
import com.tebkos.TebMobile.R;

import java.util.ArrayList;

public class MultiPictureFragment extends BaseFragment implements MultiPictureGVAdapter.GVAActionListener {

    @BindView(R.id.previewImage)
    ImageView mPreviewImage;

    @BindView(R.id.previewGridView)
    GridView mPreviewGridView;

    private MultiPictureGVAdapter adapter;
    /**
     * The creator fills this before the fragment is shown; setupViews passes it to the adapter,
     * and onItemClicked and showPreview index it by grid position.
     */
    public ArrayList<PreviewItem> previewItems = new ArrayList<>();

    @Override
    public void readArguments(Bundle args) {
    }

    private Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mView = createViewAndSetup(inflater, container, savedInstanceState, R.layout.fragment_multipicture, true);
        unbinder = ButterKnife.bind(this, mView);
        return mView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick(R.id.continueButton)
    public void onContinueClicked() {
        Intent returnIntent = new Intent();
        Session.getInstance().getPendingRequest().setPreviewItems(adapter.mList);
        // The pictures travel through the session request set above, not through this empty result
        // intent.
        getActivity().setResult(101, returnIntent);
        getActivity().finish();
    }

    @Override
    public void onDeleted() {
        boolean selected = false;
        for (int i = 0; i < adapter.mList.size(); i++) {
            if (adapter.mList.get(i).getSelected()) {
                showPreview(i);
                selected = true;
                break;
            }
        }

        // Falls back to item 0 only when no item is selected and at least two remain. For example,
        // three unselected items leads to item 0 being selected and shown, while a single
        // unselected item gets no preview.
        if (!selected && adapter.mList.size() >= 2) {
            adapter.mList.get(0).setSelected(true);
            showPreview(0);
        }
        ((UploadActivity) getActivity()).previewItems = adapter.mList;
    }

    @Override
    public String getToolbarTitle() {
        return getString(R.string.debited_account);
    }

    @Override
    public void setupViews() {

        adapter = new MultiPictureGVAdapter(requireContext(), previewItems, true);
        adapter.setListener(this);
        mPreviewGridView.setAdapter(adapter);

        // Previews only the first selected item; if none is selected, the preview stays empty.
        if (previewItems != null) {
            int i = 0;
            for(PreviewItem previewItem : previewItems) {
                if(previewItem.getSelected()){
                    showPreview(i);
                    break;
                }
                i++;
            }
        }

        mPreviewGridView.setOnItemClickListener((av, v, pos, id) -> { onItemClicked(av, v, pos, id); });
    }

    private void onItemClicked(AdapterView<?> av, View v, int pos, long id) {
        // Items with an empty preview image open the camera instead of being previewed.
        if (previewItems.get(pos).getPreviewImage().isEmpty()) {
            ((UploadActivity) getActivity()).openCamera();
        } else {
            showPreview(pos);
            adapter.selectCurrentItem(pos);
        }
    }

    private void showPreview(int pos) {
        // The item's key looks up its bitmap in BitmapCache, and Glide loads that bitmap into the
        // large preview.
        String key = previewItems.get(pos).getKey();
        Bitmap previewBitmap = BitmapCache.getInstance().get(key);
        Glide.with(getContext()).load(previewBitmap).into(mPreviewImage);
    }
}
