package onsite.usercenter;

import android.app.Activity;

import com.belrario.onsite.checkorder.activity.CheckOrderListActivity;
import com.belrario.onsite.main.activity.SearchUserActivity;
import com.belrario.onsite.main.entities.ProjectListBean;
import com.belrario.onsite.refund.avtivity.RefundManagerListActivity;
import com.belrario.onsite.seeconfirm.activity.SeeConfirmActivity;
import com.belrario.onsite.uibase.UpdateActivity;
import com.belrario.onsite.uibase.updata.UpdateManager;
import com.belrario.onsite.user.activity.AboutActivity;
import com.belrario.onsite.user.activity.ReportDockingActivity;
import com.belrario.onsite.user.activity.SuggestionActivity;
import com.belrario.onsite.util.UserPreferenceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import onsite.host.SignedIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The rules jobs 6-9 rest on: a customer's stage picks the list the search opens; a forced update
 * can't be declined; empty feedback isn't sent; report docking can't be switched on where the
 * project has no power.
 */
@RunWith(RobolectricTestRunner.class)
public class UserCenterRulesTest extends SignedIn {
    /** Opens the search, finds keywords, taps row index and returns the screen it opened. */
    private Activity searchAndPick(String keywords, int index, String expectedStage) {
        host.open(SearchUserActivity.class, "whereComeFrom", 0);
        host.type("ed_search_common", keywords);
        String s = host.screen();
        assertTrue(s, s.contains(expectedStage));
        host.row("lv_listview", index);
        return host.current();
    }

    /** Visit stages open the visit list, order stages the order list, refund stages the refund list, each with the stage and the phone. */
    @Test
    public void stageOpensItsList() {
        Activity a = searchAndPick("13811110004", 0, "有效");
        assertTrue(a.toString(), a instanceof SeeConfirmActivity);
        assertEquals(12, a.getIntent().getIntExtra("type", -1));

        a = searchAndPick("郑伟", 0, "成交");
        assertTrue(a.toString(), a instanceof CheckOrderListActivity);
        assertEquals(22, a.getIntent().getIntExtra("orderStatus", -1));
        assertEquals("13912340003", a.getIntent().getStringExtra("keywords"));

        a = searchAndPick("郑伟", 1, "退款已作废");
        assertTrue(a.toString(), a instanceof RefundManagerListActivity);
        assertEquals(34, a.getIntent().getIntExtra("status", -1));

        host.open(SearchUserActivity.class, "whereComeFrom", 0);
        host.type("ed_search_common", "19900000000");
        assertFalse(host.screen(), host.view("lv_listview").isShown());
        assertEquals(1f, host.view("tv_nodata").getAlpha(), 0f);
    }

    /** A forced update (any newer version forced) hides the decline button and ignores back; with no package it opens the download page. */
    @Test
    public void forcedUpdateCannotBeDeclined() {
        host.server().store().insert("appVersions", UserCenterJobsTest.version("2.7.0", 1, ""));
        host.server().store().insert("appVersions", UserCenterJobsTest.version("2.8.0", 0, ""));
        Activity from = host.open(AboutActivity.class);
        new UpdateManager(from, true).checkVersion();
        host.waitIdle();
        String s = host.screen();
        assertTrue(s, host.current() instanceof UpdateActivity && s.contains("版本号V2.8.0") && !s.contains("暂不升级"));
        host.back();
        assertTrue(host.current() instanceof UpdateActivity);
        host.click("updataBtn");
        s = host.screen();
        assertTrue(s, s.contains("android.intent.action.VIEW https://download.example/app/download.html") && host.current() == from);
    }

    /** Nothing typed: the screen asks for text and sends nothing; blanks only: the replacement refuses them. */
    @Test
    public void emptyFeedbackIsNotSent() {
        host.open(SuggestionActivity.class);
        host.click("tv_right");
        assertTrue(host.screen().contains("toast: 请输入你的宝贵意见"));
        host.type("ed_content", "   ");
        host.click("tv_right");
        assertTrue(host.screen().contains("toast: 请输入你的宝贵意见"));
        assertTrue(host.current() instanceof SuggestionActivity);
        assertEquals(0, host.server().store().all("suggestions").size());
    }

    /** On a project without report-docking power the switch is refused and falls back to off. */
    @Test
    public void dockingSwitchNeedsProjectPower() {
        UserPreferenceUtils prefs = UserPreferenceUtils.getInstance(host.app());
        for (ProjectListBean p : prefs.getProjectList()) {
            if (p.getProjectId() == 103) {
                prefs.setCunrrentProject(p);
            }
        }
        host.open(ReportDockingActivity.class);
        host.click("sc_docking_setting");
        String s = host.screen();
        assertTrue(s, s.contains("toast: 当前项目未开通报备对接权限") && s.contains("[ ] ") && !s.contains("[x] "));
        assertEquals(0, prefs.getSwitchReportDocking());
        assertEquals(0, host.server().store().find("projects", "projectId", 103).getIntValue("reportContactOpen"));
    }
}
