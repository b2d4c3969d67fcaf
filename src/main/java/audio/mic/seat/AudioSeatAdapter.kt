/*
 * Feeds a RecyclerView of mic seats: occupied seats get a SeatViewHolder, and every other item
 * gets an EmptySeatViewHolder. updateSeats diffs each new list against the current one with
 * SeatDiffCallback, so a seat whose member changed can be rebound through the payload path.
 * Holders take the click listener as a weak reference when they are created, so
 * setItemClickListener must run before they are built.
 */
package audio.mic.seat

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding.effects.GiftEffectBinding
import app.binding.effects.ImageOverlayBinding
import app.live.click.ItemClickListener
import com.obrovan.core.liveroom.repo.bean.AudioMicSeat
import feature.live.audiomic.LiveAudioMicFeature.audioMicFlag
import java.lang.ref.WeakReference

class AudioSeatAdapter(
    var seats: List<AudioMicSeat>,
    var scene: String?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        const val MAX_SEATS = 8
    }

    private var listener: ItemClickListener? = null
    var onSeatBound: ((view: View, seat: Int) -> Unit)? = null

    private val logTag = AudioSeatAdapter::class.java.simpleName

    override fun getItemCount() = seats.size

    /**
     * Type 1 marks an occupied seat and 0 anything else; onCreateViewHolder and the casts in
     * onBindViewHolder depend on this same mapping.
     */
    override fun getItemViewType(position: Int): Int {
        return if (seats[position] is AudioMicSeat.Seat) {
            1
        } else {
            0
        }
    }

    fun setItemClickListener(listener: ItemClickListener) {
        this.listener = listener
    }

    fun updateSeats(list: List<AudioMicSeat>) {
        audioMicFlag.v(logTag, "update :: list = ${
            list.joinToString { it.toString() }
        } size = ${list.size}")
        // Computed before seats is replaced so the diff sees the old list; moves are not detected.
        val callback = SeatDiffCallback(seats, list)
        val results = DiffUtil.calculateDiff(callback, false)
        // Replaced before dispatch so the binds it triggers read the new items.
        this.seats = list
        results.dispatchUpdatesTo(this)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == 1) {
            val binding = GiftEffectBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            SeatViewHolder(
                binding,
                WeakReference(listener)
            )
        } else {
            val binding = ImageOverlayBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            EmptySeatViewHolder(
                binding,
                WeakReference(listener)
            )
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = seats[position]

        // Runs on every full bind, before the holder binds; payload binds skip it.
        onSeatBound?.invoke(holder.itemView, item.seat)
        if (holder is SeatViewHolder) {
            item as AudioMicSeat.Seat
            // Binds only when a member is present, and stopping the gift player afterwards clears
            // any effect left from the holder's previous binding.
            item.member?.let {
                holder.bind(item.seat, it, scene)
                holder.stopGiftEffect()
            }
        } else if (holder is EmptySeatViewHolder) {
            item as AudioMicSeat.Empty
            holder.bind(item.seat, item.placeholder)
        }
    }

    /**
     * Clearing the tag makes the next bindAvatar see a changed tag and reapply the wreath.
     */
    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        if (holder is SeatViewHolder) {
            holder.clearAvatarTag()
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        if (payloads.isNullOrEmpty() || payloads.size <= 0) {
            super.onBindViewHolder(holder, position, payloads)
        } else {
            // Payloads come from SeatDiffCallback when a member changed, so the member is rebound
            // without stopping the gift player or calling onSeatBound; any other holder falls back
            // to a full bind.
            if (holder is SeatViewHolder) {
                val seat = seats[position]
                seat.member?.let {
                    holder.bind(
                        seat.seat,
                        it,
                        scene
                    )
                }
            } else {
                super.onBindViewHolder(holder, position, payloads)
            }
        }
    }
}
