package picker;

import android.os.Bundle;

import com.google.gson.Gson;
import com.veldavo.mobile.kosova.tebservice.model.KullaniciHesap;
import com.veldavo.mobile.kosova.ui.fragment.common.modal.AccountListModalFragment;
import com.veldavo.mobile.kosova.ui.fragment.common.modal.ListModalFragment;

import java.util.List;

import de.greenrobot.event.EventBus;
import events.FragmentOpenEvent;

/**
 * Opens the account list modal on top of the current screen. The list type chooses which of the
 * customer's accounts are listed (see AccountListModalFragment); the pick comes back as an
 * AccountSelectedEvent carrying {@code tag}.
 */
public final class AccountPickerLauncher {

    /** List type for an account list the caller supplies. */
    public static final int LIST_TYPE_CUSTOM = 8;

    private AccountPickerLauncher() {
    }

    public static void launch(int tag, int accountListType) {
        Bundle args = new Bundle();
        args.putInt(ListModalFragment.ARG_TAG, tag);
        args.putInt(AccountListModalFragment.ARG_ACCOUNT_LIST_TYPE, accountListType);
        open(new AccountListModalFragment(), args);
    }

    public static void open(int tag, int accountListType) {
        launch(tag, accountListType);
    }

    public static void show(int tag, int accountListType) {
        launch(tag, accountListType);
    }

    /** Lists exactly the given accounts. */
    public static void show(int tag, List<KullaniciHesap> accounts) {
        Bundle args = new Bundle();
        args.putInt(ListModalFragment.ARG_TAG, tag);
        args.putInt(AccountListModalFragment.ARG_ACCOUNT_LIST_TYPE, LIST_TYPE_CUSTOM);
        args.putString(AccountListModalFragment.ARG_CUSTOM_ACCOUNT_LIST, new Gson().toJson(accounts));
        open(new AccountListModalFragment(), args);
    }

    /**
     * Adds the modal above the current fragment (which stays started and registered, so it
     * receives the pick); closing the modal pops it.
     */
    static void open(ListModalFragment modal, Bundle args) {
        modal.setArguments(args);
        EventBus.getDefault().post(new FragmentOpenEvent(modal, true));
    }
}
