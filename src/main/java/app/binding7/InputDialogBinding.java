/*
 * Gives typed access to a FrameLayout-rooted dialog layout: a title, a close image, a confirm
 * button, two message texts, an edit field and a ConstraintLayout Group. bind resolves the seven
 * children one by one and throws on the first missing ID. inflate creates the view and then passes
 * it to bind.
 */
package app.binding7;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.family.Ids;
import app.res.primary.LayoutIds;

public final class InputDialogBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final TextView title;
    public final ImageView close;
    public final Button sure;
    public final TextView message;
    /**
     * A Group is a ConstraintLayout helper that sets visibility on the views it references. It is
     * still a view in the hierarchy, so it is looked up and checked like the others.
     */
    public final Group otherEdittext;
    public final EditText editText;
    public final TextView message2;

    public InputDialogBinding(
            FrameLayout rootView,
            TextView title,
            ImageView close,
            Button sure,
            TextView message,
            Group otherEdittext,
            EditText editText,
            TextView message2
    ) {
        // Stores the views as passed, without null checks; bind is the path that guarantees them.
        this.rootView = rootView;
        this.title = title;
        this.close = close;
        this.sure = sure;
        this.message = message;
        this.otherEdittext = otherEdittext;
        this.editText = editText;
        this.message2 = message2;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Each lookup throws before the next one runs. A layout lacking both close and editText
     * therefore reports only close, the earlier one.
     */
    public static InputDialogBinding bind(View view) {
        int id = Ids.title;
        TextView title = ViewBindings.findChildViewById(view, id);
        if (title == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        id = Ids.close;
        ImageView close = ViewBindings.findChildViewById(view, id);
        if (close == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        id = Ids.sure;
        Button sure = ViewBindings.findChildViewById(view, id);
        if (sure == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        id = Ids.message;
        TextView message = ViewBindings.findChildViewById(view, id);
        if (message == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        id = Ids.otherEdittext;
        Group otherEdittext = ViewBindings.findChildViewById(view, id);
        if (otherEdittext == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        id = Ids.editText;
        EditText editText = ViewBindings.findChildViewById(view, id);
        if (editText == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        // message2 uses the same Ids.message2 that HomeBannerBinding reads into its title field.
        id = Ids.message2;
        TextView message2 = ViewBindings.findChildViewById(view, id);
        if (message2 == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        // The root must be a FrameLayout. The cast fails with ClassCastException otherwise, and
        // only after all seven lookups pass.
        return new InputDialogBinding(
                (FrameLayout) view,
                title,
                close,
                sure,
                message,
                otherEdittext,
                editText,
                message2
        );
    }

    public static InputDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false returns the layout root itself. When attachToParent is
        // true, addView attaches it and needs a non-null parent.
        View view = inflater.inflate(LayoutIds.inputDialog, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }
}
