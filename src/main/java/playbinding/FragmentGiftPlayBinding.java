/*
 * A data binding with no variables and no bound views. The dirty flag starts set, and
 * invalidateAll sets it and asks for a rebind. executeBindings only clears it, and
 * hasPendingBindings reports it.
 */
package playbinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * The binding the gift-play module's mapper makes for fragment_gift_play (res/layout/fragment_gift_play.xml): its root
 * only, as the mapper binds no view of it.
 */
public class FragmentGiftPlayBinding extends ViewDataBinding {
  private long dirtyFlags = -1L;

  public FragmentGiftPlayBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // The 0 tells the base class there are no observed fields.
    super(bindingComponent, root, 0);
    root.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void executeBindings() {
    synchronized (this) {
      dirtyFlags = 0L;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return dirtyFlags != 0L;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Any nonzero value makes hasPendingBindings true until the next executeBindings.
      dirtyFlags = 1L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Returns false for every id, so no variable is accepted.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
