/*
 * Shows a bottom sheet where a member picks a social goal from the app config and submits the
 * choice to the member API. The title, description and button texts come from the fragment
 * arguments. The goals are mapped into unchecked items for a SelectionAdapter, whose callback
 * enables the submit button. Pressing that button starts a background request, and the sheet
 * closes only when the response succeeds. The binding exists only between onCreateView and
 * onDestroyView.
 */
package com.jalralio.member.profile.ui.edit.dialog

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.config3.AppRuntime
import app.member.profile.MemberApi
import app.model2.MemberEditItem
import app.ui.adapter2.SelectionAdapter
import app.ui.binding.ListFragmentBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.obrovan.base.network.legacy.ApiService
import com.obrovan.core.uikit.containers.BaseBottomDialogFragment
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import text.isNullOrEmpty

class EditSocialGoalsDialog : BaseBottomDialogFragment() {

    private val title by lazy {
        arguments?.getString("title") ?: ""
    }

    private val desc by lazy {
        arguments?.getString("desc") ?: ""
    }

    private val button by lazy {
        arguments?.getString("button") ?: ""
    }

    private val data by lazy {
        AppRuntime.store.config.socialGoalsConfig?.map {
            // A missing or non-numeric id becomes 0, and every item starts unchecked.
            MemberEditItem(it.id?.toIntOrNull() ?: 0, it.name ?: "", it.desc ?: "", it.icon ?: "", false)
        } ?: emptyList()
    }

    private var _binding: ListFragmentBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView has cleared _binding.
     */
    private val binding: ListFragmentBinding get() = _binding!!

    private val adapter by lazy {
        SelectionAdapter {
            // The button is enabled only while the callback's value is positive, so a value of 0
            // disables it again.
            binding.stateTextView.isEnabled = it > 0
        }
    }

    private fun initView() {
        binding.run {
            subtitleView.text = title
            // A missing desc argument falls back to "", which hides the description view.
            titleView.setVisibility(if (isNullOrEmpty(desc)) View.GONE else View.VISIBLE)
            titleView.text = desc
            // Without a button argument, the text set by the layout stays.
            if (!isNullOrEmpty(button)) {
                stateTextView.text = button
            }
            imageView.setOnClickListener {
                dismiss()
            }
            stateTextView.setOnClickListener {
                updateSocialGoals(adapter.getCheckedId())
            }
        }

        with(binding.recyclerView) {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = this@EditSocialGoalsDialog.adapter
        }
        adapter.submitList(data)
    }

    private fun updateSocialGoals(socializeTarget: Int) {
        // Runs on the IO dispatcher within the fragment's lifecycle scope, so the request is
        // cancelled when that lifecycle ends.
        lifecycleScope.launch(Dispatchers.IO) {
            val response = try {
                ApiService.createService(MemberApi::class.java).updateSocializeTarget(socializeTarget)
                    .await()
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                // Any other error is treated like an unsuccessful response: the sheet stays open
                // and nothing is shown to the user.
                null
            }
            val success = response?.isSuccessful ?: false
            // dismiss touches the UI, so it must run on the main thread.
            withContext(Dispatchers.Main) {
                if (success) {
                    dismiss()
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = ListFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onStart() {
        super.onStart()
        if (view != null) {
            // Adjusts the bottom sheet once the content has been measured
            view?.post {
                // The parent is the sheet container, and its CoordinatorLayout params carry the
                // BottomSheetBehavior.
                val parent = view?.parent as? View
                val params = parent?.layoutParams as? CoordinatorLayout.LayoutParams
                val behavior = params?.behavior
                if (behavior is BottomSheetBehavior<*>) {
                    behavior.isHideable = false
                    // A peek height equal to the measured content height shows all of the content
                    // in the collapsed state. If the view is already gone, the peek height falls
                    // back to 0.
                    behavior.peekHeight = view?.measuredHeight ?: 0
                }
                parent?.setBackgroundColor(Color.TRANSPARENT)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    override fun show(manager: FragmentManager, tag: String?) {
        // Adds the fragment only once. commitAllowingStateLoss avoids an exception when show is
        // called after the state is saved, but the transaction may then be lost on restore.
        if (!isAdded && dialog == null) {
            val ft = manager.beginTransaction()
            ft.add(this, tag)
            ft.commitAllowingStateLoss()
        }
    }
}
