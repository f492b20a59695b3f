package picker;

import android.os.Bundle;

import com.google.gson.Gson;
import com.veldavo.mobile.kosova.tebservice.model.Country;
import com.veldavo.mobile.kosova.ui.fragment.common.modal.CustomListModalFragment;
import com.veldavo.mobile.kosova.ui.fragment.common.modal.ListModalFragment;

import java.util.List;

/**
 * Opens the searchable list modal for countries or banks (SWIFT codes). The pick comes back as an
 * AccountSelectedEvent carrying the request code.
 */
public final class CountryPicker {

    /** Modal type (and default request code) of the country list. */
    public static final int TYPE_COUNTRIES = 3000;
    /** Modal type (and default request code) of the bank (SWIFT code) list. */
    public static final int TYPE_BANK_NAMES = 3001;

    private CountryPicker() {
    }

    public static void show(List<Country> countries, String title, String searchHint, int requestCode) {
        open(countries, TYPE_COUNTRIES, title, searchHint, requestCode);
    }

    public static void showCountries(List<Country> countries, String title, String searchHint) {
        open(countries, TYPE_COUNTRIES, title, searchHint, TYPE_COUNTRIES);
    }

    /** The list holds SwiftCode items. */
    public static void showBankNames(List<?> banks, String title, String searchHint) {
        open(banks, TYPE_BANK_NAMES, title, searchHint, TYPE_BANK_NAMES);
    }

    private static void open(List<?> items, int modalType, String title, String searchHint, int requestCode) {
        Bundle args = new Bundle();
        args.putInt(ListModalFragment.ARG_TAG, requestCode);
        args.putInt(CustomListModalFragment.ARG_MODAL_TYPE, modalType);
        args.putString(CustomListModalFragment.ARG_TITLE, title);
        args.putString(CustomListModalFragment.ARG_SEARCH_HINT, searchHint);
        args.putString(CustomListModalFragment.ARG_CUSTOM_LIST, new Gson().toJson(items));
        AccountPickerLauncher.open(new CustomListModalFragment(), args);
    }
}
