package app.theme;

import dd.g_2;

import w0.d0_2;

public final class CustomColorScheme {
    public static final int $stable = 0;
    private final long backgroundPrimary;
    private final long backgroundSecondary;

    private CustomColorScheme(long backgroundPrimary, long backgroundSecondary) {
        this.backgroundPrimary = backgroundPrimary;
        this.backgroundSecondary = backgroundSecondary;
    }

    /**
     * Bit 0 of i replaces backgroundPrimary and bit 1 replaces backgroundSecondary with
     * d0_2.Companion.h(). For example, i = 2 keeps j and replaces j2.
     */
    public /* synthetic */ CustomColorScheme(long j, long j2, int i, g_2 defaultConstructorMarker) {
        this((i & 1) != 0 ? d0_2.Companion.h() : j, (i & 2) != 0 ? d0_2.Companion.h() : j2, (g_2) null);
    }

    public /* synthetic */ CustomColorScheme(long backgroundPrimary2, long backgroundSecondary2, g_2 $constructor_marker) {
        this(backgroundPrimary2, backgroundSecondary2);
    }

    public final long getBackgroundPrimary() {
        return this.backgroundPrimary;
    }

    public final long getBackgroundSecondary() {
        return this.backgroundSecondary;
    }

    /**
     * Colors are compared with d0_2.s rather than ==. hashCode is 31 * d0_2.y(primary) +
     * d0_2.y(secondary) over the same fields, so equal schemes hash equally.
     */
    public boolean equals(Object other) {
        if (this != other) {
            if (!(other instanceof CustomColorScheme)) {
                return false;
            }
            CustomColorScheme customColorScheme = (CustomColorScheme) other;
            if (!d0_2.s(this.backgroundPrimary, customColorScheme.backgroundPrimary)) {
                return false;
            }
            if (!d0_2.s(this.backgroundSecondary, customColorScheme.backgroundSecondary)) {
                return false;
            }
        }
        return true;
    }

    public int hashCode() {
        return (d0_2.y(this.backgroundPrimary) * 31) + d0_2.y(this.backgroundSecondary);
    }

    public String toString() {
        return "KobiDijitalCustomColorScheme(backgroundPrimary=" + d0_2.z(this.backgroundPrimary) + ", backgroundSecondary=" + d0_2.z(this.backgroundSecondary) + ')';
    }
}
