/*
 * Checks and decodes hex-string response frames from a device. handleFrame rejects short frames,
 * sends firmware update responses (codes 70 to 73) to typed parsers and otherwise only verifies
 * the checksum. Offsets are character positions in the hex string, two characters per byte. Each
 * firmware parser hands its model to the listener with result code 0, so setListener must be
 * called before frames arrive or those results are dropped.
 */
package app.ble.parser;

import com.briririo.blemodule.listener.OnParserListener;
import com.briririo.blemodule.model.FwFileDataResp;
import com.briririo.blemodule.model.FwFileInfoResp;
import com.briririo.blemodule.model.FwFileStatusResp;
import com.briririo.blemodule.model.FwStartUpdateResp;
import com.briririo.blemodule.utils.BlueUtils;

import kotlin.jvm.internal.Intrinsics;

/**
 * Response parsing base class.
 */
public abstract class BaseResponseParser {

    public OnParserListener listener;

    /**
     * Sizes in hex characters: 2 leading, 2 checksum and 4 trailing, so minLength is 8; maxLength
     * is only exposed through getMaxLength.
     */
    public final int prefixLength;
    public final int checksumLength;
    public final int suffixLength;
    public final int minLength;
    public final int maxLength;

    public BaseResponseParser()
    {
        prefixLength = 2;
        checksumLength = 2;
        suffixLength = 4;
        minLength = prefixLength + suffixLength + checksumLength;
        maxLength = 24;
    }

    public final void setListener(OnParserListener listener) {
        this.listener = listener;
    }

    /**
     * Get command type.
     *
     * @param data device data.
     * @return the command type for this data.
     */
    public final String getCommandType(String data)
    {
        // Reads characters 4 to 6, the third byte of the frame.
        return BlueUtils.getSubString(data, 4, 6);
    }

    /**
     * Get command code.
     *
     * @param data the device data.
     * @return the command code for this data.
     */
    public final String getCommandCode(String data)
    {
        // Reads the same characters 4 to 6 as getCommandType, so both return the same two hex
        // digits.
        return BlueUtils.getSubString(data, 4, 6);
    }

    public final int getMaxLength(){
        return maxLength;
    }

    /**
     * Firmware update responses (70-73) are dispatched here; any other frame is only checked against its checksum.
     */
    public final boolean handleFrame(String data) {
        // Frames under 8 characters are rejected before any offset is read.
        if (data.length() < minLength) {
            return false;
        }
        String commandCode = getCommandCode(data);
        // Since code and type come from the same characters, this takes the firmware branch
        // exactly when the code is 70, 71, 72 or 73, and those frames return true without a
        // checksum check.
        if (!Intrinsics.areEqual(getCommandCode(data), "70") && !Intrinsics.areEqual(getCommandType(data), "71")
                && !Intrinsics.areEqual(getCommandType(data), "72") && !Intrinsics.areEqual(getCommandType(data), "73")) {
            return verifyFrame(data);
        }
        dispatch(commandCode, data);
        return true;
    }

    private final boolean checkSum(String data, String suffix) {
        // Only the low byte of each sum is compared, so a sum of 0x1A3 matches a checksum of A3.
        int dataSum = BlueUtils.getSumOfData(data) & 0xFF;
        // The checksum text passes through BlueUtils.getBigSmallChange before parsing;
        // Integer.valueOf throws NumberFormatException if the result is not hex.
        int expectedSum = Integer.valueOf(BlueUtils.getBigSmallChange(2, suffix), 16).intValue() & 0xFF;
        return dataSum == expectedSum;
    }

    protected final boolean verifyFrame(String data){
        // For a 20-character frame the summed content is characters 2 to 14 and the checksum
        // characters 14 to 18, leaving the last 2 in neither; an 8-character frame sums empty
        // content against characters 2 to 6.
        String dataContent = BlueUtils.getSubString(data, prefixLength, data.length() - suffixLength - checksumLength);
        String sumVerify = BlueUtils.getSubString(data, data.length() - prefixLength - suffixLength, data.length() - prefixLength);
        return checkSum(dataContent,sumVerify);
    }

    private final void dispatch(String commandCode,String data) {
        // No default case; handleFrame only calls this with codes 70 to 73.
        switch (commandCode) {
            case "70":
                parseStartUpdate(data);
                break;
            case "71":
                parseFileInfo(data);
                break;
            case "72":
                parseFileData(data);
                break;
            case "73":
                parseFileStatus(data);
                break;
        }
    }

    private final void parseStartUpdate(String data) {
        // The byte at characters 8 to 10 becomes the status, while confirm is always 0.
        int confirm = BlueUtils.parseInt(BlueUtils.getSubString(data, 8, 10));
        FwStartUpdateResp fwStartUpdateResp = new FwStartUpdateResp();
        fwStartUpdateResp.setConfirm(0);
        fwStartUpdateResp.setStatus(confirm);
        if(listener != null) {
            listener.onParseResp(0, fwStartUpdateResp);
        }
    }

    private final void parseFileInfo(String data) {
        int confirm = BlueUtils.parseInt(BlueUtils.getSubString(data, 8, 10));
        int status = BlueUtils.parseInt(BlueUtils.getSubString(data, 10, 12));
        FwFileInfoResp fwFileInfoResp = new FwFileInfoResp();
        fwFileInfoResp.setConfirm(0);
        fwFileInfoResp.setStatus(confirm);
        fwFileInfoResp.setUpdateMode(status);
        if(listener != null) {
            listener.onParseResp(0, fwFileInfoResp);
        }
    }

    private final void parseFileData(String data) {
        // A 4-byte address at characters 8 to 16 is read as a long, and a 2-byte size at 16 to 20.
        long preAddress = BlueUtils.convertHexToLong(BlueUtils.getSubString(data, 8, 16));
        int size = BlueUtils.convertHexToInteger(BlueUtils.getSubString(data, 16, 20));
        FwFileDataResp fwFileDataResp = new FwFileDataResp();
        fwFileDataResp.setConfirm(0);
        fwFileDataResp.setPreAddress(preAddress);
        fwFileDataResp.setSize(size);

        if(listener != null) {
            listener.onParseResp(0, fwFileDataResp);
        }
    }

    private final void parseFileStatus(String data) {
        int confirm = BlueUtils.parseInt(BlueUtils.getSubString(data, 8, 10));
        // The byte at 8 to 10 becomes the result and the 2-byte field at 10 to 14 the reset time.
        int time = BlueUtils.convertHexToInteger(BlueUtils.getSubString(data, 10, 14));
        FwFileStatusResp fwFileStatusResp = new FwFileStatusResp();
        fwFileStatusResp.setConfirm(0);
        fwFileStatusResp.setResult(confirm);
        fwFileStatusResp.setResetTime(time);
        if(listener != null) {
            listener.onParseResp(0, fwFileStatusResp);
        }
    }
}
