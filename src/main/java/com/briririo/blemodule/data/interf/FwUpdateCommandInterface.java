/*
 * Declares builders that turn firmware-update parameters such as file name, version, length,
 * offset and status into command strings.
 */
package com.briririo.blemodule.data.interf;

public interface FwUpdateCommandInterface {
    String getStartFwUpdateCommand(String fileName, String fileVersion, long fileLength);

    String getUpdateFileDataRespCommand(long offset, int status, String data);

    String getUpdateFileInfoRespCommand(int status, String fileName, String fileVersion, long fileLength, long offset);
}
