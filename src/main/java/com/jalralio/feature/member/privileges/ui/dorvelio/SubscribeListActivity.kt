/*
 * Shows a paged list that the view model supplies, with pull-to-refresh and load-more in a
 * RecyclerView. Refresh calls loadSubscribeList with its default argument, and load-more passes
 * false. listFlow's LoadState drives the loading view and the adapter's items. Each redPoint
 * emission stops the refresh indicators. The adapter's callback calls clearRedPoint.
 */
package com.jalralio.feature.member.privileges.ui.dorvelio

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.obrovan.i18n.xml.XmlStringResourceProcessor
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import app.databinding2.RefreshListBinding2
import kotlinx.coroutines.launch
import app.ui.list.ExclusiveSpaceAdapter
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.community.LoadState
import app.statusbar.applyWindowStyle
import dorvelio.SubscribeListViewModel

class SubscribeListActivity : AppCompatActivity() {

    private val viewModel: SubscribeListViewModel by viewModel()
    private val binding: RefreshListBinding2 by lazy {
        RefreshListBinding2.inflate(layoutInflater)
    }
    private val adapter: ExclusiveSpaceAdapter by lazy {
        // When the adapter invokes this lambda is up to the adapter.
        ExclusiveSpaceAdapter {
            viewModel.clearRedPoint()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Registered before super.onCreate and undone by removeContext in onDestroy.
        XmlStringResourceProcessor.xmlStringResourceReplace(this)
        super.onCreate(savedInstanceState)
        applyWindowStyle()
        setContentView(binding.root)
        // Pad the root view by the system bar insets.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets ->
            insets.getInsets(WindowInsetsCompat.Type.systemBars()).also {
                v.setPadding(it.left, it.top, it.right, it.bottom)
            }
            // The insets are returned unconsumed, so child views still receive them.
            insets
        }
        setupViews()
        initData()
    }

    override fun onDestroy() {
        XmlStringResourceProcessor.removeContext(this)
        super.onDestroy()
    }

    private fun setupViews() {
        binding.imageView.setOnClickListener {
            finish()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        binding.refreshLayout.setRefreshHandlers(
            refresh = {
                viewModel.loadSubscribeList()
            },
            loadMore = {
                viewModel.loadSubscribeList(false)
            },
        )
        binding.recyclerView.run {
            layoutManager = LinearLayoutManager(this@SubscribeListActivity)
            // The qualified reference is needed because inside run, a bare adapter means the
            // RecyclerView's own property.
            adapter = this@SubscribeListActivity.adapter
        }
    }

    private fun initData() {
        lifecycleScope.launch {
            // Each flow gets its own child coroutine because collect suspends until cancelled, so
            // a second collect in the same coroutine would never start; lifecycleScope cancels
            // both on destroy.
            launch {
                viewModel.listFlow.collect {
                    // States other than Success and Loading leave the loading view and list
                    // unchanged.
                    when (it) {
                        is LoadState.Success -> {
                            binding.loadingView.hide()
                            adapter.submitList(it.data)
                        }

                        is LoadState.Loading -> binding.loadingView.show()
                        else -> {}
                    }
                }
            }
            launch {
                viewModel.redPoint.collect {
                    // The emitted value is ignored; any emission ends both refresh and load-more.
                    binding.refreshLayout.finishAll()
                }
            }
        }
    }
}
