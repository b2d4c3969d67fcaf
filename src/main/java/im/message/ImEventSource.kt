/*
 * Declares a source exposing a flow of strings plus setup and teardown calls.
 */
package im.message

import kotlinx.coroutines.flow.Flow as f_2

interface ImEventSource {
    val eventFlow: f_2<String>
    fun initialize()
    fun release()
}
