/*
 * Base type for conversation-list row holders. Subclasses must implement bind, and may override
 * the attach and detach hooks, which do nothing by default.
 */
package conversation.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.conversation.ui.ConversationUIBean
import org.json.JSONException

abstract class BaseHolder(item: View) : RecyclerView.ViewHolder(item) {
    open fun onViewAttached() {}
    open fun onViewDetached() {}

    /**
     * Implementations may throw JSONException while binding, so callers of bind have to handle it.
     */
    @Throws(JSONException::class)
    abstract fun bind(bean: ConversationUIBean?)
}
