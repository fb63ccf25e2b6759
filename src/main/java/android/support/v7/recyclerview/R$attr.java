/*
 * Integer identifiers for four attribute resources; the same values reappear in the RecyclerView
 * array of R$styleable.
 */
package android.support.v7.recyclerview;

public final class R$attr {
    public static final int layoutManager = 2130772186;
    public static final int reverseLayout = 2130772188;
    public static final int spanCount = 2130772187;
    public static final int stackFromEnd = 2130772189;
}
