package com.briririo.storage.mmkv

import android.os.Parcelable
import com.briririo.storage.IStorage

/**
 * Stateless wrapper: every call delegates to the IStorage passed in, so one shared instance can
 * serve several stores.
 */
class MMkvUtil private constructor() {

    /**
     * 是否包含
     */
    fun contains(kv: IStorage, key: String?): Boolean {
        return kv.contains(key)
    }

    /**
     * 获取Boolean数据
     * @param key
     * @param defValue
     */
    fun getBoolean(kv: IStorage, key: String?, defValue: Boolean): Boolean {
        // kv is a non-null parameter, so the !! never throws here.
        return kv!!.getBoolean(key, defValue)
    }

    /**
     * 获取字节数组
     *
     * @param key 名字
     * @return
     */
    fun getBytesArray(kv: IStorage, key: String?, defValue: ByteArray? = null): ByteArray? {
        return kv!!.getBytesArray(key, defValue)
    }

    /**
     * 获取Double数据
     * @param key
     * @param defValue
     */
    fun getDouble(kv: IStorage, key: String?, defValue: Double): Double {
        return kv!!.getDouble(key, defValue)
    }

    /**
     * 获取Float数据
     * @param key
     * @param defValue
     */
    fun getFloat(kv: IStorage, key: String?, defValue: Float): Float {
        return kv!!.getFloat(key, defValue)
    }

    /**
     * 获取Int数据
     * @param key
     * @param defValue
     */
    fun getInt(kv: IStorage, key: String?, defValue: Int): Int {
        return kv!!.getInt(key, defValue)
    }

    /**
     * 获取Long数据
     * @param key
     * @param defValue
     */
    fun getLong(kv: IStorage, key: String?, defValue: Long): Long {
        return kv!!.getLong(key, defValue)
    }

    /**
     * 读取用parcelable存储的对象
     *
     * @param key      键对应实体类对象
     * @param tClass   存储对象的类型
     * @return
     */
    fun <T : Parcelable> getParcelable(kv: IStorage, key: String?, tClass: Class<T>): T? {
        return kv!!.getParcelable(key, tClass)
    }

    /**
     * 读取用parcelable存储的对象，不存在时返回默认值
     *
     * @param key      键对应实体类对象
     * @param tClass   存储对象的类型
     * @param parcelable
     * @return
     */
    fun <T : Parcelable> getParcelable(kv: IStorage, key: String?, tClass: Class<T>, parcelable: T?): T? {
        return kv!!.getParcelable(key, tClass, parcelable)
    }

    /**
     * 获取String数据
     * @param key
     * @param defValue
     */
    fun getString(kv: IStorage, key: String?, defValue: String?=null): String? {
        return kv!!.getString(key, defValue)
    }

    fun getStringSet(kv: IStorage, key: String?, defValue: Set<String>?=null): Set<String>? {
        // A null from the store falls back to defValue, so the result is null only when defValue
        // is null too.
        return kv.getStringSet(key, defValue) ?: defValue
    }

    /**
     * 保存boolean类型数据
     *
     * @param key
     * @param value
     */
    fun putBoolean(kv: IStorage, key: String?, value: Boolean?) {
        kv!!.putBoolean(key, value)
    }

    /**
     * 保存byte数组
     *
     * @param key
     * @param value
     */
    fun putBytesArray(kv: IStorage, key: String?, value: ByteArray?) {
        kv!!.putBytesArray(key, value)
    }

    /**
     * 保存double类型数据
     *
     * @param key
     * @param value
     */
    fun putDouble(kv: IStorage, key: String?, value: Double?) {
        kv!!.putDouble(key, value)
    }

    /**
     * 保存float类型数据
     *
     * @param key
     * @param value
     */
    fun putFloat(kv: IStorage, key: String?, value: Float?) {
        kv!!.putFloat(key, value)
    }

    /**
     * 保存int类型数据
     *
     * @param key
     * @param value
     */
    fun putInt(kv: IStorage, key: String?, value: Int?) {
        kv!!.putInt(key, value)
    }

    /**
     * 保存Long类型数据
     *
     * @param key
     * @param value
     */
    fun putLong(kv: IStorage, key: String?, value: Long?) {
        kv!!.putLong(key, value)
    }

    /**
     * 用parcelable存储对象
     *
     * @param key   键对应实体类对象
     * @param value 存储对象
     */
    fun putParcelable(kv: IStorage, key: String?, value: Parcelable?) {
        kv!!.putParcelable(key, value)
    }

    /**
     * 保存String类型数据
     *
     * @param key
     * @param value
     */
    fun putString(kv: IStorage, key: String?, value: String?) {
        kv!!.putString(key, value)
    }

    fun putStringSet(kv: IStorage, key: String?, value: Set<String>?) {
        kv.putStringSet(key, value)
    }

    /**
     * 移除kv
     *
     * @param key
     */
    fun remove(kv: IStorage, key: String?) {
        // Missing keys are skipped here, so removing an absent key never reaches the store.
        if (contains(kv, key)) {
            // Keys reported as present but passed as null are never removed, because
            // IStorage.remove takes a non-null key.
            if (key!=null) kv!!.remove(key)
        }
    }

    companion object {
        /**
         * This field is never assigned here; reading it before outside code sets it throws
         * UninitializedPropertyAccessException.
         */
        lateinit var mStorage: MMkvUtil

        private lateinit var instance: MMkvUtil

        @JvmStatic
        fun getInstance(): MMkvUtil {
            // Double-checked creation: the outer check skips the lock once the instance exists,
            // and the inner check stops two threads that both passed the outer check from each
            // building one.
            if (!::instance.isInitialized) {
                synchronized(MMkvUtil::class.java) {
                    if (!::instance.isInitialized) {
                        instance = MMkvUtil()
                    }
                }
            }
            return instance
        }
    }
}
