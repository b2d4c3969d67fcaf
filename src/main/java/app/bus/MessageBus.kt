/*
 * Publish/subscribe contract: publish sends a record under a topic, and subscribe registers a
 * consumer for a topic and returns its handle.
 */
package app.bus

import records2.IdentifiedRecordConsumer
import records2.RecordConsumer
import app.properties.PropertyStore

abstract class MessageBus {

    abstract fun publish(topic: String, record: PropertyStore)
    abstract fun subscribe(
        topic: String,
        channel: Dispatcher,
        consumable: RecordConsumer
    ): IdentifiedRecordConsumer

}
