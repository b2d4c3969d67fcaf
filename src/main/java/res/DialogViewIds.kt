package res

import com.melnetia.jalralio.R

/** Resource ids read through DialogViewIds (their resources: res/values/shared-base.xml, res/layout). */
object DialogViewIds {
    @JvmField val actionButton: Int = R.id.actionButton
    @JvmField val actionIcon: Int = R.id.actionIcon
    @JvmField val actionBadge: Int = R.id.actionBadge
    @JvmField val actionTitle: Int = R.id.actionTitle
    @JvmField val composeContent: Int = R.id.composeContent
    @JvmField val composeAvatar: Int = R.id.composeAvatar
    @JvmField val composeName: Int = R.id.composeName
    @JvmField val composeView: Int = R.id.composeView
    @JvmField val composeEffect: Int = R.id.composeEffect
    @JvmField val listContent: Int = R.id.listContent
    @JvmField val roomClip: Int = R.id.roomClip
    @JvmField val roomLayoutOne: Int = R.id.roomLayoutOne
    @JvmField val roomLayoutTwo: Int = R.id.roomLayoutTwo
    @JvmField val roomLayoutThree: Int = R.id.roomLayoutThree
    @JvmField val obviRia: Int = R.id.obviRia
    @JvmField val roomImage: Int = R.id.roomImage
    @JvmField val roomStateOne: Int = R.id.roomStateOne
    @JvmField val roomStateTwo: Int = R.id.roomStateTwo
    @JvmField val roomStateThree: Int = R.id.roomStateThree
    @JvmField val roomStateFour: Int = R.id.roomStateFour
    @JvmField val roomStateFive: Int = R.id.roomStateFive
    @JvmField val roomTextOne: Int = R.id.roomTextOne
    @JvmField val roomTextTwo: Int = R.id.roomTextTwo
    @JvmField val roomTextThree: Int = R.id.roomTextThree
    @JvmField val roomTextFour: Int = R.id.roomTextFour
    @JvmField val spacerImageView: Int = R.id.spacerImageView
    @JvmField val spacer: Int = R.id.spacer
    @JvmField val design_bottom_sheet: Int = R.id.design_bottom_sheet
    @JvmField val IMAGE_VIEW: Int = R.id.IMAGE_VIEW
}
