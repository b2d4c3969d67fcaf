/*
 * Contract that exposes custom IM messages as a Flow stream.
 */
package app.live.repo

import app.im.CustomMessage
import kotlinx.coroutines.flow.Flow as f_2

interface ImRepository {

    fun getImData(): f_2<CustomMessage>
}
