/*
 * Holds the process-wide SDK state in one shared instance reached through getInstance. init fills
 * that instance from the application's package name, version, manifest meta-data and default
 * locale, then starts the storage and HTTP singletons. A host then passes a certification callback
 * to initializeFrameWorkWithCertification, which decrypts the callback's ticket with the stored
 * app secret through TicketParse into a TokenVo, starts per-user log upload and reports success or
 * failure. initializeFrameWorkWithUserInfo fills the same TokenVo from a server result instead.
 * init must run first because later steps read mApplication and mAppSecret, and updateInfo only
 * lasts if it is called after init.
 */
package com.briririo.base.userdata;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.briririo.api.lab.BriririoHttp;
import com.briririo.base.callback.BSCertificationInterface;
import com.briririo.base.userdata.ticket.TicketParse;
import com.briririo.common.ModelCodeUtil;
import com.briririo.logsystem.LogSystemHelper;
import com.briririo.logsystem.impl.LogBusinessImpl;
import com.briririo.logsystem.services.LogInspectionService;
import com.briririo.smarthome.data.TokenVo;
import com.briririo.smarthome.data.UserInfoResult;
import com.briririo.storage.module.ModuleMMKv;
import com.briririo.utils.FileUtil;

import lib.log.AppLogger;
import lib.log.config.LogConfig;
import lib.log.printer.LogPrinter;

import java.util.Locale;

/**
 * description: SDK Main Entrance class
 */
public class BriririoFramework {

    /**
     * Created lazily by the ticket methods and reused across calls.
     */
    public TicketParse mTicketParse;

    /**
     * Set only after a non-empty ticket has been obtained; refreshTicket depends on it, and
     * release and releaseInterface clear it.
     */
    public BSCertificationInterface mTicketInterface;

    /**
     * The current session; each ticket parse replaces it, possibly with null, while
     * initializeFrameWorkWithUserInfo fills it in place.
     */
    public TokenVo tokenVo;

    public String mPackageName;

    public String mAppId;

    /**
     * Read from manifest meta-data by init or set by updateInfo; TicketParse takes its first and
     * last 16 characters as AES key and IV, so it must have at least 16 characters.
     */
    public String mAppSecret;

    public String mAppVersion;

    /**
     * Locale.toString form captured at init, such as en_US, unless updateInfo replaces it.
     */
    public String mCountryCode;

    public String mAppCompany;

    public Application mApplication;

    /**
     * isDebug reports false only while this equals 3, the initial value; change it through
     * setServerEnv so the ModelCodeUtil flag stays in step.
     */
    public int serverEnv = 3;

    /**
     * Reads a string from this package's manifest meta-data; returns null when there is no
     * meta-data block, the key is absent or the package lookup fails.
     */
    private String getAppCompany(Context context) {
        String content = null;
        try {
            ApplicationInfo applicationInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            String app_company = applicationInfo.metaData == null ? null : applicationInfo.metaData.getString("com.briririo.company");
            content = app_company;
        } catch (PackageManager.NameNotFoundException e) {
            AppLogger.info(e.toString());
        }
        return content;
    }

    /**
     * Same meta-data lookup as getAppCompany, for the app id key; null when it is not declared.
     */
    private String getAppId(Context context) {
        String content = null;
        try {
            ApplicationInfo applicationInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            String id = applicationInfo.metaData == null ? null : applicationInfo.metaData.getString("com.briririo.appid");
            content = id;
        } catch (PackageManager.NameNotFoundException e) {
            AppLogger.info(e.toString());
        }
        return content;
    }

    /**
     * Same meta-data lookup for the secret; a null result here makes every later certification
     * call fail with onFailed.
     */
    private String getAppSecrect(Context context) {
        String content = null;
        try {
            ApplicationInfo applicationInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            String secrect = applicationInfo.metaData == null ? null : applicationInfo.metaData.getString("com.briririo.appsecret");
            content = secrect;
        } catch (PackageManager.NameNotFoundException e) {
            AppLogger.info(e.toString());
        }
        return content;
    }

    /**
     * Returns the single instance created when TicketManagerHolder is first loaded; JVM class
     * initialization makes that creation lazy and run once.
     */
    public static BriririoFramework getInstance() {
        return TicketManagerHolder.instance;
    }

    public void enableLog(boolean enable) {

        // mApplication marks that init ran; before that this only warns and leaves the logger
        // unchanged.
        if (mApplication == null) {
            AppLogger.warn("You must call init method");
            return;
        }

        LogConfig logConfig = AppLogger.getConfig();
        logConfig.setDebug(enable);
        // File output stays off whatever the argument is; only the debug flag follows it.
        logConfig.setSaveToFile(false);
        AppLogger.applyConfig();
        AppLogger.setPrinter(new LogPrinter());
    }

    public TokenVo getTicket() {
        return tokenVo;
    }

    /**
     * Framework initialization, called by the app initiating
     */
    public void init(Application application) {
        // Assigned first because the meta-data getters below and enableLog both read mApplication.
        this.mApplication = application;
        mPackageName = FileUtil.getPackageName(application);
        mAppVersion = FileUtil.getVersionName(mApplication);
        mAppId = getAppId(mApplication);
        mAppSecret = getAppSecrect(mApplication);
        mAppCompany = getAppCompany(mApplication);
        // The locale is captured once here, so later changes to the default locale are not
        // reflected.
        mCountryCode = Locale.getDefault().toString();
        ModuleMMKv.getInstance().init(application);
        // Logging starts disabled; a host calls enableLog(true) afterwards to turn it on.
        enableLog(false);

        BriririoHttp.getInstance().init(application);
    }


    /**
     * 初始化Ticket授权
     * Initialize the ticket authorization
     */
    public void initializeFrameWorkWithCertification(BSCertificationInterface ticketInterface) {
        // With a null callback there is nobody to notify, so this returns without calling
        // onFailed.
        if (ticketInterface == null) {
            AppLogger.warn("ticket interface is empty");
            return;
        }
        // Checked before the ticket is requested because parseTicket slices the secret into key
        // and IV.
        if (mAppSecret == null) {
            AppLogger.warn("AppSecret is empty");
            ticketInterface.onFailed();
            return;
        }
        String ticket = ticketInterface.getCertificationTicket();
        if (TextUtils.isEmpty(ticket)) {
            AppLogger.warn("Ticket is empty");
            ticketInterface.onFailed();
            return;
        }

        // Stored only once a non-empty ticket exists, so a call rejected above leaves any earlier
        // callback in place.
        this.mTicketInterface = ticketInterface;

        if (mTicketParse == null) {
            mTicketParse = new TicketParse();
        }
        // Overwrites any previous token; a decryption or JSON failure leaves tokenVo null.
        tokenVo = mTicketParse.parseTicket(ticket, mAppSecret);
        if (tokenVo != null) {
            AppLogger.info("Ticket initialize success");
            // The signed-in user's log rows go to the local store, and the inspection service
            // uploads them.
            LogSystemHelper.INSTANCE.initUserId(tokenVo.getUid(), new LogBusinessImpl());
            // Needs init to have run because mApplication supplies the Context; the uid goes to
            // the service as an intent extra.
            mApplication.startService(new Intent(mApplication, LogInspectionService.class)
                    .putExtra("com.briririo.smarthome.common.IntentKty.extra.userid", tokenVo.getUid()));
            ticketInterface.onSuccess();
        } else {
            AppLogger.info("Ticket initialize failed");
            ticketInterface.onFailed();
        }
    }

    /**
     * Builds the session from a server user-info result instead of a ticket, reusing any existing
     * TokenVo, so fields not copied here, such as the per-device key list, keep their earlier
     * values; a null result is ignored.
     */
    public void initializeFrameWorkWithUserInfo(UserInfoResult userInfoResult) {
        if (userInfoResult == null) {
            return;
        }
        if (tokenVo == null) {
            tokenVo = new TokenVo();
        }
        // expire arrives as text: "3600" becomes 3600, while null or non-numeric text such as "1h"
        // leaves 0 after a logged warning.
        int expire = 0;
        try {
            if (userInfoResult.getExpire() != null) {
                expire = Integer.parseInt(userInfoResult.getExpire());
            }
        } catch (Exception e) {
            AppLogger.warn(e.toString());
        }
        tokenVo.setNickName(userInfoResult.getNickName());
        tokenVo.setUid(userInfoResult.getUid());
        tokenVo.setToken(userInfoResult.getToken());
        tokenVo.setExpire(expire);
        tokenVo.setSvr(userInfoResult.getSvr());
        tokenVo.setOtaUrl(userInfoResult.getOtaUrl());
        tokenVo.setIdentity(userInfoResult.getIdentity());
        tokenVo.setCountryNameZh(userInfoResult.getCountryNameZh());
        tokenVo.setCountryNameEn(userInfoResult.getCountryNameEn());
        tokenVo.setPhonecode(userInfoResult.getPhonecode());
        tokenVo.setStaticUrl(userInfoResult.getStaticUrl());
        tokenVo.setTinyuid(userInfoResult.getTinyuid());
        tokenVo.setSite(userInfoResult.getSite());
        tokenVo.setMacKey(userInfoResult.getMacKey());
        tokenVo.setBindAccount(userInfoResult.getBindAccount());
        tokenVo.setEmail(userInfoResult.getEmail());
        tokenVo.setAvata(userInfoResult.getAvatar());
        tokenVo.setOauthUrl(userInfoResult.getOauthUrl());
        tokenVo.setStoreUrl(userInfoResult.getStoreUrl());
        tokenVo.setStoreAuth(userInfoResult.getStoreAuth());
    }


    /**
     * Debug 调试模式
     * Is it debugging mode
     *
     * @return true :test environment  false :product environment
     */
    public Boolean isDebug() {
        // Any value other than 3 counts as a test environment; the result is boxed.
        return (this.serverEnv != 3);
    }

    /**
     * 刷新Ticket
     * Refresh the Ticket
     */
    public void refreshTicket() {
        // Without a stored callback, for example after release, this only warns.
        if (mTicketInterface == null) {
            AppLogger.warn("ticket interface is empty");
            return;
        }
        if (mTicketParse == null) {
            mTicketParse = new TicketParse();
        }
        String ticket = mTicketInterface.getCertificationTicket();
        // Unlike the first certification, this path checks neither the secret nor the ticket and
        // fires no callback; a failed parse sets tokenVo to null and the log service is not
        // restarted.
        tokenVo = mTicketParse.parseTicket(ticket, mAppSecret);

        mTicketInterface.getCertificationTicket();
    }


    /**
     * 释放内存
     * Memory release
     */
    public void release() {
        // Drops the session and callback but keeps the init settings and the TicketParse, so a new
        // certification call can follow without calling init again.
        tokenVo = null;
        mTicketInterface = null;
    }


    public void releaseInterface() {
        // Keeps the current token, so getTicket still answers while refreshTicket stops with a
        // warning.
        mTicketInterface = null;
    }

    /**
     * 获取当前环境变量
     * Gets the current environment variable
     */
    public int serverEnv() {
        return this.serverEnv;
    }


    public void setServerEnv(int env) {
        // The ModelCodeUtil flag uses the same rule as isDebug, so the two agree.
        ModelCodeUtil.INSTANCE.setDebug((env != 3));
        this.serverEnv = env;
    }

    /**
     * 更新SDK初始化参数
     */
    public void updateInfo(UserInfoRequest userInfoRequest) {
        // Overrides what init read from the manifest and locale, so this must follow init, which
        // would overwrite it; the request must be non-null, fields left unset on the builder
        // become null, and a null secret makes the next certification fail.
        this.mAppId = userInfoRequest.getAppId();
        this.mAppSecret = userInfoRequest.getAppSecret();
        this.mAppCompany = userInfoRequest.getAppCompany();
        this.mCountryCode = userInfoRequest.getCountryCode();
    }

    /**
     * 单一静态Holder
     * Single static Holder
     */
    public static class TicketManagerHolder {
        /**
         * Built on first access to this holder class, which getInstance triggers.
         */
        public final static BriririoFramework instance = new BriririoFramework();
    }

}
