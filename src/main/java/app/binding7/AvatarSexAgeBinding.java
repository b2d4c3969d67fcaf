/*
 * Binds the avatar-with-sex-and-age layout under a ConstraintLayout root. inflate builds the tree
 * from LayoutIds.avatarSexAge and hands it to bind. bind resolves three required children in a
 * fixed order (avatar, text, then sex/age) and wraps them in a binding. A missing child stops the
 * lookup and raises a NullPointerException naming that child's resource.
 */
package app.binding7;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.family.Ids;
import app.res.primary.LayoutIds;

import com.obrovan.core.uikit.view.avatar.UikitAvatarView;
import com.obrovan.core.uikit.view.sex.UikitSexAgeView;

public final class AvatarSexAgeBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final UikitAvatarView avatarView;
    public final TextView textView;
    public final UikitSexAgeView sexAgeView;

    public AvatarSexAgeBinding(ConstraintLayout rootView, UikitAvatarView avatarView,
                               TextView textView, UikitSexAgeView sexAgeView) {
        this.rootView = rootView;
        this.avatarView = avatarView;
        this.textView = textView;
        this.sexAgeView = sexAgeView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static AvatarSexAgeBinding bind(View rootView) {
        int id = Ids.avatarView;
        UikitAvatarView avatarView = (UikitAvatarView) ViewBindings.findChildViewById(rootView, id);
        // Each lookup runs only if the previous one succeeded, and id is reassigned before each
        // one. When the chain breaks, id therefore still holds the ID of the first missing view,
        // and the shared error path below reports exactly that view. Example: if the avatar and
        // text views exist but the sex/age view does not, id equals Ids.avatarSexAgeView at the
        // throw.
        if (avatarView != null) {
            id = Ids.avatarTextView;
            TextView textView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (textView != null) {
                id = Ids.avatarSexAgeView;
                UikitSexAgeView sexAgeView = (UikitSexAgeView) ViewBindings.findChildViewById(rootView, id);
                if (sexAgeView != null) {
                    return new AvatarSexAgeBinding((ConstraintLayout) rootView, avatarView, textView, sexAgeView);
                }
            }
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static AvatarSexAgeBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                              boolean attachToParent) {
        // The view is inflated unattached so the root is returned for bind, and attaching is done
        // separately with addView. That means parent must be non-null whenever attachToParent is
        // true.
        View view = inflater.inflate(LayoutIds.avatarSexAge, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }
}
