/*
 * Holds one popup button's title, colors and action targets, filled by Gson from the annotated
 * JSON keys and passed between Android components as a Parcelable. The Parcel constructor reads
 * the five strings back in the same order writeToParcel writes them, and CREATOR sends unparceling
 * through that constructor.
 */
package com.veldavo.mobile.kosova.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class PushButton(

    @SerializedName("title")
    var buttonTitle: String? = null,
    @SerializedName("button-color")
    var buttonColor: String? = null,
    @SerializedName("text-color")
    var textColor: String? = null,
    @SerializedName("action-url")
    var actionUrl: String? = null,
    @SerializedName("action-mblhdfsyfno")
    var actionMobilHedefSayfaNo: String? = null

): Parcelable {

    /**
     * Reads must follow the write order exactly, since swapping two lines on either side would
     * silently put values into the wrong properties.
     */
    constructor(parcel: Parcel) : this(
        buttonTitle = parcel.readString(),
        buttonColor = parcel.readString(),
        textColor = parcel.readString(),
        actionUrl = parcel.readString(),
        actionMobilHedefSayfaNo = parcel.readString())

    /**
     * writeString accepts null, so missing JSON fields come back as null after the round trip.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(buttonTitle)
        parcel.writeString(buttonColor)
        parcel.writeString(textColor)
        parcel.writeString(actionUrl)
        parcel.writeString(actionMobilHedefSayfaNo)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PushButton> {
        override fun createFromParcel(parcel: Parcel): PushButton {
            return PushButton(parcel)
        }

        /**
         * The framework fills the null slots afterwards.
         */
        override fun newArray(size: Int): Array<PushButton?> {
            return arrayOfNulls(size)
        }
    }
}
