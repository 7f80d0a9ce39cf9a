/*
 * Holds eleven immutable values, nine strings, a Long exp and an Int publicRead, all required
 * since none has a default.
 */
package com.briririo.smarthome.data.aws

data class AWSTempAuth(
    val tp: String,
    val rgn: String,
    val bkt: String,
    val path: String,
    val s3id: String,
    val bktHost: String,
    val ak: String,
    val sk: String,
    val st: String,
    val exp: Long,
    val publicRead: Int
)
