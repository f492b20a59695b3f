package app.settings;

import cd.l_2;

import com.veldavo.mobile.kosova.ui.fragment.personal.MobilePhoneNumberVerificationFragment;

import app.marketing.OtherInformationFragment;

import dd.o_2;

import events.ShowFragmentEvent;

import de.greenrobot.event.EventBus;

import qc.x_2;

final class SettingsItemClickLambda extends o_2 implements l_2 {
    public static final SettingsItemClickLambda INSTANCE = new SettingsItemClickLambda();

    SettingsItemClickLambda() {
        super(1);
    }

    // Item index 0 opens the marketing preferences, 1 the phone number verification
    public final void navigateTo(int index) {
        // There is no default branch, so any index other than 0 or 1 posts no event.
        switch (index) {
            case 0 -> EventBus.getDefault().post(new ShowFragmentEvent(new OtherInformationFragment(), true));
            case 1 -> EventBus.getDefault().post(new ShowFragmentEvent(
                    new MobilePhoneNumberVerificationFragment(),
                    true
            ));
        }
    }

    @Override
    public Object n(Object p1) {
        // A non-Number argument throws ClassCastException, and a null one throws
        // NullPointerException.
        navigateTo(((Number) p1).intValue());
        return x_2.INSTANCE;
    }
}
