/*
 * Listens to the message service's latest-message flow and turns medal-effect and gift-effect
 * messages into GiftPlay entries queued on the layout's gift player. onCreateView inflates the
 * binding once and starts the collection, MedalGiftEffectCollector filters each message and hands
 * valid plays to playGift, and onDestroyView clears the queued plays. The remaining lifecycle
 * overrides call the framework first and then pass the same event to FragmentTrackHelper.
 */
package com.pelvinix.jalralio.feature.message.detail.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.databinding.GiftPlayerBaseBinding
import app.gift3.GiftTrackScheduler
import app.gift3.TrackQueue
import app.message2.MessageManager
import com.obrovan.core.uikit.gift.bean.FaceTrack
import com.obrovan.core.uikit.gift.bean.GiftPlay
import com.obrovan.core.effect.view.analysis.EffectEventScene
import com.obrovan.data.message.bean.im.AbsIMMsg
import com.obrovan.data.message.bean.im.IMGiftEffect
import com.obrovan.data.message.bean.im.IMMedalEffects
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class NormalEffectPlayFragment : Fragment() {

    private var binding: GiftPlayerBaseBinding? = null
    private var facePlayer: TrackQueue<FaceTrack>? = null

    private fun initView() {
        facePlayer = GiftTrackScheduler()
    }

    private fun initListener() {
    }

    private fun initViewModel() {
        // The block starts once the lifecycle reaches CREATED, and it is cancelled with
        // lifecycleScope when the fragment is destroyed.
        lifecycleScope.launchWhenCreated {
            launch {

                // If messageService or the flow is null, nothing is collected and no effect ever
                // plays.
                MessageManager.messageService
                    ?.fetchLatestMessage()?.collect(MedalGiftEffectCollector(this@NormalEffectPlayFragment))

            }
        }
    }

    private fun playGift(play: GiftPlay?) {
        // A null play is ignored, and a play is dropped when the binding or its giftPlayer is
        // null.
        play?.let { binding?.giftPlayer?.enqueue(it) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The binding is kept across view recreation, so a later onCreateView reuses it and does
        // not start a second collection.
        if (binding == null) {
            binding = GiftPlayerBaseBinding.inflate(inflater, container, false)
            initView()
            initListener()
            initViewModel()
        }
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Empties the gift player's queue while keeping the binding for reuse.
        binding?.giftPlayer?.clear()
    }

    /**
     * Each overridden lifecycle callback runs the framework version first and then reports the
     * same event to FragmentTrackHelper.
     */
    @SensorsDataInstrumented
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden)
    }

    @SensorsDataInstrumented
    override fun onPause() {
        super.onPause()
        FragmentTrackHelper.trackFragmentPause(this)
    }

    @SensorsDataInstrumented
    override fun onResume() {
        super.onResume()
        FragmentTrackHelper.trackFragmentResume(this)
    }

    @SensorsDataInstrumented
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState)
    }

    @SensorsDataInstrumented
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser)
    }

    /**
     * Maps incoming messages to gift plays, and every message type other than the two handled
     * cases is ignored.
     */
    internal class MedalGiftEffectCollector(private val fragment: NormalEffectPlayFragment) : FlowCollector<AbsIMMsg> {
        override suspend fun emit(value: AbsIMMsg) {
            when (value) {
                is IMMedalEffects -> {
                    // A null or empty effect list ends this emit without enqueuing anything.
                    if (value.effectList.isNullOrEmpty()) {
                        return
                    }

                    value.effectList.forEach {
                        // Effects with id 0 or less are skipped, so ids [3, 0, 7] enqueue 3 and
                        // then 7, in list order.
                        if (it.id > 0) {
                            val play = GiftPlay(
                                    it.id,
                                    it.localUUid ?: "",
                                    scene = EffectEventScene.buildEventKey(page = EffectEventScene.defaultScene
                                            , EffectEventScene.Widget.CHAT_MSG_MEDAL)
                            )
                            fragment.playGift(play)
                        }
                    }

                }
                is IMGiftEffect -> {
                    // A gift effect is queued only for a positive id, and it uses the fixed scene
                    // key shown.
                    if (value.id > 0) {
                        fragment.playGift(GiftPlay(giftId = value.id, giftUUId = value.localUUid
                                ?: "", scene = "send_ligar_gift"))
                    }
                }
                else -> {
                }
            }

        }

    }

}
