/*
 * Hosts a conversation detail screen that reads its arguments once, on the first view creation,
 * then adds top, list and bottom child fragments plus three gift-effect fragments obtained from
 * the router. It loads the conversation through a shared view model and collects two of its flows.
 * Conversation state marks the chat read, notifies observers and toggles the action layout. Member
 * info sets the guard images and mGuardMemberId, which the action layout's click handler uses to
 * pick a route. Event-bus registration in onCreate pairs with unregistration in onDestroy, and
 * guard-update events refresh the member status.
 */
package com.pelvinix.jalralio.feature.message.detail.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.base.EventBusUtil
import app.databinding.StickerGridBinding
import live.evaluate.DrawableIds
import app.feature.core.MessageNotifier
import app.res.primary.ViewIds
import app.image.ImageLoader
import app.member.info.MemberInfoManager
import conversation.ConversationMarker
import app.router.Router
import app.util2.AppUtils
import com.cynovo.jalralio.feature.message.base.BaseMessageContainerFragment
import com.obrovan.data.message.bean.ConversationMsgExt
import com.jalralio.feature.foundation.event.EvenUpdateGuardInfo
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen
import kotlinx.coroutines.launch
import message.detail.viewmodel.MessageViewModel
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.androidx.viewmodel.ext.android.viewModel
import text.TextUtil

@SensorsDataIgnoreTrackAppViewScreen
class MessageMainFragment : BaseMessageContainerFragment() {

    private val TAG = MessageMainFragment::class.java.simpleName

    private val viewModel by viewModel<MessageViewModel>()

    /**
     * Empty until onCreateView reads the arguments, then passed to loadConversation, the list and
     * bottom children and the CP route.
     */
    private var conversationId = ""

    private var conversationMsgExt: ConversationMsgExt? = null
    private var sync: Boolean = false

    /**
     * Null until the first conversation state arrives; read by onResume and by the click handler
     * as a fallback target.
     */
    private var mCurrentIMTargetId: String? = null

    /**
     * Empty means no guard; only the memberInfo collector writes it.
     */
    private var mGuardMemberId = ""

    private var openGiftPanel = false

    /**
     * Delegates to the lazily created view model, so the first read creates it.
     */
    val targetId: String
        get() = viewModel.targetId

    /**
     * Kept across view recreations so that onCreateView can reuse it and init runs once per
     * fragment instance.
     */
    private var binding: StickerGridBinding? = null

    companion object {
        const val ARG_KEY_SYNC = "key_sync"
        const val ARG_KEY_CONVERSATION_ID = "key_conversation_id"
        const val ARG_KEY_CONVERSATION_MSG_EXT = "conversation_msg_ext"
        const val BUNDLE_KEY_OPEN_GIFT_PANEL = "key_open_gift_panel"
    }

    /**
     * Order matters: children are added first, then loading and collectors start, then the
     * listener is attached. All of them need the arguments and binding set just before in
     * onCreateView.
     */
    private fun init() {
        initFragment()
        initViewModel()
        initListeners()
    }

    private fun initListeners() {
        binding?.actionLayout?.setOnClickListener {
            // A guard other than the current member opens that member's profile, otherwise the CP page
            if (mGuardMemberId.isNotEmpty() && mGuardMemberId != MemberInfoManager.getCurrentMember()?.id) {
                Router.buildRoute("/member/member_detail")
                    .addParameter("target_id", mGuardMemberId)
                    .addParameter("source", "conversation")
                    .build()
            } else {
                // With no guard this takes the chat's IM target. If the guard is the current
                // member, it takes that member's id.
                val curMemberId = if (mGuardMemberId.isEmpty()) {
                    mCurrentIMTargetId
                } else {
                    MemberInfoManager.getCurrentMember()?.id
                }
                Router.navigateWithParams(
                    "/feature/member/member_cp", "target_id" to curMemberId,
                    "scene_type" to "conversation", "chat_id" to conversationId
                )
            }
        }
    }


    private fun initViewModel() {
        // Loading starts before the collectors attach.
        viewModel.loadConversation(conversationId, sync)

        // This is the fragment's own lifecycle scope, not the view's, which matches the binding
        // being reused across views.
        lifecycleScope.launch {
            // collect suspends while its flow is active, so each flow gets its own child coroutine
            // and the two run side by side.
            launch {
                viewModel.conversationState.collect { state ->
                    mCurrentIMTargetId = state.targetId
                    MessageNotifier.notifyObservers(state.targetId)
                    //进入会话的时候 全部设置已读
                    viewModel.markAsRead()
                    ConversationMarker.mark(state.conversationId)
                    viewModel.updateMemberStatus()
                    // The action layout is shown only when the state reports normal.
                    binding?.actionLayout?.setVisibility(if (state.isNormal()) View.VISIBLE else View.GONE)
                }
            }
            launch {
                viewModel.memberInfo.collect { memberData ->
                    if (memberData != null) {
                        binding?.run {
                            ImageLoader.loadUrlOptions(rightImage, memberData.guard?.level_img)
                            // A null or empty guard target id clears the id and shows the
                            // placeholder. Otherwise the target's avatar is loaded as a circle.
                            if (memberData.guard?.target?.id.isNullOrEmpty()) {
                                mGuardMemberId = ""
                                leftImage.setImageResource(DrawableIds.guardAvatarPlaceholder)
                            } else {
                                mGuardMemberId = memberData.guard?.target?.id ?: ""
                                ImageLoader.loadUrlOptions(leftImage, memberData.guard?.target?.avatar_url, circle = true)
                            }
                        }
                    }
                }
            }
        }
    }

    private fun initFragment() {
        // The tag checks stop a second copy being added when the child manager already holds a
        // restored child with that tag.
        if (childFragmentManager.findFragmentByTag(
                "MessageTopFragment"
            )?.isAdded != true
        ) {
            childFragmentManager.beginTransaction().add(
                ViewIds.topContainer,
                MessageTopFragment.newInstance(conversationMsgExt),
                "MessageTopFragment"
            ).commit()
        }
        if (childFragmentManager.findFragmentByTag(
                "MessageListFragment"
            )?.isAdded != true
        ) {
            childFragmentManager.beginTransaction().add(
                ViewIds.listContainer,
                MessageListFragment.newInstance(conversationId, conversationMsgExt = conversationMsgExt),
                "MessageListFragment"
            ).commit()
        }
        if (childFragmentManager.findFragmentByTag(
                "MessageBottomFragment"
            )?.isAdded != true
        ) {
            childFragmentManager.beginTransaction().add(
                ViewIds.bottomContainer,
                MessageBottomFragment.newInstance(conversationId, openGiftPanel = openGiftPanel),
                "MessageBottomFragment"
            ).commit()
        }
        // If the router result is not a Fragment, nothing is added and the container stays empty.
        if (childFragmentManager.findFragmentByTag("NormalEffectPlayFragment")?.isAdded != true) {
            (Router.navigate2("/gift/normal_effect_fragment") as? Fragment)?.let {
                childFragmentManager.beginTransaction()
                    .add(ViewIds.normalEffectContainer, it, "NormalEffectPlayFragment")
                    .commit()
            }

        }

        if (childFragmentManager.findFragmentByTag("GiftMessagePlayFragment")?.isAdded != true) {
            (Router.navigate2("/gift/gift_message_play_fragment") as? Fragment)?.let {
                childFragmentManager.beginTransaction()
                    .add(ViewIds.giftMessagePlayContainer, it, "GiftMessagePlayFragment")
                    .commit()
            }

        }

        if (childFragmentManager.findFragmentByTag("EffectContainerFragment")?.isAdded != true) {
            (Router.navigate2("/gift/gift_message_container_fragment") as? Fragment)?.let {
                childFragmentManager.beginTransaction()
                    .add(ViewIds.effectContainer, it, "EffectContainerFragment")
                    .commit()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered here rather than with the view, so events can arrive while no view exists.
        // The handler therefore checks that the fragment is alive.
        EventBusUtil.register(this)

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        if (binding == null) {
            binding = StickerGridBinding.inflate(inflater, container, false)
            // Missing arguments fall back to false or an empty id.
            sync = arguments?.getBoolean(ARG_KEY_SYNC) ?: false
            conversationId = arguments?.getString(ARG_KEY_CONVERSATION_ID) ?: ""
            conversationMsgExt =
                arguments?.getParcelable<ConversationMsgExt>(ARG_KEY_CONVERSATION_MSG_EXT)
            openGiftPanel = arguments?.getBoolean(BUNDLE_KEY_OPEN_GIFT_PANEL) ?: false
            init()
        }
        return binding?.root
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBusUtil.unregister(this)
    }

    override fun onResume() {
        // This does nothing before the first conversation state has set the target id.
        if (!TextUtil.isEmpty(mCurrentIMTargetId)) {
            MessageNotifier.notifyObservers(mCurrentIMTargetId!!)
        }
        super.onResume()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveUpdateGuardEvent(event: EvenUpdateGuardInfo) {
        // Events that arrive once AppUtils no longer considers the fragment alive are dropped.
        if (!AppUtils.isFragmentAlive(this)) return
        viewModel.updateMemberStatus()
    }


}
