/*
 * Holds one page of event results with its paging positions, counts, sort key and list of
 * EventModel items, and can be serialized to pass it as a whole.
 */
package com.briririo.smarthome.data

import java.io.Serializable

/**
 * Every field is nullable and defaults to null, so an empty instance can be built and filled in
 * later.
 */
data class EventListModel(
    var previous: Int? = null,
    var next: Int? = null,
    var first: Boolean? = null,
    var last: Boolean? = null,
    var current: Int? = null,
    var pageCount: Int? = null,
    var pageSize: Int? = null,
    var total: Int? = null,
    var sortDate: String? = null,
    var data: List<EventModel>? = null
) : Serializable {

    override fun toString(): String {
        return "EventListBean(current=$current, first=$first, last=$last, next=$next, pageCount=$pageCount, pageSize=$pageSize, previous=$previous, sortDate=$sortDate, total=$total, data=$data)"
    }


}
