package effectresources

import com.melnetia.jalralio.R

/** View ids the effect bindings look up through AmIdRes (their views: the am_layout_res_* layouts). */
object AmIdRes {
    @JvmField val effectView: Int = R.id.effectView
    @JvmField val enterObviRia: Int = R.id.enterObviRia
    @JvmField val image: Int = R.id.image
    @JvmField val containerLayout: Int = R.id.containerLayout
    @JvmField val contentLayout: Int = R.id.contentLayout
    @JvmField val effectPlayer: Int = R.id.effectPlayer
    @JvmField val stateImage: Int = R.id.stateImage
    @JvmField val guideline: Int = R.id.guideline
    @JvmField val linearContainer: Int = R.id.linearContainer
    @JvmField val titleText: Int = R.id.titleText
}
