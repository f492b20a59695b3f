package app.widget.event;

import com.veldavo.mobile.kosova.widget.BarView;

/**
 * A bar of the spending chart was selected.
 */
public class BarViewEvent {

    public BarView barView;

    public BarViewEvent(BarView barView) {
        this.barView = barView;
    }
}
