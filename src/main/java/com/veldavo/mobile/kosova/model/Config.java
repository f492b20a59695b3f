/*
 * Settings read from two Properties sources: app properties for ids, the smart key duration, the
 * tag and the minimum PIN length, and service properties for the two URLs. Each field is final and
 * set once in the constructor.
 */
package com.veldavo.mobile.kosova.model;

import com.veldavo.mobile.sdk.util.NumberUtil;

import java.util.Properties;

public class Config {

    public final String middleware;
    public final String serviceUrl;
    public final String smartKeyUrl;
    public final String appId;
    public final String smartKeyAppId;
    public final Integer smartKeyPinLengthMin;
    public final String smartKeyDuration;
    public final String smartKeyBireyselTag;

    public Config(Properties appProps, Properties serviceProps) {

        // A key missing from its Properties object leaves its String field null. Nothing here
        // checks or falls back to a default.
        this.middleware = appProps.getProperty("teb.kosova.middleware");
        this.appId = appProps.getProperty("teb.kosova.appId");
        this.smartKeyAppId = appProps.getProperty("teb.kosova.smartkey.appId");
        this.smartKeyDuration = appProps.getProperty("teb.kosova.smartkey.duration");
        this.smartKeyBireyselTag = appProps.getProperty("teb.kosova.smartkey.tag.bireysel");
        // Only this value is converted to a number, through NumberUtil.toInt.
        this.smartKeyPinLengthMin = NumberUtil.toInt(appProps.getProperty("teb.kosova.smartkey.pin.length.min"));

        this.serviceUrl = serviceProps.getProperty("teb.kosova.service.url");
        this.smartKeyUrl = serviceProps.getProperty("teb.kosova.smartkey.url");
    }
}
