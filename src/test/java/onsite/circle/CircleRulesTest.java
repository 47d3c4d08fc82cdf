package onsite.circle;

import android.graphics.Color;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.belrario.buildingcircle.constant.BuildingCircleConstant;
import com.belrario.buildingcircle.ui.ReleaseBuildingCircleActivity;
import com.belrario.entity.HttpRes;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;

import onsite.host.Host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The rules the circle's jobs rest on: who may delete what, reply targets, what a post needs, a failed upload. */
@RunWith(RobolectricTestRunner.class)
public class CircleRulesTest extends CircleTestBase {

    private HttpRes post(String path, String... params) {
        HashMap<String, String> map = new HashMap<String, String>();
        for (int i = 0; i + 1 < params.length; i += 2) {
            map.put(params[i], params[i + 1]);
        }
        return host.post(BuildingCircleConstant.getCommonURL(host.app(), path), map);
    }

    /** Delete shows only on my post and in the menu of my comment; the server refuses the others too. */
    @Test
    public void onlyAuthorsDelete() {
        openTab();
        assertEquals(View.VISIBLE, inRow(0, "tv_delete").getVisibility());
        assertEquals(View.GONE, inRow(1, "tv_delete").getVisibility());
        inRow(0, "ll_comment").findViewById(id("tv_comment")).performLongClick();
        host.waitIdle();
        String menu = host.screen();
        assertTrue(menu, menu.contains("-- dialog\n复制\n"));
        assertFalse(menu.contains("删除\n-- "));

        HttpRes otherPost = post("/zhuchang/v1/louquan/deleteLqInfo", "lqInfoId", "11", "workerId", ME);
        HttpRes otherComment = post("/zhuchang/v1/louquan/deleteLqInfoComment", "interactionId", "2", "workerId", ME);
        assertFalse(otherPost.isSuccess());
        assertEquals("只能删除自己发布的楼圈", otherPost.getErrorMsg());
        assertEquals("只能删除自己的评论", otherComment.getErrorMsg());
        assertEquals(1, stored("circlePosts", "id", 11).size());
        assertEquals(1, stored("circleInteractions", "id", 2).size());
    }

    /** An empty comment is not sent; a reply to a comment deleted meanwhile is refused and not shown. */
    @Test
    public void emptyCommentAndReplyToDeletedComment() {
        openTab();
        int before = stored("circleInteractions").size();
        host.clickText("李静: 恭喜开盘！");
        tap("bt_comment");
        assertEquals("请输入评论内容", ShadowToast.getTextOfLatestToast());

        host.server().store().remove("circleInteractions", "id", 2);
        type("et_content", "欢迎带客");
        tap("bt_comment");
        assertEquals("回复的评论已被删除", ShadowToast.getTextOfLatestToast());
        assertFalse(host.screen().contains("欢迎带客"));
        assertEquals(before - 1, stored("circleInteractions").size());
    }

    /**
     * Publishing needs text and a project; signed out elsewhere, no upload token is issued: the upload fails,
     * nothing is posted and the app goes back to its login screen.
     */
    @Test
    public void postNeedsTextAndProjectAndAnUploadToken() throws Exception {
        host.open(ReleaseBuildingCircleActivity.class, "enterType", 1);
        host.click("tv_confirm");
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        host.type("et_content", "今天开放样板间");
        host.click("tv_confirm");
        assertEquals("请选择项目", ShadowToast.getTextOfLatestToast());
        host.click("rl_sel_project");
        host.clickText("星河湾花园");
        host.row("gl_image", 0);
        host.photo(photo("a.jpg", Color.RED));

        int posts = stored("circlePosts").size();
        host.server().store().remove("sessions", "workerId", ME);
        host.click("tv_confirm");
        for (int i = 0; i < 30 && !"图片上传失败，请重试".equals(ShadowToast.getTextOfLatestToast()); i++) {
            host.waitFor(100);
        }
        assertEquals("图片上传失败，请重试", ShadowToast.getTextOfLatestToast());
        assertEquals(Host.LOGIN_ACTIVITY, host.current().getClass().getName());
        assertEquals(posts, stored("circlePosts").size());
        assertTrue(stored("upTokens").isEmpty());
    }
}
