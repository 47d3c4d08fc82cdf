package com.belrario.deal.library.base.widget.WheelView.adapter;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

/**
 * Wheel view adapter interface
 */
public abstract interface WheelViewAdapter
{
    /**
	 * Register an observer that is called when changes happen to the data used by this adapter.
	 * @param observer the object that gets notified when the data set changes.
	 */
    public abstract void registerDataSetObserver( DataSetObserver observer );

    /**
     * Unregister an observer that has previously been registered
     * with {@link WheelViewAdapter} that is no longer to be called when the data is changed
	 * @param observer the object to unregister.
     */
    public abstract void unregisterDataSetObserver( DataSetObserver observer );

    /**
	 * Get item view that corresponds to specified index
	 * @param index the item index to get view for,
     *                the index is in range {@code  [0, getItemsCount()-1]}
     * @param cachedView the old view to reuse if possible
     * @param parent the parent that this view will eventually be attached to
     * @return the wheel item view
     */
    public abstract View getItem( int index, View cachedView, ViewGroup parent );

    /**
	 * Get item view that's empty and it appears before first or after last item
     * @param cachedView the old view to reuse if possible
     * @param parent the parent that this view will eventually be attached to
     * @return the empty view
     */
    public abstract View getEmptyItem( View cachedView, ViewGroup parent );

    /**
	 * Gets count of items
     * @return the amount of wheel items
     */
    public abstract int getItemsCount();
}
