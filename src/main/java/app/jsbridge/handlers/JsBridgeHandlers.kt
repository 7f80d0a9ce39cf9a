/*
 * Connects a bridge WebView's JavaScript to native code. Each register method installs named
 * handlers that the page can call; most of them log the payload and hand it to a caller-supplied
 * block, tagged with a method key. The encodeRND path is the main one that computes a reply. It
 * parses the page's JSON and decrypts the base64 offline key with a session key built from the
 * framework's MAC key. It then AES-CBC encrypts the hex random value under that key and returns
 * the result to the page.
 */
package app.jsbridge.handlers

import android.content.Context
import android.text.TextUtils
import com.briririo.base.userdata.BriririoFramework
import com.briririo.basic.encrypt.AesCbcUtil
import com.briririo.bridgemodule.bean.AccountModel
import com.briririo.bridgemodule.interf.JsBridgeInterface
import com.briririo.bridgemodule.jsbridge.BSBridgeWebView
import com.briririo.bridgemodule.jsbridge.BSCallBackFunction
import com.briririo.encrypt.EncryptUtil
import com.briririo.utils.HexUtil
import com.briririo.utils.NormalUtil
import com.google.gson.Gson
import lib.log.AppLogger
import org.json.JSONObject

/**
 * Holds no state of its own: each method works only on its arguments and on the shared framework
 * and EncryptUtil singletons.
 */
class JsBridgeHandlers : JsBridgeInterface{
    /**
     * 给JavaScript调用native方法
     */
    override fun registerAccountMethod(
        webView: BSBridgeWebView,
        account: AccountModel, block: (method: String, value: String) -> Unit
    ) {
        webView.registerHandler(
            "getUserInfo",
        ) { data, function ->
            AppLogger.info("getUserInfo log = $data")
            // The account is serialized to JSON with Gson and sent back to the page before the
            // block is notified.
            function.onCallBack(Gson().toJson(account))
            block("getUserInfo", data)
        }
    }

    /**
     * 供JavaScript获取当前锁的pid
     */
    override fun registerGetCurrentLockPidMethod(
        webView: BSBridgeWebView,
        pid: String, block: (method: String, value: String) -> Unit
    ) {
        webView.registerHandler(
            "getCurrentLockPid"
        ) { data, function ->
            function.onCallBack(pid)
            // The block key here is "getLockPid", not the registered name "getCurrentLockPid", so
            // whatever consumes the block must match on "getLockPid".
            block("getLockPid", data)
        }
    }

    /**
     * h5调用进行加密的方法
     */
    override fun registerEncodeRndMethod(
        webView: BSBridgeWebView,
        context: Context, block: (method: String, value: String) -> Unit
    ) {
        webView.registerHandler(
            "encodeRND"
        ) { data, function ->
            AppLogger.info("encodeRND log  = $data")
            try {
                // The payload must be a JSON object with string fields "rnd" (hex) and
                // "offlineKey" (base64); a missing field throws JSONException, which the catch
                // below handles.
                val jsonObject = JSONObject(data)
                AppLogger.info("rnd = " + jsonObject.getString("rnd"))
                AppLogger.info("offlineKey = " + jsonObject.getString("offlineKey"))
                val offlineKey =
                    NormalUtil.getFromBASE64(jsonObject.getString("offlineKey"))
                // The `!!` throws if base64 decoding yields null. An empty string returned by
                // decryptOfflineKey is passed unchanged into HexUtil.decodeHex.
                val mOfflineKey: String = decryptOfflineKey(offlineKey!!, context)
                // n1 is the plaintext to encrypt, and n0, decoded from the decrypted offline key,
                // is the AES key.
                val n1 = HexUtil.decodeHex(jsonObject.getString("rnd"))
                val n0 = HexUtil.decodeHex(mOfflineKey)
                // This is the same IV string that decryptOfflineKey uses, turned into bytes here
                // with encodeToByteArray (UTF-8).
                val vectorIVHex = EncryptUtil.getInstance().getAegisLockKeyIV(context)
                val n1StringEncode = AesCbcUtil.encryptWithIvHexStr(n1,n0,vectorIVHex.encodeToByteArray(), false)
                AppLogger.info("n1StringEncode = $n1StringEncode")
                function.onCallBack(n1StringEncode)
            } catch (e: Exception) {
                // Any parse, decode or crypto failure ends here, and onCallBack is not called, so
                // the page receives no answer.
                e.printStackTrace()
            }
        }
    }

    /**
     * 解密OfflineKey密钥
     * @param offlineByte
     * @param context
     * @return
     */
    private fun decryptOfflineKey(offlineByte: ByteArray?, context: Context): String {
        // Each guard logs and returns "" instead of throwing.
        if (offlineByte == null) {
            AppLogger.d("OfflineKey is null")
            return ""
        }
        if (BriririoFramework.getInstance().ticket == null) {
            AppLogger.d("User information is null.")
            return ""
        }
        val macKey = BriririoFramework.getInstance().ticket.macKey
        if (TextUtils.isEmpty(macKey)) {
            AppLogger.d("MAC KEY is empty.")
            return ""
        }
        // The hex text of the key is the MAC key followed by the padding. For example, 16 hex
        // characters plus 16 more decode to a 16-byte key, so the combined string must be valid,
        // even-length hex.
        val sessionKey = macKey + EncryptUtil.getInstance()
            .getAegisSessionKeyPadding(context)
        val macKeyHex = HexUtil.decodeHex(sessionKey.toCharArray())
        val IV: String = EncryptUtil.getInstance().getAegisLockKeyIV(context)
        // The result is a string, and an empty one is treated as failure below.
        val decryptOfflineKey = AesCbcUtil.decrptStrWithPadding(offlineByte, macKeyHex, IV.toByteArray(Charsets.UTF_8))
        if (!TextUtils.isEmpty(decryptOfflineKey)) {
            return decryptOfflineKey
        }
        AppLogger.d("OfflineKey decrypt empty")
        return ""
    }
    /**
     * 返回上一页面的指令给JavaScript
     */
    override fun callHistoryBackMethod(
        webView: BSBridgeWebView,
        block: (method: String, value: String) -> Unit
    ) {
        // This goes the opposite way from the handlers: native calls the page's "historyBack"
        // handler with an empty payload and forwards the page's reply to the block.
        webView.callHandler(
            "historyBack",
            ""
        ) { data -> block("historyBack", data) }
    }

    /**
     * None of these handlers answer the page; they only forward the data. Some block keys differ
     * from the JS names (setTitle→setWebTitle, openUrl→openWebSite,
     * openOfficialSite→openOfficialWebSite).
     */
    override fun registerBasisJavaMethod(
        webView: BSBridgeWebView,
        block: (method: String, value: String) -> Unit
    ) {
        // h5调用native进行Toast提示
        webView.registerHandler("toast") { data, _ ->
            AppLogger.info("toast log  = $data")
            block("toast", data)
        }
        //是否展示按钮
        webView.registerHandler("toggleScreenBtnShowOrHide") { data, callBackFunction ->
            AppLogger.info("toggleScreenBtnShowOrHide log = $data")
            block("toggleScreenBtnShowOrHide", data)
        }
        //唤起时间选择弹框
        webView.registerHandler(
            "wakeUpDatePicker"
        ) { data, success ->
            AppLogger.info("wakeUpDatePicker log = $data")
            block("wakeUpDatePicker", data)
        }
        //修改hybrid H5展示页Title
        webView.registerHandler("setTitle") { data, success ->
            AppLogger.info("setTitle log  = $data")
            block("setWebTitle", data)
        }

        //页面跳转
        webView.registerHandler("navigateTo") { data, success ->
            AppLogger.info("navigateTo log = $data")
            block("navigateTo", data)
        }

        //打开url
        webView.registerHandler("openUrl") { data, success ->
            AppLogger.info("openUrl log = $data")
            block("openWebSite", data)
        }

        //打开官网
        webView.registerHandler("openOfficialSite") { data, success ->
            AppLogger.info("openOfficialSite log = $data")
            block("openOfficialWebSite", data)
        }

        //h5拉动App推广的H5
        webView.registerHandler("openPromotionUrl") { data, success ->
            AppLogger.info("openPromotionUrl log = $data")
            block("openPromotionUrl", data)
        }

        //验证
        webView.registerHandler("authorize") { data, success ->
            AppLogger.info("authorize log = $data")
            block("authorize", data)
        }

        //调用原生app的分享功能
        webView.registerHandler("shareSimpleMessage") { data, success ->
            AppLogger.info("shareSimpleMessage log = $data")
            block("shareSimpleMessage", data)
        }


    }

    /**
     * js调用原生app的提示框
     *
     * @param webView
     */
    override fun registerDialogMethodByJsCall(
        webView: BSBridgeWebView,
        block: (method: String, value: String, success: BSCallBackFunction) -> Unit
    ) {
        // The callback function is passed through, so the block decides when and how the page gets
        // its reply.
        webView.registerHandler("confirm") { data, success ->
            block("confirm", data, success)
        }
        webView.registerHandler("alert") { data, success ->
            block("alert", data, success)
        }
    }


}
