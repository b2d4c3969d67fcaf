/*
 * Shows a pull-to-refresh list of members fed by CustomerListViewModel. onCreate pads the root for
 * system bars, attaches MemberAdapter and the refresh handlers, then collects the view model's
 * state and refreshSignal flows in lifecycleScope. Item callbacks either request member detail
 * from the view model or build a message-detail route from the item's conversation id.
 */
package com.jalralio.feature.member.privileges.ui.dorvelio

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.obrovan.i18n.xml.XmlStringResourceProcessor
import app.databinding2.RefreshListBinding
import dorvelio.CustomerListViewModel
import kotlinx.coroutines.launch
import live.customer.ChatListState
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.router.Router
import app.statusbar.applyWindowStyle
import app.ui.list.MemberAdapter

class CustomerListActivity : AppCompatActivity() {

    private val viewModel: CustomerListViewModel by viewModel()

    private val adapter by lazy {
        MemberAdapter(
            { viewModel.fetchTargetDetail(it.memberId) },
            {
                Router.buildRoute("/message/message_detail")
                    .addParameter("key_sync", true)
                    .addParameter("key_conversation_id", it.conversationId)
                    .build()
            }
        )
    }

    private val binding by lazy {
        RefreshListBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate and is paired with removeContext in onDestroy.
        XmlStringResourceProcessor.xmlStringResourceReplace(this)
        super.onCreate(savedInstanceState)
        applyWindowStyle()
        setContentView(binding.root)
        // Pads the root by the system-bar insets and returns them unconsumed.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(
                systemBars.left,
                systemBars.top,
                systemBars.right,
                systemBars.bottom
            )
            insets
        }
        initViews()
        initData()
    }

    override fun onDestroy() {
        XmlStringResourceProcessor.removeContext(this)
        super.onDestroy()
    }

    private fun initViews() {
        // Tapping the empty-state image closes the screen.
        binding.emptyImage.setOnClickListener { finish() }
        binding.listView.layoutManager = LinearLayoutManager(this)
        binding.listView.adapter = adapter
        // The first handler calls loadCustomers(true) and the second calls loadCustomers(false).
        binding.refreshLayout.setRefreshHandlers(
            { viewModel.loadCustomers(true) },
            { viewModel.loadCustomers(false) }
        )
    }

    private fun initData() {
        lifecycleScope.launch {
            // Each collect suspends while its flow is active, so the two flows get separate child
            // coroutines; collecting them one after the other would delay refreshSignal until
            // state completed.
            launch {
                viewModel.state.collect {
                    when (it) {
                        is ChatListState.ChatListLoadingState -> binding.loadingView.show()
                        is ChatListState.ChatListSuccessState -> {
                            binding.loadingView.hide()
                            adapter.submitList(it.items)
                        }
                    }
                }
            }
            launch {
                viewModel.refreshSignal.collect {
                    // Only a true signal ends the refresh indicators; false is ignored.
                    if (it) binding.refreshLayout.finishAll()
                }
            }
        }
    }
}
