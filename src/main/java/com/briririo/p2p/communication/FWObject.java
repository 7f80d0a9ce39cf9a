/*
 * Interface whose getRevers default returns 0 unless an implementer overrides it.
 */
package com.briririo.p2p.communication;

public interface FWObject {

    default int getRevers() {
        return 0;
    }

}
