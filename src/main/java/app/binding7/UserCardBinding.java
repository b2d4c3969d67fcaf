/*
 * Binds a card layout over a ConstraintLayout root: a cover image, a RecyclerView, left and right
 * images, a sex/age view, a divider and a title. inflate builds it from LayoutIds.userCard and
 * passes the root to bind. bind resolves the seven children in a fixed order and fails with a
 * NullPointerException naming the first missing resource.
 */
package app.binding7;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.family.Ids;
import app.res.primary.LayoutIds;

import com.obrovan.core.uikit.view.sex.UikitSexAgeView;

public final class UserCardBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ImageView coverImage;
    public final RecyclerView recyclerView;
    public final ImageView leftImage;
    public final UikitSexAgeView sexAgeView;
    public final ImageView rightImage;
    /**
     * Typed only as View, so any view class under Ids.dividerView satisfies the binding.
     */
    public final View dividerView;
    public final TextView titleView;

    public UserCardBinding(ConstraintLayout rootView, ImageView coverImage, RecyclerView recyclerView, ImageView leftImage, UikitSexAgeView sexAgeView, ImageView rightImage, View dividerView, TextView titleView) {
        this.rootView = rootView;
        this.coverImage = coverImage;
        this.recyclerView = recyclerView;
        this.leftImage = leftImage;
        this.sexAgeView = sexAgeView;
        this.rightImage = rightImage;
        this.dividerView = dividerView;
        this.titleView = titleView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Lookups are nested so each one runs only after the previous child was found, and id is
     * updated before each lookup. When a lookup returns null, id still holds that view's ID at the
     * shared throw. Example: if the cover image and RecyclerView resolve but Ids.leftImage does
     * not, the message names the left image's resource. The sex/age, right image, divider and
     * title lookups are then skipped.
     */
    public static UserCardBinding bind(View rootView) {
        int id = Ids.coverImage;
        ImageView coverImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (coverImage != null) {
            id = Ids.cardRecyclerView;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (recyclerView != null) {
                id = Ids.leftImage;
                ImageView leftImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
                if (leftImage != null) {
                    id = Ids.cardSexAgeView;
                    UikitSexAgeView sexAgeView = (UikitSexAgeView) ViewBindings.findChildViewById(rootView, id);
                    if (sexAgeView != null) {
                        id = Ids.rightImage;
                        ImageView rightImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
                        if (rightImage != null) {
                            id = Ids.dividerView;
                            // This lookup has no cast, unlike the others, so only a missing view
                            // can fail this step.
                            View dividerView = ViewBindings.findChildViewById(rootView, id);
                            if (dividerView != null) {
                                id = Ids.cardTitleView;
                                TextView titleView = (TextView) ViewBindings.findChildViewById(rootView, id);
                                if (titleView != null) {
                                    // All seven children were found. The root cast requires the
                                    // layout root to be a ConstraintLayout.
                                    return new UserCardBinding((ConstraintLayout) rootView, coverImage, recyclerView, leftImage, sexAgeView, rightImage, dividerView, titleView);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Shared failure exit for every branch; the first missing ID is converted to its resource
        // name.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static UserCardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating unattached returns the layout root rather than parent, so bind receives the
        // view it casts. Attaching is then done by addView, and parent must be non-null when
        // attachToParent is true.
        View root = inflater.inflate(LayoutIds.userCard, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
