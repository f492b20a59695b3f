// Stand-in for nice-spinner (org.angmarch.views.NiceSpinner), which is not served: only the members the app calls.
package org.angmarch.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListPopupWindow;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A text view showing the selected item of a list; a tap opens the whole list under it, and
 * picking an entry selects it, shows it and reports it to the OnItemSelectedListener (position =
 * index in the attached list). Selecting from code (setSelectedIndex) does not report.
 */
public class NiceSpinner extends AppCompatTextView {

    private final List<Object> items = new ArrayList<>();
    private int selectedIndex;
    private AdapterView.OnItemSelectedListener onItemSelectedListener;
    private ListPopupWindow popupWindow;

    public NiceSpinner(Context context) {
        super(context);
        init();
    }

    public NiceSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public NiceSpinner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setClickable(true);
        setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        setSingleLine(true);
    }

    /**
     * Shows the given items; the first one becomes selected.
     */
    public <T> void attachDataSource(List<T> dataset) {
        items.clear();
        if (dataset != null) items.addAll(dataset);
        selectedIndex = 0;
        setText(items.isEmpty() ? "" : String.valueOf(items.get(0)));
        if (popupWindow != null && popupWindow.isShowing()) popupWindow.dismiss();
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void setSelectedIndex(int position) {
        if (position < 0 || position >= items.size()) {
            throw new IllegalArgumentException("Position must be lower than adapter count!");
        }
        selectedIndex = position;
        setText(String.valueOf(items.get(position)));
    }

    public void setOnItemSelectedListener(AdapterView.OnItemSelectedListener onItemSelectedListener) {
        this.onItemSelectedListener = onItemSelectedListener;
    }

    /**
     * A tap (the touch's ACTION_UP calls this, as do accessibility services and the test driver) opens
     * or closes the list. A view that is not clickable gets no click, so setClickable(false) disables it.
     */
    @Override
    public boolean performClick() {
        super.performClick();
        if (isEnabled()) {
            if (popupWindow != null && popupWindow.isShowing()) {
                popupWindow.dismiss();
            } else {
                showDropDown();
            }
        }
        return true;
    }

    private void showDropDown() {
        if (items.isEmpty()) return;
        if (popupWindow == null) {
            popupWindow = new ListPopupWindow(getContext());
            popupWindow.setAnchorView(this);
            popupWindow.setModal(true);
            popupWindow.setOnItemClickListener(this::onItemClick);
        }
        popupWindow.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, items));
        popupWindow.setWidth(getWidth() > 0 ? getWidth() : ListPopupWindow.WRAP_CONTENT);
        popupWindow.show();
    }

    private void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        selectedIndex = position;
        setText(String.valueOf(items.get(position)));
        popupWindow.dismiss();
        if (onItemSelectedListener != null) {
            onItemSelectedListener.onItemSelected(parent, view, position, id);
        }
    }
}
