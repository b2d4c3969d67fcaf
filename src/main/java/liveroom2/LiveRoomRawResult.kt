/*
 * Raw live-room fetch outcome: text data, nothing, or an error message.
 */
package liveroom2

sealed class LiveRoomRawResult {
    class RawData(val rawData: String) : LiveRoomRawResult()
    class Empty: LiveRoomRawResult()
    class Error(val message: String) : LiveRoomRawResult()
}
