/*
 * Turns device timeline packets into a list of recorded-event positions for one time window and
 * hands the list to a callback. startParse stores the window and the time zone, then parse
 * launches a job on Dispatchers.Default that polls a fresh queue, which add fills from outside.
 * Each packet is checked for length and a repeated index byte, its zone offset is decoded, and its
 * 12-byte event records are filtered and converted into TimeLinePositionInfo items. A packet whose
 * command byte is 1 ends the parse with the collected list, and if none arrives within a minute
 * the callback gets null and a timeout flag. Buffers must be added after startParse, because each
 * new parse replaces the queue and drops what was queued.
 */
package com.briririo.business.liveview

import android.os.Parcel
import android.os.Parcelable
import com.briririo.utils.CalendarUtil
import com.briririo.utils.Packet
import lib.log.AppLogger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.TimeZone
import java.util.concurrent.LinkedBlockingDeque
import java.util.concurrent.TimeUnit

/**
 * Inherits MainScope, but the parse job is launched on Dispatchers.Default, so the callback runs
 * on a background thread rather than the main thread.
 */
class TimeLineEventParser : CoroutineScope by MainScope() {

    /**
     * Limit of 60 000 ms for the whole parse; after it the callback gets (null, true).
     */
    private val eventParseTimeOut = 1000L * 60

    /**
     * Each poll waits at most 100 ms, so the loop rechecks isActive at least that often even when
     * no buffer arrives.
     */
    private val eventBufferQueueReadTimeout = 100L

    /**
     * Value of the second packet byte that marks the last packet of a timeline.
     */
    private val timelineEventEndFlag = 1

    /**
     * Lower bound of the accepted window, in the same seconds unit as the start and end fields
     * read from packets.
     */
    private var eventStartTime = 0L

    /**
     * Upper bound of the window; values equal to it plus one are also accepted and then pulled
     * back by one second.
     */
    private var eventEndTime = 0L

    /**
     * Volatile because add may run on another thread than parse, which swaps in a new deque per
     * parse; add writes to whichever deque is current at that moment.
     */
    @Volatile
    private var timeLineEventBufferQueue = LinkedBlockingDeque<ByteArray>()

    /**
     * Dereferenced with !! when a packet's offset is not a whole number of hours; it is set by
     * startParse, the only caller of parse.
     */
    private var devTimeZone: TimeZone? = null

    private var eventParserJob: Job? = null


    /**
     * Empties the current queue and cancels the running job; a cancelled job leaves its loop at
     * the next isActive check and does not report a timeout.
     */
    suspend fun cancel() {
        timeLineEventBufferQueue.clear()
        eventParserJob?.cancel()
        AppLogger.debug("Event Parser Cancel")
    }

    /**
     * Enqueues one raw packet for the running parse; packets are read in arrival order.
     */
    fun add(eventBuffer: ByteArray) {
        timeLineEventBufferQueue.add(eventBuffer)
    }

    /**
     * block receives the event list, a timeout flag and scrollPosition, which is passed through
     * unchanged.
     */
    suspend fun startParse(eventStartTime:Long , eventEndTime: Long, devTimeZone: TimeZone, block: (List<TimeLinePositionInfo>?, Boolean, positionSeconds: Long) -> Unit, scrollPosition: Long) {
        timeLineEventBufferQueue.clear()
        this.devTimeZone = devTimeZone
        this.eventStartTime = eventStartTime
        this.eventEndTime = eventEndTime
        parse(block, scrollPosition)
    }

    /**
     * 解析时间轴数据项
     */
    private suspend fun parse(block: (List<TimeLinePositionInfo>?, Boolean, positionSeconds: Long) -> Unit, scrollPosition: Long) {
        // This cancels any earlier parse job and empties the queue, so buffers added before this
        // point are dropped. Each job reads its own queue and index list, so a cancelled job still
        // in its last poll cannot take the buffers meant for the new one.
        cancel()
        val eventBufferQueue = LinkedBlockingDeque<ByteArray>().also { timeLineEventBufferQueue = it }
        // Packet index bytes seen in this parse, used to drop packets that are sent again.
        val eventIndexList = arrayListOf<Int>()
        // Accumulates events across all packets in arrival order, unsorted; compareTo can sort
        // them by time of day.
        val timeLineList = arrayListOf<TimeLinePositionInfo>()
        eventParserJob = launch(Dispatchers.Default) {
            // Yields true only if the loop ends before 60 s; on timeout it yields null, which the
            // check below reports.
            val task = withTimeoutOrNull(eventParseTimeOut) {
                while (this.isActive) {
                    // poll returns null after 100 ms with nothing queued, which skips the let
                    // body.
                    eventBufferQueue.poll(
                        eventBufferQueueReadTimeout,
                        TimeUnit.MILLISECONDS
                    )?.let { data ->
                        if (data.size < 6) {
                            // Six bytes form the header: index, command, event count, an unused
                            // byte and a two-byte offset; shorter packets are logged and skipped.
                            AppLogger.error("timeline event buffer data too short: ${data.size}")
                            return@let
                        }
                        // Byte 0 is read as a signed byte, so at most 256 distinct indexes exist
                        // per parse; a duplicate is skipped before it can add its events twice.
                        if (eventIndexList.contains(data[0].toInt())) {
                            AppLogger.debug("repeat receive index is ${data[0].toInt()} timeline event buffer data")
                            return@let
                        } else {
                            eventIndexList.add(data[0].toInt())
                            AppLogger.debug("receiving the index is ${data[0].toInt()} timeline event buffer data")
                        }
                        // eventNum is a signed byte, so a count byte with the high bit set reads
                        // as negative and skips the event loop.
                        val cmdIdx = data[1]
                        val eventNum = data[2]
                        val reserved = data[3]
                        // Bytes 4 and 5 hold the offset from UTC in minutes, little-endian.
                        val eventOffest = Packet.byteArrayToShort_Little(
                            data,
                            4
                        )
                        // 和0时区的偏差（秒）
                        val offsetInSecond: Int
                        // An offset that is a whole number of hours becomes seconds, e.g. 480
                        // minutes gives 28 800 s; any other value, e.g. 330, falls back to the
                        // device zone.
                        val zone = if (eventOffest % 60 == 0) {
                            offsetInSecond = eventOffest * 60
                            val timeZone = CalendarUtil.getTimeZone(offsetInSecond)

                            timeZone
                        } else {
                            AppLogger.error(
                                "Parse TimeLine Event List EventOffset Error: [$eventOffest], Use Device TimeZone instead: [${devTimeZone?.rawOffset!! / 1000}]"
                            )
                            // rawOffset is in milliseconds, so dividing by 1000 gives seconds; it
                            // excludes daylight saving.
                            offsetInSecond = devTimeZone?.rawOffset!! / 1000
                            devTimeZone!!
                        }

                        if (eventNum > 0) {
                            // Each record takes 12 bytes, and subtracting 5 makes the count match
                            // the last byte read: a 29-byte packet holds 2 records, whose property
                            // bytes sit at 16 and 28.
                            val availableNum = ((data.size - 5) / 12).coerceAtLeast(0)
                            if (availableNum < eventNum) {
                                AppLogger.error("timeline event buffer holds $availableNum of $eventNum events")
                            }
                            // Parses no more records than the packet holds, even if the count byte
                            // claims more, so reads stay inside the array.
                            for (index in 0 until minOf(eventNum.toInt(), availableNum)) {
                                // Start and end are little-endian 32-bit seconds at offsets 8 and
                                // 12 of each record, multiplied by 1000 below to set the
                                // calendar's millis.
                                var startTime: Long =
                                    Packet.byteArrayToInt_Little(data, 8 + index * 12).toLong()
                                var endTime: Long =
                                    Packet.byteArrayToInt_Little(data, 12 + index * 12).toLong()
                                // Both ends must lie in the window extended by one second; with
                                // window 1000..1999, an event 1500..2000 is kept and one ending at
                                // 2001 is logged and dropped.
                                if (startTime in eventStartTime..(eventEndTime + 1)) {
                                    if (endTime in eventStartTime..(eventEndTime + 1)) {
                                        // Rejects a start of zero or below and any event whose
                                        // start is not before its end.
                                        if (startTime in 1 until endTime) {
                                            // Byte 16 of the record is the event property, stored
                                            // unchanged.
                                            val raws =
                                                data[16 + index * 12]
                                            // Seconds since local midnight in the chosen zone: a
                                            // start at 08:30:15 local time gives 8*3600 + 30*60 +
                                            // 15 = 30615.
                                            val startTimeInSecond =
                                                CalendarUtil.getInstance(zone).run {
                                                    timeInMillis = startTime * 1000L
                                                    get(Calendar.HOUR_OF_DAY) * 60 * 60 + get(Calendar.MINUTE) * 60 + get(
                                                        Calendar.SECOND
                                                    )
                                                }

                                            val endTimeInSecond =
                                                CalendarUtil.getInstance(zone).run {
                                                    // An end one second past the window is pulled back
                                                    // to the window end, and stendtime keeps this
                                                    // reduced value too, so stored ends never exceed
                                                    // eventEndTime.
                                                    if (endTime == eventEndTime + 1) {
                                                        endTime -= 1
                                                    }
                                                    timeInMillis = endTime * 1000L
                                                   get(Calendar.HOUR_OF_DAY) * 60 * 60 + get(Calendar.MINUTE) * 60 + get(
                                                        Calendar.SECOND
                                                    )
                                                }
                                            // mEventOffest gets the offset actually used, so it
                                            // holds the device zone's raw offset when the packet's
                                            // offset was rejected.
                                            timeLineList.add(
                                                TimeLinePositionInfo().apply {
                                                    this.ststarttime = startTime
                                                    this.stendtime = endTime
                                                    this.endTimeInSecond = endTimeInSecond
                                                    this.startTimeInSecond = startTimeInSecond
                                                    this.eventproperty = raws
                                                    this.mEventOffest = offsetInSecond
                                                }
                                            )

                                        } else {
                                            AppLogger.error(
                                                "illegal start time : ${
                                                    CalendarUtil.getDateByMillis(
                                                        zone,
                                                        endTime * 1000,
                                                        SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                                                    )
                                                }"
                                            )
                                        }
                                    } else {
                                        AppLogger.error(
                                            "illegal endTime time : ${
                                                CalendarUtil.getDateByMillis(
                                                    zone,
                                                    endTime * 1000,
                                                    SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                                                )
                                            }"
                                        )
                                    }
                                } else {
                                    // A rejected record is only logged; the packet's remaining
                                    // records are still parsed.
                                    AppLogger.error(
                                        "illegal event start time : ${
                                            CalendarUtil.getDateByMillis(
                                                zone,
                                                startTime * 1000,
                                                SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                                            )
                                        }"
                                    )
                                }
                            }
                        }
                        // The end packet is handled after its own records, so its events are
                        // included in the delivered list.
                        if (cmdIdx.toInt() == timelineEventEndFlag) {
                            AppLogger.debug("receive timeline event count: ${timeLineList.size}")
                            if (timeLineList.isNotEmpty()) {
                                // Logs the first and last entries in arrival order, formatted in
                                // the device zone rather than the packet's zone.
                                AppLogger.debug(
                                    "receive timeline event list start time: ${
                                        CalendarUtil.getDateByMillis(
                                            devTimeZone,
                                            timeLineList[0].ststarttime * 1000,
                                            SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                                        )
                                    }"
                                )
                                AppLogger.debug(
                                    "receive timeline event list end time: ${
                                        CalendarUtil.getDateByMillis(
                                            devTimeZone,
                                            timeLineList[timeLineList.size - 1].stendtime * 1000,
                                            SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                                        )
                                    }"
                                )
                            }
                            AppLogger.debug("receive timeline event success")
                            // false means no timeout; the list may be empty if every record was
                            // rejected.
                            block.invoke(timeLineList, false, scrollPosition)
                            // 取消当前的超时作用域，结束读取循环
                            cancel()
                        }
                    }
                }
                true
            }
            // null means the 60 s limit expired before an end packet; the events collected so far
            // are not passed on, and the callback gets null with the timeout flag set.
            if (task == null) {
                AppLogger.debug("receive timeline event timeout")
                block.invoke(null, true, scrollPosition)
            }
        }
    }

    /**
     * 录像类型
     * @property ststarttime Long 开始时间（以时区的开始时间为参照）
     * @property stendtime Long 结束时间（以时区的开始时间为参照）
     * @property eventproperty Byte 事件属性
     * @property startTimeInSecond Int  开始时间（秒）
     * @property endTimeInSecond Int 结束时间（秒）
     * @property mEventOffest Int 偏移量（秒）
     * @property reserved ByteArray 保留字节
     */
    class TimeLinePositionInfo() : Parcelable,
        Comparable<TimeLinePositionInfo> {
        /**
         * Start and end in seconds as read from the packet, the end possibly reduced by one.
         */
        var ststarttime = 0L
        var stendtime = 0L
        var eventproperty: Byte = 0x00

        //开始时间相对时区的位置
        var startTimeInSecond: Int = 0

        //结束时间相对时区的位置
        var endTimeInSecond: Int = 0

        //和0时区的偏差
        var mEventOffest: Int = 0

        /**
         * Three zero bytes by default; the parser never writes it, and it is only carried through
         * parceling.
         */
        var reserved: ByteArray? = ByteArray(3)

        /**
         * Reads fields in exactly the order writeToParcel writes them; changing either order alone
         * misreads every later field.
         */
        constructor(parcel: Parcel) : this() {
            ststarttime = parcel.readLong()
            stendtime = parcel.readLong()
            eventproperty = parcel.readByte()
            startTimeInSecond = parcel.readInt()
            endTimeInSecond = parcel.readInt()
            mEventOffest = parcel.readInt()
            reserved = parcel.createByteArray()
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeLong(ststarttime)
            parcel.writeLong(stendtime)
            parcel.writeByte(eventproperty)
            parcel.writeInt(startTimeInSecond)
            parcel.writeInt(endTimeInSecond)
            parcel.writeInt(mEventOffest)
            parcel.writeByteArray(reserved)
        }

        /**
         * Named CREATOR because Parcelable looks up that field to rebuild objects from a Parcel.
         */
        companion object CREATOR : Parcelable.Creator<TimeLinePositionInfo> {
            override fun createFromParcel(parcel: Parcel): TimeLinePositionInfo {
                return TimeLinePositionInfo(parcel)
            }

            override fun newArray(size: Int): Array<TimeLinePositionInfo?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Orders by seconds since local midnight only, so events on different days with the same
         * time of day compare equal.
         */
        override fun compareTo(other: TimeLinePositionInfo): Int {
            val otherStartTime = other.startTimeInSecond
            if (startTimeInSecond == otherStartTime)
                return 0
            return if (startTimeInSecond > other.startTimeInSecond) 1 else -1
        }
    }
}
