/*
 * Exposes R.id values of several room layouts as constants. @JvmField on an object makes each one
 * a static field, so Java reads CoreIds.gameContainer directly. Each value is the int assigned to
 * that id name across the whole app: the same name declared in several layouts gives one value,
 * and a lookup with it only finds a view in the tree it is called on. Every field except
 * gameContainer and the last five carries its R name unchanged.
 */
package liveroom

import com.melnetia.jalralio.R

/** Resource ids read through CoreIds (their resources: res/values/shared-base.xml, res/layout). */
object CoreIds {
    // The room's game container (res/layout/live_room_content.xml, the binding's gameContainer).
    @JvmField val gameContainer: Int = R.id.game_container
    /**
     * Reading one of these ids checks nothing about the current views; findViewById with an id the
     * tree lacks returns null.
     */
    @JvmField val topContainer: Int = R.id.topContainer
    @JvmField val chatContainer: Int = R.id.chatContainer
    @JvmField val inputContainer: Int = R.id.inputContainer
    @JvmField val giftPlayContainer: Int = R.id.giftPlayContainer
    @JvmField val sideEffectsContainer: Int = R.id.sideEffectsContainer
    @JvmField val singleTeamContainer: Int = R.id.singleTeamContainer
    @JvmField val fensaRiaContainer: Int = R.id.fensaRiaContainer
    @JvmField val enterObviRiaContainer: Int = R.id.enterObviRiaContainer
    @JvmField val dorroTiaContainer: Int = R.id.dorroTiaContainer
    /**
     * R.id.effectContainer is a different int from the R.id.effect_container that FrameBinding
     * looks up, despite the similar name.
     */
    @JvmField val effectContainer: Int = R.id.effectContainer
    @JvmField val weldaRiaContainer: Int = R.id.weldaRiaContainer
    @JvmField val stageSevenContainer: Int = R.id.stageSevenContainer
    @JvmField val stageContainer: Int = R.id.stageContainer
    @JvmField val audioMicContainer: Int = R.id.audioMicContainer
    @JvmField val calteDexContainer: Int = R.id.calteDexContainer
    @JvmField val operateContainer: Int = R.id.operateContainer
    @JvmField val pipContainer: Int = R.id.pipContainer
    @JvmField val contentTitleText: Int = R.id.contentTitleText
    @JvmField val effectPlayer: Int = R.id.effectPlayer
    @JvmField val group: Int = R.id.group
    @JvmField val frameA: Int = R.id.frameA
    @JvmField val frameB: Int = R.id.frameB
    @JvmField val frameC: Int = R.id.frameC
    @JvmField val frameD: Int = R.id.frameD
    @JvmField val floatLayout: Int = R.id.floatLayout
    @JvmField val contentImageOne: Int = R.id.contentImageOne
    @JvmField val contentImageTwo: Int = R.id.contentImageTwo
    @JvmField val frameE: Int = R.id.frameE
    @JvmField val contentImageThree: Int = R.id.contentImageThree
    @JvmField val svgaImage: Int = R.id.svgaImage
    @JvmField val frameF: Int = R.id.frameF
    @JvmField val frameG: Int = R.id.frameG
    @JvmField val frameH: Int = R.id.frameH
    @JvmField val frameI: Int = R.id.frameI
    @JvmField val frameJ: Int = R.id.frameJ
    @JvmField val frameK: Int = R.id.frameK
    @JvmField val frameL: Int = R.id.frameL
    @JvmField val frameM: Int = R.id.frameM
    @JvmField val frameN: Int = R.id.frameN
    @JvmField val frameO: Int = R.id.frameO
    @JvmField val frameP: Int = R.id.frameP
    @JvmField val frameQ: Int = R.id.frameQ
    @JvmField val frameR: Int = R.id.frameR
    @JvmField val constraintRoot: Int = R.id.constraintRoot
    @JvmField val frameS: Int = R.id.frameS
    @JvmField val frameT: Int = R.id.frameT
    @JvmField val frameU: Int = R.id.frameU
    @JvmField val frameV: Int = R.id.frameV
    @JvmField val frameW: Int = R.id.frameW
    @JvmField val frameX: Int = R.id.frameX
    @JvmField val frameY: Int = R.id.frameY
    @JvmField val fragmentContainer: Int = R.id.fragmentContainer
    @JvmField val frameZ: Int = R.id.frameZ
    @JvmField val barrierA: Int = R.id.barrierA
    @JvmField val guideline: Int = R.id.guideline
    @JvmField val barrierB: Int = R.id.barrierB
    @JvmField val bannerPager: Int = R.id.bannerPager
    // The no-face tip (res/layout/live_no_face_tip.xml).
    @JvmField val image: Int = R.id.image
    /**
     * image, frame and text are generic id names, so any other layout declaring the same names
     * shares these ints; look them up on the no-face tip's own view tree.
     */
    @JvmField val frame: Int = R.id.frame
    @JvmField val text: Int = R.id.text
    // The room-closed screen (res/layout/live_room_closed.xml).
    @JvmField val imageOne: Int = R.id.imageOne
    @JvmField val imageTwo: Int = R.id.imageTwo
    @JvmField val textOne: Int = R.id.textOne
    @JvmField val imageThree: Int = R.id.imageThree
    @JvmField val textTwo: Int = R.id.textTwo
    // The running group PK's score (PkInfoCollector, res/layout/live_room_content.xml).
    @JvmField val pkGroupScoreContainer: Int = R.id.pkGroupScoreContainer
    // the room's SVIP prompt (LiveSVipDialog, layout live_svip_dialog)
    @JvmField val iconLeft: Int = R.id.iconLeft
    /**
     * titleText holds the same int as LiveRoomInputIds.titleText, because both read
     * R.id.titleText.
     */
    @JvmField val iconRight: Int = R.id.iconRight
    @JvmField val stateText: Int = R.id.stateText
    @JvmField val titleText: Int = R.id.titleText
    // The room info collector's H5 panel and red packet entrance (res/layout/live_room_content.xml).
    @JvmField val h5Container: Int = R.id.h5Container
    @JvmField val redPacketContainer: Int = R.id.redPacketContainer
    // app.binding6.FrameStateBinding, ConstraintViewBinding, RecyclerLayoutBinding (res/layout/layout_core_*.xml)
    @JvmField val code_view: Int = R.id.code_view
    @JvmField val close_btn: Int = R.id.close_btn
    @JvmField val code_img_view: Int = R.id.code_img_view
    @JvmField val title_tv: Int = R.id.title_tv
    @JvmField val barrage_layout_container: Int = R.id.barrage_layout_container
    @JvmField val bubble_image_view: Int = R.id.bubble_image_view
    @JvmField val bubble_space: Int = R.id.bubble_space
    @JvmField val content_text_view: Int = R.id.content_text_view
    @JvmField val message_type_layout: Int = R.id.message_type_layout
    @JvmField val right_image_view: Int = R.id.right_image_view
    @JvmField val right_space_view: Int = R.id.right_space_view
    @JvmField val sender_text_view: Int = R.id.sender_text_view
    @JvmField val sender_span_layout: Int = R.id.sender_span_layout
    @JvmField val type_tag1_text_view: Int = R.id.type_tag1_text_view
    @JvmField val type_tag1_text_view_layout: Int = R.id.type_tag1_text_view_layout
    @JvmField val type_tag2_text_view_layout: Int = R.id.type_tag2_text_view_layout
    @JvmField val type_tag3_text_view: Int = R.id.type_tag3_text_view
    @JvmField val type_tag3_url_content_text_view: Int = R.id.type_tag3_url_content_text_view
    /**
     * From here the fields are renamed to camelCase: listTitleText reads R.id.list_title_text.
     * subtitleText reads R.id.subtitle_text, so it is a different int from
     * LiveRoomInputIds.subtitleText, which reads R.id.subtitleText.
     */
    @JvmField val listTitleText: Int = R.id.list_title_text
    @JvmField val subtitleText: Int = R.id.subtitle_text
    @JvmField val recyclerView: Int = R.id.recycler_view
    @JvmField val avatarImage: Int = R.id.avatar_image
    @JvmField val closeImage: Int = R.id.close_image
}
