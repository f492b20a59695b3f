package pickers;

import android.os.Bundle;

import com.veldavo.mobile.kosova.ui.fragment.common.modal.ListModalFragment;
import com.veldavo.mobile.kosova.ui.fragment.common.modal.QuickTransferListFragment;

import de.greenrobot.event.EventBus;
import events.FragmentOpenEvent;

/**
 * Opens the list of saved international quick transfers on top of the current screen; the picked
 * InternationalQuickTransferModel comes back as an AccountSelectedEvent carrying {@code tag}.
 */
public final class QuickTransferPickerLauncher {

    private QuickTransferPickerLauncher() {
    }

    public static void open(int tag) {
        Bundle args = new Bundle();
        args.putInt(ListModalFragment.ARG_TAG, tag);
        QuickTransferListFragment modal = new QuickTransferListFragment();
        modal.setArguments(args);
        EventBus.getDefault().post(new FragmentOpenEvent(modal, true));
    }
}
