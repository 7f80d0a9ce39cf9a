/*
 * Keeps the Application passed to init in a static field for code that has no Context, and reports
 * whether the device lists any MediaCodec codecs.
 */
package com.briririo.p2p.tutk;

import android.app.Application;
import android.media.MediaCodecList;

import lib.log.AppLogger;

public class ApiP2pCmdApplication {
    /**
     * Null until init runs, so getApplication returns null before then.
     */
    public static Application application;

    public static Application getApplication(){
        return application;
    }
    /**
     * 判断系统是否提供可用的 MediaCodec 编解码器
     */
    public static boolean hardCodeSupport(){
        try {
            Class codecListClass = Class.forName("android.media.MediaCodecList");
            // Returns true only when the class lookup succeeds and at least one codec is listed; a
            // ClassNotFoundException is logged and gives false.
            int count = MediaCodecList.getCodecCount();
            if (codecListClass !=null&& count>0) return true;
        } catch (ClassNotFoundException e) {
            AppLogger.log(e.getMessage());
        }
        return false;
    }

    public static void init(Application application) {
        ApiP2pCmdApplication.application = application;
    }
}
