/*
 * Hosts the friends conversation list as a child fragment. On the first onCreateView it inflates a
 * frame layout, asks Router for "/chat/follow" and, if the result is a Fragment, adds it to the
 * container under a fixed tag. The binding is kept across view recreations, so this setup runs
 * once per instance, while the root tag is refreshed from the arguments on every call.
 */
package com.jalralio.feature.message.conversation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.router.Router
import app.feature.Ids
import app.ui.binding8.FrameBinding
import com.obrovan.base.analysis.event.AlsScreen
import com.obrovan.data.message.bean.ConversationMsgExt

/**
 * Desc: 会话列表容器
 */
class FriendsConversationFragment : Fragment(), AlsScreen {
    var conversationMsgExt: ConversationMsgExt? = null

    var detailHalfScreenStyle = false

    private val TAG = FriendsConversationFragment::class.java.simpleName

    private var _binding: FrameBinding? = null

    private val mBinding get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Router.inject2(this, javaClass)
    }

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        // Reusing the binding keeps initView from adding the child a second time.
        if (_binding == null) {
            _binding = FrameBinding.inflate(inflater, container, false)
            initView()
        }

        // Missing arguments or a missing key both give 0.
        _binding?.root?.tag = arguments?.getInt("fragment_type") ?: 0

        return _binding?.root
    }

    private fun initView() {
        initRoomModule()
    }

    private fun initRoomModule() {
        val moduleExisted = childFragmentManager.findFragmentByTag("FollowChatListFragment")
        // A child already added under this tag, such as one the child fragment manager restored,
        // is kept rather than duplicated.
        if (moduleExisted != null && moduleExisted.isAdded) return
        Router.navigate2("/chat/follow")?.apply {
            if (this is Fragment) {
                val trans = this@FriendsConversationFragment.childFragmentManager.beginTransaction()
                // This tag must match the lookup in the guard above.
                trans?.add(Ids.fragmentContainer, this, "FollowChatListFragment")?.commit()
            }
        }
    }

    override val screenName: String get() = "好友会话页"
}
