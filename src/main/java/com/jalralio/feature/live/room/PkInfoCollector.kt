/*
 * Switches the room's seat layout according to PK state. While a group PK runs, it adds the group
 * score fragment and then, after a short pause, removes the audio-mic fragment. Otherwise it
 * restores the audio-mic fragment, except in LIVE_ROOM_SEVEN mode, and removes the group score
 * fragment. Error and loading states leave the layout unchanged. Child fragments are found by tag,
 * so the class-name tag for PkGroupScoreFragment and the literal "AudioMicFragment" must match
 * between each add call and its lookup.
 */
package com.jalralio.feature.live.room

import com.obrovan.data.live.constant.LiveMode
import com.jalralio.feature.live.game.ui.PkGroupScoreFragment
import com.jalralio.feature.live.room.audiomic.AudioMicFragment
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import liveroom.CoreIds
import liveroom.roomLogger
import app.live.pk.PkUiState

class PkInfoCollector(
    private val fragment: LiveRoomFragment
) : FlowCollector<PkUiState> {

    override suspend fun emit(pkInfoState: PkUiState) {
        roomLogger.d(
            LiveRoomFragment.TAG,
            "pkInfoState :: ${pkInfoState::class.simpleName}  AudioMicFragment =   ${AudioMicFragment::class.java.name}"
        )
        when (pkInfoState) {
            is PkUiState.Error, is PkUiState.Loading -> {
                // no-op
            }

            is PkUiState.Success -> {
                // Inside run, isPkRunning and isGroupPk are called on the PK data, while fragment
                // still refers to the collector's field.
                pkInfoState.data.run {
                    if (isPkRunning() && isGroupPk()) {
                        val fragment1 = fragment.childFragmentManager.findFragmentByTag(
                            PkGroupScoreFragment::class.java.name
                        )
                        // This guard keeps repeated Success states during the same PK from adding
                        // a second score fragment.
                        if (fragment1 == null || !fragment1.isAdded) {
                            fragment.childFragmentManager.beginTransaction().add(
                                CoreIds.pkGroupScoreContainer, PkGroupScoreFragment.newInstance(),
                                PkGroupScoreFragment::class.java.name
                            ).commit()
                        }
                        // The delay suspends this collector for 600 ms, so it handles no later PK
                        // state until the audio-mic removal below has run.
                        delay(600)
                        val fragment2 =
                            fragment.childFragmentManager.findFragmentByTag("AudioMicFragment")
                        if (fragment2 != null) {
                            roomLogger.d(LiveRoomFragment.TAG, "AudioMicFragment isAdded = ${fragment2.isAdded}")
                            if (fragment2.isAdded) {
                                fragment.childFragmentManager.beginTransaction()
                                    .remove(fragment2).commit()
                            }
                        }
                    } else {
                        // In LIVE_ROOM_SEVEN mode the audio-mic fragment is not re-added here, but
                        // the group score fragment is still removed.
                        if (fragment.mode != LiveMode.LIVE_ROOM_SEVEN.value) {
                            val fragment1 = fragment.childFragmentManager
                                .findFragmentByTag("AudioMicFragment")
                            if (fragment1 == null || !fragment1.isAdded) {
                                fragment.childFragmentManager.beginTransaction().add(
                                    CoreIds.audioMicContainer,
                                    AudioMicFragment.newInstance(),
                                    "AudioMicFragment"
                                ).commit()
                            }
                        }
                        val groupFragment =
                            fragment.childFragmentManager.findFragmentByTag(PkGroupScoreFragment::class.java.name)
                        if (groupFragment != null && groupFragment.isAdded) {
                            fragment.childFragmentManager.beginTransaction().remove(groupFragment)
                                .commit()
                        }
                    }
                }
            }
        }
    }
}
