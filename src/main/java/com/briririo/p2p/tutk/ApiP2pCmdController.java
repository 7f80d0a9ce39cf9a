/*
 * Loads the native TUTK and media libraries once when the class is first used, then brings up the
 * TUTK SDK in three steps: license key, IOTC module, AV module. Each step's success is kept in a
 * static flag, so a repeated call redoes only the steps that failed, and it reports each step
 * still failing through LogTutkHelper. initSDK stores the Application before the license key is
 * read from it. Teardown shuts down the AV module, then the IOTC module, and clears their flags;
 * logout points each module's log at its own file under a cache directory.
 */
package com.briririo.p2p.tutk;

import android.app.Application;
import android.os.Environment;

import com.briririo.base.userdata.BriririoFramework;
import com.briririo.encrypt.EncryptUtil;
import com.briririo.logsystem.helper.LogTutkHelper;
import com.briririo.utils.FileUtil;
import com.tutk.IOTC.AVAPIs;
import com.tutk.IOTC.IOTCAPIs;
import com.tutk.IOTC.RDTAPIs;
import com.tutk.IOTC.St_LogAttr;
import com.tutk.IOTC.TUTKGlobalAPIs;

import lib.log.AppLogger;

import kotlin.jvm.internal.Intrinsics;

import java.io.File;

public final class ApiP2pCmdController {

    /**
     * Shared by init and destroy: each flag becomes true only after its step succeeds and is reset
     * only by destroy, and only the IOTC and AV flags are ever reset.
     */
    public static boolean IOTCAPISINITIALIZE = false;
    public static boolean SETLICENSEKEY = false;
    public static boolean AVAPISINITIALIZE = false;
    /**
     * Only the license call is compared with this exact value; the IOTC and AV steps accept any
     * result of zero or more.
     */
    public static final int SUCCESS_CODE = 0;

    /**
     * Shared instance; all the state it uses lives in the static fields.
     */
    public static final ApiP2pCmdController INSTANCE = new ApiP2pCmdController();

    public static int MAX_CHANNEL_NUMBER = 100;

    static {
        System.loadLibrary("AVAPIs");
        System.loadLibrary("IOTCAPIs");
        System.loadLibrary("RDTAPIs");
        System.loadLibrary("TUTKGlobalAPIs");
        System.loadLibrary("avutil");
        System.loadLibrary("avcodec");
        System.loadLibrary("avformat");
        System.loadLibrary("swscale");
        System.loadLibrary("swresample");

        System.loadLibrary("avfilter");
        System.loadLibrary("ffmpegdecoder");
        System.loadLibrary("faac");
        System.loadLibrary("speexdsp");
    }

    public final void initSDK(Application application) {
        // Throws NullPointerException at once for a null application instead of failing later
        // inside the SDK.
        Intrinsics.checkNotNullParameter(application, "application");
        ApiP2pCmdApplication.init(application);
        initTutkSdk$libApiP2pCmd_release();
    }

    public final boolean initTutkSdk$libApiP2pCmd_release() {
        int ret;
        // Returns early when all three steps already succeeded, so repeated calls cost nothing.
        if (IOTCAPISINITIALIZE && AVAPISINITIALIZE && SETLICENSEKEY) {
            AppLogger.info("Tutk SDK initialize Success");
            return true;
        }
        if (!SETLICENSEKEY) {
            // The key is derived from the stored Application, which is why initSDK must store it
            // first.
            String ttkey = EncryptUtil.getTTKey(ApiP2pCmdApplication.getApplication());
            ret = TUTKGlobalAPIs.TUTK_SDK_Set_License_Key(ttkey);
            // On failure the flag stays false, so the next call tries the key again.
            if (ret != SUCCESS_CODE) {//TUTK各个初始化错误，具体的看sdk实现
                String description = "SDK Set License Key API 失败";
                LogTutkHelper.Companion.getInstance().subIOTCInitializeFailed(ret, 0L, description);
            } else {
                SETLICENSEKEY = true;
            }
            AppLogger.info("TUTK SDK Set License Key, ret: " + ret);
        }

        if (!IOTCAPISINITIALIZE) {
            // The session limit and alive timeout are set before IOTC_Initialize2, and they are
            // set again on every retry until it succeeds.
            IOTCAPIs.INSTANCE.IOTC_Set_Max_Session_Number(20);
            IOTCAPIs.INSTANCE.IOTC_Setup_Session_Alive_Timeout(20);
            ret = IOTCAPIs.INSTANCE.IOTC_Initialize2(0);
            // The version is read whatever the result and is used only in the log line.
            String version = IOTCAPIs.INSTANCE.IOTC_Get_Version_String();
            if (ret >= 0) {
                IOTCAPISINITIALIZE = true;
            } else {
                String iotcDescription = "IOTC APIS 初始化失败";
                LogTutkHelper.Companion.getInstance().subIOTCInitializeFailed(ret, 0L, iotcDescription);
            }
            AppLogger.info("IOTCAPIs initialize, ret: " + ret + "" + ", version: " + version);
        }

        int avRet;
        if (!AVAPISINITIALIZE) {
            // MAX_CHANNEL_NUMBER (100) is the number of channels the AV module may hold at once.
            avRet = AVAPIs.INSTANCE.avInitialize(MAX_CHANNEL_NUMBER);// AV模块初始化,指定Client端允许建立的同时连线（channel）数量
            if (avRet >= 0) {
                AVAPISINITIALIZE = true;
            } else {
                String avDescription = "AVAPIS 初始化失败";
                LogTutkHelper.Companion.getInstance().subAVInitializeFailed(avRet, 0L, avDescription);
            }
            AppLogger.info("AVAPIs initialize, ret: " + avRet);
        }

        // Each flag still false sends its own failure report, so a call where the license and AV
        // steps both fail sends two reports, with -92 and -93 respectively.
        if (IOTCAPISINITIALIZE && AVAPISINITIALIZE && SETLICENSEKEY) {
            AppLogger.info("Tutk SDK initialize Success");
            LogTutkHelper.Companion.getInstance().subSDKInitializeSuccess();
            return true;
        } else {
            if (!SETLICENSEKEY) {
                AppLogger.info("SDK Set License Key failed");
                String licenseDescription = "设置License Key失败";
                LogTutkHelper.Companion.getInstance().subSDKInitializeFailed(-92, licenseDescription);
            }
            if (!IOTCAPISINITIALIZE) {
                AppLogger.info("IOTCAPIs initialize failed");
                String iotcFailDescription = "初始化IOTC模块失败";
                LogTutkHelper.Companion.getInstance().subSDKInitializeFailed(-92, iotcFailDescription);
            }
            if (!AVAPISINITIALIZE) {
                AppLogger.info("AVAPIs initialize failed");
                String avFailDescription = "初始化AVAPIs模块失败";
                LogTutkHelper.Companion.getInstance().subSDKInitializeFailed(-93, avFailDescription);
            }
            AppLogger.info("Tutk SDK initialize Fail");
        }
        // Reached only after at least one step has failed.
        return false;
    }

    /**
     * Shuts down AV before IOTC, the reverse of init; SETLICENSEKEY stays true, so the next init
     * skips the key.
     */
    public final void destroyTutkSdk$libApiP2pCmd_release() {
        if (AVAPISINITIALIZE) {
            AVAPIs.INSTANCE.avDeInitialize();
            AVAPISINITIALIZE = false;
            AppLogger.info("AVAPIs DeInitialize.");
        }

        if (IOTCAPISINITIALIZE) {
            IOTCAPIs.INSTANCE.IOTC_DeInitialize();// 注销IOTC模块
            IOTCAPISINITIALIZE = false;
            AppLogger.info("IOTCAPIs DeInitialize.");
        }

    }

    /**
     * Uses the external cache when storage is mounted read-write or read-only, otherwise the
     * internal cache; checkNotNull throws if the external cache directory is null.
     */
    private final void logout() {
        File rootDir;
        String state = Environment.getExternalStorageState();
        if (Intrinsics.areEqual("mounted", state) || Intrinsics.areEqual("mounted_ro", state)) {
            rootDir = BriririoFramework.getInstance().mApplication.getExternalCacheDir();
            Intrinsics.checkNotNull(rootDir);
        } else {
            rootDir = BriririoFramework.getInstance().mApplication.getCacheDir();
        }
        String logDir = Intrinsics.stringPlus(rootDir.getAbsolutePath(), "/tutklog/");
        // The temp folder is requested before the log paths are set, under the same tutklog
        // directory.
        FileUtil.getTargetFolder(Intrinsics.stringPlus(logDir, "temp/"));
        St_LogAttr iotcAttr = new St_LogAttr();
        // Each module gets its own file, for example <cache>/tutklog/IOTCAPIs.txt.
        iotcAttr.path = Intrinsics.stringPlus(logDir,"IOTCAPIs.txt");
        IOTCAPIs.INSTANCE.IOTC_Set_Log_Attr(iotcAttr);
        St_LogAttr avAttr = new St_LogAttr();
        avAttr.path = Intrinsics.stringPlus(logDir, "AVAPIs.txt");
        AVAPIs.INSTANCE.AV_Set_Log_Attr(avAttr);
        St_LogAttr rdtAttr = new St_LogAttr();
        rdtAttr.path = Intrinsics.stringPlus(logDir, "RDTAPIs.txt");
        RDTAPIs.INSTANCE.RDT_Set_Log_Attr(rdtAttr);
        St_LogAttr tutkAttr = new St_LogAttr();
        tutkAttr.path = Intrinsics.stringPlus(logDir, "TUTKGlobalAPIs.txt");
        TUTKGlobalAPIs.TUTK_Set_Log_Attr(tutkAttr);
        AppLogger.info("TutkLog config success: " + logDir);

    }
}
