package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.e_2;

import app.res.primary.ViewIds;

/**
 * Binding with the root ConstraintLayout in slot 0 and the title text in slot 1.
 */
public class TitleBinding extends BaseTextBinding {
    public static final i_2 sIncludes = null;
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final ConstraintLayout rootLayout;

    public long dirtyFlags = -1;

    static {
        sViewsWithIds.put(ViewIds.titleText, 1);
    }

    public TitleBinding(e_2 bindingComponent, View root) {
        // 2 slots: the root at index 0 and the title at index 1.
        this(bindingComponent, root, ViewDataBinding.t(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    public TitleBinding(e_2 bindingComponent, View root,
        Object[] bindings) {
        super(bindingComponent, root, 0, (TextView) bindings[1]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.y(root);
        this.q();
    }

    @Override
    public boolean o() {
        synchronized(this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public void q() {
        synchronized(this) {
            // o() reports true from here until h() stores 0.
            this.dirtyFlags = 1L;
        }

        this.w();
    }

    @Override
    public void h() {
        synchronized(this) {
            this.dirtyFlags = 0L;
        }
    }
}
