/*
 * DiffUtil callback for user marker items that decides both identity and content by equals. As a
 * result, any changed field makes the item count as a different item rather than an updated one.
 */
package com.obrovan.core.liveroom.ui.membercard

import androidx.recyclerview.widget.DiffUtil
import com.jalralio.data.bean.UserMarkerBean

class UserMarkerDiffCallback : DiffUtil.ItemCallback<UserMarkerBean>() {
    override fun areItemsTheSame(oldItem: UserMarkerBean, newItem: UserMarkerBean): Boolean {
        return oldItem == newItem
    }

    override fun areContentsTheSame(oldItem: UserMarkerBean, newItem: UserMarkerBean): Boolean {
        return oldItem == newItem
    }
}
