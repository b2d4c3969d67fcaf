/*
 * A single-method callback that receives PropertyStore records.
 */
package records2

import app.properties.PropertyStore

interface RecordConsumer {
    fun consume(record: PropertyStore)
}
