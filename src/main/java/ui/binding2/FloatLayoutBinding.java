/*
 * Looks up the nine views of a floating-card layout once and keeps them in final fields, so
 * callers get typed access without searching again. inflate() builds the view tree from the layout
 * resource and attaches it to the parent only when asked. It then hands the root to bind(), which
 * finds each required child in a fixed order and throws at the first one that is absent. The root
 * FrameLayout is stored twice, as rootFrame and as contentFrame, so both fields refer to the same
 * view.
 */
package ui.binding2;

import com.melnetia.jalralio.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.constraintlayout.widget.Group;

import app.res.primary.LayoutIds;
import app.res.primary.ViewIds;

import com.obrovan.core.uikit.view.UiKitFloatConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FloatLayoutBinding implements ViewBinding {

    public final ViewFlipper firstFlipper;
    public final Group headerGroup;
    public final FrameLayout contentFrame;
    public final View dividerView;
    public final UiKitFloatConstraintLayout floatLayout;
    public final FrameLayout rootFrame;
    public final ImageView cornerImage;
    public final ViewFlipper secondFlipper;
    public final TextView titleText;

    /**
     * Stores each reference exactly as given, with no null checks; only bind() guarantees that
     * every field is non-null, and it passes the same FrameLayout for both root and contentFrame.
     */
    public FloatLayoutBinding(FrameLayout root, UiKitFloatConstraintLayout floatLayout, FrameLayout contentFrame, Group headerGroup, ViewFlipper firstFlipper, ImageView cornerImage, ViewFlipper secondFlipper, TextView titleText, View dividerView) {
        this.rootFrame = root;
        this.floatLayout = floatLayout;
        this.contentFrame = contentFrame;
        this.headerGroup = headerGroup;
        this.firstFlipper = firstFlipper;
        this.cornerImage = cornerImage;
        this.secondFlipper = secondFlipper;
        this.titleText = titleText;
        this.dividerView = dividerView;
    }

    public static FloatLayoutBinding bind(View rootView) {
        // id is reassigned before each lookup and read after the chain fails, so it holds the id
        // that was not found. For example, if header_group is absent, the message names
        // header_group and not float_layout.
        int id = R.id.float_layout;
        // findChildViewById searches the children of rootView, not rootView itself.
        UiKitFloatConstraintLayout floatLayout = (UiKitFloatConstraintLayout)ViewBindings.findChildViewById(rootView, id);
        if (floatLayout != null) {
            // The root is cast only after float_layout is found, so a root that is not a
            // FrameLayout fails here with ClassCastException.
            FrameLayout contentFrame = (FrameLayout)rootView;
            id = R.id.header_group;
            Group headerGroup = (Group)ViewBindings.findChildViewById(rootView, id);
            if (headerGroup != null) {
                id = R.id.first_flipper;
                ViewFlipper firstFlipper = (ViewFlipper)ViewBindings.findChildViewById(rootView, id);
                if (firstFlipper != null) {
                    id = R.id.corner_image;
                    ImageView cornerImage = (ImageView)ViewBindings.findChildViewById(rootView, id);
                    if (cornerImage != null) {
                        id = R.id.second_flipper;
                        ViewFlipper secondFlipper = (ViewFlipper)ViewBindings.findChildViewById(rootView, id);
                        if (secondFlipper != null) {
                            id = R.id.title_text;
                            TextView titleText = (TextView)ViewBindings.findChildViewById(rootView, id);
                            if (titleText != null) {
                                id = ViewIds.divider_view;
                                View dividerView = ViewBindings.findChildViewById(rootView, id);
                                if (dividerView != null) {
                                    return new FloatLayoutBinding(contentFrame, floatLayout, contentFrame, headerGroup, firstFlipper, cornerImage, secondFlipper, titleText, dividerView);
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the int id into its full "package:type/entry" name for the
        // message, and throws Resources.NotFoundException for an id the resources do not know.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static FloatLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing parent lets it supply LayoutParams for the root, while attachToRoot false leaves
        // attaching to the step below.
        View root = inflater.inflate(LayoutIds.float_layout, parent, false);
        // parent must be non-null when attachToParent is true, or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind() runs on the new root whether or not it was attached.
        return bind(root);
    }

    @Override
    public FrameLayout getRoot() {
        return this.rootFrame;
    }
}
