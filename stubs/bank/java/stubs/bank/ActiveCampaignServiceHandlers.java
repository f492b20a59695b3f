// Stand-in for the bank's server (tests and the start command run it on 127.0.0.1)
package stubs.bank;

/**
 * ActiveCampaignService.getActiveCampaigns: the campaigns running now that the dashboard slider
 * and the "active campaigns" list show (dashboardshow "E"), published by today, in the bank's
 * order.
 */
public class ActiveCampaignServiceHandlers {

    public static void register(Registry r) {
        r.open("ActiveCampaignService", "getActiveCampaigns", call -> KampanyaServiceHandlers.campaigns(call.bank(), true));
    }
}
