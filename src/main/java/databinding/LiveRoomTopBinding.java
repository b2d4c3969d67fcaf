/*
 * Gives the live room top layout's fourteen child views as typed fields, mixing platform widgets
 * with a UikitAvatarView from the uikit library. Creation always passes through bind, which checks
 * each required id in a fixed order. bind throws a NullPointerException naming the first id it
 * cannot find, so a returned binding never holds a null view. Both inflate overloads inflate the
 * layout unattached, optionally add it to the parent themselves, and then call bind.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.melnetia.jalralio.R;
import com.obrovan.core.uikit.view.avatar.UikitAvatarView;

/**
 * View binding of res/layout/live_room_top.xml: the views the live screens look up by id.
 */
public final class LiveRoomTopBinding implements ViewBinding {
  /**
   * Private root, reached only through getRoot. bind requires it to be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as UikitAvatarView, so the view behind avatar_iv_presenter must be that class or a
   * subclass, or bind fails at the assignment.
   */
  @NonNull
  public final UikitAvatarView avatarIvPresenter;

  /**
   * Held as a plain View, so bind only needs something with btn_audience_info to exist, whatever
   * its class.
   */
  @NonNull
  public final View btnAudienceInfo;

  @NonNull
  public final ImageView btnExit;

  @NonNull
  public final LinearLayout consumeSimple;

  @NonNull
  public final ConstraintLayout liveRoomTopClNonInfo;

  @NonNull
  public final LinearLayout onlineNumLl;

  @NonNull
  public final ImageView roomTopPipBt;

  @NonNull
  public final ImageView roomTopShareBt;

  /**
   * top1, top2 and top3 are separate ids bound to separate fields, and nothing here relates them
   * by index.
   */
  @NonNull
  public final ImageView top1;

  @NonNull
  public final ImageView top2;

  @NonNull
  public final ImageView top3;

  @NonNull
  public final TextView tvAudienceCount;

  @NonNull
  public final TextView tvHostEncode;

  @NonNull
  public final TextView tvHostName;

  /**
   * Called only from bind once every lookup has succeeded, so it just stores the references.
   */
  private LiveRoomTopBinding(@NonNull ConstraintLayout rootView, @NonNull UikitAvatarView avatarIvPresenter, @NonNull View btnAudienceInfo, @NonNull ImageView btnExit, @NonNull LinearLayout consumeSimple, @NonNull ConstraintLayout liveRoomTopClNonInfo, @NonNull LinearLayout onlineNumLl, @NonNull ImageView roomTopPipBt, @NonNull ImageView roomTopShareBt, @NonNull ImageView top1, @NonNull ImageView top2, @NonNull ImageView top3, @NonNull TextView tvAudienceCount, @NonNull TextView tvHostEncode, @NonNull TextView tvHostName) {
    this.rootView = rootView;
    this.avatarIvPresenter = avatarIvPresenter;
    this.btnAudienceInfo = btnAudienceInfo;
    this.btnExit = btnExit;
    this.consumeSimple = consumeSimple;
    this.liveRoomTopClNonInfo = liveRoomTopClNonInfo;
    this.onlineNumLl = onlineNumLl;
    this.roomTopPipBt = roomTopPipBt;
    this.roomTopShareBt = roomTopShareBt;
    this.top1 = top1;
    this.top2 = top2;
    this.top3 = top3;
    this.tvAudienceCount = tvAudienceCount;
    this.tvHostEncode = tvHostEncode;
    this.tvHostName = tvHostName;
  }

  /**
   * Returns the root as ConstraintLayout, the narrower type callers can use without casting.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent and no attaching, so the caller supplies LayoutParams when it adds the root
   * somewhere.
   */
  @NonNull
  public static LiveRoomTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveRoomTopBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false so inflate returns the layout root instead of the parent. The
    // parent still serves to build LayoutParams.
    View root = inflater.inflate(R.layout.live_room_top, parent, false);
    // When attachToParent is true, a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also works on a view inflated elsewhere from the same layout, for instance one a screen
   * already holds.
   */
  @NonNull
  public static LiveRoomTopBinding bind(@NonNull View rootView) {
    int id;
    // Every failed check breaks to the error path below. The return at the block's end runs only
    // when nothing broke.
    missingId: {
      id = R.id.avatar_iv_presenter;
      UikitAvatarView avatarIvPresenter = ViewBindings.findChildViewById(rootView, id);
      if (avatarIvPresenter == null) {
        break missingId;
      }

      id = R.id.btn_audience_info;
      View btnAudienceInfo = ViewBindings.findChildViewById(rootView, id);
      if (btnAudienceInfo == null) {
        break missingId;
      }

      id = R.id.btn_exit;
      ImageView btnExit = ViewBindings.findChildViewById(rootView, id);
      if (btnExit == null) {
        break missingId;
      }

      id = R.id.consume_simple;
      LinearLayout consumeSimple = ViewBindings.findChildViewById(rootView, id);
      if (consumeSimple == null) {
        break missingId;
      }

      id = R.id.live_room_top_cl_non_info;
      ConstraintLayout liveRoomTopClNonInfo = ViewBindings.findChildViewById(rootView, id);
      if (liveRoomTopClNonInfo == null) {
        break missingId;
      }

      id = R.id.online_num_ll;
      LinearLayout onlineNumLl = ViewBindings.findChildViewById(rootView, id);
      if (onlineNumLl == null) {
        break missingId;
      }

      id = R.id.room_top_pip_bt;
      ImageView roomTopPipBt = ViewBindings.findChildViewById(rootView, id);
      if (roomTopPipBt == null) {
        break missingId;
      }

      id = R.id.room_top_share_bt;
      ImageView roomTopShareBt = ViewBindings.findChildViewById(rootView, id);
      if (roomTopShareBt == null) {
        break missingId;
      }

      // Example: if the first eight ids are found but top1 is not, id becomes R.id.top1 and the
      // check breaks. The message then names id/top1, and top2 and top3 are never looked up.
      id = R.id.top1;
      ImageView top1 = ViewBindings.findChildViewById(rootView, id);
      if (top1 == null) {
        break missingId;
      }

      id = R.id.top2;
      ImageView top2 = ViewBindings.findChildViewById(rootView, id);
      if (top2 == null) {
        break missingId;
      }

      id = R.id.top3;
      ImageView top3 = ViewBindings.findChildViewById(rootView, id);
      if (top3 == null) {
        break missingId;
      }

      id = R.id.tv_audience_count;
      TextView tvAudienceCount = ViewBindings.findChildViewById(rootView, id);
      if (tvAudienceCount == null) {
        break missingId;
      }

      id = R.id.tv_host_encode;
      TextView tvHostEncode = ViewBindings.findChildViewById(rootView, id);
      if (tvHostEncode == null) {
        break missingId;
      }

      id = R.id.tv_host_name;
      TextView tvHostName = ViewBindings.findChildViewById(rootView, id);
      if (tvHostName == null) {
        break missingId;
      }

      // Casting rootView throws a ClassCastException if the root view is not a ConstraintLayout.
      return new LiveRoomTopBinding((ConstraintLayout) rootView, avatarIvPresenter, btnAudienceInfo, btnExit, consumeSimple, liveRoomTopClNonInfo, onlineNumLl, roomTopPipBt, roomTopShareBt, top1, top2, top3, tvAudienceCount, tvHostEncode, tvHostName);
    }
    // Converts the numeric id into its package:type/name resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
