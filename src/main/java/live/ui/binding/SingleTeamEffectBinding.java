/*
 * Wraps one inflated layout whose root is a ConstraintLayout holding a join effect view and a
 * level-up effect view, giving callers typed references to them. Callers either call inflate,
 * which inflates the layout and passes the root to bind, or call bind directly on an existing
 * root. bind performs the id lookups, and the constructor only stores what it receives. rootLayout
 * and effectContainer end up as the same root object.
 */
package live.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrovan.live_single_team.ui.view.JoinSingleTeamEffectView;
import com.obrovan.live_single_team.ui.view.SingleTeamUpLevelEffectView;

import app.res.primary.LayoutIds;
import feature.live.config.ResourceIds;

public final class SingleTeamEffectBinding implements ViewBinding {
    @NonNull
    public final JoinSingleTeamEffectView joinEffect;

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ConstraintLayout effectContainer;

    @NonNull
    public final SingleTeamUpLevelEffectView upLevelEffect;

    public SingleTeamEffectBinding(@NonNull ConstraintLayout rootView,
            @NonNull JoinSingleTeamEffectView joinEffect, @NonNull ConstraintLayout effectContainer,
            @NonNull SingleTeamUpLevelEffectView upLevelEffect) {
        this.rootLayout = rootView;
        this.joinEffect = joinEffect;
        this.effectContainer = effectContainer;
        this.upLevelEffect = upLevelEffect;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static SingleTeamEffectBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent supplies layout parameters, while false keeps the inflater from attaching
        // the view. Attachment is done by addView below, so parent must be non-null whenever
        // attachToParent is true.
        View root = inflater.inflate(LayoutIds.singleTeamEffect, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SingleTeamEffectBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out of this block with id still holding the id that was just
        // searched, so the exception below names the first missing view. A successful pass returns
        // from inside the block and never reaches the throw.
        missingId: {
            id = ResourceIds.joinEffect;
            JoinSingleTeamEffectView joinEffect = ViewBindings.findChildViewById(rootView, id);
            if (joinEffect == null) {
                break missingId;
            }

            // The root itself serves as the container, so no lookup can fail here; a root that is
            // not a ConstraintLayout throws ClassCastException instead.
            ConstraintLayout effectContainer = (ConstraintLayout) rootView;

            id = ResourceIds.upLevelEffect;
            SingleTeamUpLevelEffectView upLevelEffect = ViewBindings.findChildViewById(rootView, id);
            if (upLevelEffect == null) {
                break missingId;
            }

            return new SingleTeamEffectBinding((ConstraintLayout) rootView, joinEffect,
                effectContainer, upLevelEffect);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
