/*
 * Declares one callback, decrypt, taking a string and returning nothing.
 */
package com.briririo.blemodule.data.interf;

public interface IGuestDecryptData {
    void decrypt(String data);
}
