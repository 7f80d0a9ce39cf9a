/*
 * Declares a callback that receives a single integer error code.
 */
package com.briririo.blemodule.data.interf;

public interface IDataRespError {
    void error(int code);
}
