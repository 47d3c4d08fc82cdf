/*
 * Exercises the core's request layer directly against the host's server, with no screen involved.
 * A login stores the session's authorization in the user preferences, and then projects are
 * fetched page by page through host.post and decoded from HttpRes data into ProjectListBean lists.
 * Each test gets a fresh Host in setUp and stops it in tearDown.
 */
package onsite.core;

import com.alibaba.fastjson.JSONObject;
import com.belrario.entity.HttpRes;
import com.belrario.onsite.api.RequestHelper;
import com.belrario.onsite.main.entities.LoginBean;
import com.belrario.onsite.main.entities.ProjectListBean;
import com.belrario.onsite.util.UserPreferenceUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.List;

import onsite.host.Host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/** The core's first calls, through NetworkTask/RequestHelper → OkHttpUtils → the callbacks → HttpRes, against the replacement. */
@RunWith(RobolectricTestRunner.class)
public class ProjectsAndLoginTest {
    private Host host;

    @Before
    public void setUp() {
        host = Host.start();
    }

    @After
    public void tearDown() {
        host.stop();
    }

    @SuppressWarnings("unchecked")
    private List<ProjectListBean> projects(HttpRes res) {
        // dataArrayJson is not typed to this bean list, which is why the result is cast unchecked.
        return (List<ProjectListBean>) RequestHelper.dataArrayJson(res.getDatas(), ProjectListBean.class);
    }

    private HttpRes page(String workerId, int pageNo, int pageSize) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("workerId", workerId);
        // All parameters travel as strings, so the numbers are concatenated onto an empty string.
        params.put("pageNo", "" + pageNo);
        params.put("pageSize", "" + pageSize);
        return host.post(Host.PROJECTS_URL, params);
    }

    @Test
    public void signedInWorkerGetsProjectsPageByPage() {
        LoginBean bean = host.login("100234", "abc12345");
        UserPreferenceUtils prefs = UserPreferenceUtils.getInstance(host.app());
        assertEquals(host.server().store().find("sessions", "workerId", bean.getWorkerId()).getString("authorization"),
                prefs.getLoginBean().getAuthorization());

        // With a page size of 2 there are 4 projects: page 2 is the last one (current page = total
        // pages = 2), and page 1 is not.
        HttpRes first = page(bean.getWorkerId(), 1, 2);
        HttpRes second = page(bean.getWorkerId(), 2, 2);
        List<ProjectListBean> p1 = projects(first);
        List<ProjectListBean> p2 = projects(second);
        assertEquals(2, p1.size());
        assertEquals(2, p2.size());
        assertEquals("星河湾花园", p1.get(0).getProjectName());
        assertEquals(20, p1.get(0).getProjectState().getValue());
        assertNotEquals(p1.get(0).getProjectId(), p2.get(0).getProjectId());
        assertEquals(2, second.getCurrentPage());
        assertEquals(second.getTotalPage(), second.getCurrentPage());
        assertFalse(first.getCurrentPage() == first.getTotalPage());
    }

    @Test
    public void unknownWorkerGetsEmptyList() {
        // A worker with no projects still gets a success, carrying an empty list rather than an
        // error.
        HttpRes res = page("77777", 1, 15);
        assertTrue(res.isSuccess());
        assertTrue(projects(res).isEmpty());
    }
}
