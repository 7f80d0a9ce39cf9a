package com.briririo.blemodule

import android.app.Application
import android.bluetooth.BluetoothManager
import android.content.Context
import com.polidea.rxandroidble2.RxBleClient

/**
 * BLE state shared by the scan, connect, reader and parser helpers. The Application calls init
 * once at start.
 */
object BleHelper {
    lateinit var application: Application
    /**
     * Both are lateinit: reading one before init throws UninitializedPropertyAccessException.
     */
    lateinit var rxBleClient: RxBleClient

    // 0 X1, 1 DoorLock, 2 Keypad, 3 Station; set by the scan's name rule, -1 before any scan
    private var currentDeviceType = -1

    // last X1 common sub command sent ("01" check reset, "02" country code, "03" reset)
    var x1CurrentCommonSubCommand: String = ""

    var x1FirmwareVersion: String = ""

    // verbose frame logs
    var bleLogEnable = false

    fun init(app: Application) {
        application = app
        rxBleClient = RxBleClient.create(app)
    }

    fun isBleLogEnable(): Boolean = bleLogEnable

    fun isBleEnable(): Boolean =
        (application.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager?)?.adapter?.isEnabled == true

    fun setCurrentDeviceType(type: Int) {
        currentDeviceType = type
    }

    fun getCurrentDeviceType(): Int = currentDeviceType
}
