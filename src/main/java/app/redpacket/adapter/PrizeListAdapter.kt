/*
 * Displays GrabResultData rows, each with member name, time, number, coin amount and a
 * circle-cropped avatar. There is no click handling, and the rows change only through submitList.
 */
package app.redpacket.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import app.image.loadByUrl
import redpacket.GrabResultData

class PrizeListAdapter : ListAdapter<GrabResultData, PrizeViewHolder>(DIFF_CALLBACK) {

    companion object {
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<GrabResultData>() {
            override fun areItemsTheSame(oldItem:GrabResultData, newItem:GrabResultData):Boolean {
                // Identity and content both use equals. Any changed field turns the old row into a
                // removal and the new one into an insertion, not an in-place rebind.
                return oldItem == newItem
            }

            override fun areContentsTheSame(oldItem:GrabResultData, newItem:GrabResultData):Boolean {
                return oldItem == newItem
            }
        }
    }

    override fun onCreateViewHolder(parent:ViewGroup, type:Int):PrizeViewHolder {
        return PrizeViewHolder.create(parent)
    }

    override fun onBindViewHolder(holder:PrizeViewHolder, position:Int) {
        val data = getItem(position)

        holder.binding.run {
            memberNameText.text = data.memberName
            timeText.text = data.time
            numberText.text = data.number.toString()
            coinsText.text = data.coins.toString()

            avatarImage.loadByUrl(data.avatarUrl, circleCrop = true)
        }
    }
}
