/*
 * Counts down from totalSeconds in one-second ticks, passing each tick's remaining time as mm:ss
 * text, then calls the finish callback.
 */
package countdown

import android.os.CountDownTimer

class FormattedCountdown (private val totalSeconds: Int, private val tickListener: (String) -> Unit, private val finishListener: () -> Unit) :
    CountDownTimer(totalSeconds * 1000L, 1000) {
    override fun onFinish() {
        finishListener.invoke()
    }

    override fun onTick(millisUntilFinished: Long) {
        // Truncates to whole seconds: 125900 ms gives 125, which shows as 02:05.
        val min = (millisUntilFinished / 1000).toInt()
        val minutes = min / 60
        val seconds = min % 60
        val formattedTime = String.format("%02d:%02d", minutes, seconds)
        tickListener("$formattedTime")
    }
}
