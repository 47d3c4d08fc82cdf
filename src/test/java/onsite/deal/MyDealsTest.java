package onsite.deal;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ViewFlipper;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.belrario.deal.library.base.activity.WebViewActivity;
import com.belrario.deal.library.mydeal.activity.MyDealActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.TimeZone;

import onsite.host.SignedIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Browsing my deals, and the list's filters, sort, date range and a failed answer, with a stored login. */
@RunWith(RobolectricTestRunner.class)
public class MyDealsTest extends SignedIn {
    /** Deal rows in the list (the adapter's count less its footer). */
    private int rows(String list) {
        return ((RecyclerView) host.view(list)).getAdapter().getItemCount() - 1;
    }

    private String first() {
        host.waitIdle();
        RecyclerView rv = (RecyclerView) host.view("listView");
        return ((TextView) rv.findViewHolderForAdapterPosition(0).itemView.findViewById(
                host.id("id_content"))).getText().toString();
    }

    /** Opens a filter tab and taps an entry of the panel it shows. */
    private void pick(String tab, String entry) {
        host.click(tab);
        tap(((ViewFlipper) host.view("viewFlipper")).getCurrentView(), entry);
        host.waitIdle();
    }

    private static boolean tap(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return v.performClick();
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (tap(((ViewGroup) v).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void browseMyDealsPageByPageAndOpenASearchResult() {
        host.open(MyDealActivity.class);
        String screen = host.screen();
        assertTrue(screen, screen.contains("我的成交") && screen.contains("CJ20240012") && screen.contains("282万元"));
        assertEquals(10, rows("listView"));

        // scrolling to the end loads page 2 (the worker has 15 deals, 3 of them the deal notes' older ones)
        ((RecyclerView) host.view("listView")).scrollBy(0, 100000);
        host.waitIdle();
        assertEquals(15, rows("listView"));

        pick("layoutDistrict", "已结束");
        assertEquals(2, rows("listView"));

        host.click("title_search");
        host.type("edt_searchinfo", "滨江");
        assertEquals(5, rows("listview_search"));
        host.row("listview_search", 0);
        assertTrue(host.current() instanceof WebViewActivity);
        assertTrue(host.current().getIntent().getStringExtra("url").endsWith("/jjscj/redirect/info?cjId=1010&workerId=20001"));
    }

    @Test
    public void filtersSortAndDatesNarrowTheList() {
        host.open(MyDealActivity.class);
        pick("layoutPrice", "签约");           // taskKey 102
        assertEquals(3, rows("listView"));
        pick("layoutApartment", "未完成");      // taskStatus 0
        assertEquals(0, rows("listView"));
        pick("layoutApartment", "已完成");      // taskStatus 1
        assertEquals(3, rows("listView"));
        pick("layoutPrice", "不限");
        pick("layoutApartment", "不限");
        pick("layoutDistrict", "暂停中");       // jyzt 2
        assertEquals(1, rows("listView"));
        pick("layoutDistrict", "不限");         // jyzt -1: every state
        assertEquals(10, rows("listView"));

        // sort by price: ascending first, the same column again turns it round
        host.click("ll_search_sort_deal");
        host.clickText("按成交价排序");
        assertEquals("CJ20240001", first());
        host.click("ll_search_sort_deal");
        host.clickText("按成交价排序");
        assertEquals("20190301-009", first());

        // dates: the end may not come before the start; cleared, an end date alone bounds the list
        host.click("layoutConditionSelect");
        host.click("end_time");
        host.clickText("2024年");
        host.click("submit");
        assertTrue(host.screen().contains("-- toast: 结束时间不能早于开始时间"));
        host.click("cancel");
        host.click("clearTime");
        host.click("end_time");
        host.clickText("2024年");
        host.click("submit");
        String end = ((TextView) host.view("end_time")).getText().toString();
        host.click("btnOK");
        int expected = 0;
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
        day.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        for (JSONObject deal : host.server().store().where("deals", "workerId", "20001")) {
            if (day.format(deal.getLongValue("cjrq")).compareTo(end) <= 0) {
                expected++;
            }
        }
        assertEquals(Math.min(10, expected), rows("listView"));
    }

    @Test
    public void aFailedListAnswerIsShownAndLeavesTheListEmpty() {
        host.server().stop();
        host.open(MyDealActivity.class);
        String screen = host.screen();
        assertTrue(screen, screen.contains("-- toast: 请求服务器失败，请稍后再试"));
        assertEquals(0, rows("listView"));
    }
}
