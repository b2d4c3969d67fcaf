/*
 * Binds a layout whose root is a ConstraintLayout holding a content frame, a media image, an icon
 * image and a text view. The constructor maps the view tree into a five-slot array once, gives
 * slots 1 to 4 to the superclass and keeps slot 0 as the root. The layout has no variables or
 * observed fields, so mDirtyFlags is the only state. invalidateAll sets it and schedules a rebind,
 * executeBindings clears it, and hasPendingBindings reports whether it is nonzero.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class FourViewFrameBinding extends FrameImageTextBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(res.MomentFragmentIds.contentFrame, 1);
        sViewsWithIds.put(res.MomentFragmentIds.mediaView, 2);
        sViewsWithIds.put(res.MomentFragmentIds.frameText, 3);
        sViewsWithIds.put(res.MomentFragmentIds.frameIcon, 4);
    }

    @NonNull
    public final ConstraintLayout rootConstraint;
    /**
     * Starts with every bit set; the invalidateAll call at the end of the constructor replaces it
     * with 1.
     */
    public long mDirtyFlags = -1L;

    public FourViewFrameBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks for five slots: the root plus the four ids listed in sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    public FourViewFrameBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 4 (frameIcon) is passed before slot 3 (frameText); the casts show slot 4 must be an
        // ImageView and slot 3 a TextView, so swapping them throws ClassCastException.
        super(bindingComponent, root, 0
            , (FrameLayout) bindings[1]
            , (ImageView) bindings[2]
            , (ImageView) bindings[4]
            , (TextView) bindings[3]
            );
        this.rootConstraint = (ConstraintLayout) bindings[0];
        this.rootConstraint.setTag(null);
        // Stores this binding on the root view so it can later be found from that view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // No expressions are bound, so running the bindings only marks them as done.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        // Schedules a rebind that ends in executeBindings, which clears the flag set just above.
        requestRebind();
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Returning false tells callers that no variable id is recognised.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
