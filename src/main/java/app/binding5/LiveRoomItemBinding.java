/*
 * Binds a list item layout with a StateConstraintLayout root to typed fields for three images, a
 * nested state layout, two constraint layouts, a title text and a selectable text view. bind
 * checks eight child IDs in a set order, each lookup nested inside the previous success, and
 * constructs the binding only after the last one is found. The first missing child ends the search
 * with a NullPointerException naming its ID. inflate builds the tree detached, adds it to the
 * parent when asked, and then delegates to bind.
 */
package app.binding5;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import res.DialogViewIds;
import app.res.primary.LayoutIds;

import com.obrovan.core.liveroom.ui.common.CustomSelectableTextView;
import com.obrovan.core.uikit.view.stateview.StateConstraintLayout;

public final class LiveRoomItemBinding implements ViewBinding {

    /**
     * The view passed to bind, cast to StateConstraintLayout, and the value getRoot returns.
     * stateLayout is looked up separately as a child by ID.
     */
    @NonNull
    public final StateConstraintLayout rootView;

    @NonNull
    public final ImageView imageRight;

    @NonNull
    public final ImageView imageBottom;

    @NonNull
    public final ImageView imageLeft;

    @NonNull
    public final CustomSelectableTextView textContent;

    @NonNull
    public final ConstraintLayout layoutBottom;

    @NonNull
    public final ConstraintLayout layoutRoot;

    @NonNull
    public final StateConstraintLayout stateLayout;

    @NonNull
    public final TextView titleText;

    /**
     * The parameter order differs from the field order. stateLayout comes fifth, followed by
     * layoutRoot and layoutBottom. The CustomSelectableTextView comes last and is stored in
     * textContent.
     */
    public LiveRoomItemBinding(@NonNull StateConstraintLayout stateConstraintLayout, @NonNull ImageView imageView, @NonNull ImageView imageView2, @NonNull ImageView imageView3, @NonNull StateConstraintLayout stateConstraintLayout2, @NonNull ConstraintLayout constraintLayout, @NonNull ConstraintLayout constraintLayout2, @NonNull TextView textView, @NonNull CustomSelectableTextView customSelectableTextView) {
        this.rootView = stateConstraintLayout;
        this.imageRight = imageView;
        this.imageBottom = imageView2;
        this.imageLeft = imageView3;
        this.stateLayout = stateConstraintLayout2;
        this.layoutRoot = constraintLayout;
        this.layoutBottom = constraintLayout2;
        this.titleText = textView;
        this.textContent = customSelectableTextView;
    }

    @NonNull
    public static LiveRoomItemBinding bind(@NonNull View view) {
        // The lookups follow the constructor's parameter order, from the right image down to the
        // selectable text. A new view therefore needs a lookup at the matching position here and a
        // constructor parameter in the same place.
        int i = DialogViewIds.floatImageRight;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i);
        if (imageView != null) {
            i = DialogViewIds.floatImageBottom;
            ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, i);
            if (imageView2 != null) {
                i = DialogViewIds.floatImageLeft;
                ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(view, i);
                if (imageView3 != null) {
                    i = DialogViewIds.floatStateLayout;
                    StateConstraintLayout stateConstraintLayout = (StateConstraintLayout) ViewBindings.findChildViewById(view, i);
                    if (stateConstraintLayout != null) {
                        i = DialogViewIds.floatLayoutRoot;
                        ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, i);
                        if (constraintLayout != null) {
                            i = DialogViewIds.floatLayoutBottom;
                            ConstraintLayout constraintLayout2 = (ConstraintLayout) ViewBindings.findChildViewById(view, i);
                            if (constraintLayout2 != null) {
                                i = DialogViewIds.floatTitleText;
                                TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
                                if (textView != null) {
                                    i = DialogViewIds.floatTextContent;
                                    CustomSelectableTextView customSelectableTextView = (CustomSelectableTextView) ViewBindings.findChildViewById(view, i);
                                    if (customSelectableTextView != null) {
                                        // The root goes first as rootView, and the eight children
                                        // follow in the order they were found.
                                        return new LiveRoomItemBinding((StateConstraintLayout) view, imageView, imageView2, imageView3, stateConstraintLayout, constraintLayout, constraintLayout2, textView, customSelectableTextView);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached from any failed check. getResourceName turns the ID in i into its resource name,
        // and it throws Resources.NotFoundException instead if the ID has no name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static LiveRoomItemBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // With z false the returned view has no parent, and the caller must add getRoot() itself
        // if the item is to be shown.
        View inflate = layoutInflater.inflate(LayoutIds.a, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    @NonNull
    public StateConstraintLayout getRoot() {
        return this.rootView;
    }
}
