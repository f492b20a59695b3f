package pressdata;

import com.veldavo.mobile.kosova.tebservice.model.Kampanya;

import java.util.List;

/**
 * The rows of a press list (campaigns here; subclasses serve other items). Every getter takes the
 * row position; a null list has no rows.
 */
public class PressDataSource {

    private final List<Kampanya> campaigns;

    public PressDataSource(List<Kampanya> campaigns) {
        this.campaigns = campaigns;
    }

    public int size() {
        return campaigns == null ? 0 : campaigns.size();
    }

    public String getTitle(int position) {
        return campaigns.get(position).getTitle();
    }

    /** The short text shown in the row. */
    public String getDescription(int position) {
        return campaigns.get(position).getShortcontent();
    }

    /** The full text shown on the detail screen. */
    public String getContent(int position) {
        return campaigns.get(position).getFullcontent();
    }

    public String getImageUrl(int position) {
        return campaigns.get(position).getImagepath();
    }

    public String getDate(int position) {
        return campaigns.get(position).getPublishdate();
    }
}
