// Stand-in for SwipeToLoadLayout (com.aspsine.swipetoloadlayout), which no registry serves: a footer told when loading more starts.
package com.aspsine.swipetoloadlayout;

public interface SwipeLoadMoreTrigger {
    void onLoadMore();
}
