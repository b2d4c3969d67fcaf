/*
 * Turns the room's stage data into per-seat UI state for a guest seat on the live stage. Once
 * loadMicInfo or getRoomMember names a mic, member lists from the repo are collected. The
 * video-mic occupant of that mic fills a mic state and a say-hi state, using the primary flows for
 * mic 1 and the secondary flows otherwise. The repo's follow and add-friend flags later patch the
 * say-hi state through callbacks. Stage messages of type SPECIAL_EFFECT become effect events, and
 * findFriendRelation sorts relation changes into five event streams that the public derived flows
 * build on.
 */
package app.live.stage

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.account.AccountManager
import app.live.JoinMicEffectState
import app.live.MicMemberUiBean
import app.live.MicSayHiUiBean
import app.live.model2.LiveMember
import app.live.model2.Member2
import com.obrovan.base.util.utils.JsonUtil
import com.obrovan.core.common.bean.ExtBean
import com.obrovan.core.liveroom.ui.chat.bean.CustomMsg
import com.obrovan.data.live.constant.LiveMode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.merge
import effect.N2AEffect
import app.di5.ImSdkHolder
import kotlinx.coroutines.launch
import live.FriendMicPair
import live.stage.repo.RoomStageRepo
import text.isNullOrEmpty

/**
 * Seat state lives in StateFlows, which keep their last value. One-shot events use SharedFlows
 * built without replay or buffer, so an event emitted while nothing collects it is dropped.
 */
class RoomGuestViewModel constructor(private val mStageRepo: RoomStageRepo) : ViewModel() {
	/**
	 * Occupant of video mic 1, updated from each member list; isCurrentMemberSelf compares it with
	 * the signed-in uid.
	 */
	private var currentMember: Member2? = null
	private val _primaryMicState = MutableStateFlow<MicMemberUiBean?>(null)
	private val _secondaryMicState = MutableStateFlow<MicMemberUiBean?>(null)
	private val _autoInviteCounts = MutableSharedFlow<Pair<Int, Int>>()
	private val _primaryGuestState = MutableStateFlow<MicSayHiUiBean?>(null)
	private val _secondaryGuestState = MutableStateFlow<MicSayHiUiBean?>(null)

	private val _relationPairs = MutableSharedFlow<Pair<String, String>>()

	private val _effectEvents = MutableSharedFlow<JoinMicEffectState>()
	private val _effectEventFlow: Flow<JoinMicEffectState> = _effectEvents
	private val _sayHelloRequests = MutableSharedFlow<String>()

	private val _noRelationEvents = MutableSharedFlow<FriendMicPair?>()
	private val _newRelationEvents = MutableSharedFlow<FriendMicPair?>()
	private val _relationChangedEvents = MutableSharedFlow<FriendMicPair?>()
	private val _relationClearedEvents = MutableSharedFlow<FriendMicPair?>()
	private val _relationUnchangedEvents = MutableSharedFlow<FriendMicPair?>()

	/**
	 * Every member lookup here matches only mics of this type.
	 */
	private val mediaType: String
		get() = "video"
	/**
	 * Last relation found by findFriendRelation, kept to classify the next call.
	 */
	private val currentRelation = MutableStateFlow<FriendMicPair?>(null)
	val relationUnchangedEvents: MutableSharedFlow<FriendMicPair?>
		get() = _relationUnchangedEvents
	val relationChangedEvents: MutableSharedFlow<FriendMicPair?>
		get() = _relationChangedEvents
	val relationClearedEvents: MutableSharedFlow<FriendMicPair?>
		get() = _relationClearedEvents
	val newRelationEvents: MutableSharedFlow<FriendMicPair?>
		get() = _newRelationEvents
	val noRelationEvents: MutableSharedFlow<FriendMicPair?>
		get() = _noRelationEvents

	val secondaryGuestState: StateFlow<MicSayHiUiBean?>
		get() = _secondaryGuestState
	val primaryGuestState: Flow<MicSayHiUiBean?>
		get() = _primaryGuestState

	val primaryMicState: StateFlow<MicMemberUiBean?>
		get() = _primaryMicState
	val secondaryMicState: StateFlow<MicMemberUiBean?>
		get() = _secondaryMicState
	val effectEventFlow: Flow<JoinMicEffectState>
		get() = _effectEventFlow
	val relationPairs: Flow<Pair<String, String>>
		get() = _relationPairs
	val autoInviteCounts: Flow<Pair<Int, Int>>
		get() = _autoInviteCounts
	val sayHelloRequests: Flow<String>
		get() = _sayHelloRequests

	private val tag = RoomGuestViewModel::class.java.simpleName

	init {
		// Parsing runs off the main thread, and this collection lasts as long as the view model.
		viewModelScope.launch(Dispatchers.Default) {
			mStageRepo.observeStageState().collect {
				val text = it.content
				// The message is parsed twice: first as a bare JSON object to read msgType, then,
				// only for SPECIAL_EFFECT, into a CustomMsg.
				val msgType =
					JsonUtil.toJsonObject(it.content)?.optString("msgType")
				if (msgType == "SPECIAL_EFFECT") {
					val customMsg =
						JsonUtil.fromJson(
							text,
							CustomMsg::class.java
						)
					customMsg?.effect?.get("mic_effect")?.firstOrNull()
						?.let { effect ->
							logger.i(
								tag,
								"observeGlobalMsg :: effect = $effect"
							)
							// A missing display_time gives 3 * 1000 = 3000 and a display_time of 5
							// gives 5000; mic_id is read as a double and truncated, so 2.0 becomes
							// 2.
							_effectEvents.emit(
								JoinMicEffectState(
									(customMsg?.display_time
										?: 3) * 1000,
									effect.id.toString(),
									effect.optDouble(
										"mic_id"
									).toInt()
								)
							)
						}
				}
			}
		}
	}

	/**
	 * Starts a collector that reacts to every new member list for the life of the view model;
	 * micId must be numeric, since toInt throws otherwise.
	 */
	fun getRoomMember(micId: String) {
		viewModelScope.launch {
			mStageRepo.observeMembers().collect {
				// the member on mic 1 is remembered as the current member
				val firstOrNull = it?.firstOrNull { mic ->
					(mic.mic.micId == 1 && mic.mic.micType == mediaType)
				}
				// Mic 1's occupant is stored only when one is found, so an empty mic 1 leaves the
				// previous member in place.
				if (firstOrNull != null) {
					currentMember = firstOrNull.member
				}
				val flt = it?.firstOrNull { mic ->
					(mic.mic.micId == micId.toInt() && mic.mic.micType == mediaType)
				}
				// flt is null when no video member sits on this mic, which handleRoomMember treats
				// as an empty seat.
				handleRoomMember(micId, flt)
			}
		}
	}

	private suspend fun handleRoomMember(mid: String, c: LiveMember?) {
		// Mic 1 writes the primary flows; any other id, including one that does not parse, writes
		// the secondary flows.
		val mic2Member = when {
			(mid.toIntOrNull() == 1) -> {
				_primaryMicState
			}

			else -> {
				_secondaryMicState
			}
		}
		val liveMember = when {
			(mid.toIntOrNull() == 1) -> {
				_primaryGuestState
			}

			else -> {
				_secondaryGuestState
			}
		}

		// Empty seat: the auto-invite button shows only when the signed-in user holds mic 1, and
		// the follow and add-friend buttons are hidden.
		if (isNullOrEmpty(c?.member?.id)) {
			val member2 = MicMemberUiBean(showAutoInviteBt = isCurrentMemberSelf())
			mic2Member.emit(member2)
			liveMember.emit(
				MicSayHiUiBean(
					showFollowButton = false,
					showAddFriendButton = false
				)
			)
			return
		}
		c ?: return
		// Read before the new emit, so it is the id previously shown on this seat; the check below
		// then asks for flags only when the occupant changes, not on every member list.
		val currentId = mic2Member.value?.id
		// A muted mic shows the closed icon; 0 means no icon.
		val showLock = if (c.mic.mute) MicIcons.close else 0
		mic2Member.emit(
			MicMemberUiBean(
				id = c.member.id,
				avatar = c.member.avatar,
				nickname = c.member.nickname,
				age = c.member.age,
				micResId = showLock,
				avatarSvgaId = c.member.svgaLevel,
				avatarSvgaName = c.member.svgaName,
				avatarSvgaUrl = c.member.effectUrl,
				avatarSvgaImg = c.member.decorate,
				// The stage's flirt button, for a guest the server marks as one to flirt with (ligar_status 1).
				showFlirt = c.member.flirtStatus == 1
			)
		)
		// The signed-in user never gets follow or add-friend buttons on their own seat.
		if (c.member.id == AccountManager.uid) {
			liveMember.emit(
				MicSayHiUiBean(
					id = c.member.id,
					showFollowButton = false,
					showAddFriendButton = false
				)
			)
		} else if (c.member.id != currentId) {
			// The flags arrive later through a callback, and until then the say-hi state keeps
			// whatever value it had.
			mStageRepo.updateFlag(
				c.member.id,
				{ showFollowButton, showAddFriendButton ->
					viewModelScope.launch {
						val currentValue = liveMember.value
						// If the state already belongs to this member, only the two flags change
						// and the other fields survive; otherwise a fresh bean replaces state left
						// by an earlier occupant.
						if (c.member.id == currentValue?.id) {
							//个人信息和关注状态同一个数据源发射
							liveMember.emit(
								liveMember.value?.copy(
									showFollowButton = showFollowButton,
									showAddFriendButton = showAddFriendButton
								)
							)
						} else {
							liveMember.emit(
								MicSayHiUiBean(
									id = c.member.id,
									showFollowButton = showFollowButton,
									showAddFriendButton = showAddFriendButton
								)
							)
						}
					}
				})
		}
	}

	fun isCurrentMemberSelf() = currentMember?.id == AccountManager.uid

	/**
	 * Returns the current snapshot only; a null or non-numeric mic falls through to the secondary
	 * seat.
	 */
	suspend fun getGuestStateForMic(mid: String?): MicSayHiUiBean? {
		return when {
			(mid?.toIntOrNull() == 1) -> {
				_primaryGuestState
			}

			else -> {
				_secondaryGuestState
			}
		}.value
	}

	fun refreshSayHelloStatus(micIndex: String?) {
		if(isNullOrEmpty(micIndex ))  return
		// Reads the member list once instead of collecting it, so nothing happens unless a list
		// has already arrived.
		val member2s = mStageRepo.observeMembers().value
		member2s?.let { member2s1 ->

			val firstOrNull = member2s1.firstOrNull { mic ->
				mic.mic.micId == micIndex!!.toInt() && mic.mic.micType == mediaType
			}
			firstOrNull?.let {  member1 ->
				if (member1.member.id != AccountManager.uid) {
					mStageRepo.updateFlag(
						member1.member.id,
						{ showFollowButton, showAddFriendButton ->
							viewModelScope.launch(Dispatchers.Default) {
								val fb = when {
									(micIndex?.toIntOrNull() == 1) -> {
										_primaryGuestState
									}

									else -> {
										_secondaryGuestState
									}
								}
								//从模型中读取的和回调的一致 跳过
								val currentValue = fb.value
								// Skips the emit when both flags already match; a null state is
								// never skipped.
								if (  currentValue != null  && showFollowButton == currentValue.showFollowButton && showAddFriendButton == currentValue.showAddFriendButton) {
									return@launch
								}
								if (member1.member.id == fb.value?.id) {
									//个人信息和关注状态同一个数据源发射
									fb.emit(
										fb.value?.copy(
											showFollowButton = showFollowButton,
											showAddFriendButton = showAddFriendButton
										)
									)
								} else {
									fb.emit(
										MicSayHiUiBean(
											id = member1.member.id,
											showFollowButton = showFollowButton,
											showAddFriendButton = showAddFriendButton
										)
									)
								}
							}
						})
				}
			}
		}
	}

	fun sayHello(
		fromUid: Long = 0,
		toUid: Long = 0,
		liveMode: Int = LiveMode.LIVE_ROOM.value,
		targetId: String = "",
		source: String = "live_hello",
		micIndex: String?,
		text: String?,
		extBean: ExtBean
	) {
		// Only success is used here; the conversation id from the callback is ignored.
		mStageRepo.sendMessage(
			fromUid,
			toUid,
			liveMode,
			targetId,
			source,
			text ?: "",
			extBean
		) { success, conversationId ->
			viewModelScope.launch {
				if (success) {
					val fb = when {
						(micIndex?.toIntOrNull() == 1) -> {
							_primaryGuestState
						}

						else -> {
							_secondaryGuestState
						}
					}
					// Only the target id and a hidden follow button are set; every other field
					// takes its default, so earlier say-hi content on the seat is replaced.
					fb.emit(MicSayHiUiBean(
						id = targetId,
						showFollowButton = false
					))
					// Emitted after the seat state, so listeners see which target was greeted once
					// the seat already reflects it.
					_sayHelloRequests.emit(targetId)
				}
			}
		}
	}

	fun switchAutoInvite(
		roomId: Long,
		memberId: Long,
		stageType: Int,
		micIndex: Int,
		count: Int,
	) {
		viewModelScope.launch(Dispatchers.Default) {
			// The pair is emitted only when checkStage returns true; its first value is read from
			// VpStateImpl at that moment, and its second is the requested count.
			if (mStageRepo.checkStage(
					roomId,
					memberId,
					stageType,
					micIndex,
					count
				)
			) {
				_autoInviteCounts.emit(
					Pair(
						VpStateImpl.autoInviteState,
						count
					)
				)
			}
		}
	}

	/**
	 * The first pair naming userId on either side wins. No previous relation plus a match gives a
	 * new-relation event; a previous relation with no match gives a cleared event; both present
	 * gives changed or unchanged by equality; neither gives a no-relation event.
	 */
	suspend fun findFriendRelation(userId: String?, relations: List<FriendMicPair>) {
		val current = this.currentRelation.value
		val new = relations.firstOrNull { pair ->
			pair.memberName == userId || pair.targetName == userId
		}
		if (current == null && new == null) {
			_noRelationEvents.emit(null)
		} else if (current == null && new != null) {
			_newRelationEvents.emit(new)
		} else if (current != null && new == null) {
			_relationClearedEvents.emit(null)
		} else if (current != null && new != null) {
			if (current != new) {
				_relationChangedEvents.emit(new)
			} else {
				_relationUnchangedEvents.emit(new)
			}
		}
		// Stored after the event, including null, so the next call compares against this result.
		this.currentRelation.emit(new)
	}

	private val _priceHints = MutableSharedFlow<MicSayHiUiBean>()
	private val _conversationDetails = MutableSharedFlow<String>()
	private val _cpEffects = MutableSharedFlow<String>()
	private val _imgCpEffects = MutableSharedFlow<String>()
	/**
	 * Set by loadMicInfo and 0 until then, so before a seat is loaded micEffectFlow matches only
	 * effects for mic 0.
	 */
	private var loadedMicId = 0

	private val _followSuccessFlow = MutableSharedFlow<Unit>()
	private val _conversationFlow = MutableSharedFlow<String>()
	private val _conversationDialogFlow = MutableSharedFlow<String>()
	private val _paidSayHelloFlow = MutableSharedFlow<PaidSayHello>()

	/** A greeting that costs [price]; the guest seat confirms it before sending to [targetId]. */
	data class PaidSayHello(val targetId: String, val content: String, val price: Int)

	/** Each view model serves one seat, so only the state of that seat is ever filled. */
	val memberInfoFlow: Flow<MicMemberUiBean>
		get() = merge(_primaryMicState, _secondaryMicState).filterNotNull()
	/**
	 * Each access builds a new merged flow, and nulls from either seat are dropped.
	 */
	private val guestStateFlow: Flow<MicSayHiUiBean>
		get() = merge(_primaryGuestState, _secondaryGuestState).filterNotNull()
	val followButtonFlow: Flow<Boolean>
		get() = guestStateFlow.map { it.showFollowButton }
	val addFriendButtonFlow: Flow<Boolean>
		get() = guestStateFlow.map { it.showAddFriendButton }
	val priceHintFlow: Flow<MicSayHiUiBean>
		get() = _priceHints
	val conversationDetailFlow: Flow<String>
		get() = _conversationDetails
	val cpEffectFlow: Flow<String>
		get() = _cpEffects
	val imgCpEffectFlow: Flow<String>
		get() = _imgCpEffects
	val stopCpEffectFlow: Flow<Unit>
		get() = relationClearedEvents.map { }
	val n2aEffectFlow: Flow<N2AEffect>
		get() = merge(newRelationEvents, relationChangedEvents).filterNotNull()
			.map { N2AEffect(it.relationEffect, it.micEffect) }
	/**
	 * Effects for other mics are dropped, and an effect id that is not an integer is skipped.
	 */
	val micEffectFlow: Flow<Int>
		get() = effectEventFlow.filter { it.micId == loadedMicId }.mapNotNull { it.effectId?.toIntOrNull() }

	fun loadMicInfo(micId: String) {
		// Set before the member collector starts, so effect filtering already uses this seat.
		loadedMicId = micId.toInt()
		getRoomMember(micId)
	}

	val followSuccessFlow: Flow<Unit>
		get() = _followSuccessFlow
	/** A greeting without a price goes out at once; one with a price asks first. */
	val sayHelloFlow: Flow<String>
		get() = guestStateFlow.filter { it.dialogPrice <= 0 && !it.dialogContent.isNullOrEmpty() }.map { it.id ?: "" }
	val paidSayHelloFlow: Flow<PaidSayHello>
		get() = _paidSayHelloFlow
	val conversationFlow: Flow<String>
		get() = _conversationFlow
	val conversationDialogFlow: Flow<String>
		get() = _conversationDialogFlow

	/**
	 * Only re-reads the follow flags and does not start another member collector.
	 */
	fun refreshRoomMember(micId: String) = refreshSayHelloStatus(micId)

	/**
	 * A non-numeric micId matches no mic, so the result is null.
	 */
	suspend fun getRoomMemberInfo(micId: String): Member2? =
		mStageRepo.observeMembers().value?.firstOrNull { it.mic.micId == micId.toIntOrNull() && it.mic.micType == mediaType }?.member

	fun followMember(targetId: String) {
		if (targetId.isEmpty()) return
		// If the friend relation service is null nothing is sent; any non-null result bean counts
		// as success.
		ImSdkHolder.getFriendRelationService()?.follow(targetId, "live_room") { bean ->
			if (bean != null) viewModelScope.launch { _followSuccessFlow.emit(Unit) }
		}
	}

	fun sendSayHello(roomId: Long, liveId: Long, mode: Int, targetId: String, mic: String, micUserId: String, extBean: ExtBean) {
		mStageRepo.sendMessage(roomId, liveId, mode, targetId, "live_hello", "", extBean) { success, conversationId ->
			viewModelScope.launch {
				// Mic 1 opens the conversation as a dialog, and other seats use the plain
				// conversation flow; a missing or empty conversation id emits nothing.
				if (success && !conversationId.isNullOrEmpty()) {
					(if (mic.toIntOrNull() == 1) _conversationDialogFlow else _conversationFlow).emit(conversationId)
				}
			}
		}
	}
}
