/*
 * Shows task entries as RecyclerView rows, inflating an item layout for each row and handing
 * binding to TaskViewHolder. updateTasks replaces the whole list and redraws every row.
 */
package app.live.member

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding5.InfoItemBinding
import com.jalralio.feature.live.room.stage.bean.MatchmakerTask

class TaskAdapter(
    private val mContext: Context,
    private val mTaskList: MutableList<MatchmakerTask.DetailBean> = mutableListOf()
) : RecyclerView.Adapter<TaskViewHolder>() {

    override fun onBindViewHolder(holder: TaskViewHolder, position: Int) {
        // A position past the list end leaves the row unbound, so it keeps whatever it showed
        // before instead of throwing.
        if (position >= mTaskList.size) {
            // 处理越界情况
            return
        }

        // Bind the data to the ViewHolder
        holder.bind(mTaskList[position])
    }

    override fun getItemCount(): Int = mTaskList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        TaskViewHolder(
            InfoItemBinding.inflate(LayoutInflater.from(mContext), parent, false)
        )

    @SuppressLint("NotifyDataSetChanged")
    fun updateTasks(mTasks: List<MatchmakerTask.DetailBean>) {
        // Passing an empty list clears every row.
        mTaskList.clear()
        mTaskList.addAll(mTasks)
        notifyDataSetChanged()
    }
}
