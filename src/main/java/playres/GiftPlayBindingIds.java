package playres;

import com.melnetia.jalralio.R;

/** The gift-play module's data-binding layout, as its mapper (com.obrovan.gift_play.DataBinderMapperImpl) looks it up. */
public final class GiftPlayBindingIds {
  public static int fragment_gift_play = R.layout.fragment_gift_play;
}
