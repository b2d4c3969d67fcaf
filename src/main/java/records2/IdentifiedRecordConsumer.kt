/*
 * A RecordConsumer that also exposes an optional string id.
 */
package records2

interface IdentifiedRecordConsumer : RecordConsumer {
    fun getId(): String?
}
