package com.briririo.smarthome.common

import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build

import com.briririo.utils.StringUtils

import java.util.Locale

/**
 * App and system facts for request headers and log rows.
 */
object AppUtil {

    fun getPackageInfo(context: Context): PackageInfo? {
        return try {
            context.packageManager.getPackageInfo(context.packageName, 0)
        } catch (e: PackageManager.NameNotFoundException) {
            null
        }
    }

    fun getVersionName(context: Context): String {
        return getPackageInfo(context)?.versionName ?: ""
    }

    /**
     * Language of the current locale, e.g. "en".
     */
    fun getLang(context: Context): String {
        return Locale.getDefault().language
    }

    fun getRandomString(length: Int): String {
        return StringUtils.getRandomNumbersAndLetters(length)
    }

    @JvmStatic
    fun isApkInDebug(context: Context): Boolean {
        return context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0
    }

    fun getOSVersionName(): String = Build.VERSION.RELEASE

    fun getOSVersionCode(): Int = Build.VERSION.SDK_INT
}
