/*
 * A modal dialog that confirms unfriending or blocking a target; the target id, source and mode
 * are read from the fragment arguments. Once the view exists, initView sets the message, disables
 * the confirm view and wires the clicks. initData then starts three coroutines in the lifecycle
 * scope: one shows loaded items, one dismisses on a true result event, and one runs a countdown
 * before enabling confirm. Back presses and outside touches are ignored, so the dialog closes
 * through its close views or a result event.
 */
package com.jalralio.member.profile.ui.detail.dialog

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
import app.ui.binding.PageContentBinding
import app.i18n.I18nResources
import resources.ColorIds
import live.evaluate.DrawableIds
import res.StringRes
import app.ui.state2.ViewState
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import unfriend.UnfriendedViewModel
import adapter.UnfriendedAdapter

class UnfriendedDialog : DialogFragment() {

    private val TAG = UnfriendedDialog::class.java.simpleName

    var mBinding: PageContentBinding? = null

    /**
     * Without arguments this is an empty string, and that value still reaches the view model.
     */
    private val targetId: String by lazy {
        arguments?.getString("targetId") ?: ""
    }

    private val source: String by lazy {
        arguments?.getString("source") ?: ""
    }

    private val isBlock: Boolean by lazy {
        arguments?.getBoolean("isBlock") ?: false
    }

    override fun show(manager: FragmentManager, tag: String?) {
        // Adds only when this instance is not already added and has no dialog, so repeated calls
        // on a showing instance do nothing.
        if (!this.isAdded && this.dialog == null) {
            manager.beginTransaction().also { it.add(this, tag);it.commit() }
        }

    }

    override fun onStart() {
        super.onStart()
        dialog?.let {
            it.window?.apply {
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                // The window is set to full width and wrap-content height on every start.
                val params = attributes
                params?.apply {
                    width = ViewGroup.LayoutParams.MATCH_PARENT
                    height = ViewGroup.LayoutParams.WRAP_CONTENT
                    setLayout(width, height)
                }
            }
            // With both flags off, neither an outside touch nor back can close the dialog.
            it.setCanceledOnTouchOutside(false)
            it.setCancelable(false)
        }
    }

    /**
     * This is created on first use with targetId, which happens in initData, so the arguments must
     * be set before the view is created.
     */
    private val viewModel: UnfriendedViewModel by viewModel { parametersOf(targetId) }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // An existing binding is reused instead of being inflated again.
        mBinding = mBinding ?: PageContentBinding.inflate(inflater, container, false)
        return mBinding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initData()
    }

    private fun initData() {
        lifecycleScope.launch {
            launch {
                viewModel.uiState.collect {
                    when (it) {
                        is ViewState.Loaded -> {
                            // Each Loaded state gets a new adapter and layout manager, while other
                            // states leave the list unchanged.
                            val adapter = UnfriendedAdapter()
                            mBinding?.recyclerView?.adapter=adapter
                            mBinding?.recyclerView?.layoutManager=LinearLayoutManager(requireContext())
                            adapter.submitList(it.data.items)

                        }
                        else -> {}
                    }
                }
            }
            launch {
                viewModel.resultEvents.collect {
                    // Only true dismisses the dialog; false is ignored.
                    if (it){
                        dismiss()
                    }
                }
            }
            launch {
                // Count down before the confirm button becomes clickable
                for (index in 3 downTo 0) {
                    // The text is rebuilt from the base string on each tick, so indices 3, 2 and 1
                    // show "(3)", "(2)" and "(1)", and index 0 shows the plain text.
                    var text = I18nResources.getFragmentString(
                        this@UnfriendedDialog, StringRes.unfriend_confirm
                    )
                    if (index != 0) {
                        text += " ($index)"
                    }

                    mBinding?.titleView?.apply {
                        setText(text)
                        // Confirm becomes usable at index 0, after three one-second delays, which
                        // is about three seconds after the view is created.
                        if (index == 0) {
                            this.isEnabled = true
                            setTextColor(this.resources.getColor(ColorIds.confirm_enabled_text))
                            setBackgroundResource(DrawableIds.confirm_enabled_background)
                        }
                    }
                    delay(1000)
                }
            }
        }
    }

    private fun initView() {
        mBinding?.apply {

            footerView.setText(
                I18nResources.getFragmentString(
                    this@UnfriendedDialog,
                    if (isBlock) StringRes.unfriend_block_message else StringRes.unfriend_message
                )
            )
            // Confirm stays disabled until the countdown reaches zero, so early taps are not
            // handled.
            titleView.isEnabled=false
            titleView.setOnClickListener {
                // The block mode calls checkBlocked; otherwise unfriend is called, and only that
                // call receives source.
                if (isBlock) {
                    viewModel.checkBlocked()
                } else {
                    viewModel.unfriend(source)
                }

            }
            // Both this view and stateTextView simply close the dialog.
            imageView.setOnClickListener {
              dismiss()

            }
            stateTextView.setOnClickListener {
                dismiss()
            }
        }

    }

}
