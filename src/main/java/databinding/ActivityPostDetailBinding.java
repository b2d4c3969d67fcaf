/*
 * Binds the back button, nickname text and more button of the activity_post_detail layout. inflate
 * builds the tree and hands it to bind, which resolves the three views in that order. bind throws
 * a NullPointerException naming the first one it cannot find. getRoot returns the LinearLayout
 * root.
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
 * Binds res/layout/activity_post_detail.xml.
 */
public final class ActivityPostDetailBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView backButton;

    @NonNull
    public final TextView nicknameText;

    @NonNull
    public final ImageView moreButton;

    /**
     * Private, so every instance has passed the checks in bind.
     */
    private ActivityPostDetailBinding(@NonNull LinearLayout rootView, @NonNull ImageView backButton, @NonNull TextView nicknameText, @NonNull ImageView moreButton) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.nicknameText = nicknameText;
        this.moreButton = moreButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityPostDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPostDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates unattached, so the parent only supplies layout parameters. addView attaches
        // when asked and needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_post_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityPostDetailBinding bind(@NonNull View rootView) {
        // id is kept current so that each failing branch can name the missing view through
        // getResourceName.
        int id;
        id = R.id.backButton;
        ImageView backButton = ViewBindings.findChildViewById(rootView, id);
        if (backButton == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.nicknameText;
        TextView nicknameText = ViewBindings.findChildViewById(rootView, id);
        if (nicknameText == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        // Reached only after backButton and nicknameText were found. A missing moreButton yields a
        // message ending in id/moreButton.
        id = R.id.moreButton;
        ImageView moreButton = ViewBindings.findChildViewById(rootView, id);
        if (moreButton == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        // bind accepts only a tree whose root is a LinearLayout; any other type throws
        // ClassCastException.
        return new ActivityPostDetailBinding((LinearLayout) rootView, backButton, nicknameText, moreButton);
    }
}
