/*
 * Turns incoming chat messages into enter-room animation events for the live room UI. A coroutine
 * started at construction collects the message source and keeps only JSON messages whose msgType
 * is SPECIAL_EFFECT. It then reads the room_car and side_effect lists from the parsed effect map.
 * A car with no side effect goes to carEffects. A side effect whose first entry has no elements
 * becomes one EnterRoomEffectState, with medals and resolved animation URLs, on messages.
 * Otherwise every side effect entry becomes a SlideEffectState on slideEffects.
 */
package app.liveroom.effect

import android.graphics.Color
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.datasource.MessageDataSource
import chat.medal.ChatMedalService
import com.obrovan.base.util.utils.JsonUtil
import com.obrovan.core.effect.view.analysis.EffectEventScene
import com.obrovan.core.effect.view.bean.Element
import com.obrovan.core.liveroom.ui.chat.bean.CustomMsg
import com.obrovan.core.liveroom.ui.chat.bean.EffectItem
import effect.EffectRequest
import specialeffect.logger as effectLogger
import gift.res.GiftResRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import live.effect.state.CarState
import live.effect.state.EnterRoomEffectState
import live.effect.state.SlideEffectState
import live.repo.LiveStreamState
import text.isNullOrEmpty

/**
 * Both dependencies are used only by the init collector: repo supplies raw messages, and medalRepo
 * turns medal ids into image medals for the plain side effect.
 */
class EnterRoomEffectViewModel(
    private val repo: MessageDataSource,
    private val medalRepo: ChatMedalService
) : ViewModel() {
    private val logTag = javaClass.simpleName

    /**
     * These shared flows have no replay and no extra buffer, so emit waits until every current
     * subscriber takes the value, and values emitted while nobody collects are lost.
     */
    private val mutableMessages = MutableSharedFlow<EnterRoomEffectState>()
    val messages: Flow<EnterRoomEffectState> = mutableMessages

    private val mutableSlideEffects = MutableSharedFlow<SlideEffectState>()
    val slideEffects: Flow<SlideEffectState> = mutableSlideEffects

    private val mutableCarEffects = MutableSharedFlow<CarState>()
    val carEffects: Flow<CarState> = mutableCarEffects

    init {
        // Parsing runs off the main thread and stops when viewModelScope is cancelled; because
        // each emit waits for subscribers, a slow one delays the next message.
        viewModelScope.launch(Dispatchers.Default) {
            repo.observeMessages().collect { msg ->
                val detailJsonObj = JsonUtil.toJsonObject(msg.content)
                // This loose parse only checks msgType, so input that is not JSON or has another
                // type ends here before the typed CustomMsg parse.
                if (detailJsonObj == null || detailJsonObj.optString("msgType") != "SPECIAL_EFFECT") return@collect
                val detailEntity = JsonUtil.fromJson(msg.content, CustomMsg::class.java)
                val effectSideList = detailEntity?.effect?.get("side_effect")
                val effectCarList = detailEntity?.effect?.get("room_car")
                effectLogger.d(
                    logTag, "observeGlobalMsg :: carEffect = $effectCarList"
                )
                // A car is emitted on its own only when no side effect comes with it; otherwise
                // the first car's id travels as carId or extraData in the side effect states
                // below.
                if (!effectCarList.isNullOrEmpty() && effectSideList.isNullOrEmpty()) {
                    mutableCarEffects.emit(CarState(EffectRequest(
                        id = effectCarList.firstOrNull()?.id.toString(),
                    )))
                }

                val firstSideEffect = effectSideList?.firstOrNull()
                val firstSideEffectElement = firstSideEffect?.optElements()
                // The plain path covers a missing or empty list or a first entry without elements;
                // when the first entry has elements, the slide path handles every entry.
                if (effectSideList.isNullOrEmpty() || firstSideEffect == null || firstSideEffectElement == null || firstSideEffectElement.isEmpty()) { //普通入场特效
                    val firstSideEffectFirst = effectSideList?.firstOrNull()
                    // An empty side list also lands in this branch, and this return ends such
                    // messages after any car emit above.
                    if (firstSideEffectFirst == null) return@collect

                    // Each medal id becomes a bare EffectItem with only id set; with no ids, the
                    // map still gets an empty list under medals.
                    val firstSideEffectMedals = firstSideEffectFirst.optIdsFromExtMedals()?.map {
                        EffectItem().also { effectItem ->
                            effectItem.id = it
                        }
                    }
                    val imageMap = mutableMapOf<String, List<EffectItem>>().also {
                        it["medals"] = firstSideEffectMedals ?: mutableListOf()
                    }
                    effectLogger.i(
                        logTag,
                        "SPECIAL_EFFECT :::: SIDE_EFFECT_TYPE :: side effect id = ${firstSideEffectFirst.id}, side medals ids = $firstSideEffectMedals"
                    )
                    val medals = medalRepo.addImageMedals(imageMap)

                    // 加载动效
                    // Mp4 优先
                    var effectUrl: String? = GiftResRepository.getMp4ResPath(firstSideEffectFirst.id.toString())
                    if (effectUrl.isNullOrEmpty()) {
                        effectUrl = GiftResRepository.getMp4Url(firstSideEffectFirst.id.toString())
                    }
                    if (effectUrl.isNullOrEmpty()) {
                        effectUrl = GiftResRepository.getSvgaResPath(firstSideEffectFirst.id.toString())
                    }
                    if (effectUrl.isNullOrEmpty()) {
                        effectUrl = GiftResRepository.getSvgaUrl(firstSideEffectFirst.id.toString())
                    }

                    // The static background is the second value of the first pair returned for
                    // this id, or null when the lookup returns nothing.
                    val bgUrl = GiftResRepository.getGiftImages(listOf(firstSideEffectFirst.id.toString())).firstOrNull()?.second

                    effectLogger.i(
                        logTag,
                        "SPECIAL_EFFECT :::: SIDE_EFFECT_TYPE :: medals size = ${medals?.size}, effectUrl = $effectUrl, bgUrl = $bgUrl"
                    )

                    val dynamicUrl = effectUrl ?: ""
                    val staticUrl = bgUrl ?: ""
                    val id = firstSideEffectFirst.id.toString()
                    // A side effect is present here, so the car was not emitted above; carId is
                    // null when the message had no car.
                    val carId = effectCarList?.firstOrNull()?.id

                    val avatar = detailJsonObj.optString("avatar") //头像

                    val content = detailJsonObj.optString("content")

                    // display_time is scaled by 1000, so a value of 5 becomes 5000.
                    val displayTime = detailJsonObj.optLong("display_time") * 1000 // 页面展示时间

                    val enterRoomEffectState = EnterRoomEffectState(
                        avatar, content, dynamicUrl, staticUrl, medals, displayTime, id, carId
                    )

                    mutableMessages.emit(enterRoomEffectState)
                } else { // 无界入场特效
                    effectLogger.v(
                        logTag, "observeGlobalMsg :: slideEffect = $effectSideList"
                    )
                    // Reaching this branch means firstSideEffect is non-null, so the list is
                    // non-null too; the elvis only narrows the type.
                    val effectList = effectSideList ?: return@collect
                    if (effectList.isNotEmpty()) {
                        // Each entry yields its own SlideEffectState, so a later entry with empty
                        // elements still yields a request with no elements.
                        for (item in effectList) {
                            val id = item.id.toString()
                            val loop = true
                            // The per-entry duration defaults to 3000 when absent, and loop is
                            // true for every request.
                            val duration = item.optLong("duration", 3000L)
                            // The current live mode label is read again for each entry.
                            val scene = EffectEventScene.buildEventKey(
                                LiveStreamState.getModeLabel(), EffectEventScene.Widget.ENTER_ROOM
                            )
                            val innerModel = EffectRequest(
                                id = id, loop = loop, duration = duration.toLong(), scene = scene
                            )
                            // Only image and text elements are copied and other types are skipped;
                            // a null key or value becomes an empty string.
                            innerModel.configureElements { els ->
                                item.optElements().forEach { element ->
                                    if (element.type == "image") {
                                        els.elements += Element.ImageExt().apply {
                                            key = element.key ?: ""
                                            value = element.value ?: ""
                                        }
                                    }
                                    if (element.type == "text") {
                                        els.elements += Element.TextExt().apply {
                                            key = element.key ?: ""
                                            value = element.value ?: ""
                                            if (!element.textColor.isNullOrEmpty()) {
                                                try {
                                                    // parseColor throws on a string it cannot read; the
                                                    // failure is logged, color keeps its TextExt
                                                    // default, and the element is still added.
                                                    color = Color.parseColor(
                                                        element.textColor
                                                    )
                                                } catch (e: Exception) {
                                                    effectLogger.e(
                                                        logTag, "textColor parse error ${element.textColor} "
                                                    )
                                                }
                                            }
                                            textSize = element.textSize.toFloat()
                                            // The value must match a TextAlign constant name
                                            // exactly; a missing or unmatched value means CENTER.
                                            textAlign = try {
                                                Element.TextAlign.valueOf(element.textAlign ?: "CENTER")
                                            } catch (e: IllegalArgumentException) {
                                                effectLogger.e(
                                                    logTag, "textAlign parse error ${element.textAlign} "
                                                )
                                                Element.TextAlign.CENTER
                                            }
                                        }
                                    }
                                }
                            }
                            val carId = effectCarList?.firstOrNull()?.id
                            // The 3000 here is fixed and does not depend on the entry's duration;
                            // the same first-car id is attached to every slide state.
                            val slideEffectState = SlideEffectState(innerModel, 3000, extraData = carId)
                            mutableSlideEffects.emit(slideEffectState)
                        }
                    }
                }
            }
        }
    }
}
