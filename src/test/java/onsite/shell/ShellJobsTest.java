/*
 * Drives the app shell's jobs under Robolectric through the shared host, which plays the server,
 * the push sender and the office app. Each test gets signed in, either on screen, by quick login
 * or through signIn. It then moves through screens by clicks and list rows, and checks three
 * things: the top activity, the text on screen, and the server's store or request log. Most
 * expected counts and badges are computed from the store rather than written as literals, so they
 * follow the seeded data. The private helpers at the end find the floating heads-up window and
 * read text inside a given view.
 */
package onsite.shell;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Vibrator;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.belrario.onsite.util.UserPreferenceUtils;
import com.belrario.prefs.AppPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.List;

import onsite.host.Host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The app shell's jobs, each from the launcher (README's start: WelcomeActivity). */
@RunWith(RobolectricTestRunner.class)
public class ShellJobsTest extends ShellTestBase {

    /** Worker number and password, the worker's projects, MainActivity with its five tabs. */
    @Test
    public void logInWithWorkerNumberAndPassword() {
        // The request log records the login as the 40016/login command on the main remote path,
        // which proves the screen went through the server.
        host.loginOnScreen(WORKER, PASSWORD);
        assertTrue(host.server().requests().contains("POST /aicp/mainremote 40016/login"));
        // The saved project list must hold four projects, the same four names the selection screen
        // then shows.
        assertEquals(4, UserPreferenceUtils.getInstance(host.app()).getProjectList().size());
        String s = host.screen();
        assertEquals(SELECTION, top());
        assertTrue(s, s.contains("星河湾花园") && s.contains("滨江壹号") && s.contains("云山雅苑") && s.contains("金域蓝湾"));
        host.click("\"取消\"");
        // Row 0 is 星河湾花园, which the main screen's title then shows.
        host.row("listView", 0);
        s = host.screen();
        assertEquals(MAIN, top());
        // The five tab labels appear on screen in this order, one per line.
        assertTrue(s, s.contains("星河湾花园") && s.contains("案场\n渠道\n楼盘圈\n项目\n个人"));
        // The authorization the server stored for worker 20001 must equal the saved login's, so
        // the app keeps the session the server issued.
        String session = host.server().store().find("sessions", "workerId", "20001").getString("authorization");
        assertEquals(session, UserPreferenceUtils.getInstance(host.app()).getLoginBean().getAuthorization());
        // the building circle's news count (CheckLqNewCountReceiver) puts a dot on its tab
        assertTrue(host.server().requests().contains("POST /zhuchang/v1/louquan/getNewsCount"));
        // The tab layout's first child holds the tab views; index 2 is the third tab, 楼盘圈 in the
        // label order above.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) host.view("tab_layout")).getChildAt(0);
        int dot = host.id("common_tab_dot");
        assertEquals(View.VISIBLE, tabs.getChildAt(2).findViewById(dot).getVisibility());
    }

    /** The office app (played by the host) is installed and signed in: quick login with its session. */
    @Test
    public void quickLoginWithTheOfficeAppSession() {
        // This JSON is the office app's signed-in worker that the host hands over, which makes
        // launch offer quick login.
        host.companion("{\"workerId\":\"20001\",\"workerNo\":\"100234\",\"workerName\":\"王晓明\",\"deptName\":\"天河一部\","
                + "\"token\":\"office-100234\",\"headPic\":\"\",\"imei\":\"\"}");
        host.launch();
        // Waiting out the splash lets it route on to its next screen before top() is read.
        host.waitFor(Host.SPLASH_MS);
        String s = host.screen();
        // With the companion session present, launch lands on quick login instead of the login
        // screen.
        assertEquals("com.belrario.onsite.main.activity.QuickLoginActivity", top());
        assertTrue(s, s.contains("王晓明") && s.contains("天河一部") && s.contains("快捷登录"));
        host.click("bt_login");
        assertTrue(host.server().requests().contains("POST /aicp/mainremote 40016/quickLogin"));
        assertEquals(SELECTION, top());
        // Row 1 is 滨江壹号, as the title check below confirms.
        host.row("listView", 1);
        assertEquals(MAIN, top());
        assertEquals("滨江壹号", text("tv_title"));
        assertTrue(UserPreferenceUtils.getInstance(host.app()).isLogin());
    }

    /** Log out from the user centre, back to the login screen with the login forgotten. */
    @Test
    public void logOut() {
        signIn();
        host.click("\"个人\"");
        host.click("btn_logout");
        assertEquals(LOGIN, top());
        UserPreferenceUtils prefs = UserPreferenceUtils.getInstance(host.app());
        assertFalse(prefs.isLogin());
        // Logging out resets the current project to id -1 as well as clearing the login flag.
        assertEquals(-1, prefs.getCurrentProject().getProjectId());
        // Relaunching past the splash must land on the login screen again, so the cleared login
        // persists across starts.
        host.launch();
        host.waitFor(Host.SPLASH_MS);
        assertEquals(LOGIN, top());
    }

    /** Switch the project from the dashboard; the dashboard and the user centre then use it. */
    @Test
    public void pickTheProjectToWorkOn() {
        signIn();
        host.click("tv_title");
        String s = host.screen();
        assertEquals(SELECTION, top());
        // The selection screen must begin with its header and the current project's block in
        // exactly this order.
        assertTrue(s, s.startsWith("== " + SELECTION + "\n选择项目\n当前项目\n星河湾花园\n进行中\n3\n"));
        host.row("listView", 1);
        assertEquals(MAIN, top());
        assertEquals("滨江壹号", text("tv_title"));
        // The visit badge shows only when project 102 has visits in status 11, and its text is
        // badge() of that count.
        assertEquals(count("visits", "102", 11) > 0, shown("tv_unread2"));
        assertEquals(badge(count("visits", "102", 11)), text("tv_unread2"));
        host.click("\"个人\"");
        assertEquals("滨江壹号", text("tv_building_name"));
        assertEquals(102, UserPreferenceUtils.getInstance(host.app()).getCurrentProject().getProjectId());
    }

    /** The dashboard's counts, the report tile gated by the project's report power, the unread dot. */
    @Test
    public void seeTheProjectDashboard() throws Exception {
        signIn();
        // Expected badges come from the store: reports in status 0 and visits in status 11 of
        // project 101.
        assertEquals(badge(count("reports", "101", 0)), text("tv_unread1"));
        assertEquals(badge(count("visits", "101", 11)), text("tv_unread2"));
        int receivable = 0;
        // This sums receivable over every order of project 101; with no orders the tile must read
        // "0".
        for (JSONObject order : host.server().store().where("orders", "projectId", "101")) {
            receivable += order.getIntValue("receivable");
        }
        assertEquals(String.valueOf(receivable), text("tv_bottom1"));
        assertEquals(String.valueOf(count("refunds", "101", 31)), text("tv_bottom4"));
        // Before any push the message dot is hidden.
        assertFalse(shown("tv_unread"));
        host.click("tv_top1");
        assertEquals("com.belrario.onsite.baobei.activity.BaoBeiMainActivity", top());
        host.back();
        host.back();
        // A received push with sendType 1 is a system notice, and it alone turns the dot on.
        host.push("received", "{\"sendType\":1,\"state\":\"\",\"bId\":\"\",\"pId\":\"\",\"content\":\"系统升级通知\"}");
        assertTrue(shown("tv_unread"));
        host.click("tv_title");
        // Row 3 is 金域蓝湾, whose report tile answers with a dialog and leaves the main screen on
        // top.
        host.row("listView", 3);
        assertEquals("金域蓝湾", text("tv_title"));
        host.click("tv_top1");
        String s = host.screen();
        assertEquals(MAIN, top());
        assertTrue(s, s.contains("-- dialog\n当前项目未开通报备服务"));
    }

    /** A pushed report opens, is accepted and leaves the pending count; a pushed visit opens its decision screens. */
    @Test
    public void openAPushedReportOrVisit() throws Exception {
        signIn();
        // An opened push with sendType 2 and state "1" carries report 1001 of project 101 and
        // opens its confirm screen.
        host.push("opened", "{\"sendType\":2,\"state\":\"1\",\"bId\":\"1001\",\"pId\":\"101\",\"content\":\"经纪人刘强报备了客户张伟\"}");
        String s = host.screen();
        assertEquals("com.belrario.onsite.message.activity.BaobeiConfirmActivity", top());
        assertTrue(s, s.contains("报备确认") && s.contains("张伟") && s.contains("有效") && s.contains("无效"));
        // The pending count is read before accepting so the after values can be derived; for
        // example 3 pending must become 2, with badge(2) on the tile.
        int pending = count("reports", "101", 0);
        host.click("tv_valid");
        assertEquals(MAIN, top());
        assertEquals(1, host.server().store().find("reports", "id", "1001").getJSONObject("status").getIntValue("value"));
        assertEquals(pending - 1, count("reports", "101", 0));
        assertEquals(badge(pending - 1), text("tv_unread1"));
        // State "2" with bId 2001 opens the visit's decision screen instead.
        host.push("opened", "{\"sendType\":2,\"state\":\"2\",\"bId\":\"2001\",\"pId\":\"101\",\"content\":\"带看\"}");
        s = host.screen();
        assertTrue(s, s.contains("带看待确认") && s.contains("钱进(13811110001)"));
        host.click("tv_invalid");
        assertEquals("com.belrario.onsite.seeconfirm.activity.InValidActivity", top());
    }

    /** The message centre's three kinds, the system notices under the first. */
    @Test
    public void readTheMessageCentre() {
        signIn();
        // Seeds two unread system notices; opening the message centre must reset the count to 0.
        AppPrefs.get(host.app()).putInt(AppPrefs.SYSTEM_COUNT, 2);
        host.click("btn_right");
        String s = host.screen();
        assertEquals("com.belrario.onsite.message.activity.MsgListActivity", top());
        assertTrue(s, s.contains("系统消息\n2019-03-11 09:00:00\n乐助手将于本周六凌晨进行系统升级")
                && s.contains("客户退款\n2019-03-10 11:00:00\n客户吴志明申请退款30000元") && s.contains("客户已结佣\n暂无消息"));
        // The default -1 makes a missing key fail instead of passing as 0.
        assertEquals(0, AppPrefs.get(host.app()).getInt(AppPrefs.SYSTEM_COUNT, -1));
        host.row("listview", 0);
        s = host.screen();
        assertEquals("com.belrario.onsite.message.activity.SystemMsgListActivity", top());
        assertTrue(s, s.contains("系统升级通知") && s.contains("三月带看规则调整"));
    }

    /** Refund messages: one of the current project opens its refund, one of another asks to switch, then opens. */
    @Test
    public void openRefundMessagesOfTheCurrentProject() {
        signIn();
        host.click("btn_right");
        // Row 1 of the message centre is the refund kind.
        host.row("listview", 1);
        String s = host.screen();
        assertEquals("com.belrario.onsite.message.activity.MsgInfoLisActivity", top());
        assertTrue(s, s.contains("客户退款") && s.contains("客户吴志明申请退款30000元") && s.contains("滨江壹号客户申请退款"));
        host.row("listview", 0);
        assertEquals("com.belrario.onsite.refund.avtivity.RefundDetailActivity", top());
        assertTrue(host.screen().contains("吴志明"));
        host.back();
        // The second refund message belongs to 滨江壹号, not the current project, so the app asks to
        // switch first.
        host.row("listview", 1);
        s = host.screen();
        assertTrue(s, s.contains("该客户非当前项目客户，请切换项目"));
        host.click("\"切换项目\"");
        assertEquals(SELECTION, top());
        // switched to 滨江壹号, the message opens its refund
        host.row("listView", 1);
        // After switching, the same path is walked again: the message centre, the refund kind,
        // then that second message, which now opens its refund.
        host.click("btn_right");
        host.row("listview", 1);
        host.row("listview", 1);
        assertEquals("com.belrario.onsite.refund.avtivity.RefundDetailActivity", top());
        // 周美玲 is that refund's customer; the not-found text must not appear.
        assertTrue(host.screen(), host.screen().contains("周美玲") && !host.screen().contains("退款申请不存在"));
    }

    /** A pushed refund counts, sounds, shows the heads-up for 3 s, and its tap opens the refund. */
    @Test
    public void beAlerted() throws Exception {
        signIn();
        String refund = "{\"sendType\":2,\"state\":\"4\",\"bId\":\"TK201903100001\",\"pId\":\"101\",\"content\":\"客户吴志明申请退款\"}";
        host.push("received", refund);
        // One received refund raises the refund count from 0 to 1.
        assertEquals(1, AppPrefs.get(host.app()).getInt(AppPrefs.TUI_KUANG_COUNT, 0));
        assertTrue(shown("tv_unread"));
        Vibrator vibrator = (Vibrator) host.app().getSystemService(Context.VIBRATOR_SERVICE);
        // Either an ongoing vibration or a recorded pattern counts as having buzzed.
        assertTrue(shadowOf(vibrator).isVibrating() || shadowOf(vibrator).getPattern() != null);
        ShadowNotificationManager nm = shadowOf((NotificationManager) host.app().getSystemService(Context.NOTIFICATION_SERVICE));
        List<Notification> posted = nm.getAllNotifications();
        assertEquals(1, posted.size());
        assertEquals("客户吴志明申请退款", String.valueOf(posted.get(0).extras.getCharSequence(Notification.EXTRA_TEXT)));
        View headsUp = headsUp();
        assertNotNull("no heads-up shown", headsUp);
        assertEquals("客户吴志明申请退款", text(headsUp, "msgcontent"));
        // The heads-up's countdown starts at 3 seconds.
        assertEquals("3", text(headsUp, "msg_closeTime"));
        // 3300 ms covers three ticks with some margin; waitIdle then lets anything the countdown
        // posted to the main looper run before the checks.
        Thread.sleep(3300); // the countdown ticks on its own thread, once a second
        host.waitIdle();
        // When the countdown ends, the heads-up window is removed and the notification is
        // cancelled too.
        assertEquals(null, headsUp());
        assertEquals(0, nm.getAllNotifications().size());

        // A second push brings a fresh heads-up; tapping it must open the refund detail.
        host.push("received", refund);
        headsUp().performClick();
        host.waitIdle();
        assertEquals("com.belrario.onsite.refund.avtivity.RefundDetailActivity", top());
    }

    /**
     * Returns the first window-manager view whose tree holds msgcontent, or null when no heads-up
     * is attached.
     */
    private View headsUp() {
        WindowManager wm = (WindowManager) host.app().getSystemService(Context.WINDOW_SERVICE);
        for (View v : ((ShadowWindowManagerImpl) Shadow.extract(wm)).getViews()) {
            if (v.findViewById(host.id("msgcontent")) != null) {
                return v;
            }
        }
        return null;
    }

    private String text(View root, String idName) {
        int id = host.id(idName);
        // Throws if the view has no such id or it is not a TextView.
        return String.valueOf(((TextView) root.findViewById(id)).getText());
    }
}
