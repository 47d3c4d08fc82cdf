/*
 * Walks a new transaction report through the four steps of AddTransactionReport, opened from
 * MyDealActivity. next presses the title's right button, which moves on a step or submits, and
 * when given a refusal it checks that this toast is on screen. Each step is first tried with
 * missing or wrong input to see its refusal, then filled in properly. At the end the deal is
 * looked up in the server store by its fhId, and its row in the list is checked.
 */
package onsite.deal;

import com.alibaba.fastjson.JSONObject;
import com.belrario.deal.library.mydeal.activity.MyDealActivity;
import com.belrario.deal.library.transactionReport.activity.AddTransactionReport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import onsite.host.SignedIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * A new transaction report from MyDealActivity, all four steps and submit, with the checks each
 * step makes before the report can go on (customer, deal type, price, commission shares and 主单人).
 */
@RunWith(RobolectricTestRunner.class)
public class AddReportTest extends SignedIn {
    private void next(String refusal) {
        host.click("titleRight");
        if (refusal != null) {
            String screen = host.screen();
            assertTrue(screen, screen.contains("-- toast: " + refusal));
        }
    }

    private void choose(String field, String entry) {
        host.click(field);
        host.clickText(entry);
    }

    /**
     * Opens a new share, picks its party type, searches for the worker and takes the first hit,
     * sets the percentage, then saves with the title button.
     */
    private void addShare(String party, String worker, String share) {
        host.clickText("添加提成方");
        choose("tv_tcf_select", party);
        host.click("tv_tcf_name");
        host.type("edt_searchinfo", worker);
        host.row("listview_search", 0);
        host.type("edit_bl", share);
        host.click("titleRight");
    }

    @Test
    public void fourStepsAndSubmitThenTheDealIsListed() {
        host.open(MyDealActivity.class);
        host.click("title_more");
        assertTrue(host.current() instanceof AddTransactionReport);

        // 1 客户信息: a new customer
        next("请至少添加一条客户信息");
        host.clickText("新增客户");
        choose("tv_shenfen", "购房人");
        host.type("tv_name", "张三");
        // A 7-digit number is refused at the add button; 11 digits are accepted and then shown
        // with the +86 prefix.
        host.type("tv_tel_no", "1380000");
        choose("tv_zjlx", "护照");
        host.type("tv_card_id", "E1234567");
        host.click("btn_layout_add");
        assertTrue(host.screen().contains("-- toast: 请输入11位手机号码"));
        host.type("tv_tel_no", "13800001111");
        host.click("btn_layout_add");
        assertTrue(host.screen().contains("+86-13800001111"));
        next(null);

        // 2 选择楼盘: type, project, building (searched) and room (area and layout come from the room)
        next("请选择成交类型");
        choose("tv_cjlx", "联动");
        host.click("tv_lp_name");
        host.type("edt_searchinfo_lp", "星河");
        host.row("listview_search_lp", 0);
        host.click("tv_dgfh");
        // a shorter keyword brings back the buildings a longer one hid
        host.type("keywordView", "2栋");
        host.type("keywordView", "栋");
        host.clickText("1栋");
        host.clickText("1801");
        String screen = host.screen();
        // The location, the building and room, and the area 89.5 all come from the chosen room.
        assertTrue(screen, screen.contains("广州-天河区-珠江新城") && screen.contains("1栋　1801") && screen.contains("[89.5]"));
        next(null);

        // 3 基本信息
        choose("tv_wyyt_select", "住宅");
        choose("tv_cqxz_select", "商品房");
        host.type("edit_cjj", "9000");
        // 9000 is below the 10,000 yuan floor that the toast names.
        next("请输入不小于1万元的成交价");
        host.type("edit_cjj", "1800000");
        choose("tv_fkfs_select", "按揭付款");
        host.click("tv_rgsj");
        host.click("submit");
        host.click("tv_zdr");
        host.type("edt_searchinfo", "王");
        host.row("listview_search", 0);
        host.click("edit_yhgbh");
        host.type("edt_searchinfo", "HT");
        host.row("listview_search", 0);
        // a 签约价 apart from the 成交价: 标准佣金 to the cent
        host.type("edit_qyj", "9876543.21");
        host.type("edit_yjds", "1.5");
        screen = host.screen();
        // 9876543.21 × 1.5% = 148148.148…, shown rounded to the cent as 148148.15.
        assertTrue(screen, screen.contains("148148.15"));
        host.type("edit_qyj", "1800000");
        host.type("edit_yjds", "3");
        host.type("edit_tjyj", "0");
        host.type("edit_xjjze", "2000");
        host.type("edit_ylje", "1000");
        screen = host.screen();
        // The figures agree with 1800000 ÷ 89.5 = 20111.73, 1800000 × 3% + 0 + 2000 = 56000, 56000
        // − 1000 = 55000 and 55000 ÷ 56000 = 98.21%.
        assertTrue(screen, screen.contains("20111.73") && screen.contains("56000") && screen.contains("55000") && screen.contains("98.21"));
        next(null);

        // 4 业绩: the project's fixed share, then the main worker's
        screen = host.screen();
        // The project's fixed share is 30%, so 70% is still needed.
        assertTrue(screen, screen.contains("（比例合计 30.0%,还需添加70.0%）") && screen.contains("李静"));
        next("分拥人员必须要有主单人");
        addShare("主单人", "王晓明", "60");
        // 30 + 60 = 90 is refused; raising the share to 70 makes 100.
        next("分拥比例总和必须是100%");
        host.clickText("王晓明");
        host.type("edit_bl", "70");
        host.click("titleRight");
        assertTrue(host.screen().contains("（比例合计 100.0%,还需添加0.0%）"));
        // shares in tenths that make up 100
        host.clickText("王晓明");
        host.type("edit_bl", "34.2");
        host.click("titleRight");
        // 30 + 34.2 = 64.2 leaves 35.8, and 20.1 + 15.7 = 35.8 brings the total back to exactly
        // 100.0.
        assertTrue(host.screen().contains("（比例合计 64.2%,还需添加35.8%）"));
        addShare("合作人", "李静", "20.1");
        addShare("管理层", "赵冬", "15.7");
        assertTrue(host.screen().contains("（比例合计 100.0%,还需添加0.0%）"));
        next("新增成功！");

        // back on the list, the new deal is the newest
        assertTrue(host.current() instanceof MyDealActivity);
        List<JSONObject> stored = host.server().store().where("deals", "fhId", "4001");
        // Exactly one deal is stored for the room, carrying the contract number picked in step 3.
        assertEquals(1, stored.size());
        assertEquals("HT2024-0101", stored.get(0).getString("yhgfsmbh"));
        screen = host.screen();
        // 180万元 is the 1800000 price expressed in units of ten thousand yuan.
        assertTrue(screen, screen.contains(stored.get(0).getString("gzdh")) && screen.contains("星河湾花园1栋1801")
                && screen.contains("张三") && screen.contains("180万元"));
    }
}
