package res;

import styleable.StyleableAttrs;

/**
 * The same attribute arrays as {@link StyleableAttrs}, under the name some views use.
 */
public final class Styleable extends StyleableAttrs {

    private Styleable() {
    }
}
