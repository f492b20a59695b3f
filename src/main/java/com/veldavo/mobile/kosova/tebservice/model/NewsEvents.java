/*
 * Holds six String fields behind paired getters and setters with no logic. Every value, including
 * ones that look numeric or dated, is kept as text and starts null.
 */
package com.veldavo.mobile.kosova.tebservice.model;

public class NewsEvents {

    private String fullcontent;
    private String imagepath;
    /**
     * ordernumber is text, so ordering by it with String.compareTo is lexical: "10" sorts before
     * "9" unless the caller parses the values first.
     */
    private String ordernumber;
    private String publishdate;
    private String shortcontent;
    private String title;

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
