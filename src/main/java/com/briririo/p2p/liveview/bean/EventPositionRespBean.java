/*
 * Holds a response record whose fields are laid out in fieldOrder sequence: two FWUnsignedLong
 * times, one FWUnsignedChar property, then a reserved pack of size 3.
 */
package com.briririo.p2p.liveview.bean;

import com.briririo.fw.annotations.FWType;
import com.briririo.fw.basictype.EmptyPack;
import com.briririo.fw.basictype.FWUnsignedChar;
import com.briririo.fw.basictype.FWUnsignedLong;

public class EventPositionRespBean
{
    @FWType(fieldOrder = 0)
    public FWUnsignedLong starttime;


    @FWType(fieldOrder = 1)
    public FWUnsignedLong endtime;

    @FWType(fieldOrder = 2)
    public FWUnsignedChar property;

    @FWType(fieldOrder = 3, size = 3)
    public EmptyPack reserved;

}
