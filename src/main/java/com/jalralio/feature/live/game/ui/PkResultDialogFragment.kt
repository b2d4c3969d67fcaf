/*
 * Shows a dialog listing PK ranking results and closes it after a countdown. The rank data comes
 * from a LiveRoomViewModel shared through the parent fragments, and the countdown comes from this
 * fragment's own PkViewModel. onCreateView builds the view once and starts two collectors. Success
 * fills the list and starts a 15-second countdown, Error dismisses the dialog, and a countdown
 * tick at zero or below also dismisses it. The room view model is resolved on first use, so a
 * parent fragment must hold it or be a BaseLiveContainerFragment that can create it; otherwise an
 * IllegalStateException is thrown.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package com.jalralio.feature.live.game.ui

import app.live.adapter.RankAdapter
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModel
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.CreationExtras
import app.core2.setSafeClickListener
import com.obrovan.core.liveroom.ui.BaseLiveContainerFragment
import live.base.LiveBaseModule
import databinding.LivePkResultBinding
import kotlinx.coroutines.launch
import app.live.pk.PkUiState
import liveroom.LiveRoomViewModel
import org.koin.android.ext.android.getKoin
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.logger.Level
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.ext.getFullName
import viewmodel5.PkViewModel
import viewmodel.logTag
import viewmodel.viewModelKeys

class PkResultDialogFragment : DialogFragment() {
    companion object {
        private val TAG = PkResultDialogFragment::class.java.simpleName

        /**
         * Any exception from show is caught and dropped, so the caller gets no signal either way.
         */
        fun showIn(fragmentManager: FragmentManager) {
            try {
                PkResultDialogFragment().show(fragmentManager, TAG)
            } catch (e: Exception) {
            }
        }
    }

    private var _binding: LivePkResultBinding? = null
    /**
     * Throws if read before onCreateView has inflated the binding; the binding is never cleared
     * afterwards.
     */
    private val mBinding get() = _binding!!

    /**
     * No locking; the first access happens inside the lifecycle coroutine started by
     * initViewModel.
     */
    private val mRoomViewModel by lazy(LazyThreadSafetyMode.NONE) { findSharedRoomViewModel() }
    private val mPkResultListAdapter = RankAdapter()

    /**
     * Koin view model scoped to this fragment; it owns the countdown that is started and collected
     * below.
     */
    private val viewModel by viewModel<PkViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The guard keeps one binding across repeated onCreateView calls, so the adapter, the
        // click listener and the collectors are set up only once.
        if (_binding == null) {
            _binding = LivePkResultBinding.inflate(inflater, container, false)
            initView()
            initListener()
            initViewModel()
        }
        return _binding?.root
    }

    private fun initListener() {
        mBinding.closeIv.setSafeClickListener {
            dismissAllowingStateLoss()
        }
    }

    private fun initView() {
        mBinding.resultList.adapter = mPkResultListAdapter
    }

    private fun initViewModel() {
        // Starts once the lifecycle reaches CREATED. Each collect suspends for as long as its flow
        // is active, so the two collectors run as sibling coroutines.
        lifecycleScope.launchWhenCreated {
            launch {
                mRoomViewModel.pkInfoState.collect { uiState ->
                    when (uiState) {
                        is PkUiState.Error -> {
                            dismissAllowingStateLoss()
                        }
                        PkUiState.Loading -> {
                        }
                        is PkUiState.Success -> {
                            mPkResultListAdapter.submitList(uiState.data.pkRank)
                            // Every Success emission calls this again with 15.
                            viewModel.startCloseCountdown(15)
                            mBinding.countdownTv.visibility = View.VISIBLE
                        }
                        else -> {
                        }
                    }
                }
            }
            launch {
                viewModel.closeCountdownFlow.collect {
                    // A value of 3 shows "3s"; a value of 0 shows "0s" and then dismisses the
                    // dialog.
                    mBinding.countdownTv.text = "${it}s"
                    if (it <= 0) {
                        dismissAllowingStateLoss()
                    }
                }
            }
        }
    }

    override fun show(manager: FragmentManager, tag: String?) {
        // Adds the fragment only when it is not already attached and has no dialog. The plain
        // commit runs asynchronously and throws if state is already saved, which showIn catches.
        if (!isAdded && dialog == null) {
            val ft = manager.beginTransaction()
            ft.add(this, tag)
            ft.commit()
        }
    }

    override fun onStart() {
        super.onStart()
        // Set in onStart, once the dialog window exists: transparent background, full width and
        // content height.
        dialog?.window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            attributes?.apply {
                width = WindowManager.LayoutParams.MATCH_PARENT
                height = WindowManager.LayoutParams.WRAP_CONTENT
                setLayout(width, height)
            }
        }
    }

    /**
     * Walks up the parent fragments looking for a shared [LiveRoomViewModel]; if none is found,
     * it is created in the store of the nearest [BaseLiveContainerFragment].
     */
    @OptIn(KoinInternalApi::class)
    private fun findSharedRoomViewModel(
        qualifier: Qualifier? = null,
        extrasProducer: (() -> CreationExtras)? = null,
        parameters: ParametersDefinition? = null
    ): LiveRoomViewModel {
        val fragment: Fragment = this
        if (LiveBaseModule.defaultConfig.debug) {
            debugLog(
                "${logTag()}, shareViewModel:: class:${LiveRoomViewModel::class.simpleName}, qualifier:$qualifier" +
                    ",extrasProducer:$extrasProducer,parameters:$parameters"
            )
        }
        if (LiveBaseModule.defaultConfig.debug) {
            debugLog(
                "${logTag()}, getSharedViewModel:: currentFragment:$fragment, targetViewModel:" +
                    "${LiveRoomViewModel::class.getFullName()}, qualifier:$qualifier" +
                    ",extrasProducer:$extrasProducer,parameters:$parameters"
            )
        }
        // Searches upward, starting from the nearest parent fragment.
        var parentFragment = fragment.parentFragment
        var target: ViewModel? = null
        while (parentFragment != null) {
            val viewModelStore = parentFragment.viewModelStore
            if (qualifier != null) {
                // With a qualifier, only the store entry keyed by the qualifier's value is checked
                // at each level.
                target = viewModelStore.get(qualifier.value) as? LiveRoomViewModel
                if (LiveBaseModule.defaultConfig.debug) {
                    debugLog(
                        "${logTag()}, getSharedViewModel:: by qualifier:$qualifier, currentFragment:$fragment" +
                            ",parent:$parentFragment, find targetViewModel:$target"
                    )
                }
            } else {
                // Without a qualifier, every key in the store is scanned. The loop does not break,
                // so the last LiveRoomViewModel in iteration order wins.
                val keys = viewModelKeys(viewModelStore)
                if (keys != null) {
                    for (key in keys) {
                        val value = viewModelStore.get(key as String)
                        if (LiveBaseModule.defaultConfig.debug) {
                            debugLog(
                                "${logTag()}, getSharedViewModel:: currentFragment:$fragment, targetViewModel:" +
                                    "${LiveRoomViewModel::class.getFullName()},parent:$parentFragment" +
                                    ",key:$key,value:$value"
                            )
                        }
                        if (value is LiveRoomViewModel) {
                            target = value
                        }
                    }
                }
            }
            // Nothing found at this level. If this parent is a container, a new instance is
            // created in its store using the parent's Koin scope. The walk then moves up either
            // way. Without a qualifier, the created instance stays in target, so the next check
            // ends the loop.
            if (target == null) {
                if (parentFragment is BaseLiveContainerFragment) {
                    // Uses the creation extras of this dialog fragment, not those of the parent,
                    // unless a producer is given.
                    val extras = extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras
                    target = resolveViewModel(
                        LiveRoomViewModel::class,
                        viewModelStore,
                        null,
                        extras,
                        qualifier,
                        parentFragment.getKoinScope(),
                        parameters
                    )
                }
                parentFragment = parentFragment.parentFragment
                continue
            }
            if (LiveBaseModule.defaultConfig.debug) {
                debugLog(
                    "${logTag()}, getSharedViewModel:: currentFragment:$fragment, find the targetModel:$target" +
                        " from $parentFragment; break"
                )
            }
            break
        }
        // Reached when the chain of parents ran out and no parent held or created the view model.
        if (target == null) {
            throw IllegalStateException(
                "$fragment can not find sharedViewModel:${LiveRoomViewModel::class.getFullName()}"
            )
        }
        return target as LiveRoomViewModel
    }

    private fun debugLog(message: String) {
        val logger = getKoin().logger
        // Logs only when the Koin logger is at DEBUG level. Callers build the message only when
        // the module's debug flag is set.
        if (logger.isAt(Level.DEBUG)) {
            logger.log(Level.DEBUG, message)
        }
    }
}
