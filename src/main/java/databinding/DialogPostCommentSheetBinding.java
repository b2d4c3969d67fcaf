/*
 * Inflates the comment sheet layout and keeps typed references to its root frame, background image
 * and count text, so callers can reach those views without looking them up. Only the
 * three-argument inflate exists, and it also looks up the two children; there is no separate bind
 * step for a view that is already inflated.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.melnetia.jalralio.R;

/**
 * Binds res/layout/moment_dialog_comment_sheet.xml: a moment's comment sheet with its count and the comment list's
 * container.
 */
public final class DialogPostCommentSheetBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView bgImage;

    @NonNull
    public final TextView commentTotal;

    private DialogPostCommentSheetBinding(@NonNull FrameLayout rootView, @NonNull ImageView bgImage, @NonNull TextView commentTotal) {
        this.rootView = rootView;
        this.bgImage = bgImage;
        this.commentTotal = commentTotal;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogPostCommentSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater build layout params for parent
        // but still return the inflated root, which the cast below needs. Attaching is then done
        // by hand, so parent must be non-null whenever attachToParent is true.
        View root = inflater.inflate(R.layout.moment_dialog_comment_sheet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new DialogPostCommentSheetBinding((FrameLayout) root, root.findViewById(R.id.bgImage), root.findViewById(R.id.commentTotal));
    }
}
