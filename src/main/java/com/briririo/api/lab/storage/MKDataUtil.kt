/*
 * Stores and reads app settings and cached data in several named MMKV stores, with one getter and
 * one setter per key. Every method asks ModuleMMKv for its store by name on each call and hands
 * the typed read or write to MMkvUtil, so the object keeps no state of its own. Lists are turned
 * into JSON with a new Gson and read back as arrays, while single objects go through Parcelable. A
 * getter and its setter only see the same value when both name the same store and the same key,
 * and a key's prefix does not choose the store.
 */
package com.briririo.api.lab.storage

import android.os.Parcelable
import android.text.TextUtils

import com.briririo.smarthome.data.CountryInfo
import com.briririo.storage.IStorage
import com.briririo.storage.mmkv.MMkvUtil
import com.briririo.storage.module.ModuleMMKv

import com.google.gson.Gson
import lib.log.AppLogger

object MKDataUtil {
    /**
     * 用户中心模块
     */
    fun getTokenExpire(): String? {
        // The expiry is kept as a string in "user_center" next to the token, so any parsing into a
        // time happens at the caller.
        val mmKv = ModuleMMKv.getInstance().mmkv("user_center")
        return MMkvUtil.getInstance().getString(mmKv, "key_user_center_token_expire", "")
    }

    @JvmStatic
    fun putTokenExpire(tokenExpire: String?) {
        // Writing the token and its expiry are two separate writes, so a caller that changes both
        // must call putToken and putTokenExpire.
        val mmKv = ModuleMMKv.getInstance().mmkv("user_center")
        MMkvUtil.getInstance().putString(mmKv, "key_user_center_token_expire", tokenExpire)
    }

    /**
     * 用户中心模块
     */
    @JvmStatic
    fun getToken(): String? {
        val mmKv = ModuleMMKv.getInstance().mmkv("user_center")
        // Reads with an empty-string default, so a missing token and a stored empty one look the
        // same to the caller.
        return MMkvUtil.getInstance().getString(mmKv, "key_user_center_token", "")
    }

    @JvmStatic
    fun putToken(token: String?) {
        val mmKv = ModuleMMKv.getInstance().mmkv("user_center")
        MMkvUtil.getInstance().putString(mmKv, "key_user_center_token", token)
    }

    /**
     * 用户中心模块
     */
    fun getUserCountyIdentity(): String? {
        val mmKv = ModuleMMKv.getInstance().mmkv("user_center")
        // The setter below writes this exact key string, so the pair stays linked only while both
        // spellings match.
        return MMkvUtil.getInstance().getString(mmKv, "key_user_center_county_id", "")
    }

    fun putUserCountyIdentity(countyIdentity: String?) {
        val mmKv = ModuleMMKv.getInstance().mmkv("user_center")
        MMkvUtil.getInstance().putString(mmKv, "key_user_center_county_id", countyIdentity)
    }

    /**
     * 用户中心模块
     */
    fun <T : Parcelable> getUserInfo(clazz: Class<T>, defaultValue: T? = null): T? {
        // The stored parcel is rebuilt as clazz. defaultValue, which is null unless given, is
        // passed through for when the key holds nothing.
        val mmKv = ModuleMMKv.getInstance().mmkv("user_center")
        return MMkvUtil.getInstance()
            .getParcelable(mmKv, "key_user_center_user_info", clazz, defaultValue)
    }

    @JvmStatic
    fun putUserInfo(parcelable: Parcelable?) {
        val mmKv = ModuleMMKv.getInstance().mmkv("user_center")
        // Takes any Parcelable, so the clazz later given to getUserInfo must be the type that was
        // written here.
        MMkvUtil.getInstance().putParcelable(mmKv, "key_user_center_user_info", parcelable)
    }

    fun getCurrentLanguage(): String? {
        // The current language lives in the "home" store, while the value of getCountryLastLang
        // sits in "user_center".
        val mmKv = ModuleMMKv.getInstance().mmkv("home")
        return MMkvUtil.getInstance().getString(mmKv, "key_home_current_language", "")
    }

    fun putCurrentLanguage(currentLanguage: String?) {
        val mmKv = ModuleMMKv.getInstance().mmkv("home")
        MMkvUtil.getInstance().putString(mmKv, "key_home_current_language", currentLanguage)
    }

    /**
     * 协议隐私是否弹出过
     */
    fun getPrivacy(): Boolean {
        val mmKv = ModuleMMKv.getInstance().mmkv("user_center")
        // Defaults to false, so the prompt counts as not yet shown until setPrivacy(true) has been
        // stored.
        return MMkvUtil.getInstance().getBoolean(mmKv, "MK_KEY_USER_PRIVACY", false)
    }

    fun setPrivacy(privacy: Boolean) {
        val mmKv = ModuleMMKv.getInstance().mmkv("user_center")
        MMkvUtil.getInstance().putBoolean(mmKv, "MK_KEY_USER_PRIVACY", privacy)
    }

    fun getTodayDate(key: String): String? {
        val mmKv = ModuleMMKv.getInstance().mmkv("controller")
        // There is one entry per key argument: getTodayDate("abc") reads "key_udpate_tag_abc" in
        // the "controller" store.
        return MMkvUtil.getInstance().getString(mmKv, "key_udpate_tag_${key}", "")
    }

    @JvmStatic
    fun putTodayDate(key: String, tag: String?) {
        val mmKv = ModuleMMKv.getInstance().mmkv("controller")
        // tag is stored as given, so getTodayDate(key) returns the last string written for that
        // same key.
        MMkvUtil.getInstance().putString(mmKv, "key_udpate_tag_${key}", tag)
    }

    fun getTodayDate(): String? {
        val mmKv = ModuleMMKv.getInstance().mmkv("controller")
        // This overload uses its own fixed key, which is separate from the keys the one-argument
        // overload builds.
        return MMkvUtil.getInstance().getString(mmKv, "key_udpate_log_tag_", "")
    }

    fun putTodayDate(tag: String?) {
        val mmKv = ModuleMMKv.getInstance().mmkv("controller")
        MMkvUtil.getInstance().putString(mmKv, "key_udpate_log_tag_", tag)
    }

    fun getCountryLastLang(): String? {
        val mmKv = ModuleMMKv.getInstance().mmkv("user_center")
        return MMkvUtil.getInstance().getString(mmKv, "key_user_center_last_lang", "")
    }

    fun putCountryLastLang(lastLang: String?) {
        val mmKv = ModuleMMKv.getInstance().mmkv("user_center")
        MMkvUtil.getInstance().putString(mmKv, "key_user_center_last_lang", lastLang)
    }

    /**
     * 获取版本
     */
    fun getCountryLastVersion(): String? {
        val mmKv = ModuleMMKv.getInstance().mmkv("user_center")
        return MMkvUtil.getInstance().getString(mmKv, "key_user_center_last_version", "")
    }

    /**
     * 设置版本
     */
    fun putCountryLastVersion(version: String?) {
        val mmKv = ModuleMMKv.getInstance().mmkv("user_center")
        MMkvUtil.getInstance().putString(mmKv, "key_user_center_last_version", version)
    }

    fun getCountryLanguageStatus(): String? {
        val mmKv = ModuleMMKv.getInstance().mmkv("user_center")
        // The status is a free-form string, and no values are checked here.
        return MMkvUtil.getInstance().getString(mmKv, "key_user_center_country_language_status", "")
    }

    fun putCountryLanguageStatus(status: String?) {
        val mmKv = ModuleMMKv.getInstance().mmkv("user_center")
        MMkvUtil.getInstance().putString(mmKv, "key_user_center_country_language_status", status)
    }

    fun <T: Parcelable> getCountryInfo(clazz: Class<T>, defaultValue: T? = null): T? {
        val mmKv = ModuleMMKv.getInstance().mmkv("user_center")
        // This is the same key that putCountryInfo writes with a CountryInfo, so clazz must be
        // able to read that parcel back.
        return MMkvUtil.getInstance().getParcelable(mmKv, "key_user_center_country_info", clazz, defaultValue)
    }

    fun putCountryInfo(countryInfo: CountryInfo?) {
        val mmKv = ModuleMMKv.getInstance().mmkv("user_center")
        // A null countryInfo is handed to MMkvUtil rather than removing the key, unlike
        // putGlobalInfo and putCurrentFamily.
        MMkvUtil.getInstance().putParcelable(mmKv, "key_user_center_country_info", countryInfo)
    }

    fun <T> getCountryInfoList(clazz: Class<Array<T>>): Array<T>? {
        return try {
            val mmKv = ModuleMMKv.getInstance().mmkv("user_center")
            // Called without a default, so this can return null when nothing is stored. That case
            // returns null without calling Gson.
            val json = MMkvUtil.getInstance().getString(mmKv, "key_user_center_country_info_list")
            // Gson needs the array class, for example Array<CountryInfo>::class.java, because the
            // generic element type is erased at runtime.
            if (json == null) null else Gson().fromJson(json, clazz)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    fun <T> putCountryInfoList(countryInfoList: MutableList<T>?) {
        try {
            val mmKv = ModuleMMKv.getInstance().mmkv("user_center")
            // Only null clears the entry. An empty list is still written as the JSON text "[]",
            // unlike putFamilyList and putDeviceList, which remove on empty.
            if (countryInfoList == null) {
                MMkvUtil.getInstance().remove(mmKv, "key_user_center_country_info_list")
                return
            }
            // A new Gson is built on every call, and the runtime fields of the list's elements
            // decide the JSON that is written.
            val json = Gson().toJson(countryInfoList)
            MMkvUtil.getInstance().putString(mmKv, "key_user_center_country_info_list", json)
        } catch (e: Exception) {
            AppLogger.error(e.toString())
        }
    }

    fun putNotificationChannelId(notificationChannelId: String?) {
        val mmKv = ModuleMMKv.getInstance().mmkv("user_center")
        // The channel id and the ring name are plain strings in "user_center", read back with an
        // empty-string default.
        MMkvUtil.getInstance().putString(mmKv, "key_notification_channel_id", notificationChannelId)
    }

    fun getNotificationChannelId(): String? {
        val mmKv = ModuleMMKv.getInstance().mmkv("user_center")
        return MMkvUtil.getInstance().getString(mmKv, "key_notification_channel_id", "")
    }

    fun putNotificationRing(notificationRing: String?) {
        val mmKv = ModuleMMKv.getInstance().mmkv("user_center")
        MMkvUtil.getInstance().putString(mmKv, "key_notification_ring_name", notificationRing)
    }

    fun getNotificationRing(): String? {
        val mmKv = ModuleMMKv.getInstance().mmkv("user_center")
        return MMkvUtil.getInstance().getString(mmKv, "key_notification_ring_name", "")
    }

    fun getAppStartTime(): Int {
        val mmKv = ModuleMMKv.getInstance().mmkv("user_center")
        // Defaults to 1, not 0, so a store with no count yet reads as 1.
        return MMkvUtil.getInstance().getInt(mmKv, "app_start_time", 1)
    }

    fun setAppStartTime(count: Int) {
        val mmKv = ModuleMMKv.getInstance().mmkv("user_center")
        MMkvUtil.getInstance().putInt(mmKv, "app_start_time", count)
    }

    fun getVersionInt(): Int {
        val mmKv = ModuleMMKv.getInstance().mmkv("user_center")
        // Defaults to 0 when no version was ever saved.
        return MMkvUtil.getInstance().getInt(mmKv, "app_version_int", 0)
    }

    fun setVersionInt(version: Int) {
        val mmKv = ModuleMMKv.getInstance().mmkv("user_center")
        MMkvUtil.getInstance().putInt(mmKv, "app_version_int", version)
    }

    fun getEventListGuideTip(): Boolean {
        val mmKv = ModuleMMKv.getInstance().mmkv("event_center")
        // Defaults to true, so the guide reads as due until putEventListGuide(false) is stored in
        // "event_center".
        return MMkvUtil.getInstance()
            .getBoolean(mmKv, "MK_KEY_EVENT_LIST_LONG_PRESS_GUIDE", true)
    }

    @JvmStatic
    fun putEventListGuide(isShow: Boolean) {
        val mmKv = ModuleMMKv.getInstance().mmkv("event_center")
        // Passing false is what turns the guide off for later reads, since the getter's default is
        // true.
        MMkvUtil.getInstance().putBoolean(mmKv, "MK_KEY_EVENT_LIST_LONG_PRESS_GUIDE", isShow)
    }

    fun getLastEvaluateTime(): Long {
        val mmKv = ModuleMMKv.getInstance().mmkv("user_center")
        // The time is a Long with 0 as the default, in whatever unit the caller writes through
        // setLastEvaluateTime.
        return MMkvUtil.getInstance()
            .getLong(mmKv, "MK_LAST_EVALUATE_TIME", 0)
    }

    fun setLastEvaluateTime(time: Long) {
        val mmKv = ModuleMMKv.getInstance().mmkv("user_center")
        MMkvUtil.getInstance().putLong(mmKv, "MK_LAST_EVALUATE_TIME", time)
    }

    fun getLastEvaluateVersion(): Int {
        val mmKv = ModuleMMKv.getInstance().mmkv("user_center")
        // Defaults to 0 before any version has been recorded by setLastEvaluateVersion.
        return MMkvUtil.getInstance()
            .getInt(mmKv, "MK_LAST_EVALUATE_VERSION", 0)
    }

    fun setLastEvaluateVersion(version: Int) {
        val mmKv = ModuleMMKv.getInstance().mmkv("user_center")
        MMkvUtil.getInstance().putInt(mmKv, "MK_LAST_EVALUATE_VERSION", version)
    }


    /**
     * 设备模块
     */

    fun putWifiSSIDValue(ssid: String?) {
        val mmKv = ModuleMMKv.getInstance().mmkv("device_setting")
        MMkvUtil.getInstance().putString(mmKv, "key_device_setting_wifi_ssid", ssid)
    }

    fun getWifiSSIDValue(): String {
        val mmKv = ModuleMMKv.getInstance().mmkv("device_setting")
        // The elvis turns a null from MMkvUtil into "", so this getter never returns null, unlike
        // most string getters here.
        return MMkvUtil.getInstance().getString(mmKv, "key_device_setting_wifi_ssid", "") ?: ""
    }

    fun setLogViewEnable(enable: Boolean) {
        val mmKv = ModuleMMKv.getInstance().mmkv("device_setting")
        // Writes through the handle from mmkv() directly, not through MMkvUtil. The getter below
        // reads it the same way, so both sides use the same path.
        mmKv.putBoolean("MK_KEY_LOG_VIEW_ENABLE", enable)
    }

    fun getLogViewEnable(): Boolean {
        val mmKv = ModuleMMKv.getInstance().mmkv("device_setting")
        return mmKv.getBoolean("MK_KEY_LOG_VIEW_ENABLE", false)
    }

    /**
     * 首页模块
     */

    fun isPersonalMode(): Boolean {
        val mmKv = ModuleMMKv.getInstance().mmkv("home")
        // Defaults to false in the "home" store.
        return MMkvUtil.getInstance().getBoolean(mmKv, "key_home_is_personal_mode", false)
    }

    fun putPersonalMode(isPersonal: Boolean) {
        val mmKv = ModuleMMKv.getInstance().mmkv("home")
        MMkvUtil.getInstance().putBoolean(mmKv, "key_home_is_personal_mode", isPersonal)
    }


    fun isShowTabletTips(): Boolean {
        val mmKv = ModuleMMKv.getInstance().mmkv("user_center")
        // Defaults to true, so the tip reads as due until putShowTabletTips(false) is stored. The
        // setter's parameter name does not change what it stores.
        return MMkvUtil.getInstance().getBoolean(mmKv, "key_user_center_is_show_tablet", true)
    }

    fun putShowTabletTips(isPersonal: Boolean) {
        val mmKv = ModuleMMKv.getInstance().mmkv("user_center")
        MMkvUtil.getInstance().putBoolean(mmKv, "key_user_center_is_show_tablet", isPersonal)
    }

    fun getHeadImgUrl(): String {
        val mmKv = ModuleMMKv.getInstance().mmkv("user_center")
        // Follows the same null-to-"" rule as getWifiSSIDValue.
        return MMkvUtil.getInstance().getString(mmKv, "key_user_center_head_img_url", "") ?: ""
    }

    fun putHeadImgUrl(url: String?) {
        val mmKv = ModuleMMKv.getInstance().mmkv("user_center")
        MMkvUtil.getInstance().putString(mmKv, "key_user_center_head_img_url", url)
    }

    fun <T: Parcelable> getGlobalInfo(clazz: Class<T>, defaultValue: T? = null): T? {
        val mmKv = ModuleMMKv.getInstance().mmkv("user_center")
        return MMkvUtil.getInstance().getParcelable(mmKv, "key_user_center_global_info", clazz, defaultValue)
    }

    fun <T: Parcelable> putGlobalInfo(clazz: T?) {
        try {
            val mmKv = ModuleMMKv.getInstance().mmkv("user_center")
            // A null value removes the key instead of writing anything.
            if (clazz == null) {
                MMkvUtil.getInstance().remove(mmKv, "key_user_center_global_info")
                return
            }
            MMkvUtil.getInstance().putParcelable(mmKv, "key_user_center_global_info", clazz)
        } catch (e: Exception) {
            AppLogger.error(e.toString())
        }
    }

    fun <T> getFamilyList(clazz: Class<Array<T>>): Array<T>? {
        return try {
            val mmKv = ModuleMMKv.getInstance().mmkv("home")
            // Reads from "home", while the country and feedback lists live in "user_center".
            val json = MMkvUtil.getInstance().getString(mmKv, "key_family_list")
            if (json == null) null else Gson().fromJson(json, clazz)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    @JvmStatic
    fun <T> putFamilyList(familyList: List<T>?) {
        try {
            val mmKv = ModuleMMKv.getInstance().mmkv("home")
            // Null and empty both remove the key, so an empty family list is never stored, and the
            // next read takes the null-string path of getFamilyList.
            if (familyList == null || familyList.isEmpty()) {
                MMkvUtil.getInstance().remove(mmKv, "key_family_list")
                return
            }
            val json = Gson().toJson(familyList)
            MMkvUtil.getInstance().putString(mmKv, "key_family_list", json)
        } catch (e: Exception) {
            AppLogger.error(e.toString())
        }
    }

    fun <T: Parcelable> getCurrentFamily(clazz: Class<T>,  defaultValue: T? = null): T? {
        val mmKv = ModuleMMKv.getInstance().mmkv("home")
        // putCurrentFamily writes this same key, ending in "1", so any change to it must touch
        // both methods.
        return MMkvUtil.getInstance().getParcelable(mmKv, "key_home_current_family1", clazz, defaultValue)
    }

    /**
     * family
     *
     * @param clazz
     */
    fun <T: Parcelable> putCurrentFamily(clazz: T?) {
        try {
            val mmKv = ModuleMMKv.getInstance().mmkv("home")
            if (clazz == null) {
                // Passing null clears the current family rather than storing anything.
                MMkvUtil.getInstance().remove(mmKv, "key_home_current_family1")
                return
            }
            MMkvUtil.getInstance().putParcelable(mmKv, "key_home_current_family1", clazz)
        } catch (e: Exception) {
            AppLogger.error(e.toString())
        }
    }

    @JvmStatic
    fun <T> getDeviceList(clazz: Class<Array<T>>): Array<T>? {
        return try {
            val mmKv = ModuleMMKv.getInstance().mmkv("home")
            val json = MMkvUtil.getInstance().getString(mmKv, "key_home_device_list")
            // Follows the same pattern as getCountryInfoList, but in the "home" store.
            if (json == null) null else Gson().fromJson(json, clazz)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    @JvmStatic
    fun <T> putDeviceList(deviceList: MutableList<T>?) {
        try {
            val mmKv = ModuleMMKv.getInstance().mmkv("home")
            // Same rule as putFamilyList: an empty device list clears the entry instead of storing
            // "[]".
            if (deviceList == null || deviceList.isEmpty()) {
                MMkvUtil.getInstance().remove(mmKv, "key_home_device_list")
                return
            }
            val json = Gson().toJson(deviceList)
            MMkvUtil.getInstance().putString(mmKv, "key_home_device_list", json)
        } catch (e: Exception) {
            AppLogger.error(e.toString())
        }
    }

    fun putAWSAuthToken(token: String?) {
        val mmKv = ModuleMMKv.getInstance().mmkv("home")
        // The token and its time are separate keys written by separate calls, and nothing here
        // keeps them in step.
        MMkvUtil.getInstance().putString(mmKv, "key_home_aws_auth_token",token)
    }

    fun getAWSAuthToken(): String? {
        val mmKv = ModuleMMKv.getInstance().mmkv("home")
        return MMkvUtil.getInstance().getString(mmKv, "key_home_aws_auth_token","")
    }

    fun putAWSAuthTime(time: Long?) {
        val mmKv = ModuleMMKv.getInstance().mmkv("home")
        // Takes a nullable Long, and what a null time does is left to MMkvUtil.putLong.
        MMkvUtil.getInstance().putLong(mmKv, "key_home_aws_auth_time",time)
    }

    fun getAWSAuthTime(): Long {
        val mmKv = ModuleMMKv.getInstance().mmkv("home")
        // Returns 0 when no time has been stored.
        return MMkvUtil.getInstance().getLong(mmKv, "key_home_aws_auth_time",0)
    }

    fun <T: Parcelable> getAWSAuthModel(key: String, clazz: Class<T>, defaultValue: T? = null): T? {
        val mmKv = ModuleMMKv.getInstance().mmkv("home")
        // key is appended with no separator, so key "A" reads "key_home_aws_auth_modelA" in
        // "home", and each key value has its own entry.
        return MMkvUtil.getInstance()
            .getParcelable(mmKv, "key_home_aws_auth_model$key", clazz, defaultValue)
    }

    fun putAWSAuthModel(key: String, parcelable: Parcelable?) {
        val mmKv = ModuleMMKv.getInstance().mmkv("home")
        MMkvUtil.getInstance().putParcelable(mmKv, "key_home_aws_auth_model$key", parcelable)
    }

    fun <T: Parcelable> getOfflineKey(macAddress: String, clazz: Class<T>, defaultValue: T? = null): T? {
        val mmKv = ModuleMMKv.getInstance().mmkv("aegis")
        // The raw address is the whole key in the "aegis" store, so each address has its own
        // entry.
        return MMkvUtil.getInstance().getParcelable(mmKv,macAddress, clazz, defaultValue)
    }

    fun <T: Parcelable> putOfflineKey(macAddress: String, parcelable: T?) {
        val mmKv = ModuleMMKv.getInstance().mmkv("aegis")
        // A null value removes the entry for that address instead of writing null.
        if (parcelable == null) {
            MMkvUtil.getInstance().remove(mmKv,macAddress)
            return
        }
        MMkvUtil.getInstance().putParcelable(mmKv, macAddress, parcelable)
    }

    fun getFAQUrl(): String? {
        val mmKv = ModuleMMKv.getInstance().mmkv("home")
        // The key has a user_center prefix but lives in the "home" store, and putFAQUrl writes to
        // the same place.
        return MMkvUtil.getInstance().getString(mmKv, "key_user_center_faq_url","")
    }

    @JvmStatic
    fun putFAQUrl(url: String?) {
        val mmKv = ModuleMMKv.getInstance().mmkv("home")
        MMkvUtil.getInstance().putString(mmKv, "key_user_center_faq_url",url)
    }

    fun getLogUrl(): String? {
        val mmKv = ModuleMMKv.getInstance().mmkv("home")
        return MMkvUtil.getInstance().getString(mmKv, "key_user_center_log_url","")
    }

    fun putLogUrl(url: String?) {
        val mmKv = ModuleMMKv.getInstance().mmkv("home")
        MMkvUtil.getInstance().putString(mmKv, "key_user_center_log_url",url)
    }

    fun getStoreUrl(): String? {
        val mmKv = ModuleMMKv.getInstance().mmkv("home")
        return MMkvUtil.getInstance().getString(mmKv, "key_user_center_store_url","")
    }

    @JvmStatic
    fun putStoreUrl(url: String?) {
        val mmKv = ModuleMMKv.getInstance().mmkv("home")
        MMkvUtil.getInstance().putString(mmKv, "key_user_center_store_url",url)
    }

    fun getStoreAuth(): Long {
        val mmKv = ModuleMMKv.getInstance().mmkv("home")
        // Stored as a Long with a default of 0. As with putAWSAuthTime, a null passed to
        // putStoreAuth is left to MMkvUtil.putLong.
        return MMkvUtil.getInstance().getLong(mmKv, "key_user_center_store_auth",0)
    }

    @JvmStatic
    fun putStoreAuth(store: Long?) {
        val mmKv = ModuleMMKv.getInstance().mmkv("home")
        MMkvUtil.getInstance().putLong(mmKv, "key_user_center_store_auth",store)
    }

    @JvmStatic
    fun <T> getFeedbackTypeList(clazz: Class<Array<T>>): Array<T>? {
        return try {
            val mmKv = ModuleMMKv.getInstance().mmkv("user_center")
            // Follows the same JSON array pattern as getCountryInfoList, in "user_center".
            val json = MMkvUtil.getInstance().getString(mmKv, "key_user_center_feed_back_type_list")
            if (json == null) null else Gson().fromJson(json, clazz)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    @JvmStatic
    fun <T> putFeedbackTypeList(typeList: MutableList<T>?) {
        try {
            val mmKv = ModuleMMKv.getInstance().mmkv("user_center")
            // Only null removes the entry, so an empty list is stored as "[]".
            if (typeList == null) {
                MMkvUtil.getInstance().remove(mmKv, "key_user_center_feed_back_type_list")
                return
            }
            val json = Gson().toJson(typeList)
            MMkvUtil.getInstance().putString(mmKv, "key_user_center_feed_back_type_list", json)
        } catch (e: Exception) {
            AppLogger.error(e.toString())
        }
    }

    fun getSnapshotSaveTime(url: String) : Long {
        val mmKv = ModuleMMKv.getInstance().mmkv("home")
        // The URL itself is the key in the "home" store, with no prefix, so each URL keeps its own
        // time, and 0 means none was saved.
        return MMkvUtil.getInstance().getLong(mmKv, url,0)
    }

    @JvmStatic
    fun putSnapshotSaveTime(url: String, time: Long?) {
        val mmKv = ModuleMMKv.getInstance().mmkv("home")
        MMkvUtil.getInstance().putLong(mmKv, url,time)
    }

    fun getStopLiveViewTimestamp(key: String) : Long {
        val mmKv = ModuleMMKv.getInstance().mmkv("controller")
        // key "cam1" reads "key_stop_live_view_tag_cam1" in the "controller" store.
        return MMkvUtil.getInstance().getLong(mmKv, "key_stop_live_view_tag_${key}",0)
    }

    fun putStopLiveViewTimestamp(key: String?, time: Long) {
        val mmKv = ModuleMMKv.getInstance().mmkv("controller")
        // key is nullable here, and a null key becomes the text "null" in the template, giving
        // "key_stop_live_view_tag_null".
        MMkvUtil.getInstance().putLong(mmKv, "key_stop_live_view_tag_${key}",time)
    }

    fun getGoogleToken() : String? {
        val mmKv = ModuleMMKv.getInstance().mmkv("user_center")
        // Reads the Google token from "user_center" with an empty-string default.
        return MMkvUtil.getInstance().getString(mmKv, "key_google_token","")
    }

    fun putGoogleToken(token: String?) {
        val mmKv = ModuleMMKv.getInstance().mmkv("user_center")
        MMkvUtil.getInstance().putString(mmKv, "key_google_token",token)
    }

    fun getLastLiveHomeTime(deviceId: String?) : Long {
        // A null or empty device id returns 0 without opening the store.
        if (TextUtils.isEmpty(deviceId)) {
            return 0
        }
        val mmKv = ModuleMMKv.getInstance().mmkv("aegis_auto_unlock")
        // deviceId "d1" reads "MK_KEY_AUTO_UNLOCK_LAST_TIME_d1" in the "aegis_auto_unlock" store.
        return MMkvUtil.getInstance().getLong(mmKv, "MK_KEY_AUTO_UNLOCK_LAST_TIME_${deviceId}",0)
    }

    fun setLastLiveHomeTime(deviceId: String?, time: Long) {
        // A null or empty device id skips the write with no error, so such a time is never stored.
        if (TextUtils.isEmpty(deviceId)) {
            return
        }
        val mmKv = ModuleMMKv.getInstance().mmkv("aegis_auto_unlock")
        MMkvUtil.getInstance().putLong(mmKv, "MK_KEY_AUTO_UNLOCK_LAST_TIME_${deviceId}",time)
    }

}
