// Stand-in for the 1.0.x API of yanzhenjie's SwipeRecyclerView (com.yanzhenjie.recyclerview.swipe), which no registry serves: a click on a menu button.
// direction: SwipeMenuRecyclerView.LEFT_DIRECTION or RIGHT_DIRECTION, the side of the menu.
package com.yanzhenjie.recyclerview.swipe;

public interface OnSwipeMenuItemClickListener {
    void onItemClick(Closeable closeable, int adapterPosition, int menuPosition, int direction);
}
