package onsite.projinfo;

import android.view.View;
import android.widget.ListView;

import com.belrario.onsite.R;
import com.belrario.onsite.main.entities.ProjectListBean;
import com.belrario.onsite.projectinfo.fragment.NewProjectInfoFragment;
import com.belrario.onsite.util.UserPreferenceUtils;
import com.belrario.prefs.AppPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import onsite.host.Host;
import onsite.host.SignedIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The project tab's information page, its contacts, and the listing request. */
@RunWith(RobolectricTestRunner.class)
public class ProjectInfoTest extends SignedIn {
    /**
     * The project tab as the app reaches it: with the stored login and the worker's project number index as the
     * current one, from the launcher to MainActivity, then its tab 3 "项目". Whatever is open is closed first
     * (MainActivity leaves on a second back press).
     */
    static void openTab(Host host, int project) {
        for (int i = 0; i < 10 && host.current() != null; i++) {
            host.back();
        }
        UserPreferenceUtils prefs = UserPreferenceUtils.getInstance(host.app());
        ProjectListBean bean = prefs.getProjectList().get(project);
        prefs.setCunrrentProject(bean);
        // not the first start after install (that one logs out, WelcomeActivity.oldVerLoginOut)
        AppPrefs.get(host.app()).putInt(AppPrefs.ISFIRST, 1);
        host.launch();
        host.waitFor(Host.SPLASH_MS);
        host.click("\"项目\"");
    }

    /** The phone icon of contact row index on the information page. */
    private View phone(int index) {
        ListView list = (ListView) NewProjectInfoFragment.getInstance().getView().findViewById(R.id.swipe_target);
        int position = index + list.getHeaderViewsCount();
        View row = list.getChildAt(position - list.getFirstVisiblePosition());
        if (row == null) {
            row = list.getAdapter().getView(position, null, list);
        }
        return row.findViewById(R.id.iv_phone);
    }

    @Test
    public void infoAndContactCall() {
        openTab(host, 0);
        String screen = host.screen();
        assertTrue(screen, screen.contains("广州市天河区珠江新城花城大道88号\n在售套数\n25套\n销售周期\n2024/03/01 至 2026/12/31\n物业类型\n住宅、商铺"));
        assertTrue(screen, screen.contains("成交方式：网外成交\n报备方式：来(电)人"));
        ListView list = (ListView) NewProjectInfoFragment.getInstance().getView().findViewById(R.id.swipe_target);
        list.setSelection(1);
        host.waitFor(100);
        screen = host.screen();
        assertTrue(screen, screen.contains("陈志强\n项目负责人\n13900139001"));

        phone(0).performClick();
        host.waitIdle();
        assertTrue(host.screen().contains("-- started android.intent.action.CALL tel:13900139001"));
        phone(2).performClick();
        host.waitIdle();
        assertTrue(host.screen().contains("-- toast: 无此经纪人联系电话"));
    }

    @Test
    public void listingRequestAndItsAnswers() {
        openTab(host, 0);
        host.clickText("上架乐有家网");
        assertTrue(host.screen().contains("请保证信息完善度达到100%且申请通过后会在乐有家网显示，是否确定？"));
        host.click("submint");
        assertTrue(host.screen().contains("上架审核中"));
        assertEquals(2, host.server().store().find("projects", "projectId", 101).getIntValue("isShow"));
        // the label's listener keeps the state of the last load: asking again reaches the server, which refuses
        host.clickText("上架审核中");
        host.click("submint");
        assertTrue(host.screen().contains("-- toast: 正在审批中，审批通过或不通过会通知。"));

        openTab(host, 1);
        host.clickText("上架乐有家网");
        host.click("submint");
        assertTrue(host.screen(), host.screen().contains("当前系统检测到您还未完善推广信息中的项目卖点图、户型图"));

        openTab(host, 2);
        host.clickText("上架乐有家网");
        host.click("submint");
        String screen = host.screen();
        assertTrue(screen, screen.contains("营业执照未上传\n代理合同已过期"));
        assertEquals(0, host.server().store().find("projects", "projectId", 103).getIntValue("isShow"));

        openTab(host, 3);
        host.clickText("已上架乐有家网");
        assertTrue(host.screen().contains("已上架房产网，不能再申请。"));
    }
}
