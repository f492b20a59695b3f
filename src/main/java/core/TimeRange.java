package core;

import app.analytics2.AppConstants;

/**
 * Time spans: {@code TimeRange.Bounds} is the app's {@link AppConstants.Bounds} (min and max of a
 * remaining duration, as DateUtils.getDuration gives it).
 */
public final class TimeRange extends AppConstants {

    private TimeRange() {
    }
}
