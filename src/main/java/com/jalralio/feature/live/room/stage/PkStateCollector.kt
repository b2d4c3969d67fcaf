/*
 * Turns PK state into the visibility and content of the presenter fragment's PK views.
 * PkStateCollector2 only wires the guest fragment's pkStateFlow to a PkStateHandler, while
 * PkStateCollector is itself the FlowCollector. Its emit hands each state to handlePkState, which
 * picks between the personal and team layouts and writes the chosen team into the fragment's
 * mTeamType. Each branch that hides PK views for a success state also resets mTeamType to an empty
 * string; the Error branch hides only the team layout.
 */
package com.jalralio.feature.live.room.stage

import android.view.View
import kotlinx.coroutines.flow.FlowCollector
import app.live.stage.LiveRoomStageModule
import app.live.stage.StringRes
import live.SuperRedPacketConfigVo
import app.live.pk.PkUiState
import resource.getFragmentString

/**
 * PK 状态收集器
 */
class PkStateCollector2(private val fragment: LiveRoomGuestFragment) {

    /**
     * Suspends until pkStateFlow completes; each PkStateHandler is built with the guest fragment.
     */
    suspend fun collect() {
        fragment.mViewModel.pkStateFlow().collect(PkStateHandler(fragment))
    }
}

class PkStateCollector(
    private val fragment: LiveRoomPresenterFragment,
) : FlowCollector<PkUiState> {

    private suspend fun handlePkState(value: PkUiState) {
        when (value) {
            is PkUiState.Error -> {
                // An error hides only the team layout, while the personal layout, highlight view
                // and mTeamType keep their previous values.
                fragment.mBinding.teamPkLayout.visibility = View.GONE
            }
            // Loading changes no view, so the last PK display stays on screen until a result or
            // error arrives.
            PkUiState.Loading -> Unit
            is PkUiState.Success -> {
                val stage = value.data
                // A closed PK hides all four PK views; an open one shows exactly one of the two
                // layouts.
                if (stage.isPkOpen()) {
                    // A missing rank URL is stored as an empty string rather than null.
                    fragment.mPkRankUrl = stage.rankUrl() ?: ""
                    if (stage.isPersonalPk()) {
                        fragment.mBinding.personalPkLayout.visibility = View.VISIBLE
                        fragment.mBinding.teamPkLayout.visibility = View.GONE

                        LiveRoomStageModule.getLogger().d(
                            fragment.TAG,
                            "pkScore = ${stage.scores().find { it.memberId() == fragment.mRoomViewModel.currentMember().id }?.scoreText()}"
                        )
                        // The score is found by matching each entry's memberId against the room's
                        // current member id; with no matching entry the text falls back to "0k".
                        fragment.mBinding.personalPkScoreText.text = stage.scores()
                            .find { it.memberId() == fragment.mRoomViewModel.currentMember().id }
                            ?.scoreText() ?: "0k"

                        val myScore = stage.scores().find { it.memberId() == fragment.mRoomViewModel.currentMember().id }
                        // Without a score entry, setPersonalPkLevel receives level 1.
                        fragment.setPersonalPkLevel(myScore?.level() ?: 1)
                        // The highlight view is set on every emission from isHighlighted for the
                        // current member.
                        if (stage.isHighlighted(fragment.mRoomViewModel.currentMember().id)) {
                            fragment.mBinding.pkHighlightView.visibility = View.VISIBLE
                        } else {
                            fragment.mBinding.pkHighlightView.visibility = View.GONE
                        }
                        // A personal PK has no team, so mTeamType is cleared.
                        fragment.mTeamType = ""
                    } else {
                        fragment.mBinding.teamPkLayout.visibility = View.VISIBLE
                        fragment.mBinding.personalPkLayout.visibility = View.GONE
                        fragment.mBinding.teamPkScoreText.text = stage.scores()
                            .find { it.memberId() == fragment.mRoomViewModel.currentMember().id }
                            ?.scoreText() ?: "0k"
                        // Red is checked before blue, so a member that both predicates accept is
                        // tagged red.
                        when {
                            stage.isRedTeam(fragment.mRoomViewModel.currentMember().id) -> {
                                fragment.mBinding.teamTagText.visibility = View.VISIBLE
                                fragment.mBinding.teamTagText.text =
                                    fragment.getFragmentString(StringRes.redTeam)
                                fragment.mBinding.teamTagText.setBackgroundResource(
                                    SuperRedPacketConfigVo.redTeamTagBg
                                )
                                fragment.mBinding.teamIcon.setImageResource(
                                    SuperRedPacketConfigVo.redTeamIcon
                                )
                                // mTeamType ends up as "red", "blue" or an empty string, one per
                                // branch of this when.
                                fragment.mTeamType = "red"
                            }

                            stage.isBlueTeam(fragment.mRoomViewModel.currentMember().id) -> {
                                fragment.mBinding.teamTagText.visibility = View.VISIBLE
                                fragment.mBinding.teamTagText.text =
                                    fragment.getFragmentString(StringRes.blueTeam)
                                fragment.mBinding.teamTagText.setBackgroundResource(
                                    SuperRedPacketConfigVo.blueTeamTagBg
                                )
                                fragment.mBinding.teamIcon.setImageResource(
                                    SuperRedPacketConfigVo.blueTeamIcon
                                )
                                fragment.mTeamType = "blue"
                            }

                            else -> {
                                // A member in neither team hides the team layout that was just
                                // made visible, so no score or team icon is shown.
                                fragment.mBinding.teamTagText.visibility = View.GONE
                                fragment.mBinding.teamPkLayout.visibility = View.GONE
                                fragment.mTeamType = ""
                            }
                        }
                    }
                } else {
                    // When the PK is closed, every PK view is hidden and the team is cleared,
                    // whatever was shown before.
                    fragment.mBinding.teamPkLayout.visibility = View.GONE
                    fragment.mBinding.personalPkLayout.visibility = View.GONE
                    fragment.mBinding.pkHighlightView.visibility = View.GONE
                    fragment.mBinding.teamTagText.visibility = View.GONE
                    fragment.mTeamType = ""
                }
            }
        }
    }

    override suspend fun emit(value: PkUiState) {
        handlePkState(value)
    }
}
