/*
 * Gives typed access to the eight child views of the item_comment layout, whose root is a
 * LinearLayout. Callers either use inflate, which inflates R.layout.item_comment, may add it to a
 * parent and passes it to bind, or call bind directly on a view they already have. bind resolves
 * each id in turn and throws on the first one it cannot find, so any binding it returns has all
 * eight fields set. The fields are final and set once in the private constructor, so an instance
 * stays tied to one view tree.
 */
package databinding;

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
import com.melnetia.jalralio.R;

/**
 * Binds res/layout/item_comment.xml.
 */
public final class ItemCommentBinding implements ViewBinding {
    /**
     * Kept private and reached through getRoot; it is typed as LinearLayout because bind casts the
     * given view to that class.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivAvatar;

    @NonNull
    public final TextView tvNickname;

    @NonNull
    public final TextView tvPreview;

    @NonNull
    public final TextView tvTime;

    @NonNull
    public final TextView tvMomentContent;

    @NonNull
    public final TextView tvQaContent;

    @NonNull
    public final TextView btnReply;

    @NonNull
    public final ImageView ivMomentImage;

    /**
     * Only bind calls this, and bind has already checked every argument for null.
     */
    private ItemCommentBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivAvatar, @NonNull TextView tvNickname, @NonNull TextView tvPreview, @NonNull TextView tvTime, @NonNull TextView tvMomentContent, @NonNull TextView tvQaContent, @NonNull TextView btnReply, @NonNull ImageView ivMomentImage) {
        this.rootView = rootView;
        this.ivAvatar = ivAvatar;
        this.tvNickname = tvNickname;
        this.tvPreview = tvPreview;
        this.tvTime = tvTime;
        this.tvMomentContent = tvMomentContent;
        this.tvQaContent = tvQaContent;
        this.btnReply = btnReply;
        this.ivMomentImage = ivMomentImage;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemCommentBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the inflater has no container to build layout params from, so the
        // layout_* attributes on the XML root are dropped; use the three-argument form when the
        // row goes into a known parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with false lets the inflater build layout params for parent without
        // attaching, and inflate then returns the new row itself rather than the parent, which
        // bind needs. When attachToParent is true, parent must be non-null or addView throws.
        View root = inflater.inflate(R.layout.item_comment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemCommentBinding bind(@NonNull View rootView) {
        // id holds the lookup in progress so the failure message can name it; lookups run in field
        // order, so if ivAvatar is present and tvNickname is absent, the exception names the
        // tvNickname id and no later lookup runs.
        int id;
        id = R.id.ivAvatar;
        ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
        if (ivAvatar == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.tvNickname;
        TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
        if (tvNickname == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.tvPreview;
        TextView tvPreview = ViewBindings.findChildViewById(rootView, id);
        if (tvPreview == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.tvTime;
        TextView tvTime = ViewBindings.findChildViewById(rootView, id);
        if (tvTime == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.tvMomentContent;
        TextView tvMomentContent = ViewBindings.findChildViewById(rootView, id);
        if (tvMomentContent == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.tvQaContent;
        TextView tvQaContent = ViewBindings.findChildViewById(rootView, id);
        if (tvQaContent == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.btnReply;
        TextView btnReply = ViewBindings.findChildViewById(rootView, id);
        if (btnReply == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.ivMomentImage;
        ImageView ivMomentImage = ViewBindings.findChildViewById(rootView, id);
        if (ivMomentImage == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        // The cast throws ClassCastException if rootView is not a LinearLayout, for example when
        // bind is handed a view from another layout.
        return new ItemCommentBinding((LinearLayout) rootView, ivAvatar, tvNickname, tvPreview, tvTime, tvMomentContent, tvQaContent, btnReply, ivMomentImage);
    }
}
