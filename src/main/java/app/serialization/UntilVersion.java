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
public @interface UntilVersion
{
    // Same double form as SinceVersion: 2.10 and 2.1 are one value, and 2.9 is above both.
    double value();
}
