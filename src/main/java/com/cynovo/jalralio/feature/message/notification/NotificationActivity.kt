/*
 * Shows a list of notifications and turns each tap on an item, avatar or reply button into a route
 * to a member, moment, publish or input screen. onCreate inflates the binding, wires the back
 * button and the list, then calls initData. initData starts three coroutines in lifecycleScope:
 * one renders uiState into the adapter, one marks the conversation, and one hides the loading
 * views when loadedEvents emits true. Loading is shown from uiState but hidden only by
 * loadedEvents, so both streams must keep emitting.
 */
package com.cynovo.jalralio.feature.message.notification

import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import databinding.ActivityNotificationBinding
import comment.CommentAdapter
import com.cynovo.jalralio.feature.message.base.MessageBaseActivity
import com.obrovan.base.analysis.event.AlsScreen
import com.obrovan.data.message.bean.ConversationMsgExt
import com.obrovan.i18n.xml.XmlStringResourceProcessor
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import conversation.ConversationMarker
import empty.EmptyConfig
import obsavel.logger
import kotlinx.coroutines.launch
import notification.model.NotificationBean
import notification.model.NotificationState
import notification.viewmodel.NotificationViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.router.Router
import text.isNullOrEmpty

class NotificationActivity : MessageBaseActivity(), AlsScreen {

    /**
     * Used only as the log tag in onReplyClick.
     */
    private val tag: String by lazy {
        NotificationActivity::class.java.simpleName
    }

    /**
     * Falls back to an empty string when the extra is missing, and that value is still passed to
     * ConversationMarker.mark.
     */
    private val conversationId: String by lazy {
        intent?.getStringExtra("conversation_id") ?: ""
    }

    /**
     * The safe cast yields null when the extra is absent or of another type, and the click
     * handlers then build a fresh ConversationMsgExt.
     */
    private val conversationMsgExt: ConversationMsgExt? by lazy {
        intent?.getParcelableExtra<Parcelable>("conversation_msg_ext") as? ConversationMsgExt
    }

    /**
     * Lazy, so the first access in onCreate's setContentView inflates it, and later uses share
     * that one instance.
     */
    private val binding: ActivityNotificationBinding by lazy {
        ActivityNotificationBinding.inflate(layoutInflater)
    }

    private val adapter: CommentAdapter by lazy {
        CommentAdapter()
    }

    private val viewModel: NotificationViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate and is paired with removeContext in onDestroy, so this
        // activity is registered only while it lives.
        XmlStringResourceProcessor.xmlStringResourceReplace(this)
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        initWindowTheme(binding.root)
        setupViews()
        setupList()
        initData()
    }

    override fun onDestroy() {
        XmlStringResourceProcessor.removeContext(this)
        super.onDestroy()
    }

    private fun setupViews() {
        binding.backButton.setOnClickListener(::onBackClicked)
    }

    private fun setupList() {
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter
        adapter.listener = (object : CommentAdapter.OnItemActionListener {
            override fun onAvatarClick(data: NotificationBean) {
                // Avatar taps do nothing unless avatarJump is true.
                if (data.avatarJump) {
                    Router.buildRoute("/member/member_detail")
                        .addParameter("target_id", data.memberId)
                        .addParameter("conversation_msg_ext", (conversationMsgExt ?: ConversationMsgExt())
                            .apply {
                                // Keeps an existing source and sets "conversation" only when it is
                                // empty, while conversationId is always replaced with the tapped
                                // item's value.
                                if (source.isNullOrEmpty()) {
                                    source = "conversation"
                                }
                                conversationId = data.conversationId
                            })
                        .build()
                }
            }

            override fun onItemClick(data: NotificationBean) {
                // Checks run in the order six, seven, five, eight, and the first match wins. Type
                // seven and the final fallback open the same moment detail route.
                if (data.isNotificationTypeSix) {
                    Router.buildRoute("/member/member_detail")
                        .addParameter("target_id", data.memberId)
                        .addParameter("conversation_msg_ext", (conversationMsgExt ?: ConversationMsgExt())
                            .apply {
                                if (source.isNullOrEmpty()) {
                                    source = "conversation"
                                }
                                conversationId = data.conversationId
                            })
                        .build()
                } else if (data.isNotificationTypeSeven) {
                    Router.buildRoute("/moment/detail")
                        .addParameter("moment_id", data.moment?.id)
                        .build()
                } else if (data.isNotificationTypeFive) {
                    // Uses 0 as qa_guide_id when qaDetail is null.
                    Router.navigateWithParams(
                        "/moment/publish",
                        "qa_guide_status" to 2,
                        "qa_guide_id" to (data.qaDetail?.id ?: 0)
                    )
                } else if (data.isNotificationTypeEight) {
                    Router.buildRoute("/member/dorvelio")
                        .addParameter("targetId", data.memberId)
                        .build()
                } else {
                    Router.buildRoute("/moment/detail")
                        .addParameter("moment_id", data.moment?.id)
                        .build()
                }
            }

            override fun onReplyClick(data: NotificationBean) {
                logger.d(tag, "onClickReply :: $data")
                // Opens the input screen with comment_model 1 and passes the moment's id and
                // replyId, which may be null.
                Router.buildRoute("/moment/input")
                    .addParameter("moment_id", data.moment?.id)
                    .addParameter("comment_id", data.moment?.replyId)
                    .addParameter("comment_model", 1)
                    .build()
            }
        })
        // The two handlers differ only in the boolean passed to loadNotifications.
        binding.refreshLayout.setRefreshHandlers({
            viewModel.loadNotifications(true)
        }, {
            viewModel.loadNotifications(false)
        })
        binding.emptyView.setup(EmptyConfig)
    }

    @SensorsDataInstrumented
    private fun onBackClicked(view: View) {
        // finish is called before the click is tracked, so tracking still gets the view.
        finish()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    private fun initData() {
        // The three child coroutines run concurrently in lifecycleScope and end when it is
        // cancelled.
        lifecycleScope.launch {
            launch {
                viewModel.uiState.collect { state ->
                    if (state is NotificationState.Loading) {
                        binding.layoutLoading.show()
                    } else if (state is NotificationState.Success) {
                        adapter.submitList(state.data)
                        // For example, an empty list in a Success state shows the empty view,
                        // while one item hides it.
                        binding.emptyView.visibility = if (state.data.isEmpty()) View.VISIBLE else View.GONE
                    }
                }
            }
            launch {
                // Runs alongside the collectors without waiting for them.
                ConversationMarker.mark(conversationId)
            }
            launch {
                viewModel.loadedEvents.collect {
                    // A false emission leaves the loading layout and the refresh layout as they
                    // are.
                    if (it) {
                        binding.layoutLoading.hide()
                        binding.refreshLayout.finishAll()
                    }
                }
            }
        }
    }


    /**
     * A fixed literal reported as the screen name, whatever the locale.
     */
    override val screenName: String get() = "互动通知"
}
