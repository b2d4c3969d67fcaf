/*
 * Maps the inflated tab pager tree into eight slots and casts them into TabPagerBinding's fields.
 * Slot 2, the included tab bar, is wrapped with IncludeTabBinding.bind when present. The static
 * table covers slots 2 to 7. Slot 0 is the root, and slot 1 holds the content layout, whose tag is
 * cleared along with the root's. dirtyFlags under this lock is the only state, and no variables
 * are bound.
 */
package app.ui.binding8;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.feature.Ids;

import com.obrovan.core.uikit.view.stateview.StateConstraintLayout;

public class TabPagerBindingImpl extends TabPagerBinding {
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  public static final SparseIntArray sViewsWithIds;

  public long dirtyFlags = -1L;

  @NonNull
  public final com.obrovan.core.uikit.view.stateview.StateConstraintLayout rootLayout;

  public TabPagerBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // Eight slots: the root at 0, the content layout at 1 and six ids at 2 to 7.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
        dirtyFlags = 0;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 0x1;
    }
    requestRebind();
  }

  public TabPagerBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root,
      Object[] bindings) {
    // If slot 2 is filled but any of its five required children is missing, IncludeTabBinding.bind
    // throws and construction fails. frame comes from Ids.tabFrame (slot 7) and icon from
    // Ids.tabIcon (slot 4).
    super(bindingComponent, root, 0
      , (android.widget.ImageView) bindings[4]
      , (android.widget.ImageView) bindings[5]
      , (android.widget.FrameLayout) bindings[7]
      // the included tab bar is optional in this layout
      , bindings[2] != null ? IncludeTabBinding.bind((android.view.View) bindings[2]) : null
      , (com.obrovan.core.uikit.view.UiKitTabLayout) bindings[3]
      , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
      , (com.obrovan.core.uikit.view.UnscrollViewPager) bindings[6]
      );
    this.rootLayout = (StateConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    // Slot 1 has no entry in the id table. It is the one non-root view whose tag is cleared here,
    // just like the root's.
    this.contentLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(Ids.tabInclude, 2);
    sViewsWithIds.put(Ids.tabLayout, 3);
    sViewsWithIds.put(Ids.tabIcon, 4);
    sViewsWithIds.put(Ids.closeIcon, 5);
    sViewsWithIds.put(Ids.viewPager, 6);
    sViewsWithIds.put(Ids.tabFrame, 7);
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // The layout declares no variables.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
