/*
 * Drives a grid of picture slots: a slot with an empty preview string shows a camera icon, while a
 * filled slot shows the bitmap stored in BitmapCache under the item's key. The list passed in is
 * shared with ArrayAdapter, so add, replace and delete edit it in place and then call
 * notifyDataSetChanged to rebind. A selected slot is drawn with a yellow border. The delete icon
 * appears only on filled slots and only when deletion is enabled, and the listener hears about
 * each deletion.
 */
package com.veldavo.mobile.sdk.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.veldavo.mobile.kosova.common.util.BitmapCache;
import com.veldavo.mobile.kosova.model.PreviewItem;
import com.tebkos.TebMobile.R;

import java.util.ArrayList;

public class MultiPictureGVAdapter extends ArrayAdapter<PreviewItem> {
    public ArrayList<PreviewItem> mList;
    boolean isDeleteShow;
    private static int PADDING_VALUE = 30;
    Context mContext;

    private final int MAX_ITEMS = 10;

    public GVAActionListener listener;

    public void setListener(GVAActionListener listener) {
        this.listener = listener;
    }

    public MultiPictureGVAdapter(Context context, ArrayList<PreviewItem> list, boolean isDeleteShow) {
        super(context, 0, list);
        this.mList = list;
        this.isDeleteShow = isDeleteShow;
        this.mContext = context;
    }

    /**
     * Clears only the first selected item and stops, which relies on at most one item being
     * selected at a time.
     */
    private void deSelectedAllItems() {
        for (int i = 0; i < mList.size(); i++) {
            if (mList.get(i).getSelected()) {
                mList.get(i).setSelected(false);
                break;
            }
        }
    }

    /**
     * Drops the cached bitmap first, then the item. With MAX_ITEMS at 10, if the list holds ten
     * items and the last one has an image, deleting one leaves nine and an empty slot is appended,
     * so the grid stays at ten with a camera slot; otherwise the list just shrinks.
     */
    private void deleteOperation(int position) {
        BitmapCache.getInstance().remove(mList.get(position).getKey());
        // A full list whose last slot holds an image gets an empty slot back after removal
        if (mList.size() == MAX_ITEMS && !mList.get(mList.size() - 1).getPreviewImage().isEmpty()) {
            mList.remove(position);
            mList.add(new PreviewItem("", false));
        } else {
            mList.remove(position);
        }
        notifyDataSetChanged();
    }

    /**
     * The new item becomes the only selected one.
     */
    public void addNewItem(String key) {
        deSelectedAllItems();
        PreviewItem item = new PreviewItem(key, true);
        mList.add(item);
        notifyDataSetChanged();
    }

    /**
     * Only the preview string changes; the image drawn still comes from the cache by the item's
     * key.
     */
    public void replaceItem(String bitmap, int position) {
        mList.get(position).setPreviewImage(bitmap);
        notifyDataSetChanged();
    }

    public void selectCurrentItem(int position) {
        deSelectedAllItems();
        PreviewItem item = mList.get(position);
        item.setSelected(true);
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.view_previewitem, parent, false);
        }
        final PreviewItem currentItem = mList.get(position);

        ImageView img = (ImageView) convertView.findViewById(R.id.previewImage);
        RelativeLayout borderLayout = (RelativeLayout) convertView.findViewById(R.id.borderLayout);

        if (currentItem.getPreviewImage().isEmpty()) {
            img.setImageResource(R.drawable.camera);
            img.setPadding(PADDING_VALUE, PADDING_VALUE, PADDING_VALUE, PADDING_VALUE);
        } else {
            img.setPadding(0, 0, 0, 0);
            Bitmap bitmap = BitmapCache.getInstance().get(currentItem.getKey());
            Glide.with(getContext()).load(bitmap).into(img);
        }

        borderLayout.setBackground((currentItem.getSelected()) ? ContextCompat.getDrawable(mContext, R.drawable.shape_border_yellow) : ContextCompat.getDrawable(mContext, R.color.transparent));
        ImageView delete = (ImageView) convertView.findViewById(R.id.deleteImage);

        boolean condition = (isDeleteShow) ? (!currentItem.getPreviewImage().isEmpty()) : false;

        delete.setVisibility((condition) ? View.VISIBLE : View.GONE);
        // position is captured at bind time, and the rebind after a delete gives every slot its
        // new position.
        delete.setOnClickListener(v -> {
            deleteOperation(position);
            if (listener != null)
                listener.onDeleted();
        });
        return convertView;
    }

    public interface GVAActionListener {
        void onDeleted();
    }
}
