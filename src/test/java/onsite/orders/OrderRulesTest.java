package onsite.orders;

import android.view.View;
import android.widget.TextView;

import com.belrario.onsite.checkorder.activity.CheckOrderDetailActivity;
import com.belrario.onsite.inputorder.activity.GathermentActivity;
import com.belrario.onsite.inputorder.activity.InputPhoneActivity;
import com.belrario.onsite.inputorder.activity.SelectSourceActivity;
import com.belrario.onsite.inputorder.activity.SelectTuanGouActivity;
import com.belrario.onsite.refund.avtivity.RefundApplyActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import onsite.host.SignedIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The rules orders rest on: phone and name checks, the amount against the unpaid sum, next steps, the refund gate. */
@RunWith(RobolectricTestRunner.class)
public class OrderRulesTest extends SignedIn {
    /** A wrong phone; checkSaveOrder's refusal, buy-again and tip answers; a name that is not Chinese. */
    @Test
    public void phoneAndName() {
        host.open(InputPhoneActivity.class);
        assertTrue(next("1391234").contains("请输入正确的手机号"));
        String s = next("13912340006");
        assertTrue(s, s.contains("已有进行中的订单（订单号90006，看房有效）") && host.current() instanceof InputPhoneActivity);

        s = next("13912340003");
        assertTrue(s, s.contains("客户郑伟已在本项目成交"));
        host.click("submint");
        assertTrue(host.screen(), host.current() instanceof SelectTuanGouActivity);
        assertEquals(2, host.server().store().where("orders", "customerMobile", "13912340003").size());

        host.back();
        host.back();
        s = next("13912340014");
        assertTrue(s, s.contains("该客户已在滨江壹号登记过"));
        host.click("submint");
        assertTrue(host.current() instanceof SelectSourceActivity);
        host.type("ed_name", "Zhou");
        host.click("tv_right");
        assertTrue(host.screen().contains("姓名只允许输入中文"));
    }

    /** At most the unpaid sum: checked on the form, and by the server counting codes not yet paid; unpaid codes don't complete. */
    @Test
    public void amountAgainstUnpaid() {
        host.open(GathermentActivity.class, "orderId", "90002");
        assertTrue(collect("8000").contains("收款金额不能大于未收金额"));
        assertTrue(collect("5000").contains("完成收款"));
        host.click("submint");
        assertTrue(host.screen().contains("顾客尚未完成付款"));
        host.click("close");
        String s = collect("3000");
        assertTrue(s, s.contains("收款金额不能大于未收金额（2000.00元）"));
    }

    /** The detail's next step by status: group-buy, collect, register the deal, none. */
    @Test
    public void nextStepByStatus() {
        assertEquals("去团购", nextStep("90006"));
        assertEquals("去收款", nextStep("90002"));
        assertEquals("去成交", nextStep("90001"));
        assertEquals("", nextStep("90003"));
    }

    /** checkCanRefund refuses an order whose refund is pending, and lets a paid one through. */
    @Test
    public void refundGate() {
        host.open(CheckOrderDetailActivity.class, "orderId", "90005");
        host.click("tv_center2_item4_tuikuan");
        String s = host.screen();
        assertTrue(s, s.contains("该订单已有退款申请正在审批中") && host.current() instanceof CheckOrderDetailActivity);
        host.open(CheckOrderDetailActivity.class, "orderId", "90002");
        host.click("tv_center2_item4_tuikuan");
        assertTrue(host.screen(), host.current() instanceof RefundApplyActivity);
    }

    private String next(String phone) {
        host.type("ed_phone", phone);
        host.click("tv_right");
        return host.screen();
    }

    private String collect(String amount) {
        host.type("ed_price", amount);
        host.click("tv_center_end");
        return host.screen();
    }

    private String nextStep(String orderId) {
        host.open(CheckOrderDetailActivity.class, "orderId", orderId);
        TextView right = (TextView) host.view("tv_right");
        return right.getVisibility() == View.VISIBLE ? right.getText().toString() : "";
    }
}
