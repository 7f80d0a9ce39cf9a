/*
 * Builds encrypted Bluetooth command strings for a lock. Almost every method follows the same
 * chain. First, buildSessionKeyPair derives an IV string and a hex AES key from the SN1/SN2 values
 * and the offline key. Next, EncryptUtil supplies a plaintext command template, which AesCbcUtil
 * encrypts with that key and IV. Finally, BleCommandHelper wraps the ciphertext, sometimes with
 * unencrypted parameters appended, into the final frame. The class holds no state of its own, so
 * each call derives its session key afresh and calls can come in any order.
 */
package app.aegis.command

import android.content.Context
import com.briririo.basic.encrypt.AesCbcUtil
import com.briririo.blemodule.data.BleCommandHelper
import com.briririo.blemodule.data.interf.SLEncryptCommandInterface
import com.briririo.blemodule.utils.BlueUtils
import com.briririo.encrypt.EncryptUtil
import com.briririo.utils.HexUtil
import lib.log.AppLogger

/**
 * Every override ends with a !! on the BleCommandHelper result, so a null frame surfaces as a
 * NullPointerException to the caller rather than as a null string.
 */
class AegisCommandEncryptor : CommandBase(), SLEncryptCommandInterface {

    /**
     * 生成预加密命令
     */
    override fun getAegisGetLogsCommand(
        context: Context,
        bleGatewayEntity: Long,
        bleLockEntityAddress: Long,
        sN1String: String,
        encryptSN2: String,
        offlineKey: String
    ): String {
        // The pair must be built before encryption. Its first element is the IV text, used via
        // toByteArray(), and its second is the AES key as hex text, decoded by HexUtil. Any
        // exception from the derivation is logged and rethrown inside buildSessionKeyPair, so this
        // method never starts encrypting with a missing key.
        val pair = buildSessionKeyPair(offlineKey, context, encryptSN2, sN1String)
        val encryptSN1 = pair.first
        val aesKey = pair.second

        // The plaintext is only the template returned by EncryptUtil; this command adds no
        // caller-supplied payload before encryption.
        val logCommand = EncryptUtil.getInstance().getAegisLogsCommand(context)

        val encryptLogCommand = try {
            // The final false argument is passed the same way at every encryptWithIvHexStr call in
            // this class. The IV bytes come from encryptSN1 in the platform default charset, and
            // for AES-CBC they must total 16 bytes.
            AesCbcUtil.encryptWithIvHexStr(
                logCommand.toByteArray(),
                HexUtil.decodeHex(aesKey.toCharArray()),
                encryptSN1.toByteArray(),
                false
            )
        } catch (e: Exception) {
            AppLogger.d("加密失败：" + e.message)
            // Unlike most methods here, a failure is rethrown after logging, so the caller never
            // receives a frame built around empty ciphertext.
            throw e
        }

        // The gateway and lock address are passed alongside the ciphertext, not inside it; they
        // travel unencrypted.
        return BleCommandHelper.getAegisGetLockLogsCommand(
            encryptLogCommand,
            bleGatewayEntity,
            bleLockEntityAddress
        )!!
    }

    /**
     * 生成预加密命令
     */
    override fun getAegisDeleteLogsCommand(
        context: Context,
        bleGatewayEntity: Long,
        bleLockEntityAddress: Long,
        sN1String: String,
        encryptSN2: String,
        offlineKey: String
    ): String {
        val pair = buildSessionKeyPair(offlineKey, context, encryptSN2, sN1String)
        val encryptSN1 = pair.first
        val aesKey = pair.second

        val logCommand = EncryptUtil.getInstance().getAegisDeleteLogsCommand(context)

        val encryptLogCommand = try {
            AesCbcUtil.encryptWithIvHexStr(
                logCommand.toByteArray(),
                HexUtil.decodeHex(aesKey.toCharArray()),
                encryptSN1.toByteArray(),
                false
            )
        } catch (e: Exception) {
            // A failed encryption is only logged and becomes an empty string. BleCommandHelper is
            // still called, so the caller gets a frame with no ciphertext instead of an exception.
            AppLogger.d("加密失败：" + e.message)
            ""
        }

        return BleCommandHelper.getAegisDeleteLockLogsCommand(
            encryptLogCommand,
            bleGatewayEntity,
            bleLockEntityAddress
        )!!
    }


    /**
     * 主动设置硬件绑定或解绑
     */
    override fun getAegisSetFBBindCommand(
        context: Context,
        sN1String: String,
        encryptSN2: String,
        offlineKey: String
    ): String {
        val pair = buildSessionKeyPair(offlineKey, context, encryptSN2, sN1String)
        val encryptSN1 = pair.first
        val aesKey = pair.second

        val logCommand = EncryptUtil.getInstance().getAegisFbBindCommand(context)

        val encryptLogCommand = try {
            AesCbcUtil.encryptWithIvHexStr(
                logCommand.toByteArray(),
                HexUtil.decodeHex(aesKey.toCharArray()),
                encryptSN1.toByteArray(),
                false
            )
        } catch (e: Exception) {
            AppLogger.d("加密失败：" + e.message)
            ""
        }

        // This frame carries only the ciphertext, with no gateway or lock address; the unbind
        // command below is built the same way.
        return BleCommandHelper.getAegisSetFbBindCommand(encryptLogCommand)!!
    }

    /**
     * 主动设置硬件绑定或解绑
     */
    override fun getAegisSetFBUnBindCommand(
        context: Context,
        sN1String: String,
        encryptSN2: String,
        offlineKey: String
    ): String {
        val pair = buildSessionKeyPair(offlineKey, context, encryptSN2, sN1String)
        val encryptSN1 = pair.first
        val aesKey = pair.second

        // Apart from this template, every step matches the bind command, including the
        // empty-string fallback on encryption failure.
        val logCommand = EncryptUtil.getInstance().getAegisFbUnBindCommand(context)

        val encryptLogCommand = try {
            AesCbcUtil.encryptWithIvHexStr(
                logCommand.toByteArray(),
                HexUtil.decodeHex(aesKey.toCharArray()),
                encryptSN1.toByteArray(),
                false
            )
        } catch (e: Exception) {
            AppLogger.d("加密失败：" + e.message)
            ""
        }

        return BleCommandHelper.getAegisSetFbUnBindCommand(encryptLogCommand)!!
    }


    /**
     * 增加指纹
     */
    override fun getAegisAddNewFbIdCommand(
        context: Context,
        sN1String: String,
        encryptSN2: String,
        offlineKey: String,
        aegisFbId: Int
    ): String {
        val pair = buildSessionKeyPair(offlineKey, context, encryptSN2, sN1String)
        val encryptSN1 = pair.first
        val aesKey = pair.second

        // The fingerprint id is not part of the encrypted plaintext. It is appended after
        // encryption, outside the cipher.
        val addCommand = EncryptUtil.getInstance().getAegisAddFbIdCommand(context)

        val encryptAddCommand = try {
            AesCbcUtil.encryptWithIvHexStr(
                addCommand.toByteArray(),
                HexUtil.decodeHex(aesKey.toCharArray()),
                encryptSN1.toByteArray(),
                false
            )
        } catch (e: Exception) {
            AppLogger.d("加密失败：" + e.message)
            ""
        }

        // The frame payload is the ciphertext followed by the id text; for example, aegisFbId 5
        // contributes padPreFix("5", 1). Note that the id uses decimal toString, unlike the hex
        // conversion in the threshold command.
        return BleCommandHelper.getAegisAddNewFbIdCommand(encryptAddCommand + BlueUtils.padPreFix(aegisFbId.toString(),1))!!;
    }

    /**
     * 编辑指纹编号
     */
    override fun getAegisEditFbIdCommand(
        context: Context,
        sN1String: String,
        encryptSN2: String,
        offlineKey: String,
        aegisFbId: Int,
        length: Int
    ): String {
        val pair = buildSessionKeyPair(offlineKey, context, encryptSN2, sN1String)
        val encryptSN1 = pair.first
        val aesKey = pair.second

        val editCommand = EncryptUtil.getInstance().getAegisEditFbIdCommand(context)

        val encryptEditCommand = try {
            AesCbcUtil.encryptWithIvHexStr(
                editCommand.toByteArray(),
                HexUtil.decodeHex(aesKey.toCharArray()),
                encryptSN1.toByteArray(),
                false
            )
        } catch (e: Exception) {
            AppLogger.d("加密失败：" + e.message)
            ""
        }

        // The appended order is fixed: ciphertext, then the padded id, then the padded length,
        // both in decimal text. Swapping them changes the frame the builder receives.
        return BleCommandHelper.getAegisEditFbIdCommand(encryptEditCommand
            + BlueUtils.padPreFix(aegisFbId.toString(),1)
            + BlueUtils.padPreFix(length.toString(),1))!!;
    }

    /**
     * 删除指纹编号
     */
    override fun getAegisDeleteFbIdCommand(
        context: Context,
        sN1String: String,
        encryptSN2: String,
        offlineKey: String,
        aegisFbId: Int
    ): String {
        val pair = buildSessionKeyPair(offlineKey, context, encryptSN2, sN1String)
        val encryptSN1 = pair.first
        val aesKey = pair.second

        val deleteCommand = EncryptUtil.getInstance().getAegisDeleteFbIdCommand(context)

        val encryptDeleteCommand = try {
            AesCbcUtil.encryptWithIvHexStr(
                deleteCommand.toByteArray(),
                HexUtil.decodeHex(aesKey.toCharArray()),
                encryptSN1.toByteArray(),
                false
            )
        } catch (e: Exception) {
            AppLogger.d("加密失败：" + e.message)
            ""
        }

        // As with add, the padded decimal id follows the ciphertext unencrypted.
        return BleCommandHelper.getAegisDeleteFbIdCommand(encryptDeleteCommand
            + BlueUtils.padPreFix(aegisFbId.toString(),1))!!;
    }


    /**
     * 固件升级
     */
    override fun getAegisFirmwareUpdateCommand(
        context: Context,
        sN1String: String,
        encryptSN2: String,
        offlineKey: String,
        newFirmwareVersion: String
    ): String {
        val pair = buildSessionKeyPair(offlineKey, context, encryptSN2, sN1String)
        val encryptSN1 = pair.first
        val aesKey = pair.second

        val resetLockCommand = EncryptUtil.getInstance().getAegisFirmwareUpdateCommand(context)

        val encryptResetLockCommand = try {
            AesCbcUtil.encryptWithIvHexStr(
                resetLockCommand.toByteArray(),
                HexUtil.decodeHex(aesKey.toCharArray()),
                encryptSN1.toByteArray(),
                false
            )
        } catch (e: Exception) {
            AppLogger.d("加密失败：" + e.message)
            ""
        }

        var versionStr = ""
        // Each dot-separated part is padded on its own and concatenated. For example, "1.2.3"
        // yields padPreFix("1",1)+padPreFix("2",1)+padPreFix("3",1). An empty version string still
        // produces one empty part, which is padded too.
        var versions = newFirmwareVersion.split("."); //切割版本号，逐段补位拼接
        for (version in versions) {
            versionStr += BlueUtils.padPreFix(version,1);
        }
        // The version digits are appended after the ciphertext and are not encrypted.
        return BleCommandHelper.getAegisFirmwareUpdateCommand(encryptResetLockCommand + versionStr)!!
    }

    /**
     * 测试电机
     */
    override fun getAegisTestMotorCommand(
        context: Context,
        sN1String: String,
        encryptSN2: String,
        offlineKey: String
    ): String {
        val pair = buildSessionKeyPair(offlineKey, context, encryptSN2, sN1String)
        val encryptSN1 = pair.first
        val aesKey = pair.second

        val testMotorCommand = EncryptUtil.getInstance().getAegisTestMotorCommand(context)

        val encryptTestMotorCommand = try {
            AesCbcUtil.encryptWithIvHexStr(
                testMotorCommand.toByteArray(),
                HexUtil.decodeHex(aesKey.toCharArray()),
                encryptSN1.toByteArray(),
                false
            )
        } catch (e: Exception) {
            AppLogger.d("加密失败：" + e.message)
            ""
        }

        return BleCommandHelper.getAegisTestMotorCommand(encryptTestMotorCommand)!!
    }

    /**
     * 局部上锁
     */
    override fun getAegisLocalLockCommand(
        context: Context,
        sN1String: String,
        encryptSN2: String,
        offlineKey: String,
        isGuestAdmin: Boolean
    ): String {
        // The isGuestAdmin flag reaches buildSessionKeyPair only here and in the local unlock
        // command. Every other method uses the owner path, which decrypts encryptSN2 with
        // offlineKey.
        val pair = buildSessionKeyPair(offlineKey, context, encryptSN2, sN1String, isGuestAdmin)
        val encryptSN1 = pair.first
        val aesKey = pair.second

        val localLockCommand = EncryptUtil.getInstance().getAegisLocalLockCommand(context)

        val encryptLocalLockCommand = try {
            AesCbcUtil.encryptWithIvHexStr(
                localLockCommand.toByteArray(),
                HexUtil.decodeHex(aesKey.toCharArray()),
                encryptSN1.toByteArray(),
                false
            )
        } catch (e: Exception) {
            AppLogger.d("加密失败：" + e.message)
            ""
        }

        return BleCommandHelper.getAegisLocalLockCommand(encryptLocalLockCommand)!!
    }

    /**
     * 局部开锁
     */
    override fun getAegisLocalUnLockCommand(
        context: Context,
        sN1String: String,
        encryptSN2: String,
        offlineKey: String,
        effectiveTime: Long,
        isGuestAdmin: Boolean
    ): String {

        val pair = buildSessionKeyPair(offlineKey, context, encryptSN2, sN1String, isGuestAdmin)
        val encryptSN1 = pair.first
        val aesKey = pair.second

        // Guest and owner unlocks use different plaintext templates, in addition to deriving
        // different session keys.
        val localUnLockCommand = if (isGuestAdmin) {
            EncryptUtil.getInstance().getAegisGuestLocalUnLockCommand(context)
        } else {
            EncryptUtil.getInstance().getAegisOwnerLocalUnLockCommand(context)
        }

        // 有效时间 > 0 时标记为 000001 并使用传入时间，否则标记为 000000 并使用当前秒级时间戳
        var time = effectiveTime
        // The flag and the time travel together. A positive effectiveTime is sent as given with
        // marker 000001, while zero or a negative value is replaced by the current epoch seconds
        // with marker 000000. So effectiveTime = 0 never reaches the lock as 0.
        val padStr = if (time > 0L) {
            "000001"
        } else {
            time = System.currentTimeMillis() / 1000
            "000000"
        }
        // The six hex digits decode to three marker bytes.
        val padArray = BlueUtils.hexStringToBytes(padStr)
        // The time is converted to lowercase hex before padding with width argument 4. For
        // example, time 255 gives "ff", which is padded and then decoded into bytes.
        val timeArray = BlueUtils.hexStringToBytes(BlueUtils.padPreFix(java.lang.Long.toHexString(time), 4))
        // Plaintext layout is template bytes, then the three marker bytes, then the time bytes.
        // This whole array is encrypted, unlike the appended suffixes in other commands.
        val commonArray = localUnLockCommand.toByteArray() + padArray + timeArray

        val encryptLocalUnLockCommand = try {
            // This is the only method that uses encryptStrWithNoPadding on a raw byte array. The
            // length of commonArray is therefore fixed by the template, the marker bytes and the
            // time bytes, with nothing added by the cipher call.
            AesCbcUtil.encryptStrWithNoPadding(
                commonArray,
                HexUtil.decodeHex(aesKey.toCharArray()),
                encryptSN1.toByteArray()
            )
        } catch (e: Exception) {
            AppLogger.d("加密失败：" + e.message)
            // Encryption failure propagates here, so an unlock frame is never built from an empty
            // string.
            throw e
        }

        return BleCommandHelper.getAegisLocalUnLockCommand(encryptLocalUnLockCommand)!!
    }

    /**
     * 设置自动上锁
     */
    override fun getAegisSetAutoLockCommand(
        context: Context,
        sN1String: String,
        encryptSN2: String,
        offlineKey: String,
        open: Boolean
    ): String {
        val pair = buildSessionKeyPair(offlineKey, context, encryptSN2, sN1String)
        val encryptSN1 = pair.first
        val aesKey = pair.second

        // open picks between two fixed templates; no on/off value is appended to the frame.
        val autoLockCommand = if (open) {
            EncryptUtil.getInstance().getAegisEnableAutoLockCommand(context)
        } else {
            EncryptUtil.getInstance().getAegisDisableAutoLockCommand(context)
        }

        val encryptAutoLockCommand = try {
            AesCbcUtil.encryptWithIvHexStr(
                autoLockCommand.toByteArray(),
                HexUtil.decodeHex(aesKey.toCharArray()),
                encryptSN1.toByteArray(),
                false
            )
        } catch (e: Exception) {
            AppLogger.d("加密失败：" + e.message)
            ""
        }
        return BleCommandHelper.getAegisSetAutoLockCommand(encryptAutoLockCommand)!!
    }

    /**
     * 发送用户 tinyUid 与 SN1
     */
    override fun getAegisSetUserUidAndSN1Command(
        context: Context,
        tinyUid: String,
        offlineKey: String,
        sN1String: String,
        isEncrypt: Boolean
    ): String {

        // When isEncrypt is true, sN1String is forwarded as given. When it is false, it is treated
        // as hex, decoded to bytes, and encrypted before sending. The same flag is also passed to
        // the frame builder.
        val snStr = if (isEncrypt) {
            sN1String
        } else {
            // Here offlineKey itself is the AES key, and no session key pair is built. The IV is
            // the lock key IV text, used without the null fallback that buildSessionKeyPair
            // applies.
            val aesKey = HexUtil.decodeHex(offlineKey.toCharArray())
            // There is no try here, so a hex-decoding or cipher exception propagates to the caller
            // unlogged.
            AesCbcUtil.encryptWithIvHexStr(
                HexUtil.decodeHex(sN1String.toCharArray()),
                aesKey,
                EncryptUtil.getInstance().getAegisLockKeyIV(context).toByteArray(),
                false
            )
        }

        // tinyUid is passed to the builder as received and is not encrypted by this method.
        return BleCommandHelper.getSendTinyUidAndSn1Command(tinyUid, snStr, isEncrypt)!!
    }

    /**
     * 探测命令阈值调节命令
     */
    override fun getAegisSetHitThresholdValueCommand(
        context: Context,
        sN1String: String,
        encryptSN2: String,
        offlineKey: String,
        isGuestAdmin: Int
    ): String {
        val pair = buildSessionKeyPair(offlineKey, context, encryptSN2, sN1String)
        val encryptSN1 = pair.first
        val aesKey = pair.second

        val hitThresholdCommand = EncryptUtil.getInstance().getAegisHitThresholdCommand(context)

        val encryptHitThresholdCommand = try {
            AesCbcUtil.encryptWithIvHexStr(
                hitThresholdCommand.toByteArray(),
                HexUtil.decodeHex(aesKey.toCharArray()),
                encryptSN1.toByteArray(),
                false
            )
        } catch (e: Exception) {
            AppLogger.d("加密失败：" + e.message)
            ""
        }

        // The value is converted to hex before padding, unlike the decimal ids elsewhere. For
        // example, isGuestAdmin = 10 becomes "a" and is then padded with width argument 1 before
        // being appended after the ciphertext.
        return BleCommandHelper.getAegisSetHitThreshCommand(encryptHitThresholdCommand + BlueUtils.padPreFix(
                Integer.toHexString(isGuestAdmin),1
            )
        )!!;
    }

    /**
     * 网关设置解绑
     */
    override fun getAegisUnPairGatewayCommand(
        context: Context,
        sN1String: String,
        encryptSN2: String,
        offlineKey: String
    ): String {
        val pair = buildSessionKeyPair(offlineKey, context, encryptSN2, sN1String)
        val encryptSN1 = pair.first
        val aesKey = pair.second

        var unLockCommand = EncryptUtil.getInstance().getAegisUnPairGatewayCommand(context)

        // This method has no try/catch, so an encryption exception propagates to the caller
        // without a log line.
        var encryptUnLockCommand = AesCbcUtil.encryptWithIvHexStr(
            unLockCommand.toByteArray(),
            HexUtil.decodeHex(aesKey.toCharArray()),
            encryptSN1.toByteArray(),
            false
        )

        return BleCommandHelper.getAegisUnPairGatewayCommand(encryptUnLockCommand)!!
    }

    /**
     * 构建加密会话密钥对（SN1String + encryptSN2）。
     * 锁主使用 offlineKey 解密 encryptSN2；访客直接以 SN1String + padding + encryptSN2 为 AES 密钥。
     */
    private fun buildSessionKeyPair(
        offlineKey: String,
        context: Context,
        encryptSN2: String,
        sN1String: String,
        isGuestAdmin: Boolean = false
    ): Pair<String, String> {
        // A null IV from EncryptUtil becomes "", which gives an empty IV byte array. The cipher
        // calls would then be handed that empty IV.
        val encryptSN1 = EncryptUtil.getInstance().getAegisLockKeyIV(context) ?: ""
        return try {
            // Guests skip any decryption. The key is SN1 text, then the padding text, then
            // encryptSN2 exactly as received. The whole concatenation is later hex-decoded, so
            // every part must be hex text.
            if (isGuestAdmin) {
                // 访客：AES密钥 = SN1String + padding + encryptSN2，IV = encryptSN1
                Pair(encryptSN1, sN1String + EncryptUtil.getInstance().getAegisSessionKeyPadding(context) + encryptSN2)
            } else {
                // 锁主：SN2 = AES解密(encryptSN2, offlineKey, encryptSN1)
                val snStr_SN2 = AesCbcUtil.decryptWithIVHexStr(
                    encryptSN2,
                    HexUtil.decodeHex(offlineKey.toCharArray()),
                    encryptSN1.toByteArray(),
                    false
                ) ?: ""
                // For the owner, the decrypted SN2 replaces encryptSN2 in the key, and a null
                // result or null padding becomes "". Both branches return the same IV as the first
                // element, so callers cannot tell which path produced the pair.
                Pair(encryptSN1, sN1String + (EncryptUtil.getInstance().getAegisSessionKeyPadding(context) ?: "") + snStr_SN2)
            }
        } catch (e: Exception) {
            AppLogger.d(e.toString())
            // Every failure in deriving the key pair is logged and rethrown. This is why the
            // public methods can fail before reaching their own encryption try blocks.
            throw e
        }
    }

}
