/*
 * Defines two parameterless list requests, one returning NewsEvents and one returning Kampanya.
 * Both use an all().AfterDays(7) Expires policy and call invalidates() with no classes.
 */
package com.veldavo.mobile.kosova.tebservice.service;

import com.veldavo.mobile.kosova.service.cache.Expires;
import com.veldavo.mobile.kosova.service.core.BaseService;
import com.veldavo.mobile.kosova.tebservice.common.Types;
import com.veldavo.mobile.kosova.tebservice.model.Kampanya;
import com.veldavo.mobile.kosova.tebservice.model.NewsEvents;

import java.util.List;

public class KampanyaService {
    /**
     * Shared service name passed to both super calls.
     */
    private static final String SERVICE = "KampanyaService";

    public static class GetNewsEventsList extends BaseService<List<NewsEvents>> {
        public GetNewsEventsList() {
            super(SERVICE, "getNewsEventsList", Types.LIST_NEWSEVENTS, new Expires().all().AfterDays(7));
            invalidates();
        }
    }

    public static class GetKampanyaList extends BaseService<List<Kampanya>> {
        public GetKampanyaList() {
            super(SERVICE, "getKampanyaList", Types.LIST_KAMPANYA, new Expires().all().AfterDays(7));
            invalidates();
        }
    }

}
