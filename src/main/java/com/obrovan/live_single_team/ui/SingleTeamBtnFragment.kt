/*
 * Shows a live-room button whose look follows the state from SingleTeamLiveBtnViewModel, and
 * routes its clicks to actions or web pages. initViewModel starts two collectors when the view is
 * created. One fetches the button status for the self user whenever a room with a positive id
 * arrives. The other redraws the button through handleSingleTeamBtn on each new state. Clicking
 * the single-team button may play a follow animation, during which state updates are not drawn.
 * The animation's end or failure then redraws from the latest state.
 */
package com.obrovan.live_single_team.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.obrovan.core.common.bean.ExtBean
import com.obrovan.core.liveroom.ui.chat.event.EventOpenSingleTeamTask
import com.obrovan.core.liveroom.utils.bean.H5ArgumentBean
import com.obrovan.core.uikit.view.UiKitSVGAImageView
import com.obrovan.data.live.bean.LiveRoom
import com.obrovan.live_single_team.R
import com.opensource.svgaplayer.SVGACallback
import liveroom.LiveRoomViewModel
import app.live.model2.UserProfile
import app.live.state.BtnState
import app.router.Router
import app.h5.SingleTeamWebPage
import app.core2.recomIdFromFragment
import com.obrovan.live_enter_room_effect.ui.scopeViewModel
import com.jalralio.feature.live.room.stage.sharedViewModel as shareViewModel
import app.i18n.I18nResources
import live.ui.binding.SvgaEffectBinding
import singleteam.SingleTeamLiveBtnViewModel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class SingleTeamBtnFragment : Fragment(), View.OnClickListener {
    /**
     * Set in onCreateView and cleared in onDestroyView, so it is null outside that span and every
     * use is null-safe.
     */
    private var mBinding: SvgaEffectBinding? = null
    /**
     * Becomes true when a state arrives while the follow animation is visible, meaning that state
     * was not drawn.
     */
    private var refreshBtnState = false

    private val liveRoomViewModel by shareViewModel<LiveRoomViewModel>()

    private val btnViewModel by scopeViewModel<SingleTeamLiveBtnViewModel>()

    /**
     * Read fresh from the shared room view model on every access rather than cached.
     */
    private val presenter: UserProfile
        get() = liveRoomViewModel.selfUser
    private val liveRoom: LiveRoom?
        get() = liveRoomViewModel.currentRoomFlow.value

    private fun initViewModel() {
        btnViewModel.extBean = ExtBean(this.recomIdFromFragment)
        // Both child collectors run only while the view is at least started, pause below that, and
        // end with the view's lifecycle.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            launch {
                liveRoomViewModel.roomFlow.collect { room ->
                    room?.let {
                        // Null rooms and rooms with an id of zero or less fetch nothing; the
                        // collector suspends on the user wait before taking the next room.
                        if ((room.roomId > 0)) {
                            // The presenter comes with the room's streams, after the room: wait for its id.
                            btnViewModel.getBtnStatus(liveRoomViewModel.selfUserFlow.first { it.id.isNotEmpty() }.id)
                        }
                    }
                }
            }
            launch {
                btnViewModel.btnStateFlow.collect { btnState ->
                    btnState?.let {
                        // While the follow animation is playing, only remember that the state changed
                        mBinding?.svgaView?.let {
                            // A state emitted mid-animation is skipped here; onFinished or onError
                            // later redraws from btnStateFlow.value, which holds the newest state.
                            if (it.isVisible) {
                                refreshBtnState = true
                                return@collect
                            }
                        }
                        handleSingleTeamBtn(btnState)
                    }
                }
            }
        }
    }

    private fun handleSingleTeamBtn(btnState: BtnState) {
        // Animation and flow callbacks can arrive after the fragment is detached, so nothing is
        // drawn then.
        if (!isAdded) return
        mBinding?.apply {
            // All five views are hidden first on each call, so only the branch for the state's
            // type decides what shows; types other than TYPE_2 leave them all hidden.
            labelText.visibility = View.GONE
            leftEffectIcon.visibility = View.GONE
            centerIcon.visibility = View.GONE
            rightEffectIcon.visibility = View.GONE
            bottomIcon.visibility = View.GONE
            when (btnState.type) {
                BtnState.TYPE_2 -> {
                    labelText.text = I18nResources.getFragmentString(this@SingleTeamBtnFragment, R.string.single_team_hint)
                    labelText.visibility = View.VISIBLE
                }
            }
        }
    }


    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.btn_single_team -> {
                // The outcome is handled in the callback, and onTargetSelected at its end runs
                // after either branch.
                btnViewModel.checkSingleTeam {
                    if (btnViewModel.singleTeamInfoFlow.value?.inSingleGroup() == true) {
                        btnViewModel.btnStateFlow.value?.let {
                            handleSingleTeamBtn(it)
                        }
                    } else {
                        // Not in the group: play the follow animation; once it loads, the label
                        // turns invisible but keeps its space.
                        mBinding?.svgaView?.visibility = View.VISIBLE
                        mBinding?.svgaView?.showEffect("live_add_follow.svga", object : UiKitSVGAImageView.EffectCallback {
                            override fun onLoaded(view: UiKitSVGAImageView) {
                                mBinding?.labelText?.visibility = View.INVISIBLE
                            }

                            // A failed load hides the animation at once and draws the current
                            // state, the same as a finished one.
                            override fun onError(message: String?) {
                                mBinding?.svgaView?.visibility = View.GONE
                                btnViewModel.btnStateFlow.value?.let {
                                    handleSingleTeamBtn(it)
                                }
                            }
                        })
                        mBinding?.svgaView?.callback = object : SVGACallback {
                            override fun onFinished() {
                                if (!isAdded) return
                                mBinding?.svgaView?.visibility = View.GONE
                                btnViewModel.btnStateFlow.value?.let {
                                    handleSingleTeamBtn(it)
                                }
                            }

                            override fun onPause() {

                            }

                            override fun onRepeat() {

                            }

                            override fun onStep(frame: Int, percentage: Double) {

                            }

                        }
                    }
                    liveRoomViewModel.onTargetSelected(presenter.id)
                }
            }
            R.id.btn_join -> {
                val url = SingleTeamWebPage.joinUrl
                val bean = H5ArgumentBean()
                // Kotlin's toString on a null gives the text "null", so with no current room these
                // fields hold that text.
                bean.room_id = liveRoom?.roomId.toString()
                bean.live_id = liveRoom?.liveId.toString()
                bean.mode = liveRoom?.mode.toString()
                bean.cupidId = presenter.id
                bean.chat_room_id = liveRoom?.imRoomId.toString()
                SingleTeamWebPage.openTransparentPage(url, bean, true)
            }

            // Both ids post the same member task event.
            R.id.btn_member,
            R.id.btn_task -> {
                btnViewModel.jumpMemberTask(EventOpenSingleTeamTask())
            }

            R.id.btn_cupid -> {
                // Unlike the join page, the argument bean here is built by the view model rather
                // than from the room fields.
                SingleTeamWebPage.openTransparentPage(
                    SingleTeamWebPage.cupidUrl,
                    btnViewModel.buildH5Argument(),
                    true
                )
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Router.inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mBinding = SvgaEffectBinding.inflate(inflater, container, false)
        initViewModel()
        mBinding?.apply {
            labelText.setOnClickListener(this@SingleTeamBtnFragment)
            leftEffectIcon.setOnClickListener(this@SingleTeamBtnFragment)
            centerIcon.setOnClickListener(this@SingleTeamBtnFragment)
            rightEffectIcon.setOnClickListener(this@SingleTeamBtnFragment)
            bottomIcon.setOnClickListener(this@SingleTeamBtnFragment)
        }
        return mBinding?.root
    }

    override fun onDestroyView() {
        // Stop the animation while the binding is still held, since after the next line its views
        // can no longer be reached.
        mBinding?.svgaView?.stop()
        mBinding = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        mBinding?.svgaView?.stop()
    }
}
