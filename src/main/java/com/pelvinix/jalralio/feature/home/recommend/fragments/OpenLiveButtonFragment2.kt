/*
 * Reuses the parent's permission handling, then hides both click layouts so only the action icon,
 * which opens the create-room dialog, stays visible.
 */
package com.pelvinix.jalralio.feature.home.recommend.fragments

import androidx.core.view.isVisible
import com.pelvinix.jalralio.feature.home.recommend.bean.LivePermission

class OpenLiveButtonFragment2 : OpenLiveButtonFragment() {

    override fun handleButtonUi(data: LivePermission) {
        super.handleButtonUi(data)
        mBinding.run {
            stateLayout.isVisible = false
            containerLayout.isVisible = false
            actionIcon.isVisible = true
        }
    }

}
