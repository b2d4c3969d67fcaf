package app.feature.core;

import com.melnetia.jalralio.R;

/**
 * Class with boolean ids.
 */
public final class BoolIds {

    public static int boolIdA = 2131099677;
    public static int boolIdB = 2131099678;
    public static int boolIdD = 2131100148;

    /**
     * Although declared last, boolIdC is below boolIdD: 2131100141 against 2131100148.
     */
    public static int boolIdC = 2131100141;

    // The chat's member card: hobby and label chip text colours (chat3).
    public static int hobbyTextColor = R.color.chat_hobby_text;
    public static int labelTextColor = R.color.chat_label_text;
}
