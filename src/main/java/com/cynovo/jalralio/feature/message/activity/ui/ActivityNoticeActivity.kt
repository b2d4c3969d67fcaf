/*
 * Shows a paged list of notices in a pull-to-refresh layout, driven by a stream of states from a
 * view model. onCreate inflates the binding, then sets up edge-to-edge insets, the list adapter,
 * the back button and state collection, in that order, because each step reads the binding.
 * Refresh and load-more gestures call the view model, and the states that come back go to
 * handleState. handleState toggles the loading, list and placeholder views and pushes data into
 * the adapter. onDestroy removes this activity from the string processor it was handed in
 * onCreate.
 */
package com.cynovo.jalralio.feature.message.activity.ui

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.obrovan.i18n.xml.XmlStringResourceProcessor
import databinding.ActivityNoticeBinding
import kotlinx.coroutines.launch
import app.message4.MessageLogs
import notice.NoticeAdapter
import notice.NoticeViewModel
import app.state4.ViewState
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.statusbar.applyWindowStyle
import common.safeClickListener

class ActivityNoticeActivity: AppCompatActivity() {
    private val TAG = ActivityNoticeActivity::class.java.simpleName
    private val viewModel: NoticeViewModel by viewModel()
    private var _binding: ActivityNoticeBinding? = null
    /**
     * Throws if read before onCreate assigns _binding; it is never cleared afterwards.
     */
    private val binding get() = _binding!!

    private val adapter = NoticeAdapter()

    /**
     * 初始化后退按钮
     */
    private fun initBackButton() {
        binding.backBtn.safeClickListener {
            finish()
        }
    }

    fun enableEdgeToEdge() {
        applyWindowStyle(true)
        // Pads the root by the system bar insets so content is not drawn under the status or
        // navigation bars.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        XmlStringResourceProcessor.xmlStringResourceReplace(this)
        super.onCreate(savedInstanceState)
        _binding = ActivityNoticeBinding.inflate(layoutInflater)
        // enableEdgeToEdge reads binding, so it must run after inflation.
        enableEdgeToEdge()
        setContentView(binding.root)
        setupRecyclerView()
        initBackButton()
        initViewModel()
    }

    override fun onDestroy() {
        XmlStringResourceProcessor.removeContext(this)
        super.onDestroy()

    }




    private fun setupRecyclerView() {
        binding.recyclerView.adapter = adapter


        // 设置下拉刷新和上拉加载监听
        binding.refreshLayout.apply {
            // Load-more starts enabled; handleState turns it off once a Success reports stale as
            // false.
            setLoadMoreEnable(true)
            setOnRefreshListener {
                viewModel.refresh()
            }
            setOnLoadMoreListener {
                viewModel.loadMore()
            }
        }

    }

    private fun initViewModel() {
        lifecycleScope.launch {
            // Collection stays active from CREATED until destruction, so states are also handled
            // while the activity is stopped.
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                launch {
                    viewModel.states().collect {
                        handleState(it)
                    }
                }
            }
        }
    }

    private fun handleState(viewState: ViewState) {
        MessageLogs.logger.d(TAG, "handleState: ${viewState::class.java.simpleName}")
        when (viewState) {
            is ViewState.Success -> {
                MessageLogs.logger.d(TAG, "Success data has more ${viewState.stale}")
                binding.noticeLoadingView.hide()
                // Runs on both Success and Error, so whichever gesture started the request is
                // ended either way.
                binding.refreshLayout.finishAll()
                binding.recyclerView.visibility = View.VISIBLE
                adapter.setItems(viewState.data)
                //默认开启上拉加载，没有更多数据时，关闭上拉加载
                if (!viewState.stale) {
                    binding.refreshLayout.setLoadMoreEnable(false)
                }else{
                    binding.refreshLayout.setLoadMoreEnable(true)
                }
                adapter.setHasMore(viewState.stale)
                if (viewState.data.isEmpty()) {
                    binding.placeholderView.visibility = View.VISIBLE
                    // Type 0 marks an empty but successful result with the list still visible; the
                    // Error branch uses type 3 and hides the list.
                    binding.placeholderView.setPlaceholderType(0)
                }else{
                    binding.placeholderView.visibility = View.GONE
                }
            }

            is ViewState.Loading -> {
                binding.noticeLoadingView.show()
                // Loading leaves the adapter untouched, so earlier items remain.
                binding.placeholderView.visibility = View.GONE
            }
            is ViewState.Error -> {
                binding.noticeLoadingView.hide()
                binding.refreshLayout.finishAll()
                binding.recyclerView.visibility = View.GONE
                binding.placeholderView.visibility = View.VISIBLE
                binding.placeholderView.setPlaceholderType(3)
            }
        }
    }


}
