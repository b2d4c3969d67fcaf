/*
 * Shows greetings in a RecyclerView. The view model's greetings flow is collected in the lifecycle
 * scope and each value goes to the adapter, whose load-state changes toggle the empty view.
 */
package com.cynovo.jalralio.feature.message.sayhello

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import databinding.ActivityNotificationBinding
import footprint.adapter.FootprintAdapter
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import sayhello.SayHelloViewModel

/**
 * The greetings inbox (route /message/say_hello): the members who said hello and have no answer
 * yet, in the conversation list's rows. Opening it clears the inbox's new-greeting count.
 */
class SayHelloActivity : AppCompatActivity() {

    private val viewModel: SayHelloViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityNotificationBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.backButton.setOnClickListener { finish() }
        // Turns off the refresh layout's load-more, so only the flow collected below feeds the
        // list.
        binding.refreshLayout.setLoadMoreEnable(false)
        val adapter = FootprintAdapter(lifecycleScope, emptyFlow())
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter
        adapter.addLoadStateListener {
            // Re-checked on every load-state change, so the empty view tracks the adapter's
            // current item count.
            binding.emptyView.visibility = if (adapter.itemCount == 0) View.VISIBLE else View.GONE
        }
        lifecycleScope.launch {
            // collectLatest cancels a submitData still running when a newer value arrives, so only
            // the latest data reaches the list.
            viewModel.getGreetings().collectLatest { adapter.submitData(it) }
        }
        // Runs on each onCreate, so it also runs again after the activity is recreated.
        viewModel.clearNewGreetingUnreadChatId()
    }
}
