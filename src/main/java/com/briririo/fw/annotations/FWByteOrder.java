package com.briririo.fw.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Byte order of a number parameter: "LITTLE_ENDIAN" (the default), anything else big endian.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.PARAMETER)
public @interface FWByteOrder {
    /**
     * A misspelled value falls through to big endian without error.
     */
    String order();
}
