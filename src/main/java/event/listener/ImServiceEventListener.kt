/*
 * Listener that receives IM service event data together with its ImServiceType.
 */
package event.listener

import com.obrovan.core.im.common.enums.ImServiceType

interface ImServiceEventListener<T> {
    fun onImServiceEvent(data:T, type:ImServiceType)
}
