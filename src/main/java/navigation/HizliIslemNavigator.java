package navigation;

import android.os.Bundle;

import com.veldavo.mobile.kosova.ui.fragment.common.modal.ListModalFragment;
import com.veldavo.mobile.kosova.ui.fragment.common.modal.QuickTransferModalFragment;

import de.greenrobot.event.EventBus;
import events.FragmentOpenEvent;

/**
 * Opens the list of saved quick transfers (hızlı işlem) on top of the current screen; the picked
 * WebHizliIslem comes back as an AccountSelectedEvent carrying {@code tag}.
 */
public final class HizliIslemNavigator {

    private HizliIslemNavigator() {
    }

    public static void navigate(int tag) {
        Bundle args = new Bundle();
        args.putInt(ListModalFragment.ARG_TAG, tag);
        QuickTransferModalFragment modal = new QuickTransferModalFragment();
        modal.setArguments(args);
        EventBus.getDefault().post(new FragmentOpenEvent(modal, true));
    }
}
