package app.serialization;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Used for serialization/deserialization.<br>
 * Sets a version that decides whether a field or type is used.<br>
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD, ElementType.TYPE})
public @interface SinceVersion
{
    // A double, so versions compare as numbers: 1.10 is the same value as 1.1 and is below 1.2.
    double value();
}
