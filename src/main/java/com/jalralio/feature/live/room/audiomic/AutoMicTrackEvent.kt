package com.jalralio.feature.live.room.audiomic

/**
 * One auto-mic tracking record: the outcome as its message, then the fields the block puts.
 */
internal fun HashMap<String, Any>.Event(message: String, block: HashMap<String, Any>.() -> Unit) {
    this["message"] = message
    block()
}
