package onsite.orders;

import android.graphics.Color;

import com.belrario.onsite.refund.avtivity.RefundApplyActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;

import onsite.host.SignedIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The rules a refund application rests on: the form's checks, what the server refuses, an upload that fails. */
@RunWith(RobolectricTestRunner.class)
public class RefundRulesTest extends SignedIn {
    /** Holder in Chinese, a card number of 2+ digits on the form; the server wants 12 to 19 digits. */
    @Test
    public void holderAndCardNumber() {
        host.open(RefundApplyActivity.class, "orderId", "90001");
        fill("Tom", "6222020200199998888");
        assertTrue(submit().contains("户名只能输入中文"));
        fill("陈国华", "6");
        assertTrue(submit().contains("银行卡账号至少输入2位"));
        fill("陈国华", "622202");
        String s = submit();
        assertTrue(s, s.contains("银行卡账号应为12到19位数字") && host.current() instanceof RefundApplyActivity);
    }

    /** Nothing paid on the order, or an application of it still pending: the server refuses. */
    @Test
    public void refusedApplications() {
        host.open(RefundApplyActivity.class, "orderId", "90006");
        fill("黄小梅", "6222020200199998888");
        String s = submit();
        assertTrue(s, s.contains("¥0.00") && s.contains("该订单没有已收款项，不能申请退款"));

        host.open(RefundApplyActivity.class, "orderId", "90005");
        fill("吴志明", "6222020200199998888");
        s = submit();
        assertTrue(s, s.contains("该订单已有退款申请正在审批中"));
        assertEquals(13, host.server().store().all("refunds").size());
    }

    /** The picked picture turns out empty: the upload fails and the application is not sent. */
    @Test
    public void failedUpload() throws Exception {
        host.open(RefundApplyActivity.class, "orderId", "90001");
        fill("陈国华", "6222020200199998888");
        host.click("ly_add");
        host.click("select_from_phone");
        host.photo(host.picture("house.jpg", Color.rgb(200, 160, 120)));
        for (File f : host.app().getCacheDir().listFiles()) {
            if (f.getName().startsWith("picked-")) {
                new FileOutputStream(f).close();
            }
        }
        host.click("btn_submit");
        String s = "";
        for (int i = 0; i < 100 && !s.contains("上传失败"); i++) {
            Thread.sleep(50);
            host.waitIdle();
            s = host.screen();
        }
        assertTrue(s, s.contains("上传失败") && host.current() instanceof RefundApplyActivity);
        assertEquals(13, host.server().store().all("refunds").size());
    }

    private void fill(String holder, String cardNo) {
        host.type("ed_center2_item4", "客户放弃购买");
        host.type("ed_center3_item2", holder);
        host.type("ed_center3_item4", cardNo);
        host.click("tv_center3_item5");
        host.row("lv_listview", 0);
        host.click("tv_center3_item6");
        host.row("lv_listview", 0);
        host.row("lv_listview", 0);
    }

    private String submit() {
        host.click("btn_submit");
        return host.screen();
    }
}
