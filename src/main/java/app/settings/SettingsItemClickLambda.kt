/*
 * Turns a settings row index into navigation: invoke hands the index to navigateTo, which posts a
 * ShowFragmentEvent for the matching screen on the default EventBus.
 */
package app.settings

import app.marketing.OtherInformationFragment
import com.veldavo.mobile.kosova.ui.fragment.personal.MobilePhoneNumberVerificationFragment
import de.greenrobot.event.EventBus
import events.ShowFragmentEvent

internal object SettingsItemClickLambda : (Int) -> Unit {

    // Item index 0 opens the marketing preferences, 1 the phone number verification
    fun navigateTo(index: Int) {
        // Any index other than 0 or 1 posts nothing.
        when (index) {
            0 -> EventBus.getDefault().post(ShowFragmentEvent(OtherInformationFragment(), true))
            1 -> EventBus.getDefault().post(
                ShowFragmentEvent(
                    MobilePhoneNumberVerificationFragment(),
                    true
                )
            )
        }
    }

    override fun invoke(index: Int) {
        navigateTo(index)
    }
}
