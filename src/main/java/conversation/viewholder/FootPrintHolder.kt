/*
 * Shows a horizontal preview of footprints that stays live while the row is on screen. The row
 * ignores the bound bean; its list comes from the supplied flow instead. An attach-state listener
 * starts collecting that flow on the main dispatcher when the row is attached and cancels the
 * collection on detach. Each emitted value's items are submitted to the preview adapter.
 */
package conversation.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.conversation.ui.ConversationUIBean
import app.feature.conversationFeature
import app.ui.binding8.ItemFootprintBinding
import footprint.adapter.FootprintPreviewAdapter
import footprint.bean.FootprintData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.stateIn

class FootPrintHolder(val footprintFlow: Flow<FootprintData>, val scope: CoroutineScope, val binding: ItemFootprintBinding) : BaseHolder(binding.root) {


    companion object {

        fun create(footprintFlow: Flow<FootprintData>, scope: CoroutineScope, parent: ViewGroup): FootPrintHolder {
            val binding = ItemFootprintBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return FootPrintHolder(footprintFlow, scope, binding)
        }
    }

    private val tag: String = FootPrintHolder::class.java.simpleName
    /**
     * One adapter per holder, attached to the inner RecyclerView in init.
     */
    private val adapter = FootprintPreviewAdapter()
    /**
     * The running collection, or null while the row is detached.
     */
    private var job: Job? = null

    /**
     * Content comes from footprintFlow, not from the bean, so binding has nothing to do.
     */
    override fun bind(bean: ConversationUIBean?) {
        // nothing
    }

    init {
        binding.recyclerView.adapter = adapter
        // Collection runs on the main thread, because adapter.setData touches views. It lasts
        // while the row is attached to the window, within the given scope.
        binding.root.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                // Cancelling any earlier job first prevents two collectors from submitting lists
                // to the same adapter.
                job?.cancel()
                job = scope.launch(Dispatchers.Main) {
                    // stateIn(this) runs its sharing inside the launched coroutine, so cancelling
                    // job also stops the upstream flow.
                    footprintFlow.stateIn(this).collect {
                        conversationFeature.verbose(tag, "init :: flow, new data = $it")
                        adapter.submitList(it.items)
                    }
                }
            }

            override fun onViewDetachedFromWindow(v: View) {
                // Clearing job means the next attach starts a fresh collection.
                job?.cancel()
                job = null
            }
        })
    }
}
