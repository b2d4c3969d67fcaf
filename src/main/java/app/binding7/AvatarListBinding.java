/*
 * Binds the avatar_list layout: a root ConstraintLayout holding an avatar view, three text views,
 * a compat text view, a constraint Barrier, an image view and a RecyclerView. bind resolves each
 * child from the app.family ids in field order. It either returns a binding with every reference
 * non-null or throws a NullPointerException that names the first id it could not find. inflate is
 * the entry point when the layout has not been created yet; bind alone suits a view that already
 * exists.
 */
package app.binding7;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrovan.core.uikit.view.avatar.UikitAvatarView;

import app.family.Ids;
import app.res.primary.LayoutIds;

public final class AvatarListBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final UikitAvatarView avatar;
    public final TextView src;
    public final TextView icon;
    public final AppCompatTextView nameTv;
    /**
     * The Barrier is looked up like any other child, so the layout must give it the barrier2 id or
     * bind fails.
     */
    public final Barrier barrier2;
    public final ImageView dateTv2;
    public final TextView svgaNameTv;
    /**
     * Bound to type_tv and cast to RecyclerView, so that id must name a RecyclerView in the
     * layout.
     */
    public final RecyclerView typeTv;

    public AvatarListBinding(ConstraintLayout root, UikitAvatarView avatar, TextView src, TextView icon, AppCompatTextView nameTv, Barrier barrier2, ImageView dateTv2, TextView svgaNameTv, RecyclerView typeTv) {
        this.root = root;
        this.avatar = avatar;
        this.src = src;
        this.icon = icon;
        this.nameTv = nameTv;
        this.barrier2 = barrier2;
        this.dateTv2 = dateTv2;
        this.svgaNameTv = svgaNameTv;
        this.typeTv = typeTv;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.root;
    }

    /**
     * Each branch stores its id before searching, so after a failed lookup id still holds it. For
     * example, if avatar, src and icon are found but name_tv is not, the error names name_tv. A
     * view present under an id but of an unexpected class throws ClassCastException at its cast
     * instead.
     */
    public static AvatarListBinding bind(View rootView) {
        int id = Ids.avatar;
        UikitAvatarView avatar = (UikitAvatarView) ViewBindings.findChildViewById(rootView, id);
        if (avatar != null) {
            id = Ids.src;
            TextView src = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (src != null) {
                id = Ids.icon;
                TextView icon = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (icon != null) {
                    id = Ids.name_tv;
                    AppCompatTextView nameTv = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                    if (nameTv != null) {
                        id = Ids.barrier2;
                        Barrier barrier2 = (Barrier) ViewBindings.findChildViewById(rootView, id);
                        if (barrier2 != null) {
                            id = Ids.date_tv2;
                            ImageView dateTv2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
                            if (dateTv2 != null) {
                                id = Ids.svga_name_tv;
                                TextView svgaNameTv = (TextView) ViewBindings.findChildViewById(rootView, id);
                                if (svgaNameTv != null) {
                                    id = Ids.type_tv;
                                    RecyclerView typeTv = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
                                    if (typeTv != null) {
                                        return new AvatarListBinding((ConstraintLayout) rootView, avatar, src, icon, nameTv, barrier2, dateTv2, svgaNameTv, typeTv);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one lookup returned null; the kept id is turned into its resource name
        // for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * parent only supplies layout params during inflation. The view joins parent through addView
     * when attachToParent is true, and bind then checks it.
     */
    public static AvatarListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(LayoutIds.avatar_list, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }
}
