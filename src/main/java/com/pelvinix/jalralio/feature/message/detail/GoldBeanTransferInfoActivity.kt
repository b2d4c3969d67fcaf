/*
 * Shows one gold-bean transfer order, picked by an integer order id from the launching intent, and
 * lets the user confirm a pending transfer or file an appeal. On creation it inflates the layout,
 * pads the content for the system bars and wires clicks. It then starts three coroutines that
 * collect the view model's detail, appeal-submitted and loading flows. Each detail emission
 * rebinds the member info, the bottom button's look for the order status, and a clickable appeal
 * hint. While the order is pending, a countdown timer kept in a field rewrites the button title
 * each second, and later bindings and onDestroy cancel it.
 */
package com.pelvinix.jalralio.feature.message.detail

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.CountDownTimer
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ImageSpan
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import com.pelvinix.jalralio.feature.message.detail.dialog.TransferAppealDialog
import com.obrovan.i18n.xml.XmlStringResourceProcessor
import app.databinding.MessageFullBinding
import app.pelvato.GoldBeanTransferOrderBean
import app.pelvato.TransferResult
import app.i18n.I18nResources
import app.image.ImageLoader
import kotlinx.coroutines.launch
import message.R
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import app.statusbar.applyWindowStyle
import app.core2.ViewClickUtils
import viewmodel.GoldBeanTransferViewModel

class GoldBeanTransferInfoActivity : AppCompatActivity() {

    companion object {
        /**
         * Puts the order id under the "order_id" extra, the same key orderId reads back.
         */
        fun start2(context: Context, orderId: Int) {
            val intent = Intent(context, GoldBeanTransferInfoActivity::class.java)
            intent.putExtra("order_id", orderId)
            context.startActivity(intent)
        }
        /**
         * Pads the view by the system-bar insets on all four sides and returns the insets
         * unconsumed, so they keep being dispatched.
         */
        private fun applyInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
            val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(bars.left, bars.top, bars.right, bars.bottom)
            return insets
        }
    }

    private val binding by lazy { MessageFullBinding.inflate(layoutInflater) }
    /**
     * A missing extra gives 0; being lazy, the intent is read on first access, which happens when
     * the view model is first built.
     */
    private val orderId by lazy { intent.getIntExtra("order_id", 0) }

    /**
     * Set only by startCountDown; cancelled before each rebind and in onDestroy.
     */
    private var countDownTimer: TransferCountDownTimer? = null

    /**
     * Koin builds the view model with orderId as its parameter, so the order id must be readable
     * whenever the view model is first touched.
     */
    private val viewModel: GoldBeanTransferViewModel by viewModel { parametersOf(orderId) }

    /**
     * Fires onTick every 1000 ms until millisInFuture has elapsed.
     */
    inner class TransferCountDownTimer(millisInFuture: Long) : CountDownTimer(millisInFuture, 1000L) {
        override fun onTick(millisUntilFinished: Long) {
            // Integer division floors: 65,900 ms left gives 65 s, shown as "(01:05)".
            val secondsRemaining = (millisUntilFinished / 1000).toInt()
            binding.titleText.text = I18nResources.getString(this@GoldBeanTransferInfoActivity, R.string.transfer_action) + " (" + formatTime(secondsRemaining) + ")"
        }

        /**
         * Restores the plain action title once time runs out; the button's enabled state is left
         * as the binding set it.
         */
        override fun onFinish() {
            binding.titleText.text = I18nResources.getString(this@GoldBeanTransferInfoActivity, R.string.transfer_action).toString()
        }
    }

    /**
     * Example: 125 s gives 2 and 5, so "02:05"; minutes are not capped, so 3,600 s gives "60:00".
     */
    fun formatTime(timeInSeconds: Int): String {
        val minutes = timeInSeconds / 60
        val seconds = timeInSeconds % 60
        return String.format("%02d:%02d", minutes, seconds)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate and before setContentView first touches the lazy binding;
        // onDestroy undoes it with removeContext.
        XmlStringResourceProcessor.xmlStringResourceReplace(this)
        super.onCreate(savedInstanceState)
        applyWindowStyle()
        setContentView(binding.root)
        ViewCompat.setOnApplyWindowInsetsListener(binding.contentLayout) { v, insets ->
            applyInsets(v, insets)
        }
        bindClickListeners()
        initData()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling and clearing the timer stops further ticks from writing to the binding after
        // destroy.
        if (countDownTimer != null) {
            countDownTimer?.cancel()
            countDownTimer = null
        }
        XmlStringResourceProcessor.removeContext(this)
    }

    private fun bindClickListeners() {
        binding.leftIcon.setOnClickListener {
            finish()
        }
        // Opens the same appeal dialog, under the same tag, as the link in the hint text, so the
        // dismissal code below finds it either way.
        binding.stateLayout.setOnClickListener {
            //报告交易问题
            TransferAppealDialog().apply {
                onSubmit = { reason ->
                    viewModel.submitAppeal(reason)
                }
            }.show(supportFragmentManager, "TransferAppealDialog")
        }
    }

    private fun initData() {
        // The three child coroutines run concurrently and are cancelled with lifecycleScope when
        // the activity is destroyed.
        lifecycleScope.launch {
            launch {
                //详情信息
                viewModel.orderDetailFlow().collect { data ->
                    when (data) {
                        is TransferResult.Empty -> binding.loadingView.show()
                        is TransferResult.Success -> {
                            binding.loadingView.hide()
                            data.data?.let {
                                bindDetail(it)
                            }
                        }
                        else -> {}
                    }

                }
            }
            launch {
                //转账报告成功（关闭弹窗）
                viewModel.appealSubmittedFlow().collect {
                    // Finds the dialog by the tag used when showing it; dismissAllowingStateLoss
                    // still works after state has been saved.
                    supportFragmentManager.findFragmentByTag("TransferAppealDialog")
                        ?.let { fragment ->
                            if (fragment is DialogFragment) {
                                fragment.dismissAllowingStateLoss()
                            }
                        }
                }
            }
            launch {
                //状态
                viewModel.loadingFlow().collect {
                    if (it) {
                        binding.loadingView.show()
                    } else {
                        binding.loadingView.hide()
                    }
                }
            }
        }
    }

    /**
     * Called on every Success emission, so it resets closeIcon and cancels any earlier timer
     * before choosing a status branch. A status outside 0 to 3 leaves the button as the previous
     * binding left it.
     */
    private fun bindDetail(bean: GoldBeanTransferOrderBean) {
        binding.reportText.text = bean.transferCount.toString()
        binding.hintText.text = bean.transferMember.name
        binding.moreText.text = "ID: ${bean.transferMember.id}"
        ImageLoader.loadGifUrl(binding.badgeIcon, bean.transferMember.avatar, circle = true)
        binding.countText.text = bean.receiverMember.name
        binding.subtitleText.text = "ID: ${bean.receiverMember.id}"
        ImageLoader.loadGifUrl(binding.topIcon, bean.receiverMember.avatar, circle = true)
        binding.replyText.text = bean.orderStartTime
        binding.nameText.text = bean.note
        binding.closeIcon.visibility = View.GONE
        // Keeps only one timer ticking when the detail emits again.
        countDownTimer?.cancel()
        when(bean.orderStatus){
            0 ->{
                // orderLeftSeconds becomes milliseconds as a Long before multiplying, so 90 s
                // becomes 90,000 ms and a tick near that shows "(01:30)".
                startCountDown(bean.orderLeftSeconds.toLong() * 1000L)
                binding.bottomBar.setBackgroundResource(R.drawable.bg_transfer_button)
                binding.titleText.setTextColor(Color.parseColor("#ffffff"))
                binding.bottomBar.isEnabled = true
                // Only status 0 installs the confirm action, which passes the bean's own order id.
                ViewClickUtils.setSafeClickListener(binding.bottomBar) {
                    viewModel.confirmTransfer(bean.orderId)
                }
            }
            1 ->{
                binding.titleText.text = I18nResources.getString(this, R.string.transfer_state_completed)
                binding.bottomBar.setBackgroundResource(R.drawable.bg_transfer_button)
                binding.titleText.setTextColor(Color.parseColor("#ffffff"))
                binding.bottomBar.isEnabled = false
                binding.bottomBar.alpha = 0.5f
            }
            2 ->{
                binding.titleText.text = I18nResources.getString(this, R.string.transfer_state_abnormal)
                binding.bottomBar.setBackgroundResource(R.drawable.bg_transfer_button_warning)
                binding.titleText.setTextColor(Color.parseColor("#FE667F"))
                binding.bottomBar.isEnabled = false
                // Only status 2 shows closeIcon; every other binding hides it at the start of this
                // method.
                binding.closeIcon.visibility = View.VISIBLE

            }
            3 ->{
                binding.titleText.text = I18nResources.getString(this, R.string.transfer_state_expired)
                binding.bottomBar.setBackgroundResource(R.drawable.bg_transfer_button_disabled)
                binding.titleText.setTextColor(Color.parseColor("#99FFFFFF"))
                binding.bottomBar.isEnabled = false
            }
        }
        val hint = I18nResources.getString(this, R.string.transfer_appeal_hint)
        val link = I18nResources.getString(this, R.string.transfer_appeal_link)
        // The leading "_" fills index 0, where the icon span goes, so the hint starts at index 1.
        val text = "_" + hint + link  // 添加一个占位字符，用于放置图标

        // 初始化 SpannableString
        val spannableString = SpannableString(text)

        // 加载图标
        val drawable = ContextCompat.getDrawable(this, R.drawable.ic_transfer_notice)

        // If the drawable cannot be loaded, shareText gets neither the hint nor the link.
        if (drawable != null) {
            drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight) // 设置图标大小

            val icon = ImageSpan(drawable, ImageSpan.ALIGN_CENTER)
            spannableString.setSpan(icon, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) // 图标置于第一个字符位置

            // indexOf finds the first match of link in text. Example: "_" plus a 10-character hint
            // plus a 4-character link gives start 11 and end 15.
            val startTag = text.indexOf(link)
            val endTag = startTag + link.length

            // 添加文字点击事件
            val clickableSpan = object : ClickableSpan() {
                // Same dialog and tag as the stateLayout click, so the appeal-submitted collector
                // dismisses either one.
                override fun onClick(widget: View) {
                    //报告交易问题
                    TransferAppealDialog().apply {
                        onSubmit = { reason ->
                            viewModel.submitAppeal(reason)
                        }
                    }.show(supportFragmentManager, "TransferAppealDialog")
                }

                // Keeps the default link paint, then overrides its color and removes the
                // underline.
                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.color = Color.parseColor("#FF6A2B")  // 文字颜色
                    ds.isUnderlineText = false  // 取消下划线
                }
            }

            spannableString.setSpan(clickableSpan, startTag, endTag, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) // 给文字设置点击事件

            binding.shareText.text = spannableString  // 设置 TextView 的 SpannableString
            // Without LinkMovementMethod the ClickableSpan gets no touches; the transparent
            // highlight hides the press tint.
            binding.shareText.movementMethod = LinkMovementMethod.getInstance()  // 使其支持点击
            binding.shareText.highlightColor = Color.TRANSPARENT  // 点击高亮色设置为透明色
        }

    }

    /**
     * The value is used as millisInFuture, a duration counted from now, and it replaces the field;
     * the caller must cancel any earlier timer first, as bindDetail does.
     */
    private fun startCountDown(endTimeInMillis: Long) {
        countDownTimer = TransferCountDownTimer(endTimeInMillis)
        countDownTimer?.start()
    }

}
