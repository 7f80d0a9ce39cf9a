/*
 * Persists auto-unlock settings for a location or device in one key-value store,
 * "aegis_auto_unlock", which is fetched from ModuleMMKv on every call and written through the
 * MMkvUtil helpers. Each value has a put and get pair that builds the same key, usually a fixed
 * prefix followed by a location tag or pid. If a prefix changes in only one method of a pair, the
 * stored value can no longer be reached. Booleans, doubles and Parcelables go straight to the
 * store, while the unlock list is turned into a JSON string with Gson on write and parsed back
 * into an array on read.
 */
package com.briririo.api.lab.storage

import android.os.Parcelable

import com.briririo.storage.mmkv.MMkvUtil
import com.briririo.storage.module.ModuleMMKv

import com.google.gson.Gson
import lib.log.AppLogger

/**
 * 自动开锁存储
 */
object MKAutoUnLockUtil {
    /**
     * 设置离家自动开锁状态
     */
    @JvmStatic
    fun putAutoUnlockAwayHome(location_tag: String?, status: Boolean? = false) {
        // The key is the prefix with the tag appended by the string template, so each tag keeps
        // its own flag, and a null tag produces a key ending in the text "null".
        ModuleMMKv.getInstance()
            .mmkv("aegis_auto_unlock")
            .let {
                MMkvUtil.getInstance()
                    .putBoolean(it, "key_home_auto_unlock_is_away_home${location_tag}", status)
            }

    }

    /**
     * 离家自动开锁状态
     */
    @JvmStatic
    fun getAutoUnlockAwayHome(location_tag: String?): Boolean {
        return ModuleMMKv.getInstance()
            .mmkv("aegis_auto_unlock")
            .let {
                // Returns false when nothing has been stored under this tag's key, so "never set"
                // and "set to false" read the same.
                MMkvUtil.getInstance()
                    .getBoolean(it, "key_home_auto_unlock_is_away_home${location_tag}", false)
            }

    }


    /**
     * 自动开锁状态
     */
    @JvmStatic
    fun putIsAutoUnLockOpen(locationTag: String?, open: Boolean? = false) {
        // Uses a different prefix from the away-home flag, so the two flags for one tag are stored
        // independently and can disagree.
        ModuleMMKv.getInstance()
            .mmkv("aegis_auto_unlock")
            .let {
                MMkvUtil.getInstance()
                    .putBoolean(it, "key_home_auto_unlock_open${locationTag}", open)
            }

    }

    /**
     * 自动开锁状态
     */
    @JvmStatic
    fun getIsAutoUnLockOpen(locationTag: String?): Boolean {
        return ModuleMMKv.getInstance()
            .mmkv("aegis_auto_unlock")
            .let {
                MMkvUtil.getInstance().getBoolean(it, "key_home_auto_unlock_open${locationTag}", false)
            }

    }

    /**
     * 自动开锁地点
     */
    @JvmStatic
    fun <T : Parcelable> putAutoUnLockLocation(locationTag: String?, parcelable: T?) {
        try {
            // Unlike the other entries, the location is stored under the bare locationTag with no
            // prefix. A null parcelable deletes that entry instead of writing one, and any
            // exception is logged rather than thrown to the caller.
            ModuleMMKv.getInstance()
                .mmkv("aegis_auto_unlock")
                .let {
                    if (null == parcelable) {
                        MMkvUtil.getInstance()
                            .remove(it, locationTag)
                    } else {
                        MMkvUtil.getInstance()
                            .putParcelable(
                                it,
                                locationTag,
                                parcelable
                            )
                    }
                }
        } catch (e: Exception) {
            AppLogger.error(e.toString())
        }
    }

    /**
     * 自动开锁地点
     */
    @JvmStatic
    fun <T : Parcelable> getAutoUnLockLocation(locationTag: String?, clazz: Class<T>, df: T? = null): T? {
        return ModuleMMKv.getInstance()
            .mmkv("aegis_auto_unlock")
            .let {
                // df is passed through to getParcelable as the fallback result. This read is not
                // wrapped in try, unlike the list and geofence readers, so exceptions from it
                // reach the caller.
                MMkvUtil.getInstance()
                    .getParcelable(
                        it,
                        locationTag,
                        clazz,
                        df
                    )

            }
    }


    /**
     * Reads back the JSON written by putUnLockList and parses it with Gson into the array type
     * given by clazz. An absent string yields null, and a parse failure is printed and also yields
     * null, so callers cannot tell the two cases apart.
     */
    @JvmStatic
    fun <T> getUnLockList(clazz: Class<Array<T>>): Array<T>? {
        return try {
            ModuleMMKv.getInstance()
                .mmkv("aegis_auto_unlock")
                .let {
                    MMkvUtil.getInstance().getString(it, "key_home_auto_unlock_unlock_list")
                        ?.let { json ->
                            Gson().fromJson(json, clazz)
                        }
                }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            null
        }
    }

    @JvmStatic
    fun <T> putUnLockList(bean: List<T>?) {
        try {
            ModuleMMKv.getInstance()
                .mmkv("aegis_auto_unlock")
                .let {
                    // Only a null list removes the key. An empty list is still serialised, so
                    // getUnLockList afterwards returns an empty array rather than null.
                    if (null == bean) {
                        MMkvUtil.getInstance().remove(it, "key_home_auto_unlock_unlock_list")
                    } else {
                        val json = Gson().toJson(bean)
                        MMkvUtil.getInstance().putString(it, "key_home_auto_unlock_unlock_list", json)
                    }
                }
        } catch (e: Exception) {
            AppLogger.error(e.toString())
        }
    }

    @JvmStatic
    fun <T : Parcelable> gutGeofence(pid: String, clazz: Class<T>): T? {
        return try {
            ModuleMMKv.getInstance()
                .mmkv(
                    "aegis_auto_unlock"
                )
                .let {
                    // Reads the entry written by putGeofence under the same prefix plus pid. Any
                    // failure is printed and reported as null.
                    MMkvUtil.getInstance().getParcelable(it, "MK_KEY_AUTO_UNLOCK_GEOFENCE_" + pid, clazz)
                }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    @JvmStatic
    fun putGeofence(pid: String, bean: Parcelable?) {
        try {
            ModuleMMKv.getInstance()
                .mmkv("aegis_auto_unlock")
                .let {
                    // A null bean clears the stored geofence for this pid instead of storing an
                    // empty value.
                    if (bean == null) {
                        MMkvUtil.getInstance().remove(it, "MK_KEY_AUTO_UNLOCK_GEOFENCE_" + pid)
                    } else {
                        MMkvUtil.getInstance().putParcelable(it, "MK_KEY_AUTO_UNLOCK_GEOFENCE_" + pid, bean)
                    }
                }
        } catch (e: Exception) {
            AppLogger.error(e.toString())
        }
    }

    /**
     *  是否已调用

     *  @param onCall        true 调用/false 未调用

     */
    @JvmStatic
    fun putOnStartServiceCall(onCall: Boolean? = false) {
        // A single flag with no tag or pid in its key, so it is shared by every location and
        // device.
        ModuleMMKv.getInstance()
            .mmkv("aegis_auto_unlock")
            .let {
                MMkvUtil.getInstance().putBoolean(it, "key_home_auto_unlock_on_start_call", onCall)
            }

    }

    /**
     * 是否已调用

     *  @return true 调用/false 未调用

     */
    @JvmStatic
    fun getOnStartServiceCall(): Boolean {
        return ModuleMMKv.getInstance()
            .mmkv("aegis_auto_unlock")
            .let {
                MMkvUtil.getInstance().getBoolean(it, "key_home_auto_unlock_on_start_call", false)
            }

    }

    fun getDistance(pid: String): Double {
        return ModuleMMKv.getInstance()
            .mmkv("aegis_auto_unlock")
            .let {
                // Returns 0.0 when no distance has been saved for this pid, so a stored 0.0 and an
                // absent value look the same to callers.
                MMkvUtil.getInstance().getDouble(it, "MK_KEY_AUTO_UNLOCK_DISTANCE_" + pid, 0.0)
            }
    }

    fun putDistance(pid: String, distance: Double) {
        ModuleMMKv.getInstance()
            .mmkv("aegis_auto_unlock")
            .let {
                MMkvUtil.getInstance().putDouble(it, "MK_KEY_AUTO_UNLOCK_DISTANCE_" + pid, distance)
            }
    }
}
