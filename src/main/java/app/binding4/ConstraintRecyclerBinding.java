/*
 * Binds the recycler layout to its views: mapBindings fills a two-slot array, slot 1 goes to the
 * base class as its RecyclerView and slot 0 is kept as the root ConstraintLayout. One dirty flag,
 * guarded by the binding's own monitor, is set by invalidateAll, read by hasPendingBindings and
 * cleared by executeBindings, which does nothing else.
 */
package app.binding4;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.res.primary.ViewIds;

public class ConstraintRecyclerBinding extends RecyclerViewBinding {

	@Nullable
	public static final ViewDataBinding.IncludedLayouts sIncludes = null;
	@Nullable
	public static final SparseIntArray sViewsWithIds;
	static {
		sViewsWithIds = new SparseIntArray();
		// Index 1 must match the bindings[1] read by the three-argument constructor and stay below
		// the array size 2 given to mapBindings.
		sViewsWithIds.put(ViewIds.recyclerView, 1);
	}
	@NonNull
	public final ConstraintLayout rootLayout;

	/**
	 * Starts at -1 so every bit reads as dirty until the constructor's invalidateAll narrows it to
	 * 1.
	 */
	public long mDirtyFlags = -1L;

	public ConstraintRecyclerBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
	}

	public ConstraintRecyclerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, 0
			, (RecyclerView) bindings[1]
			);
		this.rootLayout = (ConstraintLayout) bindings[0];
		// Clears the root layout's tag; setRootTag then stores this binding on root.
		this.rootLayout.setTag(null);
		setRootTag(root);
		// Marks the binding dirty and requests the first rebind, so a new binding always has
		// pending work.
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized(this) {
			mDirtyFlags = 0x1L;
		}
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
	public boolean setVariable(int variableId, @Nullable Object variable)  {
		boolean variableSet = true;
		return variableSet;
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		switch (localFieldId) {
		}
		return false;
	}

	@Override
	public void executeBindings() {
		synchronized(this) {
			// Once this is 0, hasPendingBindings returns false until the next invalidateAll.
			mDirtyFlags = 0;
		}
	}

}
