package com.jalralio.feature.live.room.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.account.AccountManager
import app.core2.ToastUtils
import app.live.sign.DaySignAdapter
import app.state3.LoadResult
import com.melnetia.jalralio.R
import kotlinx.coroutines.launch
import liveroom.OperateViewModel
import liveroom.roomLogger
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The daily sign-in (activity/v1/day_sign): the days of the member's run with their rewards, and a button that signs
 * today. In a room (logShow) it signs with the room's ids; on the live tab (LiveTabSingleDialogFragment) with none.
 */
open class LiveSignDialogFragment : DialogFragment() {

    var liveId: String? = null
    var roomId: String? = null
    var mode: Int? = null

    private val mViewModel: OperateViewModel by viewModel()

    /** The sign-in is the signed-in member's (SignInRepository.getDaySignInfo's userId). */
    private val signName: String get() = AccountManager.uid

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.live_day_sign_dialog, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val days = view.findViewById<TextView>(R.id.day_sign_days)
        val list = view.findViewById<RecyclerView>(R.id.day_sign_list)
        list.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        val button = view.findViewById<TextView>(R.id.day_sign_button)
        button.setOnClickListener {
            mViewModel.signDay(liveId, roomId, mode ?: 0, signName)
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    mViewModel.observeDaySignInfo().collect { info ->
                        if (info == null) return@collect
                        days.text = getString(R.string.live_day_sign_days, info.days)
                        list.adapter = DaySignAdapter(info.list.orEmpty())
                        // Today is to sign while a day has status 2 (DaySignAdapter's pulsing day); signed, the button says so.
                        val due = info.list.orEmpty().any { it.status == 2 }
                        button.isEnabled = due
                        button.setText(if (due) R.string.live_day_sign_button else R.string.live_day_sign_done)
                    }
                }
                launch {
                    // A sign the server took answers with its message (LanraRelDatasource), then the days reload.
                    mViewModel.observeOperateInfo().collect { result ->
                        when (result) {
                            is LoadResult.Error -> {
                                ToastUtils.showToastText(result.message)
                                mViewModel.loadDaySignInfo(signName)
                            }
                            LoadResult.Fail -> ToastUtils.showToast(R.string.live_day_sign_failed)
                            null -> Unit
                        }
                    }
                }
            }
        }
        mViewModel.loadDaySignInfo(signName)
    }

    companion object {
        private val TAG = LiveSignDialogFragment::class.java.simpleName

        /** Shows the sign-in for the room [roomId] (live [liveId], mode [mode]). */
        fun logShow(liveId: String, roomId: String, mode: Int?, fragmentManager: FragmentManager) {
            roomLogger.d(TAG, "logShow :: liveId = $liveId, roomId = $roomId, mode = $mode")
            LiveSignDialogFragment().also {
                it.liveId = liveId
                it.roomId = roomId
                it.mode = mode
            }.show(fragmentManager, TAG)
        }
    }
}
