/*
 * Declares one callback, send, taking a string and returning nothing.
 */
package com.briririo.blemodule.data.interf;

public interface ISendData {
    void send(String data);
}
