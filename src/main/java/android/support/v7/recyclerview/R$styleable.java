/*
 * Attribute identifier array, with constants giving each attribute's index within it.
 */
package android.support.v7.recyclerview;

public final class R$styleable {
    public static final int[] RecyclerView = new int[]{16842948, 2130772186, 2130772187, 2130772188, 2130772189};
    public static final int RecyclerView_android_orientation = 0;
    public static final int RecyclerView_layoutManager = 1;
    public static final int RecyclerView_reverseLayout = 3;
    /**
     * Index 2 selects 2130772187, which equals R$attr.spanCount, so these indices must match the
     * array's order.
     */
    public static final int RecyclerView_spanCount = 2;
    public static final int RecyclerView_stackFromEnd = 4;
}
