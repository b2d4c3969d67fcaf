/*
 * Turns custom room messages from the NIM IM service into gift overlay placements. A callback flow
 * registers a room listener, forwards only CustomMessage events, and removes the listener when
 * collection ends, with the upstream running on the IO dispatcher. Each message's JSON content is
 * then filtered by msgType, and one GiftPlacement is emitted per target user whose mic position is
 * known.
 */
package effect.repo

import app.im.CustomMessage
import app.im.ImMessage
import com.obrovan.base.util.utils.JsonUtil
import com.obrovan.core.im.common.enums.ImServiceType
import event.listener.EventCallback
import im.ImManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.transform
import live.base.LiveBaseFeature
import transition.MicPositions
import ui.gift.GiftOverlayState

class EffectRepoImpl : EffectRepo {
    private val TAG = EffectRepoImpl::class.java.simpleName

    override suspend fun observeEffect(): Flow<GiftOverlayState> = callbackFlow<CustomMessage> {
        val listener = object : EventCallback<ImMessage> {
            override fun onEvent(message: ImMessage) {
                if (message is CustomMessage) {
                    // trySend does not suspend, so it can be called from inside this plain
                    // callback.
                    trySend(message)
                }
            }
        }
        // If the NIM service is absent, no listener is added, and the flow stays open with no
        // emissions until it is cancelled.
        ImManager.getServiceByType(ImServiceType.NIM)?.addRoomListener(listener)

        //结束时，移除监听
        awaitClose {
            ImManager.getServiceByType(ImServiceType.NIM)?.removeRoomListener(listener)
        }
    }
        .flowOn(Dispatchers.IO)
        .transform {
            //解析json
            val msgJson = JsonUtil.toJsonObject(it.content)
            val msgType = msgJson?.optString("msgType")
            // Any other type, or content that does not parse so msgType is null, emits nothing.
            if (msgType != "RELATION_GIFT_EFFECT") return@transform

            val giftJson = msgJson?.optJSONObject("gift")
            val giftIcon = giftJson?.optString("gift_icon").orEmpty()
            val targets = msgJson?.optJSONArray("targets")
            // A missing targets array gives an empty list, and a target without an id becomes an
            // empty string, e.g. [{"id":"7"},{}] gives ["7", ""].
            val targetUserIds = List(targets?.length() ?: 0) {
                targets?.optJSONObject(it)?.optString("id").orEmpty()
            }

            targetUserIds.forEach { userId ->
                val location = MicPositions.getMicPoint(userId)
                LiveBaseFeature.feature
                    .v(TAG, "observeEffect :: get location for = $userId, location = $location")
                // Targets without a mic point are logged and skipped, so one message can yield
                // zero or many placements.
                location?.let {
                    emit(GiftOverlayState.GiftPlacement(giftIcon, it))
                }
            }
        }

}
