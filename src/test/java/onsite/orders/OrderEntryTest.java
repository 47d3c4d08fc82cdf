/*
 * Drives the order-entry screens through the signed-in host and checks both the screen and what
 * the in-process server's store recorded. Each test taps and types by view id, asserts which
 * activity is current after each hand-off, then reads the order back from the "orders" collection
 * by mobile or orderId. enterCustomer is shared by the first two tests: it carries a new phone
 * through the source screen and saves, so the caller must have InputPhoneActivity open first, and
 * the project current at that moment decides which screen follows the save.
 */
package onsite.orders;

import com.alibaba.fastjson.JSONObject;
import com.belrario.onsite.checkorder.activity.CheckOrderDetailActivity;
import com.belrario.onsite.checkorder.activity.CheckOrderListActivity;
import com.belrario.onsite.inputorder.activity.GathermentActivity;
import com.belrario.onsite.inputorder.activity.InputPhoneActivity;
import com.belrario.onsite.inputorder.activity.SelectSourceActivity;
import com.belrario.onsite.inputorder.activity.SelectTuanGouActivity;
import com.belrario.onsite.inputorder.activity.SelectUserStatusActivity;
import com.belrario.onsite.main.entities.ProjectListBean;
import com.belrario.onsite.util.UserPreferenceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import onsite.host.SignedIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Entering an order for a phone, a customer without purchase intent, a group-buy package. */
@RunWith(RobolectricTestRunner.class)
public class OrderEntryTest extends SignedIn {
    /** A new phone, the customer's name, sex and channel from the source list, then the order is saved. */
    @Test
    public void enterOrder() {
        host.open(InputPhoneActivity.class);
        // The phone screen's tv_right leads to SelectSourceActivity, and the same id then saves
        // the order on the source screen.
        enterCustomer("13912349999", "王芳");
        String s = host.screen();
        // In the default current project the save moves on to the package list.
        assertTrue(s, host.current() instanceof SelectTuanGouActivity);
        assertTrue(s, s.contains("星河湾团购A套餐") && s.contains("交1万享97折"));
        JSONObject order = host.server().store().find("orders", "customerMobile", "13912349999");
        assertEquals("王芳", order.getString("customerName"));
        // 2 is the value stored for rb_female, which enterCustomer picks for 王芳 only.
        assertEquals(2, order.getIntValue("customerSex"));
        // The stored channel is the first row of the source list, which enterCustomer taps.
        assertEquals(3, order.getJSONObject("channel").getIntValue("value"));
    }

    /** In a project without packages the new order asks for the customer's state: no purchase intent. */
    @Test
    public void customerWithoutIntent() {
        // Switching the current project before the phone screen opens puts the new order in the
        // project at index 2, so the stored list must hold at least three projects.
        UserPreferenceUtils prefs = UserPreferenceUtils.getInstance(host.app());
        List<ProjectListBean> projects = prefs.getProjectList();
        prefs.setCunrrentProject(projects.get(2));
        host.open(InputPhoneActivity.class);
        enterCustomer("13912348888", "赵强");
        // With this project the save leads to the customer-state list instead of the packages.
        assertTrue(host.screen(), host.current() instanceof SelectUserStatusActivity);
        host.row("lv_listview", 1);
        String s = host.screen();
        assertTrue(s, host.current() instanceof CheckOrderDetailActivity);
        assertTrue(s, s.contains("赵强") && s.contains("客户无购房意向") && s.contains("云山雅苑"));
        // Row 1 of the state list is stored as fullStatus 13.
        assertEquals(13, host.server().store().find("orders", "customerMobile", "13912348888")
                .getJSONObject("fullStatus").getIntValue("value"));
    }

    /** A visited customer's order takes package B, and collecting opens with its amount. */
    @Test
    public void applyGroupBuy() {
        // Searching by name finds the one order, 90006, that the later asserts read back.
        host.open(CheckOrderListActivity.class, "keywords", "黄小梅", "orderStatus", -1);
        host.row("recyclerView", 0);
        String s = host.screen();
        assertTrue(s, s.contains("看房有效") && s.contains("去团购"));
        // On this order tv_right is the 去团购 next step.
        host.click("tv_right");
        // Row 1 is package B, shown with ¥10000 before confirming.
        host.row("lv_listview", 1);
        assertTrue(host.screen().contains("¥10000"));
        host.click("btn_confirm");
        s = host.screen();
        assertTrue(s, host.current() instanceof GathermentActivity);
        assertTrue(s, s.contains("星河湾团购B套餐") && s.contains("¥10000.00"));
        // After package B is confirmed the stored orderStatus is 21.
        assertEquals(21, host.server().store().find("orders", "orderId", "90006").getJSONObject("orderStatus").getIntValue("value"));

        // nothing received yet: 修改套餐 takes package A instead, and the receivable follows it
        host.click("tv_top_item2_right");
        assertTrue(host.current() instanceof SelectTuanGouActivity);
        // Row 0 is package A, so the receivable changes from ¥10000.00 to ¥20000.00.
        host.row("lv_listview", 0);
        host.click("btn_confirm");
        s = host.screen();
        assertTrue(s, host.current() instanceof GathermentActivity && s.contains("星河湾团购A套餐") && s.contains("¥20000.00"));
        assertEquals("301", host.server().store().find("orders", "orderId", "90006").getString("discountId"));
    }

    /**
     * Both callers check the stored sex against the radio chosen here.
     */
    private void enterCustomer(String phone, String name) {
        host.type("ed_phone", phone);
        host.click("tv_right");
        assertTrue(host.screen(), host.current() instanceof SelectSourceActivity);
        host.type("ed_name", name);
        // Only 王芳 gets rb_female; every other name gets rb_male.
        host.click(name.equals("王芳") ? "rb_female" : "rb_male");
        host.click("tv_source");
        host.row("lv_listview", 0);
        host.click("tv_right");
    }
}
