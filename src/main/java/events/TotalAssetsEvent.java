package events;

/**
 * The formatted total assets, shown in the drawer.
 */
public class TotalAssetsEvent {

    public String totalAssets;

    public TotalAssetsEvent(String totalAssets) {
        this.totalAssets = totalAssets;
    }
}
