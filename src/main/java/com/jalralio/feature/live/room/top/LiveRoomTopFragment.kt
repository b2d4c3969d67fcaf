/*
 * Shows the live room's top bar: the host's name, id, avatar and avatar ring, the online audience
 * count, the top three consumers, and the exit, picture-in-picture, share and refresh buttons. It
 * gets a LiveRoomViewModel shared with an ancestor fragment and its own RoomTopViewModel, whose
 * Koin scope is linked to ancestor scopes. After the view is created, coroutines collect the
 * shared room, user, seat and decoration flows and the top view model's count and rank flows.
 * Their results go into the binding. Click listeners read room snapshots and host state from the
 * shared view model and open dialogs, the share page or picture-in-picture.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package com.jalralio.feature.live.room.top

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.CreationExtras
import app.core2.decodeText
import app.core2.setSafeClickListener
import app.image.loadImage
import app.list.state.ListState
import app.live.pip.LiveRoomPipUtils
import app.liveroom.ui.LiveRoomViewModel
import app.router.Router
import app.util2.AppUtils
import com.obrovan.core.effect.view.analysis.EffectEventScene
import com.obrovan.core.liveroom.repo.bean.AvatarDecorateUpdate
import com.obrovan.core.liveroom.ui.BaseLiveContainerFragment
import com.obrovan.core.liveroom.ui.exitialog.MicRewardsExitDialog
import com.obrovan.data.live.constant.LiveMode
import databinding.LiveRoomTopBinding
import koinext.scopeLogTag
import koinext.sharedLogTag
import koinext.viewModelKeys
import koinlog.KoinLogSwitch
import kotlin.LazyThreadSafetyMode
import kotlinx.coroutines.launch
import live.effect.EffectCallback
import live.repo.LiveStreamState
import live.roomtop.R
import live.roomtop.RoomTopLogger
import live.roomtop.RoomTopViewModel
import org.koin.android.ext.android.getKoin
import org.koin.android.ext.android.getKoinScope
import org.koin.android.scope.AndroidScopeComponent
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.component.KoinScopeComponent
import org.koin.core.logger.Level
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope
import org.koin.ext.getFullName
import text.isNullOrEmpty
import ui.click.DebouncedClickListener
import ui.rank.ConsumeRankBean

/**
 * 房间头部信息：主持信息、观众、操作按钮
 */
class LiveRoomTopFragment : Fragment() {
    /**
     * Tag used for RoomTopLogger calls, such as the rank failure log.
     */
    private val TAG = LiveRoomTopFragment::class.java.simpleName

    // 沿父 Fragment 链查找共享的 LiveRoomViewModel，找不到时在 BaseLiveContainerFragment 的作用域中创建
    private val mRoomViewModel: LiveRoomViewModel by lazy(LazyThreadSafetyMode.NONE) {
        // All three are fixed as null, so lookup scans store keys, and creation uses this
        // fragment's default extras and no parameters.
        val qualifier: Qualifier? = null
        val extrasProducer: (() -> CreationExtras)? = null
        val parameters: (() -> ParametersHolder)? = null
        // Each debug log in this block is written only when KoinLogSwitch reports debug as
        // enabled; lookup behaves the same either way.
        if (KoinLogSwitch.getConfig().isDebugEnabled()) {
            getKoin().logger.log(
                Level.DEBUG,
                "${sharedLogTag()}, shareViewModel:: class:${LiveRoomViewModel::class.simpleName}, qualifier:$qualifier,extrasProducer:$extrasProducer,parameters:$parameters"
            )
        }
        val fragment: Fragment = this
        if (KoinLogSwitch.getConfig().isDebugEnabled()) {
            fragment.getKoin().logger.log(
                Level.DEBUG,
                "${sharedLogTag()}, getSharedViewModel:: currentFragment:$fragment, targetViewModel:${LiveRoomViewModel::class.getFullName()}, qualifier:$qualifier,extrasProducer:$extrasProducer,parameters:$parameters"
            )
        }
        // The walk starts at the direct parent, not at this fragment's own store, so the view
        // model is always owned by an ancestor.
        var parentFragment = fragment.parentFragment
        var viewModel: ViewModel? = null
        while (parentFragment != null) {
            val viewModelStore = parentFragment.viewModelStore
            if (qualifier != null) {
                viewModel = viewModelStore[qualifier.value] as? LiveRoomViewModel
                if (KoinLogSwitch.getConfig().isDebugEnabled()) {
                    fragment.getKoin().logger.log(
                        Level.DEBUG,
                        "${sharedLogTag()}, getSharedViewModel:: by qualifier:$qualifier, currentFragment:$fragment,parent:$parentFragment, find targetViewModel:$viewModel"
                    )
                }
            } else {
                // Every key of the parent's store is checked. If several LiveRoomViewModel entries
                // exist, the last one iterated wins. A null key set means no match in this parent.
                val keys = viewModelKeys(viewModelStore)
                if (keys != null) {
                    for (key in keys) {
                        // Keys are cast to String, so a non-String key would throw
                        // ClassCastException here.
                        val value = viewModelStore[key as String]
                        if (KoinLogSwitch.getConfig().isDebugEnabled()) {
                            fragment.getKoin().logger.log(
                                Level.DEBUG,
                                "${sharedLogTag()}, getSharedViewModel:: currentFragment:$fragment, targetViewModel:${LiveRoomViewModel::class.getFullName()},parent:$parentFragment,key:$key,value:$value"
                            )
                        }
                        if (value is LiveRoomViewModel) {
                            viewModel = value
                        }
                    }
                }
            }
            // If nothing is found and this parent is a BaseLiveContainerFragment, a
            // LiveRoomViewModel is created in that parent's store with that parent's Koin scope.
            // The loop then stops and the one just created is used.
            if (viewModel == null) {
                // Example: for the chain Container (a BaseLiveContainerFragment) -> Middle ->
                // this, Middle has no match and is not a container, so the walk moves on.
                // Container has no match either, so the view model is created in Container's
                // store.
                if (parentFragment is BaseLiveContainerFragment) {
                    // Creation extras come from this child fragment, but the store and the Koin
                    // scope belong to the container parent.
                    val extras = extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras
                    val scope = parentFragment.getKoinScope()
                    viewModel = resolveViewModel(
                        LiveRoomViewModel::class,
                        viewModelStore,
                        extras = extras,
                        qualifier = qualifier,
                        scope = scope,
                        parameters = parameters
                    )
                    // Stops walking after creation so no higher ancestor is examined.
                    break
                }
                // Moves up one level when this parent neither holds the view model nor is a
                // container.
                parentFragment = parentFragment.parentFragment
                continue
            }
            if (KoinLogSwitch.getConfig().isDebugEnabled()) {
                fragment.getKoin().logger.log(
                    Level.DEBUG,
                    "${sharedLogTag()}, getSharedViewModel:: currentFragment:$fragment, find the targetModel:$viewModel from $parentFragment; break"
                )
            }
            // Reached only when this parent's store already held a match.
            break
        }
        // Thrown when the chain ends with no match and no container ancestor. Because the property
        // is lazy, this happens on first access, for example in a collector or a click, not at
        // construction.
        if (viewModel == null) {
            throw IllegalStateException("$fragment can not find sharedViewModel:${LiveRoomViewModel::class.getFullName()}")
        }
        // Safe cast target: both the found and the created values are LiveRoomViewModel instances.
        viewModel as LiveRoomViewModel
    }

    // 以当前 Fragment 为 owner 获取作用域 ViewModel，并把父 Fragment 的作用域链接到当前作用域
    private val mViewModel: RoomTopViewModel by run {
        // This run block executes during construction; only the lazy below defers the scope
        // linking and resolution.
        val qualifier: Qualifier? = null
        // The owner is this fragment, so the RoomTopViewModel lives in this fragment's store and
        // goes away with it.
        val ownerProducer: () -> ViewModelStoreOwner = { this@LiveRoomTopFragment }
        val extrasProducer: (() -> CreationExtras)? = null
        // Fixed definition parameters in the order Long, String, Boolean, passed to every
        // resolution.
        val parameters: () -> ParametersHolder = { parametersOf(0L, "", false) }
        if (KoinLogSwitch.getConfig().isDebugEnabled()) {
            getKoin().logger.log(
                Level.DEBUG,
                "${scopeLogTag()}, scopeViewModel:: qualifier:$qualifier,ownerProducer:$ownerProducer,extrasProducer:$extrasProducer,parameters:$parameters"
            )
        }
        lazy(LazyThreadSafetyMode.NONE) {
            val fragment: Fragment = this@LiveRoomTopFragment
            if (KoinLogSwitch.getConfig().isDebugEnabled()) {
                fragment.getKoin().logger.log(
                    Level.DEBUG,
                    "${scopeLogTag()}, getScopeViewModel:: ownerProducer:$ownerProducer,extrasProducer:$extrasProducer,parameters:$parameters"
                )
            }
            // The store is read from the owner producer, which here is this fragment.
            val viewModelStore = ownerProducer().viewModelStore
            val extras = extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras
            fragment.getKoin().logger.log(Level.DEBUG, "${scopeLogTag()}, getScopeLinkParent::")
            // Resolution starts from this fragment's own Koin scope. If that scope is root, it is
            // replaced below by the first non-root ancestor scope.
            var currentScope: Scope = fragment.getKoinScope()
            // Yields parentFragment, then its parent, and so on until null, covering every
            // ancestor.
            for (parentFragment in generateSequence(fragment.parentFragment) { it.parentFragment }) {
                // Only ancestors that expose a scope through AndroidScopeComponent or
                // KoinScopeComponent contribute; others give null and are skipped.
                val scope = when (parentFragment) {
                    is AndroidScopeComponent -> parentFragment.scope
                    is KoinScopeComponent -> parentFragment.scope
                    else -> null
                }
                // Root scopes are never linked or adopted.
                if (scope != null && !scope.isRoot) {
                    // Example: own scope is root, parent P1 has scope S1 and grandparent P2 has
                    // S2. currentScope becomes S1, then S1.linkTo(S2), so the link is added to
                    // P1's scope itself.
                    if (currentScope.isRoot) {
                        if (KoinLogSwitch.getConfig().isDebugEnabled()) {
                            fragment.getKoin().logger.log(
                                Level.DEBUG,
                                "${scopeLogTag()}, getScopeLinkParent:: findPrentScope currentScope is root ,set current lastScope ,currentScope=$scope"
                            )
                        }
                        currentScope = scope
                    } else {
                        try {
                            // 反射读取已链接的作用域列表，已链接的不再重复链接
                            val declaredField = Scope::class.java.getDeclaredField("e")
                            declaredField.isAccessible = true
                            val isContains = (declaredField.get(currentScope) as ArrayList<*>).contains(scope)
                            if (KoinLogSwitch.getConfig().isDebugEnabled()) {
                                currentScope.getKoin().logger.log(
                                    Level.DEBUG,
                                    "${scopeLogTag()}, containsScope :: currentScope:$currentScope,linkScope:$scope, isContains=$isContains"
                                )
                            }
                            // continue moves to the next ancestor and skips linkTo below.
                            if (isContains) {
                                continue
                            }
                        } catch (e: Exception) {
                            // When the reflective read fails, the error is logged and execution
                            // falls through to linkTo without the duplicate check.
                            currentScope.getKoin().logger.log(
                                Level.ERROR,
                                "${scopeLogTag()}, containsScope :: error, e=$e"
                            )
                        }
                        // After linking, definitions missing from currentScope can be resolved
                        // from scope.
                        currentScope.linkTo(scope)
                        if (KoinLogSwitch.getConfig().isDebugEnabled()) {
                            fragment.getKoin().logger.log(
                                Level.DEBUG,
                                "${scopeLogTag()}, getScopeLinkParent:: findPrentScope link lastScope ,currentScope=$currentScope, lastScope=$scope"
                            )
                        }
                    }
                }
            }
            if (KoinLogSwitch.getConfig().isDebugEnabled()) {
                fragment.getKoin().logger.log(
                    Level.DEBUG,
                    "${scopeLogTag()}, getScopeLinkParent:: currentFragment=$fragment,scope=$currentScope"
                )
            }
            // Resolved with the possibly replaced and linked scope, so RoomTopViewModel
            // dependencies may come from ancestor scopes.
            resolveViewModel(
                RoomTopViewModel::class,
                viewModelStore,
                extras = extras,
                qualifier = qualifier,
                scope = currentScope,
                parameters = parameters
            )
        }
    }

    /**
     * Kept across view recreation because onCreateView reuses it. mBinding throws if read before
     * the first inflate.
     */
    private var _binding: LiveRoomTopBinding? = null
    private val mBinding: LiveRoomTopBinding get() = _binding!!

    // 直播模式
    private val mode by lazy {
        // Read once. When arguments are missing, LIVE_ROOM is used; when arguments exist without
        // the key, Bundle.getInt yields 0.
        arguments?.getInt(EXTRA_MODE) ?: LiveMode.LIVE_ROOM.value
    }

    //壳子主持信息显示状态
    private var showRoomTopInfoLl: Boolean = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // An existing binding is reused, so a recreated view returns the same inflated root.
        if (null == _binding) {
            _binding = LiveRoomTopBinding.inflate(inflater, container, false)
        }
        // Child fragments are restored by the FragmentManager after recreation. Adding only on a
        // fresh start, and only when the tag is absent, prevents a second team button fragment.
        if (null == savedInstanceState && childFragmentManager.findFragmentByTag("live_single_team_btn") == null) {
            // 初始化模块
            initModules()
        }
        return _binding?.root
    }

    /**
     * 初始化模块
     */
    private fun initModules() {
        // If the router result is not a Fragment, the container stays empty.
        val singleTeamBtnFragment = Router.navigate2("/live/live_single_team/btn") as? Fragment
        if (null != singleTeamBtnFragment){
            childFragmentManager.beginTransaction()
                .add(R.id.fl_sing_team, singleTeamBtnFragment, "live_single_team_btn")
                .commit()
        }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initView()
    }


    /**
     * 初始化
     * 1.设置内边距
     * 2.初始化监听事件
     */
    private fun initView() {
        // Applies the top system-bar inset as top padding and returns the insets unchanged, so
        // child views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(mBinding.root) { v, insets ->
            val statusBarInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars()).top
            v.setPadding(0, statusBarInsets, 0, 0)
            insets
        }
        // Collectors start before the listeners, but both rely on mRoomViewModel, whose first
        // access may throw if no ancestor provides it.
        initViewModel()
        initListener()
    }

    private fun initViewModel() {
        // Collection is tied to the view lifecycle and suspended while it is below RESUMED. Each
        // inner launch is an independent concurrent collector.
        viewLifecycleOwner.lifecycleScope.launchWhenResumed {
            // 主持人信息变化监听
            launch {
                // Each emission redraws host id, name, avatar and ring; count is passed as the
                // ring effect id.
                mRoomViewModel.selfUserFlow.collect {
                    handlePresenterInfoUi(it.id, it.nickname, it.avatarUrl, it.count, it.avatarRingEffectName, it.avatarRingEffectUrl, it.avatarRingDefaultUrl)
                }
            }

            // 直播间信息
            launch {
                mRoomViewModel.roomFlow.collect {
                    // The emitted value is ignored; the current snapshot is read instead, and a
                    // null snapshot skips the update.
                    val currentRoom = mRoomViewModel.currentRoomSnapshot() ?: return@collect
                    // The top view model is given the room before online members are requested for
                    // it, on every room emission.
                    mViewModel.updateLiveRoom(
                        liveId = currentRoom.liveId,
                        chatRoomId = currentRoom.imRoomId
                    )
                    mViewModel.getRoomTopOnlineMembers(currentRoom.liveId, currentRoom.imRoomId, "fragment initializeState")
                }
            }

            // 在线观众数量
            launch {
                // The audience count is shown as its plain toString text.
                mViewModel.getOnlineCount().collect {
                    mBinding.tvAudienceCount.text = it.toString()
                }
            }

            // 消费排行榜
            launch {
                // Empty hides the rank area and Loaded shows it. Failure only logs, leaving
                // visibility as the last state set.
                mViewModel.getConsumeRank().collect { rankState ->
                    when (rankState) {
                        is ListState.Empty -> {
                            mBinding.onlineNumLl.visibility = View.GONE
                        }
                        is ListState.Loaded -> {
                            mBinding.onlineNumLl.visibility = View.VISIBLE
                            // Example: items [self, A, B, C] become [A, B, C], so the host never
                            // appears among the top three.
                            setConsumeRankTop(rankState.items.filter { it.id != mRoomViewModel.selfUser.id })
                        }
                        is ListState.Failure -> {
                            val message = rankState.message
                            RoomTopLogger.logger.error(TAG, message)
                        }
                    }
                }
            }

            // 主持人头像挂件
            launch {
                mRoomViewModel.avatarDecorateFlow.collect { users ->
                    updatePresenterAvatarDecorate(users)
                }
            }

            launch {
                // 根据是否主持人及游戏状态切换退出按钮与小窗按钮的显示
                mRoomViewModel.seatListFlow.collect {
                    // The host always sees the exit button and never the picture-in-picture
                    // button. For others the two buttons swap depending on isGameOpenable.
                    val isHostInSeat = mRoomViewModel.isHost()
                    if (isHostInSeat) {
                        mBinding.btnExit.visibility = View.VISIBLE
                        mBinding.roomTopPipBt.visibility = View.GONE
                    } else {
                        val gameOpenable = mRoomViewModel.isGameOpenable()
                        mBinding.btnExit.visibility = if (gameOpenable) View.GONE else View.VISIBLE
                        mBinding.roomTopPipBt.visibility = if (gameOpenable) View.VISIBLE else View.GONE
                    }
                }
            }
        }
    }


    /**
     * 设置处理主持信息信息
     *
     * @param avatar 头像
     * @param nickname 昵称
     * @param breathRes 呼吸灯资源
     * @param avatarRingEffectName 头像挂件名称
     * @param avatarRingEffectUrl 头像挂件地址
     * @param avatarRingDefaultUrl 头像默认挂件
     */
    private fun handlePresenterInfoUi(
        id: String?,
        nickname: String?,
        avatar: String?,
        breathRes: Int?,
        avatarRingEffectName: String?,
        avatarRingEffectUrl: String?,
        avatarRingDefaultUrl: String?
    ) {
        // A null or empty id returns early and leaves the previous host UI untouched.
        if (id.isNullOrEmpty()) return

        mBinding.tvHostEncode.text = id?.decodeText() ?: ""
        mBinding.tvHostName.text = nickname ?: ""
        mBinding.avatarIvPresenter.loadUrl(avatar, needFade = true)

        // A null breathRes is passed as 0. Name, URL and placeholder may be null here, unlike in
        // updatePresenterAvatarDecorate.
        mBinding.avatarIvPresenter.setWreath(
            EffectCallback.WreathRes(
                effectId = breathRes ?: 0,
                effectName = avatarRingEffectName,
                effectUrl = avatarRingEffectUrl,
                placeHolder = avatarRingDefaultUrl,
                scene = EffectEventScene.buildEventKey(
                    page = LiveStreamState.getModeLabel(),
                    widget = EffectEventScene.Widget.TOP_PRESENTER
                )
            )
        )
    }

    private fun initListener() {
        RoomTopLogger.logger.debug(TAG, "initListener :: mode = $mode")
        // 查看在线观众信息
        mBinding.onlineNumLl.setSafeClickListener {
            LiveRoomMembersDialog.showMembers(
                fragmentManager = childFragmentManager,
                liveId = mRoomViewModel.currentRoomSnapshot()?.liveId ?: 0,
                chatRoomId = mRoomViewModel.currentRoomSnapshot()?.imRoomId ?: ""
            )
        }
        // In LIVE_ROOM_SEVEN mode the block follows showRoomTopInfoLl, using INVISIBLE so its
        // layout space is kept. All other modes always show it.
        if (mode == LiveMode.LIVE_ROOM_SEVEN.value) {
            // 壳子模式：0.左上角主持人主持信息 1.刷新直播间 2.观众
            mBinding.liveRoomTopClNonInfo.visibility = if (showRoomTopInfoLl) View.VISIBLE else View.INVISIBLE
        } else {
            mBinding.liveRoomTopClNonInfo.visibility = View.VISIBLE
        }
        //刷新直播间
        mBinding.liveRoomTopClNonInfo.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View) {
                // Refresh is requested only when the self user id is non-empty.
                if (!mRoomViewModel.selfUser.id.isNullOrEmpty()) {
                    mRoomViewModel.refreshRoomState(mRoomViewModel.selfUser.id)
                }
            }
        })

        // 主持人查看观众列表
        mBinding.btnAudienceInfo.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View) {
                // Clicks from non-hosts are ignored.
                if (!mRoomViewModel.isHost()) return
                showMembersDialog()
            }
        })

        // 进入小窗
        mBinding.roomTopPipBt.setSafeClickListener {
            // Ignored unless a game is openable, matching when the button is made visible.
            if (!mRoomViewModel.isGameOpenable()) return@setSafeClickListener

            // A seat holder for whom shouldShowExitDialog is true first sees the dialog, whose
            // click runs the same steps as the else branch: leave the room when the float-window
            // mic is off, then enter picture-in-picture.
            if (mRoomViewModel.hasSelfSeat() && MicRewardsExitDialog.shouldShowExitDialog(mRoomViewModel.isHost())) {
                MicRewardsExitDialog(
                    onClick = {
                        if (mRoomViewModel.isFloatWindowMicOff()) {
                            mRoomViewModel.leaveRoom()
                        }
                        LiveRoomPipUtils.enterPip(activity)
                    },
                    canPip = mRoomViewModel.isGameOpenable(),
                ).show(childFragmentManager, MicRewardsExitDialog::class.java.simpleName)
            } else {
                if (mRoomViewModel.isFloatWindowMicOff()) {
                    mRoomViewModel.leaveRoom()
                }
                LiveRoomPipUtils.enterPip(activity)
            }
        }

        // 结束直播
        mBinding.btnExit.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View) {
                // The exit handling itself lives entirely in the shared view model.
                mRoomViewModel.handleExitAction()
            }
        })

        // 分享直播间
        mBinding.roomTopShareBt.visibility = View.VISIBLE
        // Room fields are converted with toString, so a missing snapshot yields the text "null"
        // for each id and the mode.
        mBinding.roomTopShareBt.setSafeClickListener {
            val room = mRoomViewModel.currentRoomSnapshot()
            Router.navigateWithParams(
                "/live/live_room_share",

                "share_room_id" to room?.roomId.toString(),
                "share_live_id" to room?.liveId.toString(),
                "share_mode" to room?.mode.toString(),
                "host_avatar" to mRoomViewModel.selfUser.avatarUrl,
                "host_nickname" to mRoomViewModel.selfUser.nickname,
            )
        }

    }


    private fun showMembersDialog() {
        // Skips when the fragment is not alive or not added, so childFragmentManager is not used
        // on a detached fragment.
        if (!AppUtils.isFragmentAlive(this) || !this.isAdded) return
        // Nothing is shown if the router does not return a DialogFragment.
        val membersDialog = Router.navigate2(path = "/live/live_room_members_dialog") as? DialogFragment
        membersDialog?.show(childFragmentManager, "LiveRoomMembersDialog")
    }

    /**
     * 设置消费排行榜前三
     */
    private fun setConsumeRankTop(top: List<ConsumeRankBean>) {
        // 刷新顶部排名
        val top1 = top.getOrNull(0)
        // Slots map to list indexes 0 to 2. Example: a two-item list shows top1 and top2 and hides
        // top3; an empty list hides all three.
        if (null != top1) {
            mBinding.top1.visibility = View.VISIBLE
            loadImage(mBinding.top1, top1.avatarUrl, circleCrop = true)
        } else {
            mBinding.top1.visibility = View.GONE
        }

        val top2 = top.getOrNull(1)
        if (null != top2) {
            mBinding.top2.visibility = View.VISIBLE
            loadImage(mBinding.top2, top2.avatarUrl, circleCrop = true)
        } else {
            mBinding.top2.visibility = View.GONE
        }

        val top3 = top.getOrNull(2)
        if (null != top3) {
            mBinding.top3.visibility = View.VISIBLE
            loadImage(mBinding.top3, top3.avatarUrl, circleCrop = true)
        } else {
            mBinding.top3.visibility = View.GONE
        }

        // Re-registered on every Loaded emission, replacing the previous listener with one that
        // reads the latest snapshot when clicked.
        mBinding.consumeSimple.setOnClickListener {
            LiveRoomMembersDialog.showMembers(
                fragmentManager = childFragmentManager,
                liveId = mRoomViewModel.currentRoomSnapshot()?.liveId ?: 0,
                chatRoomId = mRoomViewModel.currentRoomSnapshot()?.imRoomId ?: ""
            )
        }
    }
    /**
     * update presenter avatar ring
     */
    private fun updatePresenterAvatarDecorate(users: List<AvatarDecorateUpdate>) {
        // Only the first entry whose memberId equals the self user id is applied; no match leaves
        // the ring unchanged. Null fields become 0 or empty text.
        users.firstOrNull { it.memberId == mRoomViewModel.selfUser.id }?.apply {
            RoomTopLogger.logger.debug(
                LiveRoomTopFragment::class.java.simpleName,
                "id = $effectId ,name = $effectName ,url = $effectUrl place = $effectDefaultUrl"
            )
            mBinding.avatarIvPresenter.setWreath(
                EffectCallback.WreathRes(
                    effectId = effectId ?: 0,
                    effectName = effectName ?: "",
                    effectUrl = effectUrl ?: "",
                    placeHolder = effectDefaultUrl ?: "",
                    scene = EffectEventScene.buildEventKey(
                        page = LiveStreamState.getModeLabel(),
                        widget = EffectEventScene.Widget.TOP_PRESENTER
                    )
                )
            )
        }
    }

    /**
     * 壳子模式下顶部：主持信息 + 房间管理用，会根据流程来控制是否显示这些信息。
     * 1.刷新直播间
     * 2.主持信息
     * 3.观众
     */
    fun showTopHostInfo(showRoomTopInfoLl: Boolean) {
        // Stores the flag for a later initListener. The safe call makes the visibility change a
        // no-op while no view binding exists.
        this.showRoomTopInfoLl = showRoomTopInfoLl
        _binding?.liveRoomTopClNonInfo?.visibility = if (showRoomTopInfoLl) View.VISIBLE else View.INVISIBLE

    }

    companion object {
        const val EXTRA_MODE = "mode"
        /**
         * The mode stored here is what the lazy mode property reads back from arguments.
         */
        fun newInstance(mode: Int) = LiveRoomTopFragment().apply {
            arguments = Bundle().apply {
                putInt(EXTRA_MODE, mode)
            }
        }
    }
}
