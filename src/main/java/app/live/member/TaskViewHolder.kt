/*
 * Binds one task to a row: title, schedule text, reward amount, and done or pending styling, where
 * only status 1 counts as done.
 */
package app.live.member

import android.annotation.SuppressLint
import android.view.View
import androidx.core.graphics.toColorInt
import androidx.recyclerview.widget.RecyclerView
import app.live.stage.StageIcons
import app.ui.binding5.InfoItemBinding
import com.jalralio.feature.live.room.stage.bean.MatchmakerTask

class TaskViewHolder(private val mBinding: InfoItemBinding) : RecyclerView.ViewHolder(mBinding.root) {

    @SuppressLint("SetTextI18n")
    fun bind(task: MatchmakerTask.DetailBean) {
        mBinding.textC.text = task.title
        mBinding.textC.isSelected = true

        mBinding.textB.text = task.schedule

        // Status 1 gives the done icon, opaque white reward text and a hidden icon2; null or any
        // other value gives the pending icon, 60% white text and a visible icon2.
        val status = task.status
        mBinding.icon1.setImageResource(if (status != null && status == 1) StageIcons.TASK_DONE else StageIcons.TASK_PENDING)

        // A null reward is shown as 0.
        mBinding.textA.text = "${task.reward ?: 0}"
        mBinding.textA.setTextColor((if (status != null && status == 1) "#ffffffff" else "#99ffffff").toColorInt())

        mBinding.icon2.visibility = if (status != null && status == 1) View.GONE else View.VISIBLE
    }
}
