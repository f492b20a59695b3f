package places;

import com.google.android.gms.common.data.AbstractDataBuffer;
import com.google.android.gms.common.data.DataHolder;
import com.google.android.gms.location.places.Place;
import com.google.android.gms.location.places.internal.PlaceRef;

/**
 * Deprecated data buffer of place data.
 */
@Deprecated
public class DeprecatedPlaceBuffer extends AbstractDataBuffer<Place> {
    public DeprecatedPlaceBuffer(DataHolder dataHolder) {
        super(dataHolder);
    }

    /**
     * Each call returns a new PlaceRef for row i of the holder. Nothing is cached, so repeated
     * calls give distinct objects.
     */
    @Override
    public Place get(int i) {
        return new PlaceRef(mDataHolder, i);
    }

}
