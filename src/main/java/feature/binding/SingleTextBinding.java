/*
 * Binds the single text layout to its one TextView. inflate builds RankLayoutIds.singleText, and
 * bind finds titleText by id or throws.
 */
package feature.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.log.RankIds;
import app.log.RankLayoutIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SingleTextBinding implements ViewBinding {
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final TextView titleText;

    public SingleTextBinding(@NonNull final ConstraintLayout rootView,
            @NonNull final TextView titleText) {
        this.root = rootView;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * attachToParent true adds the root to parent and then requires parent to be non-null.
     * Otherwise parent only supplies layout params.
     */
    @NonNull
    public static SingleTextBinding inflate(@NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup parent, final boolean attachToParent) {
        final View root = inflater.inflate(RankLayoutIds.singleText, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SingleTextBinding bind(@NonNull final View rootView) {
        // Searches only the root's descendants. With a single view there is no labelled block, so
        // the id is named directly in both the lookup and the error.
        final TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, RankIds.titleText);
        if (titleText == null) {
            final String missingId =
                    rootView.getResources().getResourceName(RankIds.titleText);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The root cast happens after the lookup, so a non-ConstraintLayout root with a titleText
        // child throws ClassCastException here. A root that is not a ViewGroup finds no child and
        // gets the missing-view error first.
        return new SingleTextBinding((ConstraintLayout) rootView, titleText);
    }
}
