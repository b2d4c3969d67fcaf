/*
 * Finds the three_text views by id, casts them into the ThreeTextBinding fields, and tracks a
 * pending-rebind flag. The static table gives each id a slot, and mapBindings fills a six-entry
 * array. The second constructor reads those slots in the superclass's parameter order before
 * marking the binding dirty. With no variables or observed fields, executeBindings only clears the
 * flag.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import member.privileges.IdRes;

public class ThreeTextBindingImpl extends ThreeTextBinding {

  public static final IncludedLayouts sIncludedView = null;

  /**
   * Slot 0 is reserved for the root ConstraintLayout, so ids start at 1. For example, first_text
   * lands in slot 5 and is passed as firstText.
   */
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(IdRes.left_image, 1);
    sViewsWithIds.put(IdRes.right_image, 2);
    sViewsWithIds.put(IdRes.third_text, 3);
    sViewsWithIds.put(IdRes.second_text, 4);
    sViewsWithIds.put(IdRes.first_text, 5);
  }

  public final ConstraintLayout rootView;

  public long mDirtyFlags = -1;

  public ThreeTextBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludedView, sViewsWithIds));
  }
  public ThreeTextBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[1]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[3]
        );
    this.rootView = (ConstraintLayout) bindings[0];
    this.rootView.setTag(null);
    setRootTag(root);
    // Marks the binding dirty and requests its first rebind.
    invalidateAll();
  }

  @Override
  public void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0L;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags == 0L) {
        return false;
      }
    }
    return true;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 1L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No fields are observed, since the local field count passed to the superclass is 0, so no
    // change ever requires a rebind.
    return false;
  }
}
