/*
 * Shows single-team join and level-up effects for the current live room and lets the user replace
 * the team avatar. LiveRoomViewModel is taken from an ancestor fragment's ViewModelStore, and
 * LiveSingleTeamViewModel is resolved through a Koin scope linked to its ancestors' scopes; both
 * are resolved lazily on first use. RoomAction events arrive over EventBus between onCreate and
 * onDestroy and, when they pass the room check, either bind a join effect or open the avatar
 * dialog. A picked image path comes back through onActivityResult and is uploaded by the view
 * model. Level-up events are collected from the view model while each view exists.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package com.obrovan.live_single_team.ui

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.CreationExtras
import live.ui.binding.SingleTeamEffectBinding
import com.obrovan.base.util.utils.FileUtil
import com.obrovan.core.liveroom.ui.BaseLiveContainerFragment
import com.obrovan.data.live.bean.LiveRoom
import app.live.state.PlayerState
import app.liveroom.action.RoomAction
import feature.live.config.LiveFeatures
import koindebug.KoinDebug
import koinext.scopeLogTag
import koinext.sharedLogTag
import koinext.viewModelKeys
import kotlinx.coroutines.launch
import liveroom.LiveRoomViewModel
import app.member.info.MemberInfoManager
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.android.ext.android.getKoin
import org.koin.android.ext.android.getKoinScope
import org.koin.android.scope.AndroidScopeComponent
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.component.KoinScopeComponent
import org.koin.core.logger.Level
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope
import org.koin.ext.getFullName
import app.res.primary.PermissionModule
import app.crop.PickerOptions
import app.selector.MediaSelector
import singleteam.LiveSingleTeamViewModel
import text.StringUtils
import java.io.File

class LiveSingleTeamFragment: Fragment() {

    /**
     * Resolved on first access, so the fragment must already sit under its parents by then; it
     * throws IllegalStateException if no ancestor holds or can create the model.
     */
    private val liveRoomViewModel: LiveRoomViewModel by sharedViewModel()

    /**
     * Reads the flow's current value on each access; null means no room, and handleSingleTeam then
     * drops the event.
     */
    private val liveRoom: LiveRoom?
        get() = liveRoomViewModel.currentRoomFlow.value

    /**
     * Reading this the first time may link ancestor Koin scopes to each other as a side effect;
     * see scopeViewModel.
     */
    private val viewModel: LiveSingleTeamViewModel by scopeViewModel()

    /**
     * Inflated only once and never cleared, so a later onCreateView returns the same root, and
     * EventBus handlers still see it while no view exists.
     */
    private var mBinding: SingleTeamEffectBinding? = null
    private val TAG = LiveSingleTeamFragment::class.java.simpleName
    /**
     * Path of the first image from the last OK picker result; uploadAvatar sends it, and it is
     * deleted on a non-OK result and in onDestroy.
     */
    private var avatarPaths: String? = null

    // Resolves the view model in this fragment's Koin scope, linked to the scopes of its parent fragments
    private fun scopeViewModel(): Lazy<LiveSingleTeamViewModel> {
        // Every input is fixed, so the model always goes into this fragment's own store, with the
        // fragment's default creation extras.
        val qualifier: Qualifier? = null
        val ownerProducer: () -> Fragment = { this }
        val extrasProducer: (() -> CreationExtras)? = null
        val parameters: ParametersDefinition? = null
        // This logging runs when the delegate is created during fragment construction, not on
        // first access.
        if (KoinDebug.options.logEnabled) {
            val logger = getKoin().logger
            val message = "${scopeLogTag()}, scopeViewModel:: qualifier:$qualifier,ownerProducer:$ownerProducer,extrasProducer:$extrasProducer,parameters:$parameters"
            if (logger.isAt(Level.DEBUG)) {
                logger.display(Level.DEBUG, message)
            }
        }
        // NONE mode takes no lock, so the first access must not race across threads.
        return lazy(LazyThreadSafetyMode.NONE) {
            val fragment: Fragment = this
            if (KoinDebug.options.logEnabled) {
                val logger = fragment.getKoin().logger
                val message = "${scopeLogTag()}, getScopeViewModel:: ownerProducer:$ownerProducer,extrasProducer:$extrasProducer,parameters:$parameters"
                if (logger.isAt(Level.DEBUG)) {
                    logger.display(Level.DEBUG, message)
                }
            }
            val viewModelStore = ownerProducer().viewModelStore
            val extras = extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras
            // This message depends only on the logger level, not on KoinDebug.options.logEnabled.
            val linkLogger = fragment.getKoin().logger
            val linkMessage = "${scopeLogTag()}, getScopeLinkParent::"
            if (linkLogger.isAt(Level.DEBUG)) {
                linkLogger.display(Level.DEBUG, linkMessage)
            }
            // Starts from this fragment's scope. Example: own scope root, parent scope P and
            // grandparent scope G both non-root; currentScope becomes P, then P.linkTo(G) runs
            // unless G is already found in P.
            var currentScope = fragment.getKoinScope()
            // generateSequence stops at the first null parentFragment, so every ancestor up to the
            // top is visited, nearest first.
            for (parentFragment in generateSequence(fragment.parentFragment) { it.parentFragment }) {
                val scope = when (parentFragment) {
                    is AndroidScopeComponent -> parentFragment.scope
                    is KoinScopeComponent -> parentFragment.scope
                    else -> null
                }
                // Ancestors with no Koin scope, or with the root scope, are skipped.
                if (scope != null && !scope.isRoot) {
                    // A root current scope is replaced by the ancestor's scope rather than linked,
                    // so this loop never links anything onto the root scope.
                    if (currentScope.isRoot) {
                        if (KoinDebug.options.logEnabled) {
                            val logger = fragment.getKoin().logger
                            val message = "${scopeLogTag()}, getScopeLinkParent:: findPrentScope currentScope is root ,set current lastScope ,currentScope=$scope"
                            if (logger.isAt(Level.DEBUG)) {
                                logger.display(Level.DEBUG, message)
                            }
                        }
                        currentScope = scope
                    } else {
                        // Skip parent scopes that are already linked
                        try {
                            // Reads a private Scope field by reflection and casts it to ArrayList;
                            // if that read or cast throws, the catch only logs and execution falls
                            // through to linkTo, so the link is made anyway.
                            val declaredField = Scope::class.java.getDeclaredField("e")
                            declaredField.isAccessible = true
                            val isContains = (declaredField.get(currentScope) as ArrayList<*>).contains(scope)
                            if (KoinDebug.options.logEnabled) {
                                val logger = currentScope.getKoin().logger
                                val message = "${scopeLogTag()}, containsScope :: currentScope:$currentScope,linkScope:$scope, isContains=$isContains"
                                if (logger.isAt(Level.DEBUG)) {
                                    logger.display(Level.DEBUG, message)
                                }
                            }
                            if (isContains) {
                                // Skips linkTo for this ancestor only; ancestors further up are
                                // still checked.
                                continue
                            }
                        } catch (e: Exception) {
                            // This error log depends only on the logger level, not on
                            // KoinDebug.options.logEnabled.
                            val logger = currentScope.getKoin().logger
                            val message = "${scopeLogTag()}, containsScope :: error, e=$e"
                            if (logger.isAt(Level.ERROR)) {
                                logger.display(Level.ERROR, message)
                            }
                        }
                        // currentScope may be an ancestor's own scope adopted above, so this link
                        // changes that scope for every user of it.
                        currentScope.linkTo(scope)
                        if (KoinDebug.options.logEnabled) {
                            val logger = fragment.getKoin().logger
                            val message = "${scopeLogTag()}, getScopeLinkParent:: findPrentScope link lastScope ,currentScope=$currentScope, lastScope=$scope"
                            if (logger.isAt(Level.DEBUG)) {
                                logger.display(Level.DEBUG, message)
                            }
                        }
                    }
                }
            }
            if (KoinDebug.options.logEnabled) {
                val logger = fragment.getKoin().logger
                val message = "${scopeLogTag()}, getScopeLinkParent:: currentFragment=$fragment,scope=$currentScope"
                if (logger.isAt(Level.DEBUG)) {
                    logger.display(Level.DEBUG, message)
                }
            }
            // The model is stored in this fragment's ViewModelStore, while its dependencies come
            // from currentScope, which may belong to an ancestor.
            resolveViewModel(
                LiveSingleTeamViewModel::class,
                viewModelStore,
                extras = extras,
                qualifier = qualifier,
                scope = currentScope,
                parameters = parameters
            )
        }
    }

    // Looks the view model up in the parent fragments' stores, creating it in a BaseLiveContainerFragment when missing
    private fun sharedViewModel(): Lazy<LiveRoomViewModel> {
        // With no qualifier, each ancestor is searched by scanning all of its store keys.
        val qualifier: Qualifier? = null
        val extrasProducer: (() -> CreationExtras)? = null
        val parameters: ParametersDefinition? = null
        return lazy(LazyThreadSafetyMode.NONE) {
            if (KoinDebug.options.logEnabled) {
                val logger = getKoin().logger
                val message = "${sharedLogTag()}, shareViewModel:: class:${LiveRoomViewModel::class.simpleName}, qualifier:$qualifier,extrasProducer:$extrasProducer,parameters:$parameters"
                if (logger.isAt(Level.DEBUG)) {
                    logger.display(Level.DEBUG, message)
                }
            }
            val fragment: Fragment = this
            if (KoinDebug.options.logEnabled) {
                val logger = fragment.getKoin().logger
                val message = "${sharedLogTag()}, getSharedViewModel:: currentFragment:$fragment, targetViewModel:${LiveRoomViewModel::class.getFullName()}, qualifier:$qualifier,extrasProducer:$extrasProducer,parameters:$parameters"
                if (logger.isAt(Level.DEBUG)) {
                    logger.display(Level.DEBUG, message)
                }
            }
            // Ancestors are walked nearest first; this fragment's own store is never searched.
            var parentFragment = fragment.parentFragment
            var sharedModel: ViewModel? = null
            while (parentFragment != null) {
                val viewModelStore = parentFragment.viewModelStore
                if (qualifier != null) {
                    sharedModel = viewModelStore.get(qualifier.value) as? LiveRoomViewModel
                    if (KoinDebug.options.logEnabled) {
                        val logger = fragment.getKoin().logger
                        val message = "${sharedLogTag()}, getSharedViewModel:: by qualifier:$qualifier, currentFragment:$fragment,parent:$parentFragment, find targetViewModel:$sharedModel"
                        if (logger.isAt(Level.DEBUG)) {
                            logger.display(Level.DEBUG, message)
                        }
                    }
                } else {
                    // A null key set counts as no match for this ancestor.
                    val keys = viewModelKeys(viewModelStore)
                    if (keys != null) {
                        // The key loop has no break, so if one store holds several
                        // LiveRoomViewModel entries, the last key scanned wins.
                        for (key in keys) {
                            val value = viewModelStore.get(key as String)
                            if (KoinDebug.options.logEnabled) {
                                val logger = fragment.getKoin().logger
                                val message = "${sharedLogTag()}, getSharedViewModel:: currentFragment:$fragment, targetViewModel:${LiveRoomViewModel::class.getFullName()},parent:$parentFragment,key:$key,value:$value"
                                if (logger.isAt(Level.DEBUG)) {
                                    logger.display(Level.DEBUG, message)
                                }
                            }
                            if (value is LiveRoomViewModel) {
                                sharedModel = value
                            }
                        }
                    }
                }
                if (sharedModel == null) {
                    // The first BaseLiveContainerFragment with no match creates the model in its
                    // own store with its own Koin scope; ancestors above it are not searched, and
                    // later lookups from fragments under it find the model by the key scan.
                    if (parentFragment is BaseLiveContainerFragment) {
                        val extras = extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras
                        val scope = parentFragment.getKoinScope()
                        sharedModel = resolveViewModel(
                            LiveRoomViewModel::class,
                            viewModelStore,
                            extras = extras,
                            qualifier = qualifier,
                            scope = scope,
                            parameters = parameters
                        )
                        break
                    }
                    // No match and not a container: go one level up.
                    parentFragment = parentFragment.parentFragment
                    continue
                }
                if (KoinDebug.options.logEnabled) {
                    val logger = fragment.getKoin().logger
                    val message = "${sharedLogTag()}, getSharedViewModel:: currentFragment:$fragment, find the targetModel:$sharedModel from $parentFragment; break"
                    if (logger.isAt(Level.DEBUG)) {
                        logger.display(Level.DEBUG, message)
                    }
                }
                break
            }
            // Reached only when the chain ran out with neither a match nor a
            // BaseLiveContainerFragment.
            if (sharedModel == null) {
                throw IllegalStateException("$fragment can not find sharedViewModel:${LiveRoomViewModel::class.getFullName()}")
            }
            sharedModel as LiveRoomViewModel
        }
    }

    /**
     * Does nothing when no context is attached. The first choice opens the picker only after the
     * camera permission is granted. The second opens the picker at once, and any other choice
     * opens the H5 page instead; picked paths are read back only in onActivityResult under request
     * code 999.
     */
    private fun updateSingleTeamAvatar() {
        context?.let { cxt ->
            SelectSingleTeamAvatarDialog(cxt) { choice ->
                when(choice){
                    SelectSingleTeamAvatarDialog.CHOICE_FIRST -> {
                        PermissionModule.getPermissionManager().requestPermissionsWithCallback(cxt, arrayOf(Manifest.permission.CAMERA)) {
                            grantedCallback = {
                                MediaSelector.selectFromObject(this@LiveSingleTeamFragment, PickerOptions.PickOnlyRequest {
                                    multiple = true
                                })
                            }
                        }
                    }
                    SelectSingleTeamAvatarDialog.CHOICE_SECOND -> {
                        MediaSelector.selectFromFragment(this@LiveSingleTeamFragment, PickerOptions.PickOnlyRequest {
                            type = 0
                            multiple = true
                        })
                    }
                    else -> {
                        viewModel.openH5Page()
                    }
                }
            }.show()
        }
    }

    /**
     * A missing file is skipped without notice, and exceptions are logged, not thrown. After the
     * view model's callback, the H5 page opens 300 ms later, posted on effectContainer, so nothing
     * opens if the binding or container is null at that moment.
     */
    private fun uploadAvatar() {
        // 上传头像
        if (StringUtils.isEmpty(avatarPaths)) {
            return
        }
        try {
            val file = File(avatarPaths ?: "")
            if (file.exists()) {
                viewModel.updateSingleTeamAvatar(file) {
                    mBinding?.effectContainer?.postDelayed({
                        viewModel.openH5Page()
                    }, 300)
                }
            }
        }catch (e: Exception){
            LiveFeatures.liveSingleTeam.i(TAG, "uploadAvatar :: error = ${e.message}")
        }
    }

    /**
     * ThreadMode.MAIN delivers on the main thread. Delivery runs from register in onCreate to
     * unregister in onDestroy, so it also happens while no view exists.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun handleSingleTeam(event: RoomAction) {
        // Events that arrive before a room is set are dropped.
        val liveRoom = liveRoom ?: return
        if (event.expireTime == liveRoom.roomId) {
            if (event.name == RoomAction.joinAction) {
                mBinding?.joinEffect?.let {
                    it.bindJoinEffect(PlayerState().apply {
                        // Avatar and nickname are null when there is no current member.
                        this.url = MemberInfoManager.getCurrentMember()?.avatar_url
                        this.label = MemberInfoManager.getCurrentMember()?.nickname
                        this.kind = event.level
                        this.level = event.count
                        this.count = event.type
                    })
                }
            } else if (event.name == RoomAction.editAvatarAction) {
                updateSingleTeamAvatar()
            }
        }
    }

    /**
     * Only RESULT_OK with request code 999 is handled: the first path in the request_pick_result
     * extra replaces avatarPaths and is uploaded. Any other result code deletes the file at the
     * path avatarPaths already holds from an earlier pick; OK results with other request codes are
     * ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            when(requestCode){
                999 -> {
                    try {
                        avatarPaths = data?.getStringArrayListExtra("request_pick_result")?.firstOrNull()
                        // 头像上传
                        uploadAvatar()
                    }catch (e: Exception){
                    }
                }
            }
        }else{
            try {
                FileUtil.deleteFile(avatarPaths)
            }catch (e: Exception){
            }
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registering here rather than with the view ties event delivery to the fragment's whole
        // lifetime.
        EventBus.getDefault().register(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // After onDestroyView, the retained binding is reused, not re-inflated.
        if (mBinding == null) {
            mBinding = SingleTeamEffectBinding.inflate(inflater, container, false)
        }
        // This runs on every onCreateView. Each call starts a collector in the view's
        // lifecycleScope, which lasts until the view is destroyed.
        initViewModel()
        return mBinding?.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregistering before the delete means no event can set a new path during cleanup.
        EventBus.getDefault().unregister(this)
        // Deletes the last picked file whether or not its upload finished.
        if (!StringUtils.isEmpty(avatarPaths)) {
            FileUtil.deleteFile(avatarPaths)
        }
    }

    private fun initViewModel() {
        // launchWhenCreated suspends the block while the view lifecycle is below CREATED. Each
        // emitted event goes to showUpLevel with an empty completion callback, and it is dropped
        // if the binding is null.
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            launch {
                viewModel.events.collect {
                    mBinding?.upLevelEffect?.let { upLevelEffect ->
                        upLevelEffect.showUpLevel(it){

                        }
                    }
                }
            }
        }
    }

    companion object {
        fun newInstance() = LiveSingleTeamFragment()
    }
}
