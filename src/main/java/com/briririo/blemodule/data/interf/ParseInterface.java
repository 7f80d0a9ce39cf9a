/*
 * Declares parse, the single method X1ParserDelegate forwards each string to.
 */
package com.briririo.blemodule.data.interf;

public interface ParseInterface {
    void parse(String data);
}
