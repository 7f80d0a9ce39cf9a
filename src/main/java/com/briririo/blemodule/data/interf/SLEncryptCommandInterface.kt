/*
 * Declares Aegis command builders that each take an Android Context and return the command as a
 * String. Most take the same prefix, key and data triple, followed by the value for that
 * operation. The bind, unbind and UID/SN1 variants take length-prefixed identifiers instead.
 */
package com.briririo.blemodule.data.interf

import android.content.Context

interface SLEncryptCommandInterface {
    /**
     * Only the common prefix, key and data triple is needed here, with no extra value.
     */
    fun getAegisTestMotorCommand (context: Context, prefix: String, key: String, data: String):String
    fun getAegisSetHitThresholdValueCommand(context: Context, prefix: String, key: String, data: String, value: Int):String
    fun getAegisAddNewFbIdCommand(context: Context, prefix: String, key: String, data: String, value: Int):String
    fun getAegisFirmwareUpdateCommand(context: Context, prefix: String, key: String, data: String, version: String):String
    fun getAegisDeleteFbIdCommand(context: Context, prefix: String, key: String, data: String, value: Int):String
    /**
     * Takes both the current entry value and the replacement value.
     */
    fun getAegisEditFbIdCommand(context: Context, prefix: String, key: String, data: String, value: Int, editValue: Int):String
    /**
     * Here the time range comes before prefix, key and data, unlike SLCommandInterface, where the
     * range follows the prefix.
     */
    fun getAegisGetLogsCommand(context: Context, startTime:Long, endTime: Long, prefix: String, key: String, data: String):String
    fun getAegisDeleteLogsCommand(context: Context, startTime:Long, endTime: Long, prefix: String, key: String, data: String):String
    fun getAegisSetAutoLockCommand(context: Context, prefix: String, key: String, data: String, autoLockOn: Boolean):String
    fun getAegisUnPairGatewayCommand(context: Context, prefix: String, key: String, data: String):String
    /**
     * age is a Long and hardware is a Boolean; the lock counterpart below takes only hardware.
     */
    fun getAegisLocalUnLockCommand(context: Context, prefix: String, key: String, data: String, age:Long, hardware: Boolean):String
    fun getAegisLocalLockCommand (context: Context, prefix: String, key: String, data: String, hardware: Boolean):String
    /**
     * No prefix or key argument; sn1 and sn2 are passed separately, and pairValue defaults to
     * false.
     */
    fun getAegisSetUserUidAndSN1Command(context: Context, uidAndLength: String, sn1: String, sn2: String, pairValue: Boolean = false):String
    fun getAegisSetFBBindCommand(context: Context, fidAndLength: String, deviceID: String, data: String):String
    fun getAegisSetFBUnBindCommand(context: Context, fidAndLength: String, deviceID: String, data: String):String
}
