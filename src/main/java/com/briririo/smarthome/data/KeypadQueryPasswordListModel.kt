package com.briririo.smarthome.data

/**
 * One password of a keypad.
 */
class KeypadQueryPasswordListModel
