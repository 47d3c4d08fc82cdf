package onsite.circle;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.belrario.buildingcircle.ui.BuildingCircleActivity;
import com.belrario.buildingcircle.utils.AppUrlPrefs;
import com.belrario.prefs.AppPrefs;
import com.belrario.utils.CommonUtils;

import org.junit.Before;

import java.util.List;

import onsite.host.Host;
import onsite.host.SignedIn;

/**
 * Signed in as 王晓明 (20001, seed/core.json) with the login the app stores; the circle's seed is
 * seed/circle.json. The feed is the tab "楼盘圈" of MainActivity, reached from the launcher.
 */
public abstract class CircleTestBase extends SignedIn {
    static final String ME = "20001";
    static final String MAIN = "com.belrario.onsite.main.activity.MainActivity";

    @Before
    public void signIn() {
        // not the first start after install (that one logs out, WelcomeActivity.oldVerLoginOut)
        AppPrefs.get(host.app()).putInt(AppPrefs.ISFIRST, 1);
        // what WelcomeActivity.putHostUrl writes on every start, for tests that open a screen directly
        AppUrlPrefs.get(host.app()).putString("zc&buildingCircleUrl", "https://api.example");
        AppUrlPrefs.get(host.app()).putString("zc&PictureUrl", "https://img.example");
    }

    /** From the launcher to MainActivity, then its tab "楼盘圈". */
    void openTab() {
        host.launch();
        host.waitFor(Host.SPLASH_MS);
        host.clickText("楼盘圈");
    }

    /** A view of the circle tab when MainActivity is on top, else of the screen on top. */
    View find(String idName) {
        if (host.current() != null && host.current().getClass().getName().equals(MAIN)) {
            for (Fragment f : ((FragmentActivity) host.current()).getSupportFragmentManager().getFragments()) {
                if (f instanceof BuildingCircleActivity) {
                    return f.getView().findViewById(host.id(idName));
                }
            }
        }
        return host.view(idName);
    }

    void tap(String idName) {
        find(idName).performClick();
        host.waitIdle();
    }

    void type(String idName, String text) {
        ((TextView) find(idName)).setText(text);
        host.waitIdle();
    }

    /** A view inside row position of the list swipe_target (laid out first when off screen). */
    View inRow(int position, String viewId) {
        View row = host.rowView((RecyclerView) find("swipe_target"), position);
        return viewId == null ? row : row.findViewById(host.id(viewId));
    }

    void tapInRow(int position, String viewId) {
        inRow(position, viewId).performClick();
        host.waitIdle();
    }

    int rows() {
        return ((RecyclerView) find("swipe_target")).getAdapter().getItemCount();
    }

    /** What MainActivity sends to ask for the circle's counts (its CheckLqNewCountReceiver answers). */
    void checkNewsCount() {
        host.app().sendBroadcast(new Intent(CommonUtils.getAppProcessName(host.app()) + ".CHECKLQNEWCOUNT"));
        host.waitIdle();
    }

    List<JSONObject> stored(String collection, Object... fieldValues) {
        return host.server().store().where(collection, fieldValues);
    }
}
