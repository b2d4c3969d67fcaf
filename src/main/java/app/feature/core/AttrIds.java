/*
 * Five attribute ids held as public, non-final static ints that any code may reassign.
 */
package app.feature.core;

/**
 * Class with attribute ids.
 */
public final class AttrIds {
    public static int attrIdA = 2130771982;
    public static int attrIdB = 2130771983;
    public static int attrIdC = 2130771984;
    public static int attrIdD = 2130771989;
    public static int attrIdE = 2130771990;
}
