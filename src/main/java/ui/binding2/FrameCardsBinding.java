/*
 * Data-binding class for a layout with two frames, an image and two included layouts; it maps the
 * view tree into a five-slot array and passes slots 2 to 4 to the ViewBindingBase superclass. Its
 * only state is mDirtyFlags, which h() clears, o() reads and q() sets to 1, each under a lock on
 * this.
 */
package ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.res.primary.ViewIds;

public class FrameCardsBinding extends ViewBindingBase {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;
    public final FrameLayout frameBottom;
    public final FrameLayout frameTop;
    /**
     * -1L sets every bit, so o() returns true from construction until h() runs.
     */
    public long mDirtyFlags = -1L;

    // Maps view ids to their index in the bindings array
    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // Slots 0 and 1 have no entry here; the constructor reads them as the two frames.
        sparseIntArray.put(ViewIds.placeholder_header, 2);
        sparseIntArray.put(ViewIds.image_text, 3);
        sparseIntArray.put(ViewIds.frame_image, 4);
    }

    public FrameCardsBinding(DataBindingComponent component, View root) {
        // mapBindings fills an array of 5 entries, one for each slot index 0 to 4 that the
        // constructor reads.
        this(component, root, ViewDataBinding.mapBindings(component, root, 5, sIncludes, sViewsWithIds));
    }

    @Override
    public void h() {
        synchronized (this) {
            // No values are applied; clearing the flags is the whole binding pass.
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean o() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public void q() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        // The flag is written inside the lock, but w() is called after the lock is released.
        w();
    }

    public FrameCardsBinding(DataBindingComponent component, View root, Object[] bindings) {
        // Slots 3 and 2 hold the roots of included layouts and are wrapped with their own bind()
        // only when present; otherwise null is passed.
        super(component, root, 0, (ImageView)bindings[4], bindings[3] != null ? ImageTextBinding.bind((View)bindings[3]) : null, bindings[2] != null ? PlaceholderHeaderBinding.bind((View)bindings[2]) : null);
        this.frameTop = (FrameLayout)bindings[0];
        this.frameTop.setTag(null);
        this.frameBottom = (FrameLayout)bindings[1];
        // Clears the frame's tag, as is done for frameTop above.
        this.frameBottom.setTag(null);
        setRootTag(root);
        // Runs last, so a new binding starts with o() returning true.
        q();
    }
}
