package onsite.reports;

import android.content.ClipboardManager;
import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.belrario.onsite.baobei.activity.BaoBeiMainActivity;
import com.belrario.onsite.seeconfirm.activity.BaobeiInValidActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

import onsite.host.Host;
import onsite.host.SignedIn;

import static onsite.reports.Lists.rowShows;
import static onsite.reports.Lists.rows;
import static onsite.reports.Lists.tapInRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The report jobs on the report screen (BaoBeiMainActivity, worker 100234, current project 101 星河湾花园),
 * then the rules they rest on: which tab a decided report lands in with the count the dashboard reads,
 * a report decided once, paging.
 */
@RunWith(RobolectricTestRunner.class)
public class ReportJobsTest extends SignedIn {
    private void openReports(int tab) {
        host.open(BaoBeiMainActivity.class, "type", tab, "keywords", "");
        if (host.screen().contains("我知道了")) {
            host.click("ll_yd");
        }
    }

    /** The four tabs, a search, the filter drawer, copying a record, calling and texting the agent. */
    @Test
    public void reviewReports() {
        host.open(BaoBeiMainActivity.class, "type", 0, "keywords", "");
        String s = host.screen();
        assertTrue(s, s.contains("-- dialog") && s.contains("筛选"));
        host.click("ll_yd");
        assertEquals(3, rows(host));
        s = host.screen();
        assertTrue(s, s.contains("李娜") && s.contains("138****1002") && s.contains("派车模版") && s.contains("BB20190306002"));
        int[] perTab = {3, 10, 2, 2};
        for (int i = 1; i < 4; i++) {
            host.tab("tabs", i);
            assertEquals(perTab[i], rows(host));
        }
        host.tab("tabs", 0);
        host.click("ly_search");
        host.type("ed_search_common", "13800001003");
        host.click("tv_right_common");
        s = host.screen();
        assertEquals(s, 1, rows(host));
        assertTrue(s, s.contains("王芳") && !s.contains("李娜"));
        host.click("iv_close");
        host.click("tv_right_common");
        assertEquals(3, rows(host));
        host.tab("tabs", 1);
        host.click("tv_right");
        host.click("ll_paiche");
        host.click("ll_confirmed_later");
        host.click("btn_determine");
        s = host.screen();
        assertEquals(s, 1, rows(host));
        assertTrue(s, s.contains("已发送待确认"));
        host.click("tv_right");
        host.click("ll_other");
        host.click("ll_66");
        host.click("btn_determine");
        assertEquals(4, rows(host));
        tapInRow(host, 0, "copy");
        String clip = ((ClipboardManager) host.app().getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString();
        assertTrue(clip, clip.startsWith("客户姓名：") && clip.contains("报备编号：BB"));
        assertTrue(host.screen().contains("客户信息复制成功"));
        tapInRow(host, 0, "callNo");
        tapInRow(host, 0, "message_btn");
        s = host.screen();
        assertTrue(s, s.contains("android.intent.action.CALL tel:139123400") && s.contains("android.intent.action.SENDTO smsto:139123400"));
    }

    /** A pending report accepted moves to the valid tab; the project's pending count drops. */
    @Test
    public void acceptReport() {
        openReports(0);
        tapInRow(host, 0, "tv_valid");
        String s = host.screen();
        assertTrue(s, s.contains("报备已确认有效"));
        assertEquals(2, rows(host));
        assertFalse(s, s.contains("李娜"));
        host.tab("tabs", 1);
        s = host.screen();
        assertTrue(s, s.contains("李娜") && !rowShows(host, 0, "tv_valid"));
        JSONObject r = host.server().store().find("reports", "id", "1002");
        assertEquals("王晓明", r.getString("confirmName"));
        assertEquals(2, pendingCount(101));
        assertEquals(2, dashboard(host, "dbbCount"));
    }

    /** A pending report rejected with a reason (typed and picked) moves to the invalid tab. */
    @Test
    public void rejectReport() {
        openReports(0);
        tapInRow(host, 1, "tv_invalid");
        assertTrue(host.current() instanceof BaobeiInValidActivity);
        host.type("ed_content", "号码不对");
        host.click("tv_right");
        assertTrue(host.screen().contains("无效原因至少5个字"));
        host.type("ed_content", "");
        host.click("tv_tag2");
        String s = host.screen();
        assertTrue(s, s.contains("[客户已在案场登记]") && s.contains("剩余132字"));
        host.click("tv_right");
        s = host.screen();
        assertTrue(s, host.current() instanceof BaoBeiMainActivity && s.contains("报备已判为无效"));
        assertEquals(2, rows(host));
        host.tab("tabs", 2);
        assertEquals(3, rows(host));
        assertTrue(host.screen().contains("张伟"));
        assertEquals("客户已在案场登记", host.server().store().find("reports", "id", "1001").getString("invalidReason"));
        assertEquals(2, pendingCount(101));
    }

    /** Car-dispatch info sent for a valid car-template report (MyDialog type 78). */
    @Test
    public void sendCarInfo() {
        openReports(1);
        assertTrue(rowShows(host, 0, "btn_send"));
        tapInRow(host, 0, "btn_send");
        host.click("submint");
        String s = host.screen();
        assertTrue(s, s.contains("请输入派车信息") && s.contains("-- dialog"));
        host.type("et_carInfo", "粤A12345 王师傅 13700000000 14:00接");
        host.click("submint");
        s = host.screen();
        assertTrue(s, s.contains("派车信息发送成功") && !s.contains("-- dialog"));
        assertTrue(s, s.contains("派车信息：") && s.contains("粤A12345") && s.contains("已发送待确认"));
        assertFalse(rowShows(host, 0, "btn_send"));
        assertEquals(1, host.server().store().find("reports", "id", "1013").getIntValue("carInfoState"));
    }

    /** Paging: ten valid reports a page, the rest on scrolling, then no load-more row. */
    @Test
    public void pagesOfTen() {
        openReports(1);
        assertEquals(10, rows(host));
        assertTrue(Lists.loadMoreShown(host));
        Lists.list(host).scrollBy(0, 100000);
        host.waitIdle();
        assertEquals(12, rows(host));
        assertFalse(Lists.loadMoreShown(host));
    }

    /** A report is decided once: accepting one rejected meanwhile (by another worker) is refused with the reason and changes nothing. */
    @Test
    public void decidedOnce() {
        openReports(0);
        JSONObject rejected = new JSONObject();
        rejected.put("value", 2);
        rejected.put("name", "无效");
        JSONObject r = host.server().store().find("reports", "id", "1002");
        r.put("status", rejected);
        tapInRow(host, 0, "tv_valid");
        String s = host.screen();
        assertTrue(s, s.contains("该报备已处理，当前状态：无效"));
        assertEquals(2, r.getJSONObject("status").getIntValue("value"));
    }

    /** A count of project 101's dashboard (getTotal), as ProjectFragment reads it. */
    static int dashboard(Host host, String count) {
        Map<String, String> p = new HashMap<String, String>();
        p.put("projectId", "101");
        p.put("workerId", "20001");
        return JSONObject.parseObject(host.post("https://i.onsite.example/zhuchang/v1/data/getTotal", p).getData()).getIntValue(count);
    }

    /** The pending count of a project as the app reads it (serviceProject's toHandleReportCount). */
    private int pendingCount(int projectId) {
        Map<String, String> p = new HashMap<String, String>();
        p.put("workerId", "20001");
        p.put("pageNo", "1");
        p.put("pageSize", "15");
        for (Object o : com.alibaba.fastjson.JSON.parseArray(host.post(Host.PROJECTS_URL, p).getDatas())) {
            JSONObject project = (JSONObject) o;
            if (project.getIntValue("projectId") == projectId) {
                return project.getIntValue("toHandleReportCount");
            }
        }
        throw new IllegalStateException("no project " + projectId);
    }
}
