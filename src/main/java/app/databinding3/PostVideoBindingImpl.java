/*
 * Concrete binding for the video layout: the static table maps three child ids to slots 1 to 3,
 * mapBindings fills a four-slot array whose slot 0 holds the root, and the constructor casts each
 * slot into the base class fields. No variables or observables exist, so binding reduces to a
 * dirty flag set by invalidateAll, cleared by executeBindings and reported by hasPendingBindings.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class PostVideoBindingImpl extends PostVideoBinding  {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(res.MomentFragmentIds.customVideo, 1);
    sViewsWithIds.put(res.MomentFragmentIds.emptyControlVideo, 2);
    sViewsWithIds.put(res.MomentFragmentIds.coverImage, 3);
  }
  public long mDirtyFlags = -1L;

  public PostVideoBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));

  }
  public PostVideoBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slot order differs from field order: coverImage is slot 3 and customVideo slot 1, matching
    // the put calls above, so changing either side alone hands a view of the wrong class to a
    // cast, which then throws.
    super(bindingComponent, root, 0
        , (ConstraintLayout) bindings[0]
        , (android.widget.ImageView) bindings[3]
        , (com.jalralio.feature.moment.display.view.PostEmptyControlVideoView) bindings[2]
        , (com.jalralio.feature.moment.display.view.PostCustomVideoView) bindings[1]
        );
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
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
    // Asks the framework to run the pending bindings later; that pass is what clears the flag set
    // here.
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
