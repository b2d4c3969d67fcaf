/*
 * Animates RecyclerView item changes: added rows fade in while sliding up from one item height
 * below, moved rows slide from their old place, and changed rows slide up into place, while
 * removals finish at once with no animation. Each animate* call puts the view at its starting
 * offset and queues a record in a pending list. runPendingAnimations then moves each pending list
 * into a batch and starts moves and changes at once. Additions are started after a delay when
 * changes are in the same pass. The pending, batch and running lists together are the state that
 * isRunning, endAnimation and endAnimations read to finish or cancel work and to report when
 * everything is idle.
 */
package app.recycler.anim

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.TimeInterpolator
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import live.base.LiveBaseFeature
import androidx.core.view.ViewCompat

class FadeSlideItemAnimator : SimpleItemAnimator() {
    init {
        // Add animations take the move duration read at construction, so fades and slides last as
        // long as moves unless a later setter changes them.
        setAddDuration(getMoveDuration())
    }

    private val tag = FadeSlideItemAnimator::class.java.simpleName
    private var interpolator: TimeInterpolator = AccelerateDecelerateInterpolator()
    /**
     * Records queued by the animate* calls that wait for the next runPendingAnimations.
     */
    private val pendingChanges = ArrayList<ChangeInfo>()
    /**
     * Copies of a pending list taken in runPendingAnimations; each run* method empties its batch
     * and removes it once its animations have started.
     */
    private var changesBatches = ArrayList<ArrayList<ChangeInfo>>()
    /**
     * Holders whose view animation is running; the end listeners remove them, and dispatchIfIdle
     * waits for these lists to empty.
     */
    private var changeAnimations = ArrayList<RecyclerView.ViewHolder>()
    private val pendingAdditions = ArrayList<RecyclerView.ViewHolder>()
    private var additionsBatches = ArrayList<ArrayList<RecyclerView.ViewHolder>>()
    private var addAnimations = ArrayList<RecyclerView.ViewHolder>()
    private val pendingMoves = ArrayList<MoveInfo>()
    private var movesBatches = ArrayList<ArrayList<MoveInfo>>()
    private var moveAnimations = ArrayList<RecyclerView.ViewHolder>()

    class MoveInfo(
        val holder: RecyclerView.ViewHolder?, val fromX: Int, val fromY: Int,
        val toX: Int, val toY: Int
    )

    /**
     * The first constructor argument is what getOldHolder returns and setOldHolder writes; the
     * second is what getNewHolder returns and setNewHolder writes.
     */
    class ChangeInfo(
        private var newHolder: RecyclerView.ViewHolder?,
        private var oldHolder: RecyclerView.ViewHolder?
    ) {

        fun getNewHolder(): RecyclerView.ViewHolder? {
            return oldHolder
        }

        fun getOldHolder(): RecyclerView.ViewHolder? {
            return newHolder
        }

        fun setNewHolder(holder: RecyclerView.ViewHolder?) {
            oldHolder = holder
        }

        fun setOldHolder(holder: RecyclerView.ViewHolder?) {
            newHolder = holder
        }
    }

    /**
     * Always returns true, so RecyclerView will call runPendingAnimations; the view starts
     * invisible and one item height below its layout position.
     */
    override fun animateAdd(holder: RecyclerView.ViewHolder): Boolean {
        prepareAnimation(holder)
        val itemView = holder.itemView
        itemView.alpha = 0f
        itemView.translationY = itemView.height.toFloat()
        pendingAdditions.add(holder)
        return true
    }

    /**
     * Returning false with the move already dispatched as finished tells RecyclerView that no
     * animation was queued for a holder that did not move.
     */
    override fun animateMove(holder: RecyclerView.ViewHolder?, fromX: Int, fromY: Int, toX: Int, toY: Int): Boolean {
        val itemView = holder!!.itemView
        // The current translation is read before prepareAnimation resets it, so a view caught
        // mid-animation starts from where it is drawn: fromY 100 with translationY 20 gives startY
        // 120.
        val startX = fromX + itemView.translationX.toInt()
        val startY = fromY + itemView.translationY.toInt()
        prepareAnimation(holder)
        val deltaX = toX - startX
        val deltaY = toY - startY
        if (deltaX == 0 && deltaY == 0) {
            dispatchMoveFinished(holder)
            return false
        }
        // The negative offset keeps the view drawn at its start: with startY 120 and toY 200,
        // translationY becomes -80, and animateMoveImpl later takes it to 0.
        if (deltaX != 0) {
            itemView.translationX = -deltaX.toFloat()
        }
        if (deltaY != 0) {
            itemView.translationY = -deltaY.toFloat()
        }
        pendingMoves.add(MoveInfo(holder, startX, startY, toX, toY))
        return true
    }

    override fun animateChange(
        oldHolder: RecyclerView.ViewHolder?,
        newHolder: RecyclerView.ViewHolder?,
        fromX: Int,
        fromY: Int,
        toX: Int,
        toY: Int): Boolean {
        // A change that keeps the same holder is handled as a plain move.
        if (oldHolder === newHolder)
            return animateMove(oldHolder, fromX, fromY, toX, toY)
        // The old holder is reported finished right away and is never animated; only the new
        // holder slides in.
        dispatchChangeFinished(oldHolder, true)
        if (newHolder != null) {
            prepareAnimation(newHolder)
            val height = newHolder.itemView.height
            newHolder.itemView.translationY = height.toFloat()
        }
        // The old slot is null, so endChangeInfo and removeChangeInfos can only match the new
        // holder in this record.
        pendingChanges.add(ChangeInfo(null, newHolder))
        return true
    }

    /**
     * Ends any running or queued animation for the holder before a new start state is set on its
     * view.
     */
    private fun prepareAnimation(holder: RecyclerView.ViewHolder) {
        holder.itemView.animate().interpolator = interpolator
        endAnimation(holder)
    }

    override fun animateRemove(holder: RecyclerView.ViewHolder?): Boolean {
        dispatchRemoveFinished(holder)
        return false
    }

    /**
     * Moves and changes start at once on this call; additions start at once unless changes are
     * also pending.
     */
    override fun runPendingAnimations() {
        val movesPending = !pendingMoves.isEmpty()
        val changesPending = !pendingChanges.isEmpty()
        val additionsPending = !pendingAdditions.isEmpty()
        if (!movesPending && !additionsPending && !changesPending) {
            return
        }
        if (movesPending) {
            val moves = ArrayList<MoveInfo>()
            moves.addAll(pendingMoves)
            movesBatches.add(moves)
            pendingMoves.clear()
            val mover = Runnable { runMoves(moves, this@FadeSlideItemAnimator) }
            mover.run()
        }
        if (changesPending) {
            val changes = ArrayList<ChangeInfo>()
            changes.addAll(pendingChanges)
            changesBatches.add(changes)
            pendingChanges.clear()
            val changer = Runnable { runChanges(changes, this@FadeSlideItemAnimator) }
            changer.run()
        }
        if (additionsPending) {
            val additions = ArrayList<RecyclerView.ViewHolder>()
            additions.addAll(pendingAdditions)
            additionsBatches.add(additions)
            pendingAdditions.clear()
            val adder = Runnable { runAdditions(additions, this@FadeSlideItemAnimator) }
            // Additions only wait when change animations are running as well
            if (changesPending) {
                var removeDuration: Long = 0
                val moveDuration = if (movesPending) getMoveDuration() else 0
                val changeDuration = getChangeDuration()
                // removeDuration stays 0, so the delay is the longer of the two others: a move
                // duration of 250 and a change duration of 300 delay additions by 300.
                val totalDelay = removeDuration + Math.max(moveDuration, changeDuration)
                // The first added view only supplies the frame timing for the delayed runnable,
                // which starts the whole batch.
                val view = additions[0].itemView
                ViewCompat.postOnAnimationDelayed(view, adder, totalDelay)
            } else {
                adder.run()
            }
        }
    }

    /**
     * Clears the holder from every pending list and batch, resets its view and dispatches the
     * matching finished events so RecyclerView's callbacks stay balanced.
     */
    override fun endAnimation(item: RecyclerView.ViewHolder) {
        val view = item.itemView
        view.animate().cancel()
        // Lists are walked from the end so removeAt does not shift the entries still to be
        // visited.
        for (i in pendingMoves.indices.reversed()) {
            val moveInfo = pendingMoves[i]
            if (moveInfo.holder === item) {
                view.translationY = 0f
                view.translationX = 0f
                dispatchMoveFinished(item)
                pendingMoves.removeAt(i)
            }
        }
        removeChangeInfos(pendingChanges, item)
        if (pendingAdditions.remove(item)) {
            view.alpha = 1f
            dispatchAddFinished(item)
        }
        for (i in changesBatches.indices.reversed()) {
            val changes = changesBatches[i]
            removeChangeInfos(changes, item)
            if (changes.isEmpty()) {
                changesBatches.removeAt(i)
            }
        }
        for (i in movesBatches.indices.reversed()) {
            val moves = movesBatches[i]
            for (j in moves.indices.reversed()) {
                val moveInfo = moves[j]
                if (moveInfo.holder === item) {
                    view.translationY = 0f
                    view.translationX = 0f
                    dispatchMoveFinished(item)
                    moves.removeAt(j)
                    if (moves.isEmpty()) {
                        movesBatches.removeAt(i)
                    }
                    // Each batch holds a holder at most once here, so the search in that batch
                    // stops after the first match.
                    break
                }
            }
        }
        for (i in additionsBatches.indices.reversed()) {
            val additions = additionsBatches[i]
            if (additions.remove(item)) {
                view.alpha = 1f
                dispatchAddFinished(item)
                if (additions.isEmpty()) {
                    additionsBatches.removeAt(i)
                }
            }
        }
        // Cancelling the view animation above is expected to run the end listener that removes the
        // holder, so an entry that is still present is only logged.
        if (addAnimations.remove(item)) {
            LiveBaseFeature.feature.e(tag,
                "after animation is cancelled, item should not be in mAddAnimations list")
        }
        if (changeAnimations.remove(item)) {
            LiveBaseFeature.feature.e(tag,
                "after animation is cancelled, item should not be in mChangeAnimations list")
        }
        if (moveAnimations.remove(item)) {
            LiveBaseFeature.feature.e(tag,
                "after animation is cancelled, item should not be in mMoveAnimations list")
        }
        dispatchIfIdle()
    }

    /**
     * Finishes all pending work first, since it has not started, and then, if anything is still
     * running, finishes the batches and cancels the running view animations.
     */
    override fun endAnimations() {
        for (i in pendingMoves.indices.reversed()) {
            val moveInfo = pendingMoves[i]
            val holder = moveInfo.holder
            val view = holder?.itemView as View?
            view?.translationY = 0f
            view?.translationX = 0f
            dispatchMoveFinished(moveInfo.holder)
            pendingMoves.removeAt(i)
        }
        for (i in pendingAdditions.indices.reversed()) {
            val holder = pendingAdditions[i]
            val view = holder.itemView as View?
            view?.alpha = 1f
            dispatchAddFinished(holder)
            pendingAdditions.removeAt(i)
        }
        for (i in pendingChanges.indices.reversed()) {
            endChangeInfo(pendingChanges[i])
        }
        pendingChanges.clear()
        if (!isRunning()) {
            return
        }
        // Each finished move has its translation set back to 0 so no view stays offset.
        for (i in movesBatches.indices.reversed()) {
            val moves = movesBatches[i]
            for (j in moves.indices.reversed()) {
                val moveInfo = moves[j]
                val view = moveInfo.holder?.itemView
                view?.translationY = 0f
                view?.translationX = 0f
                dispatchMoveFinished(moveInfo.holder)
                moves.removeAt(j)
                if (moves.isEmpty()) {
                    movesBatches.remove(moves)
                }
            }
        }
        for (i in additionsBatches.indices.reversed()) {
            val additions = additionsBatches[i]
            for (j in additions.indices.reversed()) {
                val item = additions[j]
                val view = item.itemView
                view.alpha = 1f
                dispatchAddFinished(item)
                additions.removeAt(j)
                if (additions.isEmpty()) {
                    additionsBatches.remove(additions)
                }
            }
        }
        for (i in changesBatches.indices.reversed()) {
            val changes = changesBatches[i]
            for (j in changes.indices.reversed()) {
                endChangeInfo(changes[j])
                if (changes.isEmpty()) {
                    changesBatches.remove(changes)
                }
            }
        }
        // Cancelling runs each listener, which reports the holder finished and removes it from its
        // list.
        cancelAnimations(moveAnimations)
        cancelAnimations(addAnimations)
        cancelAnimations(changeAnimations)
        dispatchAnimationsFinished()
    }

    /**
     * True while any of the nine pending, batch or running lists has an entry.
     */
    override fun isRunning(): Boolean {
        return (!pendingAdditions.isEmpty()
            || !pendingChanges.isEmpty()
            || !pendingMoves.isEmpty()
            || !moveAnimations.isEmpty()
            || !addAnimations.isEmpty()
            || !changeAnimations.isEmpty()
            || !movesBatches.isEmpty()
            || !additionsBatches.isEmpty()
            || !changesBatches.isEmpty()
            )
    }


    /**
     * Resets the holder's slot in each record and drops a record once both of its slots are null.
     */
    private fun removeChangeInfos(changes: MutableList<ChangeInfo>, holder: RecyclerView.ViewHolder?) {
        for (i in changes.indices.reversed()) {
            val changeInfo = changes[i]
            if (resetChangeHolder(changeInfo, holder)) {
                if (changeInfo.getOldHolder() == null && changeInfo.getNewHolder() == null) {
                    changes.remove(changeInfo)
                }
            }
        }
    }

    /**
     * Walks from the end because the end callbacks fired by cancel can remove entries from this
     * same list.
     */
    private fun cancelAnimations(holders: List<RecyclerView.ViewHolder>) {
        for (holderIndex in holders.indices.reversed()) {
            val holder = holders[holderIndex]
            val animation = holder.itemView.animate()
            animation.cancel()
        }
    }

    /**
     * Reports that all animations are finished only once every list is empty; each end listener
     * calls it.
     */
    private fun dispatchIfIdle() {
        val running = isRunning()
        if (!running) {
            dispatchAnimationsFinished()
        }
    }

    /**
     * Animates alpha to 1 and translationY to 0 over the add duration, starting from the state set
     * in animateAdd.
     */
    private fun animateAddImpl(holder: RecyclerView.ViewHolder) {
        val view = holder.itemView
        val animation = view.animate()
        addAnimations.add(holder)
        animation.apply {
            alpha(1f)
            translationY(0f)
            setDuration(getAddDuration())
            setListener(object : AnimatorListenerAdapter() {

                override fun onAnimationStart(animator: Animator) {
                    dispatchAddStarting(holder)
                }

                override fun onAnimationEnd(animator: Animator) {
                    // The view's animator is shared by later animations, so the listener is
                    // cleared to keep it from firing for them.
                    animation.setListener(null)
                    dispatchAddFinished(holder)
                    addAnimations.remove(holder)
                    view.alpha = 1f
                    view.translationY = 0f
                    dispatchIfIdle()
                }

                // A cancelled add must not leave the view transparent.
                override fun onAnimationCancel(animator: Animator) {
                    view.alpha = 1f
                }
            })
        }.start()
    }

    /**
     * Starts each addition, then empties the batch and removes it so endAnimation no longer finds
     * it.
     */
    private fun runAdditions(
        additions: ArrayList<RecyclerView.ViewHolder>,
        animator: FadeSlideItemAnimator) {
        for (item in additions) {
            animator.animateAddImpl(item)
        }
        additions.clear()
        animator.additionsBatches.remove(additions)
    }

    /**
     * Slides the view from the offset set in animateMove back to 0, touching only the axes that
     * changed.
     */
    private fun animateMoveImpl(holder: RecyclerView.ViewHolder?, fromX: Int, fromY: Int, toX: Int, toY: Int) {
        val view = holder?.itemView ?: return
        val deltaX = toX - fromX
        val deltaY = toY - fromY
        if (deltaX != 0) {
            view.animate().translationX(0f)
        }
        if (deltaY != 0) {
            view.animate().translationY(0f)
        }
        // view.animate() returns the same animator each time, so the translations set above and
        // the duration below build one animation.
        val animation = view.animate()
        moveAnimations.add(holder)
        animation.setDuration(getMoveDuration())?.setListener(object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animator: Animator) {
                dispatchMoveStarting(holder)
            }

            // On cancel the changed axes snap to 0 so the view rests at its layout position.
            override fun onAnimationCancel(animator: Animator) {
                if (deltaX != 0) {
                    view.translationX = 0f
                }
                if (deltaY != 0) {
                    view.translationY = 0f
                }
            }

            // Reports the move finished and drops the holder from the running list so
            // dispatchIfIdle can fire.
            override fun onAnimationEnd(animator: Animator) {
                animation.setListener(null)
                dispatchMoveFinished(holder)
                moveAnimations.remove(holder)
                dispatchIfIdle()
            }
        })?.start()
    }

    private fun runMoves(
        list: ArrayList<MoveInfo>,
        animator: FadeSlideItemAnimator) {
        for (item in list) {
            animator.animateMoveImpl(item.holder, item.fromX, item.fromY, item.toX, item.toY)
        }
        list.clear()
        animator.movesBatches.remove(list)
    }

    /**
     * Slides the new holder from one item height below back to 0 over the change duration; a
     * record with no new holder is skipped.
     */
    fun animateChangeImpl(changeInfo: ChangeInfo) {
        val holder = changeInfo.getNewHolder()
        val view = holder?.itemView
        if (view != null) {
            val animation = view.animate()
            changeAnimations.add(changeInfo.getNewHolder()!!)
            animation.translationY(0f).setDuration(getChangeDuration())
                .setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationStart(animator: Animator) {
                        dispatchChangeStarting(changeInfo.getNewHolder(), false)
                    }

                    override fun onAnimationEnd(animator: Animator) {
                        animation.setListener(null)
                        view.alpha = 1f
                        view.translationX = 0f
                        view.translationY = 0f
                        // false marks the holder as the new item of the change.
                        dispatchChangeFinished(changeInfo.getNewHolder(), false)
                        changeAnimations.remove(changeInfo.getNewHolder())
                        dispatchIfIdle()
                    }
                }).start()
        }
    }

     /**
      * Resets and reports finished whichever of the two holders are still set in the record.
      */
     fun endChangeInfo(changeInfo: ChangeInfo) {
        if (changeInfo.getOldHolder() != null) {
            resetChangeHolder(changeInfo, changeInfo.getOldHolder()!!)
        }
        if (changeInfo.getNewHolder() != null) {
            resetChangeHolder(changeInfo, changeInfo.getNewHolder()!!)
        }
    }

    /**
     * Starts every change in the batch, then empties it and removes it from changesBatches.
     */
    private fun runChanges(
        list: ArrayList<ChangeInfo>,
        animator: FadeSlideItemAnimator) {
        for (item in list) {
            animator.animateChangeImpl(item)
        }
        list.clear()
        animator.changesBatches.remove(list)
    }

     /**
      * Returns false when the holder is in neither slot; otherwise it clears that slot, resets the
      * view to alpha 1 and translation 0 and reports the change finished.
      */
     fun resetChangeHolder(changeInfo: ChangeInfo, holder: RecyclerView.ViewHolder?): Boolean {
        var newItem = false
        if (changeInfo.getNewHolder() === holder) {
            changeInfo.setNewHolder(null)
        } else if (changeInfo.getOldHolder() === holder) {
            changeInfo.setOldHolder(null)
            newItem = true
        } else {
            return false
        }
        holder?.itemView?.alpha = 1f
        holder?.itemView?.translationX = 0f
        holder?.itemView?.translationY = 0f
        dispatchChangeFinished(holder, newItem)
        return true
    }
}
