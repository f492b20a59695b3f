package mapevents;

import com.veldavo.mobile.kosova.tebservice.model.Kanal;

/**
 * A branch/ATM was chosen: its marker is selected and the map zooms to it.
 */
public class MarkerSelectEvent {

    public Kanal kanal;

    public MarkerSelectEvent(Kanal kanal) {
        this.kanal = kanal;
    }
}
