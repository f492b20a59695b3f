/*
 * Rebuilds an AddPlaceRequest from a parcel read with SafeParcelReader. It reads field headers one
 * by one up to the end position taken from the object header, keeps each known field by its id,
 * and passes them all to the constructor. Any field absent from the parcel stays null.
 */
package places;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.location.places.AddPlaceRequest;
import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;

public final class AddPlaceRequestCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        String thirdString = null;
        int end = SafeParcelReader.validateObjectHeader(parcel);
        ArrayList<Integer> integers = null;
        String secondString = null;
        Uri uri = null;
        LatLng latLng = null;
        String firstString = null;

        // Ids 1 to 6 match the constructor's arguments in the same order. Fields may arrive in any
        // order, and a repeated id keeps its last value.
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    firstString = SafeParcelReader.createString(parcel, header);
                    break;
                case 2:
                    latLng = SafeParcelReader.createParcelable(parcel, header, LatLng.CREATOR);
                    break;
                case 3:
                    secondString = SafeParcelReader.createString(parcel, header);
                    break;
                case 4:
                    integers = SafeParcelReader.createIntegerList(parcel, header);
                    break;
                case 5:
                    thirdString = SafeParcelReader.createString(parcel, header);
                    break;
                case 6:
                    uri = SafeParcelReader.createParcelable(parcel, header, Uri.CREATOR);
                    break;
                default:
                    // An unknown id is skipped by the size in its header, so a parcel with extra
                    // fields still reads.
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // Checks that reading stopped exactly at the object's end position before the result is
        // built.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new AddPlaceRequest(firstString, latLng, secondString, integers, thirdString, uri);
    }

    @Override
    public final Object[] newArray(int i) {
        return new AddPlaceRequest[i];
    }
}
