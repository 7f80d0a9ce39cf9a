/*
 * Builds and reads the fixed-size binary payloads exchanged with a camera device through I/O
 * control commands, along with the constants and value holders those payloads carry. Request
 * classes hold settings and write them into zero-filled ByteBuffer arrays of a set length, so any
 * byte that is not written goes out as zero padding. Response classes take a received byte array,
 * mostly in their constructor, and copy bytes at fixed offsets into fields. Many of them leave
 * every field at zero or null when the array is shorter than their DATA_LENGTH. List payloads use
 * a short header followed by fixed-width entries, which are cut out with Arrays.copyOfRange and
 * handed to an entry class. Multi-byte integers go through the Packet helpers, and strings are
 * read as zero-terminated UTF-8 by getStringValue.
 */
package com.briririo.p2p.tutk.command;

import com.briririo.p2p.setting.bean.APP_NOTIFICATION_RESP_NEW;
import com.briririo.utils.Packet;

import lib.log.AppLogger;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Holds no instance state; every nested class is static, so payload types are used as
 * IOContolRef.NAME without an outer instance.
 */
public class IOContolRef {

    /**************** ACCESSORIES ********************/
    public static byte ACCESSORIES_ALARM_CLOSE = 0x00;
    /**
     * The alarm and notification switches use the same encoding, 0 for closed and 1 for open.
     */
    public static byte ACCESSORIES_ALARM_OPEN = 0x01;
    public static byte ACCESSORIES_NOTIFICATION_CLOSE = 0x00;
    public static byte ACCESSORIES_NOTIFICATION_OPEN = 0x01;

    /**************** EVENT_DETECTION_PARAMETER ********************/
    public static final int EVENT_DETECTION_PARAMETER_AUTO_STATUS_STOP = 0;
    /**
     * Status codes 0 to 3. Because they are final ints they can serve as switch case labels,
     * unlike the non-final EVENT_PROPERTY fields below.
     */
    public static final int EVENT_DETECTION_PARAMETER_AUTO_STATUS_START = 1;
    public static final int EVENT_DETECTION_PARAMETER_AUTO_STATUS_SUCCESS = 2;
    public static final int EVENT_DETECTION_PARAMETER_AUTO_STATUS_FAIL = 3;

    /**************** EVENT_PROPERTY ********************/
    public static int EVENT_PROPERTY_MOTIOM = 0;
    /**
     * Event type codes 0 to 13. APP_NOTIFICATION_RESP repeats the same names and values, so a
     * change here has to be mirrored there to keep both tables in step.
     */
    public static int EVENT_PROPERTY_PIR = 1;
    public static int EVENT_PROPERTY_SOUND = 2;
    public static int EVENT_PROPERTY_DOOR = 3;
    public static int EVENT_PROPERTY_FULL = 4;
    public static int EVENT_PROPERTY_AI_PACKAGE = 5;
    public static int EVENT_PROPERTY_AI_BODY = 6;
    public static int EVENT_PROPERTY_AI_FACE = 7;
    public static int EVENT_PROPERTY_STAY = 8;
    public static int EVENT_PROPERTY_AI_CAR = 9;
    public static int EVENT_PROPERTY_AI_ANIMAL = 10;
    public static int EVENT_PROPERTY_THEFT = 11;
    public static int EVENT_PROPERTY_SPOTLIGHT_MANUAL = 12;
    public static int EVENT_PROPERTY_SIREN_MANUAL = 13;

    /**************** FLOOD_LIGHT ********************/
    public static final byte FLOOD_LIGHT_DISABLE = 0x00;
    public static final byte FLOOD_LIGHT_ENABLE = 0x01;
    /**
     * Exist/unexist and on/off reuse the values 0 and 1, so the meaning of a flood-light byte
     * depends on which field it was read from.
     */
    public static final byte FLOOD_LIGHT_UNEXIST = 0x00;
    public static final byte FLOOD_LIGHT_EXIST = 0x01;
    public static final byte FLOOD_LIGHT_OFF = 0x00;
    public static final byte FLOOD_LIGHT_ON = 0x01;

    /**************** INDICATOR_LIGHT ********************/
    public static final int LIGHT_STATUE_CLOSE = 0;
    public static final int LIGHT_STATUE_OPEN = 1;
    /**
     * A third state, 2, sits beside plain closed and open; each value fits the single byte that
     * SET_INDICATOR_LIGHT_STATUE_REQUEST sends.
     */
    public static final int LIGHT_STATUE_OPEN_PIR = 2;

    /**************** SIREN ********************/
    public static final byte SIREN_STATUS_CLOSE = 0x00;
    public static final byte SIREN_STATUS_OPEN = 0x01;
    /**
     * Each _MAX value is one past the last valid status or type, so the valid range is 0 inclusive
     * to MAX exclusive.
     */
    public static final byte SIREN_STATUS_MAX = 0x02;
    public static final byte SIREN_TYPE_NORMAL = 0x00;
    public static final byte SIREN_TYPE_LIGHT = 0x01;
    public static final byte SIREN_TYPE_MAX = 0x02;

    /**************** SPOTLIGHT_LINKAGE_EVENT ********************/
    public static final byte SPOTLIGHT_LINKAGE_EVENT_OFF = 0x00;
    public static final byte SPOTLIGHT_LINKAGE_EVENT_ON = 0x01;

    /**
     * Decodes a zero-terminated UTF-8 string; the whole array is used when no terminator is found.
     */
    public static String getStringValue(byte[] data) throws UnsupportedEncodingException {
        // The first zero byte ends the string. For {'A', 'B', 0, 'C'} the terminator is found at
        // index 2 and the result is "AB"; bytes after the terminator are ignored.
        int end = searchByte(data, (byte) 0);
        if (end < 0) {
            return new String(data, 0, data.length, "utf-8");
        }
        return new String(data, 0, end, "utf-8");
    }

    /**
     * Linear scan that returns the index of the first matching byte, or -1 if there is none. An
     * empty array returns -1 straight away.
     */
    public static int searchByte(byte[] data, byte target) {
        for (int i = 0; i < data.length; i++) {
            if (data[i] == target) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Puts operation at byte 0 and value at byte 1 of a 12-byte zero-filled buffer; bytes 2 to 11
     * stay zero.
     */
    public static class APP_STOP_VOICE_OPERATION {
        public static byte[] parse(byte operation, byte value) {
            ByteBuffer buffer = ByteBuffer.allocate(12);
            buffer.put(operation);
            buffer.put(value);
            // array() returns the whole backing array, not just the written part, so the result is
            // always 12 bytes long.
            return buffer.array();
        }
    }

    /**
     * Gives the same 12-byte layout as APP_STOP_VOICE_OPERATION: operation, then value, then ten
     * zero bytes.
     */
    public static class APP_GET_VOICE_OPERATION {
        public static byte[] parse(byte operation, byte value) {
            ByteBuffer buffer = ByteBuffer.allocate(12);
            buffer.put(operation);
            buffer.put(value);
            return buffer.array();
        }
    }

    /**
     * A request carrying a single type byte, stored at construction and written by parse.
     */
    public static class APP_EVENT_DETECTION_REQ {
        public static final int DATA_LENGTH = 12;
        public byte type;

        public APP_EVENT_DETECTION_REQ(byte type) {
            this.type = type;
        }

        /**
         * Writes type at offset 0; the other 11 bytes of DATA_LENGTH stay zero.
         */
        public byte[] parse() {
            ByteBuffer buffer = ByteBuffer.allocate(DATA_LENGTH);
            buffer.put(type);
            return buffer.array();
        }
    }

    /**************** INDICATOR_LIGHT ********************/

    public static class GET_INDICATOR_LIGHT_STATUE_RSP {
        public static final int DATA_LENGTH = 12;
        public byte lightStatue;

        /**
         * Parses at construction. Because antiParse is public here, the same object can be
         * refilled later from another reply.
         */
        public GET_INDICATOR_LIGHT_STATUE_RSP(byte[] pBuffer) {
            antiParse(pBuffer);
        }

        /**
         * A buffer shorter than 12 bytes is ignored and lightStatue stays 0. That reads the same
         * as LIGHT_STATUE_CLOSE, so a short reply cannot be told apart from a closed light.
         */
        public void antiParse(byte[] buffer) {
            if (buffer.length < DATA_LENGTH) {
                return;
            }
            lightStatue = buffer[0];
        }

        public byte getLightStatue() {
            return lightStatue;
        }
    }

    public static class SET_INDICATOR_LIGHT_STATUE_REQ {
        public static final int DATA_LENGTH = 12;
        public byte lightStatue;

        /**
         * The int is narrowed to a byte and only its low 8 bits survive; 257 would be sent as 1.
         */
        public SET_INDICATOR_LIGHT_STATUE_REQ(int lightStatue) {
            this.lightStatue = (byte) lightStatue;
        }

        /**
         * Writes the status at byte 0 of a 12-byte zero-filled buffer.
         */
        public byte[] parse() {
            ByteBuffer buffer = ByteBuffer.allocate(DATA_LENGTH);
            buffer.put(lightStatue);
            return buffer.array();
        }
    }

    public static class SMsgAVIoctrlGetDeviceInfo {
        /**
         * Needs at least 321 bytes: five 64-byte zero-terminated strings at offsets 0, 64, 128,
         * 192 and 256, then one type byte at offset 320. Shorter input returns null rather than a
         * partly filled object.
         */
        public static DevInfo parseContent(byte[] pInput) {
            if (pInput.length < 321) return null;
            DevInfo devInfo = new DevInfo();
            try {
                // A single 64-byte scratch array is reused for every string. Each arraycopy
                // overwrites all 64 bytes, so nothing from the previous field carries over into
                // the next decode.
                byte[] temp = new byte[64];
                System.arraycopy(pInput, 0, temp, 0, temp.length);
                String manufacturer = IOContolRef.getStringValue(temp);
                System.arraycopy(pInput, 64, temp, 0, temp.length);
                String model = IOContolRef.getStringValue(temp);
                System.arraycopy(pInput, 128, temp, 0, temp.length);
                String firmwareVersion = IOContolRef.getStringValue(temp);
                System.arraycopy(pInput, 192, temp, 0, temp.length);
                String soc = IOContolRef.getStringValue(temp);
                System.arraycopy(pInput, 256, temp, 0, temp.length);
                String sn = IOContolRef.getStringValue(temp);
                // The signed byte is later widened to int, so raw values 128 to 255 become
                // negative platform types.
                byte socType = pInput[320];

                devInfo.setManufacturer(manufacturer);
                devInfo.setModel(model);
                devInfo.setFirmwareVersion(firmwareVersion);
                // The string from offset 192 goes to serialNumber and the one from offset 256 goes
                // to hardwareld.
                devInfo.setSerialNumber(soc);
                devInfo.setHardwareld(sn);
                devInfo.setPlatformType(socType);

            } catch (UnsupportedEncodingException e) {
                // The setters run only after every string has decoded, so on an encoding failure
                // devInfo is still returned, with all its fields left unset.
                e.printStackTrace();

            }
            return devInfo;
        }

        /**
         * A plain mutable holder filled by parseContent. Its fields are public and are also
         * reachable through getters and setters.
         */
        public static class DevInfo {
            //设备厂商名称
            public String manufacturer;
            //设备型号名称
            public String model;
            //设备固件版本号
            public String firmwareVersion;
            //设备序列号
            public String serialNumber;
            //设备硬件标识符
            public String hardwareld;
            /**
             * Holds the single byte read at offset 320, sign-extended to int.
             */
            public int platformType;

            public String getFirmwareVersion() {
                return firmwareVersion;
            }

            public String getHardwareld() {
                return hardwareld;
            }

            public String getManufacturer() {
                return manufacturer;
            }

            public String getModel() {
                return model;
            }

            public int getPlatformType() {
                return platformType;
            }

            public String getSerialNumber() {
                return serialNumber;
            }

            public void setFirmwareVersion(String firmwareVersion) {
                this.firmwareVersion = firmwareVersion;
            }

            public void setHardwareld(String hardwareld) {
                this.hardwareld = hardwareld;
            }

            public void setManufacturer(String manufacturer) {
                this.manufacturer = manufacturer;
            }

            public void setModel(String model) {
                this.model = model;
            }

            public void setPlatformType(int platformType) {
                this.platformType = platformType;
            }

            public void setSerialNumber(String serialNumber) {
                this.serialNumber = serialNumber;
            }
        }
    }

    public static class APP_PTZ_REQ {
        /**
         * Puts command at byte 0 and cruise at byte 1, followed by ten zero bytes.
         */
        public static byte[] parseConent(byte command, byte cruise) {
            ByteBuffer buffer = ByteBuffer.allocate(12);
            buffer.put(command);
            buffer.put(cruise);
            return buffer.array();
        }
    }

    public static class APP_SET_IMAGE_EFFECT {
        /**
         * Writes the four shorts in the order brightness, contrast, saturation, sharpness, using
         * the bytes from Packet.shortToByteArray_Little. With 2-byte results they fill bytes 0 to
         * 7, and the rest of the 16 stays zero.
         */
        public static byte[] parseConent(short brightness, short contrast,
                                         short saturation, short sharpness) {
            ByteBuffer buffer = ByteBuffer.allocate(16);
            buffer.put(Packet.shortToByteArray_Little(brightness));
            buffer.put(Packet.shortToByteArray_Little(contrast));
            buffer.put(Packet.shortToByteArray_Little(saturation));
            buffer.put(Packet.shortToByteArray_Little(sharpness));
            return buffer.array();
        }
    }

    /**
     * These instance arrays mirror the 12-byte layout of start, end and reserved fields of 4 bytes
     * each. The static parseConent works only from its arguments and does not read them.
     */
    public static class SMsgAVIoctrlListEventReq {
        public byte[] startutctime = new byte[4];
        public byte[] endutctime = new byte[4];
        public byte[] reversed = new byte[4];

        /**
         * A null tz falls back to the JVM default zone. The zone only affects the calendar fields
         * that are logged, not the bytes that are sent.
         */
        public static byte[] parseConent(long startutctime, long endutctime, TimeZone tz) {
            if (tz == null) {
                tz = TimeZone.getDefault();
            }
            AppLogger.log("startutctime = " + startutctime + ",endutctime = " + endutctime);
            // The two calendars break the millisecond timestamps into year, month, day, hour,
            // minute and second for the log lines. Calendar.MONTH is zero-based, hence the +1.
            Calendar start_cal = Calendar.getInstance(tz);
            Calendar end_cal = Calendar.getInstance(tz);
            start_cal.setTimeInMillis(startutctime);
            end_cal.setTimeInMillis(endutctime);

            AppLogger.logInfo(
                    "search from " +
                            start_cal.get(Calendar.YEAR) + "/" +
                            (start_cal.get(Calendar.MONTH) + 1) + "/" +
                            start_cal.get(Calendar.DAY_OF_MONTH) + " " +
                            start_cal.get(Calendar.HOUR_OF_DAY) + ":" +
                            start_cal.get(Calendar.MINUTE) + ":" +
                            start_cal.get(Calendar.SECOND)
            );
            AppLogger.logInfo(
                    "       to   " +
                            end_cal.get(Calendar.YEAR) + "/" +
                            (end_cal.get(Calendar.MONTH) + 1) + "/" +
                            end_cal.get(Calendar.DAY_OF_MONTH) + " " + (
                            end_cal.get(Calendar.HOUR_OF_DAY)) + ":" +
                            end_cal.get(Calendar.MINUTE) + ":" +
                            end_cal.get(Calendar.SECOND)
            );
            // times are sent in seconds
            ByteBuffer buffer = ByteBuffer.allocate(12);
            // Milliseconds are divided by 1000 and then cast to int, so 90500 ms becomes 90. The
            // end time follows the start time, and the last 4 bytes stay zero.
            buffer.put(Packet.intToByteArray_Little((int) (startutctime / 1000)));
            buffer.put(Packet.intToByteArray_Little((int) (endutctime / 1000)));
            return buffer.array();
        }
    }

    public static class APP_PLAYBACK_CONTROL {
        /**
         * record_id is cast to int, which keeps its low 32 bits, and written first. timer_on and
         * playback_on follow as single bytes at offsets 4 and 5, then pos starts at offset 6,
         * filling 10 of the 12 bytes.
         */
        public static byte[] parseConent(long record_id,
                                         byte timer_on, byte playback_on, int pos) {
            ByteBuffer buffer = ByteBuffer.allocate(12);
            buffer.put(Packet.intToByteArray_Little((int) record_id));
            buffer.put(timer_on);
            buffer.put(playback_on);
            buffer.put(Packet.intToByteArray_Little(pos));
            return buffer.array();
        }

        /**
         * Uses the same header as parseConent, but two zero bytes after playback_on move startTime
         * and endTime to offsets 8 and 12, filling all 16 bytes.
         */
        public static byte[] parseContent2(long record_id, byte timer_on,
                                           byte playback_on, int startTime, int endTime) {
            ByteBuffer buffer = ByteBuffer.allocate(16);
            buffer.put(Packet.intToByteArray_Little((int) record_id));
            buffer.put(timer_on);
            buffer.put(playback_on);
            // These two explicit zeros keep the following ints at offsets 8 and 12. Dropping them
            // would shift startTime to offset 6 and misalign everything after it.
            buffer.put((byte) 0);
            buffer.put((byte) 0);
            buffer.put(Packet.intToByteArray_Little(startTime));
            buffer.put(Packet.intToByteArray_Little(endTime));
            return buffer.array();
        }
    }

    public static class SMsgAVIoctrlSetStreamCtrlReq {
        /**
         * A single channels byte at offset 0 of a 12-byte payload.
         */
        public static byte[] parseContent(byte channels) {
            ByteBuffer buffer = ByteBuffer.allocate(12);
            buffer.put(channels);
            return buffer.array();
        }
    }

    public static class SMsgAVIoctrlGetStreamCtrlResp {
        /**
         * Reads byte 0 only, with no length check; an empty array throws
         * ArrayIndexOutOfBoundsException.
         */
        public static byte parseContent(byte[] pInput) {
            return pInput[0];
        }

    }

    public static class SMsgAVIoctrlAudioCtrlReq {

        /**
         * This buffer is 13 bytes, unlike the 12 used by most requests here. It holds outputmode,
         * samplerate and mode at offsets 0 to 2, and the rest is zero.
         */
        public static byte[] parseContent(byte outputmode, byte samplerate, byte mode) {
            ByteBuffer buffer = ByteBuffer.allocate(13);
            buffer.put(outputmode);
            buffer.put(samplerate);
            buffer.put(mode);
            return buffer.array();
        }
    }

    public static class SMsgAVIoctrlGetVideoEncFmtResp {
        /**
         * Byte 0 is sign-extended to int, so 0xFF comes back as -1.
         */
        public static int parseContent(byte[] data) {
            return data[0];
        }
    }

    /**
     * parseContent builds its payload from its argument alone, putting fmt at byte 0 of 12; the
     * instance fields channel and fmt play no part in it.
     */
    public static class SMsgAVIoctrlSetVideoEncFmtReq {
        public int channel;
        public byte[] fmt;

        public static byte[] parseContent(byte fmt) {
            ByteBuffer buffer = ByteBuffer.allocate(12);
            buffer.put(fmt);
            return buffer.array();
        }
    }

    public static class SMsgAVIoctrlGetImageRotateResp {
        /**
         * Byte 0, sign-extended. The IMAGE_ROTATE_MODE constants below name the values 0 to 3.
         */
        public static int parseContent(byte[] data) {
            return data[0];
        }
    }

    public static class SMsgAVIoctrlSetWifiInfo {
        // ssid at offset 0, password at offset 32
        public static byte[] parseConent(String ssid, String password) {
            // getBytes uses the platform default charset. An ssid longer than 32 bytes has its
            // tail overwritten by the password, and a password longer than 44 bytes makes
            // arraycopy throw IndexOutOfBoundsException. Bytes after each string stay zero.
            byte[] data = new byte[76];
            System.arraycopy(ssid.getBytes(), 0, data, 0, ssid.getBytes().length);
            System.arraycopy(password.getBytes(), 0, data, 32, password.getBytes().length);
            return data;
        }
    }

    public static class SMsgAVIoctrlGetNightVisionResp {
        /**
         * Returns byte 0 sign-extended to int; there is no length check.
         */
        public static int parseContent(byte[] data) {
            return data[0];
        }
    }

    public static class SMsgAVIoctrlGetNotificationResp {
        /**
         * Layout: a 4-byte interval at offset 0, sensitivity at offset 4, the event count at
         * offset 5, then the event records.
         */
        public static APP_NOTIFICATION_RESP parseContent(byte[] pbuf) {
            APP_NOTIFICATION_RESP app_notification_resp = new APP_NOTIFICATION_RESP();

            // The interval is built from the four bytes starting at offset 0 by
            // Packet.byteArrayToInt_Little.
            int interval = Packet.byteArrayToInt_Little(pbuf, 0);
            byte sensitivity = pbuf[4];
            // count is a signed byte. Values above 127 turn negative, and then the loop below adds
            // no events at all.
            byte count = pbuf[5];

            app_notification_resp.setCount(count);
            app_notification_resp.setInterval(interval);
            app_notification_resp.setSensitivity(sensitivity);

            List<APP_NOTIFICATION_RESP.NOTIFICATION_EVENT> list = new ArrayList<>();

            APP_NOTIFICATION_RESP.NOTIFICATION_EVENT app_notification_event;

            byte enable;
            byte type;
            // events start at offset 16, 4 bytes each
            for (int i = 0; i < count && 17 + i * 4 < pbuf.length; i++) {
                // The loop stops after count events, or earlier when the type byte at 17 + 4i
                // would fall outside pbuf. With 24 bytes and count 5, only i = 0 and 1 (type bytes
                // at 17 and 21) are read, so a truncated reply yields fewer events than count.
                app_notification_event = new APP_NOTIFICATION_RESP.NOTIFICATION_EVENT();

                // Only the first two bytes of each 4-byte record are read, enable and then type.
                enable = pbuf[16 + i * 4];
                type = pbuf[17 + i * 4];
                app_notification_event.setEnable(enable);
                app_notification_event.setType(type);
                list.add(app_notification_event);
            }

            app_notification_resp.setEventinfos(list);
            return app_notification_resp;
        }
    }

    public static class SMsgAVIoctrlGetNotificationRespNew {
        /**
         * Each event record carries enable, type, sensitivity, siren enable and siren duration in
         * its first five bytes; bytes 1 to 7 of the header are not read.
         */
        public static APP_NOTIFICATION_RESP_NEW parseContent(byte[] pbuf) {

            APP_NOTIFICATION_RESP_NEW app_notification_resp_new = new APP_NOTIFICATION_RESP_NEW();

            // count is a signed byte, so a value above 127 becomes negative and no events are
            // parsed.
            byte count = pbuf[0];

            app_notification_resp_new.setCount(count);

            List<APP_NOTIFICATION_RESP_NEW.NOTIFICATION_EVENT_NEW> list = new ArrayList<>();
            APP_NOTIFICATION_RESP_NEW.NOTIFICATION_EVENT_NEW app_notification_event_new;

            byte eventType;
            byte sensitivity;
            byte eventEnable;
            byte sirenEnable;
            byte sirenDuration;

            // events start at offset 8, 8 bytes each
            for (int i = 0; i < count && 12 + 8 * i < pbuf.length; i++) {

                // The guard 12 + 8i < length checks the last byte record i reads, its siren
                // duration. With 27 bytes and count 3, records 0 and 1 (last bytes 12 and 20) are
                // parsed, and record 2 (28) is skipped.
                app_notification_event_new = new APP_NOTIFICATION_RESP_NEW.NOTIFICATION_EVENT_NEW();

                eventEnable = pbuf[8 + 8 * i];
                eventType = pbuf[9 + 8 * i];
                sensitivity = pbuf[10 + 8 * i];
                sirenEnable = pbuf[11 + 8 * i];
                sirenDuration = pbuf[12 + 8 * i];

                app_notification_event_new.setEventEnable(eventEnable);
                app_notification_event_new.setEventType(eventType);
                app_notification_event_new.setSensitivity(sensitivity);
                app_notification_event_new.setSirenEnable(sirenEnable);
                app_notification_event_new.setSirenDuration(sirenDuration);

                list.add(app_notification_event_new);
            }

            app_notification_resp_new.setEventinfos(list);
            return app_notification_resp_new;
        }
    }

    public static class SMsgAVIoctrlGetTimeZoneResp {
        /**
         * Byte 0 becomes timeZoneId and byte 1 becomes mode, which APP_TIMEZONE_INFORMATION names
         * as MODE_AUTO 0 and MODE_MANUAL 1. Both are sign-extended.
         */
        public static APP_TIMEZONE_INFORMATION parseContent(byte[] pbuf) {
            APP_TIMEZONE_INFORMATION information = new APP_TIMEZONE_INFORMATION();
            byte tension = pbuf[0];
            byte mode = pbuf[1];
            information.setTimeZoneId(tension);
            information.setMode(mode);
            return information;
        }
    }

    public static class SMsgAVIoctrlGetSDINFormationResp {
        /**
         * Needs at least 9 bytes: total at 0 to 3, free at 4 to 7, and the presence flag at byte
         * 8.
         */
        public static APP_SD_INFORMATION_RESP parseContent(byte[] pBuf) {
            byte[] total = new byte[4];
            System.arraycopy(pBuf, 0, total, 0, total.length);
            // Each 4-byte slice is copied out first because this overload of byteArrayToInt_Little
            // takes the array without an offset.
            int ttotal = Packet.byteArrayToInt_Little(total);

            byte[] free = new byte[4];
            System.arraycopy(pBuf, 4, free, 0, free.length);
            int fre = Packet.byteArrayToInt_Little(free);
            // a negative free size is reported as 0
            int tfrees = fre >= 0 ? fre : 0;
            // Byte 8 is stored as exitflag. APP_SD_INFORMATION_RESP names 0 and 1 as not present
            // and present. Only free is clamped; total is kept even if negative.
            byte exitflag = pBuf[8];

            APP_SD_INFORMATION_RESP app_sd_information_resp = new APP_SD_INFORMATION_RESP();
            app_sd_information_resp.setTotal(ttotal);
            app_sd_information_resp.setFree(tfrees);
            app_sd_information_resp.setExitflag(exitflag);
            return app_sd_information_resp;
        }
    }

    public static class SMsgAVIoctrlGetSDRecordResp {
        /**
         * Byte 0 is enable and byte 1 is mode; both are sign-extended into SD_RECORD.
         */
        public static SD_RECORD parseContent(byte[] pBuf) {
            byte enable = pBuf[0];
            byte mode = pBuf[1];
            SD_RECORD sd_record = new SD_RECORD();
            sd_record.setEnable(enable);
            sd_record.setMode(mode);
            return sd_record;
        }
    }

    public static class SMsgAVIoctrlGetVideoScheduleResp {

        /**
         * Entries begin at offset 4 and are 20 bytes apart. appHourScope can end up shorter than
         * ucount when the reply is truncated.
         */
        public static APP_TIME_HOUR_SCOPE parseContent(byte[] pBuf) {

            APP_TIME_HOUR_SCOPE app_time_hour_scope = new APP_TIME_HOUR_SCOPE();
            int i = 0;

            byte enable = pBuf[1];
            // The count is in byte 0 and the enable flag in byte 1, the reverse of the order in
            // which they are read above.
            byte ucount = pBuf[0];
            app_time_hour_scope.setEnable(enable);
            app_time_hour_scope.setUcount(ucount);

            List<APP_TIME_HOUR_SCOPE.APP_HOUR_SCOPE> list = new ArrayList<>();
            // each schedule entry takes 20 bytes
            for (i = 0; i < ucount && 20 + 20 * i < pBuf.length; i++) {
                // 20 + 20i is the record-type byte, the last byte read for entry i. With 44 bytes
                // and ucount 3, entries 0 and 1 are parsed (20 and 40 are below 44) and entry 2
                // (60) is skipped.
                APP_TIME_HOUR_SCOPE.APP_HOUR_SCOPE app_hour_scope = new APP_TIME_HOUR_SCOPE.APP_HOUR_SCOPE();
                // Each entry has its start time at 4 + 20i and end time at 8 + 20i, seven day
                // bytes at 12 to 18, an effect byte at 19 and a record-type byte at 20.
                int ustartTime = Packet.byteArrayToInt_Little(pBuf, 4 + i * 20);
                int uendTime = Packet.byteArrayToInt_Little(pBuf, 8 + i * 20);

                // The days keep their byte order, so index 0 comes from offset 12 + 20i; each
                // value is a sign-extended byte.
                List<Integer> udayscope = new ArrayList<>();
                byte bscope1 = pBuf[12 + 20 * i];
                udayscope.add((int) bscope1);
                byte bscope2 = pBuf[13 + 20 * i];
                udayscope.add((int) bscope2);
                byte bscope3 = pBuf[14 + 20 * i];
                udayscope.add((int) bscope3);
                byte bscope4 = pBuf[15 + 20 * i];
                udayscope.add((int) bscope4);
                byte bscope5 = pBuf[16 + 20 * i];
                udayscope.add((int) bscope5);
                byte bscope6 = pBuf[17 + 20 * i];
                udayscope.add((int) bscope6);
                byte bscope7 = pBuf[18 + 20 * i];
                udayscope.add((int) bscope7);
                byte bTime = pBuf[19 + 20 * i];
                byte bRecType = pBuf[20 + 20 * i];
                app_hour_scope.setUstarttime(ustartTime);
                app_hour_scope.setUendtime(uendTime);
                app_hour_scope.setUdayscope(udayscope);
                // ueffect takes the byte at 19 + 20i.
                app_hour_scope.setUeffect(bTime);
                list.add(app_hour_scope);
            }
            app_time_hour_scope.setAppHourScope(list);
            return app_time_hour_scope;
        }
    }

    /**
     * Reads status from byte 0 and luminance from byte 1.
     */
    public static class SPOTLIGHT_OPRATION_RESPONSE {
        public static final int DATA_LENGTH = 12;
        public byte status;
        public byte luminance;

        public SPOTLIGHT_OPRATION_RESPONSE(byte[] pBuffer) {
            antiParse(pBuffer);
        }

        /**
         * Fewer than 12 bytes leaves both fields at 0, which matches SPOTLIGHT_OPRATION_CLOSE for
         * status.
         */
        private void antiParse(byte[] buffer) {
            if (buffer.length < DATA_LENGTH) {
                return;
            }
            status = buffer[0];
            luminance = buffer[1];
        }

        public byte getLuminance() {
            return luminance;
        }

        public byte getStatus() {
            return status;
        }
    }

    /**
     * Modes for SPOTLIGHT_OPRATION_REQUEST: close 0, normal 1, flash 2. MAX (3) is one past the
     * last mode.
     */
    public static final byte SPOTLIGHT_OPRATION_CLOSE = 0x00;
    public static final byte SPOTLIGHT_OPRATION_NORNAL = 0x01;
    public static final byte SPOTLIGHT_OPRATION_FLASH = 0x02;
    public static final byte SPOTLIGHT_OPRATION_MAX = 0x03;

    public static class SPOTLIGHT_OPRATION_REQUEST {
        public static final int DATA_LENGTH = 12;
        public byte status;
        public byte luminance;

        /**
         * luminance is narrowed to a byte. 200 is held as -56 in Java but goes out as the unsigned
         * byte 0xC8.
         */
        public SPOTLIGHT_OPRATION_REQUEST(byte status, int luminance) {
            this.status = status;
            this.luminance = (byte) luminance;
        }

        /**
         * status at byte 0 and luminance at byte 1, with ten zero bytes after.
         */
        public byte[] parse() {
            ByteBuffer buffer = ByteBuffer.allocate(DATA_LENGTH);
            buffer.put(status);
            buffer.put(luminance);
            return buffer.array();
        }
    }


    /**
     * Reads luminance from byte 0 and duration from byte 1; both stay 0 when fewer than 12 bytes
     * arrive. It has no getters, so callers read the public fields.
     */
    public static class SPOTLIGHT_INFO_RESPONSE {
        public static final int DATA_LENGTH = 12;
        public byte luminance;
        public byte duration;

        public SPOTLIGHT_INFO_RESPONSE(byte[] pBuffer) {
            antiParse(pBuffer);
        }

        private void antiParse(byte[] buffer) {
            if (buffer.length < DATA_LENGTH) {
                return;
            }
            luminance = buffer[0];
            duration = buffer[1];
        }
    }

    /**
     * The mirror of SPOTLIGHT_INFO_RESPONSE: the same two bytes at the same offsets in 12 bytes.
     */
    public static class SPOTLIGHT_INFO_REQUEST {
        public static final int DATA_LENGTH = 12;
        public byte luminance;
        public byte duration;

        /**
         * Both ints are narrowed to bytes, so only values 0 to 255 travel intact.
         */
        public SPOTLIGHT_INFO_REQUEST(int luminance, int duration) {
            this.luminance = (byte) luminance;
            this.duration = (byte) duration;
        }

        public byte[] parse() {
            ByteBuffer buffer = ByteBuffer.allocate(DATA_LENGTH);
            buffer.put(luminance);
            buffer.put(duration);
            return buffer.array();
        }
    }

    /**
     * Layout: enable at 0, count at 1, ten reserve bytes, then 8-byte SPOTLIGHT_EVENT_INFO records
     * from offset 12. The full 140 bytes hold at most 16 records, since (140 - 12) / 8 = 16.
     */
    public static class SPOTLIGHT_LINKAGE_EVENT_RESPONSE {
        public static final int DATA_LENGTH = 140;
        public byte enable;
        public byte count;
        public byte[] reserve = new byte[10];
        public ArrayList<SPOTLIGHT_EVENT_INFO> eventInfoArray;

        public byte getCount() {
            return count;
        }

        public byte getEnable() {
            return enable;
        }

        public ArrayList<SPOTLIGHT_EVENT_INFO> getEventInfoArray() {
            return eventInfoArray;
        }

        public SPOTLIGHT_LINKAGE_EVENT_RESPONSE(byte[] pBuffer) {
            antiParse(pBuffer);
        }

        private void antiParse(byte[] buffer) {
            // A short buffer leaves eventInfoArray null rather than empty, so callers of
            // getEventInfoArray have to handle null.
            if (buffer.length < DATA_LENGTH) {
                return;
            }
            enable = buffer[0];
            count = buffer[1];
            eventInfoArray = new ArrayList<>();
            // mStart and mEnd walk the buffer in 8-byte windows: record 1 is 12..20 and record 2
            // is 20..28. The loop ends after count records, or when the next window would pass the
            // end of the buffer.
            int mStart = 12;
            int mEnd = mStart + SPOTLIGHT_EVENT_INFO.DATA_LENGTH;
            for (int i = 1; i <= count && mEnd <= buffer.length; i++) {
                byte[] dataBuf = Arrays.copyOfRange(buffer, mStart, mEnd);
                mStart = mEnd;
                mEnd += SPOTLIGHT_EVENT_INFO.DATA_LENGTH;
                eventInfoArray.add(new SPOTLIGHT_EVENT_INFO(dataBuf));
            }
        }
    }

    /**
     * Sends count exactly as given; it is not derived from the list size, so the two have to
     * agree.
     */
    public static class SPOTLIGHT_LINKAGE_EVENT_REQUEST {
        public static final int DATA_LENGTH = 140;
        public byte enable;
        public byte count;
        public byte[] reserve = new byte[10];
        public ArrayList<SPOTLIGHT_EVENT_INFO> eventInfoArray;

        public SPOTLIGHT_LINKAGE_EVENT_REQUEST(byte enable, byte count,
                                               ArrayList<SPOTLIGHT_EVENT_INFO> eventInfoArray) {
            this.enable = enable;
            this.count = count;
            this.eventInfoArray = eventInfoArray;
        }

        /**
         * Writes enable, count, the ten zero reserve bytes, then each event's 8 bytes in list
         * order.
         */
        public byte[] parse() {
            ByteBuffer buffer = ByteBuffer.allocate(DATA_LENGTH);
            buffer.put(enable);
            buffer.put(count);
            buffer.put(reserve);
            // A null list sends just the 12-byte header and a zero-filled event area. More than 16
            // events overflow the 140-byte buffer, and ByteBuffer.put throws
            // BufferOverflowException.
            if (eventInfoArray != null) {
                for (SPOTLIGHT_EVENT_INFO app_siren_event_info : eventInfoArray) {
                    buffer.put(app_siren_event_info.parse());
                }
            }
            return buffer.array();
        }
    }

    /**
     * An 8-byte record with enable at 0, type at 1 and six zero bytes, shared by the linkage
     * request and response.
     */
    public static class SPOTLIGHT_EVENT_INFO {
        public static final int DATA_LENGTH = 8;
        public byte enable;
        public byte type;

        public byte getEnable() {
            return enable;
        }

        public byte getType() {
            return type;
        }

        public void setEnable(byte enable) {
            this.enable = enable;
        }

        /**
         * Used when building a request from known values.
         */
        public SPOTLIGHT_EVENT_INFO(byte enable, byte type) {
            this.enable = enable;
            this.type = type;
        }

        /**
         * Used for each 8-byte window that SPOTLIGHT_LINKAGE_EVENT_RESPONSE cuts from a reply.
         */
        public SPOTLIGHT_EVENT_INFO(byte[] pBuffer) {
            antiParse(pBuffer);
        }

        public byte[] parse() {
            ByteBuffer buffer = ByteBuffer.allocate(DATA_LENGTH);
            buffer.put(enable);
            buffer.put(type);
            return buffer.array();
        }

        /**
         * A window shorter than 8 bytes leaves enable and type at 0.
         */
        private void antiParse(byte[] buffer) {
            if (buffer.length < DATA_LENGTH) {
                return;
            }
            enable = buffer[0];
            type = buffer[1];
        }
    }

    /**************** APP_AI_TEST ********************/
    public static final byte AI_TEST_START = 0x01;
    /**
     * START is 1 and STOP is 0; MAX (2) is one past the last valid status.
     */
    public static final byte AI_TEST_STOP = 0x00;
    public static final byte AI_TEST_MAX = 0x02;

    /**
     * Reads status from byte 0 when at least 12 bytes arrive; otherwise it stays 0, which equals
     * AI_TEST_STOP.
     */
    public static class GET_AI_TEST_STATUS_RESPONSE {
        public static final int DATA_LENGTH = 12;
        public byte status;

        public GET_AI_TEST_STATUS_RESPONSE(byte[] pBuffer) {
            antiParse(pBuffer);
        }

        private void antiParse(byte[] buffer) {
            if (buffer.length < DATA_LENGTH) {
                return;
            }
            status = buffer[0];
        }

        public byte getStatus() {
            return status;
        }
    }

    /**
     * Writes status at byte 0 of a 12-byte zero-filled buffer.
     */
    public static class SET_AI_TEST_STATUS_REQUEST {
        public static final int DATA_LENGTH = 12;
        public byte status;

        public SET_AI_TEST_STATUS_REQUEST(byte status) {
            this.status = status;
        }

        public byte[] parse() {
            ByteBuffer buffer = ByteBuffer.allocate(DATA_LENGTH);
            buffer.put(status);
            return buffer.array();
        }
    }

    /**
     * count at byte 0, eleven reserve bytes, then 12-byte APP_AI_ABILITY records from offset 12.
     * The 204 bytes fit 16 records, since (204 - 12) / 12 = 16.
     */
    public static class GET_AI_TEST_PARAMETER_RESPONSE {
        public static final int DATA_LENGTH = 204;
        public byte count;
        public byte[] nReserve = new byte[11];
        public ArrayList<APP_AI_ABILITY> abilities;

        public ArrayList<APP_AI_ABILITY> getAbilities() {
            return abilities;
        }

        public byte getCount() {
            return count;
        }

        public GET_AI_TEST_PARAMETER_RESPONSE(byte[] buffer) {
            antiParse(buffer);
        }

        private void antiParse(byte[] buffer) {
            if (buffer.length < DATA_LENGTH) {
                return;
            }
            count = buffer[0];
            abilities = new ArrayList<>();
            // Record 1 is bytes 12..24 and record 2 is 24..36. The walk stops after count records
            // or at the end of the buffer, and a negative count adds none.
            int mStart = 12;
            int mEnd = mStart + APP_AI_ABILITY.DATA_LENGTH;
            for (int i = 1; i <= count && mEnd <= buffer.length; i++) {
                byte[] dataBuf = Arrays.copyOfRange(buffer, mStart, mEnd);
                mStart = mEnd;
                mEnd += APP_AI_ABILITY.DATA_LENGTH;
                APP_AI_ABILITY app_ai_ability = new APP_AI_ABILITY(dataBuf);
                abilities.add(app_ai_ability);
            }
        }
    }

    /**
     * count, eleven reserve zeros, then one 12-byte record per ability.
     */
    public static class SET_AI_TEST_PARAMETER_REQUEST {
        public static final int DATA_LENGTH = 204;
        public byte count;
        public byte[] nReserve = new byte[11];
        public ArrayList<APP_AI_ABILITY> abilities;

        public SET_AI_TEST_PARAMETER_REQUEST(ArrayList<APP_AI_ABILITY> abilities) {
            this.abilities = abilities;
            // count comes from the list size narrowed to a byte. A null list throws
            // NullPointerException here.
            this.count = (byte) abilities.size();
        }

        public byte[] parse() {
            ByteBuffer buffer = ByteBuffer.allocate(DATA_LENGTH);
            buffer.put(count);
            buffer.put(nReserve);
            // More than 16 abilities exceed 204 bytes, and ByteBuffer.put throws
            // BufferOverflowException.
            for (APP_AI_ABILITY app_ai_ability : abilities) {
                // APP_AI_ABILITY.parse is private, yet it can be called here because both classes
                // are nested in IOContolRef.
                buffer.put(app_ai_ability.parse());
            }
            return buffer.array();
        }
    }

    /**
     * A 12-byte record with type, enable and duration at bytes 0 to 2. Only enable has a setter,
     * so a parsed ability can be switched on or off while keeping its type and duration.
     */
    public static class APP_AI_ABILITY {
        public static final byte STATUS_CLOSE = 0x00;
        public static final byte STATUS_OPEN = 0x01;

        public static final int DATA_LENGTH = 12;
        public byte type;
        public byte enable;
        public byte duration;

        public byte getEnable() {
            return enable;
        }

        public byte getType() {
            return type;
        }

        public void setEnable(byte enable) {
            this.enable = enable;
        }

        public APP_AI_ABILITY(byte[] buffer) {
            antiParse(buffer);
        }

        /**
         * A record shorter than 12 bytes leaves all three fields at 0.
         */
        private void antiParse(byte[] buffer) {
            if (buffer.length < DATA_LENGTH) {
                return;
            }
            type = buffer[0];
            enable = buffer[1];
            duration = buffer[2];
        }

        /**
         * Writes the three bytes back at the offsets antiParse reads them from, followed by nine
         * zero bytes.
         */
        private byte[] parse() {
            ByteBuffer buffer = ByteBuffer.allocate(DATA_LENGTH);
            buffer.put(type);
            buffer.put(enable);
            buffer.put(duration);
            return buffer.array();
        }
    }

    /**************** COLOR_NIGHT_VISION ********************/
    public static final byte COLOR_NIGHT_VISION_OPEN = 0x01;
    public static final byte COLOR_NIGHT_VISION_CLOSE = 0x00;

    /**
     * Reads enable from byte 0 when at least 12 bytes arrive.
     */
    public static class GET_COLOR_NIGHT_VISION_RESPONSE {
        public static final int DATA_LENGTH = 12;
        public byte enable;

        public GET_COLOR_NIGHT_VISION_RESPONSE(byte[] pBuffer) {
            antiParse(pBuffer);
        }

        private void antiParse(byte[] buffer) {
            if (buffer.length < DATA_LENGTH) {
                return;
            }
            enable = buffer[0];
        }

        public byte getEnable() {
            return enable;
        }
    }

    /**
     * Writes enable at byte 0 of 12 bytes, using COLOR_NIGHT_VISION_OPEN or CLOSE.
     */
    public static class SET_COLOR_NIGHT_VISION_REQUEST {
        public static final int DATA_LENGTH = 12;
        public byte enable;

        public SET_COLOR_NIGHT_VISION_REQUEST(byte enable) {
            this.enable = enable;
        }

        public byte[] parse() {
            ByteBuffer buffer = ByteBuffer.allocate(DATA_LENGTH);
            buffer.put(enable);
            return buffer.array();
        }
    }

    /**************** EVENT_DETECTION_AUTO_TRACKING_SWITCH ********************/
    public static final byte AUTO_TRACKING_STATUS_OPEN = 0x01;
    public static final byte AUTO_TRACKING_STATUS_CLOSE = 0x00;
    /**
     * The error status is 3; no constant here uses the value 2.
     */
    public static final byte AUTO_TRACKING_STATUS_ERROR = 0x03;

    /**
     * This pair uses 16-byte payloads, unlike the 12 used by most single-byte settings here.
     */
    public static class GET_EVENT_DETECTION_AUTO_TRACKING_SWITCH_RESPONSE {
        public static final int DATA_LENGTH = 16;
        public byte status;

        public GET_EVENT_DETECTION_AUTO_TRACKING_SWITCH_RESPONSE(byte[] pBuffer) {
            antiParse(pBuffer);
        }

        private void antiParse(byte[] buffer) {
            if (buffer.length < DATA_LENGTH) {
                return;
            }
            status = buffer[0];
        }

        public byte getStatus() {
            return status;
        }
    }

    public static class SET_EVENT_DETECTION_AUTO_TRACKING_SWITCH_REQUEST {
        public static final int DATA_LENGTH = 16;
        public byte status;

        public SET_EVENT_DETECTION_AUTO_TRACKING_SWITCH_REQUEST(byte status) {
            this.status = status;
        }

        public byte[] parse() {
            ByteBuffer buffer = ByteBuffer.allocate(DATA_LENGTH);
            buffer.put(status);
            return buffer.array();
        }
    }

    /**************** EVENT_DETECTION_AUTO_TRACKING ********************/

    public static class GET_EVENT_DETECTION_AUTO_TRACKING_RESPONSE {
        /**
         * An 8-byte header of count plus seven reserve bytes, then up to 16 AUTO_TRACKING_INFO
         * records of 8 bytes, giving 8 + 16 * 8 = 136 bytes.
         */
        public static final int DATA_LENGTH = 8 + 16 * AUTO_TRACKING_INFO.DATA_LENGTH;
        public byte count;
        public byte[] reserve = new byte[7];
        public ArrayList<AUTO_TRACKING_INFO> eventInfoArray;

        /**
         * Widens the signed count to int, so a raw 0xFF comes back as -1.
         */
        public int getCount() {
            return count;
        }

        public ArrayList<AUTO_TRACKING_INFO> getEventInfoArray() {
            return eventInfoArray;
        }


        public GET_EVENT_DETECTION_AUTO_TRACKING_RESPONSE(byte[] pBuffer) {
            antiParse(pBuffer);
        }

        private void antiParse(byte[] buffer) {
            // A buffer under 136 bytes leaves eventInfoArray null.
            if (buffer.length < DATA_LENGTH) {
                return;
            }
            count = buffer[0];
            eventInfoArray = new ArrayList<>();
            // Records start right after the 8-byte header, unlike the 12-byte header of the
            // linkage responses, so record 1 is bytes 8..16.
            int mStart = 8;
            int mEnd = mStart + AUTO_TRACKING_INFO.DATA_LENGTH;
            for (int i = 1; i <= count && mEnd <= buffer.length; i++) {
                byte[] dataBuf = Arrays.copyOfRange(buffer, mStart, mEnd);
                mStart = mEnd;
                mEnd += AUTO_TRACKING_INFO.DATA_LENGTH;
                AUTO_TRACKING_INFO ai_info = new AUTO_TRACKING_INFO(dataBuf);
                eventInfoArray.add(ai_info);
            }
        }
    }

    /**
     * Layout matches the response: count, seven zeros, then the records.
     */
    public static class SET_EVENT_DETECTION_AUTO_TRACKING_REQUEST {
        public static final int DATA_LENGTH = 8 + 16 * AUTO_TRACKING_INFO.DATA_LENGTH;
        public byte count;
        public byte[] reserve = new byte[7];
        public List<AUTO_TRACKING_INFO> eventInfoArray;

        public SET_EVENT_DETECTION_AUTO_TRACKING_REQUEST(byte count, List<AUTO_TRACKING_INFO> eventInfoArray) {
            this.count = count;
            this.eventInfoArray = eventInfoArray;
        }

        public byte[] parse() {
            ByteBuffer buffer = ByteBuffer.allocate(DATA_LENGTH);
            buffer.put(count);
            buffer.put(reserve);
            // The list has to be non-null here, unlike the linkage requests, which check for null.
            // At most 16 entries fit, or put throws BufferOverflowException.
            for (AUTO_TRACKING_INFO ai_info : eventInfoArray) {
                buffer.put(ai_info.parse());
            }
            return buffer.array();
        }
    }

    /**
     * An 8-byte record of status and type. Its reserve array is never written, so the remaining
     * six bytes go out as zero padding.
     */
    public static class AUTO_TRACKING_INFO {
        public static final int DATA_LENGTH = 8;
        public byte status;
        public byte type;
        public byte[] reserve = new byte[6]; //don't use now

        public byte getStatus() {
            return status;
        }

        public byte getType() {
            return type;
        }

        public AUTO_TRACKING_INFO(byte[] buffer) {
            antiParse(buffer);
        }

        public void antiParse(byte[] buffer) {
            if (buffer.length < DATA_LENGTH) {
                return;
            }
            status = buffer[0];
            type = buffer[1];
        }

        /**
         * Writes status and type at bytes 0 and 1 of the 8-byte record.
         */
        public byte[] parse() {
            ByteBuffer buffer = ByteBuffer.allocate(DATA_LENGTH);
            buffer.put(status);
            buffer.put(type);
            return buffer.array();
        }

        public void setStatus(byte status) {
            this.status = status;
        }
    }

    /**************** DOORBELL_PIR_LED_SET ********************/

    public static class DOORBELL_PIR_LED_SET_REQUEST {
        public static final int DATA_LENGTH = 12;
        public int isOpen;

        /**
         * isOpen is cast to a byte when written, so only its low 8 bits reach byte 0 of the 12.
         */
        public DOORBELL_PIR_LED_SET_REQUEST(int isOpen) {
            this.isOpen = isOpen;
        }

        public byte[] parse() {
            ByteBuffer buffer = ByteBuffer.allocate(DATA_LENGTH);
            buffer.put((byte) isOpen);
            return buffer.array();
        }
    }

    /**************** DOORBELL_PIR_LED_SET_SENSITIVITY ********************/

    public static class DOORBELL_PIR_LED_SET_SENSITIVITY_REQUEST {
        /**
         * A 16-byte payload; type and value are kept as ints and narrowed only when written.
         */
        public static final int DATA_LENGTH = 16;
        public int type;
        public int value;

        public DOORBELL_PIR_LED_SET_SENSITIVITY_REQUEST(int type, int value) {
            this.type = type;
            this.value = value;
        }

        public byte[] parse() {
            ByteBuffer buffer = ByteBuffer.allocate(DATA_LENGTH);
            // A fixed 9-byte prefix is written verbatim, so type and value land at offsets 9 and
            // 10, and the last five bytes stay zero.
            buffer.put(new byte[]{1, 0, 0, 0, 0, 0, 0, 0, 1});
            buffer.put((byte) type);
            buffer.put((byte) value);
            return buffer.array();
        }
    }

    /**************** DOORBELL_PIR_DATA ********************/



    public static class DOORBELL_PIR_DATA_SET_REQUEST {
        /**
         * A 24-byte payload that carries only enable, narrowed to a byte at offset 0.
         */
        public static final int DATA_LENGTH = 24;
        public int enable;

        public DOORBELL_PIR_DATA_SET_REQUEST(int enable) {
            this.enable = enable;
        }

        public byte[] parse() {
            ByteBuffer buffer = ByteBuffer.allocate(DATA_LENGTH);
            buffer.put((byte) enable);
            return buffer.array();
        }
    }

    /**
     * Three single-byte flags at offsets 0 to 2, each sign-extended into an int field.
     */
    public static class DOORBELL_PIR_DATA_RESPONSE {
        public static final int DATA_LENGTH = 12;
        public int exist;
        public int enable;
        public int isOn;

        public DOORBELL_PIR_DATA_RESPONSE(byte[] pBuffer) {
            antiParse(pBuffer);
        }

        private void antiParse(byte[] buffer) {
            if (buffer.length < DATA_LENGTH) {
                return;
            }
            // If fewer than 12 bytes arrive, all three fields stay 0.
            exist = buffer[0];
            enable = buffer[1];
            isOn = buffer[2];
        }

        public int getEnable() {
            return enable;
        }

        public int getExist() {
            return exist;
        }

        public int getIsOn() {
            return isOn;
        }
    }

    /**
     * The same layout as SPOTLIGHT_LINKAGE_EVENT_RESPONSE: enable, count, ten reserve bytes, then
     * up to 16 EVENT_SIREN_INFO records of 8 bytes.
     */
    public static class SIREN_LINKAGE_EVENT_RESPONSE {
        public static final int DATA_LENGTH = 140;
        public byte enable;
        public byte count;
        public byte[] reserve = new byte[10];
        public ArrayList<EVENT_SIREN_INFO> eventInfoArray;

        public byte getCount() {
            return count;
        }

        public byte getEnable() {
            return enable;
        }

        public ArrayList<EVENT_SIREN_INFO> getEventInfoArray() {
            return eventInfoArray;
        }

        public SIREN_LINKAGE_EVENT_RESPONSE(byte[] pBuffer) {
            antiParse(pBuffer);
        }

        /**
         * A buffer under 140 bytes leaves eventInfoArray null.
         */
        private void antiParse(byte[] buffer) {
            if (buffer.length < DATA_LENGTH) {
                return;
            }
            enable = buffer[0];
            count = buffer[1];
            eventInfoArray = new ArrayList<>();
            // Record 1 is bytes 12..20 and record 2 is 20..28, each copied out and decoded by
            // EVENT_SIREN_INFO.
            int mStart = 12;
            int mEnd = mStart + EVENT_SIREN_INFO.DATA_LENGTH;
            for (int i = 1; i <= count && mEnd <= buffer.length; i++) {
                byte[] dataBuf = Arrays.copyOfRange(buffer, mStart, mEnd);
                mStart = mEnd;
                mEnd += EVENT_SIREN_INFO.DATA_LENGTH;
                EVENT_SIREN_INFO app_siren_event_info = new EVENT_SIREN_INFO(dataBuf);
                eventInfoArray.add(app_siren_event_info);
            }
        }
    }

    /**
     * count is sent as given and not taken from the list, so the caller keeps the two in step.
     */
    public static class SIREN_LINKAGE_EVENT_REQUEST {
        public static final int DATA_LENGTH = 140;
        public byte enable;
        public byte count;
        public byte[] reserve = new byte[10];
        public ArrayList<EVENT_SIREN_INFO> eventInfoArray;

        public SIREN_LINKAGE_EVENT_REQUEST(byte enable, byte count, ArrayList<EVENT_SIREN_INFO> eventInfoArray) {
            this.enable = enable;
            this.count = count;
            this.eventInfoArray = eventInfoArray;
        }

        public byte[] parse() {
            ByteBuffer buffer = ByteBuffer.allocate(DATA_LENGTH);
            buffer.put(enable);
            buffer.put(count);
            buffer.put(reserve);
            // A null list sends only the header; more than 16 entries overflow the 140-byte
            // buffer.
            if (eventInfoArray != null) {
                for (EVENT_SIREN_INFO app_siren_event_info : eventInfoArray) {
                    buffer.put(app_siren_event_info.parse());
                }
            }
            return buffer.array();
        }
    }

    /**
     * An 8-byte record of status at 0 and type at 1, followed by six zero bytes.
     */
    public static class EVENT_SIREN_INFO {
        public static final int DATA_LENGTH = 8;
        public byte status;
        public byte type;

        public byte getStatus() {
            return status;
        }

        public byte getType() {
            return type;
        }

        public void setStatus(byte status) {
            this.status = status;
        }

        public EVENT_SIREN_INFO(byte status, byte type) {
            this.status = status;
            this.type = type;
        }

        public EVENT_SIREN_INFO(byte[] pBuffer) {
            antiParse(pBuffer);
        }

        public byte[] parse() {
            ByteBuffer buffer = ByteBuffer.allocate(DATA_LENGTH);
            buffer.put(status);
            buffer.put(type);
            return buffer.array();
        }

        private void antiParse(byte[] buffer) {
            if (buffer.length < DATA_LENGTH) {
                return;
            }
            status = buffer[0];
            type = buffer[1];
        }
    }

    /**
     * Reads type, duration and volume from bytes 0 to 2 when at least 12 bytes arrive.
     */
    public static class GET_SIREN_INFO_RESPONSE {
        public static final int DATA_LENGTH = 12;
        public byte type;
        public byte duration;
        public byte volume;

        public GET_SIREN_INFO_RESPONSE(byte[] pBuffer) {
            antiParse(pBuffer);
        }

        private void antiParse(byte[] buffer) {
            if (buffer.length < DATA_LENGTH) {
                return;
            }
            type = buffer[0];
            duration = buffer[1];
            volume = buffer[2];
        }

        /**
         * Only type has a getter; duration and volume are read through the public fields.
         */
        public byte getType() {
            return type;
        }
    }

    public static class SET_SIREN_INFO_REQUEST {
        public static final int DATA_LENGTH = 12;
        public byte type;
        public byte duration;
        public byte volume;

        /**
         * duration and volume are narrowed to bytes, so only their low 8 bits are sent.
         */
        public SET_SIREN_INFO_REQUEST(byte type, int duration, int volume) {
            this.type = type;
            this.duration = (byte) duration;
            this.volume = (byte) volume;
        }

        public byte[] parse() {
            ByteBuffer buffer = ByteBuffer.allocate(DATA_LENGTH);
            buffer.put(type);
            buffer.put(duration);
            buffer.put(volume);
            return buffer.array();
        }
    }

    /**************** DEVICE_HEALTH_ASSESSMENT ********************/

    public static class GET_DEVICE_HEALTH_ASSESSMENT_REQUEST {
        /**
         * A request with one status byte at offset 0 of 12.
         */
        public static final int DATA_LENGTH = 12;
        public byte status;

        public GET_DEVICE_HEALTH_ASSESSMENT_REQUEST(byte status) {
            this.status = status;
        }

        public byte[] parse() {
            ByteBuffer buffer = ByteBuffer.allocate(DATA_LENGTH);
            buffer.put(status);
            return buffer.array();
        }
    }

    /**
     * Five single-byte readings at offsets 0 to 4; all stay 0 when fewer than 12 bytes arrive.
     */
    public static class GET_DEVICE_HEALTH_ASSESSMENT_RESPONSE {
        public static final int DATA_LENGTH = 12;
        public byte signal;
        public byte power;
        public byte humanoidRecognition;
        public byte faceRecognition;
        public byte autoTracking;

        public byte getSignal() {
            return signal;
        }

        public byte getPower() {
            return power;
        }

        public byte getHumanoidRecognition() {
            return humanoidRecognition;
        }

        public byte getFaceRecognition() {
            return faceRecognition;
        }

        public byte getAutoTracking() {
            return autoTracking;
        }


        public GET_DEVICE_HEALTH_ASSESSMENT_RESPONSE(byte[] pBuffer) {
            antiParse(pBuffer);
        }

        private void antiParse(byte[] buffer) {
            if (buffer.length < DATA_LENGTH) {
                return;
            }
            signal = buffer[0];
            power = buffer[1];
            humanoidRecognition = buffer[2];
            faceRecognition = buffer[3];
            autoTracking = buffer[4];
        }
    }

    /**
     * Needs 12 bytes: an 8-byte id, then industry, category and product at offsets 8 to 10. Byte
     * 11 is not read.
     */
    public static class SCAN_ACCESSORIES_RESPONSE {
        public static final int DATA_LENGTH = 12;
        /**
         * Starts as an empty string so the hex digits can be appended; a short buffer leaves it
         * empty and code null.
         */
        public String deviceID = "";
        public byte industry;
        public byte category;
        public byte product;

        public String code;

        public String getCode() {
            return code;
        }

        public String getDeviceID() {
            return deviceID;
        }

        public SCAN_ACCESSORIES_RESPONSE(byte[] pBuffer) {
            antiParse(pBuffer);
        }

        /**
         * Parses once at construction. Calling it again would append a second id to deviceID.
         */
        private void antiParse(byte[] buffer) {
            if (buffer.length < DATA_LENGTH) {
                return;
            }
            // the first 8 bytes form the device id as upper-case hex
            byte[] idArray = new byte[8];
            System.arraycopy(buffer, 0, idArray, 0, idArray.length);
            String id16;
            for (int i = 0; i < idArray.length; i++) {
                // The mask & 0xFF stops a negative byte from turning into "ffffff..", and single
                // digits get a leading zero, so 0x0A and 0xFF give "0AFF".
                id16 = Integer.toHexString(idArray[i] & 0xFF);
                if (id16.length() == 1) {
                    id16 = "0" + id16;
                }
                deviceID += id16.toUpperCase();
            }

            industry = buffer[8];
            category = buffer[9];
            product = buffer[10];
            // Each of the three bytes becomes a two-digit decimal, so 1, 2, 3 give "010203".
            // Locale.US keeps the digits ASCII whatever the device locale, and a negative byte
            // prints with its minus sign.
            code = String.format(Locale.US, "%02d%02d%02d", industry, category, product);
        }
    }

    public static class SMsgAVIoctrlAddAccessory {
        /**
         * A 13-byte payload with time at byte 0.
         */
        public static byte[] parseConent(byte time) {
            ByteBuffer buffer = ByteBuffer.allocate(13);
            buffer.put(time);
            return buffer.array();
        }
    }

    /**
     * Reads bytes 16 to 19 with no length check, so the array has to hold at least 20 bytes. Bytes
     * 0 to 15 are not read.
     */
    public static class ACCESSORIES_INFO_RESPONSE {
        public byte battery;
        public byte status;
        public byte notification;
        public byte alert;

        public byte getAlert() {
            return alert;
        }

        public byte getBattery() {
            return battery;
        }

        public byte getNotification() {
            return notification;
        }

        public byte getStatus() {
            return status;
        }

        public ACCESSORIES_INFO_RESPONSE(byte[] pBuffer) {
            antiParse(pBuffer);
        }

        private void antiParse(byte[] buffer) {
            // battery, status, notification and alert sit at consecutive offsets 16 to 19.
            battery = buffer[16];
            status = buffer[17];
            notification = buffer[18];
            alert = buffer[19];
        }
    }

    /**
     * The status byte follows the id bytes immediately, so its offset depends on the id length. A
     * 16-character id, such as the hex id from SCAN_ACCESSORIES_RESPONSE, puts status at offset
     * 16.
     */
    public static class ACCESSORIES_SET_NOTIFICATION_REQUEST {
        public static final int DATA_LENGTH = 20;
        public String deviceID;
        public byte status;

        public ACCESSORIES_SET_NOTIFICATION_REQUEST(String deviceID, byte status) {
            this.deviceID = deviceID;
            this.status = status;
        }

        public byte[] parse() {
            ByteBuffer buffer = ByteBuffer.allocate(DATA_LENGTH);
            // getBytes uses the platform default charset. An id longer than 19 bytes leaves no
            // room for status within the 20 bytes, and put throws BufferOverflowException.
            buffer.put(deviceID.getBytes());
            buffer.put(status);
            return buffer.array();
        }
    }

    /**
     * The same layout as ACCESSORIES_SET_NOTIFICATION_REQUEST: the id bytes, then one status byte,
     * within 20 bytes.
     */
    public static class ACCESSORIES_SET_ALARM_REQUEST {
        public static final int DATA_LENGTH = 20;
        public String deviceID;
        public byte status;

        public ACCESSORIES_SET_ALARM_REQUEST(String deviceID, byte status) {
            this.deviceID = deviceID;
            this.status = status;
        }

        public byte[] parse() {
            ByteBuffer buffer = ByteBuffer.allocate(DATA_LENGTH);
            buffer.put(deviceID.getBytes());
            buffer.put(status);
            return buffer.array();
        }
    }

    public static class PlayBackRecordDownLoad {
        /**
         * 24 bytes: the record id cast to int at 0 to 3, offset at 4 to 7, isStop at 8, and the
         * rest zero. The ints are copied with an explicit length of 4.
         */
        public static byte[] paraseContent(long recordId, int offset, byte isStop) {
            byte[] data = new byte[24];

            System.arraycopy(Packet.intToByteArray_Little((int) recordId), 0, data, 0, 4);

            System.arraycopy(Packet.intToByteArray_Little(offset), 0, data, 4, 4);

            data[8] = isStop;
            return data;
        }
    }

    public static class MsgVoiceReplyAdd {

        //语音应答方式
        public static final byte DOORBELL_VOICE_REPLY_TYPE_MORMAL = 1;
        public static final byte DOORBELL_VOICE_REPLY_TYPE_REFUSED = 2;

        /**
         * 39 bytes: type at 0, a reserved zero at 1, duration at 2 to 5, retType at 6, then the
         * UTF-8 url from offset 7.
         */
        public static byte[] parseConent(byte type, String url, int duration, byte retType) {

            byte[] data = new byte[39];
            data[0] = type;
            data[1] = 0;//Reserved
            System.arraycopy(Packet.intToByteArray_Little(duration), 0, data, 2, 4);
            data[6] = retType;

            try {
                // The url gets the 32 bytes from offset 7. A longer url makes arraycopy throw
                // IndexOutOfBoundsException, and a url of exactly 32 bytes leaves no terminating
                // zero.
                System.arraycopy(url.getBytes("utf-8"), 0, data, 7, url.getBytes("utf-8").length);
            } catch (UnsupportedEncodingException e) {
                // If encoding fails, the message is logged and the array is returned with the url
                // area left zero.
                AppLogger.log(e.getMessage());
            }

            return data;
        }
    }

    /**
     * Only audioType (bytes 0 to 1), sampleRate (2), channel (3) and checkExt (12) are written;
     * every other byte stays zero.
     */
    public static class APP_AUDIO_FRAME_HEADER {

        // default size 16 bytes, 64 bytes when flag is set
        public static byte[] parseConent(boolean flag, short audioType, byte sampleRate,
                                         byte channel, int checkHead,
                                         int checkFoot, byte checkExt) {

            // The larger array replaces the default before any byte is written, so both sizes
            // share the same offsets.
            byte[] data = new byte[16];
            if (flag) {
                data = new byte[64];
            }

            // The first two bytes returned by Packet.shortToByteArray_Little are copied to offsets
            // 0 and 1.
            System.arraycopy(Packet.shortToByteArray_Little(audioType), 0, data, 0, 2);
            data[2] = sampleRate;
            data[3] = channel;
            data[12] = checkExt;
            return data;
        }
    }

    /**
     * A Serializable holder filled by SMsgAVIoctrlGetVideoScheduleResp. ucount keeps the declared
     * count even when fewer entries were parsed.
     */
    public static class APP_TIME_HOUR_SCOPE implements Serializable {
        public int ucount;
        public int enable;
        /**
         * May be shorter than ucount, and is null until setAppHourScope is called.
         */
        public List<APP_HOUR_SCOPE> appHourScope;

        public List<APP_HOUR_SCOPE> getAppHourScope() {
            return appHourScope;
        }

        public int getEnable() {
            return enable;
        }

        public int getUcount() {
            return ucount;
        }

        public void setAppHourScope(List<APP_HOUR_SCOPE> appHourScope) {
            this.appHourScope = appHourScope;
        }

        public void setEnable(int enable) {
            this.enable = enable;
        }

        public void setUcount(int ucount) {
            this.ucount = ucount;
        }

        @Override
        public String toString() {
            return "APP_TIME_HOUR_SCOPE{ucount=" + ucount + ", enable=" + enable + ", appHourScope=" + appHourScope
                    + "}";
        }

        public static class APP_HOUR_SCOPE implements Serializable {
            public int ustarttime;
            public int uendtime;
            public List<Integer> udayscope;
            public int ueffect;

            /**
             * Compares start, end and effect, then the day lists element by element. Two null day
             * lists are equal, one null and one set are not, and a null argument fails the
             * instanceof test.
             */
            @Override
            public boolean equals(Object o) {
                if (!(o instanceof APP_HOUR_SCOPE)) {
                    return false;
                }
                APP_HOUR_SCOPE other = (APP_HOUR_SCOPE) o;
                if (ustarttime != other.getUstarttime()) {
                    return false;
                }
                if (uendtime != other.getUendtime()) {
                    return false;
                }
                if (ueffect != other.getUeffect()) {
                    return false;
                }
                if (udayscope == null) {
                    return other.getUdayscope() == null;
                }
                if (other.getUdayscope() == null) {
                    return false;
                }
                if (udayscope.size() != other.getUdayscope().size()) {
                    return false;
                }
                for (int i = 0; i < udayscope.size(); i++) {
                    // Unboxing with intValue matters here: != on two Integer objects compares
                    // references and can fail for equal values outside the small cached range.
                    if (udayscope.get(i).intValue() != other.getUdayscope().get(i).intValue()) {
                        return false;
                    }
                }
                return true;
            }

            public List<Integer> getUdayscope() {
                return udayscope;
            }

            public int getUeffect() {
                return ueffect;
            }

            public int getUendtime() {
                return uendtime;
            }

            public int getUstarttime() {
                return ustarttime;
            }

            public void setUdayscope(List<Integer> udayscope) {
                this.udayscope = udayscope;
            }

            public void setUeffect(int ueffect) {
                this.ueffect = ueffect;
            }

            public void setUendtime(int uendtime) {
                this.uendtime = uendtime;
            }

            public void setUstarttime(int ustarttime) {
                this.ustarttime = ustarttime;
            }

            @Override
            public String toString() {
                return "APP_HOUR_SCOPE{ustarttime=" + ustarttime + ", uendtime=" + uendtime + ", udayscope=" + udayscope
                        + ", ueffect=" + ueffect + "}";
            }
        }
    }

    /**
     * A Serializable holder filled by SMsgAVIoctrlGetNotificationResp; eventinfos can hold fewer
     * entries than count when the reply was truncated.
     */
    public static class APP_NOTIFICATION_RESP implements Serializable {
        public static int EVENT_PROPERTY_MOTIOM = 0;
        public static int EVENT_PROPERTY_PIR = 1;
        public static int EVENT_PROPERTY_SOUND = 2;
        public static int EVENT_PROPERTY_DOOR = 3;
        public static int EVENT_PROPERTY_FULL = 4;
        public static int EVENT_PROPERTY_AI_PACKAGE = 5;
        public static int EVENT_PROPERTY_AI_BODY = 6;
        public static int EVENT_PROPERTY_AI_FACE = 7;
        public static int EVENT_PROPERTY_STAY = 8;
        public static int EVENT_PROPERTY_AI_CAR = 9;
        public static int EVENT_PROPERTY_AI_ANIMAL = 10;
        public static int EVENT_PROPERTY_THEFT = 11;
        public static int EVENT_PROPERTY_SPOTLIGHT_MANUAL = 12;
        public static int EVENT_PROPERTY_SIREN_MANUAL = 13;

        /**
         * interval is the 4-byte value from offset 0; sensitivity and count are single bytes
         * widened to int.
         */
        public int interval;
        public int sensitivity;
        public int count;
        public List<NOTIFICATION_EVENT> eventinfos;

        /**
         * The header fields have to match exactly and the lists have to be the same size. The
         * event comparison below then ignores order.
         */
        @Override
        public boolean equals(Object o) {
            if (!(o instanceof APP_NOTIFICATION_RESP)) {
                return false;
            }
            APP_NOTIFICATION_RESP other = (APP_NOTIFICATION_RESP) o;
            if (count != other.getCount()) {
                return false;
            }
            if (interval != other.getInterval()) {
                return false;
            }
            if (sensitivity != other.getSensitivity()) {
                return false;
            }
            if (eventinfos == null) {
                return other.getEventinfos() == null;
            }
            if (other.getEventinfos() == null) {
                return false;
            }
            if (eventinfos.size() != other.getEventinfos().size()) {
                return false;
            }
            // events of the same type must have the same enable state
            for (int i = 0; i < eventinfos.size(); i++) {
                NOTIFICATION_EVENT event = eventinfos.get(i);
                boolean matches = true;
                // Each event is checked against every event in the other list, and only a shared
                // type with a different enable fails. A type present in only one list is never
                // compared, so [type 1 on] and [type 2 off] count as equal.
                for (int j = 0; j < other.getEventinfos().size(); j++) {
                    NOTIFICATION_EVENT otherEvent = other.getEventinfos().get(j);
                    if (event.getType() == otherEvent.getType() && event.getEnable() != otherEvent.getEnable()) {
                        matches = false;
                        break;
                    }
                }
                if (!matches) {
                    return false;
                }
            }
            return true;
        }

        public int getCount() {
            return count;
        }

        public List<NOTIFICATION_EVENT> getEventinfos() {
            return eventinfos;
        }

        public int getInterval() {
            return interval;
        }

        public int getSensitivity() {
            return sensitivity;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public void setEventinfos(List<NOTIFICATION_EVENT> eventinfos) {
            this.eventinfos = eventinfos;
        }

        public void setInterval(int interval) {
            this.interval = interval;
        }

        public void setSensitivity(int sensitivity) {
            this.sensitivity = sensitivity;
        }

        @Override
        public String toString() {
            return "APP_NOTIFICATION_RESP{interval=" + interval + ", sensitivity=" + sensitivity + ", count=" + count
                    + ", eventinfos=" + eventinfos + "}";
        }

        public static class NOTIFICATION_EVENT implements Serializable {
            public int enable;
            public int type;

            /**
             * Two events are equal when both enable and type match.
             */
            @Override
            public boolean equals(Object o) {
                if (!(o instanceof NOTIFICATION_EVENT)) {
                    return false;
                }
                NOTIFICATION_EVENT other = (NOTIFICATION_EVENT) o;
                if (enable != other.enable) {
                    return false;
                }
                return type == other.type;
            }

            public int getEnable() {
                return enable;
            }

            public int getType() {
                return type;
            }

            public void setEnable(int enable) {
                this.enable = enable;
            }

            public void setType(int type) {
                this.type = type;
            }

            @Override
            public String toString() {
                return "NOTIFICATION_EVENT{enable=" + enable + ", type=" + type + "}";
            }
        }
    }

    /**
     * exitflag uses SD_INFORMATION_NOT_EXIST 0 and SD_INFORMATION_EXIST 1; free is never negative
     * after parsing.
     */
    public static class APP_SD_INFORMATION_RESP {
        public static int SD_INFORMATION_NOT_EXIST = 0;
        public static int SD_INFORMATION_EXIST = 1;

        public int total;
        public int free;
        public int exitflag;

        public int getExitflag() {
            return exitflag;
        }

        public int getFree() {
            return free;
        }

        public int getTotal() {
            return total;
        }

        public void setExitflag(int exitflag) {
            this.exitflag = exitflag;
        }

        public void setFree(int free) {
            this.free = free;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        @Override
        public String toString() {
            return "APP_SD_INFORMATION_RESP{total=" + total + ", free=" + free + ", exitflag=" + exitflag + "}";
        }
    }

    /**
     * Filled from bytes 0 and 1 of the time zone reply; mode is MODE_AUTO 0 or MODE_MANUAL 1.
     */
    public static class APP_TIMEZONE_INFORMATION {
        public static final int MODE_AUTO = 0;
        public static final int MODE_MANUAL = 1;

        public int timeZoneId;
        public int mode;

        public int getMode() {
            return mode;
        }

        public int getTimeZoneId() {
            return timeZoneId;
        }

        public void setMode(int mode) {
            this.mode = mode;
        }

        public void setTimeZoneId(int timeZoneId) {
            this.timeZoneId = timeZoneId;
        }
    }

    /**
     * SD_RECORD_ENABLE and SD_RECORD_EVENT share the value 1, so a constant only has meaning
     * together with the field it is compared against.
     */
    public static class SD_RECORD {
        public static final int SD_RECORD_DISENABLE = 0;
        public static final int SD_RECORD_ENABLE = 1;
        public static final int SD_RECORD_EVENT = 1;
        public static final int SD_RECORD_ALL = 2;

        public int enable;
        public int mode;

        public int getEnable() {
            return enable;
        }

        public int getMode() {
            return mode;
        }

        public void setEnable(int enable) {
            this.enable = enable;
        }

        public void setMode(int mode) {
            this.mode = mode;
        }
    }

    /**
     * Rotation codes 0 to 3, matching the values SMsgAVIoctrlGetImageRotateResp returns from byte
     * 0.
     */
    public static class IMAGE_ROTATE_MODE {
        public static final int IMAGE_ROTATE_ORIGINAL = 0;
        public static final int IMAGE_ROTATE_FLIPHORIZONTAL = 1;
        public static final int IMAGE_ROTATE_FLIPVERTICAL = 2;
        public static final int IMAGE_ROTATE_ROTAT = 3;
    }

    /**
     * Platform codes 0 to 4.
     */
    public static class BRIRIRIO_PLATFORM_TYPE {
        public static final int HISI3516C_V300_OV2710 = 0;
        public static final int HISI3516C_V300_IMX323 = 1;
        public static final int HISI3516C_V300_IMX290 = 2;
        public static final int HISI3516D_IMX290 = 3;
        public static final int HISI3516C_V300_IMX307 = 4;
    }
}
