package app.util;

/**
 * The value types that AppUtils.writePref can store.
 */
public final class PrefType
{
    public static final int INT = 1;
    public static final int LONG = 2;
    public static final int FLOAT = 3;
    public static final int BOOLEAN = 4;
    public static final int STRING = 5;
}
