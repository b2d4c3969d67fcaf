package feature;

import com.melnetia.jalralio.R;

/** The animations the chat's "became friends" effect slides its two avatars in with. */
public final class AnimIds {
  public static int uisdk_be_friend_left_move = R.anim.uisdk_be_friend_left_move;
  public static int uisdk_be_friend_right_move = R.anim.uisdk_be_friend_right_move;
}
