/*
 * Drives the project-info screens as the signed-in user and checks the messages each form shows
 * before it saves, in the order the form applies its checks. After a save, it reads the fake
 * server's store to confirm what was written. The private save helper taps the title-bar button
 * and asserts the expected toast line. The shared static helpers come from ProjectSettingsTest:
 * row, tap, pickDate and today. Each test walks one form step by step, so one check must pass
 * before the next can fire.
 */
package onsite.projinfo;

import com.alibaba.fastjson.JSONObject;
import com.belrario.onsite.projectinfo.activity.EditorZshxActivity;
import com.belrario.onsite.projectinfo.activity.SaveOrUpdateDiscountActivity;
import com.belrario.onsite.projectinfo.fragment.ZshxFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import onsite.host.SignedIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The rules jobs 41-43 rest on: checks before saving, discount dates and amounts, what layout edit mode sends. */
@RunWith(RobolectricTestRunner.class)
public class ProjectRulesTest extends SignedIn {
    /**
     * Taps tv_right, the save button on these forms. The trailing newline makes the toast line
     * match this text exactly, so a longer toast that merely starts with it fails. The whole
     * screen is the assertion message, so a failure prints what was shown.
     */
    private void save(String toast) {
        host.click("tv_right");
        String screen = host.screen();
        assertTrue(screen, screen.contains("-- toast: " + toast + "\n"));
    }

    @Test
    public void discountChecksDatesAndAmount() {
        host.open(SaveOrUpdateDiscountActivity.class);
        save("请选择物业类型");
        host.click("rl_property_type");
        // Picks row 0 of the selection list that tv_right's sibling opened in swipe_target; the
        // next check then becomes the first to fail.
        host.row("swipe_target", 0);
        save("请选择优惠分类");
        host.click("rl_discount_type");
        host.row("swipe_target", 0);
        save("请填写完整的优惠内容");
        host.type("ed_content01", "1000000");
        // One amount alone is still refused; both ed_content01 and ed_content02 must be filled.
        save("请填写完整的优惠内容");
        host.type("ed_content02", "30000");
        // Switching on sc_fx_setting makes the cash-back amount et_je required.
        host.click("sc_fx_setting");
        save("请填写金额");
        host.type("et_je", "0");
        save("返现金额须大于0");
        host.type("et_je", "2000");
        // rb_right picks a dated discount, so a start date becomes required.
        host.click("rb_right");
        save("请选择开始时间");
        // Before a start date exists, tapping the end date only repeats the start-date toast.
        host.click("rl_end_time");
        assertTrue(host.screen().contains("-- toast: 请选择开始时间"));
        host.click("rl_start_time");
        // A start one year back is refused because it is not after the current time.
        ProjectSettingsTest.pickDate(host, -1);
        assertTrue(host.screen().contains("-- toast: 必须大于当前时间，请重新选择"));
        host.click("rl_start_time");
        ProjectSettingsTest.pickDate(host, 1);
        host.click("rl_end_time");
        // End equal to start (both one year ahead) is refused, so the end must be strictly later.
        // The next save proves the refused pick was not kept.
        ProjectSettingsTest.pickDate(host, 1);
        assertTrue(host.screen().contains("-- toast: 截止时间必须大于开始时间，请重新选择"));
        save("请选择截止时间");
        host.click("rl_end_time");
        ProjectSettingsTest.pickDate(host, 2);
        save("添加成功");
        // A successful add finishes the form, leaving no current activity.
        assertTrue(host.current() == null);
        List<JSONObject> saved = host.server().store().where("discounts", "projectId", 101, "type", 1);
        // The test takes the last matching row as the discount just added.
        JSONObject d = saved.get(saved.size() - 1);
        assertEquals("[\"1000000\",\"30000\"]", d.getString("params"));
        // today(1) gives the same yyyy/MM/dd date the start picker chose, one year ahead.
        assertEquals(ProjectSettingsTest.today(1), d.getString("beginDate"));
        assertEquals(2000.0, d.getDoubleValue("je"), 0);
    }

    @Test
    public void layoutEditModeSendsSelectionAndState() {
        ProjectInfoTest.openTab(host, 0);
        host.tab("tabLayout", 1);
        host.click("tv_right");
        host.click("btn_update");
        assertTrue(host.screen().contains("-- toast: 至少选中一个户型"));
        // Selects the first two layout rows of the layouts page in edit mode.
        ProjectSettingsTest.tap(host, ProjectSettingsTest.row(host, ZshxFragment.getInstance().getView(), 0));
        ProjectSettingsTest.tap(host, ProjectSettingsTest.row(host, ZshxFragment.getInstance().getView(), 1));
        host.click("btn_update");
        assertTrue(host.current() instanceof EditorZshxActivity);
        host.type("et_average_price", "");
        host.click("bt_save");
        assertTrue(host.screen().contains("-- toast: 均价不能为空"));
        host.type("et_average_price", "0");
        host.click("bt_save");
        assertTrue(host.screen().contains("-- toast: 均价须大于0"));
        host.clickText("停售");
        host.click("bt_save");
        String screen = host.screen();
        assertTrue(screen, screen.contains("-- toast: 操作成功"));
        // Stopping sale removes both chosen layouts from the on-sale list, while the unchosen
        // third stays.
        assertFalse(screen, screen.contains("A1户型") || screen.contains("B2户型"));
        assertTrue(screen, screen.contains("C3户型"));
        assertFalse(host.server().store().find("layouts", "layoutId", 1002).getBooleanValue("onSale"));
        // Layout 1001's price stays 42000 although the price field last held 0.
        assertEquals(42000, host.server().store().find("layouts", "layoutId", 1001).getIntValue("price"));
    }

    @Test
    public void reportParametersSetUpChecksAndDefaults() {
        ProjectInfoTest.openTab(host, 2);
        assertTrue(host.screen().contains("尚未设置报备参数"));
        host.click("bt_set_up");
        host.click("bt_save");
        // An empty form fails first on the advance report time, which must be a whole number from
        // 0 to 9999.
        assertTrue(host.screen().contains("-- toast: 提前报备时间请填写0至9999的整数"));
        host.clickText("网内成交");
        String screen = host.screen();
        // Choosing 网内成交 fills the advance time with 0, shown as [0] in the screen dump.
        assertTrue(screen, screen.contains("[0]"));
        host.click("bt_save");
        screen = host.screen();
        assertTrue(screen, screen.contains("-- toast: 操作成功"));
        assertTrue(screen, screen.contains("成交方式：网内成交") && screen.contains("提前报备：0分钟\n客户保护期：0天\n成交保护期：0天"));
        JSONObject fx = host.server().store().find("fxSettings", "projectId", 103);
        assertEquals(0, fx.getIntValue("cjww"));
        assertEquals(0, fx.getIntValue("smsValid"));
        // The first set-up also marks project 103 as having report settings on.
        assertEquals(1, host.server().store().find("projects", "projectId", 103).getIntValue("openFxSetting"));
    }
}
