/*
 * Turns custom IM messages from the NIM service into typed IMMsgBase events on a shared flow.
 * login registers one listener object and logout removes that same instance, so messages arrive
 * only between the two calls. Each message is parsed on Dispatchers.Default by its msgType.
 * INVITE_POP emits a cash-out event and a gold bean order status change emits a transfer-order
 * event. Any other type is dropped.
 */
package app.member.repo2

import app.im.CustomMessage
import com.obrovan.base.util.utils.JsonUtil
import com.obrovan.core.im.common.enums.ImServiceType
import com.jalralio.member_mine.repo.bean.IMMessageCashOut
import com.jalralio.member_mine.repo.bean.IMMessageTransferOrder
import com.jalralio.member_mine.repo.bean.IMMsgBase
import event.listener.EventCallback
import im.ImManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import appscope.AppScope
import log.Logger as LoggerFactory

class ImDataRepoImpl : ImDataRepo {
    private val tag = ImDataRepoImpl::class.java.simpleName

    /**
     * There is no replay or buffer, so an emission with no collector is lost, and emit suspends
     * until the current collectors take the value.
     */
    override val messageFlow = MutableSharedFlow<IMMsgBase>()

    private val globalMessageListener = object : EventCallback<CustomMessage> {
        override fun onEvent(message: CustomMessage) {
            LoggerFactory.getLogger().v(tag, "globalMessage :: type = " + message.type)
            // Each message gets its own coroutine, so emission order across messages is not
            // guaranteed. If the scope is null, the message is dropped.
            AppScope.getScope()?.launch(Dispatchers.Default) {

                LoggerFactory.getLogger().d(tag, "globalMessage :: content = " + message.content)

                val trans = JsonUtil.toJsonObject(message.content)
                val imType = trans?.optString("msgType")

                LoggerFactory.getLogger().d(tag, "transFormIMMsg :: imType = $imType ,type = ${trans}")

                when {
                    imType == "INVITE_POP" -> messageFlow.emit(IMMessageCashOut())
                    imType == "GOLD_BEAN_ORDER_STATUS_CHANGED" -> {
                        val json = trans?.optJSONObject("order")
                        // A missing order object gives orderId 0 and orderStatus 0, and the event
                        // is still emitted.
                        val orderId = json?.optInt("order_id") ?: 0
                        val orderStatus = json?.optInt("order_status") ?: 0
                        LoggerFactory.getLogger().d(tag, "transFormIMMsg :: GOLD_BEAN_ORDER_STATUS_CHANGED orderId = $orderId, orderStatus = $orderStatus")

                        messageFlow.emit(IMMessageTransferOrder(orderId, orderStatus))
                    }

                    else -> {

                    }
                }
            }
        }

    }

    override fun login() {
        (ImManager.getServiceByType(ImServiceType.NIM))?.addMessageListener(globalMessageListener)
    }

    override fun logout() {
        (ImManager.getServiceByType(ImServiceType.NIM))?.removeMessageListener(globalMessageListener)
    }

}
