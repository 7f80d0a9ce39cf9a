package com.briririo.fw.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * A struct field: written in ascending fieldOrder; size is the width of a string, a pad or an array.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface FWType {
    /**
     * Sets the wire order, so the order of declaration in the class has no effect.
     */
    int fieldOrder();

    int size() default 0;

    boolean isArray() default false;
}
