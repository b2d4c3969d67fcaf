/*
 * Hosts one friends-list FollowListFragment inside a container view the fragment builds in code.
 */
package com.cynovo.jalralio.feature.member.relation.ui.follow

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentContainerView
import com.melnetia.jalralio.R

/** The conversation list's friends tab (`/chat/follow`): my friends, a [FollowListFragment] of the friend_list type. */
class FollowChatListFragment : Fragment() {

    /**
     * The container needs an id so the child fragment manager can place the child in it and later
     * restore it there.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FragmentContainerView(inflater.context).apply { id = R.id.followChatList }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // After recreation the child fragment manager restores the child itself, so adding it
        // again would stack a second list.
        if (savedInstanceState == null) {
            childFragmentManager.beginTransaction()
                .add(view.id, FollowListFragment.newInstance(FollowListFragment.ARG_KEY_FRIEND)).commit()
        }
    }
}
