/*
 * Declares the same typed put and get operations as IStorage, but each one takes the MMKV instance
 * to act on and a non-null key. One implementation can therefore serve several MMKV files. It adds
 * an initialisation hook and has no clearAll.
 */
package com.briririo.storage.mmkv

import android.app.Application
import android.os.Parcelable
import com.tencent.mmkv.MMKV

interface IMMkv {

    /**
     * Takes the Application because the MMKV library must be initialised with a context before any
     * MMKV instance can be obtained.
     */
    fun initalize(application: Application)

    fun putParcelable(mmkv: MMKV, key: String, value: Parcelable?)

    fun <T : Parcelable> getParcelable(mmkv: MMKV, key: String, clazz: Class<T>): T?

    fun <T : Parcelable> getParcelable(mmkv: MMKV, key: String, clazz: Class<T>, defValue: T?): T?

    fun putInt(mmkv: MMKV, key: String, value: Int?)

    fun getInt(mmkv: MMKV, key: String, defValue: Int): Int

    fun putString(mmkv: MMKV, key: String, value: String?)

    fun getString(mmkv: MMKV, key: String, defValue: String? = null): String?

    fun putDouble(mmkv: MMKV, key: String, value: Double?)

    fun getDouble(mmkv: MMKV, key: String, defValue: Double): Double

    fun putFloat(mmkv: MMKV, key: String, value: Float?)

    fun getFloat(mmkv: MMKV, key: String, defValue: Float): Float

    fun putBytesArray(mmkv: MMKV, key: String, value: ByteArray?)

    fun getBytesArray(mmkv: MMKV, key: String, defValue: ByteArray? = null): ByteArray?

    fun contains(mmkv: MMKV, key: String): Boolean

    fun remove(mmkv: MMKV, key: String)

    fun putBoolean(mmkv: MMKV, key: String, value: Boolean?)

    fun getBoolean(mmkv: MMKV, key: String, defValue: Boolean): Boolean

    fun putLong(mmkv: MMKV, key: String, value: Long?)

    fun getLong(mmkv: MMKV, key: String, defValue: Long): Long


    /**
     * The string-set pair mirrors IStorage, where getStringSet also defaults to null.
     */
    fun putStringSet(mmkv: MMKV, key: String, value: Set<String>?)

    fun getStringSet(mmkv: MMKV, key: String, defValue: Set<String>? = null): Set<String>?
}
