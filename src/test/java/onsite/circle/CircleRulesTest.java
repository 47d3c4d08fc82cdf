package onsite.circle;

import android.graphics.Color;
import android.view.View;

import com.belrario.buildingcircle.ui.ReleaseBuildingCircleActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import onsite.host.Host;
import onsite.server.Handler;
import onsite.server.Reply;
import onsite.server.Req;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The rules the circle's jobs rest on: who may delete what, reply targets, what a post needs, a failed upload. */
@RunWith(RobolectricTestRunner.class)
public class CircleRulesTest extends CircleTestBase {

    /** Delete shows only on my post and in the menu of my comment. */
    @Test
    public void onlyAuthorsDelete() {
        openTab();
        assertEquals(View.VISIBLE, inRow(0, "tv_delete").getVisibility());
        assertEquals(View.GONE, inRow(1, "tv_delete").getVisibility());
        inRow(0, "ll_comment").findViewById(host.id("tv_comment")).performLongClick();
        host.waitIdle();
        String menu = host.screen();
        assertTrue(menu, menu.contains("-- dialog\n复制\n"));
        assertFalse(menu.contains("删除\n-- "));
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
     * Publishing needs text and a project; a photo the file storage refuses posts nothing; signed out elsewhere,
     * no upload token is issued: the upload fails, nothing is posted and the app goes back to its login screen.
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
        host.photo(host.picture("a.jpg", Color.RED));

        int posts = stored("circlePosts").size();
        // the file storage refuses the photo: nothing is posted and the screen stays
        host.server().on("/", new Handler() {
            @Override
            public Reply handle(Req req) {
                return Reply.fail("500", "storage unavailable").withStatus(500);
            }
        });
        host.click("tv_confirm");
        awaitUploadFailure();
        assertTrue(host.current() instanceof ReleaseBuildingCircleActivity);
        assertEquals(posts, stored("circlePosts").size());

        ShadowToast.reset();
        int tokens = stored("upTokens").size();
        host.server().store().remove("sessions", "workerId", ME);
        host.click("tv_confirm");
        awaitUploadFailure();
        assertEquals(Host.LOGIN_ACTIVITY, host.current().getClass().getName());
        assertEquals(posts, stored("circlePosts").size());
        assertEquals(tokens, stored("upTokens").size());
    }

    private void awaitUploadFailure() {
        for (int i = 0; i < 30 && !"图片上传失败，请重试".equals(ShadowToast.getTextOfLatestToast()); i++) {
            host.waitFor(100);
        }
        assertEquals("图片上传失败，请重试", ShadowToast.getTextOfLatestToast());
    }
}
