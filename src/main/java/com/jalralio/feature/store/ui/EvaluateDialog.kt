/*
 * Shows a rating prompt that cannot be cancelled. The OK button calls viewModel.evaluate(). A
 * collector started on the first view inflation receives viewModel.results. A true result launches
 * the Play in-app review and closes the dialog, and any result clears the isEvaluating flag that
 * blocks repeat taps. If the review cannot be requested, the store listing opens instead. show()
 * and onDestroy share isShowCommitted, so repeated show calls add no second transaction before the
 * fragment is destroyed.
 */
package com.jalralio.feature.store.ui

import app.store.storeLogger
import databinding.FragmentEvaluateBinding
import app.store.viewmodel.EvaluateDialogViewModel
import com.google.android.play.core.review.ReviewManagerFactory
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.core2.setSafeClickListener

/**
 * 评价弹窗
 */
class EvaluateDialog : DialogFragment() {

	private val TAG = "EvaluateDialog"

	private val viewModel: EvaluateDialogViewModel by viewModel()

	private var binding: FragmentEvaluateBinding? = null

	/**
	 * 是否正在execute过程，true表示正在execute中
	 */
	private var isEvaluating = false

	/**
	 * 是否已提交显示事务，true表示已提交且尚未销毁
	 */
	private var isShowCommitted = false

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View? {
		// The binding outlives view recreation, so listeners and the collector are set up only on
		// first inflation, and later calls reuse the same root.
		if (binding == null) {
			binding = FragmentEvaluateBinding.inflate(inflater, container, false)
			initView()
			initData()
		}
		return binding?.root
	}

	override fun onStart() {
		super.onStart()
		val window = dialog?.window
		window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
		// Outside touches and back presses are ignored, so only btnClose or a true result closes
		// the dialog.
		dialog?.setCanceledOnTouchOutside(false)
		dialog?.setCancelable(false)
	}

	override fun onDestroy() {
		super.onDestroy()
		isShowCommitted = false
	}

	override fun show(manager: FragmentManager, tag: String?) {
		// commit() runs asynchronously, so isAdded can still be false right after a first call;
		// the flag catches that gap.
		if (isAdded || dialog != null || isShowCommitted) {
			return
		}
		isShowCommitted = true
		val transaction = manager.beginTransaction()
		transaction.add(this, tag)
		transaction.commit()
	}

	private fun initView() {
		binding?.apply {
			//执行评分
			btnOk.setSafeClickListener {
				// Stays set until the collector receives a result, so taps in between do nothing.
				if (isEvaluating) {
					return@setSafeClickListener
				}
				viewModel.evaluate()
				isEvaluating = true
			}
			//关闭
			btnClose.setOnClickListener { dismiss() }
		}
	}

	/**
	 * 跳转到谷歌商店
	 */
	private fun openGooglePlay(context: Context) {
		val appPackageName = context.packageName
		try {
			val inte = Intent(
				Intent.ACTION_VIEW,
				Uri.parse("market://details?id=${appPackageName}")
			)
			// Targets the Play Store app; if starting it throws, the catch retries with the https
			// listing URL.
			inte.setPackage("com.android.vending")
			context.startActivity(inte)
		} catch (e: Exception) {
			context.startActivity(
				Intent(
					Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=${appPackageName}")
				)
			)
		}
	}

	private fun initData() {
		lifecycleScope.launch {
			// The collector is tied to lifecycleScope and stops when the fragment is destroyed.
			viewModel.results.collect(ReviewResultCollector(this@EvaluateDialog))
		}
	}

	private inner class ReviewResultCollector(private val dialog: EvaluateDialog) :
		FlowCollector<Boolean> {

		override suspend fun emit(value: Boolean) {
			// A false value only re-enables OK and keeps the dialog open.
			dialog.isEvaluating = false
			if (value) {
				dialog.showInAppReview()
				dialog.dismiss()
			}
		}
	}

	internal fun showInAppReview() {
		// The local val keeps the activity after dismiss(), so the asynchronous review callbacks
		// still have a host.
		val activity = activity ?: return

		val reviewManager = ReviewManagerFactory.create(activity)
		val request = reviewManager.requestReviewFlow()
		request.addOnCompleteListener { task ->
			storeLogger.d(TAG, "showInAppReview :: task = ${task.isSuccessful}")
			if (task.isSuccessful) {
				// We can get the ReviewInfo object
				val reviewInfo = task.result
				val flow = reviewManager.launchReviewFlow(activity, reviewInfo)
				// The empty listener ignores how the launched flow ends.
				flow.addOnCompleteListener { }
			} else {
				// The review flow could not be requested, fall back to the store page.
				openGooglePlay(activity)
			}
		}
	}

}
