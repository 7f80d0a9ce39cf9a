/*
 * Each method pairs a command id with its request layout and the class its reply is read into.
 * Most requests are 12 bytes, either a 12-byte empty pack or a few unsigned bytes padded up to 12;
 * the playback controls take 20, the flood light switch 24 and the siren commands 9.
 */
package com.briririo.p2p.liveview;

import com.briririo.fw.annotations.CMD;
import com.briririo.fw.annotations._EmptyPack;
import com.briririo.fw.annotations._Int;
import com.briririo.fw.annotations._UnsignedChar;
import com.briririo.fw.annotations._UnsignedInt;
import com.briririo.fw.basictype.EmptyPack;
import com.briririo.p2p.communication.BriririoCall;
import com.briririo.p2p.communication.bean.FWCommonResponse;
import com.briririo.p2p.communication.bean.RawCmdDataByteArray;
import com.briririo.p2p.liveview.bean.FloodLightParamsRespBean;
import com.briririo.p2p.liveview.bean.LiveViewRespBean;
import com.briririo.p2p.liveview.bean.PlayBackRespBean;
import com.briririo.p2p.liveview.bean.PrivacySwitchRespBean;
import com.briririo.p2p.liveview.bean.PtzStatusRespBean;
import com.briririo.p2p.liveview.bean.SirenInfoRespBean;
import com.briririo.p2p.liveview.bean.SpotLightParamsRespBean;
import com.briririo.p2p.liveview.bean.SpotLightSwitchStatusRespBean;
import com.briririo.p2p.setting.bean.APP_DEVICE_HEALTH_ASSESSMENT_RESP;

/**
 * The live view and playback commands of a camera. Ids that FrameworkDeviceSettingService also
 * sends are the same here; 0xB020 (timeline, final reply has byte 1 set), 0xB021 and 0xB08A
 * (playback) and 0xB034 and 0xB03C (PTZ status, listened to, never sent) are the ids the command
 * loop treats that way; the others are ids no other command uses (0xB018 start, 0xB019 stop,
 * 0xB022 start with stream check, 0xB031 pan/tilt, 0xB083 flood light read).
 */
public interface LiveViewService {

    /**
     * A 12-byte all-zero request; the reply gives the start result and the audio type.
     */
    @CMD(0xB018)
    BriririoCall<LiveViewRespBean> startLiveView(@_EmptyPack(12) EmptyPack _1);

    /**
     * Same request and reply shapes as startLiveView, under the id that also checks the stream.
     */
    @CMD(0xB022)
    BriririoCall<LiveViewRespBean> startLiveViewNew(@_EmptyPack(12) EmptyPack _1);

    /**
     * Its reply only reports a result code, 0 when the device stopped the stream.
     */
    @CMD(0xB019)
    BriririoCall<FWCommonResponse> stopLiveView(@_EmptyPack(12) EmptyPack _1);

    /**
     * The lens switch query (getLensSwitchStatus) with its leading byte left 0.
     */
    @CMD(0xB02E)
    BriririoCall<PrivacySwitchRespBean> getDevicePrivacySwitchStatus(@_EmptyPack(12) EmptyPack _1);

    /**
     * Request: timeSec (4), control, recordType and two unnamed bytes (1 each), durationSec and
     * timeZoneOffsetSec (4 each), then a 4-byte pad, 20 bytes in all. The reply's first 4 bytes
     * are skipped, so its command byte echoes the control that was sent.
     */
    @CMD(0xB021)
    BriririoCall<PlayBackRespBean> playBackController(@_UnsignedInt long timeSec,
                                                      @_UnsignedChar short control,
                                                      @_UnsignedChar short recordType,
                                                      @_UnsignedChar short _4,
                                                      @_UnsignedChar short _5,
                                                      @_Int int durationSec,
                                                      @_Int int timeZoneOffsetSec,
                                                      @_EmptyPack(4) EmptyPack _8);

    /**
     * The same 20-byte layout and reply as playBackController, sent under another id.
     */
    @CMD(0xB08A)
    BriririoCall<PlayBackRespBean> playBackControllerV1(@_UnsignedInt long timeSec,
                                                        @_UnsignedChar short control,
                                                        @_UnsignedChar short recordType,
                                                        @_UnsignedChar short _4,
                                                        @_UnsignedChar short _5,
                                                        @_Int int durationSec,
                                                        @_Int int timeZoneOffsetSec,
                                                        @_EmptyPack(4) EmptyPack _8);

    /**
     * Replies are timeline packets, the last with byte 1 set; byte 3 is 0 without an SD card.
     */
    @CMD(0xB020)
    BriririoCall<RawCmdDataByteArray> queryTimeLineEventList(@_UnsignedInt long startSec,
                                                             @_UnsignedInt long endSec,
                                                             @_EmptyPack(4) EmptyPack _3);

    /**
     * One unsigned byte picks the resolution; the 11-byte pad fills the request to 12.
     */
    @CMD(0xB002)
    BriririoCall<FWCommonResponse> switchResolution(@_UnsignedChar short resolution,
                                                    @_EmptyPack(11) EmptyPack _2);

    /**
     * control and steps are one byte each, 0 to 255; the reply carries the status command, the
     * result and the tracking status.
     */
    @CMD(0xB031)
    BriririoCall<PtzStatusRespBean> rotateLeftOrRight(@_UnsignedChar short control,
                                                      @_UnsignedChar short steps,
                                                      @_EmptyPack(10) EmptyPack _3);

    /**
     * Both listener ids decode into the same three-byte PtzStatusRespBean that rotateLeftOrRight
     * gets.
     */
    @CMD(0xB034)
    BriririoCall<PtzStatusRespBean> onPTZStatusListener(@_EmptyPack(12) EmptyPack _1);

    @CMD(0xB03C)
    BriririoCall<PtzStatusRespBean> onPTZStatusListener2(@_EmptyPack(12) EmptyPack _1);

    /**
     * The reply says whether the flood light exists and whether it is lit, one byte each.
     */
    @CMD(0xB083)
    BriririoCall<FloodLightParamsRespBean> getFloodLightParams(@_EmptyPack(12) EmptyPack _1);

    /**
     * The flood light LED switch (setFloodLightLedOpenOrClose).
     */
    @CMD(0xB084)
    BriririoCall<FWCommonResponse> setFloodLightParams(@_UnsignedChar short light,
                                                       @_EmptyPack(23) EmptyPack _2);

    /**
     * One unnamed byte and an 11-byte pad make the 12-byte request.
     */
    @CMD(0xB0A7)
    BriririoCall<APP_DEVICE_HEALTH_ASSESSMENT_RESP> getDeviceHealthAssessment(@_UnsignedChar short _1,
                                                                             @_EmptyPack(11) EmptyPack _2);

    /**
     * type and volume with a 7-byte pad make 9 bytes, the same layout closeSirenAlarm sends under
     * 0xB098.
     */
    @CMD(0xB038)
    BriririoCall<FWCommonResponse> openSirenAlarm(@_UnsignedChar short type,
                                                  @_UnsignedChar short volume,
                                                  @_EmptyPack(7) EmptyPack _3);

    @CMD(0xB098)
    BriririoCall<FWCommonResponse> closeSirenAlarm(@_UnsignedChar short type,
                                                   @_UnsignedChar short volume,
                                                   @_EmptyPack(7) EmptyPack _3);

    /**
     * The reply is five unsigned bytes, each read as 0 to 255.
     */
    @CMD(0xB095)
    BriririoCall<SirenInfoRespBean> getSirenStatus(@_EmptyPack(12) EmptyPack _1);

    /**
     * The reply is 12 bytes: status and luminance, then a 10-byte reserve that is skipped.
     */
    @CMD(0xB08F)
    BriririoCall<SpotLightSwitchStatusRespBean> getSpotLightSwitchStatus(@_EmptyPack(12) EmptyPack _1);

    /**
     * Sends the same status and luminance pair that getSpotLightSwitchStatus reads, padded to 12
     * bytes.
     */
    @CMD(0xB08E)
    BriririoCall<FWCommonResponse> setSpotLightSwitchStatus(@_UnsignedChar short status,
                                                            @_UnsignedChar short luminance,
                                                            @_EmptyPack(10) EmptyPack _3);

    /**
     * The reply is four unsigned bytes: enable, duration, luminance and time left.
     */
    @CMD(0xB091)
    BriririoCall<SpotLightParamsRespBean> getSpotLightParamsInfo(@_EmptyPack(12) EmptyPack _1);
}
