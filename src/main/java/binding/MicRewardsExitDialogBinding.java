/*
 * Inflates the mic-rewards exit layout and keeps its root and three views, held in b, e and f.
 * There is no bind(View), so inflate is the only way to build one, and it looks the views up
 * itself.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melnetia.jalralio.R;

/**
 * The views of the mic-rewards exit prompt (res/layout/mic_rewards_exit_dialog.xml): b closes it, e leaves the
 * room, f stays (and shows the rewards countdown).
 */
public final class MicRewardsExitDialogBinding implements ViewBinding {

    @NonNull
    private final View rootView;

    @NonNull
    public final View b;

    @NonNull
    public final TextView e;

    @NonNull
    public final TextView f;

    private MicRewardsExitDialogBinding(@NonNull View rootView, @NonNull View b, @NonNull TextView e,
            @NonNull TextView f) {
        this.rootView = rootView;
        this.b = b;
        this.e = e;
        this.f = f;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static MicRewardsExitDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates unattached and adds the root by hand so parent supplies LayoutParams. With
        // attachToParent true, parent must be non-null.
        View root = inflater.inflate(R.layout.mic_rewards_exit_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Uses root.findViewById, which can also match the root itself. The views for e and f are
        // cast to TextView at this call.
        return new MicRewardsExitDialogBinding(root, root.findViewById(R.id.micRewardsExitClose),
                root.findViewById(R.id.micRewardsExitLeave), root.findViewById(R.id.micRewardsExitStay));
    }
}
