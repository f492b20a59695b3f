package com.veldavo.mobile.sdk.model;

import android.os.Bundle;

/**
 * One page of a CommonPagerAdapter: the Fragment class to build (it needs a public no-arg
 * constructor) and the arguments it gets, which may be null.
 */
public class PagerModel {

    private final Class<?> cls;
    private final Bundle bundle;

    public PagerModel(Class<?> cls) {
        this(cls, null);
    }

    public PagerModel(Class<?> cls, Bundle bundle) {
        this.cls = cls;
        this.bundle = bundle;
    }

    public Class<?> getCls() {
        return cls;
    }

    public Bundle getBundle() {
        return bundle;
    }
}
