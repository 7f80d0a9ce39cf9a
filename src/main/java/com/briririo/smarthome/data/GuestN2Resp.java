/*
 * Holds one string field, plaintext, with a getter and setter. toString prints it quoted, showing
 * a null as 'null'.
 */
package com.briririo.smarthome.data;

public final class GuestN2Resp {

    public String plaintext;

    public final String getPlaintext() {
        return plaintext;
    }

    public final void setPlaintext(String plaintext) {
        this.plaintext = plaintext;
    }

    @Override
    public String toString() {
        return "GuestN2Resp{" +
                "plaintext='" + plaintext + '\'' +
                '}';
    }
}
