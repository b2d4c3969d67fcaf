/*
 * Passes beauty state changes, title included, to `BeautySettingFragment.refreshProgress`, where
 * the title can switch the seek bar maximum to 200.
 */
package com.jalralio.feature.live.processor.setting

import app.liveroom.callback.DataCallback

/**
 * <p>描述：处理美颜进度显示的Listener<p/>
 */
class RefreshProgressListener : DataCallback {

    private var fragment: BeautySettingFragment?

    constructor(fragment: BeautySettingFragment) {
        this.fragment = fragment
    }

    override fun onStateChanged(progress: Double, showProgress: Boolean, title: String?) {
        this.fragment?.refreshProgress(progress, showProgress, title)
    }
}
