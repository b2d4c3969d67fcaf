/*
 * Binds a ConstraintLayout row of images, texts, a LinearLayout and a StateTextView into final
 * fields. bind looks up eleven IDs in a fixed order and throws a NullPointerException naming the
 * first one it cannot find. Several fields are filled from IDs whose names differ from the field
 * names, and some constructor arguments land in fields of other names. Check the lookups and the
 * argument order below before changing the layout.
 */
package app.binding7;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.family.Ids;
import app.res.primary.LayoutIds;

import com.obrovan.core.uikit.view.stateview.StateTextView;

public final class MediaInfoBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ImageView mediaTypeIcon;
    public final ImageView imageView;
    public final ImageView imageView2;
    public final LinearLayout linearLayout2;
    public final TextView mediaTitle;
    public final TextView mediaSubtitle;
    public final TextView textView3;
    public final StateTextView mediaTag;
    public final ImageView imageView3;
    public final ImageView selectionIcon;
    public final TextView selectionText;

    public MediaInfoBinding(
            ConstraintLayout rootView,
            ImageView mediaTypeIcon,
            ImageView imageView,
            ImageView imageView2,
            LinearLayout linearLayout2,
            TextView mediaTitle,
            TextView mediaSubtitle,
            TextView textView3,
            StateTextView mediaTag,
            ImageView imageView3,
            ImageView selectionIcon,
            TextView selectionText
    ) {
        this.rootView = rootView;
        this.mediaTypeIcon = mediaTypeIcon;
        this.imageView = imageView;
        this.imageView2 = imageView2;
        this.linearLayout2 = linearLayout2;
        this.mediaTitle = mediaTitle;
        this.mediaSubtitle = mediaSubtitle;
        this.textView3 = textView3;
        this.mediaTag = mediaTag;
        this.imageView3 = imageView3;
        this.selectionIcon = selectionIcon;
        this.selectionText = selectionText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Any lookup failure aborts before the constructor runs, so no partly filled binding is
     * produced.
     */
    public static MediaInfoBinding bind(View view) {
        int id = Ids.mediaTypeIcon;
        ImageView icon = ViewBindings.findChildViewById(view, id);
        if (icon == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        // The view with Ids.iconImageView becomes the imageView field, and the next one,
        // Ids.iconFrameImageView, becomes imageView2.
        id = Ids.iconImageView;
        ImageView thumbnail = ViewBindings.findChildViewById(view, id);
        if (thumbnail == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        id = Ids.iconFrameImageView;
        ImageView overlay = ViewBindings.findChildViewById(view, id);
        if (overlay == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        // Ids.tagTabLayout supplies linearLayout2. The found view must be a LinearLayout, or this
        // assignment from the generic lookup throws ClassCastException.
        id = Ids.tagTabLayout;
        LinearLayout textLayout = ViewBindings.findChildViewById(view, id);
        if (textLayout == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        id = Ids.mediaTitle;
        TextView title = ViewBindings.findChildViewById(view, id);
        if (title == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        // Ids.sexTextView and Ids.ageTextView feed mediaSubtitle and textView3 respectively.
        id = Ids.sexTextView;
        TextView subtitle = ViewBindings.findChildViewById(view, id);
        if (subtitle == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        id = Ids.ageTextView;
        TextView label = ViewBindings.findChildViewById(view, id);
        if (label == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        // Ids.personalIntroductionStv must resolve to a StateTextView and ends up in mediaTag.
        id = Ids.personalIntroductionStv;
        StateTextView stateText = ViewBindings.findChildViewById(view, id);
        if (stateText == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        // The view with Ids.ivClose is held in the local selectionIcon but passed into the
        // constructor's imageView3 slot.
        id = Ids.ivClose;
        ImageView selectionIcon = ViewBindings.findChildViewById(view, id);
        if (selectionIcon == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        // The view with Ids.moreImageView is passed into the constructor's selectionIcon slot, so
        // the selectionIcon field holds this view, not the ivClose one.
        id = Ids.moreImageView;
        ImageView action = ViewBindings.findChildViewById(view, id);
        if (action == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        // Ids.selectionText is one of three lookups, with mediaTypeIcon and mediaTitle, whose ID
        // matches its field name.
        id = Ids.selectionText;
        TextView actionText = ViewBindings.findChildViewById(view, id);
        if (actionText == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        // Arguments map by position. For example, the tenth, the local selectionIcon, lands in
        // imageView3, and the eleventh, action, lands in selectionIcon.
        return new MediaInfoBinding(
                (ConstraintLayout) view,
                icon,
                thumbnail,
                overlay,
                textLayout,
                title,
                subtitle,
                label,
                stateText,
                selectionIcon,
                action,
                actionText
        );
    }

    public static MediaInfoBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false returns the row root that bind casts. Attaching via
        // addView happens only when requested and needs a non-null parent.
        View view = inflater.inflate(LayoutIds.mediaInfo, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }
}
