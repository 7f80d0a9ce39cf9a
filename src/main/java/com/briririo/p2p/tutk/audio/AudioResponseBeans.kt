package com.briririo.p2p.tutk.audio

/**
 * Result of opening listen or talk: the channel talk audio goes out on, the error code (0 or
 * more is success) and the control command.
 */
class AudioOpenResponseBean {
    var audioSendChannel: Int = -1
    var errorCode: Int = 0
    var msg: String? = null
    var controlCmd: Byte = 0
}

/**
 * Result of closing listen or talk.
 */
class AudioCloseResponseBean {
    var msg: String? = null
    var errorCode: Int = 0
    var controlCmd: Byte = 0
}
