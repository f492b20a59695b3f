package app.serialization;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Used for serialization/deserialization.<br>
 * Denotes the name, and alternate names, to use for a field or method<br>
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD, ElementType.METHOD})
public @interface NamedAlias
{
    String value();

    // Empty by default, so only the name in value applies unless alternates are listed.
    String[] alternate() default {};
}
