/*
 * Mutable pair of a display title and a Class object, stored without checks, so either may be null
 * or replaced later.
 */
package com.veldavo.mobile.kosova.model;

public class SplashMenuItem {
    private Class cls;
    private String title;

    public SplashMenuItem(String title, Class cls) {
        this.title = title;
        this.cls = cls;
    }

    public Class getCls() {
        return cls;
    }

    public String getTitle() {
        return title;
    }

    public void setCls(Class cls) {
        this.cls = cls;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
