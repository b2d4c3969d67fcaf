/*
 * Renders the member card of a LiveMemberCardDialog from its view model's familyInfo flow.
 * Invoking the action collects that flow with a MemberCardStateCollector, which fills the dialog's
 * binding views on every emitted value. Null values, and values with an id of zero or less, change
 * nothing, so the card keeps its previous content.
 */
package com.obrovan.core.liveroom.ui.membercard

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import app.image.ImageLoader
import app.model.FamilyInfoBean
import app.util2.dpToPx
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

class MemberCardCollectAction(private val dialog: LiveMemberCardDialog) {

    /**
     * Holds the dialog rather than its binding, so each emission reads dialog.binding afresh.
     * While the binding is null, every view update is skipped by the safe calls.
     */
    class MemberCardStateCollector(private val dialog: LiveMemberCardDialog) : FlowCollector<FamilyInfoBean?> {


        override suspend fun emit(value: FamilyInfoBean?) {
            renderMemberCard(value)
        }

        /**
         * 渲染用户信息
         */
        private suspend fun renderMemberCard(userInfoBean: FamilyInfoBean?) {
            // Only a bean with a positive id makes the content visible. An id of 0 leaves
            // visibility untouched.
            if (userInfoBean != null && userInfoBean.id > 0) {
                dialog.binding?.contentLayout?.visibility= View.VISIBLE
                ImageLoader.loadImage(dialog.binding?.imageTop, userInfoBean.avatarUrl, roundedCornerRadius = 10.dpToPx())
                dialog.binding?.textNickname?.text = userInfoBean.name
                // The age view is filled with memberCount.
                dialog.binding?.textAge?.text = userInfoBean.memberCount.toString()
                ImageLoader.loadImage(dialog.binding?.imageBack, userInfoBean.medalUrl)
                dialog.binding?.contentLayout?.let {
                    // Color.parseColor throws on a colour string it cannot parse; the
                    // background is then left as it was.
                    val colors = try {
                        intArrayOf(
                            Color.parseColor(userInfoBean.backgroundStartColor),
                            Color.parseColor(userInfoBean.backgroundEndColor)
                        )
                    } catch (e: RuntimeException) {
                        null
                    } ?: return@let
                    // Replaces the layout background with a left-to-right gradient from the start
                    // colour to the end colour, with 12 dp corners.
                    it.background = GradientDrawable(
                        GradientDrawable.Orientation.LEFT_RIGHT,
                        colors
                    ).apply {
                        cornerRadius = 12.dpToPx()
                    }
                }
            }
        }
    }

    suspend operator fun invoke(scope: CoroutineScope) {
        // collect suspends until the flow completes or the calling coroutine is cancelled.
        dialog.viewModel.familyInfo.collect(MemberCardStateCollector(dialog))
    }
}
