/*
 * Ordered EventRecord items that can seek by time and give durations.
 */
package app.playback

import app.event.EventRecord

interface ItemSequence {

    fun seekTo(time: Long)

    fun durationOf(playing: EventRecord): Long

    fun getFirst(): EventRecord?

}
