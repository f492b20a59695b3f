/*
 * Holds one eagerly created shared instance, returned raw-typed by getInstance, which owns a
 * BusSubject created along with it.
 */
package com.veldavo.mobile.kosova.service;

import bus.BusSubject;

public class RxBus<T> {

    private static final RxBus INSTANCE = new RxBus();

    private final BusSubject<T> mBus = BusSubject.create();

    public static RxBus getInstance() {
        return INSTANCE;
    }

}
