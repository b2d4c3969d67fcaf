/*
 * Binds the live_pk_mode_select layout, keeping its ConstraintLayout root and nine child views in
 * final fields. inflate produces the root and passes it to bind, which fetches the children in
 * declaration order inside a labelled block. Each missing view breaks out of the block to one
 * shared throw, and only a complete set reaches the constructor. Three of the children are typed
 * as plain View rather than a widget class.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.melnetia.jalralio.R;

/**
 * View binding of res/layout/live_pk_mode_select.xml: the views the live screens look up by id.
 */
public final class PkModeSelectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView pkModeBackIv;

  @NonNull
  public final TextView pkModeDescTv;

  @NonNull
  public final ImageView pkModeIv;

  @NonNull
  public final TextView pkModePersonalTv;

  @NonNull
  public final TextView pkModeTeamTv;

  @NonNull
  public final TextView pkStartTv;

  /**
   * putBoolean, putInt and putLong are held as View, so the views with ids put_boolean, put_int
   * and put_long can be of any View subclass without failing bind.
   */
  @NonNull
  public final View putBoolean;

  @NonNull
  public final View putInt;

  @NonNull
  public final View putLong;

  private PkModeSelectBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView pkModeBackIv, @NonNull TextView pkModeDescTv, @NonNull ImageView pkModeIv, @NonNull TextView pkModePersonalTv, @NonNull TextView pkModeTeamTv, @NonNull TextView pkStartTv, @NonNull View putBoolean, @NonNull View putInt, @NonNull View putLong) {
    this.rootView = rootView;
    this.pkModeBackIv = pkModeBackIv;
    this.pkModeDescTv = pkModeDescTv;
    this.pkModeIv = pkModeIv;
    this.pkModePersonalTv = pkModePersonalTv;
    this.pkModeTeamTv = pkModeTeamTv;
    this.pkStartTv = pkStartTv;
    this.putBoolean = putBoolean;
    this.putInt = putInt;
    this.putLong = putLong;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PkModeSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PkModeSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, which keeps the layout's own root as the returned view;
    // parent, when given, only supplies layout params here. attachToParent true calls addView on
    // parent, so parent must then be non-null.
    View root = inflater.inflate(R.layout.live_pk_mode_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PkModeSelectBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup leaves id set to the id it searched for and breaks out of this block. For
    // example, if pk_mode_team_tv is absent, id holds R.id.pk_mode_team_tv when control reaches
    // the throw, and pk_start_tv and the later ids are never looked up.
    missingId: {
      id = R.id.pk_mode_back_iv;
      ImageView pkModeBackIv = ViewBindings.findChildViewById(rootView, id);
      if (pkModeBackIv == null) {
        break missingId;
      }

      id = R.id.pk_mode_desc_tv;
      TextView pkModeDescTv = ViewBindings.findChildViewById(rootView, id);
      if (pkModeDescTv == null) {
        break missingId;
      }

      id = R.id.pk_mode_iv;
      ImageView pkModeIv = ViewBindings.findChildViewById(rootView, id);
      if (pkModeIv == null) {
        break missingId;
      }

      id = R.id.pk_mode_personal_tv;
      TextView pkModePersonalTv = ViewBindings.findChildViewById(rootView, id);
      if (pkModePersonalTv == null) {
        break missingId;
      }

      id = R.id.pk_mode_team_tv;
      TextView pkModeTeamTv = ViewBindings.findChildViewById(rootView, id);
      if (pkModeTeamTv == null) {
        break missingId;
      }

      id = R.id.pk_start_tv;
      TextView pkStartTv = ViewBindings.findChildViewById(rootView, id);
      if (pkStartTv == null) {
        break missingId;
      }

      id = R.id.put_boolean;
      View putBoolean = ViewBindings.findChildViewById(rootView, id);
      if (putBoolean == null) {
        break missingId;
      }

      id = R.id.put_int;
      View putInt = ViewBindings.findChildViewById(rootView, id);
      if (putInt == null) {
        break missingId;
      }

      id = R.id.put_long;
      View putLong = ViewBindings.findChildViewById(rootView, id);
      if (putLong == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned non-null; the cast throws ClassCastException
      // if rootView is not a ConstraintLayout.
      return new PkModeSelectBinding((ConstraintLayout) rootView, pkModeBackIv, pkModeDescTv, pkModeIv, pkModePersonalTv, pkModeTeamTv, pkStartTv, putBoolean, putInt, putLong);
    }
    // getResourceName turns the failing int id back into its package:type/entry name for the
    // message, for example one ending in id/put_int.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
