/*
 * Each method is one AI box command: the @CMD id picks the command, the annotated parameters give
 * the request fields, and the BriririoCall's type parameter names the class the reply is read
 * into. The status that queryAiBoxPairStatus returns has the same class that setAiBoxPairStatus
 * sends, so a status that was read can be sent back as it is.
 */
package com.briririo.p2p.aibox;

import com.briririo.fw.annotations.CMD;
import com.briririo.fw.annotations.FWObject;
import com.briririo.fw.annotations._Char;
import com.briririo.fw.annotations._EmptyPack;
import com.briririo.fw.annotations._UnsignedChar;
import com.briririo.fw.basictype.EmptyPack;
import com.briririo.p2p.aibox.bean.APP_MEMORY_CARD_RESP;
import com.briririo.p2p.communication.BriririoCall;
import com.briririo.p2p.communication.bean.FWCommonResponse;
import com.briririo.p2p.setting.bean.APP_DEVICE_PAIR_DEVICE_RESP;
import com.briririo.p2p.setting.bean.APP_DEVICE_PAIR_RESULT_REQ;
import com.briririo.p2p.setting.bean.APP_SET_AIBOX_PAIR_STATUS;

/**
 * AI box pairing and storage commands. The tree names none of their ids: they take the free
 * range after the gateway command 0xB0B1, in the order AiBoxCommander lists them.
 */
public interface AiBoxService {

    /**
     * The signed byte and the 11-byte empty pack make a 12-byte request.
     */
    @CMD(0xB0B2)
    BriririoCall<APP_SET_AIBOX_PAIR_STATUS> queryAiBoxPairStatus(@_Char byte _1,
                                                                 @_EmptyPack(11) EmptyPack _2);

    @CMD(0xB0B3)
    BriririoCall<FWCommonResponse> setAiBoxPairStatus(@FWObject APP_SET_AIBOX_PAIR_STATUS status);

    @CMD(0xB0B4)
    BriririoCall<APP_DEVICE_PAIR_DEVICE_RESP> queryAiBoxPairingDevices(@_Char byte _1,
                                                                       @_EmptyPack(11) EmptyPack _2);

    /**
     * Sends a pairing result struct; the reply only carries a result code, 0 on success.
     */
    @CMD(0xB0B5)
    BriririoCall<FWCommonResponse> notifyAiBoxBindIpc(@FWObject APP_DEVICE_PAIR_RESULT_REQ result);

    /**
     * memoryCardNo picks the card; with the pad the request is 12 bytes, as are the two below (3+9
     * and 2+10).
     */
    @CMD(0xB0B6)
    BriririoCall<APP_MEMORY_CARD_RESP> queryStorageInfo(@_UnsignedChar short memoryCardNo,
                                                        @_EmptyPack(11) EmptyPack _2);

    @CMD(0xB0B7)
    BriririoCall<FWCommonResponse> formatStorage(@_UnsignedChar short memoryCardNo,
                                                 @_UnsignedChar short modeNo,
                                                 @_UnsignedChar short levelNo,
                                                 @_EmptyPack(9) EmptyPack _4);

    @CMD(0xB0B8)
    BriririoCall<FWCommonResponse> setDefaultStorage(@_UnsignedChar short memoryCardNo,
                                                     @_UnsignedChar short clearLevel,
                                                     @_EmptyPack(10) EmptyPack _3);
}
