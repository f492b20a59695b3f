/*
 * Carries the tapped campaign as a public field, set once by its constructor.
 */
package campaignevents;

import com.veldavo.mobile.kosova.tebservice.model.Kampanya;

/**
 * A campaign was tapped.
 */
public class CampaignSelectedEvent {

    public Kampanya campaign;

    public CampaignSelectedEvent(Kampanya campaign) {
        this.campaign = campaign;
    }
}
