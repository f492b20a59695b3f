/*
 * Wraps one parameterless call, getActiveCampaigns. Its result is typed through
 * Types.LIST_KAMPANYA, and the class's type argument and that token both name a List of Kampanya.
 */
package com.veldavo.mobile.kosova.tebservice.service;

import com.veldavo.mobile.kosova.service.core.BaseService;
import com.veldavo.mobile.kosova.tebservice.common.Types;
import com.veldavo.mobile.kosova.tebservice.model.Kampanya;

import java.util.List;

public class ActiveCampaignService {

    private static final String SERVICE = "ActiveCampaignService";

    static String getService() {
        return SERVICE;
    }

    public static class getActiveCampaigns  extends BaseService<List<Kampanya>> {

        public getActiveCampaigns () {
            super(getService(), "getActiveCampaigns", Types.LIST_KAMPANYA, null);
        }
    }
}
