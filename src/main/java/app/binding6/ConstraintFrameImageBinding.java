package app.binding6;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import liveroom.CoreIds;

/**
 * Data binding implementation of {@link app.binding6.FrameImageTextBinding} with a
 * {@link ConstraintLayout} root.
 *
 * @see app.binding6.FrameImageTextBinding
 */
public class ConstraintFrameImageBinding extends FrameImageTextBinding {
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
    // Each number is the view's slot in the bindings array, and slot 0 is the root. The casts of
    // bindings[1..3] in the second constructor must match these numbers, so frame is slot 2 even
    // though super takes it first.
    viewsWithIds.put(CoreIds.image, 1);
    viewsWithIds.put(CoreIds.frame, 2);
    viewsWithIds.put(CoreIds.text, 3);
  }
// Constructor =================================================================================
  /**
   * This constructor accepts the following parameters:
   * @param _bindingComponent The {@link androidx.databinding.DataBindingComponent}.
   * @param _root The root {@link View} of the layout.
   */
  public ConstraintFrameImageBinding(
    @NonNull DataBindingComponent _bindingComponent, View _root) {
    // 4 is the array size: the root plus the three mapped views. Adding a view to the map means
    // raising it.
    this(
      _bindingComponent, _root, mapBindings(_bindingComponent, _root, 4, includes, viewsWithIds)
    );
  }
// Overriding ==================================================================================
  @Override
  public void executeBindings() {
    synchronized(this) {
      // No variables are bound, so running the bindings only clears the pending state.
      dirtyFlags = 0L;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0L) return true;
    }

    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Any nonzero value marks a pending rebind. requestRebind runs after the lock is released.
      dirtyFlags = 1L;
    }

    requestRebind();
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
// Constructor =================================================================================
  /**
   * This is another constructor accepting additional parameter:
   * @param bindings The {@link Object} array.
   */
  public ConstraintFrameImageBinding(DataBindingComponent _bindingComponent, View _root,
      @NonNull Object[] bindings) {
    super(
      _bindingComponent, _root, 0, (FrameLayout)bindings[2], (ImageView)bindings[1],
      (TextView)bindings[3]
    );

    // Slot 0 is the root. Its layout tag is cleared, then setRootTag records this binding on
    // _root.
    rootLayout = (ConstraintLayout)bindings[0];
    rootLayout.setTag(null);
    setRootTag(_root);

    // dirtyFlags starts at -1L and is set to 1L here, so a new binding reports pending bindings
    // until executeBindings has run.
    invalidateAll();
  }
}
