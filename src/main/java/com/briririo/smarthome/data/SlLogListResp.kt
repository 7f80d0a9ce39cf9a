package com.briririo.smarthome.data

/**
 * A page of lock unlock logs.
 */
class SlLogListResp
