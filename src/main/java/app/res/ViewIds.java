/*
 * Int values held in public static, non-final fields, not listed in numeric order; nothing in this
 * class reads or changes them.
 */
package app.res;

public final class ViewIds {

    public static int id7f0a078e = 2131363726;
    public static int id7f0a0bde = 2131364830;
    public static int id7f0a0480 = 2131362944;
    public static int id7f0a04b4 = 2131362996;
    public static int id7f0a053c = 2131363132;
    public static int id7f0a0646 = 2131363398;
    public static int id7f0a064e = 2131363406;
    /**
     * From id7f0a0747 through id7f0a075b the values rise by exactly one per field, 21 fields in
     * all, while the three fields above this run sit apart from it.
     */
    public static int id7f0a0747 = 2131363655;
    public static int id7f0a0748 = 2131363656;
    public static int id7f0a0749 = 2131363657;
    public static int id7f0a074a = 2131363658;
    public static int id7f0a074b = 2131363659;
    public static int id7f0a074c = 2131363660;
    public static int id7f0a074d = 2131363661;
    public static int id7f0a074e = 2131363662;
    public static int id7f0a074f = 2131363663;
    public static int id7f0a0750 = 2131363664;
    public static int id7f0a0751 = 2131363665;
    public static int id7f0a0752 = 2131363666;
    public static int id7f0a0753 = 2131363667;
    public static int id7f0a0754 = 2131363668;
    public static int id7f0a0755 = 2131363669;
    public static int id7f0a0756 = 2131363670;
    public static int id7f0a0757 = 2131363671;
    public static int id7f0a0758 = 2131363672;
    public static int id7f0a0759 = 2131363673;
    public static int id7f0a075a = 2131363674;
    public static int id7f0a075b = 2131363675;
}
