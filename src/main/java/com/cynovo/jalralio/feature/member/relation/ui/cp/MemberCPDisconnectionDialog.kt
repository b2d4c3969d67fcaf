/*
 * Shows a confirmation dialog for ending a guard relation with a target whose id comes from the
 * fragment arguments, and the user cannot dismiss it by tapping outside or pressing back. The
 * static show puts the id into the arguments. onCreateView inflates the binding, then runs
 * initData, initListener and initModel in that order, so the views exist before text and listeners
 * are bound. The two break buttons call the view model. initModel watches two result flows and
 * closes the dialog when either reports true; a successful removal first posts an update event on
 * the event bus.
 */
package com.cynovo.jalralio.feature.member.relation.ui.cp

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import app.base.EventBusUtil
import app.config3.AppRuntime
import app.core2.ToastUtils
import common.safeClickListener
import app.router.Router
import com.jalralio.feature.foundation.event.EvenUpdateGuardInfo
import viewmodel.MemberCpViewModel
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import relation.RelationFeatureTag
import databinding.MemberCpDisconnectionBinding

class MemberCPDisconnectionDialog : DialogFragment() {
    private var _binding: MemberCpDisconnectionBinding? = null
    /**
     * Non-null accessor for _binding; it throws if it is used before onCreateView has inflated the
     * layout.
     */
    private val binding get() = _binding!!
    private var guardTargetId: String? = null
    /**
     * Koin view model, created with an empty string as its only parameter.
     */
    private val viewModel: MemberCpViewModel by viewModel() { parametersOf("") }

    companion object {
        private val TAG = MemberCPDisconnectionDialog::class.java.simpleName

        @JvmStatic
        fun show(guardTargetId: String, fragmentManager: FragmentManager) {
            MemberCPDisconnectionDialog().apply {
                arguments = Bundle().apply {
                    // This key must match the one initData reads back with getString.
                    putString("guard_target_id", guardTargetId)
                }
            }.show(fragmentManager, TAG)
        }
    }


    private fun initData() {
        guardTargetId = arguments?.getString("guard_target_id")
        RelationFeatureTag.feature.d(TAG, "initData :: guardTargetId = $guardTargetId")
        val guardCpConfig =
            AppRuntime.store.config.modules?.all?.guard_cp_config
        // Without the remote guard config or a non-empty target id there is nothing to show, so
        // the user gets a restart prompt and the dialog is dismissed; return skips the price line,
        // which needs the config.
        if (guardCpConfig == null || guardTargetId.isNullOrEmpty()) {
            ToastUtils.showToastText("Reinicie la aplicación para obtener recursos")
            dismiss()
            return
        }
        // The price is shown as the config value's plain toString form, with no formatting.
        binding.priceText.text = guardCpConfig.guard_disconnection_price.toString()
    }


    private fun initListener() {
        binding.closeBt.setOnClickListener {
            dismissAllowingStateLoss()
        }
        binding.cancelBt.setOnClickListener {
            dismissAllowingStateLoss()
        }

        binding.confirmBreakGuardBt.safeClickListener {
            // The empty-string fallback is used only when no id was found; the literal remove and
            // force arguments separate the two break paths.
            viewModel.removeGuard(guardTargetId ?: "", "remove")
        }
        binding.directBreakGuardBt.safeClickListener {
            viewModel.forceRemoveGuard(guardTargetId ?: "", "force")
        }
    }

    private fun initModel() {
        // These collectors run only while the fragment is resumed. Each runs in its own child
        // launch, so one collector never waits on the other.
        lifecycleScope.launchWhenResumed {
            launch {
                viewModel.removeGuardState().collect { result ->
                    RelationFeatureTag.feature.d(TAG, "removeGuardState :: result = $result")
                    if (result) {
                        // Other screens that listen for EvenUpdateGuardInfo learn about the
                        // removal before the dialog closes; a false result leaves the dialog open.
                        EventBusUtil.post(EvenUpdateGuardInfo("remove_guard"))
                        dismissAllowingStateLoss()
                    }
                }
            }

            launch {
                viewModel.inviteRemoveState().collect { result ->
                    RelationFeatureTag.feature.d(TAG, "inviteRemoveState :: result = $result")
                    // Unlike removeGuardState, a true result here closes the dialog without
                    // posting any event.
                    if (result) {
                        dismissAllowingStateLoss()
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Router.inject(this, MemberCpOpenGuardDialog::class.java)
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Setup runs only while no binding exists, so listeners and collectors are attached once
        // for each instance.
        if (_binding == null) {
            _binding =
                MemberCpDisconnectionBinding.inflate(inflater, container, false)
            initData()
            initListener()
            initModel()
        }
        return _binding?.root
    }


    override fun onStart() {
        super.onStart()
        val dialog = dialog
        dialog?.window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            val params = attributes
            if (params != null) {
                params.width = WindowManager.LayoutParams.MATCH_PARENT
                params.height = WindowManager.LayoutParams.WRAP_CONTENT
                // A full-width, wrap-height window on a transparent background, so the layout
                // draws its own shape.
                setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
            }
        }

        dialog?.setCanceledOnTouchOutside(false)
        // Outside taps and the back key both do nothing; only the buttons or a true result close
        // the dialog.
        dialog?.setCancelable(false)
    }


    /**
     * Replaces DialogFragment.show with a manual add transaction, run only on the first call for
     * this instance.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        // 不然会报java.lang.IllegalStateException: Fragment already added问题
        if (!isAdded && dialog == null) {
            // 会存在Can not perform this action after onSaveInstanceState问题
            val ft = manager.beginTransaction()
            ft.add(this, tag)
            ft.commit()
        }
    }
}
