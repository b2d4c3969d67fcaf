/*
 * Keeps subscribers in memory and delivers each published record to every subscriber whose id
 * equals the topic. subscribe registers a consumer that RecordDispatcher.Factory builds from the
 * topic, dispatcher and consumer. publish logs the record, then matches and delivers on a pooled
 * thread.
 */
package app.bus

import records2.IdentifiedRecordConsumer
import records2.RecordConsumer
import records2.RecordDispatcher
import app.properties.PropertyStore
import app.router.RouterLogFacade
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.Executors

class InMemoryBus : MessageBus() {

    private val tag: String = InMemoryBus::class.java.simpleName

    private val subscribers: ConcurrentLinkedQueue<IdentifiedRecordConsumer> = ConcurrentLinkedQueue()
    private val executor = Executors.newCachedThreadPool()

    override fun publish(topic: String, record: PropertyStore) {
        RouterLogFacade.getLogger().info(tag, "consume :: topic = $topic, record = $record")
        executor.execute {
            // Matching is exact string equality between topic and id, so with no match the record
            // is silently dropped.
            val matchers = mutableListOf<IdentifiedRecordConsumer>()
            this.subscribers.forEach {
                if (topic == it.getId()) {
                    matchers.add(it)
                }
            }
            matchers.forEach {
                it.consume(record)
            }
        }
    }

    override fun subscribe(
        topic: String,
        channel: Dispatcher,
        consumable: RecordConsumer
    ): IdentifiedRecordConsumer {
        val disposable = RecordDispatcher.Factory.create(topic, channel, consumable)
        this.subscribers.add(disposable)
        return disposable
    }
}
