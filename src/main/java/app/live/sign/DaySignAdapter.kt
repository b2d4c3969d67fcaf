/*
 * Shows a fixed list of daily sign-in entries, each with a formatted day label, a total price and
 * up to two reward slots. The view holder sets every view on each bind. It also owns an optional
 * endless pulse animation, which bind resets and restarts only for status 2. The adapter pauses
 * the pulse when a row leaves the window and resumes it when the row returns.
 */
package app.live.sign

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.i18n.I18nResources
import app.image.ImageLoader
import com.jalralio.feature.live.room.bean.LiveSignBean
import liveroom.R

/**
 * Items are read directly by position, and changes to the list are not observed, so callers must
 * notify the adapter themselves.
 */
class DaySignAdapter(
    private val daySignList: List<LiveSignBean>,
) : RecyclerView.Adapter<DaySignAdapter.DaySignViewHolder>() {

    @Suppress("unused")
    private val tag = DaySignAdapter::class.java.simpleName

    override fun onBindViewHolder(holder: DaySignViewHolder, position: Int) {
        val item = daySignList[position]
        holder.bind(item)
    }

    override fun getItemCount(): Int {
        return daySignList.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DaySignViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = DaySignItemBinding.inflate(inflater, parent, false)
        return DaySignViewHolder(binding, parent.context)
    }

    /**
     * Restarts a pulse paused on detach; rows without a pulse have a null animator and skip this.
     */
    override fun onViewAttachedToWindow(holder: DaySignViewHolder) {
        super.onViewAttachedToWindow(holder)
        holder.pulseAnimator?.resume()
    }

    /**
     * Pausing rather than cancelling keeps the animator, so reattaching the same holder resumes
     * it; a rebind cancels it instead.
     */
    override fun onViewDetachedFromWindow(holder: DaySignViewHolder) {
        super.onViewDetachedFromWindow(holder)
        holder.binding.daySignItemLl.clearAnimation()
        holder.pulseAnimator?.pause()
    }

    class DaySignViewHolder(val binding: DaySignItemBinding, val context: Context) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * Set only by startPulseAnimation; bind cancels and clears it before deciding whether to
         * start a new one.
         */
        var pulseAnimator: AnimatorSet? = null

        fun bind(signData: LiveSignBean) {
            binding.label.text = I18nResources.getFormattedString(
                context,
                R.string.sign_day_format,
                signData.day
            )

            binding.caption.text = "${signData.totalPrice}"

            // A null or too-short rewards list hides the slot entirely; a reward with count 0
            // keeps its icon but hides the count text and spacer.
            val r1 = signData.rewards?.getOrNull(0)
            if (r1 != null) {
                binding.frame.visibility = View.VISIBLE
                if (r1.count > 0) {
                    binding.title.visibility = View.VISIBLE
                    binding.title.text = r1.count.toString()
                    binding.spacer.visibility = View.VISIBLE
                } else {
                    binding.title.visibility = View.GONE
                    binding.spacer.visibility = View.GONE
                }
                ImageLoader.load(binding.image, r1.icon)
            } else {
                binding.frame.visibility = View.GONE
            }

            // Same rules for the second reward, using the second set of views.
            val r2 = signData.rewards?.getOrNull(1)
            if (r2 != null) {
                binding.container.visibility = View.VISIBLE
                if (r2.count > 0) {
                    binding.subtitle.visibility = View.VISIBLE
                    binding.subtitle.text = r2.count.toString()
                    binding.separator.visibility = View.VISIBLE
                } else {
                    binding.separator.visibility = View.GONE
                    binding.subtitle.visibility = View.GONE
                }
                ImageLoader.load(binding.icon, r2.icon)
            } else {
                binding.container.visibility = View.GONE
            }

            // Reset before choosing a state, because a recycled holder may still carry a running
            // pulse or a scale left mid-animation, such as 1.03, from its previous item.
            binding.daySignItemLl.clearAnimation()
            pulseAnimator?.cancel()
            pulseAnimator = null
            binding.daySignItemLl.scaleX = 1.0f
            binding.daySignItemLl.scaleY = 1.0f
            // Status 3 dims to half opacity and shows the badge; status 2 pulses at full opacity;
            // any other value stays plain at full opacity.
            if (signData.status == 3) {
                binding.daySignItemLl.alpha = 0.5f
                binding.badge.visibility = View.VISIBLE
            } else {
                binding.badge.visibility = View.GONE
                binding.daySignItemLl.alpha = 1.0f
                if (signData.status == 2) {
                    startPulseAnimation(binding.daySignItemLl)
                }
            }
        }

        fun startPulseAnimation(view: View) {
            // Scales between 0.95 and 1.05 over 400 ms each way, reversing forever, so one
            // grow-and-shrink cycle takes 800 ms.
            val animatorX = ObjectAnimator.ofFloat(view, "scaleX", 0.95f, 1.05f)
            animatorX.duration = 400
            animatorX.repeatCount = ObjectAnimator.INFINITE
            animatorX.repeatMode = ObjectAnimator.REVERSE

            val animatorY = ObjectAnimator.ofFloat(view, "scaleY", 0.95f, 1.05f)
            animatorY.duration = 400
            animatorY.repeatCount = ObjectAnimator.INFINITE
            animatorY.repeatMode = ObjectAnimator.REVERSE

            val animatorSet = AnimatorSet()
            animatorSet.play(animatorX).with(animatorY)
            // Cancelling any previous set first keeps two sets from driving the same view when
            // this is called directly.
            pulseAnimator?.cancel()
            pulseAnimator = animatorSet
            animatorSet.start()
        }
    }

}
