/*
 * Runtime-retained marker for fields, carrying two independent boolean flags that both default to
 * true.
 */
package app.serialization;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Annotates a field that can be serialized/deserialized.<br>
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD})
public @interface FieldSerialization
{
    boolean serialize() default true;

    boolean deserialize() default true;
}
