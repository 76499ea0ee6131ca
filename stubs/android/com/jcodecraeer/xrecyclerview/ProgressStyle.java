// Stand-in for XRecyclerView's ProgressStyle (com.jcodecraeer:xrecyclerview), not served by any registry: only the constant this app names.
package com.jcodecraeer.xrecyclerview;

public class ProgressStyle {
    public static final int BallSpinFadeLoader = 22;
}
