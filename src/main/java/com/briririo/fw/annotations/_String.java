package com.briririo.fw.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * A fixed-width string parameter: value() bytes of UTF-8, NUL-padded.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.PARAMETER)
public @interface _String {
    /**
     * Longer text is cut to value() bytes, which can split a multi-byte UTF-8 character.
     */
    int value();
}
