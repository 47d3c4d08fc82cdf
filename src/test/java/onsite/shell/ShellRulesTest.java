/*
 * Drives the app through the Robolectric host and checks the shell's rules three ways: by the
 * screen dump, by which activity is on top, and by what the host's server received or stored. Most
 * tests begin with signIn from ShellTestBase. The login tests instead launch and wait out the
 * splash so that typing happens on the login screen. Assertions search host.screen() text, where
 * toasts show as "-- toast:" lines and dialogs as "-- dialog" blocks, and read host.server()
 * requests and store collections for what the app sent.
 */
package onsite.shell;

import com.alibaba.fastjson.JSONObject;
import com.belrario.onsite.util.UserPreferenceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import onsite.host.Host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The rules the shell's jobs rest on: the login screen's checks, the login answers, logged out on 99999, the project kept, push routing. */
@RunWith(RobolectricTestRunner.class)
public class ShellRulesTest extends ShellTestBase {

    /**
     * Types both fields, taps the login button and returns the screen dump, so each check can look
     * for its own toast in the returned text.
     */
    private String tryLogin(String workerNo, String password) {
        host.type("et_name", workerNo);
        host.type("et_password", password);
        host.click("btn_login");
        return host.screen();
    }

    /** Worker number and password are checked on the screen, in order, and nothing is sent until they pass. */
    @Test
    public void workerNumberAndPasswordChecks() {
        // The launch and the splash wait must come first; the assertion below confirms the login
        // screen is showing before anything is typed.
        host.launch();
        host.waitFor(Host.SPLASH_MS);
        assertEquals(LOGIN, top());
        // Each line breaks one rule and expects its own toast: an empty worker number, one with a
        // dash, an empty password, then 3 and 9 characters against the 4-8 length, then letters in
        // the number; "10-234" and "A100234" draw different toasts.
        assertTrue(tryLogin("", PASSWORD).contains("-- toast: 工号不能为空"));
        assertTrue(tryLogin("10-234", PASSWORD).contains("-- toast: 请输入正确的员工编号"));
        assertTrue(tryLogin(WORKER, "").contains("-- toast: 密码不能为空"));
        assertTrue(tryLogin(WORKER, "abc").contains("-- toast: 请输入4-8位有效的资源管理系统密码"));
        assertTrue(tryLogin(WORKER, "abcdefghi").contains("-- toast: 请输入4-8位有效的资源管理系统密码"));
        assertTrue(tryLogin("A100234", PASSWORD).contains("-- toast: 工号为纯数字"));
        // No request for /aicp/mainremote is in the server's recorded list, so every refusal above
        // came from the screen itself.
        assertFalse(host.server().requests().toString().contains("/aicp/mainremote"));
        assertEquals(LOGIN, top());
    }

    /** The login's refusals: a wrong password with its message, a frozen account (99996), face check first (99997). */
    @Test
    public void loginErrorCodes() {
        host.launch();
        host.waitFor(Host.SPLASH_MS);
        // The server refuses a wrong password, and the app shows a dialog carrying code 10002 with
        // its message.
        String s = tryLogin(WORKER, "wrong99");
        assertTrue(s, s.contains("-- dialog") && s.contains("10002密码错误"));
        // the refusal's error log is posted (JJSOAFastJsonCallback)
        List<JSONObject> logs = host.server().store().all("errorLogs");
        // Exactly one error log is posted for that refusal, naming the login URL and containing
        // the message.
        assertEquals(1, logs.size());
        JSONObject log = logs.get(0).getJSONObject("errorLog");
        assertEquals(Host.LOGIN_URL, log.getString("apiUrl"));
        assertTrue(log.getString("errorLogInfo").contains("密码错误"));
        // back closes the refusal's dialog so the next attempt is typed on the login screen.
        host.back();
        // This worker and password draw the frozen-account refusal, whose dialog offers an
        // unfreeze action.
        s = tryLogin("100890", "frozen12");
        assertTrue(s, s.contains("账号已冻结，请联系管理员\n(去解冻)"));
        host.back();
        // This pair draws the face-check refusal, which asks for another app to be installed first
        // and offers a go-verify button.
        s = tryLogin("100678", "face1234");
        assertTrue(s, s.contains("请先下载安装乐办公APP") && s.contains("(去认证)"));
        // Tapping that button starts a VIEW intent for the download page, while the login screen
        // stays on top and no login is stored.
        host.click("\"去认证\"");
        assertTrue(host.screen().contains("-- started android.intent.action.VIEW https://apps.example/office/download.html"));
        assertEquals(LOGIN, top());
        assertFalse(UserPreferenceUtils.getInstance(host.app()).isLogin());
    }

    /** A /zhuchang call whose login the server no longer knows is answered 99999: the app logs out with its prompt. */
    @Test
    public void loggedOutWhenTheServerAnswers99999() {
        signIn();
        // Emptying the server's sessions makes the stored login unknown, so the next /zhuchang
        // call is answered 99999.
        host.server().store().list("sessions").clear();
        host.click("\"个人\"");
        String s = host.screen();
        // The login screen is already on top right after the tap, but the prompt dialog is
        // asserted only after another 1000 ms of host time.
        assertEquals(LOGIN, top());
        host.waitFor(1000);
        s = host.screen();
        assertTrue(s, s.contains("-- dialog\n登录验证已失效，请重新登录"));
        assertFalse(UserPreferenceUtils.getInstance(host.app()).isLogin());
    }

    /** The picked project is stored: after leaving the app and starting it again, the dashboard opens on it. */
    @Test
    public void projectKeptAcrossRestarts() {
        signIn();
        // Tapping the title opens the project list; row 1 picks the second project, whose name
        // replaces the title.
        host.click("tv_title");
        host.row("listView", 1);
        assertEquals("滨江壹号", text("tv_title"));
        // Two backs leave the app entirely, so top() returns null before the relaunch.
        host.back();
        host.back();
        assertEquals(null, top());
        host.launch();
        host.waitFor(Host.SPLASH_MS);
        // The relaunch goes straight to the dashboard without login or project choice, and the
        // title shows the kept project.
        assertEquals(MAIN, top());
        assertEquals("滨江壹号", text("tv_title"));
    }

    /** From the dashboard and the user centre every tile, tab and row opens what it names (the other areas' jobs start there). */
    @Test
    public void everyEntryOpensItsScreen() {
        signIn();
        // Pairs of a view to tap and the activity it must open, named relative to the app's
        // package root; the null target marks the 个人 tab, which opens no activity, so the
        // user-centre rows after it are tapped on that tab.
        String[][] tiles = {
                {"tv_top1", "onsite.baobei.activity.BaoBeiMainActivity"},
                {"tv_top2", "onsite.seeconfirm.activity.SeeConfirmActivity"},
                {"tv_top3", "onsite.inputorder.activity.InputPhoneActivity"},
                {"tv_top4", "onsite.checkorder.activity.CheckOrderListActivity"},
                {"tv_top5", "deal.library.mydeal.activity.MyDealActivity"},
                {"tv_top6", "onsite.refund.avtivity.RefundManagerListActivity"},
                {"tv_top7", "receipt.activity.ReceiptRecordActivity"},
                {"tv_top8", "onsite.template.activity.TemplateManageActivity"},
                {"ly_search", "onsite.main.activity.SearchUserActivity"},
                {"btn_right", "onsite.message.activity.MsgListActivity"},
                {"\"个人\"", null},
                {"ly_user_center1", "onsite.main.activity.ProjectSelectionActivity"},
                {"rl_report_docking", "onsite.user.activity.ReportDockingActivity"},
                {"ly_user_center2", "onsite.user.activity.SuggestionActivity"},
                {"ly_user_center4", "onsite.user.activity.AboutActivity"},
        };
        for (String[] t : tiles) {
            host.click(t[0]);
            if (t[1] == null) {
                continue;
            }
            // The tile id is the assertion message, so a failure names the entry that opened the
            // wrong screen.
            assertEquals(t[0], "com.belrario." + t[1], top());
            // Backs until the dashboard is on top again, however many screens the entry left, so
            // the next tile is tapped from MainActivity.
            while (!MAIN.equals(top())) {
                host.back();
            }
        }
        // The last two tabs are checked by text on the screen, not by the top activity.
        host.click("\"楼盘圈\"");
        assertTrue(host.screen().contains("发图片"));
        host.click("\"项目\"");
        assertTrue(host.screen().contains("项目信息"));
    }

    /** A tapped push opens the screen its kind names; one that can't be read opens the system notices. */
    @Test
    public void pushRoutingByState() throws Exception {
        signIn();
        // Each case is a push payload paired with the activity it must open. sendType 2 routes by
        // state: 3 opens the order detail, 4 the refund detail, and any other state the message
        // list. sendType 1 opens link content in the notice detail and plain text in the notice
        // list. An unreadable sendType falls back to the notice list.
        String[][] cases = {
                {"{\"sendType\":2,\"state\":\"3\",\"bId\":\"90001\",\"pId\":\"101\",\"content\":\"订单\"}", "checkorder.activity.CheckOrderDetailActivity"},
                {"{\"sendType\":2,\"state\":\"4\",\"bId\":\"TK201903100001\",\"pId\":\"101\",\"content\":\"退款\"}", "refund.avtivity.RefundDetailActivity"},
                {"{\"sendType\":2,\"state\":\"9\",\"bId\":\"1\",\"pId\":\"101\",\"content\":\"其他\"}", "message.activity.MsgListActivity"},
                {"{\"sendType\":1,\"state\":\"\",\"bId\":\"\",\"pId\":\"\",\"content\":\"http://notice.example/rules/201903.html\"}", "message.activity.SystemMsgDetailActivity"},
                {"{\"sendType\":1,\"state\":\"\",\"bId\":\"\",\"pId\":\"\",\"content\":\"https://notice.example/rules/201904.html\"}", "message.activity.SystemMsgDetailActivity"},
                {"{\"sendType\":1,\"state\":\"\",\"bId\":\"\",\"pId\":\"\",\"content\":\"系统升级\"}", "message.activity.SystemMsgListActivity"},
                {"{\"sendType\":\"x\",\"content\":\"?\"}", "message.activity.SystemMsgListActivity"},
        };
        for (String[] c : cases) {
            host.push("opened", c[0]);
            assertEquals(c[0], "com.belrario.onsite." + c[1], top());
            // Link notices must also carry the payload's content as the url extra.
            if (c[1].endsWith("SystemMsgDetailActivity")) {
                assertEquals(JSONObject.parseObject(c[0]).getString("content"), host.current().getIntent().getStringExtra("url"));
            }
            // back closes the opened screen before the next push.
            host.back();
        }
        // A state-1 push for project 102, not the one signIn picked, asks the user to switch
        // projects and shows no stage mark such as (有效).
        host.push("opened", "{\"sendType\":2,\"state\":\"1\",\"bId\":\"1020\",\"pId\":\"102\",\"content\":\"报备\"}");
        String s = host.screen();
        assertTrue(s, s.contains("请切换项目后进行确认操作") && !s.contains("(有效)"));
    }
}
