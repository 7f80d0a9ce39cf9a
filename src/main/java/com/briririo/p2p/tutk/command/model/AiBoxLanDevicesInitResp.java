/*
 * Holder for a device init reply that pairs a MAC address with an integer result code. The no-arg
 * constructor starts with an empty address and result 0.
 */
package com.briririo.p2p.tutk.command.model;

public final class AiBoxLanDevicesInitResp {
    public String macAddress;

    /**
     * Because result is boxed it can be set to null, and toString then prints "null".
     */
    public Integer result;

    public AiBoxLanDevicesInitResp() {
        this("", 0);
    }

    public AiBoxLanDevicesInitResp(String macAddress, Integer result) {
        this.macAddress = macAddress;
        this.result = result;
    }

    public final String getMacAddress() {
        return this.macAddress;
    }

    public final void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
    }

    public final Integer getResult() {
        return this.result;
    }

    public final void setResult(Integer result) {
        this.result = result;
    }

    @Override
    public String toString() {
        return "AiBoxLanDevicesInitResp(macAddress=" + this.macAddress + ", result=" + this.result + ')';
    }

}
