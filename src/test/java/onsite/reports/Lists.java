package onsite.reports;

import android.app.Activity;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.io.File;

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
        int id = host.app().getResources().getIdentifier("recyclerView", "id", host.app().getPackageName());
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            if (page.getLeft() - pager.getScrollX() == 0) {
                return (RecyclerView) page.findViewById(id);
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

    /**
     * Switches to page index as a swipe does (the tabs follow the pager). A tap on a tab scrolls the pager
     * smoothly, which nothing draws to an end under Robolectric.
     */
    static void tab(Host host, int index) {
        ((ViewPager) host.view("view_pager")).setCurrentItem(index, false);
        host.waitIdle();
        if (((TabLayout) host.view("tabs")).getSelectedTabPosition() != index) {
            throw new IllegalStateException("tab " + index + " not selected");
        }
    }

    /** Taps the view with this id inside row index of the page on screen. */
    static void tapInRow(Host host, int index, String idName) {
        int id = host.app().getResources().getIdentifier(idName, "id", host.app().getPackageName());
        View v = shownWithId(row(host, index), id);
        if (v == null) {
            throw new IllegalStateException("row " + index + " shows no " + idName);
        }
        v.performClick();
        host.waitIdle();
    }

    /** Whether row index of the page on screen shows a view with this id. */
    static boolean rowShows(Host host, int index, String idName) {
        int id = host.app().getResources().getIdentifier(idName, "id", host.app().getPackageName());
        return shownWithId(row(host, index), id) != null;
    }

    /** The first view with this id that shows, in view order. */
    private static View shownWithId(View v, int id) {
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (v.getId() == id) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = shownWithId(((ViewGroup) v).getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static ViewGroup row(Host host, int index) {
        RecyclerView rv = list(host);
        RecyclerView.ViewHolder holder = rv.findViewHolderForAdapterPosition(index);
        if (holder == null) {
            rv.scrollToPosition(index);
            rv.measure(View.MeasureSpec.makeMeasureSpec(rv.getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(rv.getHeight(), View.MeasureSpec.EXACTLY));
            rv.layout(rv.getLeft(), rv.getTop(), rv.getRight(), rv.getBottom());
            holder = rv.findViewHolderForAdapterPosition(index);
        }
        if (holder == null) {
            throw new IllegalStateException("the list has no row " + index);
        }
        return (ViewGroup) holder.itemView;
    }

    /** The photo the visit tests take. */
    static File photo() throws Exception {
        return new File(Lists.class.getResource("/onsite/reports/visit.png").toURI());
    }

    /** The upload runs on the service's and the upload SDK's threads: wait until this screen is on top. */
    static void waitFor(Host host, Class<? extends Activity> screen) throws InterruptedException {
        for (int i = 0; i < 200 && !screen.isInstance(host.current()); i++) {
            host.waitIdle();
            Thread.sleep(50);
        }
    }
}
