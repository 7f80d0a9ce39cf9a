/*
 * Declares a typed key-value store with one put and one get method for each supported value type,
 * plus contains, remove and clearAll. Callers such as MMkvUtil forward each call to an
 * implementation. Every getter takes a default value, and every key parameter except remove's
 * accepts null.
 */
package com.briririo.storage

import android.os.Parcelable

interface IStorage {


    fun putParcelable(key: String?, value: Parcelable?)

    fun <T : Parcelable> getParcelable(key: String?, clazz: Class<T>): T?

    fun <T : Parcelable> getParcelable(key: String?, clazz: Class<T>, defValue: T?): T?

    fun putInt(key: String?, value: Int?)

    fun getInt(key: String?, defValue: Int): Int

    fun putString(key: String?, value: String?)

    fun getString(key: String?, defValue: String? = null): String?

    fun putDouble(key: String?, value: Double?)

    fun getDouble(key: String?, defValue: Double): Double

    fun putFloat(key: String?, value: Float?)

    fun getFloat(key: String?, defValue: Float): Float

    fun putBytesArray(key: String?, value: ByteArray?)

    fun getBytesArray(key: String?, defValue: ByteArray? = null): ByteArray?

    fun contains(key: String?): Boolean

    /**
     * The key is non-null here, so MMkvUtil.remove first checks contains and a non-null key before
     * calling this.
     */
    fun remove(key: String)

    fun putBoolean(key: String?, value: Boolean?)

    fun getBoolean(key: String?, defValue: Boolean): Boolean

    fun putLong(key: String?, value: Long?)

    fun getLong(key: String?, defValue: Long): Long

    fun putStringSet(key: String?, value: Set<String>?)

    fun getStringSet(key: String?, defValue: Set<String>? = null): Set<String>?

    fun clearAll()

}
