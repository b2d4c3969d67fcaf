package res

import com.melnetia.jalralio.R

/** The attributes of the live room's rounded layout (closedview.ClipConstraintLayout), res/values/liveroom.xml. */
object ClipLayoutStyleable {
    @JvmField val clipLayout: IntArray = R.styleable.ClipConstraintLayout
    @JvmField val clipLayoutRadius: Int = R.styleable.ClipConstraintLayout_radius
    /** closedview.LiveFixedRatioCardView's ratio (width / height), res/values/view-attrs.xml. */
    @JvmField val LiveFixedRatioCardView: IntArray = R.styleable.LiveFixedRatioCardView
    @JvmField val LiveFixedRatioCardView_ratio: Int = R.styleable.LiveFixedRatioCardView_ratio
}
