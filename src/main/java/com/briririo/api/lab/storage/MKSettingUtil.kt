/*
 * Keeps per-device settings, log options and indicator-light state in three key-value stores,
 * "device_setting", "log_system" and "event_center". Each store is fetched from ModuleMMKv on
 * every call and accessed through MMkvUtil. Values are looked up by a fixed prefix joined with a
 * pid, user id or tag, so a reader finds data only if it builds exactly the key its writer used.
 * Parcelables and primitives are written directly. The product list and the AI ability list are
 * stored as Gson JSON strings and parsed back into arrays on read, and parse errors there become a
 * null result.
 */
package com.briririo.api.lab.storage

import android.os.Parcelable
import android.text.TextUtils

import com.briririo.storage.mmkv.MMkvUtil
import com.briririo.storage.module.ModuleMMKv

import com.google.gson.Gson
import lib.log.AppLogger

/**
 * 设备设置选项
 */
object MKSettingUtil {

    /**
     *  更新设备通知状态

     *  @param pid 设备id

     *  @param parcelable        设备通知状态
     */
    fun putEventNotification(pid: String?, parcelable: Parcelable?) {
        // The parcelable is handed to putParcelable even when it is null. A null pid turns into
        // the text "null" in the key through string concatenation.
        ModuleMMKv.getInstance()
            .mmkv("device_setting")
            .let {
                MMkvUtil.getInstance()
                    .putParcelable(it, "key_event_notification_tag_" + pid, parcelable)
            }

    }

    /**
     * 拿取设备通知状态

     *  @param pid 设备id

     */
    fun <T : Parcelable> getEventNotification(pid: String?, clazz: Class<T>, df: T? = null): T? {
        return ModuleMMKv.getInstance()
            .mmkv("device_setting")
            .let {
                // df is passed on as the fallback that getParcelable may return when no entry
                // exists for this pid.
                MMkvUtil.getInstance().getParcelable(it, "key_event_notification_tag_" + pid, clazz, df)
            }

    }

    /**
     * 拿取设备具备的功能列表

     *  @param pid 设备id
     */
    fun <T : Parcelable> getSettingFeatures(pid: String, clazz: Class<T>, df: T? = null): T? {
        return ModuleMMKv.getInstance()
            .mmkv("device_setting")
            .let {
                MMkvUtil.getInstance().getParcelable(it, "MK_DEVICE_FEATURES_" + pid, clazz, df)
            }

    }

    /**
     *  更新设备具备的功能列表

     *  @param pid 设备id
     *  @param parcelable 功能列表

     */
    @JvmStatic
    fun putSettingFeatures(pid: String, parcelable: Parcelable?) {
        ModuleMMKv.getInstance()
            .mmkv("device_setting")
            .let {
                // When pid is empty, the key is the bare prefix and null is written there whatever
                // parcelable was given. An empty pid therefore never stores a real feature list.
                if (TextUtils.isEmpty(pid)) {
                    MMkvUtil.getInstance().putParcelable(it, "MK_DEVICE_FEATURES_" + pid, null)
                } else {
                    MMkvUtil.getInstance().putParcelable(it, "MK_DEVICE_FEATURES_" + pid, parcelable)
                }
            }

    }

    /**
     * The key has no pid suffix, so there is one product list for the whole store. A missing
     * string gives null, and a Gson failure is printed and also gives null.
     */
    @JvmStatic
    fun <T> getAddProductList(clazz: Class<Array<T>>): Array<T>? {
        return try {
            ModuleMMKv.getInstance()
                .mmkv("device_setting")
                .let {
                    MMkvUtil.getInstance().getString(it, "MK_ADD_DEVICE_LIST_")?.let { json ->
                        Gson().fromJson(json, clazz)
                    }
                }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            null
        }
    }

    @JvmStatic
    fun <T> putAddProductList(bean: List<T>?) {
        try {
            ModuleMMKv.getInstance()
                .mmkv("device_setting")
                .let {
                    // Unlike the auto-unlock list writer, both an empty list and a null one are
                    // removed here. After storing an empty list, getAddProductList returns null
                    // instead of an empty array.
                    if (bean.isNullOrEmpty()) {
                        MMkvUtil.getInstance().remove(it, "MK_ADD_DEVICE_LIST_")
                    } else {
                        val json = Gson().toJson(bean)
                        MMkvUtil.getInstance().putString(it, "MK_ADD_DEVICE_LIST_", json)
                    }
                }
        } catch (e: Exception) {
            AppLogger.error(e.toString())
        }
    }

    /**
     * 是否已上传当前设备信息

     *  @param userId  id

     *  @return true  已上传 / false 未上传

     */
    fun getHardCodecUploaded(userId: String): Boolean {
        // This flag lives in the log_system store rather than device_setting and is keyed per
        // userId. It reads false until putHardCodecUploaded has stored true for that user.
        return ModuleMMKv.getInstance()
            .mmkv("log_system")
            .let {
                MMkvUtil.getInstance().getBoolean(it, "MK_KEY_LOG_HARD_CODEC_INFO_"+userId, false)
            }

    }

    /**
     * 更新已上传当前设备信息状态

     *  @param userId id

     *  @param isUploaded             true  已上传 / false 未上传

     */
    @JvmStatic
    fun putHardCodecUploaded(userId: String, isUploaded: Boolean) {
        ModuleMMKv.getInstance()
            .mmkv("log_system")
            .let {
                MMkvUtil.getInstance().putBoolean(it, "MK_KEY_LOG_HARD_CODEC_INFO_"+userId, isUploaded)
            }

    }

    /**
     * 获取 日志 可存储最大数

     *  @return 最大值
     */
    @JvmStatic
    fun getLogMaxCounts(): Int {
        return ModuleMMKv.getInstance()
            .mmkv("log_system")
            .let {
                // Returns 30 until setLogMaxCounts stores a value; setLogMaxCounts writes whatever
                // number it is given, with no range check.
                MMkvUtil.getInstance().getInt(it, "MK_KEY_LOG_MAX_COUNT", 30)
            }
    }

    /**
     * 设置存储最大数

     * @param maxCount 最大数
     */
    @JvmStatic
    fun setLogMaxCounts(maxCount: Int) {
        ModuleMMKv.getInstance()
            .mmkv("log_system")
            .let {
                MMkvUtil.getInstance().putInt(it, "MK_KEY_LOG_MAX_COUNT", maxCount)
            }
    }

    /**
     *  获取是否打开 debug

     *  @return true 打开 / false 关闭

     */
    @JvmStatic
    fun isDebugAble(tag: String?): Boolean {
        // A null or empty tag returns false without touching the store. setDebugAble ignores such
        // tags in the same way, so a bare-prefix key is never read or written.
        if (TextUtils.isEmpty(tag)) return false
        return ModuleMMKv.getInstance()
            .mmkv("log_system")
            .let {
                MMkvUtil.getInstance().getBoolean(it, "MK_KEY_LOG_DEBUG_ENABLE_" + tag, false)
            }


    }

    /**
     * 设置是否打开 debug

     * @param enable 打开 true / false 关闭
     */
    @JvmStatic
    fun setDebugAble(tag: String?, enable: Boolean) {
        if (TextUtils.isEmpty(tag)) return
        ModuleMMKv.getInstance()
            .mmkv("log_system")
            .let {
                MMkvUtil.getInstance().putBoolean(it, "MK_KEY_LOG_DEBUG_ENABLE_" + tag, enable)
            }
    }

    @JvmStatic
    fun setIndicatorLight(pid: String, status: Int) {
        ModuleMMKv.getInstance()
            .mmkv("event_center")
            .let {
                // Stored in the event_center store, separate from the other device settings, so
                // getIndicatorLight must use the same store, prefix and pid.
                MMkvUtil.getInstance().putInt(it, "MK_KEY_INDICATOR_LIGHT_" + pid, status)
            }
    }

    fun getIndicatorLight(pid: String): Int {
        return ModuleMMKv.getInstance()
            .mmkv("event_center")
            .let {
                // Returns -1 when no status has been set for this pid.
                MMkvUtil.getInstance().getInt(it, "MK_KEY_INDICATOR_LIGHT_" + pid, -1)
            }
    }


    /**
     * Reads the JSON list that putAiAbilityInfoList stored for this pid and parses it into the
     * array type given by clazz. An absent entry and a parse exception both lead to null.
     */
    fun <T> getAiAbilityInfoList(pid: String?, clazz: Class<Array<T>>): Array<T>? {
        return try {
            ModuleMMKv.getInstance()
                .mmkv("device_setting")
                .let {
                    MMkvUtil.getInstance()
                        .getString(it, "key_ai_ability_list_tag_" + pid)
                        ?.let { json ->
                            Gson().fromJson(json, clazz)
                        }

                }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            null
        }
    }

    fun <T> putAiAbilityInfoList(pid: String?, bean: List<T>?) {
        try {
            ModuleMMKv.getInstance()
                .mmkv("device_setting")
                .let {
                    // Only null removes the entry. An empty list is written as an empty JSON
                    // array, so the reader then gets an empty array rather than null.
                    if (bean == null) {
                        MMkvUtil.getInstance().remove(it, "key_ai_ability_list_tag_" + pid)
                    } else {
                        val json: String? = Gson().toJson(bean)
                        MMkvUtil.getInstance().putString(it, "key_ai_ability_list_tag_" + pid, json)
                    }
                }
        } catch (e: Exception) {
            AppLogger.error(e.toString())
        }
    }

}
