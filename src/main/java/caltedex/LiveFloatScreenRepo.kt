/*
 * Turns the custom message flow of a PageCache into a flow of float screens. observeFloatScreen
 * reads each message's msgType from its JSON content and sends lucky gift effect messages to
 * convertBroadcast, which maps an IMBroadcast onto a FloatScreen. Exactly one value is emitted per
 * incoming message, so collectors must skip nulls.
 */
package caltedex

import app.cache3.PageCache
import app.im.CustomMessage
import app.log4.LogFacade
import com.obrovan.base.util.utils.JsonUtil
import com.jalralio.feature.live.room.caltedex.bean.FloatScreen
import com.jalralio.feature.live.room.caltedex.bean.IMBroadcast
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.transform

/**
 * Live Get Float Screen Message Manager
 */
class LiveFloatScreenRepo(private val imDataSource: PageCache): FloatScreenSource {

    private val TAG = LiveFloatScreenRepo::class.java.simpleName

    override fun observeFloatScreen(): Flow<FloatScreen?> {
        // Only lucky gift effect messages become float screens; every other message emits null
        return imDataSource.aliases.transform { it: CustomMessage ->
            val broadcast = JsonUtil.toJSONObject(it.content)
            // A null parse result leaves msgType null, which sends the message to the null branch.
            val msgType = broadcast?.optString("msgType")
            if (msgType == "LUCKY_GIFT_EFFECT_MSG"){
                LogFacade.verbose(TAG,"observeFloatScreenMsg :: msgId = ${it.messageId?:""}, content = ${it.content}")
                emit(convertBroadcast(it.content))
            }else{
                emit(null)
            }
        }
    }

    private fun convertBroadcast(data: String?): FloatScreen? {
        var floatScreen: FloatScreen? = null
        // If fromJson yields null, no FloatScreen is built, so even a matching message emits null.
        JsonUtil.fromJson(data, IMBroadcast::class.java)?.let {
            floatScreen = FloatScreen().apply {
                this.contentText = it.content
                // Duration arrives in seconds and is stored in milliseconds; a missing duration
                // becomes 0, and 5 becomes 5000.
                this.showDuration = (it.duration?:0).toLong() * 1000
                this.showButton = it.has_button
                this.buttonText = it.button_title
                this.buttonClickType = it.button_jump_type
                this.buttonClickJump = it.button_url
                this.headIcon = it.head_icon
                this.targetHeadIcon = it.target_head_icon
                this.title = it.title
                this.tailIcon = it.tail_icon
                this.effectId = it.bg_effect_id
            }
        }
        return floatScreen
    }
}
