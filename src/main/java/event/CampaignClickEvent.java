package event;

import campaignevents.CampaignSelectedEvent;

import com.veldavo.mobile.kosova.tebservice.model.Kampanya;

/**
 * A campaign slide was tapped. It is a {@link CampaignSelectedEvent}, so the bus hands it to the
 * campaign handlers.
 */
public class CampaignClickEvent extends CampaignSelectedEvent {

    public CampaignClickEvent(Kampanya campaign) {
        super(campaign);
    }
}
