/*
 * Redraws the panel's rule area each time lucky info arrives. An image rule is shown when
 * showImage is set, otherwise an embedded web rule page when ruleH5 is set, otherwise nothing.
 * Each branch sets the visibility of the image, the H5 top line and the placeholder, and updates
 * the lucky data entrance. The child fragment tagged "H5RuleFragment" is removed in the image and
 * empty branches and swapped for a new one on each H5 emission. The tap handlers,
 * RuleImageClickAction and RuleH5ClickAction, open ruleUrl and not the shown content.
 */
package com.obrovan.gift_panel.giftpanel.ui

import android.view.View
import androidx.fragment.app.Fragment
import app.gift.model.GiftPanelLuckyInfo
import app.image.ImageLoader
import app.router.Router
import app.core2.setSafeClickListener
import app.util2.dpToPx
import app.design.WidgetIds
import gift.panel.featureKey
import kotlinx.coroutines.flow.FlowCollector

internal class GiftRuleCollector(
    private val fragment: SendGiftPanelFragmentB
) : FlowCollector<GiftPanelLuckyInfo?> {

    private val logger get() = featureKey

    override suspend fun emit(giftRule: GiftPanelLuckyInfo?) {
        handleGiftRule(giftRule)
    }

    private fun handleGiftRule(giftRule: GiftPanelLuckyInfo?) {
        logger.d(fragment.TAG, "giftRule = $giftRule")
        // Branch order decides the result: lucky info with both showImage and ruleH5 set takes the
        // image branch and drops any web page. Null lucky info falls through to the last branch.
        when {
            giftRule != null && giftRule.showImage.isNotEmpty() -> {
                val rule = giftRule
                fragment.binding.giftPanelImgRule.visibility = View.VISIBLE
                fragment.binding.rlRuleH5TopLine.visibility = View.GONE
                fragment.binding.giftPanelH5RulePlaceHolder.visibility = View.GONE
                ImageLoader.loadUrlOptions(fragment.binding.giftPanelImgRule, rule.showImage, cornerRadius = 8.dpToPx())
                fragment.binding.giftPanelImgRule.setSafeClickListener(RuleImageClickAction(rule, fragment))
                fragment.showLuckyDataEntrance(rule.luckyDataUrl)
                removeH5RuleFragmentIfNeeded()
            }

            giftRule != null && giftRule.ruleH5.isNotEmpty() -> {
                val rule = giftRule
                fragment.binding.giftPanelImgRule.visibility = View.GONE
                fragment.binding.rlRuleH5TopLine.visibility = View.VISIBLE
                fragment.binding.giftPanelH5RulePlaceHolder.visibility = View.VISIBLE

                // An earlier web page is removed before the new one is added, so that repeated H5
                // emissions do not leave several pages under one tag.
                val h5RuleFragment = fragment.childFragmentManager.findFragmentByTag("H5RuleFragment")
                if (h5RuleFragment != null) {
                    if (h5RuleFragment.isAdded) {
                        fragment.childFragmentManager.beginTransaction()
                            .remove(h5RuleFragment)
                            .commit()
                    }
                }

                // Because of the as? cast, a null or non-Fragment result skips the add step. The
                // placeholder then stays visible with no page in it.
                val newH5RuleFragment = Router.navigateWithParams(
                    "/webview/fragment",
                    "page_transparent" to true,
                    "url" to fragment.getLiveRoomUrl(rule.ruleH5)
                ) as? Fragment
                if (newH5RuleFragment != null) {
                    fragment.childFragmentManager.beginTransaction()
                        .add(WidgetIds.h5RuleContainer, newH5RuleFragment, "H5RuleFragment")
                        .commit()
                }
                // Only the placeholder is given a tap handler here; it opens ruleUrl, not the
                // embedded ruleH5 page.
                fragment.binding.giftPanelH5RulePlaceHolder.setSafeClickListener(RuleH5ClickAction(rule, fragment))
                fragment.showLuckyDataEntrance(rule.luckyDataUrl)
            }

            else -> {
                // 隐藏规则区域和大奖数据入口
                fragment.binding.giftPanelImgRule.visibility = View.GONE
                fragment.binding.rlRuleH5TopLine.visibility = View.GONE
                fragment.binding.giftPanelH5RulePlaceHolder.visibility = View.GONE
                fragment.showLuckyDataEntrance("")
                removeH5RuleFragmentIfNeeded()
            }
        }
    }

    /**
     * Only a fragment that is already added gets removed. commit() schedules the removal, so it
     * has not yet happened when this method returns.
     */
    private fun removeH5RuleFragmentIfNeeded() {
        val h5RuleFragment = fragment.childFragmentManager.findFragmentByTag("H5RuleFragment")
        if (h5RuleFragment != null) {
            if (h5RuleFragment.isAdded) {
                fragment.childFragmentManager.beginTransaction()
                    .remove(h5RuleFragment)
                    .commit()
            }
        }
    }

}
