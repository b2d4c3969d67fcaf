/*
 * Holds direct references to the views of the button panel layout: three buttons, an image and two
 * text views under a StateConstraintLayout root. inflate creates the layout from
 * LiveRoomInputLayoutIds.buttonPanel and hands the new root to bind. bind looks up each child by
 * id and either builds the holder or throws, naming the first id it could not find. Callers reach
 * the views through the public final fields, and getRoot returns the inflated root for adding to
 * the screen.
 */
package app.live.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import liveroom.LiveRoomInputIds;
import app.liveroom.input.LiveRoomInputLayoutIds;

import com.obrovan.core.uikit.view.stateview.StateConstraintLayout;

public final class ButtonPanelBinding implements ViewBinding {

    public final StateConstraintLayout rootView;

    public final Button firstButton;
    public final Button secondButton;
    public final Button thirdButton;
    /**
     * This is the same object as rootView, because bind fills both fields from a cast of the one
     * root view, so changes made through either field affect the same layout.
     */
    public final StateConstraintLayout stateRoot;
    public final ImageView imageView;
    public final TextView titleText;
    public final TextView subtitleText;

    public ButtonPanelBinding(StateConstraintLayout rootView, Button firstButton,
            Button secondButton, Button thirdButton, StateConstraintLayout stateRoot,
            ImageView imageView, TextView titleText, TextView subtitleText) {
        this.rootView = rootView;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.thirdButton = thirdButton;
        this.stateRoot = stateRoot;
        this.imageView = imageView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @Override
    public StateConstraintLayout getRoot() {
        return rootView;
    }

    public static ButtonPanelBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Inflates against parent with attach off, so the root still gets its layout params from
        // parent, and adds it by hand only when asked; if attachToParent is true and parent is
        // null, addView throws NullPointerException.
        View root = inflater.inflate(LiveRoomInputLayoutIds.buttonPanel, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ButtonPanelBinding bind(View rootView) {
        // Holds the id of the latest lookup, so when a lookup fails the break leaves it pointing
        // at that missing view for the message at the end.
        int id;
        // Any missing view breaks out to the error below.
        missingId: {
            id = LiveRoomInputIds.firstButton;
            Button firstButton = ViewBindings.findChildViewById(rootView, id);
            if (firstButton == null) {
                break missingId;
            }

            id = LiveRoomInputIds.secondButton;
            Button secondButton = ViewBindings.findChildViewById(rootView, id);
            if (secondButton == null) {
                break missingId;
            }

            id = LiveRoomInputIds.thirdButton;
            Button thirdButton = ViewBindings.findChildViewById(rootView, id);
            if (thirdButton == null) {
                break missingId;
            }

            // Casts the root itself rather than searching for it; a root of any other type throws
            // ClassCastException here, before the image and text lookups.
            StateConstraintLayout stateRoot = (StateConstraintLayout) rootView;

            id = LiveRoomInputIds.buttonPanelImage;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = LiveRoomInputIds.titleText;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = LiveRoomInputIds.subtitleText;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            return new ButtonPanelBinding((StateConstraintLayout) rootView, firstButton, secondButton,
                    thirdButton, stateRoot, imageView, titleText, subtitleText);
        }
        // Turns the numeric id into its resource name, so the exception names the view; for
        // example, if only the second button's lookup failed, the message carries the secondButton
        // id's name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
