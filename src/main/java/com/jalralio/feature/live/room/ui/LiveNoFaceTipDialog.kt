/*
 * Shows a no-face tip dialog with a countdown over the top activity. While ActivityUtils.enabled
 * is false, the same tip is also posted as a notification. The caller invokes show() repeatedly:
 * the first call creates the dialog, and later calls only refresh its countdown text. The
 * companion's weak reference, showing flag and fixed notification id tie show() and
 * dismissIfShowing() together.
 */
package com.jalralio.feature.live.room.ui

import android.content.Context
import android.os.Bundle
import app.binding6.FrameImageTextBinding
import com.obrovan.core.uikit.component.UiKitBaseDialog
import app.core2.ActivityUtils
import app.i18n.I18nResources
import app.image.ImageLoader
import liveroom.RoomRes
import liveroom.RoomStrings
import liveroom.roomLogger
import app.notification2.NotificationData
import app.notification2.NotificationHelper
import app.util2.dpToPx
import java.lang.ref.WeakReference

class LiveNoFaceTipDialog(context: Context) : UiKitBaseDialog(context) {

    /**
     * Stays null until onCreate, so updateCountdown does nothing before then.
     */
    private var binding: FrameImageTextBinding? = null
    private var listener: Listener? = null

    init {
        // The user can close it only by tapping the frame.
        setCanceledOnTouchOutside(false)
        setCancelable(false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // An existing binding is reused if onCreate runs again.
        binding = binding ?: FrameImageTextBinding.inflate(layoutInflater)
        setContentView(binding!!.root)

        ImageLoader.loadResource(
            binding?.image,
            RoomRes.noFaceImage,
            cornerRadius = 15.dpToPx()
        )

        // The listener is notified before the dismiss.
        binding?.frame?.setOnClickListener {
            listener?.onCancel()
            dismiss()
        }
    }

    fun setListener(listener: Listener) {
        this.listener = listener
    }

    fun updateCountdown(countDown: Int) {
        // For example, 5 renders "（5s）" with full-width parentheses.
        binding?.text?.text = "（${countDown}s）"
    }

    interface Listener {
        fun onCancel()
    }

    companion object {
        /**
         * The static field holds the dialog weakly, so it does not keep the dialog and its
         * activity alive.
         */
        private var dialogRef: WeakReference<LiveNoFaceTipDialog> = WeakReference(null)
        private val TAG = "${LiveNoFaceTipDialog::class.java.simpleName}"
        private var showing: Boolean = false
        /**
         * One fixed id lets each call replace or cancel the same notification.
         */
        private var showId: Int = 1281

        fun dismissIfShowing() {
            try {
                dialogRef.get()?.apply {
                    roomLogger.i(TAG, "dismissIfShowing ::")
                    dismiss()
                }
                // This runs even with no live dialog, and any exception is swallowed.
                NotificationHelper.cancelNotification(showId)
            } catch (e: Exception) {
            }
        }

        fun show(countDown: Int) : LiveNoFaceTipDialog? {
            return try {
                // While the countdown runs in the background, the tip is also shown as a notification
                if (ActivityUtils.enabled || countDown <= 0) {
                    NotificationHelper.cancelNotification(showId)
                } else {
                    NotificationHelper.sendNotification(
                        showId,
                        NotificationData(
                            title = I18nResources.getString(ActivityUtils.appContext, RoomStrings.noFaceTip)
                        )
                    )
                }

                // The dialog is reused only while the flag is set and its window is attached. It
                // then returns null, so only a fresh show returns a dialog.
                if (showing && dialogRef.get()?.window?.decorView?.isAttachedToWindow == true) {
                    roomLogger.v(TAG, "show :: isShowing, countDown = $countDown")
                    dialogRef.get()?.updateCountdown(countDown)
                    null
                } else {
                    roomLogger.i(TAG, "show :: start show")
                    // With no top activity, nothing is shown and the result is null.
                    ActivityUtils.getTopActivity()?.let { context ->
                        val dialog = LiveNoFaceTipDialog(context)
                        dialog.show()
                        // This clears the flag on any dismiss, including the frame tap.
                        dialog.setOnDismissListener {
                            showing = false
                        }
                        showing = true
                        dialogRef = WeakReference(dialog)
                        dialog
                    }
                }
            } catch (e: Exception) {
                // Any failure also yields null.
                null
            }
        }
    }
}
