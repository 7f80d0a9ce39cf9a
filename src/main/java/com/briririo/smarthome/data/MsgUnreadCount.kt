package com.briririo.smarthome.data

/**
 * Count of events added since the last read.
 */
class MsgUnreadCount
