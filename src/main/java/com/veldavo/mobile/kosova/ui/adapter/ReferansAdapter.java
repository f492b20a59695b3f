/*
 * Shows a list of Referans entries as two-line rows and tracks one selected row, which is painted
 * green while the others are light gray. A row click or a selectByCode call moves the selection
 * and redraws, and getSelected returns the entry at that index. setDisplayMode chooses which
 * Referans fields fill the two lines.
 */
package com.veldavo.mobile.kosova.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.veldavo.mobile.kosova.tebservice.model.Referans;
import com.veldavo.mobile.sdk.util.ViewUtil;
import com.tebkos.TebMobile.R;

import java.util.ArrayList;
import java.util.List;

public class ReferansAdapter extends BaseAdapter implements AdapterView.OnItemClickListener {
  /**
   * Starts at 0 and is kept unchanged when setItems replaces the list.
   */
  private int selectedIndex = 0;
  private Context context;
  private List<Referans> items;
  private DisplayMode displayMode;

  public enum DisplayMode {
    PAYMENT, DATE
  }

  public ReferansAdapter(Context context) {
    this.context = context;
    this.items = new ArrayList<>();
  }

  /**
   * kodu must be non-null, because equals is called on it. The first match wins, and with no match
   * the selection stays where it was.
   */
  public void selectByCode(String kodu) {
    for (int i = 0; i < this.items.size(); i++) {
      if (kodu.equals(this.items.get(i).getKodu())) {
        this.selectedIndex = i;
        break;
      }
    }

    notifyDataSetChanged();
  }

  public Referans getSelected() {
    // Throws IndexOutOfBoundsException when the list is empty.
    return this.items.get(this.selectedIndex);
  }

  public void setDisplayMode(DisplayMode mode) {
    this.displayMode = mode;
  }

  public void setItems(List<Referans> referanses) {
    this.items = referanses;
    notifyDataSetChanged();
  }

  @Override
  public int getCount() {
    return this.items.size();
  }

  @Override
  public Object getItem(int i) {
    return i;
  }

  @Override
  public long getItemId(int i) {
    return i;
  }

  @Override
  public View getView(int i, View view, ViewGroup viewGroup) {
    ItemHolder holder;

    if (view == null) {
      view = LayoutInflater.from(viewGroup.getContext()).inflate(android.R.layout.simple_list_item_2, viewGroup, false);
      holder = new ItemHolder(view);
      view.setTag(holder);
    } else {
      holder = (ItemHolder) view.getTag();
    }

    // Sizes are in sp, reapplied on every bind over the simple_list_item_2 defaults.
    holder.primaryText.setTextSize(16);
    holder.secondaryText.setTextSize(12);

    // DATE shows getKriter5 on the top line, and PAYMENT shows getTanimi there; both modes put
    // getKriter4 on the second line. With no mode set, neither text is written.
    if (this.displayMode == DisplayMode.DATE) {
      holder.primaryText.setText(this.items.get(i).getKriter5());
      holder.secondaryText.setText(this.items.get(i).getKriter4());
    } else if (this.displayMode == DisplayMode.PAYMENT) {
      holder.primaryText.setText(this.items.get(i).getTanimi());
      holder.secondaryText.setText(this.items.get(i).getKriter4());
    }

    // Adds 16 dp of padding on every side, converted to pixels by ViewUtil.dp.
    view.setPadding(ViewUtil.dp(16), ViewUtil.dp(16), ViewUtil.dp(16), ViewUtil.dp(16));
    view.setBackgroundColor(i == this.selectedIndex ? context.getResources().getColor(R.color.kosova_green) : context.getResources().getColor(R.color.kosova_gray_light));
    return view;
  }

  @Override
  public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
    // The clicked position becomes the selection, and the redraw repaints both the old and the new
    // selected rows.
    this.selectedIndex = i;
    notifyDataSetChanged();
  }

  private static class ItemHolder {
    public TextView primaryText;
    public TextView secondaryText;

    public ItemHolder(View view) {
      primaryText = (TextView) view.findViewById(android.R.id.text1);
      secondaryText = (TextView) view.findViewById(android.R.id.text2);
    }
  }
}
