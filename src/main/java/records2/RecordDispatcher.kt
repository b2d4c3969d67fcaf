/*
 * Forwards each record to a consumer that can be set later, by posting the call onto a Dispatcher
 * (Dispatcher.immediate by default), and carries an id.
 */
package records2

import app.bus.Dispatcher
import app.properties.PropertyStore

open class RecordDispatcher : IdentifiedRecordConsumer {

  private var consumer: RecordConsumer? = null
  private var id: String? = null
  private var channel: Dispatcher = Dispatcher.immediate

  override fun getId(): String? {
    return id
  }

  override fun consume(record: PropertyStore) {
    channel.dispatch(Runnable {
      // The consumer is read when the task runs, not when it is posted. A record posted before
      // setConsumer therefore reaches the later consumer, and it is dropped if no consumer is set.
      val consumer = consumer
      consumer?.consume(record)
    })
  }

  open fun setId(id: String?) {
    this.id = id
  }

  open fun setConsumer(consumer: RecordConsumer) {
    this.consumer = consumer
  }

  open fun setChannel(channel: Dispatcher) {
    this.channel = channel
  }

  companion object Factory {

    fun create(
      id: String?,
      channel: Dispatcher,
      consumer: RecordConsumer
    ): RecordDispatcher {
      val result = RecordDispatcher()
      result.setId(id)
      result.setConsumer(consumer)
      result.setChannel(channel)
      return result
    }

  }

}
