package events;

import android.net.Uri;

import java.util.List;

/**
 * The images the user picked from the gallery or camera.
 */
public class ImagesSelectedEvent {

    public List<Uri> uris;

    public ImagesSelectedEvent(List<Uri> uris) {
        this.uris = uris;
    }
}
