/*
 * Binds the res.LayoutIds.containerList layout, whose FrameLayout root wraps a LinearLayout
 * content view. The one-argument inflate delegates to inflateAndAttach with no parent and no
 * attaching. inflateAndAttach inflates and then calls bind, which casts the root and finds the
 * single child by id.
 */
package app.binding5;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ContainerListBinding implements ViewBinding {

    @NonNull
    public final FrameLayout root;

    @NonNull
    public final FrameLayout container;
    @NonNull
    public final LinearLayout content;

    public ContainerListBinding(@NonNull FrameLayout root, @NonNull FrameLayout container, @NonNull LinearLayout content
    ) {
        this.root = root;
        this.container = container;
        this.content = content;

    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static ContainerListBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the inflated root gets no layout parameters from a parent, and
        // nothing is attached.
        return inflateAndAttach(inflater, null, false);
    }

    @NonNull
    public static ContainerListBinding inflateAndAttach(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates unattached; attachToParent true with a null parent fails at addView.
        View root = inflater.inflate(res.LayoutIds.containerList, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ContainerListBinding bind(@NonNull View rootView) {

        // container is the root view itself, so the root and container fields both refer to the
        // same FrameLayout.
        FrameLayout container = (FrameLayout) rootView;

        // id of the view being looked up, reported if it is missing
        int id;
        missingId: {
        id = res.DialogViewIds.listContent;
        // The only lookup; if listContent is absent, id holds its value at the break and the
        // exception names it.
        LinearLayout content = ViewBindings.findChildViewById(rootView, id);
        if (content == null) {
            break missingId;
        }

        return new ContainerListBinding((FrameLayout) rootView, container, content
        );
        }
        // Reached only when the content view is missing.
        String name = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }


}
