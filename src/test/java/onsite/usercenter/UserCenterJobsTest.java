package onsite.usercenter;

import android.app.Activity;
import android.webkit.WebView;

import com.alibaba.fastjson.JSONObject;
import com.belrario.onsite.baobei.activity.BaoBeiMainActivity;
import com.belrario.onsite.main.activity.SearchUserActivity;
import com.belrario.onsite.message.activity.SystemMsgDetailActivity;
import com.belrario.onsite.message.activity.SystemMsgListActivity;
import com.belrario.onsite.uibase.UpdateActivity;
import com.belrario.onsite.uibase.updata.UpdateManager;
import com.belrario.onsite.user.activity.AboutActivity;
import com.belrario.onsite.user.activity.AddReportDockingActivity;
import com.belrario.onsite.user.activity.ReportDockingActivity;
import com.belrario.onsite.user.activity.SuggestionActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.List;

import onsite.host.SignedIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The user centre's jobs (worker 100234, current project 101 星河湾花园), each from its own first screen:
 * search a customer, check for an update, send feedback, manage the report-docking contacts, read
 * the about screen, read and share a system notice.
 */
@RunWith(RobolectricTestRunner.class)
public class UserCenterJobsTest extends SignedIn {
    /** A phone number finds the customer with its stage; the row opens the report list filtered by it. */
    @Test
    public void searchCustomer() {
        host.open(SearchUserActivity.class, "whereComeFrom", 0);
        host.type("ed_search_common", "13800001003");
        String s = host.screen();
        assertTrue(s, s.contains("王芳") && s.contains("138****1003") && s.contains("待确认"));
        host.row("lv_listview", 0);
        Activity top = host.current();
        assertTrue(host.screen(), top instanceof BaoBeiMainActivity);
        assertEquals(0, top.getIntent().getIntExtra("type", -1));
        assertEquals("138****1003", top.getIntent().getStringExtra("keywords"));
    }

    /** None stored, then an optional update downloaded from the replacement, whose package the app hands to the installer. */
    @Test
    public void checkForUpdate() {
        Activity from = host.open(AboutActivity.class);
        new UpdateManager(from, true).checkVersion();
        host.waitIdle();
        String s = host.screen();
        assertTrue(s, s.contains("toast: 已是最新版本") && host.current() == from);

        host.server().store().insert("appVersions", version("2.7.0", 0, "https://download.example/app/download/onsite-2.7.0.apk"));
        new UpdateManager(from, true).checkVersion();
        host.waitIdle();
        s = host.screen();
        assertTrue(s, host.current() instanceof UpdateActivity && s.contains("版本号V2.7.0") && s.contains("(立即升级)") && s.contains("(暂不升级)"));
        host.click("updataBtn");
        s = host.screen();
        assertTrue(s, s.contains("toast: 下载完成") && s.contains("android.intent.action.VIEW file:") && host.current() == from);
        String path = s.substring(s.indexOf("android.intent.action.VIEW file:") + 32).split("\\s")[0];
        assertTrue(path, path.endsWith("/upgrade/onsite-2.7.0.apk") && new File(path).length() > 0);
    }

    /** Feedback is sent and stored for the worker. */
    @Test
    public void sendFeedback() {
        host.open(SuggestionActivity.class);
        host.type("ed_content", "希望报备列表能按到访时间排序");
        host.click("tv_right");
        assertTrue(host.screen().contains("toast: 提交成功"));
        assertFalse(host.current() instanceof SuggestionActivity);
        List<JSONObject> stored = host.server().store().all("suggestions");
        assertEquals(1, stored.size());
        assertEquals("20001", stored.get(0).getString("workerId"));
    }

    /** Switch on, the list, add a project contact, delete one, switch off. */
    @Test
    public void manageReportDocking() {
        host.open(ReportDockingActivity.class);
        String s = host.screen();
        assertTrue(s, s.contains("[ ] ") && !s.contains("陈志强"));
        host.click("sc_docking_setting");
        s = host.screen();
        assertTrue(s, s.contains("[x] ") && s.contains("陈志强") && s.contains("项目负责人") && s.contains("添加对接人"));

        host.clickText("添加对接人");
        assertTrue(host.current() instanceof AddReportDockingActivity);
        s = host.screen();
        assertTrue(s, s.contains("刘芳") && s.contains("黄伟") && !s.contains("陈志强"));
        host.row("swipe_target", 0);
        host.click("btn_confirm");
        assertTrue(host.current() instanceof ReportDockingActivity);
        s = host.screen();
        assertTrue(s, s.contains("陈志强") && s.contains("刘芳") && s.contains("驻场经理"));

        host.clickText("陈志强");
        host.click("submint");
        s = host.screen();
        assertTrue(s, s.contains("toast: 删除成功") && !s.contains("陈志强") && s.contains("刘芳"));
        assertEquals(1, host.server().store().where("reportContacts", "projectId", 101).size());

        host.click("sc_docking_setting");
        s = host.screen();
        assertTrue(s, s.contains("[ ] ") && !s.contains("刘芳"));
        assertEquals(0, host.server().store().find("projects", "projectId", 101).getIntValue("reportContactOpen"));
    }

    /** The about screen names the app and its version. */
    @Test
    public void readAbout() {
        host.open(AboutActivity.class);
        String s = host.screen();
        assertTrue(s, s.contains("关于") && s.contains("乐助手") && s.contains("V2.6.2"));
    }

    /** The system notices, one opened (its text or page in the web view), shared; a pushed link notice shared. */
    @Test
    public void readSystemNotices() throws Exception {
        host.open(SystemMsgListActivity.class);
        String s = host.screen();
        assertTrue(s, s.contains("系统升级通知") && s.contains("三月带看规则调整") && !s.contains("退款申请"));
        host.row("rv_list", 1);
        assertTrue(host.current() instanceof SystemMsgDetailActivity);
        WebView web = (WebView) host.view("news_container");
        assertEquals("http://notice.example/rules/201903.html", shadowOf(web).getLastLoadedUrl());
        host.click("btn_right");
        s = host.screen();
        assertTrue(s, s.contains("-- dialog") && s.contains("微信好友") && s.contains("短信"));
        host.back();

        // a pushed notice whose content is a link opens that page alone, and it shares too
        host.push("opened", "{\"sendType\":1,\"state\":\"\",\"bId\":\"\",\"pId\":\"\",\"content\":\"http://notice.example/rules/201904.html\"}");
        assertTrue(host.current() instanceof SystemMsgDetailActivity);
        assertEquals("http://notice.example/rules/201904.html", shadowOf((WebView) host.view("news_container")).getLastLoadedUrl());
        host.click("btn_right");
        s = host.screen();
        assertTrue(s, s.contains("-- dialog") && s.contains("微信好友"));
    }

    static JSONObject version(String name, int force, String url) {
        JSONObject v = new JSONObject(true);
        v.put("appId", "6");
        v.put("terminalType", "2");
        v.put("versionName", name);
        v.put("description", "1.新增客户搜索\n2.优化消息中心");
        v.put("forceUpdate", force);
        v.put("downloadUrl", url);
        v.put("downloadPage", "https://download.example/app/download.html");
        v.put("apkName", url.length() > 0 ? url.substring(url.lastIndexOf('/') + 1) : "");
        return v;
    }
}
