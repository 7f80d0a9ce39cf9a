/*
 * Holds two string fields, ciphertext and tinyuid, with plain getters and setters. toString prints
 * both values in single quotes, so a null shows as 'null'.
 */
package com.briririo.smarthome.data;

public final class GuestN1Resp {

    public String ciphertext;
    public String tinyuid;

    public final String getCiphertext() {
        return ciphertext;
    }

    public final String getTinyuid() {
        return tinyuid;
    }

    public final void setCiphertext(String ciphertext) {
        this.ciphertext = ciphertext;
    }

    public final void setTinyuid(String tinyuid) {
        this.tinyuid = tinyuid;
    }

    @Override
    public String toString() {
        return "GuestN1Resp{" +
                "ciphertext='" + ciphertext + '\'' +
                ", tinyuid='" + tinyuid + '\'' +
                '}';
    }
}
