/*
 * A category with an id, a name and two int attributes, catImages and catColor, that can be passed
 * between Android components as a Parcelable. writeToParcel and the Parcel constructor handle the
 * four fields in the same order, and CREATOR rebuilds instances through that constructor.
 */
package com.veldavo.mobile.kosova.model;

import android.os.Parcel;
import android.os.Parcelable;

public class CategoryData implements Parcelable {

    @Override
    public int describeContents() {
        return 0;
    }

    private int catId;
    private String catName;
    private int catImages;
    private int catColor;

    public CategoryData( int catId, String catName, int catImages, int catColor) {
        this.catId = catId;
        this.catName = catName;
        this.catImages = catImages;
        this.catColor = catColor;
    }

    /**
     * The read order int, String, int, int must match writeToParcel exactly. Reordering or adding
     * a field on only one side shifts every value after it.
     */
    protected CategoryData(Parcel in) {
        catId = in.readInt();
        catName = in.readString();
        catImages = in.readInt();
        catColor = in.readInt();
    }

    public int getCatColor() {
        return catColor;
    }

    public int getCatId() {
        return catId;
    }

    public int getCatImages() {
        return catImages;
    }

    public String getCatName() {
        return catName;
    }

    public void setCatColor(int catColor) {
        this.catColor = catColor;
    }

    public void setCatId(int catId) {
        this.catId = catId;
    }

    public void setCatImages(int catImages) {
        this.catImages = catImages;
    }

    public void setCatName(String catName) {
        this.catName = catName;
    }

    /**
     * Android looks this field up by name when unparcelling, so it must stay public, static and
     * named CREATOR.
     */
    public static final Parcelable.Creator<CategoryData> CREATOR = new Parcelable.Creator<CategoryData>() {
        @Override
        public CategoryData createFromParcel(Parcel parcel) {
            return new CategoryData(parcel);
        }

        @Override
        public CategoryData[] newArray(int n) {
            return new CategoryData[n];
        }
    };

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(catId);
        out.writeString(catName);
        out.writeInt(catImages);
        out.writeInt(catColor);
    }




}
