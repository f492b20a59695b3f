package navigation;

/**
 * Tells whether navigation is allowed now (false while a fragment switch is in progress).
 */
public interface NavigationGate {

    boolean isNavigationEnabled();
}
