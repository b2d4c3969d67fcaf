/*
 * View binding for LayoutIds.state_detail with a StateConstraintLayout root and thirteen required
 * children: seven texts, two images, two LinearLayouts, a StateLinearLayout and a StateTextView.
 * inflate builds the tree without attaching, adds it to the parent when asked and calls bind. bind
 * looks up each child in a fixed order and throws NullPointerException naming the first id it
 * cannot find. Two fields take views found under other ids: btnChat is the view at
 * detail_state_title and btnTransfer is the view at detail_bottom_layout.
 */
package app.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrovan.core.uikit.view.stateview.StateConstraintLayout;
import com.obrovan.core.uikit.view.stateview.StateLinearLayout;
import com.obrovan.core.uikit.view.stateview.StateTextView;

import app.res.primary.LayoutIds;
import app.res.primary.ViewIds;

public final class StateDetailBinding implements ViewBinding {

    @NonNull
    public final StateConstraintLayout root;

    /**
     * Holds the LinearLayout found at detail_bottom_layout, passed in as bottomLayout.
     */
    @NonNull
    public final LinearLayout btnTransfer;

    @NonNull
    public final TextView fifthText;

    @NonNull
    public final TextView firstText;

    @NonNull
    public final TextView fourthText;

    @NonNull
    public final ImageView avatarImage;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final ImageView closeImage;

    @NonNull
    public final TextView secondText;

    @NonNull
    public final TextView sixthText;

    /**
     * Holds the StateTextView found at detail_state_title, passed in as stateTitle.
     */
    @NonNull
    public final StateTextView btnChat;

    @NonNull
    public final StateLinearLayout stateLayout;

    @NonNull
    public final TextView thirdText;

    @NonNull
    public final TextView titleText;

    /**
     * Parameters follow bind's lookup order, from stateTitle to sixthText. stateTitle is stored as
     * btnChat and bottomLayout as btnTransfer, so callers building this directly must pass views
     * in this order, not field order.
     */
    public StateDetailBinding(@NonNull StateConstraintLayout root, @NonNull StateTextView stateTitle,
            @NonNull LinearLayout contentLayout, @NonNull TextView titleText,
            @NonNull ImageView avatarImage, @NonNull ImageView closeImage,
            @NonNull LinearLayout bottomLayout, @NonNull StateLinearLayout stateLayout,
            @NonNull TextView firstText, @NonNull TextView secondText, @NonNull TextView thirdText,
            @NonNull TextView fourthText, @NonNull TextView fifthText, @NonNull TextView sixthText) {
        this.root = root;
        this.btnTransfer = bottomLayout;
        this.fifthText = fifthText;
        this.firstText = firstText;
        this.fourthText = fourthText;
        this.avatarImage = avatarImage;
        this.contentLayout = contentLayout;
        this.closeImage = closeImage;
        this.secondText = secondText;
        this.sixthText = sixthText;
        this.btnChat = stateTitle;
        this.stateLayout = stateLayout;
        this.thirdText = thirdText;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public StateConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static StateDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attach false, so parent only shapes the layout params and the root is not
        // yet added.
        View root = inflater.inflate(LayoutIds.state_detail, parent, false);
        // attachToParent true requires a non-null parent, or addView throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static StateDetailBinding bind(@NonNull View rootView) {
        // Stops at the first required child view that is missing.
        int id;
        // Each step writes id before its lookup and breaks on null. For example, if
        // detail_close_image is missing, the first four lookups succeed, the fifth breaks, and the
        // message names detail_close_image even when later views are also missing.
        missingId: {
            id = ViewIds.detail_state_title;
            StateTextView stateTitle = ViewBindings.findChildViewById(rootView, id);
            if (stateTitle == null) {
                break missingId;
            }

            id = ViewIds.detail_content_layout;
            LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = ViewIds.detail_title_text;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // This id has no detail_ prefix, but findChildViewById still searches only under
            // rootView.
            id = ViewIds.avatar_image;
            ImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
            if (avatarImage == null) {
                break missingId;
            }

            id = ViewIds.detail_close_image;
            ImageView closeImage = ViewBindings.findChildViewById(rootView, id);
            if (closeImage == null) {
                break missingId;
            }

            id = ViewIds.detail_bottom_layout;
            LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
            if (bottomLayout == null) {
                break missingId;
            }

            id = ViewIds.detail_state_layout;
            StateLinearLayout stateLayout = ViewBindings.findChildViewById(rootView, id);
            if (stateLayout == null) {
                break missingId;
            }

            id = ViewIds.detail_first_text;
            TextView firstText = ViewBindings.findChildViewById(rootView, id);
            if (firstText == null) {
                break missingId;
            }

            id = ViewIds.detail_second_text;
            TextView secondText = ViewBindings.findChildViewById(rootView, id);
            if (secondText == null) {
                break missingId;
            }

            id = ViewIds.detail_third_text;
            TextView thirdText = ViewBindings.findChildViewById(rootView, id);
            if (thirdText == null) {
                break missingId;
            }

            id = ViewIds.detail_fourth_text;
            TextView fourthText = ViewBindings.findChildViewById(rootView, id);
            if (fourthText == null) {
                break missingId;
            }

            id = ViewIds.detail_fifth_text;
            TextView fifthText = ViewBindings.findChildViewById(rootView, id);
            if (fifthText == null) {
                break missingId;
            }

            id = ViewIds.detail_sixth_text;
            TextView sixthText = ViewBindings.findChildViewById(rootView, id);
            if (sixthText == null) {
                break missingId;
            }

            // Casts rootView to StateConstraintLayout, so a root of another type throws
            // ClassCastException. Argument order must match the constructor parameters, not the
            // field order.
            return new StateDetailBinding((StateConstraintLayout) rootView, stateTitle,
                    contentLayout, titleText, avatarImage, closeImage, bottomLayout, stateLayout,
                    firstText, secondText, thirdText, fourthText, fifthText, sixthText);
        }
        // Reached only through a break, so id holds the first missing view's id, which
        // getResourceName turns into a readable name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
