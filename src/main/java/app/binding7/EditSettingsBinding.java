/*
 * Binds the settings-editing layout, which has the same set of views as the profile editor except
 * for a header image where that one has an avatar image. inflate builds the tree from
 * LayoutIds.editSettings and hands the root to bind. bind resolves twelve required children in a
 * fixed order and exposes them as public final fields together with the root ConstraintLayout. The
 * single-argument inflate uses no parent and never attaches. Binding stops at the first missing
 * child with a NullPointerException that names its resource.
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

public final class EditSettingsBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final TextView titleView;
    /**
     * Header image, resolved from Ids.headerImage.
     */
    public final ImageView imageView;
    public final ImageButton backButton;
    public final EditText nicknameInput;
    public final TextView nicknameLabel;
    public final ImageView genderImage;
    /**
     * Looked up under Ids.submitButton, so the layout must give the button that ID even though the
     * field is named saveButton.
     */
    public final Button saveButton;
    public final EditText bioInput;
    public final TextView bioLabel;
    public final UiKitLoadingView loadingView;
    public final TextView countView;
    public final TextView hintView;

    public EditSettingsBinding(ConstraintLayout rootView, TextView titleView, ImageView imageView, ImageButton backButton, EditText nicknameInput, TextView nicknameLabel, ImageView genderImage, Button saveButton, EditText bioInput, TextView bioLabel, UiKitLoadingView loadingView, TextView countView, TextView hintView) {
        this.rootView = rootView;
        this.titleView = titleView;
        this.imageView = imageView;
        this.backButton = backButton;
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
     * Each lookup is nested inside the previous one's success check, and id is reassigned before
     * every lookup. When a lookup returns null, control falls through to the shared throw with id
     * still set to that missing view's ID. Example: if every view through genderImage is found but
     * nothing carries Ids.submitButton, id is Ids.submitButton at the throw, and the later five
     * lookups never run. A view of the wrong class under a matching ID fails its cast instead.
     */
    public static EditSettingsBinding bind(View rootView) {
        int id = Ids.headerTitleView;
        TextView titleView = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (titleView != null) {
            id = Ids.headerImage;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imageView != null) {
                id = Ids.backButton;
                ImageButton backButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
                if (backButton != null) {
                    id = Ids.nicknameInput;
                    EditText nicknameInput = (EditText) ViewBindings.findChildViewById(rootView, id);
                    if (nicknameInput != null) {
                        id = Ids.nicknameLabel;
                        TextView nicknameLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
                        if (nicknameLabel != null) {
                            id = Ids.genderImage;
                            ImageView genderImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
                            if (genderImage != null) {
                                id = Ids.submitButton;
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
                                                        // Reached only after all twelve children were found.
                                                        // The cast requires the layout root to be a
                                                        // ConstraintLayout.
                                                        return new EditSettingsBinding((ConstraintLayout) rootView, titleView, imageView, backButton, nicknameInput, nicknameLabel, genderImage, saveButton, bioInput, bioLabel, loadingView, countView, hintView);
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
        // Every failed branch ends here. The numeric id is converted to its resource name so the
        // message identifies the missing view.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static EditSettingsBinding inflate(LayoutInflater inflater) {
        // Delegates with a null parent and false, so no layout params come from a parent and
        // addView is never reached.
        return inflate(inflater, null, false);
    }

    public static EditSettingsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false makes inflate return the layout root instead of
        // parent, so bind can cast it. Any attaching happens afterwards through addView, which
        // requires a non-null parent.
        View root = inflater.inflate(LayoutIds.editSettings, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
