/*
 * Walks the refund list, one refund's detail and a new application, checking counts through the
 * list's adapter and records through the server's "refunds" collection. rows() drops one adapter
 * item from every count. fillForm fills the application's text fields and pickers before photos
 * are added.
 */
package onsite.orders;

import android.graphics.Color;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;

import com.belrario.onsite.refund.avtivity.RefundApplyActivity;
import com.belrario.onsite.refund.avtivity.RefundDetailActivity;
import com.belrario.onsite.refund.avtivity.RefundManagerListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;


import onsite.host.SignedIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Browsing refunds, a refund's detail and re-applying, applying for a refund with a photo. */
@RunWith(RobolectricTestRunner.class)
public class RefundJobsTest extends SignedIn {
    /** The first page, the next page on scrolling, a search, a status filter. */
    @Test
    public void browseRefunds() {
        host.open(RefundManagerListActivity.class, "keywords", "", "status", -1);
        // The first page holds 10 refunds, and scrolling far down loads the rest, 12 in all.
        assertEquals(10, rows());
        ((RecyclerView) host.view("recyclerView")).scrollBy(0, 100000);
        host.waitIdle();
        assertEquals(12, rows());

        host.click("ly_search");
        host.type("ed_search_common", "林晓燕");
        host.click("tv_right_common");
        String s = host.screen();
        // The search leaves one refund, and its status reads 退款审批拒绝.
        assertEquals(s, 1, rows());
        assertTrue(s, s.contains("TK201903060002") && s.contains("退款审批拒绝"));

        host.click("tv_right");
        // Row 4 of the status filter leaves 6 refunds, all 已退款, with none 退款已作废.
        host.row("lv_search_sort", 4);
        s = host.screen();
        assertEquals(s, 6, rows());
        assertTrue(s, s.contains("已退款") && !s.contains("退款已作废"));
    }

    /** A refused refund's detail, then re-applying for its order. */
    @Test
    public void refundDetailAndReapply() {
        host.open(RefundManagerListActivity.class, "keywords", "", "status", -1);
        // Row 1 of the unfiltered list is the refused refund TK201903060002.
        host.row("recyclerView", 1);
        String s = host.screen();
        assertTrue(s, host.current() instanceof RefundDetailActivity);
        assertTrue(s, s.contains("TK201903060002") && s.contains("户名与付款人不一致") && s.contains("重新申请"));

        // On a refused refund tv_right is 重新申请, which opens the application for the same order,
        // filled in with ¥13000.00 and that amount in words.
        host.click("tv_right");
        s = host.screen();
        assertTrue(s, host.current() instanceof RefundApplyActivity);
        assertTrue(s, s.contains("90002") && s.contains("林晓燕") && s.contains("¥13000.00") && s.contains("壹万叁仟元整"));
    }

    /** Holder, card, bank and city pickers, two photos taken, uploaded one after the other, then the application. */
    @Test
    public void applyForRefund() throws Exception {
        // Robolectric's external storage is set to mounted before the photo steps run.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        host.open(RefundApplyActivity.class, "orderId", "90001");
        fillForm("陈国华", "6222020200199998888");
        // Each photo needs its own ly_add tap, then the take-photo choice, then the picture.
        host.click("ly_add");
        host.click("select_from_take_photos");
        host.photo(host.picture("house.jpg", Color.rgb(200, 160, 120)));
        host.click("ly_add");
        host.click("select_from_take_photos");
        host.photo(host.picture("card.jpg", Color.rgb(120, 200, 160)));
        host.click("btn_submit");
        host.awaitScreen(RefundDetailActivity.class);
        String s = host.screen();
        assertTrue(s, s.contains("退款申请中") && s.contains("陈国华") && s.contains("¥20000.00")
                && s.contains("中国工商银行") && s.contains("6222020200199998888"));
        // The refund is found by the remark that fillForm typed, and both photos are among its
        // attachments.
        assertEquals(2, host.server().store().find("refunds", "remark", "客户放弃购买").getJSONArray("attachments").size());

        host.back();
        s = host.screen();
        assertTrue(s, host.current() instanceof RefundManagerListActivity);
        // The new application is listed above 吴志明's refund.
        assertTrue(s, s.contains("陈国华") && s.indexOf("陈国华") < s.indexOf("吴志明"));
    }

    /**
     * The bank picker takes one row-0 tap and the city picker takes two.
     */
    void fillForm(String holder, String cardNo) {
        host.type("ed_center2_item4", "客户放弃购买");
        host.type("ed_center3_item2", holder);
        host.type("ed_center3_item4", cardNo);
        host.click("tv_center3_item5");
        host.row("lv_listview", 0);
        host.click("tv_center3_item6");
        host.row("lv_listview", 0);
        host.row("lv_listview", 0);
    }

    /**
     * One adapter item is not a refund row, so it is left out of the count.
     */
    private int rows() {
        return ((RecyclerView) host.view("recyclerView")).getAdapter().getItemCount() - 1;
    }
}
