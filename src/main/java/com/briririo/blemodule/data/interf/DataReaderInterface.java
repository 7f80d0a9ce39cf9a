/*
 * Declares a string sink that can be appended to, cleared and destroyed.
 */
package com.briririo.blemodule.data.interf;

public interface DataReaderInterface {
    void add(String data);

    void clear();

    void destroy();
}
