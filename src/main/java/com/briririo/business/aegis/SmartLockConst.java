/*
 * Compile-time codes for lock, door and calibration states and for error and result reporting.
 */
package com.briririo.business.aegis;

public final class SmartLockConst {
    /**
     * Holds no state; every value is a static constant, so code can read the values without this
     * instance.
     */
    public final static SmartLockConst INSTANCE = new SmartLockConst();


    /**
     * Lock-bolt states 0, 1 and 2, matching the values that AegisBusinessHelper.getAegisLockStatus
     * documents.
     */
    public final static int DOOR_UNLOCKED = 0;
    public final static int DOOR_LOCKED = 1;
    public final static int DOOR_LOCK_UNKNOWN = 2;

    /**
     * Door states reuse 0 and 1, so compare them only against door status, not lock status.
     */
    public final static int DOOR_OPENED = 0;
    public final static int DOOR_CLOSED = 1;



    public final static int DOOR_CALIBRATE_SUCCESS = 1;


    public static final class ERROR_CODE {
        public final static ERROR_CODE INSTANCE = new ERROR_CODE();

        /**
         * Codes are grouped by thousands: 21xxx for device state, 22xxx for network and key
         * notices, and 23xxx for data and remote unlock results.
         */
        public final static int ERROR_CODE_DEVICE_HAS_BEEN_RESET = 21001;
        public final static int ERROR_CODE_DEVICE_NOT_CALIBRATE = 21002;
        //网络错误
        public final static int DATA_CODE_NETWORK_ERROR = 22001;
        //用户钥匙变更通知
        public final static int DATA_CODE_GET_AEGIS_KEYS_RESPONSE = 22002;
        //用户钥匙更新成功
        public final static int DATA_CODE_UPDATE_AEGIS_REMOTE_RESPONSE = 22003;

        /**
         * These are Strings, not ints, so compare them with equals against string result codes.
         */
        public final static String REMOTE_UNLOCK_ERROR_CODE_551 = "551";
        public final static String REMOTE_UNLOCK_ERROR_CODE_558 = "558";


        //数据错误
        public final static int DATA_CODE_DATA_ERROR = 23001;
        public final static int DATA_CODE_DATA_ERROR_GET_AEGIS_KEY = 23002;
        public final static int DATA_CODE_DATA_ERROR_KEY_NOT_INIT = 23003;
        public final static int DATA_CODE_DATA_ERROR_REMOTE_UNLOCK_BEFORE_FAILED = 23004;
        public final static int DATA_CODE_DATA_ERROR_REMOTE_UNLOCK_FAILED = 23005;
        public final static int DATA_CODE_DATA_ERROR_REMOTE_UNLOCK_SUCCESS = 23006;
        public final static int DATA_CODE_DATA_ERROR_QUERY_REMOTE_RESULT_FAILED = 23007;
    }


}
