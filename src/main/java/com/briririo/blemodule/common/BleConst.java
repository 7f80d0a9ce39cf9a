package com.briririo.blemodule.common;

/**
 * GATT UUIDs of the devices. The device values are not in the source; these are plain constants:
 * 16-bit ids on the Bluetooth base UUID (0000xxxx-0000-1000-8000-00805f9b34fb).
 */
public final class BleConst {
    public static final class UUID {
        public static final java.util.UUID UUID_SERVICE = uuid("ff00");
        public static final java.util.UUID UUID_WIRTE = uuid("ff01");
        public static final java.util.UUID UUID_NOTIFY = uuid("ff02");
        public static final java.util.UUID UUID_DFU_SERVICE = uuid("ff10");
        public static final java.util.UUID UUID_DFU_RW = uuid("ff11");
        public static final java.util.UUID UUID_KEYPAD_SERVICE = uuid("ff20");
        public static final java.util.UUID UUID_KEYPAD_NOTIFY = uuid("ff21");
        public static final java.util.UUID UUID_KEYPAD_DFU_SERVICE = uuid("ff30");
        public static final java.util.UUID UUID_KEYPAD_WRITE = uuid("ff31");

        private static java.util.UUID uuid(String id) {
            // Example: "ff01" gives 0000ff01-0000-1000-8000-00805f9b34fb.
            return java.util.UUID.fromString("0000" + id + "-0000-1000-8000-00805f9b34fb");
        }
    }
}
