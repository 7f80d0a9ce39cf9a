package com.briririo.fw.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * A pad parameter: value() zero bytes; the EmptyPack passed is ignored.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.PARAMETER)
public @interface _EmptyPack {
    /**
     * The pad width comes from here, not from the passed EmptyPack's size.
     */
    int value();
}
