/*
 * Hosts a game inside a fragment by handing its container to GameViewModel and asking it to switch
 * to the game. The game id, room id and seat insets can be set on the public fields before
 * creation, and otherwise come from the fragment arguments; the other flags always come from the
 * arguments. The view model reports back through three flows: one adds or clears the game view,
 * one turns a polling failure into a failure hint and an InitFail notice to GameModule, and one
 * forwards player status. Lifecycle callbacks pause, resume and destroy the game. A GameModule
 * close listener is added with each view and removed with it.
 */
package com.obrovan.core.game.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import game.R
import app.game.event.GameEventListener
import app.i18n.I18nResources
import app.router.Router
import app.util2.AppUtils
import com.obrovan.core.game.GameModule
import com.obrovan.core.game.common.constant.GameType
import com.obrovan.core.game.common.event.CloseGameEvent
import com.obrovan.core.game.common.event.InitFail
import com.obrovan.core.game.common.event.PlayerStatus
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import game.ui.GameViewModel
import kotlinx.coroutines.launch
import model.GameViewRectModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import text.isEmptyText
import databinding.GameFragmentBinding

class GameViewFragment : Fragment() {
    private var _binding: GameFragmentBinding? = null
    /**
     * Throws if read while _binding is null, so it is only used from onCreateView onward.
     */
    private val mBinding get() = _binding!!

    /**
     * gameId, gameRoomId and operateUiSeat keep any value assigned before onCreate; the remaining
     * flags are overwritten from arguments in initData.
     */
    var gameId: String? = null
    var gameRoomId: String? = null
    var operateUiSeat: GameModule.OperateUiSeat? = null
    var mIsOnMic: Boolean = false
    var mInterceptMicState: Boolean = false
    var mGameSource: String = GameType.SUD.code
    var mIsGameOwner: Boolean = false
    var mHostAutoInGame: Boolean = false


    // The view model is created with the current game source as its parameter
    private val mOpenGameViewModel by viewModel<GameViewModel> {
        parametersOf(mGameSource)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Router.inject2(this, GameViewFragment::class.java)
        initData()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Keeps the first inflated binding, so a later onCreateView returns the same root instead
        // of inflating again.
        if (_binding == null) {
            _binding = GameFragmentBinding.inflate(inflater, container, false)
        }
        return _binding?.root
    }

    @SensorsDataInstrumented
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initViewModel()
        initListener()
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState)
    }

    @SensorsDataInstrumented
    override fun onPause() {
        super.onPause()
        mOpenGameViewModel?.pause()
        FragmentTrackHelper.trackFragmentPause(this)
    }

    @SensorsDataInstrumented
    override fun onResume() {
        super.onResume()
        mOpenGameViewModel?.resume()
        FragmentTrackHelper.trackFragmentResume(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Tears the game down when the fragment itself is destroyed, not merely when its view
        // goes.
        mOpenGameViewModel?.destroyGame()
    }

    private val closeGameListener = object : GameEventListener {
        override fun onCloseGame(closeGameEvent: CloseGameEvent) {
            // Close events that arrive after the fragment has died or detached are ignored.
            if (AppUtils.isFragmentAlive(this@GameViewFragment) && isAdded) {
                mOpenGameViewModel?.destroyGame()
            }
        }
    }

    private fun initListener() {
        // Added on every onViewCreated and removed in onDestroyView, so one registration exists
        // per live view.
        GameModule.addListener(closeGameListener)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        GameModule.removeListener(closeGameListener)
    }

    @SensorsDataInstrumented
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden)
    }

    @SensorsDataInstrumented
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser)
    }

    private fun initView() {
        initGame()
    }

    private fun initViewModel() {
        // The collectors live on the view's lifecycleScope, not the fragment's. They run while the
        // view is at least CREATED.
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            launch {
                mOpenGameViewModel.gameViewFlow.collect {
                    // A null emission takes the else branch, which hides the hint but adds
                    // nothing.
                    if (it?.isRemoveView == true) {
                        mBinding.gameFragmentFl.removeAllViews()
                    } else {
                        this@GameViewFragment.hideTextHintView()
                        // The view is added only if it has no parent, since adding an attached
                        // child throws; -1, -1 is MATCH_PARENT for width and height.
                        it?.addView?.takeIf { v -> v.parent == null }?.let { it1 -> mBinding.gameFragmentFl.addView(it1, -1, -1) }
                    }
                }
            }

            launch {
                mOpenGameViewModel.gameViewPollingFlow.collect {
                    // Any non-null value is treated as a load failure: the container is cleared,
                    // the failure hint is shown and GameModule is told why.
                    it?.let {
                        mBinding.gameFragmentFl.removeAllViews()
                        showTextHintView(I18nResources.getFragmentString(this@GameViewFragment,R.string.game_loading_failure))
                        GameModule.notifyInitFail(
                            InitFail(it.errorToast, it.errorDetail)
                        )
                    }
                }
            }

            launch {
                mOpenGameViewModel.gameViewDataFlow.collect {
                    // Each non-null status becomes a PlayerStatus broadcast through GameModule.
                    it?.let {
                        GameModule.notifyPlayerStatus(
                            PlayerStatus(it.userId, it.isPlaying, it.reason)
                        )
                    }
                }
            }
        }
    }

    private fun initGame() {
        // Without both ids the game cannot start, so the container is cleared, the failure text is
        // shown and the reason goes to GameModule listeners.
        if (gameId.isEmptyText()
            || gameRoomId.isEmptyText()
        ) {
            mBinding.gameFragmentFl.removeAllViews()
            showTextHintView(I18nResources.getFragmentString(this,R.string.game_loading_failure))
            GameModule.notifyInitFail(
                InitFail(
                    I18nResources.getFragmentString(this,R.string.game_failure_no_game_id),
                    "gameId ($gameId) or gameRoomId ($gameRoomId) is empty"
                )
            )
            return
        }
        hideTextHintView()
        mOpenGameViewModel.setMicState(
            mInterceptMicState, I18nResources.getFragmentString(this,R.string.game_need_on_the_mic)
        )
        operateUiSeat?.let {
            // The rect is passed only if some edge is positive; a seat of (0, 120, 0, 0) is sent,
            // while an all-zero seat leaves the view model's own rect in place.
            if (it.left > 0 || it.top > 0 || it.right > 0 || it.bottom > 0) {
                val mGameViewRectModel = GameViewRectModel().apply {
                    left = it.left
                    top = it.top
                    right = it.right
                    bottom = it.bottom
                }
                mOpenGameViewModel.setGameViewRectModel(mGameViewRectModel)
            }
        }
        // The container is given to the view model before startGame asks it to switch games.
        mOpenGameViewModel.setGameContainer(mBinding.gameFragmentFl)
        startGame(gameId, mGameSource)
    }

    private fun initData() {
        // Arguments fill an id only while it is still empty, so a value assigned before onCreate
        // wins.
        if (gameId.isEmptyText()) {
            gameId = arguments?.getString("game_id")
        }
        if (gameRoomId.isEmptyText()) {
            gameRoomId = arguments?.getString("game_room_id")
        }
        if (operateUiSeat == null) {
            operateUiSeat = arguments?.getSerializable("game_operate_ui") as? GameModule.OperateUiSeat
        }
        // A missing key yields false for each of these flags.
        mIsOnMic = arguments?.getBoolean("game_on_mic") ?: false
        mInterceptMicState = arguments?.getBoolean("game_intercept_mic") ?: false
        // Without a game_source argument the source falls back to the SUD code. It must be set
        // before the view model is created, because that source is the view model's parameter.
        mGameSource = arguments?.getString("game_source") ?: GameType.SUD.code
        mIsGameOwner = arguments?.getBoolean("is_game_owner") ?: false
        mHostAutoInGame = arguments?.getBoolean("host_auto_in_GAME") ?: false

    }

    private fun startGame(
        gameId: String?,
        gameSource: String?
    ) {
        // Nothing starts for a fragment that is no longer alive or added.
        if (!AppUtils.isFragmentAlive(this) || !isAdded) {
            return
        }
        // The loading text shows briefly; the branch below then replaces it with the failure text
        // or hides it.
        showTextHintView(I18nResources.getFragmentString(this,R.string.game_loading))

        // The parameter gameId shadows the field, while gameRoomId is read from the field.
        if (gameId.isNullOrEmpty() || gameRoomId.isNullOrEmpty()) {
            mBinding.gameFragmentFl.removeAllViews()
            showTextHintView(I18nResources.getFragmentString(this,R.string.game_loading_failure))
            GameModule.notifyInitFail(
                InitFail(
                    I18nResources.getFragmentString(this,R.string.game_failure_no_game_id),
                    "gameId ($gameId) or gameRoomId ($gameRoomId) is empty"
                )
            )
        } else {
            hideTextHintView()
            // gameRoomId is already known to be non-empty here, so the empty-string fallback is
            // not reached.
            mOpenGameViewModel.switchGame(
                activity, gameRoomId ?: "", gameId, mIsGameOwner,mHostAutoInGame
            )
        }
    }


    private fun hideTextHintView() {
        mBinding.hintText.visibility = View.GONE
    }

    /**
     * The hint stays visible until hideTextHintView runs, for example when the view flow delivers
     * a game view.
     */
    private fun showTextHintView(text: String) {
        mBinding.hintText.text = text
        mBinding.hintText.visibility = View.VISIBLE
    }

}
