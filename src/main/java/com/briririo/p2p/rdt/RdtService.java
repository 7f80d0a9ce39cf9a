/*
 * Each command asks the device to open a transfer; its reply names the channel that
 * RDTController.connectRDT then opens, and the file moves over that channel outside these calls.
 */
package com.briririo.p2p.rdt;

import com.briririo.fw.annotations.CMD;
import com.briririo.fw.annotations._EmptyPack;
import com.briririo.fw.annotations._Int;
import com.briririo.fw.annotations._String;
import com.briririo.fw.annotations._UnsignedChar;
import com.briririo.fw.annotations._UnsignedInt;
import com.briririo.fw.basictype.EmptyPack;
import com.briririo.p2p.communication.BriririoCall;
import com.briririo.p2p.rdt.bean.APP_FACE_ID_RET_RESP;
import com.briririo.p2p.rdt.bean.DoorbellRecordDownLoadRespBean;
import com.briririo.p2p.rdt.bean.DoorbellReplyVoiceAddResp;
import com.briririo.p2p.rdt.bean.DoorbellReplyVoiceDownLoadResp;

/**
 * The commands that open an RDT file transfer. 0xB0B9 and 0xB0BA are the ids the command loop
 * keeps open for several replies, beside the face commands 0xB0BB-0xB0BD; the others are ids no
 * other command uses (0xB065 reply voice upload, 0xB066 its download, 0xB023 SD record download).
 */
public interface RdtService {

    /**
     * Request: channelId, an unnamed byte, fileLen (4), sampleRate, a 16-byte sampleFormat string
     * and a 9-byte pad, 32 bytes in all.
     */
    @CMD(0xB065)
    BriririoCall<DoorbellReplyVoiceAddResp> doorbellVoiceReplyAdd(@_UnsignedChar short channelId,
                                                                  @_UnsignedChar short _2,
                                                                  @_Int int fileLen,
                                                                  @_UnsignedChar short sampleRate,
                                                                  @_String(16) String sampleFormat,
                                                                  @_EmptyPack(9) EmptyPack _6);

    /**
     * channelId and an 11-byte pad make a 12-byte request.
     */
    @CMD(0xB066)
    BriririoCall<DoorbellReplyVoiceDownLoadResp> doorbellVoiceReplyDownLoad(@_UnsignedChar short channelId,
                                                                            @_EmptyPack(11) EmptyPack _2);

    /**
     * A 16-byte accountId, time (4), expire (1) and an 11-byte pad make 32 bytes; a reply with
     * reType 0 and result 0 carries the channelID to open for the picture.
     */
    @CMD(0xB0B9)
    BriririoCall<APP_FACE_ID_RET_RESP> addFace(@_String(16) String accountId,
                                               @_UnsignedInt long time,
                                               @_UnsignedChar short expire,
                                               @_EmptyPack(11) EmptyPack _4);

    /**
     * faceId and time (4 each), expire (1) and a 7-byte pad make 16 bytes; replies follow the same
     * reType rules as addFace.
     */
    @CMD(0xB0BA)
    BriririoCall<APP_FACE_ID_RET_RESP> updateFacePicture(@_Int int faceId,
                                                         @_UnsignedInt long time,
                                                         @_UnsignedChar short expire,
                                                         @_EmptyPack(7) EmptyPack _4);

    /**
     * startSec and endSec (4 each), fileType (1) and a 7-byte pad make 16 bytes.
     */
    @CMD(0xB023)
    BriririoCall<DoorbellRecordDownLoadRespBean> doorBellRecordDownLoad(@_UnsignedInt long startSec,
                                                                        @_UnsignedInt long endSec,
                                                                        @_UnsignedChar short fileType,
                                                                        @_EmptyPack(7) EmptyPack _4);
}
