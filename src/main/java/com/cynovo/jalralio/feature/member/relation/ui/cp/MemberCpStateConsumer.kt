/*
 * Renders each CpState into MemberCpBottomDialog's views. Loading shows the spinner and hides the
 * placeholder. Success loads the badge and background, then hands members and guard status to the
 * dialog. Failure shows the placeholder with the failure message.
 */
package com.cynovo.jalralio.feature.member.relation.ui.cp

import android.view.View
import app.image.ImageLoader
import cpstate.CpState
import kotlinx.coroutines.flow.FlowCollector
import relation.RelationFeatureTag

class MemberCpStateConsumer(
    private val dialog: MemberCpBottomDialog,
) : FlowCollector<CpState> {
    override suspend fun emit(value: CpState) {
        RelationFeatureTag.feature.d(
            dialog.tag,
            "initViewModel: state = " + value::class.java.simpleName,
        )

        when (value) {
            is CpState.Loading -> {
                dialog.binding.cpLoadingView.show()
                dialog.binding.placeholderView.visibility = View.GONE
            }

            is CpState.Success -> {
                dialog.binding.cpLoadingView.hide()
                val data = value.data

                // —— 主题背景 ——（只有地址为空字符串时才跳过加载）
                if (data.level_img?.isEmpty() != true) {
                    ImageLoader.loadUrl(dialog.binding.levelBadgeIv, data.level_img.orEmpty())
                }
                if (data.bg_img?.isEmpty() != true) {
                    ImageLoader.loadUrl(dialog.binding.bgIv, data.bg_img.orEmpty())
                }

                // —— 渲染本人头像 & 目标头像 ——
                dialog.bindMembers(data.member, data.target)

                // —— 处理守护状态（未开通 / 开通但无人领取 / 已开通）——
                dialog.handleGuardStatus(data)
            }

            is CpState.Failure -> {
                dialog.binding.cpLoadingView.hide()
                dialog.binding.placeholderView.visibility = View.VISIBLE
                dialog.binding.placeholderView.setPlaceholderType(3)
                // The failure's message replaces the placeholder's description text.
                dialog.binding.placeholderView.setPlaceholderDescription(value.message)
            }
        }
    }
}
