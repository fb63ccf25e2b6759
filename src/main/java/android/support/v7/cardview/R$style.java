/*
 * Holds compile-time integer identifiers for four style resources, each a public static final int.
 */
package android.support.v7.cardview;

public final class R$style {
    public static final int Base_CardView = 2131230864;
    public static final int CardView = 2131230854;
    public static final int CardView_Dark = 2131230905;
    public static final int CardView_Light = 2131230906;
}
