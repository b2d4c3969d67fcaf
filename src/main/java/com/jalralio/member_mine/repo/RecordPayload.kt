package com.jalralio.member_mine.repo

/**
 * Partial updates of a transfer order row.
 */
sealed class RecordPayload {
    /** The ticker's elapsedRealtime, for the row's countdown. */
    data class TimerPayload(val elapsedTime: Long) : RecordPayload()
}
