/*
 * Wraps an array of log entries for a request, with equality and hashing based on the array's
 * elements rather than the array's identity.
 */
package com.briririo.logsystem.bean

data class CommitLogRequestBean(
    val logFileBeanList: Array<LogFileBean>
) {
    // 数组按内容比较
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as CommitLogRequestBean

        if (!logFileBeanList.contentEquals(other.logFileBeanList)) return false

        return true
    }

    override fun hashCode(): Int {
        // Matches equals, so beans with equal contents give equal hashes.
        return logFileBeanList.contentHashCode()
    }
}
