/*
 * Pairs a target class with optional Bundle extras; the one-argument constructor leaves extras
 * null, so getExtras returns null.
 */
package app.analytics2;

import android.os.Bundle;

public class Navigation {
    private Class target;
    private Bundle extras;

    public Navigation(Class target) {
        this.target = target;
    }

    public Navigation(Class target, Bundle extras) {
        this.target = target;
        this.extras = extras;
    }

    public Bundle getExtras() {
        return extras;
    }

    public Class getTarget() {
        return target;
    }
}
