/*
 * Opens the wealth level web page on click, using the H5 address in the captured bean. Nothing is
 * navigated when the wealth level or its address is null, or when the address fails the imported
 * emptiness check.
 */
package com.jalralio.member_mine.ui

import android.view.View
import com.jalralio.member_mine.repo.bean.MemberMineBean
import app.router.Router.navigateWithParams
import text.isNullOrEmpty as isStrictEmpty

internal class WealthLevelClick(private val bean: MemberMineBean) : Function1<View?, Unit> {
    fun openWealthLevel(view: View?) {
        val wealth_level = bean.wealth_level
        if (wealth_level != null) {
            // 点击财富等级跳转网页
            wealth_level.h5_url?.let { h5Url ->
                if (!isStrictEmpty(h5Url)) {
                    navigateWithParams("/webview", "page_url" to h5Url, "webpage_title_type" to -1)
                }
            }
        }
    }

    override fun invoke(p1: View?) = openWealthLevel(p1)
}
