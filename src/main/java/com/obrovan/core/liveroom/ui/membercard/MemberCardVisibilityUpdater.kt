/*
 * Maps each non-null BottomBtnState onto the card's bottom views. showAll controls the seat layout
 * and divider5, and the follow header needs both showFollowBtn and showAll. The last two steps set
 * frameContainer and divider2 to GONE for every state, and a null state changes nothing.
 */
package com.obrovan.core.liveroom.ui.membercard

import android.view.View
import kotlinx.coroutines.flow.FlowCollector
import app.model.BottomBtnState

/**
 * 可见性更新器
 * 专门处理卡片视图可见性的更新
 */
class MemberCardVisibilityUpdater(private val dialog: LiveMemberCardDialog) : FlowCollector<BottomBtnState?> {
    
    override suspend fun emit(value: BottomBtnState?) {
        updateVisibility(value)
    }
    
    private suspend  fun updateVisibility(t: BottomBtnState?) {
            t?.also { btnState ->
                dialog.binding?.layoutSeat1?.visibility =
                    (if (btnState.showAll) View.VISIBLE else View.GONE)
                // INVISIBLE keeps divider5's space in the layout when it is hidden, unlike the
                // GONE used for the other views.
                dialog.binding?.divider5?.visibility =
                    (if (btnState.showAll) View.VISIBLE else View.INVISIBLE)
                dialog.binding?.layoutHeader?.visibility =
                    ((if (btnState.showFollowBtn && btnState.showAll) View.VISIBLE else View.GONE))
                dialog.binding?.frameContainer?.visibility =
                    (if (btnState.showAddFriendBtn) View.VISIBLE else View.GONE)
                dialog.binding?.frameContainer?.visibility = View.GONE
                dialog.binding?.divider2?.visibility = View.GONE
            }

    }
}
