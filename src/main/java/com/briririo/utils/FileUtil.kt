/*
 * Gathers static helpers for Android file storage, content-URI resolution and app and device
 * identity. The text helpers choose a location from the external storage state: readFile and
 * writeFile call the external variants when storage is mounted writable and the filesDir variants
 * otherwise, so a file is found again only while that state is the same. getPath sorts a Uri by
 * provider authority or scheme and sends content lookups through getDataColumn, which reads the
 * _data column. The path helpers build folders under a root picked by the storage-state checks,
 * and getUUID derives a device identifier from Build fields. Many I/O helpers catch their own
 * failures, log or print them, and answer false, null or nothing.
 */
package com.briririo.utils

import android.content.ContentUris
import android.content.Context
import android.content.pm.PackageManager
import android.database.Cursor
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.DocumentsContract
import android.provider.MediaStore
import android.text.TextUtils
import lib.log.AppLogger
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStreamReader
import java.util.Locale
import java.util.Random
import java.util.UUID

object FileUtil {
    private val FINGERPRINT = "0000000000000000"

    /**
     * 删文件
     */
    @JvmStatic
    fun deleteFile(path: String?): Boolean {
        // A null or empty path counts as success, because there is nothing to delete.
        if (TextUtils.isEmpty(path)) {
            return true
        }
        val file = File(path)
        if (file.exists()) {
            return file.delete()
        }
        // A missing file also answers true. Only a failed delete of an existing entry returns
        // false, and File.delete also fails on a non-empty directory.
        return true
    }

    /**
     * 获取包名
     *
     * @return 当前应用的包名
     */
    @JvmStatic
    @Synchronized
    fun getPackageName(context: Context): String? {
        // Looks up this app's own package, so a success simply returns context.packageName again.
        // Any failure is printed and gives null. @Synchronized locks the FileUtil object.
        try {
            val pInfo = context.packageManager.getPackageInfo(context.packageName, 0)
            return pInfo.packageName
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return null
    }

    /**
     * create random string
     */
    private fun getRandomString(length: Int): String {
        // The alphabet has 62 characters, which matches the nextInt bound, so every index from 0
        // to 61 is valid. For example, length 4 makes four independent picks such as "aZ3k".
        val str = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789"
        val random = Random()
        val sb = StringBuffer()
        for (i in 0 until length) {
            val number = random.nextInt(62)
            sb.append(str[number])
        }
        return sb.toString()
    }

    /**
     * 获取父目录
     */
    @JvmStatic
    fun getSDCardBaseDir(dirType: String?): String? {
        // Answers null unless storage is mounted writable, so a read-only mount counts as
        // unavailable here.
        return if (sDCardMounted()) {
            Environment.getExternalStoragePublicDirectory(dirType).absolutePath
        } else null

    }

    /**
     * Creates any missing folder levels above path and returns the absolute path. The file itself
     * is not created. A bare name has no parentFile, so it throws NullPointerException at the !!.
     */
    @JvmStatic
    fun getTargetFolder(path: String?): String {
        val target = File(path)

        val dir = target.parentFile
        if (!dir!!.exists()) {
            dir.mkdirs()
        }

        return File(path).absolutePath
    }

    /**
     * 获取版本名称
     *
     */
    @JvmStatic
    fun getVersionName(context: Context): String {
        // Falls back to "--" when the package isn't found or has no versionName, so the result is
        // never null.
        val pm = context.packageManager
        var versionName = "--"
        try {
            val pi = pm.getPackageInfo(context.applicationContext.packageName, 0)
            versionName = pi.versionName ?: versionName
        } catch (e: PackageManager.NameNotFoundException) {
            // keep the "--" placeholder
        }

        return versionName
    }

    /**
     * TF卡可用
     */
    private fun isAvailable(): Boolean {
        // Counts a read-only mount as available, the same test as available(). isSDCardMounted and
        // sDCardMounted accept only a writable mount.
        val sdCardState = Environment.getExternalStorageState()
        return Environment.MEDIA_MOUNTED == sdCardState || Environment.MEDIA_MOUNTED_READ_ONLY == sdCardState
    }

    /**
     * 读SD文件
     */
    private fun readExternal(context: Context, fileName: String): String {
        // Returns "" when storage isn't mounted writable. readFile only calls this method when it
        // is mounted.
        val buffer = StringBuilder("")
        if (Environment.MEDIA_MOUNTED == Environment.getExternalStorageState()) {
            val filePath: String
            // Up to API 28 the file sits in a per-package folder under the shared Documents
            // directory. From API 29 it sits in the app-specific external Documents directory.
            // writeExternal builds the same path, so each file read here is the one that method
            // wrote.
            filePath = if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS).absolutePath + File.separator + context.packageName
            } else {
                context.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS)!!.absolutePath
            }
            val file = File(filePath + File.separator + fileName)
            // A missing file throws FileNotFoundException, which readFile catches as an
            // IOException. The reader decodes with the platform default charset, which on Android
            // is UTF-8, as content.toByteArray() encodes.
            val inputStream = InputStreamReader(FileInputStream(file))

            val bs = CharArray(1024)
            var len = -1
            // The reader decodes across reads, so a multi-byte character split between two
            // chunks stays whole.
            while (inputStream.read(bs).let { len = it;it } > 0) {
                // Appends only len characters, because the last read may fill just part of the
                // array.
                buffer.append(bs, 0, len)
            }
            inputStream.close()
        }
        return buffer.toString()
    }

    /**
     * 读取内部文件
     */
    private fun readInternal(context: Context, fileName: String): String {
        val buffer = StringBuilder("")
        // Reads filesDir/fileName in 1024-character chunks until read returns -1. A missing file
        // throws FileNotFoundException out to readFile.
        val fis = InputStreamReader(FileInputStream(context.filesDir.absolutePath + File.separator + fileName))
        val bs = CharArray(1024)
        var len = -1
        while (fis.read(bs).let { len = it;it } > 0) {
            buffer.append(bs, 0, len)
        }
        fis.close()
        return buffer.toString()
    }


    /**
     * 写文件到外部存储
     */
    private fun writeExternal(context: Context, fileName: String, content: String) {
        // Does nothing when storage isn't mounted writable.
        if (Environment.MEDIA_MOUNTED == Environment.getExternalStorageState()) {
            val filePath: String
            filePath = if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS).absolutePath + File.separator + context.packageName
            } else {
                context.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS)!!.absolutePath
            }
            val dir = File(filePath)
            // Creates the parent and then the folder itself, one level each, so the
            // FileOutputStream below finds its directory.
            if (!dir.parentFile.exists()) {
                dir.parentFile.mkdirs()
            }
            if (!dir.exists()) {
                dir.mkdir()
            }
            val file = File(filePath + File.separator + fileName)
            // Without append mode the stream truncates, so each write replaces the whole file with
            // the UTF-8 bytes of content.
            val fis = FileOutputStream(file)
            fis.write(content.toByteArray())
            fis.close()
        }
    }

    /**
     * 写内部文件
     *
     * @param context 上下文
     * @param content 内容
     */
    private fun writeInternal(context: Context, fileName: String, content: String) {
        // Replaces the whole file in filesDir. A fileName with subfolders needs those folders to
        // exist already, because none are created here.
        val fos = FileOutputStream(context.filesDir.absolutePath + File.separator + fileName)
        fos.write(content.toByteArray())
        fos.close()
    }

    /**
     * 追加到现有文件中
     */
    fun appendContentToFile(path: String?, data: ByteArray?) {
        var os: BufferedOutputStream? = null
        try {
            // Append mode creates a missing file but not its parent folders. Any failure,
            // including a null path or null data, is logged and swallowed, so the caller gets no
            // signal.
            os = BufferedOutputStream(FileOutputStream(path, true))
            os!!.write(data)
        } catch (e: Exception) {
            AppLogger.d(e.message)
        } finally {
            try {
                // Closing the buffered stream flushes it, so the bytes reach the file here. A
                // failed close is only logged.
                os?.close()
            } catch (e1: IOException) {
                AppLogger.d(e1.message)
            }

        }

    }

    /**
     * 追加到现有文件中
     */
    fun appendContentToFile(path: String?, data: ByteArray?, len: Int) {
        var os: BufferedOutputStream? = null
        try {
            os = BufferedOutputStream(FileOutputStream(path, true))
            // Writes just the first len bytes. For example, a 4096-byte buffer holding 1000 read
            // bytes appends those 1000. A len larger than data.size throws
            // IndexOutOfBoundsException, which is logged and swallowed.
            os!!.write(data, 0, len)
        } catch (e: Exception) {
            AppLogger.d(e.message)
        } finally {
            try {
                os?.close()
            } catch (e1: IOException) {
                AppLogger.d(e1.message)
            }

        }

    }

    // 检测TF卡是否存在
    fun available(): Boolean {
        // A read-only mount also answers true, so a write can still fail after this check.
        val sdCardState = Environment.getExternalStorageState()
        return Environment.MEDIA_MOUNTED == sdCardState || Environment.MEDIA_MOUNTED_READ_ONLY == sdCardState
    }

    /**
     * 获取文件夹的大小函数
     */
    fun calculateFolderSize(mFile: File): Long {
        // Sums file lengths recursively and counts nothing for the directory entries themselves. A
        // missing path gives 0. For example, files of 10 and 20 bytes plus a subfolder holding 5
        // give 35. Each file's name and size are logged.
        var size: Long = 0
        if (mFile.exists()) {
            if (mFile.isDirectory) {
                val files = mFile.listFiles()
                for (subFolder in files) {
                    size += calculateFolderSize(subFolder)
                }
            } else {
                size = mFile.length()
                AppLogger.info(mFile.name + ":" + size)
            }
        }
        return size
    }

    fun copy(src: File?, dst: File?): Boolean {
        var inChannel: FileInputStream? = null
        var outChannel: FileOutputStream? = null
        // Copies in 1024-byte chunks and overwrites dst. If a close in finally throws, that return
        // false replaces the true from the try block.
        try {
            inChannel = FileInputStream(src)
            outChannel = FileOutputStream(dst)
            val bs = ByteArray(1024)
            var len = -1

            while (inChannel.read(bs).let { len = it;it } > 0) {
                outChannel.write(bs, 0, len)
            }

            return true
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            try {
                inChannel?.close()
                outChannel?.close()
            } catch (e: IOException) {
                e.printStackTrace()
                return false
            }

        }
        return false
    }

    /**
     * Below API 29 the file sits under the Briririo folder of the Downloads root from
     * getAvalbleSdCardRoot, and from API 29 under filesDir. For example, uid "u1" and fileName
     * "a.txt" on API 30 give <filesDir>/Briririo/u1/a.txt. Nothing is created.
     */
    fun getAbsolutePath(mContext: Context, uid: String, fileName: String): String {
        val pathFile: File
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            pathFile = File(getAvalbleSdCardRoot(Environment.DIRECTORY_DOWNLOADS, mContext) + "/Briririo/" + uid + "/" + fileName)
        } else {
            pathFile = File(mContext.filesDir.absolutePath + "/Briririo/" + uid + "/" + fileName)
        }
        return pathFile.absolutePath
    }

    fun getAvailableSdCardRoot(type: String?, mContext: Context): String? {
        // A writable or read-only mount gives the app-specific external directory for type.
        // Otherwise filesDir is used and type is ignored. getExternalFilesDir can return null,
        // which makes the result null.
        val file: File? = when {
            isAvailable() -> mContext.getExternalFilesDir(type)
            isSDCardMounted() -> mContext.getExternalFilesDir(type)
            else -> mContext.filesDir
        }
        return file?.absolutePath
    }

    fun getAvalbleSdCardRoot(type: String?, mContext: Context): String? {
        // Unlike getAvailableSdCardRoot, this method uses the shared public directory for type. It
        // falls back to filesDir only when storage isn't mounted at all.
        return when {
            available() -> Environment.getExternalStoragePublicDirectory(type).absolutePath
            sDCardMounted() -> getSDCardBaseDir(type)
            else -> mContext.filesDir.absolutePath
        }
    }

    /**
     * Returns the _data value of the first row. It answers null when there is no cursor or no row,
     * or when the column is absent.
     */
    fun getDataColumn(context: Context, uri: Uri?, selection: String?, selectionArgs: Array<String>?): String? {
        var cursor: Cursor? = null
        val column = "_data"
        val projection = arrayOf(column)
        try {
            // The only catch is IllegalArgumentException: it covers a missing _data column. A null
            // uri, such as an unknown media type, has no column and answers null.
            cursor = context.contentResolver.query(uri ?: return null, projection, selection, selectionArgs,
                    null)
            if (cursor != null && cursor.moveToFirst()) {
                val cindex = cursor.getColumnIndexOrThrow(column)
                return cursor.getString(cindex)
            }
        } catch (e: IllegalArgumentException) {
            AppLogger.d(String.format(Locale.getDefault(), "getDataColumn: _data - [%s]", e.message))
        } finally {
            // The cursor is closed on every path, including the early return for a null uri inside
            // the try block.
            cursor?.close()
        }

        return null
    }

    /**
     * Each read calls getUUID anew, so the serial lookup runs every time.
     */
    val fringerprint: String
        get() = getUUID()

    fun getManuFacturer(): String {
        return Build.MANUFACTURER
    }

    /**
     * Turns a Uri into a filesystem path where one can be derived, and otherwise returns null.
     * Document URIs are sorted by provider authority, other content URIs go to getDataColumn, and
     * file URIs give their path.
     */
    fun getPath(context: Context, uri: Uri): String? {

        // DocumentProvider
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && DocumentsContract.isDocumentUri(context, uri)) {
            // ExternalStorageProvider
            if (isExternalStorageDocument(uri)) {
                val docId = DocumentsContract.getDocumentId(uri)
                // A document id such as "primary:DCIM/a.jpg" splits into the type "primary" and a
                // relative path, which gives <external storage>/DCIM/a.jpg. Other volumes fall
                // through to null.
                val split = docId.split(":").toTypedArray()
                val type = split[0]

                if ("primary".equals(type, ignoreCase = true)) {
                    return Environment.getExternalStorageDirectory().toString() + "/" + split[1]
                }
            } else if (isDownloadsDocument(uri)) { // DownloadsProvider

                val id = DocumentsContract.getDocumentId(uri)
                if (!TextUtils.isEmpty(id)) {
                    try {
                        val contentUri = ContentUris.withAppendedId(
                                Uri.parse("content://downloads/public_downloads"), java.lang.Long.parseLong(id))
                        return getDataColumn(context, contentUri, null, null)
                    } catch (e: NumberFormatException) {
                        // non-numeric document id
                    }

                }

            } else if (isMediaDocument(uri)) { // MediaProvider
                val docId = DocumentsContract.getDocumentId(uri)
                // An id such as "image:15" gives the type "image" and _id 15, which is then
                // queried in the matching MediaStore table.
                val split = docId.split(":").toTypedArray()
                val type = split[0]

                // An unknown media type leaves contentUri null, and getDataColumn answers null.
                var contentUri: Uri? = null
                if ("image" == type) {
                    contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                } else if ("video" == type) {
                    contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                } else if ("audio" == type) {
                    contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                }

                val selection = "_id=?"
                val selectionArgs = arrayOf(split[1])

                return getDataColumn(context, contentUri, selection, selectionArgs)
            }
        } else if ("content".equals(uri.scheme, ignoreCase = true)) { // MediaStore (and general)

            return if (isGooglePhotosUri(uri)) {
                // For this authority the last path segment is returned as it is, with no lookup.
                uri.lastPathSegment
            } else getDataColumn(context, uri, null, null)

        } else if ("file".equals(uri.scheme, ignoreCase = true)) { // File
            return uri.path
        }

        return null
    }

    fun getRelease(): String {
        return Build.VERSION.RELEASE
    }

    /**
     * filePath and recordName are joined with no separator, so filePath needs slashes at both
     * ends, as in "/rec/" + "a.mp4". A null recordName becomes "null". Folders are created, the
     * file is not.
     */
    fun getTargetFolder(mContext: Context, filePath: String, recordName: String?): String? {
        val _target = File(getAvailableSdCardRoot(Environment.DIRECTORY_DOWNLOADS, mContext) + filePath + recordName)

        val dir = _target.parentFile
        if (!dir!!.exists()) {
            dir.mkdirs()
        }

        return _target.absolutePath
    }

    fun getUUID(): String {
        // Appends one digit per Build field, its length mod 10, after the "35" prefix. For
        // example, a BOARD of 7 characters adds "7".
        var m_szDevIDShort = "35" +
                Build.BOARD.length % 10 + Build.BRAND.length % 10 + Build.CPU_ABI.length % 10 +
                Build.DEVICE.length % 10 + Build.DISPLAY.length % 10 + Build.HOST.length % 10 +
                Build.ID.length % 10 + Build.MANUFACTURER.length % 10 + Build.MODEL.length % 10 +
                Build.PRODUCT.length % 10 + Build.TAGS.length % 10 + Build.TYPE.length % 10 +
                Build.USER.length % 10 //13 digits
        try {
            var serialRealHexString: String? = null
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // getSerial can throw SecurityException without phone-state permission; the catch
                // then uses a fixed serial.
                serialRealHexString = Build.getSerial()
            } else {
                // Below API 26 the serial is read from the Build.SERIAL field.
                serialRealHexString = Build.SERIAL
            }
            // The UUID takes the hashCode of the short id and of the serial as its two 64-bit
            // halves, so it repeats on every call on the same device. A null serial throws at the
            // !! and ends in the catch block.
            val deviceUuid = UUID(
                    m_szDevIDShort.hashCode().toLong(), serialRealHexString!!.hashCode().toLong())
            return deviceUuid.toString()
        } catch (e: Exception) {

            // The fallback keeps the same high half and changes only the low half.
            var serial: String? = null
            // A fixed serial keeps the fallback UUID the same on every call.
            serial = "serial"
            // 随便一个初始化

            // 使用硬件信息拼凑出来的15位号码
            val deviceUuid = UUID(
                    m_szDevIDShort.hashCode().toLong(), (serial?.hashCode() ?: 0).toLong())
            return deviceUuid.toString()
        }

    }

    fun isDownloadsDocument(uri: Uri): Boolean {
        // Each authority check is an exact string match, and a null authority answers false.
        return "com.android.providers.downloads.documents" == uri.authority
    }

    fun isExternalStorageDocument(uri: Uri): Boolean {
        return "com.android.externalstorage.documents" == uri.authority
    }

    /**
     * 判断文件是否存在
     */
    fun isFileExist(context: Context?, path: String?): Boolean {
        // A null path throws from the File constructor instead of answering false.
        val file = File(path)
        return file.exists()
    }

    fun isGooglePhotosUri(uri: Uri): Boolean {
        return "com.google.android.apps.photos.content" == uri.authority
    }

    fun isMediaDocument(uri: Uri): Boolean {
        return "com.android.providers.media.documents" == uri.authority
    }

    fun isSDCardMounted(): Boolean {
        val sdCardState = Environment.getExternalStorageState()
        // Only a writable mount counts, the same test as sDCardMounted.
        return Environment.MEDIA_MOUNTED == sdCardState
    }

    /**
     * 读文件
     */
    fun readFile(context: Context, fileName: String): String? {
        // Uses the same branch as writeFile. An IOException, including a missing file, leaves
        // null, while an empty file gives "".
        var data: String? = null
        try {
            if (Environment.MEDIA_MOUNTED == Environment.getExternalStorageState()) {
                data = readExternal(context, fileName)
            } else {
                data = readInternal(context, fileName)
            }
        } catch (e: IOException) {
            AppLogger.d(e.toString())
        }

        return data
    }


    fun sDCardMounted(): Boolean {
        return Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED
    }

    /**
     * Writes a JPEG at quality 100 over strFileName. A null bitmap returns false and leaves the
     * file untouched.
     */
    fun saveBitMap(strFileName: String?, myBitmap: Bitmap?): Boolean {
        var flag = false
        try {
            if (myBitmap != null) {
                val fOut = FileOutputStream(File(strFileName))
                myBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fOut)
                fOut.flush()
                fOut.close()
                flag = true
            }
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        }

        return flag
    }

    /**
     * 写文件
     */
    fun writeFile(context: Context, fileName: String, content: String) {
        // IOExceptions are logged and dropped, so callers cannot detect a failed write.
        try {
            if (Environment.MEDIA_MOUNTED == Environment.getExternalStorageState()) {
                writeExternal(context, fileName, content)
            } else {
                writeInternal(context, fileName, content)
            }
        } catch (e: IOException) {
            AppLogger.d(e.toString())
        }

    }
}
