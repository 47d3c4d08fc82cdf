package onsite.shell;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;

import org.junit.After;
import org.junit.Before;

import onsite.host.Host;

import static org.junit.Assert.assertEquals;

/** The shell's tests start at the launcher: worker 100234 (王晓明) with projects 101-104. */
public abstract class ShellTestBase {
    static final String WORKER = "100234";
    static final String PASSWORD = "abc12345";
    static final String MAIN = "com.belrario.onsite.main.activity.MainActivity";
    static final String LOGIN = "com.belrario.onsite.main.activity.LoginActivity";
    static final String SELECTION = "com.belrario.onsite.main.activity.ProjectSelectionActivity";

    Host host;

    @Before
    public void setUp() {
        host = Host.start();
    }

    @After
    public void tearDown() {
        host.stop();
    }

    /**
     * From the launcher: log in, close the "no report parameters" tip that MainActivity shows while no
     * project is current, and pick the first project (星河湾花园) on the project list the dashboard opens.
     */
    void signIn() {
        host.loginOnScreen(WORKER, PASSWORD);
        host.click("\"取消\"");
        assertEquals(SELECTION, top());
        host.row("listView", 0);
        assertEquals(MAIN, top());
    }

    /** How many stored objects of a collection belong to the project and stand at the status. */
    int count(String collection, String projectId, int status) {
        int n = 0;
        for (JSONObject o : host.server().store().where(collection, "projectId", projectId)) {
            if (o.getJSONObject("status").getIntValue("value") == status) {
                n++;
            }
        }
        return n;
    }

    /** The dashboard's badge text for a count (0 hides it). */
    static String badge(int count) {
        return count > 99 ? "99+" : String.valueOf(count);
    }

    String top() {
        Activity a = host.current();
        return a == null ? null : a.getClass().getName();
    }

    String text(String idName) {
        return String.valueOf(((TextView) host.view(idName)).getText()).trim();
    }

    boolean shown(String idName) {
        return host.view(idName).getVisibility() == View.VISIBLE;
    }
}
