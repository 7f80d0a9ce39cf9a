/*
 * Holder for a bind reply that carries one MAC address string. The no-arg constructor starts it as
 * an empty string, and toString prints it in data-class style.
 */
package com.briririo.p2p.tutk.command.model;

public final class AiBoxLanBindDevicesResp {
    public String macAddress;

    public AiBoxLanBindDevicesResp() {
        this("");
    }

    public AiBoxLanBindDevicesResp(String macAddress) {
        this.macAddress = macAddress;
    }

    public final String getMacAddress() {
        return macAddress;
    }

    public final void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
    }

    @Override
    public String toString() {
        return "AiBoxLanBindDevicesResp(macAddress=" + this.macAddress + ')';
    }

}
