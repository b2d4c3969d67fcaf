/*
 * Binds the res.LayoutIds.avatarInfo layout: a ConstraintLayout root with a UikitAvatarView, an
 * ImageView and three TextViews for name, subtitle and tag. inflate creates the tree and calls
 * bind. bind finds the five children by id, in a fixed order, from res.DialogViewIds. All five
 * must be present, or bind throws and names the first id that was not found.
 */
package app.binding5;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrovan.core.uikit.view.avatar.UikitAvatarView;

public final class AvatarInfoBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final UikitAvatarView avatarView;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView tagText;

    public AvatarInfoBinding(@NonNull ConstraintLayout root, @NonNull UikitAvatarView avatarView, @NonNull ImageView imageView, @NonNull TextView nameText, @NonNull TextView subtitleText, @NonNull TextView tagText
    ) {
        this.root = root;
        this.avatarView = avatarView;
        this.imageView = imageView;
        this.nameText = nameText;
        this.subtitleText = subtitleText;
        this.tagText = tagText;

    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static AvatarInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so parent only provides layout parameters; a true attachToParent
        // requires a non-null parent for addView.
        View root = inflater.inflate(res.LayoutIds.avatarInfo, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AvatarInfoBinding bind(@NonNull View rootView) {

        // id of the view being looked up, reported if it is missing
        int id;
        // Shared exit for every failed lookup. Because id is set just before each search, the
        // break carries out the id of the missing view. Example: avatar, image and name found but
        // infoSubtitle absent gives a message built from res.DialogViewIds.infoSubtitle, and
        // infoTag is never searched.
        missingId: {
        // The avatar uses the plain res.DialogViewIds.avatar id, while the other children use the
        // info-prefixed ids.
        id = res.DialogViewIds.avatar;
        UikitAvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
        if (avatarView == null) {
            break missingId;
        }

        id = res.DialogViewIds.infoImage;
        ImageView imageView = ViewBindings.findChildViewById(rootView, id);
        if (imageView == null) {
            break missingId;
        }

        id = res.DialogViewIds.infoName;
        TextView nameText = ViewBindings.findChildViewById(rootView, id);
        if (nameText == null) {
            break missingId;
        }

        id = res.DialogViewIds.infoSubtitle;
        TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
        if (subtitleText == null) {
            break missingId;
        }

        id = res.DialogViewIds.infoTag;
        TextView tagText = ViewBindings.findChildViewById(rootView, id);
        if (tagText == null) {
            break missingId;
        }

        // The root is cast, not searched for, so it must itself be a ConstraintLayout.
        return new AvatarInfoBinding((ConstraintLayout) rootView, avatarView, imageView, nameText, subtitleText, tagText
        );
        }
        // Converts the failing id to its resource name for the exception text.
        String name = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }


}
