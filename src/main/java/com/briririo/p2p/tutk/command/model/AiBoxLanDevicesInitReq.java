/*
 * Holder for a device init request with a country code, a release number, a password and a MAC
 * address. The no-arg constructor fills in empty strings and 0, and every field is public and can
 * be reassigned.
 */
package com.briririo.p2p.tutk.command.model;

public final class AiBoxLanDevicesInitReq {
    public String countryCode;
    public Integer release;
    public String password;
    public String macAddress;

    public AiBoxLanDevicesInitReq() {
        this("", 0, "", "");
    }

    /**
     * Arguments are stored exactly as given, and because release is boxed it may be null.
     */
    public AiBoxLanDevicesInitReq(String countryCode, Integer release, String password, String macAddress) {
        this.countryCode = countryCode;
        this.release = release;
        this.password = password;
        this.macAddress = macAddress;
    }

    public final String getCountryCode() {
        return this.countryCode;
    }

    public final void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public final Integer getRelease() {
        return this.release;
    }

    public final void setRelease(Integer release) {
        this.release = release;
    }

    public final String getPassword() {
        return this.password;
    }

    public final void setPassword(String password) {
        this.password = password;
    }

    public final String getMacAddress() {
        return this.macAddress;
    }

    public final void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
    }

    @Override
    public String toString() {
        // Null fields are printed as "null" by string concatenation.
        return "AiBoxLanSearchDevicesResp(countryCode=" + this.countryCode + ", release=" + this.release + ", password=" + this.password + ", macAddress=" + this.macAddress + ')';
    }

}
