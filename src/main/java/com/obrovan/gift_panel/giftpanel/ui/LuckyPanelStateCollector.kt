/*
 * Switches the panel's rule area between three modes driven by lucky info: an image rule icon, an
 * embedded H5 rule page, or nothing. Each branch also updates the lucky data entrance. The image
 * and empty branches remove any rule page found under the "H5RuleFragment" tag, so moving from H5
 * to either one takes the embedded page down.
 */
package com.obrovan.gift_panel.giftpanel.ui

import android.view.View
import androidx.fragment.app.Fragment
import com.obrovan.core.webview.bean.WebLiveRoomInfo
import app.core2.ViewClickUtils
import app.design.WidgetIds
import app.gift.model.GiftPanelLuckyInfo
import app.image.ImageLoader
import kotlinx.coroutines.flow.FlowCollector
import app.route3.RouteDispatcher
import app.router.Router
import app.util2.dpToPx
import app.webview.guard.WebUrlParams

internal class LuckyPanelStateCollector(
    private val fragment: SendGiftMessagePanelFragment
) : FlowCollector<GiftPanelLuckyInfo?> {
    override suspend fun emit(value: GiftPanelLuckyInfo?) {
        // If both showImage and ruleH5 are non-empty, this branch wins, because the image check
        // comes first.
        if (value != null && value.showImage.length > 0) {
            // 显示规则图标，隐藏 H5 规则容器
            fragment.binding.giftPanelImgRule.visibility = View.VISIBLE
            fragment.binding.giftPanelH5RulePlaceHolder.visibility = View.GONE
            ImageLoader.loadUrlOptions(fragment.binding.giftPanelImgRule, value.showImage, cornerRadius = dpToPx(8))
            // The click handler uses the ruleUrl captured at this emission; an empty ruleUrl makes
            // the click do nothing.
            ViewClickUtils.setOnClickListener(fragment.binding.giftPanelImgRule) {
                if (value.ruleUrl.length > 0) {
                    val url = value.ruleUrl
                    val info = WebLiveRoomInfo()
                    info.sceneType = "message"
                    RouteDispatcher.dispatchUrl(WebUrlParams.appendRoomParams(url, info))
                }
            }
            fragment.showLuckyDataEntrance(value.luckyDataUrl)
            removeRuleFragment()
        } else if (value != null && value.ruleH5.length > 0) {
            // 隐藏规则图标，在容器中展示 H5 规则页
            fragment.binding.giftPanelImgRule.visibility = View.GONE
            fragment.binding.giftPanelH5RulePlaceHolder.visibility = View.VISIBLE
            // Looking up the tag first keeps repeated emissions from stacking a second rule page
            // in the container.
            val ruleFragment = fragment.childFragmentManager.findFragmentByTag("H5RuleFragment")
            if (ruleFragment == null || !ruleFragment.isAdded) {
                val route = Router.navigate(
                    "/webview/fragment",
                    "page_transparent" to true,
                    "url" to value.ruleH5
                )
                // If the route does not yield a Fragment, nothing is added and the container stays
                // visible but empty.
                val webFragment = route as? Fragment
                if (webFragment != null) {
                    fragment.childFragmentManager.beginTransaction()
                        .add(WidgetIds.h5RuleContainer, webFragment, "H5RuleFragment")
                        .commit()
                }
            }
            fragment.showLuckyDataEntrance(value.luckyDataUrl)
        } else {
            fragment.binding.giftPanelImgRule.visibility = View.GONE
            fragment.binding.giftPanelH5RulePlaceHolder.visibility = View.GONE
            // With no usable lucky info, the entrance gets an empty URL.
            fragment.showLuckyDataEntrance("")
            removeRuleFragment()
        }
    }

    /**
     * Removes the tagged rule page only when it is currently added; a missing one is left alone.
     */
    private fun removeRuleFragment() {
        val ruleFragment = fragment.childFragmentManager.findFragmentByTag("H5RuleFragment")
        if (ruleFragment != null && ruleFragment.isAdded) {
            fragment.childFragmentManager.beginTransaction().remove(ruleFragment).commit()
        }
    }
}
