/*
 * Describes one selectable preview: an image string, an optional key and a selection flag, all of
 * which can be changed through setters.
 */
package com.veldavo.mobile.kosova.model;

public class PreviewItem {
    private String previewImage;
    private String key;
    private Boolean isSelected;

    /**
     * This constructor leaves key null.
     */
    public PreviewItem(String previewImage, Boolean isSelected) {
        this.previewImage = previewImage;
        this.isSelected = isSelected;
    }

    public PreviewItem(String previewImage, String key, Boolean isSelected) {
        this.previewImage = previewImage;
        this.key = key;
        this.isSelected = isSelected;
    }

    public String getKey() {
        return key;
    }

    public String getPreviewImage() {
        return previewImage;
    }

    /**
     * This returns a Boolean that can be null, so using it directly as a boolean throws
     * NullPointerException when no flag was given.
     */
    public Boolean getSelected() {
        return isSelected;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setPreviewImage(String previewImage) {
        this.previewImage = previewImage;
    }

    public void setSelected(Boolean selected) {
        isSelected = selected;
    }

}
