/*
 * Tests the project tab's report parameters, on-sale layouts and discount schemes end to end as
 * the signed-in user, then checks the fake server's store. The static helpers row, tap, pickDate
 * and today are shared with ProjectRulesTest. pickDate and today both shift by whole years, so a
 * date picked on screen can be compared with the stored or listed text.
 */
package onsite.projinfo;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.belrario.buildingcircle.ui.PhotoBrowseActivity;
import com.belrario.deal.library.base.widget.WheelView.WheelView;
import com.belrario.onsite.R;
import com.belrario.onsite.projectinfo.activity.DiscountDetailsActivity;
import com.belrario.onsite.projectinfo.activity.EditorZshxActivity;
import com.belrario.onsite.projectinfo.activity.OperationReportParameterActivity;
import com.belrario.onsite.projectinfo.activity.ReportedParameterDescriptionActivity;
import com.belrario.onsite.projectinfo.activity.SaveOrUpdateDiscountActivity;
import com.belrario.onsite.projectinfo.fragment.DiscountSchemeFragment;
import com.belrario.onsite.projectinfo.fragment.ZshxFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import onsite.host.Host;
import onsite.host.SignedIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Report parameters, on-sale layouts, discount schemes, each from the project tab. */
@RunWith(RobolectricTestRunner.class)
public class ProjectSettingsTest extends SignedIn {
    /**
     * The main activity's class name as it appears in the screen dump's "== " header line, used to
     * check that a save returned there.
     */
    static final String MAIN = "com.belrario.onsite.main.activity.MainActivity";
    /** Row position of a tab page's RecyclerView (the pages share the id swipe_target). */
    static View row(Host host, View page, int position) {
        // Each tab page has its own RecyclerView under this id, so the lookup starts from the
        // page's view, not the activity.
        return host.rowView((RecyclerView) page.findViewById(R.id.swipe_target), position);
    }

    static void tap(Host host, View v) {
        // Clicks the view directly and then waits until the app is idle, so posted work and
        // requests finish before the next assertion.
        v.performClick();
        host.waitIdle();
    }

    /** Picks a date in the open date picker: today plus the given years, then confirms. */
    static void pickDate(Host host, int years) {
        WheelView year = (WheelView) host.view("year");
        // Moves the year wheel relative to its current item. Dates built with today() match only
        // if the wheel opens on the current year.
        year.setCurrentItem(year.getCurrentItem() + years);
        host.click("submit");
    }

    static String today(int years) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.YEAR, years);
        // today(1) on 15 March gives the next year's 15 March as yyyy/MM/dd, the format of
        // beginDate and of the list's date range.
        return new SimpleDateFormat("yyyy/MM/dd").format(c.getTime());
    }

    @Test
    public void reportParametersThenInfoPage() {
        ProjectInfoTest.openTab(host, 0);
        host.click("btn_edit");
        assertTrue(host.current() instanceof OperationReportParameterActivity);
        String screen = host.screen();
        // The editor opens with the stored values filled in, each shown in brackets: 30, 15 and
        // 90.
        assertTrue(screen, screen.contains("编辑报备参数") && screen.contains("[30]") && screen.contains("[15]") && screen.contains("[90]"));
        host.click("btn_parameter_description");
        assertTrue(host.current() instanceof ReportedParameterDescriptionActivity);
        assertTrue(host.screen().contains("报备参数说明"));
        host.back();

        // Chooses 来人 and 人工确认, switches SMS verification off and sets a 45-minute advance time.
        host.clickText("来人");
        host.clickText("人工确认");
        host.click("sc_sms_verification");
        host.type("et_advance_report_time_way", "45");
        host.click("bt_save");
        screen = host.screen();
        assertTrue(screen, screen.contains("== " + MAIN) && screen.contains("-- toast: 操作成功"));
        // The info page prints each setting on its own line in this order.
        assertTrue(screen, screen.contains("成交方式：网外成交\n报备方式：来人\n短信验证：关闭\n确认方式：人工确认\n提前报备：45分钟"));
        JSONObject fx = host.server().store().find("fxSettings", "projectId", 101);
        assertEquals("45", fx.getString("intervalTime"));
        assertEquals("20001", fx.getString("updateId"));

        // 网内成交 resets the other settings on screen (来电, 人工确认, SMS off); what is saved is what was shown
        host.click("btn_edit");
        host.clickText("网内成交");
        host.click("bt_save");
        fx = host.server().store().find("fxSettings", "projectId", 101);
        // Joins the five fields with spaces so one assertion shows them all. In order they are
        // cjww, reportType, autoValid, smsValid and intervalTime.
        assertEquals("0 1 0 0 0", fx.getString("cjww") + " " + fx.getString("reportType") + " " + fx.getString("autoValid")
                + " " + fx.getString("smsValid") + " " + fx.getString("intervalTime"));
    }

    @Test
    public void layoutsEditAndPictures() {
        ProjectInfoTest.openTab(host, 0);
        host.tab("tabLayout", 1);
        String screen = host.screen();
        // A layout row shows the name, rooms and area, price per m² and the count on sale.
        assertTrue(screen, screen.contains("A1户型\n2室2厅3房  98.5m²\n42000元/m²\n在售12套\nB2户型"));
        host.click("tv_right");
        // In edit mode the title button reads 完成.
        assertTrue(host.screen().contains("完成\n"));
        View page = ZshxFragment.getInstance().getView();
        tap(host, row(host, page, 0));
        // Selects rows 0 and 2, A1 and C3, leaving B2 out.
        tap(host, row(host, page, 2));
        host.click("btn_update");
        assertTrue(host.current() instanceof EditorZshxActivity);
        screen = host.screen();
        // The editor lists the chosen names joined by a comma and starts the on-sale count at [0].
        assertTrue(screen, screen.contains("A1户型,C3户型") && screen.contains("[0]"));
        host.type("et_average_price", "43500");
        host.type("et_zshx", "6");
        host.click("bt_save");
        screen = host.screen();
        assertTrue(screen, screen.contains("-- toast: 操作成功"));
        // The batch edit applies to every chosen layout: C3 shows the new price and count, and the
        // store shows the same for A1.
        assertTrue(screen, screen.contains("C3户型\n1室1厅2房  76m²\n43500元/m²\n在售6套"));
        JSONObject a1 = host.server().store().find("layouts", "layoutId", 1001);
        assertEquals(43500, a1.getIntValue("price"));
        assertEquals(6, a1.getIntValue("diskCapacity"));
        // After a save the title button reads 编辑 again, so edit mode has ended.
        assertTrue(screen, screen.contains("编辑"));

        // Tapping the cover image of row 0, not the row, opens the photo browser, which receives
        // both of A1's photos.
        tap(host, row(host, ZshxFragment.getInstance().getView(), 0).findViewById(R.id.iv_cover));
        assertTrue(host.current() instanceof PhotoBrowseActivity);
        assertEquals(2, ((java.util.List<?>) host.current().getIntent().getSerializableExtra("photo_list")).size());
    }

    @Test
    public void discountsListDetailAddEditDelete() {
        ProjectInfoTest.openTab(host, 0);
        host.tab("tabLayout", 2);
        String screen = host.screen();
        // Each discount row shows title, property type, kind, cash back, then a date range or 不限
        // for no limit.
        assertTrue(screen, screen.contains("总价享9.5折\n商铺\n折扣优惠\n￥0.00\n2025/01/01至2030/12/31\n购房满1000000元减20000元\n住宅\n满减优惠\n￥5000.00\n不限"));

        // Row 1 is the 满减 discount.
        tap(host, row(host, DiscountSchemeFragment.getInstance().getView(), 1));
        assertTrue(host.current() instanceof DiscountDetailsActivity);
        // tv_right opens the edit form on the details page, and on the form it saves; after the
        // save the details page shows the new remark.
        host.click("tv_right");
        assertTrue(host.current() instanceof SaveOrUpdateDiscountActivity);
        screen = host.screen();
        assertTrue(screen, screen.contains("住宅") && screen.contains("[1000000]") && screen.contains("[20000]") && screen.contains("[5000.00]"));
        host.type("et_remarks", "限首次置业，需全款");
        host.click("tv_right");
        screen = host.screen();
        assertTrue(screen, screen.contains("== com.belrario.onsite.projectinfo.activity.DiscountDetailsActivity") && screen.contains("限首次置业，需全款"));
        assertTrue(screen, screen.contains("-- toast: 修改成功"));
        host.back();

        // Back on the list, tv_right opens an empty add form.
        host.click("tv_right");
        assertTrue(host.current() instanceof SaveOrUpdateDiscountActivity);
        host.click("rl_property_type");
        // Row 1 of each list picks 商铺 and 折扣, as the listing below shows.
        host.row("swipe_target", 1);
        host.click("rl_discount_type");
        host.row("swipe_target", 1);
        host.type("ed_content03", "9.8");
        host.click("rb_right");
        host.click("rl_start_time");
        pickDate(host, 1);
        host.click("rl_end_time");
        pickDate(host, 2);
        host.click("sc_fx_setting");
        host.type("et_je", "3000");
        host.click("tv_right");
        screen = host.screen();
        assertTrue(screen, screen.contains("-- toast: 添加成功"));
        // The new discount is listed first, ahead of the existing 9.5 one.
        assertTrue(screen, screen.contains("总价享9.8折\n商铺\n折扣优惠\n￥3000.00\n" + today(1) + "至" + today(2) + "\n总价享9.5折"));

        row(host, DiscountSchemeFragment.getInstance().getView(), 0).performLongClick();
        host.waitIdle();
        assertTrue(host.screen().contains("确定删除该优惠方案吗？"));
        // submint is the confirm button's id in the deletion dialog.
        host.click("submint");
        screen = host.screen();
        assertTrue(screen, screen.contains("-- toast: 删除成功"));
        assertFalse(screen, screen.contains("总价享9.8折"));
        // Only the two original discounts remain, so the earlier edit changed a row rather than
        // adding one.
        assertEquals(2, host.server().store().where("discounts", "projectId", 101).size());
    }
}
