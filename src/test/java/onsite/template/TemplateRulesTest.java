/*
 * Checks the template screens' refusals with a stored login: a missing or duplicate name, the
 * confirm when the project-name field is dropped, the cap on templates per project, and a template
 * switch that a finished project refuses. Tests that need another project pick it through
 * project(index) before opening the screen.
 */
package onsite.template;

import android.view.View;

import com.belrario.onsite.main.entities.ProjectListBean;
import com.belrario.onsite.template.activity.OperationTemplateActivity;
import com.belrario.onsite.template.activity.TemplateManageActivity;
import com.belrario.onsite.util.UserPreferenceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import onsite.host.SignedIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The rules jobs 44-47 rest on: name and field checks, the most templates allowed, the switch after a failed call. */
@RunWith(RobolectricTestRunner.class)
public class TemplateRulesTest extends SignedIn {
    /**
     * Makes the stored project list's entry at index the current project; it must run before
     * host.open so the screen reads that project.
     */
    private void project(int index) {
        UserPreferenceUtils prefs = UserPreferenceUtils.getInstance(host.app());
        ProjectListBean bean = prefs.getProjectList().get(index);
        prefs.setCunrrentProject(bean);
    }

    @Test
    public void nameAndFieldChecks() {
        host.open(OperationTemplateActivity.class, "type", 0);
        host.click("btn_save_template");
        assertTrue(host.screen().contains("-- toast: 请输出报备模板名称"));
        // Tapping row 1 then row 0 brings up the confirm about dropping the project name; leftbtn
        // answers it, and the later save stores fields [2,3].
        host.row("gv_option", 1);
        host.row("gv_option", 0);
        assertTrue(host.screen().contains("您确定不用报备项目名称吗？"));
        host.click("leftbtn");
        host.type("et_report_template_name", "标准报备模板");
        host.click("btn_save_template");
        // A name already held by a stored template is refused on save.
        assertTrue(host.screen().contains("-- toast: 模板名称已存在"));
        host.type("et_report_template_name", "只留客户");
        host.click("btn_save_template");
        assertEquals("[2,3]", host.server().store().find("reportTemplates", "name", "只留客户").getString("fieldIds"));
    }

    @Test
    public void mostTemplatesAllowed() {
        // Index 1 is a project already at the template cap, so its list shows the cap notice and
        // neither add entry.
        project(1);
        host.open(TemplateManageActivity.class);
        String screen = host.screen();
        assertTrue(screen, screen.contains("报备模板数量已达上限，不能再新增\n滨江模板1"));
        assertFalse(screen, screen.contains("新增报备模板") || screen.contains("新增派车模板"));
    }

    @Test
    public void switchAfterFailedCall() {
        project(3);
        host.open(TemplateManageActivity.class);
        assertTrue(host.screen().contains("[ ] \n报备模板未开启"));
        host.click("sc_template_setting");
        String screen = host.screen();
        assertTrue(screen, screen.contains("-- toast: 项目已完结，不能修改模板设置"));
        View sw = host.view("sc_template_setting");
        // After project 104 refuses the change, the switch stays enabled and shows checked while
        // the label keeps the off text, and templateOpen stays 0 in the store.
        assertTrue(sw.isEnabled());
        assertTrue(screen, screen.contains("[x] \n报备模板未开启"));
        assertEquals(0, host.server().store().find("projects", "projectId", 104).getIntValue("templateOpen"));
    }
}
