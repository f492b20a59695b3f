package places;

import com.google.android.gms.common.data.DataHolder;

import databuffer.DataBufferBase;

import placerefs.PlaceDataRef;

/**
 * Deprecated data buffer of place data.
 */
@Deprecated
public class DeprecatedPlaceBuffer extends DataBufferBase<PlaceData> {
    public DeprecatedPlaceBuffer(DataHolder dataHolder) {
        super(dataHolder);
    }

    /**
     * Each call returns a new PlaceDataRef for row i of the holder. Nothing is cached, so repeated
     * calls give distinct objects.
     */
    @Override
    public PlaceData get(int i) {
        return new PlaceDataRef(holder, i);
    }

}
