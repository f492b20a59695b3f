/*
 * Base for modal pick-lists. setupViews connects the bound title, search box, list view and close
 * button to the adapter that each subclass returns from getAdapter. Every edit in the search box
 * passes the full text to the adapter's setFilter. Picking a row posts an AccountSelectedEvent
 * with the int tag from the arguments and the picked item, and for tags 12, 13 and 22 it also
 * stores a key derived from the item's number in preferences. Both picking a row and closing hide
 * the keyboard and go back.
 */
package com.veldavo.mobile.kosova.ui.fragment.common.modal;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import app.ui.base.BaseFragment;

import com.veldavo.mobile.kosova.tebservice.model.BireyselKredi;
import com.veldavo.mobile.kosova.tebservice.model.KrediKart;
import com.veldavo.mobile.kosova.tebservice.model.KullaniciHesap;
import com.veldavo.mobile.kosova.ui.adapter.SectionedListAdapter;
import com.veldavo.mobile.sdk.util.BasePreferences;
import com.veldavo.mobile.sdk.util.InputUtil;
import com.tebkos.TebMobile.R;

import accountevents.ReceptionAccountChangedEvent;
import de.greenrobot.event.EventBus;
import events.AccountSelectedEvent;
import preferences.PreferencesFactory;

import java.lang.reflect.Field;
import java.util.List;

public abstract class ListModalFragment extends BaseFragment {

    public static final String ARG_TAG = "tag";

    @BindView(R.id.titleTextView)
    TextView mTitleTextView;

    @BindView(R.id.searchEditText)
    EditText mSearchEditText;

    @BindView(R.id.listView)
    ListView mListView;

    @BindView(R.id.imageButton)
    ImageButton closeButton;

    /**
     * Read from ARG_TAG; it is passed in AccountSelectedEvent and decides which item type the
     * click handler casts to.
     */
    private int tag;

    // Adds the item once if any of its String fields contains the filter, ignoring case.
    public static <T> void addIfStringFieldMatches(T baseFilterable, String filter, List<T> filteredResults) {
        // getDeclaredFields covers only the fields declared by the item's own class, not inherited
        // ones.
        for (Field field : baseFilterable.getClass().getDeclaredFields()) {
            if (field.getType() == String.class) {
                // Access is opened for private fields and closed again in finally, even when the
                // read throws.
                field.setAccessible(true);
                try {
                    String value = (String) field.get(baseFilterable);
                    // Case-insensitive substring test, so filter "eur" matches "EUR Account"; an
                    // empty filter matches any item with at least one non-null String field, and
                    // the filter itself must not be null.
                    if (value != null && value.toUpperCase().contains(filter.toUpperCase())) {
                        filteredResults.add(baseFilterable);
                        break;
                    }
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                } finally {
                    field.setAccessible(false);
                }
            }
        }
    }

    @Override
    public void readArguments(Bundle arguments) {
        // A missing key gives 0, which matches none of the tags that the click handler treats
        // specially.
        tag = arguments.getInt(ARG_TAG);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return createView(inflater, container, savedInstanceState, R.layout.fragment_list_modal);
    }

    public abstract SectionedListAdapter getAdapter();

    public EditText getSearchEditText() {
        return mSearchEditText;
    }

    public void setSearchHint(String text) {
        mSearchEditText.setHint(text);
    }

    @Override
    public abstract String getToolbarTitle();

    @Override
    public void setupViews() {
        // Only afterTextChanged does work; it runs after each edit, so the adapter always gets the
        // full current text.
        mSearchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                getAdapter().setFilter(s.toString());
            }
        });

        mTitleTextView.setText(getToolbarTitle());

        // getAdapter() is used here, so a subclass must create its adapter before this method
        // runs.
        mListView.setAdapter(getAdapter());
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The flat click position is mapped back through the adapter; header rows yield
                // null and the click is ignored.
                Object item = getAdapter().getSectionItem(position);
                if (item != null) {
                    // Remember the hash of the picked item's number as the selected key
                    if (ListModalFragment.this.tag == 13) {
                        KullaniciHesap krediHesap = (KullaniciHesap) item;
                        EventBus.getDefault().post(new ReceptionAccountChangedEvent());
                        BasePreferences preferences = PreferencesFactory.getPreferences(getContext());
                        // Long.hashCode XORs the upper and lower 32 bits, so a number below 2^31
                        // hashes to itself, for example 12345 is stored as 12345. Tag 13 also
                        // posts ReceptionAccountChangedEvent before saving.
                        preferences.setLong("account_selectedkey", Long.valueOf(krediHesap.getHesapNo()).hashCode());
                    }
                    else if (ListModalFragment.this.tag == 12) {
                        KrediKart krediKart = (KrediKart) item;
                        BasePreferences preferences = PreferencesFactory.getPreferences(getContext());
                        preferences.setLong("card_selectedkey", Long.valueOf(krediKart.getKrediKartNo()).hashCode());
                    }
                    else if (ListModalFragment.this.tag == 22) {
                        BireyselKredi bireyselKredi = (BireyselKredi) item;
                        BasePreferences preferences = PreferencesFactory.getPreferences(getContext());
                        preferences.setLong("loan_selectedkey", Long.valueOf(bireyselKredi.getKrediNo()).hashCode());
                    }

                    // Posted for every picked item, including items under tags that store no key.
                    EventBus.getDefault().post(new AccountSelectedEvent(ListModalFragment.this.tag, item));
                    // The keyboard is hidden before going back so it does not stay open over the
                    // previous screen.
                    InputUtil.hideKeyboard(getActivity());
                    getActivity().onBackPressed();
                }
            }
        });

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputUtil.hideKeyboard(getActivity());
                getActivity().onBackPressed();
            }
        });
    }
}
