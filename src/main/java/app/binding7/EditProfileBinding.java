/*
 * Binds the profile-editing screen layout. It holds a header title and back button, avatar and
 * gender images, nickname and bio inputs with their labels, a save button, a loading view and two
 * more text views. inflate builds the tree from LayoutIds.editProfile and passes it to bind. bind
 * resolves all twelve children in a fixed order and returns them as public final fields alongside
 * the root. The one-argument inflate delegates with a null parent and no attaching. A missing
 * child ends binding with a NullPointerException naming its resource, so the layout must keep
 * these IDs and view types.
 */
package app.binding7;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.family.Ids;
import app.res.primary.LayoutIds;

import com.obrovan.core.uikit.view.UiKitLoadingView;

public final class EditProfileBinding implements ViewBinding {
    /**
     * This is the root of the inflated layout. getRoot returns it, and bind obtains it by casting
     * the view it is given.
     */
    public final ConstraintLayout rootView;
    /**
     * Resolved from Ids.headerTitleView, not from an ID matching the field name.
     */
    public final TextView titleView;
    public final ImageButton backButton;
    public final ImageView avatarImage;
    public final EditText nicknameInput;
    public final TextView nicknameLabel;
    public final ImageView genderImage;
    public final Button saveButton;
    public final EditText bioInput;
    public final TextView bioLabel;
    public final UiKitLoadingView loadingView;
    public final TextView countView;
    public final TextView hintView;

    public EditProfileBinding(ConstraintLayout rootView, TextView titleView, ImageButton backButton, ImageView avatarImage, EditText nicknameInput, TextView nicknameLabel, ImageView genderImage, Button saveButton, EditText bioInput, TextView bioLabel, UiKitLoadingView loadingView, TextView countView, TextView hintView) {
        this.rootView = rootView;
        this.titleView = titleView;
        this.backButton = backButton;
        this.avatarImage = avatarImage;
        this.nicknameInput = nicknameInput;
        this.nicknameLabel = nicknameLabel;
        this.genderImage = genderImage;
        this.saveButton = saveButton;
        this.bioInput = bioInput;
        this.bioLabel = bioLabel;
        this.loadingView = loadingView;
        this.countView = countView;
        this.hintView = hintView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Looks up each child by ID beneath rootView, nesting the calls so each lookup happens only
     * after the previous child was found. id is overwritten before every lookup, so on the shared
     * failure path it holds the first ID that came back null. Example: if the title, back button
     * and avatar image are found but the nickname input is not, id is Ids.nicknameInput and the
     * message names that resource. A view found under an ID but of a different class fails its
     * cast with a ClassCastException instead.
     */
    public static EditProfileBinding bind(View rootView) {
        int id = Ids.headerTitleView;
        TextView titleView = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (titleView != null) {
            id = Ids.backButton;
            ImageButton backButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
            if (backButton != null) {
                id = Ids.avatarImage;
                ImageView avatarImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
                if (avatarImage != null) {
                    id = Ids.nicknameInput;
                    EditText nicknameInput = (EditText) ViewBindings.findChildViewById(rootView, id);
                    if (nicknameInput != null) {
                        id = Ids.nicknameLabel;
                        TextView nicknameLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
                        if (nicknameLabel != null) {
                            id = Ids.genderImage;
                            ImageView genderImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
                            if (genderImage != null) {
                                id = Ids.saveButton;
                                Button saveButton = (Button) ViewBindings.findChildViewById(rootView, id);
                                if (saveButton != null) {
                                    id = Ids.bioInput;
                                    EditText bioInput = (EditText) ViewBindings.findChildViewById(rootView, id);
                                    if (bioInput != null) {
                                        id = Ids.bioLabel;
                                        TextView bioLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
                                        if (bioLabel != null) {
                                            id = Ids.loadingView;
                                            UiKitLoadingView loadingView = (UiKitLoadingView) ViewBindings.findChildViewById(rootView, id);
                                            if (loadingView != null) {
                                                id = Ids.countView;
                                                TextView countView = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                if (countView != null) {
                                                    id = Ids.hintView;
                                                    TextView hintView = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                    if (hintView != null) {
                                                        // Reached only when all twelve lookups returned
                                                        // non-null. The root cast requires the layout's root
                                                        // to be a ConstraintLayout.
                                                        return new EditProfileBinding((ConstraintLayout) rootView, titleView, backButton, avatarImage, nicknameInput, nicknameLabel, genderImage, saveButton, bioInput, bioLabel, loadingView, countView, hintView);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // This is the single failure exit for every branch above. getResourceName turns the
        // numeric id into its resource name for the exception message.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static EditProfileBinding inflate(LayoutInflater inflater) {
        // With a null parent, the inflated root gets no layout params from a parent. Passing false
        // keeps addView from ever being called on null.
        return inflate(inflater, null, false);
    }

    public static EditProfileBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating unattached means parent, when given, only supplies layout params, and inflate
        // returns the layout root rather than parent. Attaching is then done by addView, so bind
        // always receives the root it casts.
        View root = inflater.inflate(LayoutIds.editProfile, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
