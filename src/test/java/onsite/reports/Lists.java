package onsite.reports;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import onsite.host.Host;

/**
 * The report and visit screens show four list pages side by side in a ViewPager, each with the same
 * ids: these pick the page that is showing, its rows, and a view inside a row.
 */
final class Lists {
    private Lists() {
    }

    /** The list of the page on screen. */
    static RecyclerView list(Host host) {
        ViewPager pager = (ViewPager) host.view("view_pager");
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            if (page.getLeft() - pager.getScrollX() == 0) {
                return (RecyclerView) page.findViewById(host.id("recyclerView"));
            }
        }
        throw new IllegalStateException("no page on screen");
    }

    /** The rows loaded on the page on screen (the load-more footer not counted). */
    static int rows(Host host) {
        return list(host).getAdapter().getItemCount() - 1;
    }

    /** Whether the load-more footer of the page on screen shows. */
    static boolean loadMoreShown(Host host) {
        RecyclerView rv = list(host);
        return row(host, rv.getAdapter().getItemCount() - 1).getChildAt(0).getVisibility() == View.VISIBLE;
    }

    /** Taps the view with this id inside row index of the page on screen. */
    static void tapInRow(Host host, int index, String idName) {
        View v = Host.shownWithId(row(host, index), host.id(idName));
        if (v == null) {
            throw new IllegalStateException("row " + index + " shows no " + idName);
        }
        v.performClick();
        host.waitIdle();
    }

    /** Whether row index of the page on screen shows a view with this id. */
    static boolean rowShows(Host host, int index, String idName) {
        return Host.shownWithId(row(host, index), host.id(idName)) != null;
    }

    private static ViewGroup row(Host host, int index) {
        return (ViewGroup) host.rowView(list(host), index);
    }
}
