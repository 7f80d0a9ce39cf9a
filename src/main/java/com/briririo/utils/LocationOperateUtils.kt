/*
 * Reports whether device location is switched on and opens the system screen where the user can
 * change it.
 */
package com.briririo.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.location.LocationManager
import android.provider.Settings

class LocationOperateUtils {
    companion object{

        /**
         * 检查 位置模式是否开启
         */
        @JvmStatic
        fun isLocationServiceEnable(context: Context): Boolean {
            val manager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
            // 通过GPS卫星定位
            val gps = manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
            // 通过WLAN或移动网络确定的位置
            val network = manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
            // True when either GPS or the network provider is enabled. Other providers are not
            // checked.
            return gps || network
        }

        /**
         * 跳转设置界面
         */
        fun gotoOpenLocationServiceSetting(activity: Activity, requestCode: Int) {
            val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
            // The settings screen reports back through onActivityResult with this requestCode. The
            // location state itself is read again with isLocationServiceEnable.
            activity.startActivityForResult(intent, requestCode)
        }
    }
}
