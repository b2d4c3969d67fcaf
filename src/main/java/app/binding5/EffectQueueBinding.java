/*
 * Binds a layout with four effect player views and a bottom ConstraintLayout under a
 * ConstraintLayout root to typed fields. inflate creates the view tree without attaching it and
 * hands the root to bind. bind resolves the five children by ID one after another and builds the
 * binding only when every one is present. Otherwise it throws a NullPointerException naming the
 * missing ID, so it never returns a partial binding.
 */
package app.binding5;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.res.DialogViewIds;
import app.res.primary.LayoutIds;

import com.obrovan.core.effect.queue.view.EffectQueuePlayerView;

public final class EffectQueueBinding implements ViewBinding {

    @NonNull
    public final EffectQueuePlayerView effectView1;

    @NonNull
    public final EffectQueuePlayerView effectView2;

    @NonNull
    public final EffectQueuePlayerView effectView3;

    @NonNull
    public final EffectQueuePlayerView effectView4;

    @NonNull
    public final ConstraintLayout layoutBottom;

    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Arguments go straight into the fields: the root, then the four players as effectView1 to
     * effectView4, then the bottom layout. Nothing is checked here, so bind is the step that
     * ensures every view was found.
     */
    public EffectQueueBinding(@NonNull ConstraintLayout constraintLayout, @NonNull EffectQueuePlayerView effectQueuePlayerView, @NonNull EffectQueuePlayerView effectQueuePlayerView2, @NonNull EffectQueuePlayerView effectQueuePlayerView3, @NonNull EffectQueuePlayerView effectQueuePlayerView4, @NonNull ConstraintLayout constraintLayout2) {
        this.rootView = constraintLayout;
        this.effectView1 = effectQueuePlayerView;
        this.effectView2 = effectQueuePlayerView2;
        this.effectView3 = effectQueuePlayerView3;
        this.effectView4 = effectQueuePlayerView4;
        this.layoutBottom = constraintLayout2;
    }

    @NonNull
    public static EffectQueueBinding bind(@NonNull View view) {
        // Each lookup reassigns i before it runs. When a later view such as the fourth player is
        // missing, the message therefore names that view's ID and not an earlier one.
        int i = DialogViewIds.q;
        EffectQueuePlayerView effectQueuePlayerView = (EffectQueuePlayerView) ViewBindings.findChildViewById(view, i);
        if (effectQueuePlayerView != null) {
            i = DialogViewIds.r;
            EffectQueuePlayerView effectQueuePlayerView2 = (EffectQueuePlayerView) ViewBindings.findChildViewById(view, i);
            if (effectQueuePlayerView2 != null) {
                i = DialogViewIds.s;
                EffectQueuePlayerView effectQueuePlayerView3 = (EffectQueuePlayerView) ViewBindings.findChildViewById(view, i);
                if (effectQueuePlayerView3 != null) {
                    i = DialogViewIds.t;
                    EffectQueuePlayerView effectQueuePlayerView4 = (EffectQueuePlayerView) ViewBindings.findChildViewById(view, i);
                    if (effectQueuePlayerView4 != null) {
                        // The bottom layout is looked up last and cast to ConstraintLayout, and it
                        // is checked only after all four players were found.
                        i = DialogViewIds.X0;
                        ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, i);
                        if (constraintLayout != null) {
                            // The root is cast to ConstraintLayout without a check, so a root of
                            // another type fails with ClassCastException rather than with the
                            // missing-view exception.
                            return new EffectQueueBinding((ConstraintLayout) view, effectQueuePlayerView, effectQueuePlayerView2, effectQueuePlayerView3, effectQueuePlayerView4, constraintLayout);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static EffectQueueBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // attachToRoot is false so that viewGroup only supplies layout parameters. Attaching
        // happens separately when z is true, and bind always runs on the inflated root.
        View inflate = layoutInflater.inflate(LayoutIds.d, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
