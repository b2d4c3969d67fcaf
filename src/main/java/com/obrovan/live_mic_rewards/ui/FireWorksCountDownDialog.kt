/*
 * Shows a full-width dialog that cannot be cancelled from outside; it loads an icon from iconUrl
 * and opens ruleUrl when the rule text is tapped. The view binding is created once in onCreateView
 * and then wired by initView, which must run after inflation because binding throws while _binding
 * is null. iconUrl and ruleUrl live in constructor properties and are also written to the saved
 * state. A recreated instance, built with the default values, reads them back in onCreate. show
 * adds the fragment through its own transaction only when the fragment is neither added nor
 * holding a dialog.
 */
package com.obrovan.live_mic_rewards.ui

import app.effect.binding.EffectItemBinding
import app.image.ImageLoader
import app.route3.RouteDispatcher
import app.router.Router
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction

open class FireWorksCountDownDialog(
    var iconUrl: String? = null,
    var ruleUrl: String = ""
) :
    DialogFragment() {


    private var _binding: EffectItemBinding? = null
    /**
     * Throws if it is read before onCreateView sets _binding, so only touch it from initView or
     * later.
     */
    private val binding get() = _binding!!

    var onClick: (() -> Unit)? = null
    private fun initView() {
        binding.leftIcon.setOnClickListener {
            dismiss()
        }
        binding.thirdText.setOnClickListener {
            RouteDispatcher.dispatchUrl(ruleUrl)
        }
        binding.firstText.setOnClickListener {
            dismiss()
        }
        // A null iconUrl is passed to the loader as an empty string.
        ImageLoader.load(binding.rightIcon, iconUrl ?: "")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Router.inject(this, FireWorksCountDownDialog::class.java)
        // A recreated dialog takes its icon and rule link back from the saved state.
        savedInstanceState?.run { iconUrl = getString("iconUrl"); ruleUrl = getString("ruleUrl").orEmpty() }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("iconUrl", iconUrl)
        outState.putString("ruleUrl", ruleUrl)
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflates and wires the views only on the first call; any later call returns the same
        // root view.
        if (_binding == null) {
            _binding = EffectItemBinding.inflate(inflater, container, false)
            initView()
        }
        return _binding?.root
    }

    override fun onDestroy() {
        super.onDestroy()
    }


    override fun onStart() {
        super.onStart()
        dialog?.let {
            it.window?.run {
                setBackgroundDrawable(ColorDrawable(0))
                attributes?.let { attr ->
                    attr.width = WindowManager.LayoutParams.MATCH_PARENT
                    attr.height = WindowManager.LayoutParams.WRAP_CONTENT
                    // -1 is MATCH_PARENT, so the window spans the screen width and wraps the
                    // height of its content.
                    setLayout(-1, WindowManager.LayoutParams.WRAP_CONTENT)
                }
            }
            // Neither an outside touch nor the back key closes it; only the left icon or the first
            // text dismisses it.
            it.setCanceledOnTouchOutside(false)
            it.setCancelable(false)
        }
    }


    override fun show(manager: FragmentManager, tag: String?) {
        // 避免重复触发
        if (!isAdded && dialog == null) {
            val ft: FragmentTransaction = manager.beginTransaction()
            ft.add(this, tag)
            ft.commit()
        }
    }

    companion object {
        private val TAG = FireWorksCountDownDialog::class.java.simpleName
    }

}
