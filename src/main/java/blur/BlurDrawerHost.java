package blur;

/**
 * Marks the Activity that hosts a blurred navigation drawer: BlurDrawerLayout builds its
 * BlurActionBarDrawerToggle only for a context that is such a host.
 */
public interface BlurDrawerHost {
}
