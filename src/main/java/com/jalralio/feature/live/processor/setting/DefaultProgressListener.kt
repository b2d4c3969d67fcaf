/*
 * Passes beauty state changes to `BeautySettingFragment.refreshProgress` without the title, so the
 * seek bar always gets the 100 maximum.
 */
package com.jalralio.feature.live.processor.setting

import app.liveroom.callback.DataCallback

/**
 * <p>描述：处理美颜进度显示的Listener，不传入标题<p/>
 */
class DefaultProgressListener : DataCallback {

    private var fragment: BeautySettingFragment?

    constructor(fragment: BeautySettingFragment) {
        this.fragment = fragment
    }

    override fun onStateChanged(progress: Double, showProgress: Boolean, title: String?) {
        this.fragment?.refreshProgress(progress, showProgress)
    }
}
