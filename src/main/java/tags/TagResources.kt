package tags

import com.melnetia.jalralio.R

/** The icons a chat text's call tags ("[videoLeft]", "[videoRight]", "[voice]") show. */
object TagResources {
    val videoLeft: Int = R.drawable.chat_tag_video
    val videoRight: Int = R.drawable.chat_tag_video
    val voice: Int = R.drawable.chat_tag_voice
}
