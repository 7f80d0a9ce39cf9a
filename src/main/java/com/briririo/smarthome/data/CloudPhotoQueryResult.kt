/*
 * Holds one page of a photo query: paging counters, totals, sort date and untyped items.
 */
package com.briririo.smarthome.data

data class CloudPhotoQueryResult(
    val previous: Int,
    val next: Int,
    val first: Boolean,
    val last: Boolean,
    val current: Int,
    val pageSize: Int,
    val pageCount: Int,
    val total: Int,
    val sortDate: String,
    var data:  List<Any>,
) {

}
