/*
 * Shows a follow list in a RecyclerView and lets each entry be followed or unfollowed through a
 * view model supplied by Koin. onCreate sets up string replacement, then the layout, then the
 * views, then the data, in that order. Adapter clicks either call follow directly or open a
 * confirm dialog whose positive button calls unFollow. Pull-to-refresh and load-more gestures
 * request the list again. Results come back through two flows, uiState and a refresh signal, which
 * are collected in the activity's lifecycle scope to drive the loading, empty and refresh views.
 */
package com.jalralio.feature.message.follow

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.member.message.FollowUiState
import app.ui.binding2.MessageListBinding
import conversation.ConversationMarker
import com.cynovo.jalralio.feature.message.base.MessageBaseActivity
import com.obrovan.core.uikit.component.UiKitTextHintDialog
import com.obrovan.i18n.xml.XmlStringResourceProcessor
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import kotlinx.coroutines.launch
import live.follow.list.FollowAdapter
import message.follow.R
import message.follow.viewmodel.MessageFollowViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class MessageFollowActivity : MessageBaseActivity() {

    /**
     * The binding is inflated on first access, which happens at setContentView in onCreate.
     */
    private val binding by lazy { MessageListBinding.inflateDefault(layoutInflater) }
    private val adapter by lazy { FollowAdapter() }
    private val viewModel by viewModel<MessageFollowViewModel>()

    private fun initViews() {
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter

        adapter.setOnItemClickListener {data->
            viewModel.follow(data.memberId)
        }

        adapter.setOnFollowClickListener { data->
            showInputDialog(data.memberId)
        }

        adapter.setOnJoinLiveClickListener { data ->
           showInputDialog(data.memberId)
        }
        // The first handler calls getFollowList with its default argument, and the second passes
        // false.
        binding.refreshLayout.setRefreshHandlers(
            {
                viewModel.getFollowList()
            },
            {
                viewModel.getFollowList(false)
            }
        )

        binding.imageView.setOnClickListener { onBackClick(it) }
        binding.emptyView.setEmptyIcon(R.drawable.message_follow_empty)
        val emptyStr = this.getString(R.string.message_follow_empty)
        binding.emptyView.setEmptyText(emptyStr)
    }
    @SensorsDataInstrumented
    fun onBackClick(v: View) {
        finish()
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    private fun initData() {
        viewModel.getFollowList()
        lifecycleScope.launch {
            // Each collector runs in its own child coroutine because collect suspends while the
            // flow is active, so collects placed one after another would block the ones that
            // follow.
            launch {
                viewModel.uiState.collect {
                    when (it) {
                        is FollowUiState.Loading -> {
                            binding.loadingView.show()
                        }

                        is FollowUiState.Success -> {
                            // Success stops any refresh or load-more animation and hides the
                            // loader. For example, an empty data list sets emptyView to VISIBLE,
                            // and a list of 3 items sets it to GONE.
                            binding.refreshLayout.finishAll()
                            binding.loadingView.hide()
                            binding.emptyView.visibility =
                                if (it.data.isEmpty()) View.VISIBLE else View.GONE
                            adapter.submitList(it.data)
                        }

                        else -> {}
                    }
                }
            }

            launch {
                // Ends the refresh animations whenever the view model emits on this signal,
                // separately from uiState.
                viewModel.getRefreshSignal().collect {
                    binding.refreshLayout.finishAll()
                }
            }

            launch {
                //埋点统计
                ConversationMarker.mark("ctfollowsandfans")
            }
        }
    }

    /**
     * Only the positive button's callback calls unFollow, using the memberId captured from the
     * clicked item.
     */
    private fun showInputDialog(memberId : String) {
        val unfollowText = this.getString(R.string.message_unfollow_confirm)
        UiKitTextHintDialog(this)
            .setTitle(unfollowText)
            .setClickListener(object : UiKitTextHintDialog.OnClickListener {
                override fun onPositiveClick(customTextHintDialog: UiKitTextHintDialog) {
                    viewModel.unFollow(memberId)
                }
            })
            .show()
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate and before the binding is inflated, and is paired with
        // removeContext in onDestroy.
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

}
