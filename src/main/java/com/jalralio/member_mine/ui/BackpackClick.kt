/*
 * Opens the backpack web page on click, using the H5 address from the member bean captured at
 * construction. Nothing is navigated when the backpack or its address is null, or when the address
 * fails the imported emptiness check.
 */
package com.jalralio.member_mine.ui

import android.view.View
import com.jalralio.member_mine.repo.bean.MemberMineBean
import app.router.Router.navigateWithParams
import text.isNullOrEmpty as isStrictEmpty

internal class BackpackClick(private val bean: MemberMineBean) : Function1<View?, Unit> {
    fun openBackpack(view: View?) {
        val backpack = bean.backpack
        if (backpack != null) {
            // 点击背包跳转背包
            backpack.h5_url?.let { h5Url ->
                if (!isStrictEmpty(h5Url)) {
                    navigateWithParams("/webview", "page_url" to h5Url, "webpage_title_type" to -1)
                }
            }
        }
    }

    override fun invoke(p1: View?) = openBackpack(p1)
}
