/*
 * Lists gift side-effect states and diffs them with the item callback that SendGiftState supplies.
 * Every item maps to view type 0 and a SendGiftViewHolder, which receives the state's data.
 */
package live.sideeffect.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.databinding.luckygold.LuckyGoldBinding
import gift.SendGiftState

class SideEffectsAdapter :
    ListAdapter<SendGiftState, RecyclerView.ViewHolder>(SendGiftState.sharedInstance) {

    override fun getItemViewType(position: Int): Int = when (val item = getItem(position)) {
        is SendGiftState.SendGift -> 0
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        val message = getItem(position)
        if (holder is SendGiftViewHolder) {
            holder.bind((message as SendGiftState.SendGift).data)
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): RecyclerView.ViewHolder = when (viewType) {
        // Any other view type throws, so a new state needs a branch both here and in
        // getItemViewType.
        0 -> SendGiftViewHolder(LuckyGoldBinding.inflate(LayoutInflater.from(parent.context)))
        else -> throw RuntimeException("add a new ViewHolder for type $viewType")
    }

}
