/*
 * Holds compile-time integer identifiers for three dimension resources, each a public static final
 * int.
 */
package android.support.v7.cardview;

public final class R$dimen {
    public static final int cardview_compat_inset_shadow = 2131165914;
    public static final int cardview_default_elevation = 2131165915;
    public static final int cardview_default_radius = 2131165916;
}
