/*
 * Android Parcelable that carries a merchant number and an image String so the object can cross
 * component boundaries. writeToParcel and the protected constructor must write and read the two
 * fields in the same order.
 */
package com.veldavo.mobile.kosova.tebservice.model;

import android.os.Parcel;
import android.os.Parcelable;

public class Merchant implements Parcelable {

    /**
     * CREATOR is the static field the Android framework looks up to rebuild Merchant objects from
     * a Parcel.
     */
    public static final Creator<Merchant> CREATOR = new Creator<Merchant>() {
        public Merchant createFromParcel(Parcel parcel) {
            return new Merchant(parcel);
        }

        public Merchant[] newArray(int i) {
            return new Merchant[i];
        }
    };

    private String image;
    private String uye_isyeri_no;

    /**
     * Reads uye_isyeri_no before image, matching writeToParcel; if either order were swapped, each
     * value would land in the other field.
     */
    protected Merchant(Parcel parcel) {
        this.uye_isyeri_no = parcel.readString();
        this.image = parcel.readString();
    }

    public String getImage() {
        return this.image;
    }

    public String getUye_isyeri_no() {
        return this.uye_isyeri_no;
    }

    public void setImage(String str) {
        this.image = str;
    }

    public void setUye_isyeri_no(String str) {
        this.uye_isyeri_no = str;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.uye_isyeri_no);
        parcel.writeString(this.image);
    }
}
