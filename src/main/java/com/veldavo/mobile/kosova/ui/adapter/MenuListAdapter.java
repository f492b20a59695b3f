/*
 * Fills list rows with a short label, a title and a subtitle. Labels come from a two-dimensional
 * array indexed first by the current language index and then by position, while titles and
 * subtitles come from resource id lists. Row views are recycled through a holder kept in each
 * view's tag.
 */
package com.veldavo.mobile.kosova.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.veldavo.mobile.kosova.common.util.LocaleUtil;
import com.tebkos.TebMobile.R;

import java.util.List;

public class MenuListAdapter extends BaseAdapter {

    List<Integer> titleIds;
    Context context;
    String[][] labels;
    List<Integer> subtitleIds;

    public MenuListAdapter(Context context, List<Integer> titleIds, String[][] labels, List<Integer> subtitleIds) {
        this.titleIds = titleIds;
        this.context = context;
        this.labels = labels;
        this.subtitleIds = subtitleIds;
    }

    @Override
    public int getCount() {
        // The count follows titleIds, so subtitleIds and each language row of labels need at least
        // as many entries.
        return titleIds.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LetterTitleViewHolder holder;

        if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.view_menu_list_item2, parent, false);
			holder = new LetterTitleViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (LetterTitleViewHolder) convertView.getTag();
		}

        // The language index is read on every bind, so redrawing after a locale change picks the
        // matching label row.
        holder.letterText.setText(labels[LocaleUtil.getLanguageIndex()][position]);
        // getText keeps any styling in the string resource, while the subtitle's getString returns
        // plain text.
        holder.titleText.setText(context.getText(titleIds.get(position)));
        holder.subtitleText.setText(context.getString(subtitleIds.get(position)));

        return convertView;
    }

}
