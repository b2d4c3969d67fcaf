/*
 * Stores a SavedStateOwner in a view's tag and finds it again by walking from a view up through
 * its parents. The owner on the nearest view wins.
 */
package savedstate

import android.view.View

/**
 * 从视图树中查找给定视图的[SavedStateOwner]，通过向上递归查找其父级视图，如果找到了一个拥有[SavedStateOwner]标签的视图，则返回该视图
 * 的[SavedStateOwner]。
 *
 * @receiver View 需要查找SavedStateOwner的视图。
 *
 * @return 返回找到的[SavedStateOwner]，如果未找到则返回null。
 */
fun View.getVTSSO(): SavedStateOwner? = generateSequence(this, ParentViewLookup)
    .mapNotNull(TagOwnerLookup)
    .firstOrNull()

/**
 * 将给定的[SavedStateOwner]设置到视图的标签中，以供后续查找。
 *
 * @receiver View 需要设置[SavedStateOwner]的视图。
 * @param savedStateOwner 需要设置的[SavedStateOwner]。
 */
fun View.setVTSSO(savedStateOwner: SavedStateOwner?) {
    // Passing null clears the tag, so lookups from this view go on to its ancestors.
    setTag(RedPacketSendApi.viewTreeSavedStateOwnerTag, savedStateOwner)
}

/**
 * 查找父级View
 */
private object ParentViewLookup : (View) -> View? {
    /**
     * A parent that is not a View, such as the view root, ends the walk with null.
     */
    override fun invoke(view: View): View? = view.parent as? View
}

/**
 * 查找具有[SavedStateOwner]标签的视图。
 */
private object TagOwnerLookup : (View) -> SavedStateOwner? {
    override fun invoke(view: View): SavedStateOwner? {
        return view.getTag(RedPacketSendApi.viewTreeSavedStateOwnerTag) as? SavedStateOwner
    }
}
