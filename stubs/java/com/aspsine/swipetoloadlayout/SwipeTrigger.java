// Stand-in for SwipeToLoadLayout (com.aspsine.swipetoloadlayout), which no registry serves: what a header or footer is told as it is pulled
// (y > 0 for the header, y < 0 for the footer), released, and reset after the work completes.
package com.aspsine.swipetoloadlayout;

public interface SwipeTrigger {
    void onPrepare();

    void onMove(int y, boolean isComplete, boolean automatic);

    void onRelease();

    void onComplete();

    void onReset();
}
