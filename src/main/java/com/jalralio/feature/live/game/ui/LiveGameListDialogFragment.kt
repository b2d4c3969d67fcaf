/*
 * Bottom-sheet dialog that lists live games, built from arguments packed by the companion show
 * method and read back through lazy properties. On first view creation it binds an adapter whose
 * click callback checks permission, routes by the item's type to launching a game, opening a web
 * game dialog or opening the PK mode picker, then dismisses itself. Game and chat-game items do
 * nothing while onPk is set, and PK items do nothing while onGame is set. onStart then makes the
 * sheet 40% of screen height and pins it open at the content's measured height.
 */
package com.jalralio.feature.live.game.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.FragmentManager
import app.live.adapter.LiveGameAdapter
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.obrovan.core.uikit.containers.BaseBottomDialogFragment
import com.jalralio.feature.live.game.bean.LiveGameInfoBean
import com.jalralio.feature.live.game.constant.PlayType
import databinding.GameListBinding
import app.util2.DisplayUtils
import app.livegame.LiveGameDownloadManager
import app.i18n.I18nResources
import app.ui.BoolIds
import app.ui.DimenIds
import app.ui.LOGGER
import app.ui.LiveGameSdk
import app.ui.PluralIds
import app.core2.ToastUtils

class LiveGameListDialogFragment : BaseBottomDialogFragment() {
    private var _binding: GameListBinding? = null
    /**
     * Throws IllegalStateException if read before onCreateView has inflated the binding.
     */
    private val mBinding get() = checkNotNull(_binding)
    /**
     * Read on first access; a missing bundle or key yields an empty list, which makes initView
     * dismiss the dialog at once.
     */
    private val gameList: ArrayList<LiveGameInfoBean> by lazy {
        arguments?.getParcelableArrayList(GAME_LIST) ?: arrayListOf()
    }
    /**
     * Missing arguments give 0 for the ids and mode, and false for the two flags below.
     */
    private val roomId by lazy {
        arguments?.getLong(ROOM_ID) ?: 0L
    }
    private val liveId by lazy {
        arguments?.getLong(LIVE_ID) ?: 0L
    }
    private val liveMode by lazy {
        arguments?.getInt(LIVE_MODE) ?: 0
    }
    private val onGame: Boolean by lazy {
        arguments?.getBoolean(ON_GAME) ?: false
    }
    private val onPk: Boolean by lazy {
        arguments?.getBoolean(ON_PK) ?: false
    }

    companion object {
        private const val TAG = "LiveGameListDialogFragment"
        private const val ROOM_ID = "room_id"
        private const val LIVE_ID = "live_id"
        private const val LIVE_MODE = "live_mode"
        private const val ON_GAME = "on_game"
        private const val ON_PK = "on_pk"
        private const val GAME_LIST = "game_list"

        /**
         * Packs every parameter into the arguments bundle so the values survive fragment
         * recreation; with a null fragmentManager the dialog is built but never shown.
         */
        fun show(
            roomId: Long,
            liveId: Long,
            liveMode: Int,
            onGame: Boolean,
            onPk: Boolean,
            gameList: ArrayList<LiveGameInfoBean>,
            fragmentManager: FragmentManager?,
        ) {
            val dialog = LiveGameListDialogFragment()
            val bundle = Bundle()
            bundle.putLong(ROOM_ID, roomId)
            bundle.putLong(LIVE_ID, liveId)
            bundle.putInt(LIVE_MODE, liveMode)
            bundle.putBoolean(ON_GAME, onGame)
            bundle.putBoolean(ON_PK, onPk)
            bundle.putParcelableArrayList(GAME_LIST, gameList)
            dialog.arguments = bundle
            fragmentManager?.let { fm ->
                dialog.show(fm, TAG)
            }
        }
    }

    private fun initListener() {
        // Uses the state-loss variant so that closing after onSaveInstanceState does not throw.
        mBinding.btnClose.setOnClickListener {
            dismissAllowingStateLoss()
        }
    }

    private fun initView() {
        if (gameList.isNotEmpty()) {
            val adapter = LiveGameAdapter(gameList, onPk, onGame) {
                LOGGER.i(TAG, "liveGameInfoBean :: $it")
                // An item without permission only shows its tip, or an empty toast text when the
                // tip is null, and the dialog stays open.
                if (!it.isPermission) {
                    ToastUtils.showToastText("${it.noPermissionTips ?: ""}")
                    return@LiveGameAdapter
                }
                when (it.type) {
                    PlayType.GAME.value, PlayType.BAISHUN_CHAT.value -> {
                        // Returning here skips the dismiss below, so the list stays open while a
                        // PK runs.
                        if (onPk) {
                            return@LiveGameAdapter
                        }
                        // With onGame false the game opens with this room's ids and mode; with
                        // onGame true only the in-progress message shows. Both paths then dismiss.
                        if (!onGame) {
                            LiveGameSdk.service.openLiveGame(
                                roomId,
                                liveId,
                                liveMode,
                                it.gameType
                            )
                        } else {
                            ToastUtils.showToastText(
                                I18nResources.getFragmentString(
                                    this,
                                    PluralIds.gameInProgress
                                )
                            )
                        }
                    }
                    PlayType.BAISHUN.value -> {
                        // A null gameId is passed as an empty string; this type is checked against
                        // neither onGame nor onPk.
                        LiveGameWebDialogFragment.showGameDialog(
                            roomId,
                            it.gameId ?: "",
                            parentFragmentManager
                        )
                    }
                    PlayType.PK.value -> {
                        // Returning here also skips the dismiss; otherwise onPk is passed through
                        // to the picker.
                        if (onGame) {
                            return@LiveGameAdapter
                        }
                        PkModeSelectDialog.open(
                            roomId,
                            liveId,
                            liveMode,
                            onPk,
                            parentFragmentManager
                        )
                    }
                    else -> {
                        // Any type not matched above lands here and still dismisses after the
                        // toast.
                        ToastUtils.showToastText("Versión no soporta actualizar versión")
                    }
                }
                // Reached by every branch that did not return early.
                dismissAllowingStateLoss()
            }
            mBinding.rvGames.adapter = adapter
            //最新游戏列表
            val newGameList = LiveGameSdk.service.getCachedGames()?.games
            // Resources for the cached games are downloaded only when that list is non-empty, and
            // only when gameList itself has entries.
            if (!newGameList.isNullOrEmpty()) {
                LiveGameDownloadManager.downloadRes(newGameList)
            }
        } else {
            // With nothing to show, the dialog closes right away.
            dismissAllowingStateLoss()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflation and setup run only while _binding is null; a later call returns the existing
        // root instead of rebuilding.
        if (_binding == null) {
            _binding = GameListBinding.inflate(inflater, container, false)
            initView()
            initListener()
        }
        return _binding?.root
    }

    override fun onStart() {
        super.onStart()
        // Only a BottomSheetDialog window is adjusted: the dim is removed and the window
        // background made transparent.
        val window = (dialog as? BottomSheetDialog)?.window
        window?.let {
            it.setDimAmount(0f)
            it.setBackgroundDrawableResource(android.R.color.transparent)
            // The sheet container, when found, is set to 40% of screen height, e.g. 800 px on a
            // 2000 px screen.
            val container = it.findViewById<FrameLayout>(DimenIds.bottomSheet)
            container?.let { c ->
                c.layoutParams?.height = (DisplayUtils.screenHeight * 0.4).toInt()
            }
        }
        // Posted so it runs after layout, when the content view has a measured height and is
        // attached to its coordinator parent.
        view?.post {
            val parent = view?.parent as? View
            val params = parent?.layoutParams
            (params as? CoordinatorLayout.LayoutParams)?.behavior?.apply {
                if (this is BottomSheetBehavior<*>) {
                    this.isHideable = false
                    // Non-hideable with a peek equal to the full measured height, so the sheet
                    // opens at its content's size; 0 is used if the view is gone.
                    this.peekHeight = view?.measuredHeight ?: 0
                }
            }
            // Applied to the parent whether or not it carried a bottom-sheet behavior.
            parent?.setBackgroundResource(BoolIds.sheetBackground)
        }
    }
}
