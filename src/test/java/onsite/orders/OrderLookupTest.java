package onsite.orders;

import android.app.Activity;
import android.graphics.Color;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.GridView;

import com.alibaba.fastjson.JSONObject;
import com.belrario.onsite.checkorder.activity.CheckOrderDetailActivity;
import com.belrario.onsite.checkorder.activity.CheckOrderListActivity;
import com.belrario.onsite.checkorder.activity.GlChengJiaoActivity;
import com.belrario.onsite.checkorder.activity.UploadImageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import onsite.host.SignedIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Looking orders up, one order's detail, its attachments, linking a deal note, registering the deal. */
@RunWith(RobolectricTestRunner.class)
public class OrderLookupTest extends SignedIn {
    /** The project's orders page by page, a search kept through a refresh, a status filter. */
    @Test
    public void lookUpOrders() {
        host.open(CheckOrderListActivity.class, "keywords", "", "orderStatus", -1);
        assertEquals(10, rows());
        ((RecyclerView) host.view("recyclerView")).scrollBy(0, 100000);
        host.waitIdle();
        assertEquals(13, rows());

        host.click("ly_search");
        host.type("ed_search_common", "黄");
        host.click("tv_right_common");
        String s = host.screen();
        assertTrue(s, rows() == 1 && s.contains("黄小梅"));

        // the filter closed by tapping beside it, then a pull to refresh: still the search's order only
        host.click("tv_right");
        host.click("v_background");
        host.pull("recyclerView", false);
        ((SwipeRefreshLayout.OnRefreshListener) host.current()).onRefresh(); // the spinner's end, which calls it, isn't drawn here
        host.waitIdle();
        s = host.screen();
        assertTrue(s, rows() == 1 && s.contains("黄小梅"));

        host.click("tv_right");
        host.row("lv_search_sort", 2);
        s = host.screen();
        assertTrue(s, rows() == 3 && s.contains("林晓燕") && !s.contains("黄小梅"));
    }

    /** An order partly paid: payments, attachments, logs, and the next step is collecting. */
    @Test
    public void workOneOrder() {
        openOrder("林晓燕");
        String s = host.screen();
        assertTrue(s, s.contains("90002") && s.contains("SK20190302002") && s.contains("¥10000.00")
                && s.contains("看房附件") && s.contains("选择团购套餐：星河湾团购A套餐") && s.contains("去收款")
                && s.contains("¥7000.00"));
        assertTrue(host.server().store().file("seed-90002-visit").length > 0); // the seeded attachment's picture
    }

    /** A visit attachment picked from the gallery, uploaded, then shown in the detail (the other kinds' counts don't limit it). */
    @Test
    public void uploadAttachments() throws Exception {
        // the 认购书 attachments are full: a 看房 upload is limited by its own count only
        JSONObject order = host.server().store().find("orders", "orderId", "90006");
        for (int i = 0; i < 8; i++) {
            order.getJSONArray("attachments").add(JSONObject.parseObject("{\"url\":\"http://img.example/seed-90002-visit\",\"name\":\"认购书.jpg\",\"type\":{\"value\":3,\"desc\":\"认购书附件\"}}"));
        }
        openOrder("黄小梅");
        tapTile(-1);
        host.click("select_from_take_photos");
        assertTrue(host.current() instanceof UploadImageActivity);
        tapTile(0);
        host.click("select_from_phone");
        host.photo(host.picture("house.jpg", Color.rgb(200, 160, 120)));
        host.click("btn_submit");
        host.awaitScreen(CheckOrderDetailActivity.class);
        String s = host.screen();
        assertTrue(s, s.contains("看房附件") && s.contains("上传看房附件1张"));
        assertEquals(9, order.getJSONArray("attachments").size());
    }

    /** A paid order linked to a deal note whose client phone differs: the question, then the link. */
    @Test
    public void linkDealNote() {
        openOrder("陈国华");
        host.click("glcjd");
        assertTrue(host.current() instanceof GlChengJiaoActivity);
        host.type("cjdh", "20190316-002");
        String s = host.screen();
        assertTrue(s, s.contains("陈建华") && s.contains("13955550000"));
        // two digits erased afterwards: the note shown stays the one linked
        host.type("cjdh", "20190316-0");
        host.click("btn_glcjd");
        assertTrue(host.screen().contains("手机号码不匹配"));
        host.clickText("确定");
        assertTrue(host.screen().contains("已关联成交单号:20190316-002"));
        host.clickText("知道了");
        s = host.screen();
        assertTrue(s, host.current() instanceof CheckOrderDetailActivity);
        assertTrue(s, s.contains("成交") && s.contains("20190316-002") && s.contains("李静"));
        // the linked deal is there to view
        String cjId = host.server().store().find("orders", "orderId", "90001").getString("cjId");
        assertEquals("20190316-002", host.server().store().find("deals", "id", cjId).getString("gzdh"));
    }

    /** A fully paid order's next step opens the deal library's report screen, filled in. */
    @Test
    public void registerDeal() {
        openOrder("陈国华");
        assertTrue(host.screen().contains("去成交"));
        host.click("tv_right");
        Activity report = host.current();
        String s = host.screen();
        assertEquals(s, "AddTransactionReport", report.getClass().getSimpleName());
        assertEquals("90001", report.getIntent().getStringExtra("orderId"));
        assertTrue(s, s.contains("陈国华"));
    }

    private void openOrder(String customer) {
        host.open(CheckOrderListActivity.class, "keywords", customer, "orderStatus", -1);
        host.row("recyclerView", 0);
        assertTrue(host.screen(), host.current() instanceof CheckOrderDetailActivity);
    }

    /** Taps a picture tile (-1: the last, the add tile): the tiles take their own clicks, not the grid's. */
    private void tapTile(int index) {
        GridView grid = (GridView) host.view("gridview");
        grid.getChildAt(index < 0 ? grid.getChildCount() - 1 : index).performClick();
        host.waitIdle();
    }

    private int rows() {
        return ((RecyclerView) host.view("recyclerView")).getAdapter().getItemCount() - 1;
    }
}
