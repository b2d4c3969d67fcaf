/*
 * Shows the header of a conversation detail screen and its "more" menu. initData collects flows
 * from the parent fragment's MessageViewModel and from this fragment's own MessageTopViewModel. It
 * uses them to fill the title, subtitle, badge and toggle, and to cache the conversation info,
 * pinned flag, relation type and friend type in fields. The badge opens a MoreDialog seeded with
 * those cached values. Its callbacks call the friend relation service and, on success, update
 * relationType. RelationEvents delivered through EventBus between onCreate and onDestroy also
 * overwrite the cached types, so the next dialog opened sees them.
 */
package com.pelvinix.jalralio.feature.message.detail.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.base.EventBusUtil
import app.chat.bean.ConversationInfoBean
import app.core2.ToastUtils
import app.databinding.ToggleSettingBinding
import app.feature.core.MessageDetailLog
import app.res.primary.StringIds
import app.router.Router
import app.util2.dpToPx
import app.util2.isFragmentAlive
import app.di5.ImSdkHolder
import com.cynovo.jalralio.data.relation.constant.AddFriendAction
import com.cynovo.jalralio.data.relation.constant.FriendType
import com.cynovo.jalralio.data.relation.constant.RelationType
import com.pelvinix.jalralio.feature.message.detail.dialog.MoreDialog
import com.obrovan.core.uikit.component.UiKitTextHintDialog
import com.obrovan.data.message.bean.ConversationMsgExt
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen
import event.RelationEvent
import kotlinx.coroutines.launch
import message.detail.viewmodel.MessageTopViewModel
import message.detail.viewmodel.MessageViewModel
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.androidx.viewmodel.ext.android.viewModel
import text.isNullOrEmpty
import app.core2.ActivityUtils
import com.obrovan.base.util.utils.NetworkUtil

@SensorsDataIgnoreTrackAppViewScreen
class MessageTopFragment : Fragment() {

    private val TAG = MessageTopFragment::class.java.simpleName

    private var binding: ToggleSettingBinding? = null

    /**
     * Scoped to the parent fragment, so the state is shared with it; requireParentFragment throws
     * if this fragment is not nested in another fragment.
     */
    private val messageViewModel: MessageViewModel by viewModels({ requireParentFragment() })
    private val messageTopViewModel: MessageTopViewModel by viewModel()

    /**
     * True only when the latest conversation rank equals 1000, then flipped by each successful
     * switch event; passed to MoreDialog as "arguments_top".
     */
    private var isChatTop = false

    private var conversationInfo: ConversationInfoBean? = null
    private var moreDialog: MoreDialog? = null

    private var relationType: RelationType = RelationType.NONE
    private var friendType: FriendType = FriendType.NO

    private var mNickName: String? = ""
    private var mAvatar: String? = ""
    private var mTargetId: String? = ""

    private var mCallMode = 1001

    companion object {
        /**
         * Stores the extension under "conversation_msg_ext", the key initData reads back when the
         * property is still null.
         */
        fun newInstance(conversationMsgExt: ConversationMsgExt?): MessageTopFragment {
            val fragment = MessageTopFragment()
            val args = Bundle()
            args.putParcelable("conversation_msg_ext", conversationMsgExt)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * If set before the view is created, initData keeps this value and ignores the arguments.
     */
    var conversationMsgExt: ConversationMsgExt? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Router.inject(this, MessageTopFragment::class.java)
        // Paired with the unregister in onDestroy, so onReceiveRelationAndFriend can run even
        // while no view exists.
        EventBusUtil.register(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding is kept across view recreation, so initData and initListener run once per
        // fragment instance. This keeps collectors and listeners from being registered twice, and
        // a second call returns the same root view.
        if (binding == null) {
            binding = ToggleSettingBinding.inflate(inflater, container, false)
            initData()
            initListener()
        }
        return binding?.root
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBusUtil.unregister(this)
    }

    // ---------------- private functions ----------------
    private fun initData() {
        if (conversationMsgExt == null) {
            conversationMsgExt =
                arguments?.getParcelable("conversation_msg_ext")
        }
        MessageDetailLog.logger
            .d(TAG, "initData :: conversationMsgExt = $conversationMsgExt")
        // Collectors run only while the fragment lifecycle is at least STARTED and are cancelled
        // when it is destroyed. Each collect sits in its own child launch because collect suspends
        // for as long as the flow is active, and sequential collects would block the ones after
        // them.
        lifecycleScope.launchWhenStarted {

            launch {
                // 订阅会话信息
                messageViewModel.conversationState.collect { info ->
                    conversationInfo = info
                    // Example: rank 1000 gives true; any other rank gives false, overwriting a
                    // value flipped by switchEvents.
                    isChatTop = info.rank == 1000
                    mNickName = info.nickname
                    mAvatar = info.avatarUrl
                    mTargetId = info.targetId
                    binding?.subtitleText?.text = info.nickname
                    // System conversations hide the badge, so the more menu cannot be opened for
                    // them.
                    binding?.badgeImage?.visibility =
                        if (info.isSystem()) View.GONE else View.VISIBLE
                    // 加载置顶状态
                    messageTopViewModel.switchAi(info.conversationId)
                }
            }
            launch {
                messageViewModel.relationTypeFlow.collect {
                    relationType = it
                }
            }
            launch {
                messageViewModel.friendTypeFlow.collect {
                    friendType = it
                }
            }
            launch {
                messageTopViewModel.switchEvents.collect { success ->
                    if (success) {
                        // The flag is inverted rather than read back: false with success becomes
                        // true and shows chatTopSuccess. A false event changes nothing and leaves
                        // the menu open.
                        isChatTop = !isChatTop
                        moreDialog?.dismiss()
                        ToastUtils.showToast(if (isChatTop) StringIds.chatTopSuccess else StringIds.chatTopCancelled)
                    }
                }
            }
            launch {
                messageViewModel.memberInfo.collect {
                    // A null member leaves the title as it was; a present member shows the title
                    // only when nationFlag is non-empty.
                    if (it != null){
                        binding?.titleText?.apply {
                            visibility =
                                if (!it.nationFlag.isNullOrEmpty()) View.VISIBLE else View.GONE
                            text = it.nationFlag
                        }
                    }
                }
            }

            launch {
                // 观察置顶状态流
                messageTopViewModel.chatTop.collect { state ->
                    state?.let {
                        binding?.toggleSwitch?.visibility =
                            if (it.isShow) View.VISIBLE else View.GONE
                        // When this changes the checked state, the listener set in initListener
                        // fires and calls switchAi with the new value as well.
                        binding?.toggleSwitch?.isChecked = it.switchStatus

                        binding?.stateLayout?.let { layout->
                            val params = layout.layoutParams as ViewGroup.MarginLayoutParams
                            // Both side margins are 85dp while the switch is shown and 50dp while
                            // it is hidden.
                            params.marginEnd = if (it.isShow)85.dpToPx() else 50.dpToPx()
                            params.marginStart = if (it.isShow)85.dpToPx() else 50.dpToPx()
                            layout.layoutParams = params
                        }
                    }
                }
            }
        }
    }

    private fun initListener() {
        binding?.apply {
            avatarImage.setOnClickListener {
                // The avatar acts as a back button by finishing the host activity.
                activity?.finish()
            }
            badgeImage.setOnClickListener {
                showMoreDialog()
            }
            // Before any conversation info arrives, an empty id is passed.
            toggleSwitch.setOnCheckedChangeListener { _, isChecked ->
                messageTopViewModel.switchAi(
                    conversationInfo?.conversationId ?: "",
                    isChecked
                )
            }
        }
    }

    private fun showMoreDialog() {
        // Any earlier dialog is dismissed first, so the field only ever refers to the latest
        // instance.
        if (moreDialog != null) {
            moreDialog?.dismiss()
            moreDialog = null
        }
        moreDialog = MoreDialog().apply {
            arguments = Bundle().apply {
                // Values are cached when the dialog is built, so later changes to relationType or
                // friendType reach only the next dialog.
                putBoolean("arguments_top", isChatTop)
                putString("arguments_relation_type", relationType.name)
                putString("arguments_friend_type", friendType.name)
            }
            onClickListener = object : MoreDialog.ClickListener {
                override fun onReport() {
                    Router.buildRoute("/member/report")
                        .addParameter("target_id", conversationInfo?.targetId)
                        .addParameter("source", "conversation")
                        .addParameter("scene_id", conversationInfo?.conversationId ?: "")
                        .build()
                    // dismissAllowingStateLoss avoids the exception a normal dismiss throws after
                    // the state has been saved.
                    moreDialog?.dismissAllowingStateLoss()
                }

                override fun onFollow(isChecked: Boolean, isFollowed: Boolean) {
                    // isFollowed selects unfollow or follow. relationType is taken from the
                    // returned bean only when the bean is non-null and the fragment is alive;
                    // otherwise the menu stays open and no toast appears.
                    if (isFollowed) {
                        ImSdkHolder.getFriendRelationService()?.unFollow(
                            conversationInfo?.targetId ?: "",
                            "conversation"
                        ) { bean ->
                            if (bean != null && this@MessageTopFragment.isFragmentAlive()) {
                                relationType = bean.relationType
                                moreDialog?.dismissAllowingStateLoss()
                                ToastUtils.showToast(StringIds.unfollowSuccess)
                            }
                        }
                    } else {
                        ImSdkHolder.getFriendRelationService()?.follow(
                            conversationInfo?.targetId ?: "",
                            "conversation"
                        ) { bean ->
                            if (bean != null && this@MessageTopFragment.isFragmentAlive()) {
                                relationType = bean.relationType
                                moreDialog?.dismissAllowingStateLoss()
                                ToastUtils.showToast(StringIds.followSuccess)

                            }
                        }
                    }
                }

                override fun onUnfriend() {
                    // The confirmation is created before the menu is dismissed; the unfriend call
                    // itself waits for the positive button.
                    showUnfriendedDialog()
                    moreDialog?.dismissAllowingStateLoss()
                }

                override fun onTop(isChecked: Boolean) {
                    val conversationId = conversationInfo?.conversationId ?: ""
                    val targetId = conversationInfo?.targetId ?: ""
                    // No result is handled here; it arrives through switchEvents, which dismisses
                    // the menu and shows the toast.
                    messageTopViewModel.setChatTop(conversationId,targetId,isChecked)
                }

                override fun onBlock(isChecked: Boolean, isBlacked: Boolean) {
                    // An already blacked target takes the checkFriendship path, whose success
                    // resets relationType to NONE.
                    if (isBlacked) {
                        ImSdkHolder.getFriendRelationService()?.checkFriendship(
                            conversationInfo?.targetId ?: ""
                        ) { isSuccess ->
                            if (isSuccess && this@MessageTopFragment.isFragmentAlive()) {
                                relationType = RelationType.NONE
                                moreDialog?.dismissAllowingStateLoss()
                                ToastUtils.showToast(StringIds.unblockSuccess)
                            }
                        }
                    } else {
                        // When isChecked is true and the network is available, blocking first goes
                        // through the unfriend confirmation with blackAfter set. Otherwise
                        // checkFollowing is called directly and sets BLACKED on success.
                        if (isChecked && NetworkUtil.isNetworkAvailable(ActivityUtils.getAppContext())) {
                            showUnfriendedDialog(true)
                            moreDialog?.dismissAllowingStateLoss()
                        } else {
                            ImSdkHolder.getFriendRelationService()?.checkFollowing(
                                conversationInfo?.targetId ?: ""
                            ) { isSuccess ->
                                if (isSuccess && this@MessageTopFragment.isFragmentAlive()) {
                                    relationType = RelationType.BLACKED
                                    moreDialog?.dismissAllowingStateLoss()
                                    ToastUtils.showToast(StringIds.blockSuccess)
                                }
                            }
                        }
                    }
                }

            }
        }

        moreDialog?.show(childFragmentManager, "MoreDialog")
    }

    /**
     * blackAfter chains the checkFollowing call after unfriending; with the default false, only
     * doFriend runs.
     */
    private fun showUnfriendedDialog(blackAfter:Boolean = false) {
        UiKitTextHintDialog(requireContext())
            .setTitle(getString(StringIds.unfriendDialogTitle))
            .setPositiveText(getString(StringIds.unfriendDialogButton))
            .setNegativeText(getString(StringIds.cancel))
            .setClickListener(object : UiKitTextHintDialog.OnClickListener {
                override fun onPositiveClick(customTextHintDialog: UiKitTextHintDialog) {
                    // The doFriend call is not awaited, and its outcome does not change
                    // relationType here.
                    ImSdkHolder.getFriendRelationService()?.doFriend(conversationInfo?.targetId, AddFriendAction.UNFRIEND.value)
                    if (!blackAfter) return
                    ImSdkHolder.getFriendRelationService()?.checkFollowing(
                        conversationInfo?.targetId ?: ""
                    ) { isSuccess ->
                        if (isSuccess && this@MessageTopFragment.isFragmentAlive()) {
                            relationType = RelationType.BLACKED
                            moreDialog?.dismissAllowingStateLoss()
                            ToastUtils.showToast(StringIds.blockSuccess)
                        }
                    }

                }

                // Cancelling performs no relation call.
                override fun onNegativeClick(customTextHintDialog: UiKitTextHintDialog) {

                }
            })
            .show()
    }


    /**
     * Delivered on the main thread, so fields shared with the collectors are updated on that
     * thread. A null field keeps its cached value, and an unrecognised value falls back to
     * FriendType.NO or RelationType.NONE.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveRelationAndFriend(event: RelationEvent) {
        event.friendType?.let {
            friendType = FriendType.fromValue(it)?: FriendType.NO
        }

        event.relationType?.let {
            relationType = RelationType.fromValue(it)?: RelationType.NONE
        }
    }
}
