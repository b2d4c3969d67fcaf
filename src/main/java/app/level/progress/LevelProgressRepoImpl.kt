/*
 * Turns incoming IM custom messages into wealth-level control messages, and loads wealth-level
 * progress panel data from the API. Two inputs go through the same parsing: the aliases flow of
 * the injected PageCache, and messages pushed by the NIM service listener, which are passed on
 * through an internal shared flow. start() must be called before the listener-fed flow receives
 * anything, and stop() detaches the listener. Both the push handling and the API path derive a
 * 0–100 progress value with calculatePercent.
 */
package app.level.progress

import app.cache3.PageCache
import app.im.CustomMessage
import app.live.level.logger
import app.wealth.WealthLevelApi
import com.obrovan.base.util.utils.JsonUtil
import com.obrovan.core.im.common.enums.ImServiceType
import com.obrovan.core.liveroom.repo.bean.AbsControlMsg
import com.obrovan.core.liveroom.repo.bean.OtherControlMsg
import com.obrovan.core.liveroom.repo.bean.WealthLevelProgressMsg
import event.listener.EventCallback
import im.ImManager
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch
import fensaria.WealthLevelProgressData
import kotlin.math.round

class LevelProgressRepoImpl(
    private val mImDataSource: PageCache,
    private val mApi: WealthLevelApi
) : LevelEffectRepo {

    private val TAG = LevelProgressRepoImpl::class.java.simpleName

    /**
     * Created with no replay and no buffer, so a message emitted while nothing collects
     * observeMessageControlMsg is dropped rather than kept for later collectors.
     */
    private val messageFlow = MutableSharedFlow<CustomMessage>()

    private val mGlobalMsgListener = object : EventCallback<CustomMessage> {
        override fun onEvent(message: CustomMessage) {
            logger.v(TAG, "globalMessage :: type = ${message.type}")
            // Emitting in a new coroutine keeps the listener callback from suspending; each
            // message is marked pinned before it is passed on.
            GlobalScope.launch {
                message.isPinned = true
                messageFlow.emit(message)
            }
        }
    }

    /**
     * If the content cannot be parsed into a JSON object, msgType is null and the message maps to
     * OtherControlMsg, as does any type other than WEALTH_LEVEL_UPDATE.
     */
    override fun observeControlMsg(): Flow<AbsControlMsg> = mImDataSource.aliases.mapNotNull { message ->
        val json = JsonUtil.toJSONObject(message.content)

        val msgType = json?.optString("msgType")

        logger.i(TAG, "observeControlMsg :: type = $msgType, content = ${message.content}")

        when (msgType) {
            "WEALTH_LEVEL_UPDATE" -> {
                val updateUrl = json.optString("content")
                val updateText = json.optString("desc")
                val currentScore = json.optInt("current_score")
                val levelScore = json.optInt("level_score")
                val isLevelUpdate = json.optInt("is_level_up")
                // Missing numeric fields read as 0 through optInt, so an absent display_time falls
                // back to the 3 used below.
                val displayTime = json.optInt("display_time")
                val progress = calculatePercent(currentScore, levelScore)
                logger.i(TAG, "observeControlMsg :::: WEALTH_LEVEL_UPDATE :: progress = $progress, displayTime = $displayTime")
                WealthLevelProgressMsg(
                    progress,
                    isLevelUpdate == 1,
                    updateText,
                    updateUrl,
                    if (displayTime <= 0) 3 else displayTime
                )
            }
            else -> {
                OtherControlMsg()
            }
        }
    }

    override fun start() {
        // The same listener instance is registered here and removed in stop(), so the removal
        // matches; if no NIM service exists, both calls do nothing.
        ImManager.getServiceByType(ImServiceType.NIM)?.addMessageListener(mGlobalMsgListener)
    }

    override fun stop() {
        ImManager.getServiceByType(ImServiceType.NIM)?.removeMessageListener(mGlobalMsgListener)
    }

    override suspend fun getWealthLevelProgress(userId: Long?, levelScore: Long?, type: Int?, level: Int):
            WealthLevelProgressData? {
        // A null response or null data makes this method return null instead of a progress object.
        val response = mApi.fetchWealthLevelProgress(userId, levelScore, type, level).await(true, false)?.data
        return response?.let {
            val progress = calculatePercent(it.current_score, it.level_score)
            logger.i(TAG, "getWealthLevelProgress :: progress = $progress")

            // Bubble image and text are passed only when bubble_show is positive; otherwise both
            // are null, while bubble_show itself is still passed through.
            WealthLevelProgressData(
                it.level,
                it.levelIcon,
                progress,
                it.desc,
                it.button_text,
                it.button_img,
                if (it.bubble_show > 0) it.bubble_img else null,
                if (it.bubble_show > 0) it.bubble_text else null,
                it.bubble_show,
                it.h5_url
            )
        }
    }

    /**
     * Parses the listener messages with the same rules as observeControlMsg, so a change to the
     * message format must be made in both.
     */
    override fun observeMessageControlMsg(): Flow<AbsControlMsg> = messageFlow.mapNotNull { message ->
        val json = JsonUtil.toJSONObject(message.content)

        val msgType = json?.optString("msgType")

        logger.i(TAG, "observeControlMsg :: type = $msgType, content = ${message.content}")

        when (msgType) {
            "WEALTH_LEVEL_UPDATE" -> {
                val updateUrl = json.optString("content")
                val updateText = json.optString("desc")
                val currentScore = json.optInt("current_score")
                val levelScore = json.optInt("level_score")
                val isLevelUpdate = json.optInt("is_level_up")
                val displayTime = json.optInt("display_time")
                val progress = calculatePercent(currentScore, levelScore)
                logger.i(TAG, "observeControlMsg :::: WEALTH_LEVEL_UPDATE :: progress = $progress, displayTime = $displayTime")
                WealthLevelProgressMsg(
                    progress,
                    isLevelUpdate == 1,
                    updateText,
                    updateUrl,
                    if (displayTime <= 0) 3 else displayTime
                )
            }
            else -> {
                OtherControlMsg()
            }
        }
    }

    /** 按当前分数与升级所需分数计算进度百分比，最高为 100 */
    private fun calculatePercent(currentScore: Int, levelScore: Int): Int {
        // Example: current 45 and level 60 give round(75.0) = 75; level 0 gives 0; a current score
        // of 60 or more with level 60 gives 100.
        return if(levelScore <= 0) {
            0
        } else if (levelScore > currentScore) {
            // Rounding can make values just below the target report 100, for example 999 of 1000
            // gives round(99.9) = 100.
            val percent = round(currentScore.toDouble() / levelScore * 100).toInt()
            if (percent <= 100) percent else 100
        } else {
            100
        }
    }
}
