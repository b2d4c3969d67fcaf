/*
 * Shows a bottom sheet that lets the host start or end a PK, depending on the onPK flag it is
 * given. showDialog packs the room, live, mode and PK values into arguments, and onCreate reads
 * them back before any view exists. The view is built once: it attaches the duration adapter,
 * picks the button text, wires the listeners and starts collecting the view model's state flow.
 * Loading, success and error states toggle the loading view, and success also fills the duration
 * list. The action button either ends the running PK or saves the chosen duration and starts a new
 * PK, then closes the sheet.
 */
package com.jalralio.feature.live.game.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.obrovan.core.uikit.containers.BaseBottomDialogFragment
import app.core2.setSafeClickListener
import app.i18n.I18nResources
import app.live.adapter.PkDurationAdapter
import app.ui.BoolIds
import app.ui.LOGGER
import app.ui.PluralIds
import app.ui.binding6.StateListBinding
import storage.StorageManager
import pk.lanvotro.Result
import viewmodel5.PkViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class PkSettingDialogFragment : BaseBottomDialogFragment() {
    private var roomId: Long = 0
    private var liveId: Long = 0
    private var liveMode: Int = 0
    private var onPK: Boolean = false
    private var pkMode: Int = 0

    private val viewModel by viewModel<PkViewModel>()
    private var _binding: StateListBinding? = null
    /**
     * Reading mBinding before onCreateView assigns _binding throws a NullPointerException.
     */
    private val mBinding get() = _binding!!

    //预设pk时间列表
    private val mPkDurationListAdapter = PkDurationAdapter()

    companion object {
        private const val ROOM_ID = "room_id"
        private const val LIVE_ID = "live_id"
        private const val LIVE_MODE = "live_mode"
        private const val ON_PK = "on_pk"
        private const val PK_MODE = "pk_mode"
        private const val TAG = "PkSettingDialogFragment"

        fun showDialog(
            roomId: Long,
            liveId: Long,
            liveMode: Int,
            onPk: Boolean,
            pkMode: Int,
            manager: FragmentManager?
        ) {
            val settingFragment = PkSettingDialogFragment()
            val bundle = Bundle()
            bundle.putLong(ROOM_ID, roomId)
            bundle.putLong(LIVE_ID, liveId)
            bundle.putInt(LIVE_MODE, liveMode)
            bundle.putBoolean(ON_PK, onPk)
            bundle.putInt(PK_MODE, pkMode)
            settingFragment.arguments = bundle

            // With a null manager the arguments are still set, but the dialog is never shown.
            manager?.let { fm ->
                settingFragment.show(fm, TAG)
            }
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // initData runs before onCreateView, so onPK is already set when initView picks the button
        // text and initListener branches on it.
        initData()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Setup runs only on the first inflation, so a recreated view reuses the same binding root
        // and does not launch a second flow collector.
        if (_binding == null) {
            _binding = StateListBinding.inflate(inflater, container, false)
            initView()
            initListener()
            initViewModel()
        }
        return _binding?.root
    }

    override fun onStart() {
        super.onStart()

        val bottomSheetDialog = dialog as? BottomSheetDialog
        // A dim amount of 0 leaves the content behind the sheet undarkened.
        bottomSheetDialog?.window?.setDimAmount(0f)
        //设置dialog透明
        bottomSheetDialog?.window?.run {
            setBackgroundDrawableResource(android.R.color.transparent)
        }
        // This is posted so the sheet is measured and attached to its CoordinatorLayout parent
        // before its layout params and height are read.
        view?.post {
            val parent = view?.parent as? View
            val coordinator =
                parent?.layoutParams as? CoordinatorLayout.LayoutParams
            val behavior = coordinator?.behavior
            val bottomSheetBehavior =
                behavior as? BottomSheetBehavior<*>

            bottomSheetBehavior.apply {
                bottomSheetBehavior?.isHideable = false
                // Setting the peek height to the full measured height opens the sheet fully
                // expanded, and isHideable = false stops a downward swipe from hiding it.
                bottomSheetBehavior?.peekHeight = view?.measuredHeight ?: 0
            }
            parent?.setBackgroundResource(BoolIds.sheetBackground)
        }
    }

    override fun show(manager: FragmentManager, tag: String?) {
        // Add only while not yet attached
        if (!this.isAdded && dialog == null) {
            val fm = manager.beginTransaction()
            fm.add(this, tag)
            fm.commit()
        }
    }

    internal fun handlePkSettingState(state: Result) {
        LOGGER.v(TAG, "handlePkSettingState :: $state")
        when (state) {
            is Result.Loading -> {
                val loadView = mBinding.loadingView
                loadView.show()
            }

            is Result.Success -> {
                mBinding.loadingView.hide()
                mPkDurationListAdapter.submitList(state.data)
            }

            is Result.Error -> {
                // On error only the loader is hidden, and the list keeps whatever it showed
                // before.
                mBinding.loadingView.hide()
            }
        }
    }


    private fun initData() {
        // Missing arguments fall back to 0 or false.
        roomId = arguments?.getLong(ROOM_ID) ?: 0L
        liveId = arguments?.getLong(LIVE_ID) ?: 0L
        liveMode = arguments?.getInt(LIVE_MODE) ?: 0
        onPK = arguments?.getBoolean(ON_PK) ?: false
        pkMode = arguments?.getInt(PK_MODE) ?: 0
    }

    private fun initListener() {
        mBinding.emptyIcon.setSafeClickListener {
            dismissAllowingStateLoss()
        }
        mBinding.actionView.setSafeClickListener {

            //onPK = false pk未开始， = true pk进行中
            if (onPK) {
                viewModel.pkEnd(liveId = liveId)
            } else {
                // The selected item name is stored under "pk_id" and passed as the duration to
                // pkStart in "individual" mode, with both lists empty.
                val pkDuration = viewModel.getSelectedItemName()
                StorageManager.primaryStore.putString("pk_id", pkDuration)
                viewModel.pkStart(liveId, pkDuration, "individual", emptyList(), emptyList())
            }
            // The sheet closes right after the request is issued and does not wait for a result.
            dismissAllowingStateLoss()
        }
    }

    private fun initView() {

        mBinding.listView.adapter = mPkDurationListAdapter

        if (onPK) {
            mBinding.actionView.text =
                I18nResources.getFragmentString(this, PluralIds.pkEndConfirmText)
        } else {
            mBinding.actionView.text =
                I18nResources.getFragmentString(this, PluralIds.pkStartConfirmText)
        }

    }


    private fun initViewModel() {
        // launchWhenCreated ties collection to the fragment lifecycle rather than the view
        // lifecycle, and suspends it while the fragment is below CREATED.
        lifecycleScope.launchWhenCreated {
            viewModel.pkStateFlow.collect {
                handlePkSettingState(it)
            }
        }
    }


}
