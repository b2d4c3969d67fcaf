/*
 * Shows the recent visitors of one conversation, with the list loaded by a Koin-injected view
 * model. onCreate inflates the binding, wires up the list, refresh handlers, back button and empty
 * view, then starts loading. initData asks for a first refresh and collects uiState for as long as
 * lifecycleScope is active. Alongside that, it marks the conversation through ConversationMarker.
 */
package com.cynovo.jalralio.feature.message.visitor

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.cynovo.jalralio.feature.message.base.MessageBaseActivity
import com.obrovan.base.analysis.event.AlsScreen
import com.obrovan.data.message.bean.ConversationMsgExt
import com.obrovan.i18n.xml.XmlStringResourceProcessor
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import databinding.ActivityRecentVisitorsBinding
import empty.EmptyConfig
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import ui.recom.UiKitRecomBean
import app.belribex.ListState
import app.belribex.RecentVisitorAdapter
import app.message.di.RecentVisitorsFlags
import conversation.ConversationMarker
import app.belribex.viewmodel.RecentVisitorsViewModel

class RecentVisitorsActivity : MessageBaseActivity(), AlsScreen {
    private val tag: String = RecentVisitorsActivity::class.java.simpleName

    /**
     * If the extra is missing, this is an empty string, and that empty string is still passed to
     * ConversationMarker.mark.
     */
    private val conversationId: String by lazy { intent?.getStringExtra("conversation_id") ?: "" }
    private val conversationMsgExt: ConversationMsgExt? by lazy {
        // The safe cast gives null when the extra is absent or of another type, so the adapter may
        // receive a null conversation.
        intent?.getParcelableExtra<ConversationMsgExt>("conversation_msg_ext") as? ConversationMsgExt
    }

    private val binding by lazy { ActivityRecentVisitorsBinding.inflate(layoutInflater) }
    private val adapter by lazy { RecentVisitorAdapter() }

    private val viewModel: RecentVisitorsViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate and is paired with removeContext in onDestroy.
        XmlStringResourceProcessor.xmlStringResourceReplace(this)
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        initWindowTheme(binding.root)
        initViews()
        initData()
    }

    override fun onDestroy() {
        XmlStringResourceProcessor.removeContext(this)
        super.onDestroy()
    }

    private fun initViews() {
        with(binding) {
            recyclerView.layoutManager = LinearLayoutManager(this@RecentVisitorsActivity)
            // The conversation is set while the adapter is first attached, before any list is
            // submitted.
            recyclerView.adapter = adapter.also {
                it.conversation = conversationMsgExt
            }
            // The exposure callback only logs the exposed recom IDs.
            recyclerView.onExposeListener = { items: List<UiKitRecomBean<*>> ->
                val recomIds = items.map { it.recomId }
                RecentVisitorsFlags.recentVisitorsFlag.d(tag, "onExposeListener :: recomIds = $recomIds")
            }

            // The first handler reloads with refresh = true and the second loads with refresh =
            // false.
            refreshLayout.setRefreshHandlers(
                { viewModel.loadRecentVisitors(refresh = true) },
                { viewModel.loadRecentVisitors(refresh = false) },
            )

            backButton.setOnClickListener {
                onBackClick(it)
            }

            emptyView.setup(EmptyConfig)
        }
    }

    @SensorsDataInstrumented
    private fun onBackClick(view: View) {
        finish()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    private fun initData() {
        // The spinner is shown before the request so it stays up until the first Loaded state
        // hides it.
        binding.loading.show()
        viewModel.loadRecentVisitors(refresh = true)

        lifecycleScope.launch {
            // Separate child coroutines let mark run while collect, which never returns on its
            // own, keeps suspending.
            launch {
                // On Loaded, the list is submitted and the view scrolls to the top only after
                // submitList's commit callback. The empty view follows the list size.
                viewModel.uiState.collect { state ->
                    when (state) {
                        // 加载中:
                        is ListState.Empty -> binding.loading.show()
                        // 加载完成:
                        is ListState.Loaded -> {
                            // 刷新头尾 +
                            binding.refreshLayout.finishAll()
                            binding.loading.hide()
                            // 更新列表. 回到顶部
                            adapter.submitList(state.list) { scrollToTop() }
                            // 空状态
                            binding.emptyView.isVisible = state.list.isEmpty()
                        }
                    }
                }
            }

            launch {
                ConversationMarker.mark(conversationId)
            }
        }
    }

    private fun scrollToTop() = binding.recyclerView.scrollToPosition(0)

    /**
     * Screen name reported for analytics.
     */
    override val screenName: String get() = "最近访客页"
}
