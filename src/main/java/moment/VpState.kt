package moment

import com.melnetia.jalralio.R

/** The like button's strings: the tip for a comment with no id. */
object VpState {
    @JvmField val emptyCommentIdTip: Int = R.string.moment_empty_comment_id_tip
}
