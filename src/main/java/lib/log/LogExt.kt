@file:JvmName("LogExt")

package lib.log

/** Logs this string through [AppLogger.log]. */
fun String.log() = AppLogger.log(this)

/** Logs this string through [AppLogger.info]. */
fun String.printLog() = AppLogger.info(this)
