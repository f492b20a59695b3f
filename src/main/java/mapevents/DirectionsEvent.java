package mapevents;

import com.veldavo.mobile.kosova.tebservice.model.Kanal;

/**
 * Directions to a branch/ATM were asked for.
 */
public class DirectionsEvent {

    public Kanal kanal;

    public DirectionsEvent(Kanal kanal) {
        this.kanal = kanal;
    }
}
