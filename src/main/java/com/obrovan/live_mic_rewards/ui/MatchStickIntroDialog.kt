/*
 * Shows a full-width intro dialog that cannot be cancelled from outside. It plays a looping
 * effect, shows a title and buttons, opens ruleUrl from the time text and invokes onClick from the
 * main button. The view binding is created once in onCreateView and wired by initView.
 * refreshCountDown sets the progress bar and an mm:ss label, and it dismisses the dialog when the
 * time left reaches zero. Its constructor values are not put into the saved state, so a recreated
 * instance falls back to the defaults.
 */
package com.obrovan.live_mic_rewards.ui

import android.annotation.SuppressLint
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import app.effect.binding.EffectInfoBinding
import app.i18n.I18nResources
import app.res.secondary.StringIds2
import app.route3.RouteDispatcher
import app.router.Router
import com.obrovan.core.effect.view.analysis.EffectEventScene
import effect.EffectRequest
import live.repo.LiveStreamState
import text.StringUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

open class MatchStickIntroDialog(
    var title: String? = null, var btnText: String? = null,
    val smallBtnText: String = "",
    val ruleUrl: String = "",
    val effectId: Int = 0
) :
    DialogFragment() {


    private var _binding: EffectInfoBinding? = null
    /**
     * Throws while _binding is null, so it is valid only from onCreateView onward.
     */
    private val binding get() = _binding!!

    var onClick: (() -> Unit)? = null
    private fun countdownFlow(leftTime: Long): Flow<Long> {
        return flow {
            var left = leftTime
            while (left >= 0) {
                emit(left--)
                delay(1000)
            }
        }.flowOn(Dispatchers.Default)
    }

    private fun initView() {
        binding.countText.text = title
        binding.levelText.text = I18nResources.getString(this, StringIds2.introDescription)
        // A null or empty btnText falls back to the default button label.
        binding.nameText.text = if (StringUtils.isEmpty(btnText)) {
            I18nResources.getString(this, StringIds2.defaultButtonText)
        } else {
            btnText
        }
        binding.statusText.text = smallBtnText
        // The small status text is hidden when smallBtnText is empty; refreshCountDown later makes
        // it visible regardless.
        binding.statusText.visibility = if (StringUtils.isEmpty(smallBtnText)) {
            View.GONE
        } else {
            View.VISIBLE
        }
        binding.coverImage.setOnClickListener {
            dismiss()
        }
        binding.timeText.setOnClickListener {
            RouteDispatcher.dispatchUrl(ruleUrl)
        }
        binding.nameText.setOnClickListener {
            onClick?.invoke()
        }

        // Plays effectId in a loop and tags it with an event key built from the current live mode
        // and the mic-rewards widget.
        binding.effectPlayer.execute(EffectRequest().apply {
            id = "$effectId"
            loop = true
            scene = EffectEventScene.buildEventKey(
                page = LiveStreamState.getModeLabel(),
                widget = EffectEventScene.Widget.MIC_REWARDS
            )
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Router.inject(this, MatchStickIntroDialog::class.java)
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        if (_binding == null) {
            _binding = EffectInfoBinding.inflate(inflater, container, false)
            initView()
        }
        return _binding?.root
    }

    override fun onDestroy() {
        // Stops the looping effect before teardown; this needs the view to have been created,
        // since binding is non-null only after onCreateView.
        binding.effectPlayer.cancel()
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
                    // -1 is MATCH_PARENT, so the window spans the width and wraps the height of
                    // its content.
                    setLayout(-1, WindowManager.LayoutParams.WRAP_CONTENT)
                }
            }
            it.setCanceledOnTouchOutside(false)
            it.setCancelable(false)
        }
    }

    @SuppressLint("DefaultLocale")
    fun refreshCountDown(leftTime: Long, totalTime: Long) {
        binding.progressView.setMaxProgress(totalTime)
        binding.statusText.visibility = View.VISIBLE
        // Shows the seconds left as minutes and seconds, for example 125 gives 02:05.
        binding.statusText.text =
            String.format("%02d:%02d", leftTime / 60, leftTime % 60)
        // Progress counts elapsed time: with a total of 300 and 120 left, the bar fills 180 of
        // 300.
        binding.progressView.setProgress(totalTime - leftTime)
        // The isAdded check keeps dismiss from running on a fragment that is no longer attached.
        if (leftTime == 0L && isAdded) {
            dismiss()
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
        private val TAG = MatchStickIntroDialog::class.java.simpleName
    }

}
