/*
 * Collects a Flow of PagingData into an AsyncPagingDataDiffer and returns its snapshot once done
 * accepts it or settle gives up. Both diff callbacks compare with ==. The list-update callbacks do
 * nothing, because only the snapshot is read.
 */
package appbackend

import androidx.paging.AsyncPagingDataDiffer
import androidx.paging.PagingData
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListUpdateCallback
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

/** The rows a paged list shows once [done] holds for them; [settle] runs the app until its condition holds. */
fun <T : Any> pagedRows(pages: Flow<PagingData<T>>, settle: (() -> Boolean) -> Unit, done: (List<T?>) -> Boolean): List<T?> {
    val rows = AsyncPagingDataDiffer(object : DiffUtil.ItemCallback<T>() {
        override fun areItemsTheSame(old: T, new: T) = old == new
        override fun areContentsTheSame(old: T, new: T) = old == new
    }, object : ListUpdateCallback {
        override fun onInserted(position: Int, count: Int) {}
        override fun onRemoved(position: Int, count: Int) {}
        override fun onMoved(fromPosition: Int, toPosition: Int) {}
        override fun onChanged(position: Int, count: Int, payload: Any?) {}
    })
    val scope = CoroutineScope(Dispatchers.Main)
    // Collection runs on Dispatchers.Main, so pages load only while settle idles the main looper.
    scope.launch { pages.collect { rows.submitData(it) } }
    settle { done(rows.snapshot()) }
    // Cancelling stops the collection. If settle timed out, the returned snapshot may not satisfy
    // done.
    scope.cancel()
    return rows.snapshot()
}
