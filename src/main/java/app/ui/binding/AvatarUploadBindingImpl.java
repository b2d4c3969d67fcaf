/*
 * Concrete data binding for the avatar upload layout; it binds no variables and observes no
 * fields. The constructor maps the inflated tree into an array of views, passes slots 1 to 6 to
 * the parent's view fields, keeps slot 0 as the root layout and marks the binding dirty.
 * mDirtyFlags is the only state. invalidateAll sets it and requests a rebind, executeBindings
 * clears it and hasPendingBindings reports it, each under the binding's own lock.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obrovan.core.uikit.view.UiKitLoadingView;
import com.obrovan.core.uikit.view.stateview.StateConstraintLayout;
import com.obrovan.core.uikit.view.stateview.StateTextView;
import com.jalralio.feature.foundation.view.UploadAvatarView;

import com.melnetia.jalralio.R;

public class AvatarUploadBindingImpl extends AvatarUploadBinding {
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps each view id to its slot in the array that mapBindings fills; slot 0 is kept for the root
   * layout, so the ids use 1 to 6.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.caption_text, 1);
    sViewsWithIds.put(R.id.title_view, 2);
    sViewsWithIds.put(R.id.image_view, 3);
    sViewsWithIds.put(R.id.avatar_view, 4);
    sViewsWithIds.put(R.id.state_text, 5);
    sViewsWithIds.put(R.id.loading_view, 6);
  }

  @NonNull
  public final StateConstraintLayout rootLayout;

  /**
   * Starts at -1 so the binding counts as pending until the first executeBindings runs; any
   * nonzero value means pending.
   */
  public long mDirtyFlags = -1L;

  public AvatarUploadBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
    // Seven slots: slot 0 for the root, plus slots 1 to 6 from sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  public AvatarUploadBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots follow sViewsWithIds. For example, avatar_view is slot 4 and becomes avatarView, and
    // caption_text is slot 1 and becomes subtitleView. The 0 tells the base class there are no
    // observed fields.
    super(bindingComponent, root, 0, (UploadAvatarView) bindings[4], (UiKitLoadingView) bindings[6], (ImageView) bindings[3], (TextView) bindings[2], (StateTextView) bindings[5], (TextView) bindings[1]);
    this.rootLayout = (StateConstraintLayout) bindings[0];
    // Clears the root's tag once mapping is done; setRootTag then links this binding to the root
    // view.
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 1L;
    }
    // Runs outside the lock; the base class schedules executeBindings rather than running it here.
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      // With no variables there is nothing to push to the views, so a pass only clears the pending
      // state.
      mDirtyFlags = 0;
    }
  }
  @Override
  public boolean setVariable(int variableId, Object variable) {
    // The layout declares no variables.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered, so a field change never asks for a rebind.
    return false;
  }
}
