/*
 * Concrete binding for the emoji input layout: a static table maps each child's view id to a slot,
 * mapBindings fills a seven-slot array from the inflated tree, and the constructor casts the slots
 * into the base class fields. The layout has no variables or observables, so binding work reduces
 * to a dirty flag that invalidateAll sets, executeBindings clears and hasPendingBindings reports.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class EmojiInputBindingImpl extends EmojiInputBinding  {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Slot numbers index the bindings array; for example inputFrame goes to slot 3, which the
    // constructor passes as frameLayout, and avatar to slot 1, passed as firstImage.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(res.MomentFragmentIds.avatar, 1);
    sViewsWithIds.put(res.MomentFragmentIds.editText, 2);
    sViewsWithIds.put(res.MomentFragmentIds.inputFrame, 3);
    sViewsWithIds.put(res.MomentFragmentIds.inputImage, 4);
    sViewsWithIds.put(res.MomentFragmentIds.commonEmoji, 5);
    sViewsWithIds.put(res.MomentFragmentIds.bottomBar, 6);
  }
  // views
  @NonNull
  public final LinearLayout mboundView0;
  /**
   * Starts at -1 so every bit reads as dirty and a fresh binding reports pending work until
   * executeBindings runs.
   */
  public long mDirtyFlags = -1L;

  public EmojiInputBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));

  }
  public EmojiInputBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.FrameLayout) bindings[3]
        , (com.jalralio.feature.moment.display.view.CommonUseEmojiView) bindings[5]
        , (com.jalralio.feature.moment.display.view.input.PostEditText) bindings[2]
        , (android.widget.ImageView) bindings[1]
        , (android.widget.ImageView) bindings[4]
        , (android.widget.LinearLayout) bindings[6]
        );
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
        // With no variables, clearing the flag is the whole binding pass; the lock keeps it from
        // interleaving with invalidateAll.
        mDirtyFlags = 0L;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0L) {
            return true;
        }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 1L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
