/*
 * Holds ten String fields with plain getters and setters. Each field is null until set and is
 * stored without any check. No method derives one field from another.
 */
package com.veldavo.mobile.kosova.tebservice.model;

public class Kampanya {
    /**
     * applylink and imagepath are stored as plain Strings; nothing here checks their form.
     */
    private String applylink;
    private String campaigncode;
    private String campaignname;
    private String dashboardshow;
    /**
     * fullcontent and shortcontent are independent fields. Nothing keeps one consistent with the
     * other.
     */
    private String fullcontent;
    private String imagepath;
    /**
     * ordernumber is a String, so sorting by it compares text: "10" sorts before "9" unless the
     * caller first parses the value to a number.
     */
    private String ordernumber;
    /**
     * publishdate is a raw String, so any ordering or comparison must be done by the caller after
     * parsing.
     */
    private String publishdate;
    private String shortcontent;
    private String title;

    public String getApplylink() {
        return applylink;
    }

    public String getCampaigncode() {
        return campaigncode;
    }

    public String getCampaignname() {
        return campaignname;
    }

    public String getDashboardshow() {
        return dashboardshow;
    }

    public String getFullcontent() {
        return fullcontent;
    }

    public String getImagepath() {
        return imagepath;
    }

    public String getOrdernumber() {
        return ordernumber;
    }

    public String getPublishdate() {
        return publishdate;
    }

    public String getShortcontent() {
        return shortcontent;
    }

    public String getTitle() {
        return title;
    }

    public void setApplylink(String applylink) {
        this.applylink = applylink;
    }

    public void setCampaigncode(String campaigncode) {
        this.campaigncode = campaigncode;
    }

    public void setCampaignname(String campaignname) {
        this.campaignname = campaignname;
    }

    public void setDashboardshow(String dashboardshow) {
        this.dashboardshow = dashboardshow;
    }

    public void setFullcontent(String fullcontent) {
        this.fullcontent = fullcontent;
    }

    public void setImagepath(String imagepath) {
        this.imagepath = imagepath;
    }

    public void setOrdernumber(String ordernumber) {
        this.ordernumber = ordernumber;
    }

    public void setPublishdate(String publishdate) {
        this.publishdate = publishdate;
    }

    public void setShortcontent(String shortcontent) {
        this.shortcontent = shortcontent;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
