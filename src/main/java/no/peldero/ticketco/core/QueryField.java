/*
 * Marks fields with an annotation that is kept at run time, so reflection can find the marked
 * fields.
 */
package no.peldero.ticketco.core;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(value = RetentionPolicy.RUNTIME)
@Target(value = {ElementType.FIELD})
public @interface QueryField {
}
