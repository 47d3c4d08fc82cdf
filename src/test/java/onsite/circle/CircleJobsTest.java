/*
 * Drives the circle feature end to end under Robolectric. Each test reaches a screen through
 * openTab or a direct host.open, acts on views by id name, then checks both the rendered screen
 * text and what the host server's store holds. The helpers come from CircleTestBase: find looks
 * inside the circle fragment while MainActivity is on top and otherwise in the top screen, tap and
 * type wait for idle after acting, and stored queries a server collection by field/value pairs.
 * Expected counts, texts and ids such as posts 11 and 12 hold only against the circle seed.
 */
package onsite.circle;

import android.graphics.Color;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.belrario.buildingcircle.ui.BuildingCircleDetailsActivity;
import com.belrario.buildingcircle.ui.BuildingCircleDynamicActivity;
import com.belrario.buildingcircle.ui.PhotoBrowseActivity;
import com.belrario.buildingcircle.ui.PraisePeopleActivity;
import com.belrario.buildingcircle.ui.ReleaseBuildingCircleActivity;
import com.belrario.buildingcircle.ui.ReleaseImagePreviewActivity;
import com.belrario.buildingcircle.ui.SelectProjectActivity;
import com.belrario.buildingcircle.utils.AppUrlPrefs;
import com.belrario.buildingcircle.utils.CacheUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.List;

import cn.bingoogolapple.badgeview.BGABadgeTextView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The building circle, from the launcher's tab "楼盘圈" or from the job's own first screen. */
@RunWith(RobolectricTestRunner.class)
public class CircleJobsTest extends CircleTestBase {

    /**
     * The badge belongs to the tab's own layout, so find reaches it through the circle fragment
     * while MainActivity is on top.
     */
    private BGABadgeTextView badge() {
        return (BGABadgeTextView) find("tv_uncontact_no");
    }

    /** The feed, newest first, with the unread badge; load more to the end; pull to refresh. */
    @Test
    public void browseFeedLoadMoreRefreshAndBadge() {
        openTab();
        // The first page holds 10 rows, and the seed's newest post comes first.
        assertEquals(10, rows());
        assertTrue(host.screen().contains("星河湾花园开盘啦！首日认购过半。"));
        assertTrue(badge().isShowBadge());
        // Three unread news items, the same three rows that newsClearTheBadge finds in the news
        // list.
        assertEquals("3", badge().getBadgeViewHelper().getBadgeText());

        SwipeToLoadLayout swipe = (SwipeToLoadLayout) find("swipeToLoadLayout");
        // Setting loading-more asks the layout for the next page as a swipe would; that page adds
        // the remaining 2 posts, 10 + 2 = 12.
        swipe.setLoadingMore(true);
        host.waitIdle();
        assertEquals(12, rows());
        // Loading past the last page adds nothing and ends with the end-of-data toast.
        swipe.setLoadingMore(true);
        host.waitIdle();
        assertEquals(12, rows());
        assertEquals("没有更多数据了", ShadowToast.getTextOfLatestToast());

        JSONObject post = new JSONObject();
        post.put("publisherWorkerId", "20002");
        post.put("content", "翠湖山庄加推二十套");
        post.put("projectId", 105);
        post.put("projectName", "翠湖山庄");
        // The current time makes this post the newest, so it falls into the first page.
        post.put("createTime", System.currentTimeMillis());
        // The post is written straight into the server store, not through the app, so only a
        // refresh can show it.
        host.server().store().insert("circlePosts", post);
        swipe.setRefreshing(true);
        host.waitIdle();
        // Refresh reloads just the first page, which gives 10 rows again rather than 12 + 1 = 13.
        assertEquals(10, rows());
        assertTrue(host.screen().contains("翠湖山庄加推二十套"));
    }

    /** Like and unlike, comment, reply, delete my comment, delete my post (row 0: my post 12). */
    @Test
    public void likeCommentReplyAndDelete() {
        openTab();
        // Row 0 is my post 12, seeded with one like; liking it shows 2 and stores one type 2
        // interaction by ME.
        tapInRow(0, "cb_like");
        CheckBox like = (CheckBox) inRow(0, "cb_like");
        assertTrue(like.isChecked());
        assertEquals("2", like.getText().toString());
        assertEquals(1, stored("circleInteractions", "lqInfoId", 12, "type", 2, "publisherWorkerId", ME).size());
        // A second tap unlikes it: the count drops back to 1 and the stored like is gone.
        tapInRow(0, "cb_like");
        assertEquals("1", ((CheckBox) inRow(0, "cb_like")).getText().toString());
        assertEquals(0, stored("circleInteractions", "lqInfoId", 12, "type", 2, "publisherWorkerId", ME).size());

        tapInRow(0, "tv_comment");
        type("et_content", "今天到访很多");
        tap("bt_comment");
        assertTrue(host.screen().contains("王晓明: 今天到访很多"));

        // Tapping another author's comment turns the input into a reply to that author, as the
        // hint shows.
        host.clickText("李静: 恭喜开盘！");
        assertEquals("回复李静：", ((EditText) find("et_content")).getHint().toString());
        type("et_content", "欢迎带客");
        tap("bt_comment");
        assertTrue(host.screen().contains("王晓明 回复 李静: 欢迎带客"));
        // A reply is stored as type 3, with the id of the replied comment (2) as its target.
        assertEquals(1, stored("circleInteractions", "content", "欢迎带客", "type", 3, "targetInfoId", 2).size());

        // Tapping my own comment brings up a menu holding delete instead of starting a reply.
        host.clickText("王晓明: 今天到访很多");
        host.clickText("删除");
        assertFalse(host.screen().contains("今天到访很多"));
        assertEquals(0, stored("circleInteractions", "content", "今天到访很多").size());

        // Deleting a post asks first; rightbtn confirms, and the post leaves both the feed and the
        // store.
        tapInRow(0, "tv_delete");
        assertTrue(host.screen().contains("确定删除吗？"));
        host.click("rightbtn");
        assertFalse(host.screen().contains("星河湾花园开盘啦！"));
        assertEquals(0, stored("circlePosts", "id", 12).size());
    }

    /** A post's detail from the feed: publisher, text, likes and every comment; a reply there, then a comment on the post. */
    @Test
    public void readPostDetail() {
        openTab();
        // Row 1 is post 11; a click on the whole row, not on a child view, opens its detail.
        inRow(1, null).performClick();
        host.waitIdle();
        assertTrue(host.current() instanceof BuildingCircleDetailsActivity);
        String screen = host.screen();
        assertTrue(screen, screen.contains("李静(驻场)"));
        assertTrue(screen.contains("翠湖山庄开盘当天的现场，人气爆棚。"));
        assertTrue(screen.contains("王晓明: 样板间几点开放？"));
        assertTrue(screen.contains("李静 回复 王晓明: 上午九点"));
        assertTrue(screen.contains("[x] 2"));

        host.clickText("李静 回复 王晓明: 上午九点");
        host.type("et_content", "收到");
        host.click("bt_comment");
        assertTrue(host.screen().contains("王晓明 回复 李静: 收到"));
        host.click("tv_comment");
        host.type("et_content", "几点结束？");
        host.click("bt_comment");
        assertTrue(host.screen().contains("王晓明: 几点结束？"));
        // A comment on the post itself is type 1, with the post id 11 as its target, whereas a
        // reply targets a comment id.
        assertEquals(1, stored("circleInteractions", "content", "几点结束？", "type", 1, "targetInfoId", 11).size());
    }

    /** Post with photos: a project, four photos picked, one removed in the preview, one more there left by the Back key, two uploaded, published; it heads the feed. */
    @Test
    public void postWithPhotos() throws Exception {
        openTab();
        tap("ll_picture_dynamic");
        assertTrue(host.current() instanceof ReleaseBuildingCircleActivity);
        // Opening the composer records one stat event with this id for ME.
        assertEquals(1, stored("statEvents", "eId", "A58014464", "workerId", ME).size());

        host.click("rl_sel_project");
        assertTrue(host.current() instanceof SelectProjectActivity);
        // The seed offers four projects to pick from.
        assertEquals(4, rows());
        host.clickText("滨江壹号");
        assertTrue(host.current() instanceof ReleaseBuildingCircleActivity);
        assertTrue(host.screen().contains("滨江壹号"));

        // Each tapped position is where the add cell sits at that point, so four picks leave 4
        // photos plus the add cell, 5 children.
        host.row("gl_image", 0);
        host.photo(host.picture("a.jpg", Color.RED));
        host.row("gl_image", 1);
        host.photo(host.picture("b.jpg", Color.BLUE));
        host.row("gl_image", 2);
        host.photo(host.picture("c.jpg", Color.YELLOW));
        host.row("gl_image", 3);
        host.photo(host.picture("d.jpg", Color.GREEN));
        assertEquals(5, ((ViewGroup) host.view("gl_image")).getChildCount());

        host.row("gl_image", 1);
        assertTrue(host.current() instanceof ReleaseImagePreviewActivity);
        // The preview shows photo 2 of 4; tv_confirm there removes the shown photo, which leaves
        // 2/3.
        assertTrue(host.screen().contains("2/4"));
        host.click("tv_confirm");
        assertTrue(host.screen().contains("2/3"));
        host.click("iv_return");
        // Back in the composer: 3 photos plus the add cell = 4 children.
        assertEquals(4, ((ViewGroup) host.view("gl_image")).getChildCount());
        host.row("gl_image", 0);
        host.click("tv_confirm");
        // A removal made before leaving the preview with the Back key still holds: 2 photos plus
        // the add cell = 3.
        host.back();
        assertEquals(3, ((ViewGroup) host.view("gl_image")).getChildCount());

        host.type("et_content", "滨江壹号样板间实景");
        host.click("tv_confirm");
        // Uploading and posting run asynchronously, so the loop polls for up to 50 × 100 ms until
        // the composer has closed.
        for (int i = 0; i < 50 && host.current() instanceof ReleaseBuildingCircleActivity; i++) {
            host.waitFor(100);
        }
        // The screen text is the assertion message, so a failure shows where the app stopped.
        assertEquals(host.screen(), MAIN, host.current().getClass().getName());
        List<JSONObject> posts = stored("circlePosts", "content", "滨江壹号样板间实景", "projectId", 102);
        assertEquals(1, posts.size());
        assertEquals(2, posts.get(0).getJSONArray("imgList").size());
        for (int i = 0; i < 2; i++) {
            String img = posts.get(0).getJSONArray("imgList").getJSONObject(i).getString("img");
            // Each image URL lies under the picture host set in CircleTestBase, and its last path
            // segment names the file the store received.
            assertTrue(img, img.startsWith("https://img.example/"));
            assertNotNull(host.server().store().file(img.substring(img.lastIndexOf('/') + 1)));
        }
        assertTrue(host.screen().contains("滨江壹号样板间实景"));
        // The new post heads the feed, with its two photos in the nine-grid.
        assertEquals(2, ((ViewGroup) inRow(0, "layout_nine_grid")).getChildCount());
    }

    /** My interaction news; opening them clears the badge here and on the server; a post opened from them and deleted leaves the feed. */
    @Test
    public void newsClearTheBadge() {
        openTab();
        assertTrue(badge().isShowBadge());
        tap("img_more");
        assertTrue(host.current() instanceof BuildingCircleDynamicActivity);
        // Three news rows, matching the badge's 3.
        assertEquals(3, rows());
        String screen = host.screen();
        assertTrue(screen, screen.contains("上午九点"));
        assertTrue(screen.contains("恭喜开盘！"));
        // Opening the news writes 0 to the stored unread count; the default of -1 would show that
        // nothing was written.
        assertEquals(0, AppUrlPrefs.get(host.app()).getInt("zc&buildingCircleNewCount_unreadNewsCount", -1));
        host.back();
        assertFalse(badge().isShowBadge());
        // Asking for the counts again must not bring the badge back, which holds only if the
        // server's unread count was cleared too.
        checkNewsCount();
        assertFalse(badge().isShowBadge());

        // a news row opens its post with no feed position: deleting it there drops that post from the feed, no other row
        tap("img_more");
        // MainActivity is not on top here, so find falls back to the top screen and swipe_target
        // is the news list.
        inRow(0, null).performClick();
        host.waitIdle();
        assertTrue(host.current() instanceof BuildingCircleDetailsActivity);
        // tv_confirm in the detail starts the delete, rightbtn confirms it, and iv_return goes
        // back to the feed.
        host.click("tv_confirm");
        host.click("rightbtn");
        host.click("iv_return");
        // Only the opened post leaves the feed, 10 − 1 = 9 rows, and post 11's text remains.
        assertEquals(9, rows());
        assertTrue(host.screen().contains("翠湖山庄开盘当天的现场，人气爆棚。"));
    }

    /** Who liked a post, from its detail. */
    @Test
    public void whoLikedAPost() {
        // The detail is opened directly with a post id and a feed position, so the URLs written in
        // signIn are what the app reads.
        host.open(BuildingCircleDetailsActivity.class, "lqInfoId", "11", "position", 1);
        host.click("ll_praise");
        assertTrue(host.current() instanceof PraisePeopleActivity);
        // Two people liked post 11.
        assertEquals(2, rows());
        String screen = host.screen();
        assertTrue(screen, screen.contains("赵冬"));
        assertTrue(screen.contains("王晓明"));
        assertTrue(screen.contains("天河区域 天河一部"));
    }

    /** A post's photos full screen from its detail; a long press saves one. */
    @Test
    public void browseAndSavePhoto() throws Exception {
        // The photo is saved under external storage, so that storage is reported as mounted first.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        host.open(BuildingCircleDetailsActivity.class, "lqInfoId", "10", "position", 2);
        ViewGroup grid = (ViewGroup) host.view("layout_nine_grid");
        assertEquals(2, grid.getChildCount());
        // Tapping the first of two thumbnails opens the full-screen pager over both photos.
        grid.getChildAt(0).performClick();
        host.waitIdle();
        assertTrue(host.current() instanceof PhotoBrowseActivity);
        ViewPager pager = (ViewPager) host.view("photo_viewpager");
        assertEquals(2, pager.getAdapter().getCount());

        long t = SystemClock.uptimeMillis();
        // A down event with no up, followed by 800 ms of main-looper time, counts as a long press
        // because that span is longer than the long-press timeout.
        pager.getChildAt(0).dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));
        host.clickText("保存图片");
        // Saving finishes asynchronously, so the loop polls for up to 5 s for the success toast.
        for (int i = 0; i < 50 && !"保存成功".equals(ShadowToast.getTextOfLatestToast()); i++) {
            host.waitFor(100);
        }
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        // The saved file lands in the directory that CacheUtil.getSDPath returns.
        File[] saved = new File(CacheUtil.getSDPath(host.app())).listFiles();
        assertTrue(saved != null && saved.length > 0);
    }
}
