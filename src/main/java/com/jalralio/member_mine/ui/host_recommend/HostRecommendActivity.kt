/*
 * Shows a searchable, paged list of recommended hosts and lets the user send an invite to one of
 * them. Tapping an item opens an invite dialog, and the dialog's callback sends the chosen
 * conversation id to the view model's hostInvite. Search text reaches the view model through
 * setKeyword: tapping the cancel text submits the trimmed keyword, and emptying the field resets
 * the keyword to empty. initData runs three collectors in the lifecycle scope: paging data goes
 * into the adapter, the refresh load state drives the empty view, and the inviting flag triggers a
 * toast.
 */
package com.jalralio.member_mine.ui.host_recommend

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.paging.LoadState
import androidx.recyclerview.widget.LinearLayoutManager
import com.obrovan.i18n.xml.XmlStringResourceProcessor
import app.mine.databinding.SearchListBinding
import member.hostrecommend.HostRecommendAdapter
import member.hostrecommend.HostRecommendViewModel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.launch
import logging.logger
import org.koin.androidx.viewmodel.ext.android.viewModel
import res.R
import app.statusbar.applyWindowStyle
import app.core2.ToastUtils

/**
 * 主持推荐搜索页面
 */
class HostRecommendActivity : AppCompatActivity() {

    private val tag = "HostRecommendActivity"
    private val binding by lazy { SearchListBinding.inflate(layoutInflater) }
    private val viewModel by viewModel<HostRecommendViewModel>()
    private val adapter by lazy {
        HostRecommendAdapter(
            onClickItem = { bean ->
                HostRecommendInviteDialog().apply {
                    // The dialog gets the clicked item's avatar URL and conversation id as string
                    // arguments under these two keys.
                    arguments = Bundle().apply {
                        putString("avatarUrl", bean.avatarUrl)
                        putString("conversationId", bean.conversationId)
                    }
                    // The id handed back by the dialog goes straight to hostInvite, so the invite
                    // targets whatever id the dialog reports.
                    onInviteListener = { conversationId ->
                        viewModel.hostInvite(conversationId)
                    }
                }.show(supportFragmentManager, "HostRecommendInviteDialog")
            }
        )
    }

    private fun initViews() {
        binding.backIcon.setOnClickListener { finish() }
        binding.cancelText.setOnClickListener {
            // A blank or whitespace-only entry, such as "  ", trims to empty and is ignored, so
            // the current results stay as they are.
            val keyword = binding.searchMemberEditText.text.toString().trim()
            if (keyword.isNotEmpty()) {
                viewModel.setKeyword(keyword)
            }
        }
        binding.searchMemberEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            // Only an empty field changes the keyword here; typing other text starts no search
            // until the cancel text is tapped.
            override fun afterTextChanged(s: Editable?) {
                val text = s.toString().trim()
                if (text.isEmpty()) viewModel.setKeyword("")
            }
        })
        // Setting "" fires afterTextChanged, which resets the keyword to "".
        binding.clearIcon.setOnClickListener { binding.searchMemberEditText.setText("") }

        binding.resultList.layoutManager = LinearLayoutManager(this)
        binding.resultList.adapter = adapter
    }

    private fun setupEdgeToEdge() {
        applyWindowStyle()
        // Bottom padding stays 0, so content runs under the navigation bar; the insets are
        // returned unconsumed.
        ViewCompat.setOnApplyWindowInsetsListener(binding.contentLayout) { view, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            view.setPadding(
                systemBars.left,
                systemBars.top,
                systemBars.right,
                0
            )
            insets
        }
    }

    private fun initData() {
        lifecycleScope.launch {
            launch {
                // collectLatest drops an unfinished submission when newer PagingData arrives, for
                // example after a keyword change.
                viewModel.recommendations.collectLatest { pagingData ->
                    logger.v(tag, "pagingDataFlow :: data")
                    adapter.submitData(lifecycle, pagingData)
                }
            }
            launch {
                // Keying on refresh ignores append and prepend changes, so paging further down
                // never toggles the empty view.
                adapter.loadStateFlow
                    .distinctUntilChangedBy { it.refresh }
                    .collectLatest { loadStates ->
                        // Show the empty view only when the refresh finished without any items
                        binding.searchBar.root.isVisible =
                            loadStates.refresh is LoadState.NotLoading && adapter.itemCount == 0
                    }
            }
            launch {
                // Only true values show the toast; false emissions are ignored.
                viewModel.inviting.collect { inviting ->
                    if (inviting) {
                        ToastUtils.showToast(R.string.message_host_invite_sent)
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate and before the lazy binding inflates any views.
        XmlStringResourceProcessor.xmlStringResourceReplace(this)
        super.onCreate(savedInstanceState)
        // Touching binding.contentLayout here inflates the layout; setContentView then attaches
        // that same root.
        setupEdgeToEdge()
        setContentView(binding.root)
        initViews()
        initData()
    }

    override fun onDestroy() {
        // Paired with xmlStringResourceReplace in onCreate and given the same activity.
        XmlStringResourceProcessor.removeContext(this)
        super.onDestroy()
    }
}
