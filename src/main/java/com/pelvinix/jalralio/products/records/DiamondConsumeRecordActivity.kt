/*
 * Shows a refreshable list of diamond consumption records, backed by a ConsumeRecordViewModel
 * built with ConsumeDataType.DIAMOND and a fixed 0 where an id would go, so no route injection is
 * done. onCreate hooks the string processor before super.onCreate, inflates the binding and sets
 * it as content, and applies system bar padding. It then calls initView, which turns view model
 * state into the loading view, refresh layout, placeholder and adapter. Pull-to-refresh calls
 * refresh, load-more calls reload, and the back button finishes the activity.
 */
package com.pelvinix.jalralio.products.records

import member.consume.ConsumeRecordAdapter
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.lifecycleScope
import com.pelvinix.jalralio.products.repo.constant.ConsumeDataType
import com.obrovan.i18n.xml.XmlStringResourceProcessor
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import app.ui.binding7.RefreshRecyclerAltBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf
import state.ConsumeState
import kotlinx.coroutines.launch
import records.ConsumeRecordViewModel
import app.statusbar.applyWindowStyle

class DiamondConsumeRecordActivity : AppCompatActivity() {
    /**
     * A named function object supplies the view model parameters, and Koin invokes it when the
     * lazy viewModel delegate is first read in initView.
     */
    private object DiamondDataFactory : () -> ParametersHolder {
        override fun invoke(): ParametersHolder {
            return parametersOf(ConsumeDataType.DIAMOND, 0)
        }
    }

    private val viewModel: ConsumeRecordViewModel by viewModel(
        parameters = DiamondDataFactory
    )

    private val adapter = ConsumeRecordAdapter()

    private var binding: RefreshRecyclerAltBinding? = null

    /**
     * Throws NullPointerException if read before onCreate assigns binding, including from outside
     * the activity, since the property is public.
     */
    val mBinding: RefreshRecyclerAltBinding
        get() = binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        // Balanced by removeContext in onDestroy.
        XmlStringResourceProcessor.xmlStringResourceReplace(this)
        super.onCreate(savedInstanceState)

        binding = RefreshRecyclerAltBinding.inflate(layoutInflater)
        applyWindowStyle(true)

        setContentView(mBinding.root)

        // Applies the system bar insets as root padding and returns the insets unchanged.
        ViewCompat.setOnApplyWindowInsetsListener(mBinding.root) { view: View, insets: WindowInsetsCompat ->
            val systemBarInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            view.setPadding(
                systemBarInsets.left,
                systemBarInsets.top,
                systemBarInsets.right,
                systemBarInsets.bottom
            )
            insets
        }

        initView()
    }

    private fun initView() {
        mBinding.recyclerView.adapter = adapter

        lifecycleScope.launch {
            // Collected in lifecycleScope until the activity is destroyed. Success and Error end
            // the refresh and load-more indicators, while Loading only shows the loader and hides
            // the placeholder.
            viewModel.getState().collect{ state ->
                when (state) {
                    is ConsumeState.Success -> {
                        mBinding.loadingView.hide()

                        mBinding.refreshLayout.finishRefresh()
                        mBinding.refreshLayout.finishLoadMore()

                        // An empty result shows placeholder type 0 instead of submitting a list.
                        if (state.items.isEmpty()) {
                            mBinding.placeholderView.visibility = View.VISIBLE
                            mBinding.placeholderView.setPlaceholderType(0)
                        } else {
                            mBinding.placeholderView.visibility = View.GONE
                            adapter.submitList(state.items)
                        }
                    }

                    is ConsumeState.Error -> {
                        mBinding.loadingView.hide()
                        mBinding.refreshLayout.finishRefresh()
                        mBinding.refreshLayout.finishLoadMore()
                        mBinding.placeholderView.visibility = View.VISIBLE
                        mBinding.placeholderView.setPlaceholderType(3)
                        // Error shows placeholder type 3 with the state's message as its
                        // description.
                        mBinding.placeholderView.setPlaceholderDescription(state.message)
                    }

                    is ConsumeState.Loading -> {
                        mBinding.loadingView.show()
                        mBinding.placeholderView.visibility = View.GONE
                    }
                }
            }
        }

        mBinding.refreshLayout.setOnRefreshListener {
            viewModel.refresh()
        }

        mBinding.refreshLayout.setOnLoadMoreListener {
            viewModel.reload()
        }

        mBinding.backButton.setOnClickListener { view ->
            finish()
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
    }

    override fun onDestroy() {
        XmlStringResourceProcessor.removeContext(this)
        super.onDestroy()
    }
}
