package im.message

import com.obrovan.data.message.bean.im.AbsIMMsg
import kotlinx.coroutines.flow.Flow

/**
 * Typed IM events from the IM service's custom messages; null for a payload of no known type. initialize and
 * release bracket its lifetime.
 */
interface MessageSource {
    val messageFlow: Flow<AbsIMMsg?>
    fun initialize()
    fun release()
}
