package app.binding6;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.obrovan.core.uikit.view.stateview.StateTextView;

import liveroom.CoreIds;

/**
 * Data binding implementation of {@link app.binding6.StateTextImageBinding} with a
 * {@link ConstraintLayout} root.
 *
 * @see app.binding6.StateTextImageBinding
 */
public class StateTextImageConstraintBinding extends StateTextImageBinding {
// Variables ===================================================================================
  /** Just a required constant. */
  public static final IncludedLayouts includes = null;
  /** Just a constant of all the views with ids in the layout. */
  public static final SparseIntArray viewsWithIds = new SparseIntArray();
  /** The variable responsible to keep track of the layout's configurations. */
  public long dirtyFlags = -1L;
  /** The root view of the layout. */
  @NonNull
  public final ConstraintLayout rootLayout;

  static {
    // Numbers are slots in the bindings array, with slot 0 reserved for the root. stateText is
    // slot 3 yet is the first widget passed to super, so slot order and argument order differ.
    viewsWithIds.put(CoreIds.iconLeft, 1);
    viewsWithIds.put(CoreIds.iconRight, 2);
    viewsWithIds.put(CoreIds.stateText, 3);
    viewsWithIds.put(CoreIds.titleText, 4);
  }
// Constructor =================================================================================
  /**
   * This constructor accepts the following parameters:
   * @param _bindingComponent The {@link androidx.databinding.DataBindingComponent}.
   * @param _root The root {@link View} of the layout.
   */
  public StateTextImageConstraintBinding(
    @NonNull DataBindingComponent _bindingComponent, View _root) {
    // 5 is the array size: the root plus the four mapped views.
    this(
      _bindingComponent, _root, mapBindings(_bindingComponent, _root, 5, includes, viewsWithIds)
    );
  }
// Overriding ==================================================================================
  @Override
  public void executeBindings() {
    synchronized(this) {
      dirtyFlags = 0L;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // The flag is read under the same lock that invalidateAll and executeBindings write it
      // under, so a change made on another thread is seen.
      if (dirtyFlags != 0L) return true;
    }

    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // The layout declares no variables.
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      dirtyFlags = 1L;
    }

    requestRebind();
  }
// Constructor =================================================================================
  /**
   * This is another constructor accepting additional parameter:
   * @param bindings The {@link Object} array.
   */
  public StateTextImageConstraintBinding(DataBindingComponent _bindingComponent, View _root,
      @NonNull Object[] bindings) {
    super(
      _bindingComponent, _root, 0, (StateTextView)bindings[3], (ImageView)bindings[1],
      (ImageView)bindings[2], (TextView)bindings[4]
    );

    // Slot 0 is the root. Its layout tag is cleared before setRootTag records this binding on
    // _root.
    rootLayout = (ConstraintLayout)bindings[0];
    rootLayout.setTag(null);
    setRootTag(_root);

    // Moves dirtyFlags from its initial -1L to 1L and schedules a rebind, so the new binding
    // starts out pending.
    invalidateAll();
  }
}
