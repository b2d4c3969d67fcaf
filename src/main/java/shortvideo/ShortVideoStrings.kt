package shortvideo

import com.melnetia.jalralio.R

/** The short-video page's texts: the comment button's label while a video has no comments. */
object ShortVideoStrings {
    @JvmField val commentLabelRes: Int = R.string.moment_comment
}
