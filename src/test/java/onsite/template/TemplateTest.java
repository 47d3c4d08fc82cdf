/*
 * Walks the report-template jobs through the host with a stored login and project 101: switching
 * templates on and off, creating a normal and a 派车 template, editing both, adding a custom field,
 * previewing and deleting. Each step acts on views by id or text, then checks the screen dump and
 * the server store's reportTemplates, projects and templateFields records. template() looks
 * records up by name, and drag() replays a long-press drag on the field grid so order changes can
 * be saved.
 */
package onsite.template;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.belrario.onsite.template.activity.AddReportContentActivity;
import com.belrario.onsite.template.activity.OperationTemplateActivity;
import com.belrario.onsite.template.activity.PreviewOrDetailsReportTemplateActivity;
import com.belrario.onsite.template.activity.TemplateManageActivity;
import com.belrario.onsite.template.entities.TemplateFieldListBean;
import com.belrario.onsite.widget.DragSort.DragSortGridView;
import com.belrario.prefs.AppPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import onsite.host.Host;
import onsite.host.SignedIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Report templates, from TemplateManageActivity with a stored login and current project (星河湾花园). */
@RunWith(RobolectricTestRunner.class)
public class TemplateTest extends SignedIn {
    /**
     * Returns the stored template with that name, or null when none is stored, as the delete test
     * expects.
     */
    private JSONObject template(String name) {
        return host.server().store().find("reportTemplates", "name", name);
    }

    /** Presses grid cell from, waits for the long press, drags it over cell to and lets go. */
    private void drag(int from, int to) {
        DragSortGridView grid = (DragSortGridView) host.view("gv_option");
        // getChildAt counts only visible children, so the adapter positions are shifted by the
        // first visible position.
        View a = grid.getChildAt(from - grid.getFirstVisiblePosition());
        View b = grid.getChildAt(to - grid.getFirstVisiblePosition());
        long t = SystemClock.uptimeMillis();
        // Centres of both cells, in the grid's own coordinates.
        float ax = a.getLeft() + a.getWidth() / 2f;
        float ay = a.getTop() + a.getHeight() / 2f;
        float bx = b.getLeft() + b.getWidth() / 2f;
        float by = b.getTop() + b.getHeight() / 2f;
        grid.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, ax, ay, 0));
        // Holding the finger down for 800 ms of host time lets the long press start the drag
        // before any move arrives.
        host.waitFor(800);
        // The finger moves through the midpoint and then onto the target cell, with event times
        // rising after the wait, and lifts over the target.
        grid.dispatchTouchEvent(MotionEvent.obtain(t, t + 900, MotionEvent.ACTION_MOVE, (ax + bx) / 2, (ay + by) / 2, 0));
        grid.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_MOVE, bx, by, 0));
        grid.dispatchTouchEvent(MotionEvent.obtain(t, t + 1100, MotionEvent.ACTION_UP, bx, by, 0));
        // Lets the grid settle its reordering before the caller saves.
        host.waitIdle();
    }

    @Test
    public void listAndSwitchFeature() {
        // as the app reaches it: the launcher, MainActivity's dashboard, its "模板管理" entry
        AppPrefs.get(host.app()).putInt(AppPrefs.ISFIRST, 1);
        // Launching and waiting out the splash lands on the dashboard, where the 模板管理 entry is
        // found by its text.
        host.launch();
        host.waitFor(Host.SPLASH_MS);
        host.clickText("模板管理");
        assertTrue(host.current() instanceof TemplateManageActivity);
        String screen = host.screen();
        // With templates on, the list shows the two stored templates followed by the add entry.
        assertTrue(screen, screen.contains("[x] \n报备模板已开启，经纪人报备时可选用以下模板\n标准报备模板\n>\n派车报备模板\n>\n+ 新增报备模板"));
        // Switching off hides the list and the add entry and stores templateOpen 0 for project
        // 101; a second tap switches it back on.
        host.click("sc_template_setting");
        screen = host.screen();
        assertTrue(screen, screen.contains("[ ] \n报备模板未开启，经纪人报备时使用系统默认报备内容"));
        assertFalse(screen, screen.contains("标准报备模板") || screen.contains("新增报备模板"));
        assertEquals(0, host.server().store().find("projects", "projectId", 101).getIntValue("templateOpen"));
        host.click("sc_template_setting");
        assertTrue(host.screen().contains("[x] \n报备模板已开启"));
    }

    @Test
    public void createNormalAndCarDispatchThenEdit() {
        host.open(TemplateManageActivity.class);
        host.clickText("+ 新增报备模板");
        assertTrue(host.current() instanceof OperationTemplateActivity);
        host.type("et_report_template_name", "到访登记模板");
        // Rows 3 and 7 are selected on top of the default fields, then cell 7 is dragged ahead of
        // cell 3, which is why the stored order ends 8,4.
        host.row("gv_option", 3);
        host.row("gv_option", 7);
        drag(7, 3);
        host.click("btn_save_template");
        String screen = host.screen();
        assertTrue(screen, screen.contains("== com.belrario.onsite.template.activity.TemplateManageActivity") && screen.contains("-- toast: 操作成功"));
        assertTrue(screen, screen.contains("派车报备模板\n>\n到访登记模板"));
        assertEquals("[1,2,3,8,4]", template("到访登记模板").getString("fieldIds"));
        // The 报备 add entry stores type 0; the 派车 entry below stores type 1.
        assertEquals(0, template("到访登记模板").getIntValue("type"));

        host.clickText("+ 新增派车模板");
        host.type("et_report_template_name", "周末派车");
        host.click("btn_save_template");
        assertEquals(1, template("周末派车").getIntValue("type"));

        // Tapping a listed template opens its preview, and bt_update there opens the editor with
        // the name already filled in.
        host.clickText("到访登记模板");
        assertTrue(host.current() instanceof PreviewOrDetailsReportTemplateActivity);
        host.click("bt_update");
        screen = host.screen();
        assertTrue(screen, screen.contains("修改模板") && screen.contains("[到访登记模板]"));
        host.type("et_report_template_name", "到访登记（新）");
        host.click("btn_save_template");
        screen = host.screen();
        assertTrue(screen, screen.contains("== com.belrario.onsite.template.activity.TemplateManageActivity") && screen.contains("到访登记（新）"));
        // the edit screen lists the fields in the project's order and sends the selection in that order
        assertEquals("[1,2,3,4,8]", template("到访登记（新）").getString("fieldIds"));

        // an edited 派车 template stays one (the edit screen sends type 0)
        host.clickText("周末派车");
        host.click("bt_update");
        host.type("et_report_template_name", "周末派车（新）");
        host.click("btn_save_template");
        assertEquals(1, template("周末派车（新）").getIntValue("type"));
    }

    @Test
    public void customFieldsJoinTheFieldsToPick() {
        host.open(TemplateManageActivity.class);
        host.clickText("+ 新增报备模板");
        // rl_new_content opens the custom-field screen, which lists the project's existing custom
        // fields first.
        host.click("rl_new_content");
        assertTrue(host.current() instanceof AddReportContentActivity);
        String screen = host.screen();
        assertTrue(screen, screen.contains("意向户型\n购房预算"));
        // An empty name and an existing field name are each refused by toast before a new name is
        // added to the end of the list.
        host.click("tv_add");
        assertTrue(host.screen().contains("-- toast: 模版名称不能为空"));
        host.type("et_report_template_name", "意向户型");
        host.click("tv_add");
        assertTrue(host.screen().contains("-- toast: 添加的字段已存在"));
        host.type("et_report_template_name", "装修需求");
        host.click("tv_add");
        assertTrue(host.screen().contains("意向户型\n购房预算\n装修需求"));
        // Completing returns to the editor, where the new field is the grid's last item, already
        // selected, and stored under project 101.
        host.click("bt_complete");
        screen = host.screen();
        assertTrue(screen, screen.contains("== com.belrario.onsite.template.activity.OperationTemplateActivity") && screen.contains("-- toast: 保存成功"));
        DragSortGridView grid = (DragSortGridView) host.view("gv_option");
        TemplateFieldListBean last = (TemplateFieldListBean) grid.getAdapter().getItem(grid.getAdapter().getCount() - 1);
        assertEquals("装修需求", last.getFieldName());
        assertTrue(last.isSelect());
        JSONObject field = host.server().store().find("templateFields", "fieldName", "装修需求");
        assertEquals(101, field.getIntValue("projectId"));
    }

    @Test
    public void previewViewAndDelete() {
        host.open(TemplateManageActivity.class);
        host.clickText("+ 新增报备模板");
        host.type("et_report_template_name", "预览模板");
        // The preview fills the project name from the current project and the customer fields with
        // masked sample values.
        host.click("btn_preview_template");
        String screen = host.screen();
        assertTrue(screen, screen.contains("模板预览\n报备信息预览\n预览模板\n项目名称：\n星河湾花园\n客户姓名：\nXX先生\n客户号码：\n159XXXX1234"));
        // Two backs leave the preview and then the editor, returning to the manage screen.
        host.back();
        host.back();

        // A template's detail screen offers delete through tv_right; submint confirms it, and the
        // template leaves both the list and the store.
        host.clickText("派车报备模板");
        screen = host.screen();
        assertTrue(screen, screen.contains("模板详情\n删除\n报备信息预览\n派车报备模板\n项目名称："));
        host.click("tv_right");
        assertTrue(host.screen().contains("确定删除该报备模板吗？"));
        host.click("submint");
        screen = host.screen();
        assertTrue(screen, screen.contains("== com.belrario.onsite.template.activity.TemplateManageActivity") && screen.contains("-- toast: 删除成功"));
        assertFalse(screen, screen.contains("派车报备模板"));
        assertEquals(null, template("派车报备模板"));
    }
}
