/*
 * Compares two seat lists for DiffUtil: a seat keeps its identity by seat number and its contents
 * by equality. A member change on an occupied seat yields a payload that lets the adapter rebind
 * the existing holder in place.
 */
package audio.mic.seat

import android.os.Bundle
import androidx.recyclerview.widget.DiffUtil
import com.obrovan.core.liveroom.repo.bean.AudioMicSeat
import feature.live.audiomic.LiveAudioMicFeature.audioMicFlag

class SeatDiffCallback(private val oldSeats: List<AudioMicSeat>, private val newSeats: List<AudioMicSeat>) : DiffUtil.Callback() {

    private val logTag = SeatDiffCallback::class.java.simpleName


    override fun areContentsTheSame(
        oldItemPosition: Int,
        newItemPosition: Int
    ): Boolean {
        val old = oldSeats[oldItemPosition]
        val new = newSeats[newItemPosition]
        val ret = old == new
        audioMicFlag.v(logTag, "areContentsTheSame :: ${oldItemPosition} to ${newItemPosition}, ret = $ret, old = $old, new = $new")
        return ret
    }

    /**
     * Identity is the seat number alone, so seat 3 going from empty to occupied counts as the same
     * item with changed contents.
     */
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val old = oldSeats[oldItemPosition].seat
        val new = newSeats[newItemPosition].seat
        val ret = old == new
        audioMicFlag.v(logTag, "areItemsTheSame :: ${oldItemPosition} to ${newItemPosition}, ret = $ret, old = ${oldSeats[oldItemPosition]}, new = ${newSeats[newItemPosition]}")
        return ret
    }

    /**
     * DiffUtil asks for this only when areItemsTheSame is true and the contents differ. For
     * example, seat 3 going from member A to member B returns the isUpdate Bundle, while going
     * from B to no member returns null, so the adapter does a full bind.
     */
    override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? {
        val oldItem = oldSeats[oldItemPosition].member
        val newItem = newSeats[newItemPosition].member
        if (newItem == null) return null
        if (oldItem != newItem) {
            return Bundle().apply {
                putBoolean("isUpdate", true)
            }
        }
        return null
    }

    override fun getNewListSize(): Int {
        return newSeats.size
    }

    override fun getOldListSize(): Int {
        return oldSeats.size
    }
}
