package event;

import android.view.View;

import androidx.core.util.Pair;

import pressevents.PressItemEvent;

/**
 * A press list row was tapped, with the row's views for the shared-element transition. It is a
 * {@link PressItemEvent}, so the bus also hands it to the PressItemEvent handlers.
 */
public class PressItemClickEvent extends PressItemEvent {

    public Pair<View, String>[] view;

    public PressItemClickEvent(int position, Pair<View, String>[] view) {
        super(position);
        this.view = view;
    }
}
