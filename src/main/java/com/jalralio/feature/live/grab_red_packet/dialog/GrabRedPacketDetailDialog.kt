/*
 * Shows a full-width dialog that lists the prizes of one red packet and can only be closed with
 * its close button. The packet id comes from the fragment arguments and is passed to a
 * Koin-provided view model. On first view creation the fragment inflates the binding, wires the
 * button and list, and then collects the view model's details flow into the adapter. Window sizing
 * and cancel flags are set in onStart, once the dialog exists.
 */
package com.jalralio.feature.live.grab_red_packet.dialog

import app.redpacket.adapter.PrizeListAdapter
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import databinding.GrabRedPacketDetailBinding
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import feature.live.redpacket.GrabRedPacketDetailViewModel

class GrabRedPacketDetailDialog : DialogFragment() {

    /**
     * Falls back to 0 when no arguments are set. getInt also returns 0 for a missing key.
     */
    private val redPacketId by lazy { arguments?.getInt("red_packet_id") ?: 0 }

    private val viewModel: GrabRedPacketDetailViewModel by viewModel { parametersOf(redPacketId) }

    private val adapter by lazy { PrizeListAdapter() }

    private fun initData() {
        // This runs in the fragment's lifecycle scope, not the view's, so collection lasts until
        // the fragment is destroyed.
        lifecycleScope.launch {
            viewModel.details.collect {
                // Null emissions are skipped, so the list keeps its last contents.
                it?.let {
                    adapter.submitList(it)
                }
            }
        }
    }

    private fun initView() {
        binding?.run {
            closeBtn.setOnClickListener {
                dismiss()
            }
            recyclerView.layoutManager = LinearLayoutManager(requireContext())
            recyclerView.adapter = adapter
        }
    }

    private var binding: GrabRedPacketDetailBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding outlives view re-creation, so the listeners and the collector are set up
        // only once per fragment instance.
        if (binding == null) {
            binding = GrabRedPacketDetailBinding.inflate(inflater, container, false)
            initView()
            initData()
        }
        return binding?.root
    }

    override fun onStart() {
        super.onStart()
        dialog?.run {
            window?.run {
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                attributes?.run {
                    height = ViewGroup.LayoutParams.WRAP_CONTENT
                    width = ViewGroup.LayoutParams.MATCH_PARENT
                    setLayout(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                }
            }
            // With setCancelable(false), neither outside taps nor the back key dismiss the dialog.
            setCanceledOnTouchOutside(false)
            setCancelable(false)
        }
    }

    // Only adds the dialog when it is not already attached or showing
    override fun show(manager: FragmentManager, tag: String?) {
        if (!isAdded && dialog == null) {
            val ft = manager.beginTransaction()
            ft.add(this, tag)
            ft.commit()
        }
    }
}
