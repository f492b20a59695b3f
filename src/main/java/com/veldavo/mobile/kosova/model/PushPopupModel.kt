/*
 * Describes a push popup, including its texts, images, PDF link, animation, optional PushButton
 * list, cancel flag and expiry, filled by Gson from the annotated keys and sent between Android
 * components as a Parcelable. writeToParcel and the Parcel constructor must visit fields in the
 * same order. The list and the nullable Int are each preceded by an int flag, so null is kept
 * apart from an empty list or zero. Buttons are written inline with PushButton.writeToParcel and
 * read back with PushButton.createFromParcel, so this layout depends on PushButton's five-string
 * layout.
 */
package com.veldavo.mobile.kosova.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class PushPopupModel(
    @SerializedName("title")
    var alertTitle: String? = null,
    @SerializedName("subtitle")
    var alertSubtitle: String? = null,
    @SerializedName("body")
    var alertBody: String? = null,
    @SerializedName("pdfLabel")
    var pdfLabel: String? = null,
    @SerializedName("pdfLink")
    var pdfLink: String? = null,
    @SerializedName("img-url")
    var topImage: String? = null,
    @SerializedName("rich-text")
    var richText: String? = null,
    @SerializedName("additional-vertical-buttons")
    var buttons: List<PushButton>? = null,
    @SerializedName("animation-url")
    var animationUrl: String? = null,
    @SerializedName("pop-up-type")
    var popupType: String? = null,
    @SerializedName("is-cancellable")
    var isCancellable: Boolean = true,
    @SerializedName("expiration-date")
    var expirationDate: String? = null,
    @SerializedName("webklncno")
    var klncNo: String? = null,
    @SerializedName("firma-mobis")
    var cMusNo: Int? = null

) : Parcelable {

    constructor(parcel: Parcel) : this(
        alertTitle = parcel.readString(),
        alertSubtitle = parcel.readString(),
        alertBody = parcel.readString(),
        pdfLabel = parcel.readString(),
        pdfLink = parcel.readString(),
        topImage = parcel.readString(),
        richText = parcel.readString(),
        buttons = parcel.let {
            // A flag of 0 means the list was null. Otherwise a count follows, then that many
            // buttons. For example, two buttons read as 1, 2, then ten strings, five per button.
            if (it.readInt() == 0)
                null
            else {
                val size = it.readInt()
                val list: ArrayList<PushButton> = ArrayList(size)
                for (i in 0 until size) {
                    // Each call consumes exactly five strings from the same parcel, leaving it
                    // positioned at animationUrl.
                    list.add(PushButton.createFromParcel(parcel))
                }

                list
            }
        },
        animationUrl = parcel.readString(),
        popupType = parcel.readString(),
        isCancellable = parcel.readInt() != 0,
        expirationDate = parcel.readString(),
        klncNo = parcel.readString(),
        // A presence flag precedes the value
        cMusNo = if (parcel.readInt() == 0) null else parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(alertTitle)
        parcel.writeString(alertSubtitle)
        parcel.writeString(alertBody)
        parcel.writeString(pdfLabel)
        parcel.writeString(pdfLink)
        parcel.writeString(topImage)
        parcel.writeString(richText)
        // An empty list writes 1 then 0 and is rebuilt as an empty list rather than null.
        if (buttons == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(buttons!!.size)
            buttons?.forEach {
                it.writeToParcel(parcel, flags)
            }
        }
        parcel.writeString(animationUrl)
        parcel.writeString(popupType)
        parcel.writeInt(if (isCancellable) 1 else 0)
        parcel.writeString(expirationDate)
        parcel.writeString(klncNo)
        // cMusNo = 0 is written as 1 then 0 and reads back as 0, while null writes a single 0.
        cMusNo.let {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(it)
            }
        }
    }

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PushPopupModel> {
        override fun createFromParcel(parcel: Parcel): PushPopupModel {
            return PushPopupModel(parcel)
        }

        override fun newArray(size: Int): Array<PushPopupModel?> {
            return arrayOfNulls(size)
        }
    }
}
