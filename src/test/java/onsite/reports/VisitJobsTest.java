package onsite.reports;

import android.graphics.Color;
import android.os.Environment;
import android.view.View;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.belrario.onsite.seeconfirm.activity.InValidActivity;
import com.belrario.onsite.seeconfirm.activity.SeeConfirmActivity;
import com.belrario.onsite.seeconfirm.activity.ValidActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

import java.util.List;

import onsite.host.SignedIn;

import static onsite.reports.Lists.rowShows;
import static onsite.reports.Lists.rows;
import static onsite.reports.Lists.tapInRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The visit jobs on the visit screen (SeeConfirmActivity type 11-14, worker 100234, project 101), then the
 * checks a confirmation rests on: the customer's name, the SMS code, the hidden digits of the mobile.
 * Pending visits, newest first: 孔亮 (mobile check), 钱进 (SMS code, two accompanying agents), 曹颖.
 */
@RunWith(RobolectricTestRunner.class)
public class VisitJobsTest extends SignedIn {
    /** An SMS visit confirmed: code resent (and its timer, also while covered), agents who came ticked, a photo uploaded. */
    @Test
    public void confirmVisit() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        host.open(SeeConfirmActivity.class, "type", 11, "keywords", "");
        tapInRow(host, 1, "tv_valid");
        String s = host.screen();
        assertTrue(s, host.current() instanceof ValidActivity);
        assertTrue(s, s.contains("[钱进]") && s.contains("13811110001") && s.contains("报备人") && s.contains("林晓") && s.contains("马超"));

        host.click("tv_send_code");
        s = host.screen();
        assertTrue(s, s.contains("验证码发送成功") && s.contains("剩余") && !host.view("tv_send_code").isEnabled());
        // another screen covers it for a while, as reading the SMS elsewhere does; the countdown goes on
        host.open(SeeConfirmActivity.class, "type", 11, "keywords", "");
        host.waitFor(5000);
        host.back();
        host.waitFor(56000);
        assertTrue(host.screen().contains("补发短信") && host.view("tv_send_code").isEnabled());
        List<JSONObject> sent = host.server().store().list("visitSms");
        host.type("ed_code", sent.get(sent.size() - 1).getString("code"));
        tick(0);
        tick(2);

        host.click("iv_add");
        host.click("select_from_take_photos");
        host.photo(host.picture("visit.jpg", Color.rgb(120, 160, 200)));
        host.click("tv_right");
        host.awaitScreen(SeeConfirmActivity.class);
        assertEquals(2, rows(host));
        host.tab("tabs", 1);
        s = host.screen();
        assertTrue(s, s.contains("钱进(13811110001)") && s.contains("带看确认时间"));
        JSONObject v = host.server().store().find("visits", "id", "2001");
        assertEquals(12, v.getJSONObject("status").getIntValue("value"));
        assertEquals("[\"30011\",\"30022\"]", v.getJSONArray("actualSeeIds").toJSONString());
        assertEquals(1, v.getJSONArray("attachments").size());
        assertEquals(2, ReportJobsTest.dashboard(host, "ddkCount"));
    }

    /** A visit marked invalid with a quick reason moves to the invalid tab with it. */
    @Test
    public void markVisitInvalid() {
        host.open(SeeConfirmActivity.class, "type", 11, "keywords", "");
        tapInRow(host, 0, "tv_invalid");
        assertTrue(host.current() instanceof InValidActivity);
        host.click("tv_right");
        assertTrue(host.screen().contains("请输入无效原因"));
        tick(1);
        host.click("tv_tag1");
        host.click("tv_right");
        String s = host.screen();
        assertTrue(s, host.current() instanceof SeeConfirmActivity && !s.contains("孔亮"));
        host.tab("tabs", 2);
        s = host.screen();
        assertTrue(s, s.contains("孔亮(139****2222)") && s.contains("客户未到达案场"));
        JSONObject v = host.server().store().find("visits", "id", "2002");
        assertTrue(s, s.contains("无效确认时间\n" + v.getString("seeConfirmTime"))); // the decision's time
        assertEquals("5", v.getString("cancelType"));
        assertEquals("[\"30021\"]", v.getJSONArray("actualSeeIds").toJSONString());
    }

    /** The four tabs, a search, a start on one tab (as the customer search opens it). */
    @Test
    public void workVisitList() {
        host.open(SeeConfirmActivity.class, "type", 11, "keywords", "");
        assertTrue(host.screen().contains("带看确认"));
        int[] perTab = {3, 2, 1, 1};
        for (int i = 0; i < 4; i++) {
            host.tab("tabs", i);
            assertEquals(perTab[i], rows(host));
        }
        host.tab("tabs", 0);
        host.click("ly_search");
        host.type("ed_search_common", "曹颖");
        host.click("tv_right_common");
        assertEquals(1, rows(host));
        assertTrue(rowShows(host, 0, "tv_valid") && !rowShows(host, 0, "tv_copy"));

        host.back();
        host.open(SeeConfirmActivity.class, "type", 13, "keywords", "13811110006");
        String s = host.screen();
        assertEquals(s, 1, rows(host));
        assertTrue(s, s.contains("金鑫") && s.contains("客户未到达案场") && !rowShows(host, 0, "tv_valid"));
        assertTrue(s, s.contains("无效确认时间\n2019-03-03 15:30:00"));
    }

    /** The name and the code checks: on the screen first, then the server's; a wrong code is refused. */
    @Test
    public void nameAndCodeChecks() {
        host.open(SeeConfirmActivity.class, "type", 11, "keywords", "");
        tapInRow(host, 1, "tv_valid");
        host.type("ed_name", "");
        host.click("tv_right");
        assertTrue(host.screen().contains("请先填写客户姓名"));
        host.type("ed_name", "钱进");
        host.type("ed_code", "24681");
        host.click("tv_right");
        assertTrue(host.screen().contains("请先填写完整的验证码"));
        host.type("ed_code", "135790");
        host.click("tv_right");
        String s = host.screen();
        assertTrue(s, host.current() instanceof ValidActivity && s.contains("验证码错误"));
        assertEquals(11, host.server().store().find("visits", "id", "2001").getJSONObject("status").getIntValue("value"));
        host.back();

        tapInRow(host, 0, "tv_valid");
        s = host.screen();
        assertTrue(s, s.contains("139") && s.contains("2222") && !s.contains("139****2222"));
        host.type("ed_phone", "555");
        host.click("tv_right");
        assertTrue(host.screen().contains("手机号位数不正确"));
        host.type("ed_phone", "1234");
        host.click("tv_right");
        assertTrue(host.screen().contains("客户手机号补全不正确"));
        host.type("ed_phone", "5555");
        host.click("tv_right");
        assertTrue(host.current() instanceof SeeConfirmActivity);
        assertFalse(host.screen().contains("孔亮"));
    }

    /** Ticks the check box of person row (0: the reporting agent) on the valid / invalid screen. */
    private void tick(int row) {
        ListView people = (ListView) host.view("lv_listview");
        View item = people.getChildAt(row);
        if (item == null) {
            item = people.getAdapter().getView(row, null, people);
        }
        item.findViewById(host.id("cb_checkss")).performClick();
        host.waitIdle();
    }
}
