/*
 * Holds four integer view ids as public static fields, none of them final.
 */
package app.res.ids;

public final class WidgetIds {
    public static int headerView = 0x7f0a02d3;
    public static int footerView = 0x7f0a02d5;
    public static int badgeView = 0x7f0a02d6;
    public static int panelView = 0x7f0a0b02;
}
