/*
 * A chart bar with a title, a numeric value and an optional CategoryData. It can be sent as a
 * Parcelable, and a comparator sorts bars by value from largest to smallest.
 */
package com.veldavo.mobile.kosova.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Comparator;

public class CustomBarData implements Parcelable {

    private String title;
    private double value;
    private CategoryData categoryData;

    /**
     * Only title and value are read back, so an unparcelled bar always has a null categoryData.
     */
    protected CustomBarData(Parcel in) {
        title = in.readString();
        value = in.readDouble();
    }

    public static final Creator<CustomBarData> CREATOR = new Creator<CustomBarData>() {
        @Override
        public CustomBarData createFromParcel(Parcel in) {
            return new CustomBarData(in);
        }

        @Override
        public CustomBarData[] newArray(int size) {
            return new CustomBarData[size];
        }
    };

    public CustomBarData(String title, double value, CategoryData categoryData) {
        this.title = title;
        this.value = value;
        this.categoryData = categoryData;
    }

    public CategoryData getCategoryData() {
        return categoryData;
    }

    public String getTitle() {
        return title;
    }

    public double getValue() {
        return value;
    }

    public void setCategoryData(CategoryData categoryData) {
        this.categoryData = categoryData;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setValue(double value) {
        this.value = value;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // categoryData is not written, so it is lost whenever the bar passes through a Parcel.
        parcel.writeString(title);
        parcel.writeDouble(value);
    }

    /**
     * Orders bars by value with the largest first. Equal values compare as 0.
     */
    public static class CustomComparator implements Comparator<CustomBarData> {

        @Override
        public int compare(CustomBarData a1, CustomBarData a2) {
            // The arguments are swapped to sort in descending order: values 3, 7 and 5 sort as 7,
            // 5, 3. Double.compare places NaN above every number, so NaN sorts first, and it ranks
            // -0.0 below 0.0.
            return Double.compare(a2.getValue(), a1.getValue());
        }
    }

}
