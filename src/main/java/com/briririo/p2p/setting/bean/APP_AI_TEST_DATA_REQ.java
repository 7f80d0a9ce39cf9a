/*
 * Carries the AI test request as a fixed-layout struct whose fields go out in fieldOrder, so count
 * and an 11-byte reserve form a 12-byte header ahead of the ability array.
 */
package com.briririo.p2p.setting.bean;

import com.briririo.fw.annotations.FWType;
import com.briririo.fw.basictype.EmptyPack;
import com.briririo.fw.basictype.FWUnsignedChar;

import java.util.Arrays;

/**
 * AI test parameters: count and 16 abilities, 204 bytes.
 */
public class APP_AI_TEST_DATA_REQ {
    @FWType(fieldOrder = 0)
    public FWUnsignedChar count;

    @FWType(fieldOrder = 1, size = 11)
    public EmptyPack reserve;

    /**
     * The array always has 16 slots, whatever value count holds.
     */
    @FWType(fieldOrder = 2, isArray = true, size = 16)
    public APP_AI_ABILITY[] ability;

    @Override
    public String toString() {
        return "APP_AI_TEST_DATA_REQ{" + "count=" + count + ", " + "ability=" + Arrays.toString(ability) + "}";
    }
}
