package items;

import com.veldavo.mobile.kosova.tebservice.model.Kampanya;

import java.util.List;

import pressdata.PressDataSource;

/**
 * The press list rows of campaigns.
 */
public class CampaignItems extends PressDataSource {

    public CampaignItems(List<Kampanya> campaigns) {
        super(campaigns);
    }
}
