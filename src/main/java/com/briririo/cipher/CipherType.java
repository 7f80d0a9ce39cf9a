package com.briririo.cipher;

/**
 * Digest algorithms by their MessageDigest names.
 */
public enum CipherType {
    /**
     * getType gives the exact name MessageDigest.getInstance expects, here "MD5".
     */
    MD5("MD5");

    private final String type;

    CipherType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
