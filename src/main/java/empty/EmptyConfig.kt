package empty

import com.melnetia.jalralio.R

/** What the message screens' empty list ([com.cynovo.jalralio.feature.message.base.view.EmptyView]) shows. */
object EmptyConfig {
    val icon: Int = R.drawable.message_empty
    val text: Int = R.string.message_empty
}
