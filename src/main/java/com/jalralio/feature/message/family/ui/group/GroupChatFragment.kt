/*
 * Shows a group chat screen inside a drawer layout whose end drawer lists banned members. At view
 * creation it inflates the binding, embeds several child fragments obtained from router paths, and
 * wires header buttons to screens that need the current group's id. It also starts flow collectors
 * on the view lifecycle that push view model state into the views. The view model is scoped to the
 * activity, so state is shared with other fragments there. While the view is resumed, group info
 * is refreshed right away and then every 30 seconds, and an EventBus subscription finishes the
 * activity when the matching family exit event arrives.
 */
package com.jalralio.feature.message.family.ui.group

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.cynovo.jalralio.feature.message.base.BaseMessageContainerFragment
import com.cynovo.jalralio.feature.message.base.bean.GroupMemberBean
import com.pelvinix.jalralio.feature.message.detail.fragment.MessageBottomFragment
import com.jalralio.feature.message.family.ui.apply.FamilyApplyListActivity
import com.jalralio.feature.message.family.ui.family.FamilyHomePageActivity
import org.greenrobot.eventbus.Subscribe
import group.viewmodel.GroupChatViewModel
import app.family.FamilyLogger
import com.melnetia.jalralio.R
import app.family.adapter.BanMembersAdapter
import app.family.adapter.MemberAdapter
import app.family2.FamilyId
import app.core2.setSafeClickListener
import app.base.EventBusUtil
import app.binding7.DrawerScreenBinding
import app.router.Router
import app.i18n.I18nResources
import app.util2.dpToPx as dp2px
import app.util2.dpToPx
import org.greenrobot.eventbus.ThreadMode
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class GroupChatFragment : BaseMessageContainerFragment() {
    
    /**
     * Koin's activityViewModel returns the instance held by the host activity, so sibling
     * fragments of the same activity see the same state.
     */
    private val viewModel: GroupChatViewModel by activityViewModel()

    companion object {
        private val TAG = GroupChatFragment::class.java.simpleName
        const val KEY_CONVERSATION_ID = "key_conversation_id"
        const val KEY_CONVERSATION_TYPE = "key_conversation_type"

        // A freshly constructed fragment has no arguments, so a new Bundle is created and then
        // filled with the conversation id and type.
        fun newInstance(conId: String, conType: String): GroupChatFragment {
            val fragment = GroupChatFragment()
            val args = fragment.arguments ?: Bundle()
            args.putString(KEY_CONVERSATION_ID, conId)
            args.putString(KEY_CONVERSATION_TYPE, conType)
            fragment.arguments = args
            return fragment
        }
    }

    private var _binding: DrawerScreenBinding? = null
    /**
     * Throws if read before onCreateView assigns _binding, so initView and initViewModel must run
     * after inflation.
     */
    private val binding get() = _binding!!
    /**
     * Receives the members flow list in the collector started by initViewModel.
     */
    private val liveCellAdapter = MemberAdapter()

    /**
     * Built in initView rather than here because it needs viewLifecycleOwner, which a field
     * initializer cannot read.
     */
    private var mBanMembersAdapter: BanMembersAdapter? = null
    /**
     * Falls back to an empty string when the argument is missing, so every comparison with
     * "ctmatchmakergroup" is false.
     */
    private val conversationType by lazy {
        arguments?.getString(KEY_CONVERSATION_TYPE) ?: ""
    }

    private fun initView() {
        // Scrim color 0 leaves the content undimmed, and LOCKED_CLOSED blocks swipe gestures. The
        // drawer therefore opens only through the openDrawer call in the banned-entrance callback.
        binding.drawerRoot.setScrimColor(0)
        binding.drawerRoot.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
        // consumes clicks so they do not reach the views below
        binding.tx.setOnClickListener {

        }
        binding.space.setOnClickListener {
            binding.drawerRoot.closeDrawer(Gravity.END)
        }
        // Tapping a banned-members row bans that member in the current conversation, and a null
        // member id is passed as an empty string.
        @Suppress("LocalVariableName")
        val onItemClick: (GroupMemberBean) -> Unit = {
            FamilyLogger.getLogger().d(TAG, "onItemClickListener: ${it.id}")
            viewModel.banMember(arguments?.getString(KEY_CONVERSATION_ID), it.id ?: "")
        }
        mBanMembersAdapter = BanMembersAdapter(onItemClick, viewLifecycleOwner, viewModel.elapsedSeconds)
        // Padding is set, not added, so repeated inset dispatches do not stack. For example, a
        // 24dp status bar gives srContainer a top padding of exactly 24dp every time. The insets
        // are returned unconsumed so child views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { _, insets ->
            val typeWiseInset = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            binding.srContainer.setPadding(
                binding.srContainer.paddingLeft,
                typeWiseInset.top,
                binding.srContainer.paddingRight,
                binding.srContainer.paddingBottom
            )
            binding.bottomMenu.setPadding(
                binding.bottomMenu.paddingLeft,
                binding.bottomMenu.paddingTop,
                binding.bottomMenu.paddingRight, typeWiseInset.bottom
            )

            insets
        }

        // 底部输入
        var fragment = childFragmentManager.findFragmentByTag("MessageBottomFragment")
        // Each child fragment is added only when no added fragment carries its tag, which avoids
        // duplicates when the child fragment manager restores them. A router result that is not a
        // Fragment is skipped without error.
        if (fragment == null || !fragment.isAdded) {
            val f = Router.navigateWithParams(
                "/message/message_bottom",
                "conversation_id" to arguments?.getString(KEY_CONVERSATION_ID)
            ) as? Fragment
            if (f != null) {
                childFragmentManager.beginTransaction()
                    .add(R.id.call_activity_top, f, "MessageBottomFragment")
                    .commit()
            }
        }

        // The message list gets the same conversation id plus is_group set to true.
        fragment = childFragmentManager.findFragmentByTag("MessageListFragment")
        if (fragment == null || !fragment.isAdded) {
            val f = Router.navigateWithParams(
                "/message/message_list",
                "conversation_id" to arguments?.getString(KEY_CONVERSATION_ID),
                "is_group" to true
            ) as? Fragment
            if (f != null) {
                childFragmentManager.beginTransaction()
                    .add(R.id.work_fragment, f, "MessageListFragment")
                    .commit()
            }
        }

        fragment = childFragmentManager.findFragmentByTag("GiftMessagePlayFragment")
        if (fragment == null || !fragment.isAdded) {
            val f = Router.navigate2("/gift/gift_message_play_fragment") as? Fragment
            if (f != null) {
                childFragmentManager.beginTransaction()
                    .add(R.id.status_fragment, f, "GiftMessagePlayFragment")
                    .commit()
            }
        }

        fragment = childFragmentManager.findFragmentByTag("EffectContainerFragment")
        if (fragment == null || !fragment.isAdded) {
            val f = Router.navigate2(
                "/gift/gift_message_container_fragment"
            ) as? Fragment
            if (f != null) {
                childFragmentManager.beginTransaction()
                    .add(R.id.root_container, f, "EffectContainerFragment")
                    .commit()
            }
        }

        fragment = childFragmentManager.findFragmentByTag("LiveSideEffectsFragment")
        if (fragment == null || !fragment.isAdded) {
            val f = Router.navigate2("/live/side_effects") as? Fragment
            if (f != null) {
                childFragmentManager.beginTransaction()
                    .add(R.id.rv_chat_container, f, "LiveSideEffectsFragment")
                    .commit()
            }
        }

        // setCompoundDrawables draws nothing unless the drawable has bounds, so they are set to an
        // 8dp square first.
        val drawable = ContextCompat.getDrawable(requireContext(), R.drawable.ic_arrow_right)
        drawable?.setBounds(0, 0, dpToPx(8), dpToPx(8))
        binding.tvWelcomeRight.setCompoundDrawables(null, null, drawable, null)
        binding.tvWelcomeRight.compoundDrawablePadding = dp2px(3)

        // Finishes the host activity.
        binding.livingBtn.setOnClickListener {
            requireActivity().finish()
        }
        // The share, apply-list and home-page buttons act only when group info exists with a
        // positive id. Otherwise they log an error, so taps before the first refresh do nothing.
        binding.myImg.setSafeClickListener {
            val familyInfo = viewModel.currentGroupInfo
            if (familyInfo != null && familyInfo.id > 0) {
                Router.navigateWithParams(
                    "/live/live_room_share",
                    "host_avatar" to (viewModel.currentGroupInfo?.avatar_url ?: ""),
                    "host_nickname" to (viewModel.currentGroupInfo?.name ?: ""),
                    "family_id" to (viewModel.currentGroupInfo?.id ?: 0)
                )
            } else {
                FamilyLogger.getLogger().e(TAG, "initView: familyInfo is null")
            }
        }
        binding.authlibDrawerPage.setSafeClickListener {
            val familyInfo = viewModel.currentGroupInfo
            if (familyInfo != null && familyInfo.id > 0) {
                FamilyApplyListActivity.start(requireContext(), viewModel.currentGroupInfo?.id?.toString())
            } else {
                FamilyLogger.getLogger().e(TAG, "initView: familyInfo is null")
            }
        }
        binding.tvWelcomeRight.setSafeClickListener {
            val familyInfo = viewModel.currentGroupInfo
            if (familyInfo != null && familyInfo.id > 0) {
                // isNormalGroup is true only for the "ctmatchmakergroup" conversation type.
                FamilyHomePageActivity.launch(
                    requireContext(),
                    familyId = viewModel.currentGroupInfo?.id ?: 0,
                    isNormalGroup = conversationType == "ctmatchmakergroup")
            } else {
                FamilyLogger.getLogger().e(TAG, "initView: familyInfo is null")
            }
        }
        // Opens even without group info, using an empty notification, id 0, role 0 and a limit of
        // 200. The edited text comes back through the fragment result listener below.
        binding.logo.setSafeClickListener {
            val dialog = FamilyNotificationSettingDialog.newInstance(
                notification = viewModel.currentGroupInfo?.notification ?: "",
                familyId = viewModel.currentGroupInfo?.id ?: 0,
                role = viewModel.currentGroupInfo?.myRole ?: 0,
                limitNum = viewModel.currentGroupInfo?.notificationLimit ?: 200
            )
            dialog.show(childFragmentManager, "FamilyNotificationSettingDialog")
        }
        binding.srMsgList.adapter = liveCellAdapter
        binding.rvChat.adapter = mBanMembersAdapter
        // Pull-to-refresh reloads banned members for this conversation, and load-more asks for the
        // next page. Both indicators are stopped by finishAll in the bannedMembers or
        // loadingEvents collectors.
        binding.refreshTips.setOnRefreshListener {
            viewModel.getBanedMembers(arguments?.getString(KEY_CONVERSATION_ID))
        }
        binding.refreshTips.setOnLoadMoreListener {
            viewModel.loadMore()
        }

        // Writes the edited notification into currentGroupInfo so the next opening of the dialog
        // starts from the updated text. The listener is tied to the view lifecycle.
        childFragmentManager.setFragmentResultListener("FamilyNotificationKey", viewLifecycleOwner) { _, bundle ->
            val updatedNotification = bundle.getString("resultNotification")
            FamilyLogger.getLogger().i(TAG, "updatedNotification = $updatedNotification")
            viewModel.currentGroupInfo?.notification = updatedNotification
        }
        // For this conversation type the share, contribute, notification and task entries are
        // hidden.
        if (conversationType == "ctmatchmakergroup") {
            binding.myImg.visibility = View.GONE
            binding.msgBtn.visibility = View.GONE
            binding.logo.visibility = View.GONE
            binding.floatConstraint.visibility = View.GONE
        }
    }

    private fun initViewModel() {
        // The first child launch lets the RESUMED loop run concurrently, because repeatOnLifecycle
        // suspends until the lifecycle is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            launch {
                // Each time the view reaches RESUMED, group info refreshes immediately and then
                // every 30000 ms. Leaving RESUMED cancels the loop. Example: resume at 0 s
                // refreshes at 0 s and 30 s; a pause at 45 s stops it, and the next resume
                // refreshes at once.
                repeatOnLifecycle(Lifecycle.State.RESUMED) {
                    viewModel.refreshGroupInfo()
                    launch {
                        delay(30000L)
                        while (true) {
                            viewModel.refreshGroupInfo()
                            delay(30000L)
                        }
                    }
                }

            }
            // 监听群名和群成员列表
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                launch {
                    viewModel.groupName.collect { state ->
                        binding.tvWelcomeRight.text = state.name
                    }
                }

                // A positive count shows the formatted apply-count text; zero or a negative count
                // clears the text and hides the button.
                launch {
                    viewModel.memberCount.collect { state ->
                        if (state > 0) {
                            binding.authlibDrawerPage.text = I18nResources.getFormattedFragmentString(
                                this@GroupChatFragment,
                                R.string.family_apply_count,
                                state
                            )
                            binding.authlibDrawerPage.visibility = View.VISIBLE
                        } else {
                            binding.authlibDrawerPage.text = null
                            binding.authlibDrawerPage.visibility = View.GONE
                        }
                    }
                }

                // An empty list only hides the view and is not submitted, so the adapter keeps its
                // previous items.
                launch {
                    viewModel.members.collect { state ->
                        if (state.isNotEmpty()) {
                            binding.srMsgList.visibility = View.VISIBLE
                            liveCellAdapter.submitList(state)
                        } else {
                            binding.srMsgList.visibility = View.GONE
                        }
                    }
                }
                // Any true emission finishes the host activity.
                launch {
                    viewModel.loading.collect {
                        if (it) {
                            activity?.finish()
                        }
                    }
                }
                launch {
                    // collectLatest drops an unfinished handler when a newer list arrives. The
                    // refresh and load-more indicators are ended before the list is submitted.
                    viewModel.bannedMembers.collectLatest {
                        binding.refreshTips.finishAll()
                        FamilyLogger.getLogger().d(TAG, "initViewModel: memberListState ${it.size}" )
                        mBanMembersAdapter?.submitList(it)
                    }
                }
                launch {
                    // A false emission also ends the indicators, covering loads that produce no
                    // new list.
                    viewModel.loadingEvents.collect {
                        if(!it){
                            binding.refreshTips.finishAll()
                        }
                    }
                }

                launch {
                    // Click listeners are reassigned on every non-null emission, so they always
                    // use the latest info.id. The bottom entrance is shown only when incomeH5Url
                    // is non-empty.
                    viewModel.groupInfo.collect { info ->
                        if (info != null) {
                            binding.chatTv.text = info.prestige
                            // 更新FamilyEntranceBar状态
                            childFragmentManager.findFragmentByTag("MessageBottomFragment")?.let { fragment ->
                                (fragment as? MessageBottomFragment)?.setFamilyEntrance(
                                    showFamilyEntrance = !info.incomeH5Url.isNullOrEmpty(),
                                    showBanedEntrance = info.showBanedEntrance,
                                    {
                                        // Opening and fetching happen only when the drawer is
                                        // closed, so repeated taps while it is open send no extra
                                        // requests.
                                        if (!binding.drawerRoot.isDrawerOpen(Gravity.END)) {
                                            binding.drawerRoot.openDrawer(Gravity.END)
                                            viewModel.getBanedMembers(arguments?.getString(KEY_CONVERSATION_ID))
                                        }
                                    },
                                    {
                                        (Router.navigateWithParams(
                                            "/web/web_dialog",
                                            "page_url" to "${info.incomeH5Url}&family_id=${info.id}"
                                        ) as? DialogFragment)?.show(childFragmentManager, "WebDialogFragment")
                                    }
                                )
                            }
                            // The contribute and task buttons open web dialogs carrying the family
                            // id, and a null or non-dialog router result is ignored.
                            binding.msgBtn.setSafeClickListener {
                                Router.navigateWithParams(
                                    "/web/web_dialog",
                                    "page_url" to "https://h5.app.example/webview/page/view/family/contribute/index.html?title_type=none&half=1&family_id=${info.id}"
                                )?.let { f ->
                                    (f as? DialogFragment)?.show(childFragmentManager, "WebDialogFragment")
                                }
                            }
                            binding.floatConstraint.setSafeClickListener {
                                Router.navigateWithParams(
                                    "/web/web_dialog",
                                    "page_url" to "https://h5.app.example/webview/page/view/family/task/index.html?half=1&family_id=${info.id}"
                                )?.let { f ->
                                    (f as? DialogFragment)?.show(childFragmentManager, "WebDialogFragment")
                                }
                            }
                        }
                    }
                }
            }
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding must exist before initView and initViewModel touch it. Registering here lets
        // familyExitSuccess receive events from now on.
        _binding = DrawerScreenBinding.inflate(inflater, container, false)
        EventBusUtil.register(this)
        initView()
        initViewModel()
        return _binding?.root
    }


    /**
     * Delivered on the main thread. Missing group info compares as "0", so an event carrying "0"
     * also finishes the activity.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun familyExitSuccess(event: FamilyId) {
        if (event.familyId == (viewModel.currentGroupInfo?.id ?: 0).toString()) {
            activity?.finish()
        }

    }

    /**
     * Unregisters from EventBus when the fragment is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBusUtil.unregister(this)
    }

}
