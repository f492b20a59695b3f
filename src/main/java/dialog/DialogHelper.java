package dialog;

import android.os.Bundle;

import com.veldavo.mobile.kosova.ui.fragment.common.modal.AccountCardListFragment;
import com.veldavo.mobile.kosova.ui.fragment.common.modal.ListModalFragment;

import de.greenrobot.event.EventBus;
import events.FragmentOpenEvent;

/**
 * Opens the modal that lists the customer's accounts (of the given list type) and credit cards,
 * on top of the current screen. The pick (a KullaniciHesap or a KrediKart) comes back as an
 * AccountSelectedEvent carrying {@code tag}.
 */
public final class DialogHelper {

    private DialogHelper() {
    }

    public static void show(int tag, int accountListType) {
        Bundle args = new Bundle();
        args.putInt(ListModalFragment.ARG_TAG, tag);
        args.putInt(AccountCardListFragment.ARG_ACCOUNT_LIST_TYPE, accountListType);
        AccountCardListFragment modal = new AccountCardListFragment();
        modal.setArguments(args);
        EventBus.getDefault().post(new FragmentOpenEvent(modal, true));
    }

    public static void showDialog(int tag, int accountListType) {
        show(tag, accountListType);
    }

    public static void open(int tag, int accountListType) {
        show(tag, accountListType);
    }
}
