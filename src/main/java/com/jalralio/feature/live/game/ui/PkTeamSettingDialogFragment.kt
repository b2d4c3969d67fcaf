/*
 * Shows a bottom-sheet dialog for setting up a team PK match between the members on the room's
 * seats. `launch` packs the room and live ids, live mode, whether a match is running and the PK
 * mode into arguments, and `onCreate` reads them back. `onCreateView` inflates the views once,
 * wires the listeners and starts two collectors: one feeds duration options from `PkViewModel`
 * into a list adapter, and the other fills the red and blue member slots from the seat list of a
 * `LiveRoomViewModel` found in an ancestor fragment. Tapping a slot puts that member on one team
 * and locks the matching slot on the other team. The confirm button then either starts a group
 * match with the chosen member ids or ends the running match, and closes the dialog.
 */
package com.jalralio.feature.live.game.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.ViewModel
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.CreationExtras
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.obrovan.core.liveroom.ui.BaseLiveContainerFragment
import com.obrovan.core.uikit.containers.BaseBottomDialogFragment
import com.jalralio.feature.live.game.views.PrileTecMemberView
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import app.ui.binding6.PkBinding
import i18n.getFragmentString
import kotlinx.coroutines.launch
import app.ui.LOGGER
import livegame.R
import app.live.model2.LiveMember
import viewmodel5.PkViewModel
import liveroom.LiveRoomViewModel
import org.koin.android.ext.android.getKoin
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.logger.Level
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.ext.getFullName
import app.live.adapter.PkDurationListAdapter
import pk.lanvotro.Result
import storage.StorageManager
import app.core2.setSafeClickListener
import vmconfig.SharedViewModelConfig
import vmstore.logPrefix
import vmstore.storeKeys

class PkTeamSettingDialogFragment : BaseBottomDialogFragment() {

    companion object {
        private const val TAG = "PkTeamSettingDialogFragment"

        private const val ROOM_ID: String = "room_id" // 房间id
        private const val LIVE_ID: String = "live_id" // live id

        private const val LIVE_MODE: String = "live_mode" // 直播模式
        private const val ON_PK: String = "on_pk"
        private const val PK_MODE: String = "pk_mode"

        /**
         * Builds the argument bundle and shows the dialog under `TAG`. If `manager` is null, the
         * new fragment is never shown and is simply dropped.
         */
        fun launch(
            roomId: Long, liveId: Long, liveMode: Int, onPk: Boolean, pkMode: Int, manager:
            FragmentManager?
        ) {
            val pkSettingFragment = PkTeamSettingDialogFragment()
            val bundle = Bundle()
            bundle.putLong(ROOM_ID, roomId)
            bundle.putLong(LIVE_ID, liveId)
            bundle.putInt(LIVE_MODE, liveMode)
            bundle.putBoolean(ON_PK, onPk)
            bundle.putInt(PK_MODE, pkMode)
            pkSettingFragment.arguments = bundle

            manager?.let {
                pkSettingFragment.show(it, TAG)
            }
        }
    }

    /**
     * Nothing here resets `_binding`, so `onCreateView` builds the views and listeners only on its
     * first call. `mBinding` throws if it is read before that call.
     */
    private var _binding: PkBinding? = null
    private val mBinding: PkBinding
        get() = _binding!!

    /**
     * Koin view model bound to this dialog. It holds the duration list state and starts or ends a
     * match.
     */
    private val viewModel: PkViewModel by viewModel()

    // 从父Fragment中查找共享的LiveRoomViewModel，在BaseLiveContainerFragment中找不到时创建
    @OptIn(KoinInternalApi::class)
    private val liveRoomViewModel: LiveRoomViewModel by lazy(LazyThreadSafetyMode.NONE) {
        // All three are fixed to null. So the key scan below always runs, and `resolveViewModel`
        // gets this fragment's default creation extras with no parameters.
        val qualifier: Qualifier? = null
        val extrasProducer: (() -> CreationExtras)? = null
        val parameters: ParametersDefinition? = null
        // These debug messages are written only when the shared config is in debug and the Koin
        // logger is at DEBUG level.
        if (SharedViewModelConfig.config.isDebug) {
            val logger = getKoin().logger
            val msg = logPrefix() + ", shareViewModel:: class:" + LiveRoomViewModel::class.simpleName +
                ", qualifier:" + qualifier + ",extrasProducer:" + extrasProducer + ",parameters:" + parameters
            if (logger.isAt(Level.DEBUG)) {
                logger.display(Level.DEBUG, msg)
            }
        }
        val fragment: Fragment = this
        if (SharedViewModelConfig.config.isDebug) {
            val logger = fragment.getKoin().logger
            val msg = logPrefix() + ", getSharedViewModel:: currentFragment:" + fragment + ", targetViewModel:" +
                LiveRoomViewModel::class.getFullName() + ", qualifier:" + qualifier + ",extrasProducer:" +
                extrasProducer + ",parameters:" + parameters
            if (logger.isAt(Level.DEBUG)) {
                logger.display(Level.DEBUG, msg)
            }
        }
        var parentFragment = fragment.parentFragment
        var targetViewModel: ViewModel? = null
        while (parentFragment != null) {
            val viewModelStore = parentFragment.viewModelStore
            if (qualifier != null) {
                targetViewModel = viewModelStore.get(qualifier.value) as? LiveRoomViewModel
                if (SharedViewModelConfig.config.isDebug) {
                    val logger = fragment.getKoin().logger
                    val msg = logPrefix() + ", getSharedViewModel:: by qualifier:" + qualifier + ", currentFragment:" +
                        fragment + ",parent:" + parentFragment + ", find targetViewModel:" + targetViewModel
                    if (logger.isAt(Level.DEBUG)) {
                        logger.display(Level.DEBUG, msg)
                    }
                }
            } else {
                // Each key of the ancestor's store is looked up in turn. If several entries are a
                // `LiveRoomViewModel`, the last one checked is kept.
                val keys = storeKeys(viewModelStore)
                if (keys != null) {
                    for (key in keys) {
                        val value = viewModelStore.get(key as String)
                        if (SharedViewModelConfig.config.isDebug) {
                            val logger = fragment.getKoin().logger
                            val msg = logPrefix() + ", getSharedViewModel:: currentFragment:" + fragment +
                                ", targetViewModel:" + LiveRoomViewModel::class.getFullName() + ",parent:" +
                                parentFragment + ",key:" + key + ",value:" + value
                            if (logger.isAt(Level.DEBUG)) {
                                logger.display(Level.DEBUG, msg)
                            }
                        }
                        if (value is LiveRoomViewModel) {
                            targetViewModel = value
                        }
                    }
                }
            }
            // If a BaseLiveContainerFragment ancestor holds no LiveRoomViewModel, one is resolved
            // into that ancestor's own store and scope, so later dialogs under the same container
            // get this instance, and the walk ends there.
            if (targetViewModel == null) {
                if (parentFragment is BaseLiveContainerFragment) {
                    val extras = extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras
                    val scope = parentFragment.getKoinScope()
                    targetViewModel = resolveViewModel(
                        LiveRoomViewModel::class,
                        viewModelStore,
                        extras = extras,
                        qualifier = qualifier,
                        scope = scope,
                        parameters = parameters
                    )
                    break
                }
                // An ordinary ancestor without the view model: move one level up and scan again.
                parentFragment = parentFragment.parentFragment
                continue
            }
            if (SharedViewModelConfig.config.isDebug) {
                val logger = fragment.getKoin().logger
                val msg = logPrefix() + ", getSharedViewModel:: currentFragment:" + fragment +
                    ", find the targetModel:" + targetViewModel + " from " + parentFragment + "; break"
                if (logger.isAt(Level.DEBUG)) {
                    logger.display(Level.DEBUG, msg)
                }
            }
            break
        }
        // Reached when the chain ends with no match and no `BaseLiveContainerFragment` ancestor.
        // The first read of `liveRoomViewModel` then fails with this exception.
        if (targetViewModel == null) {
            throw IllegalStateException(
                "$fragment can not find sharedViewModel:" + LiveRoomViewModel::class.getFullName()
            )
        }
        targetViewModel as LiveRoomViewModel
    }

    /**
     * Shows the duration options. It is filled in `handlePkSettingState` on success.
     */
    private val mPkDurationListAdapter: PkDurationListAdapter = PkDurationListAdapter()

    /**
     * The fields from `roomId` through `pkMode` are copied from the arguments in `initData`.
     * `onPK` decides whether the confirm button starts or ends a match.
     */
    private var roomId: Long = 0

    private var liveId: Long = 0
    private var liveMode: Int = 0

    private var onPK: Boolean = false
    private var pkMode: Int = 0

    /**
     * Seat members sorted by mic id. Index i here is shown in slot i of both teams, so the red and
     * blue teams offer the same people.
     */
    val mVideoMembers = mutableListOf<LiveMember>()
    /**
     * The seven fixed slots of each team. `mRedMemberViews` and `mBlueMemberViews` hold the subset
     * actually used for the current member count.
     */
    private val mAllRedMemberViews = mutableListOf<PrileTecMemberView>()
    private val mAllBlueMemberViews = mutableListOf<PrileTecMemberView>()
    private val mRedMemberViews = mutableListOf<PrileTecMemberView>()
    private val mBlueMemberViews = mutableListOf<PrileTecMemberView>()

    /**
     * Members picked for each team, in click order. Entries are nullable because they come from
     * `getOrNull` on `mVideoMembers`.
     */
    private val mRedSelectedMembers = mutableListOf<LiveMember?>()
    private val mBlueSelectedMembers = mutableListOf<LiveMember?>()

    /**
     * Loading shows the spinner and Success hides it and replaces the adapter list. Error only
     * hides the spinner, so whatever list was shown before stays.
     */
    fun handlePkSettingState(state: Result) {
        LOGGER.v(TAG, "handlePkSettingState :: $state")

        when (state) {
            is Result.Loading -> {
                mBinding.loadingView.show()
            }
            is Result.Success -> {
                mBinding.loadingView.hide()
                mPkDurationListAdapter.submitList(state.data)
            }

            is Result.Error -> {
                mBinding.loadingView.hide()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before `onCreateView`, so `initView` already sees the real `onPK` value.
        initData()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        if (_binding == null) {
            _binding = PkBinding.inflate(inflater, container, false)

            initView()
            initListener()
            initViewModel()
        }
        return _binding?.root
    }

    /**
     * Makes the dialog window undimmed and transparent. Sizing is posted so the content view has
     * been measured first.
     */
    override fun onStart() {
        super.onStart()
        (dialog as? BottomSheetDialog)?.window?.setDimAmount(0.0f)
        (dialog as? BottomSheetDialog)?.window?.setBackgroundDrawableResource(android.R.color.transparent)

        view?.post {
            (view?.parent as? View)?.apply {
                val behavior = (layoutParams as? CoordinatorLayout.LayoutParams)?.behavior

                if (behavior is BottomSheetBehavior<*>) {
                    // With peek height equal to the content's measured height, the sheet opens
                    // fully. Since it is not hideable, dragging down does not close it. The height
                    // falls back to 0 if the view is already gone.
                    behavior.isHideable = false
                    behavior.peekHeight = getView()?.measuredHeight ?: 0
                }

                (view?.parent as? View)?.setBackgroundResource(R.drawable.live_pk_team_setting_bg)
            }
        }
    }

    /**
     * Adds the dialog only when it is not yet added and has no dialog, so repeated calls do not
     * stack copies. `commit()` throws if the manager has already saved its state.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        if (!isAdded && dialog == null) {
            val ft: FragmentTransaction = manager.beginTransaction()
            ft.add(this, tag)
            ft.commit()
        }
    }

    private fun initData() {
        // `Bundle.getLong` and `getInt` already return 0, and `getBoolean` returns false, for
        // missing keys. The elvis fallbacks only matter when `arguments` is null.
        roomId = arguments?.getLong(ROOM_ID) ?: 0L
        liveId = arguments?.getLong(LIVE_ID) ?: 0L
        liveMode = arguments?.getInt(LIVE_MODE) ?: 0
        onPK = arguments?.getBoolean(ON_PK) ?: false
        pkMode = arguments?.getInt(PK_MODE) ?: 0
    }

    private fun initListener() {
        // The left badge only closes the dialog.
        mBinding.leftBadge.setSafeClickListener {
            dismissAllowingStateLoss()
        }

        // 点击pk按钮
        mBinding.titleView.setSafeClickListener {
            // With no match running, the selected duration item's name is stored under "pk_id` in
            // the primary store, then a "group" match starts with each team's member ids. For
            // example, red [A, B] and blue [C] send ["A","B"] and ["C"]. A null member or id
            // becomes an empty string.
            if (!onPK) {
                val itemName = viewModel.getSelectedItemName()
                StorageManager.getPrimaryStore().putString("pk_id", itemName)
                viewModel.pkStart(liveId, itemName, "group", mRedSelectedMembers.map {
                    it?.member?.id ?: ""
                }, mBlueSelectedMembers.map {
                    it?.member?.id ?: ""
                })
            } else {
                viewModel.pkEnd(liveId)
            }

            dismissAllowingStateLoss()
        }
    }

    private fun initView() {
        // The confirm button starts disabled unless a match is running. setPkOpenStatus enables it
        // once both teams have a member.
        mBinding.titleView.alpha = if (onPK) 1f else 0.5f
        mBinding.titleView.isEnabled = onPK
        // Slots member1 to member7 belong to red and member8 to member14 to blue. The slot in
        // position i of one list faces position i of the other.
        mAllRedMemberViews.addAll(
            listOf(
                mBinding.member1,
                mBinding.member2,
                mBinding.member3,
                mBinding.member4,
                mBinding.member5,
                mBinding.member6,
                mBinding.member7
            )
        )

        mAllBlueMemberViews.addAll(
            listOf(
                mBinding.member8,
                mBinding.member9,
                mBinding.member10,
                mBinding.member11,
                mBinding.member12,
                mBinding.member13,
                mBinding.member14
            )
        )

        mBinding.memberList.adapter = mPkDurationListAdapter

        // The button label follows the same running state that `initView` used for enabling it.
        if (onPK) {
            mBinding.titleView.text = getFragmentString(R.string.live_pk_end_match)
        } else {
            mBinding.titleView.text = getFragmentString(R.string.live_pk_start_match)
        }
    }

    private fun initViewModel() {
        mVideoMembers.clear()
        // The collectors run only while the dialog is at least started and pause when it drops
        // below that.
        lifecycleScope.launchWhenStarted {
            launch {
                viewModel.pkStateFlow.collect {
                    handlePkSettingState(it)
                }
            }

            launch {
                liveRoomViewModel.seatListFlow.collect {
                    // Only the first emission that finds `mVideoMembers` empty fills the slots.
                    // Seat changes after that are ignored while the dialog is open.
                    if (mVideoMembers.isEmpty()) {
                        // Sorted by mic.micId in ascending order. This order fixes which slot each
                        // member gets.
                        val members = it.sortedWith { o1, o2 -> compareValues(o1.mic.micId, o2.mic.micId) }
                        mVideoMembers.addAll(members)

                        // `setPkMembers` can throw, for example from `subList` when more than
                        // seven seats arrive. The exception is printed, and the slots are left as
                        // the layout defines them.
                        try {
                            setPkMembers()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            }
        }
    }

    /**
     * Picks which slots to use, hides all fourteen, then shows and fills only the chosen ones.
     * Five members use red slots 1, 2, 3, 5 and 6 and blue slots 8, 9, 10, 12 and 13. Any other
     * count n uses the first n of each team; for example, 3 members show member1 to member3 and
     * member8 to member10. Each shown slot's click handler is bound to its index.
     */
    private fun setPkMembers() {
        val videoMembersSize = mVideoMembers.size
        if (videoMembersSize == 5) {
            mRedMemberViews.addAll(mAllRedMemberViews.subList(0, 3))
            mRedMemberViews.add(mBinding.member5)
            mRedMemberViews.add(mBinding.member6)
            mBlueMemberViews.addAll(mAllBlueMemberViews.subList(0, 3))
            mBlueMemberViews.add(mBinding.member12)
            mBlueMemberViews.add(mBinding.member13)
        } else {
            mRedMemberViews.addAll(mAllRedMemberViews.subList(0, videoMembersSize))
            mBlueMemberViews.addAll(mAllBlueMemberViews.subList(0, videoMembersSize))
        }

        for (i in mAllRedMemberViews) {
            i.visibility = View.GONE
        }

        for (i in mAllBlueMemberViews) {
            i.visibility = View.GONE
        }

        for ((index, v) in mRedMemberViews.withIndex()) {
            v.visibility = View.VISIBLE
            v.setMemberInfo(mVideoMembers.getOrNull(index))
            v.setOnClickListener { clickRed(v, index) }
        }

        for ((index, v) in mBlueMemberViews.withIndex()) {
            v.visibility = View.VISIBLE
            v.setMemberInfo(mVideoMembers.getOrNull(index))
            v.setOnClickListener { clickBlue(v, index) }
        }
    }

    /**
     * Status 0 selects the member for red (status 1) and sets the blue slot at the same index to
     * status 2. Because the click handlers act only on statuses 0 and 1, that blue slot cannot
     * then be picked, so one person cannot join both teams. Tapping again reverses both changes.
     * The second argument to `updateStatus` is 0 for red slots and 1 for blue ones.
     */
    private fun clickRed(member: PrileTecMemberView, i: Int) {
        LOGGER.d(TAG, "mStatus = ${member.mStatus}")
        if (member.mStatus == 0) {
            member.updateStatus(1, 0)
            mRedSelectedMembers.add(mVideoMembers.getOrNull(i))
            mBlueMemberViews.getOrNull(i)?.updateStatus(2, 1)
        } else if (member.mStatus == 1) {
            member.updateStatus(0, 0)
            // `remove` drops the first equal entry. Each index can be added only once, because its
            // status must be back at 0 before it can be added again.
            mRedSelectedMembers.remove(mVideoMembers.getOrNull(i))
            mBlueMemberViews.getOrNull(i)?.updateStatus(0, 1)
        }
        LOGGER.d(TAG, "size = ${mRedSelectedMembers.size}, mRedSelectedMembers = $mRedSelectedMembers")
        setPkOpenStatus()

        // Reports the tap to the analytics auto-tracker after the state has changed.
        SensorsDataAutoTrackHelper.trackViewOnClick(member)
    }

    /**
     * Mirror of `clickRed` for the blue team: selecting a blue slot sets the red slot at the same
     * index to status 2, and deselecting frees it again.
     */
    private fun clickBlue(member: PrileTecMemberView, i: Int) {
        if (member.mStatus == 0) {
            member.updateStatus(1, 1)
            mBlueSelectedMembers.add(mVideoMembers.getOrNull(i))
            mRedMemberViews.getOrNull(i)?.updateStatus(2, 0)
        } else if (member.mStatus == 1) {
            member.updateStatus(0, 1)
            mBlueSelectedMembers.remove(mVideoMembers.getOrNull(i))
            mRedMemberViews.getOrNull(i)?.updateStatus(0, 0)
        }
        LOGGER.d(TAG, "size = ${mBlueSelectedMembers.size}, mBlueSelectedMembers = $mBlueSelectedMembers")
        setPkOpenStatus()

        SensorsDataAutoTrackHelper.trackViewOnClick(member)
    }

    /**
     * pk是否可以开启下判断
     */
    private fun setPkOpenStatus() {
        // The button is enabled while a match is running, or once each team has at least one
        // member. For example, red 1 and blue 0 keeps it disabled at 0.5 alpha, and red 1 and blue
        // 1 enables it.
        if (onPK || (mRedSelectedMembers.size >= 1 && mBlueSelectedMembers.size >= 1)) {
            mBinding.titleView.alpha = 1f
            mBinding.titleView.isEnabled = true
        } else {
            mBinding.titleView.alpha = 0.5f
            mBinding.titleView.isEnabled = false
        }
    }
}
