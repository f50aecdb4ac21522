/*
 * Robolectric tests of the My page. Follows, likes, favourites and works are built through server
 * endpoints with several users' tokens. HomeActivity is then opened on its fifth tab, and the
 * counts and lists that MyFragment and its child fragments load are checked. The helper newUser
 * logs a fresh phone in and gives its token without touching SPUtils. release posts a work, and
 * rows reports -1 until a list's view and adapter exist, so waits on a count cannot fail early.
 * The second test steps the works list's paging by calling the load-more and refresh handlers
 * directly.
 */
package com.valsavio.hszm.jobs;

import static com.valsavio.hszm.AppTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.flyco.tablayout.SlidingTabLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.valsavio.hszm.AppTest;
import com.valsavio.hszm.R;
import com.valsavio.hszm.bean.AccessTokenBean;
import com.valsavio.hszm.bean.UserBean;
import com.valsavio.hszm.network.GsonUtils;
import com.valsavio.hszm.network.ServerUrl;
import com.valsavio.hszm.ui.activity.HomeActivity;
import com.valsavio.hszm.ui.fragment.DraftFragment;
import com.valsavio.hszm.ui.fragment.MyFragment;
import com.valsavio.hszm.ui.fragment.ProductionFragment;
import com.valsavio.hszm.utils.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** My page: counts, works and drafts, follows, fans, favourites, likes, pull to refresh. */
@RunWith(RobolectricTestRunner.class)
public class MyJobsTest extends AppTest {

    @Test
    public void myPageShowsCountsWorksAndTheListsBehindThem() {
        UserBean me = loginNewUser();
        String mine = SPUtils.getString("Authorization", "");
        String a = newUser(), b = newUser();
        post(ServerUrl.follow, "follow_user_id=" + me.getId(), a);
        post(ServerUrl.follow, "follow_user_id=" + me.getId(), b);
        post(ServerUrl.follow, "follow_user_id=" + id(a), mine);
        String work = release(a, 2);
        post(ServerUrl.dolike, "work_id=" + work, mine);
        post(ServerUrl.dofavority, "work_id=" + work, mine);
        release(mine, 2);
        release(mine, 2);
        release(mine, 0);

        HomeActivity home = open(HomeActivity.class, null);
        ((SlidingTabLayout) ((View) home.findViewById(R.id.cl_homejia).getParent()).findViewById(R.id.slidingTabLayout)).setCurrentTab(4);
        MyFragment my = fragment(home.getSupportFragmentManager().getFragments(), MyFragment.class);
        View page = my.getView();
        // The counts load asynchronously, so the test waits on the fan count first and reads the
        // others after it.
        waitFor(() -> "2".equals(count(page, R.id.tv_fan)));
        assertEquals("1", count(page, R.id.tv_attention));
        assertEquals("1", count(page, R.id.tv_Like));
        assertEquals("1", count(page, R.id.tv_collect));
        ProductionFragment works = fragment(my.getChildFragmentManager().getFragments(), ProductionFragment.class);
        DraftFragment drafts = fragment(my.getChildFragmentManager().getFragments(), DraftFragment.class);
        waitFor(() -> rows(works) == 2);
        ((SlidingTabLayout) page.findViewById(R.id.slidingTabLayout)).setCurrentTab(1);
        waitFor(() -> rows(drafts) == 1);

        // Each pair is an entry on the page and the rows its list must show: one follow, two fans,
        // one favourite and one like.
        int[][] lists = {{R.id.li_attention, 1}, {R.id.ll_fans, 2}, {R.id.ll_collect, 1}, {R.id.ll_like, 1}};
        for (int[] list : lists) {
            page.findViewById(list[0]).performClick();
            Activity opened = follow(home);
            waitFor(() -> rows(opened.findViewById(R.id.wv_browser_view)) == list[1]);
        }
        // 关注: after a cancel the row goes at once, so a tap on it before the list comes again opens nothing
        page.findViewById(R.id.li_attention).performClick();
        Activity follows = follow(home);
        RecyclerView followed = follows.findViewById(R.id.wv_browser_view);
        waitFor(() -> rows(followed) == 1);
        View row = ChatJobsTest.row(followed, 0);
        // Tapping the follow state unfollows, and the row must leave the list at once.
        row.findViewById(R.id.tv_follow_status).performClick();
        waitFor(() -> rows(followed) == 0);
        // The view of the removed row is still held, and a tap on its avatar must start no screen.
        row.findViewById(R.id.iv_head_portrait).performClick();
        settle();
        assertNull(shadowOf(follows).getNextStartedActivity());

        // 下拉刷新：又多了一个粉丝
        post(ServerUrl.follow, "follow_user_id=" + me.getId(), newUser());
        ((SmartRefreshLayout) page.findViewById(R.id.SmartRefreshLayout)).autoRefresh();
        // Time is moved forward by one second so that the refresh started by autoRefresh can run,
        // after which the new fan makes the count 3.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        waitFor(() -> "3".equals(count(page, R.id.tv_fan)));
    }

    /** 作品: a page that failed is asked for again; pulling my page down opens load more again after the last page. */
    @Test
    public void worksLoadMoreAfterAFailureAndAfterRefresh() {
        loginNewUser();
        String mine = SPUtils.getString("Authorization", "");
        // 21 works give one full page of 20 and a second page of one.
        for (int i = 0; i < 21; i++) {
            release(mine, 2);
        }
        HomeActivity home = open(HomeActivity.class, null);
        ((SlidingTabLayout) ((View) home.findViewById(R.id.cl_homejia).getParent()).findViewById(R.id.slidingTabLayout)).setCurrentTab(4);
        MyFragment my = fragment(home.getSupportFragmentManager().getFragments(), MyFragment.class);
        waitFor(() -> my.getChildFragmentManager().getFragments().stream().anyMatch(f -> f instanceof ProductionFragment));
        ProductionFragment works = fragment(my.getChildFragmentManager().getFragments(), ProductionFragment.class);
        SmartRefreshLayout more = works.getView().findViewById(R.id.rl_status_refresh);
        waitFor(() -> rows(works) == 20);
        works.onLoadMore(more);      // what the layout hands a pull up to
        dropRequests();              // page 2 fails
        settle();
        // The failed page is requested again and now adds the 21st row.
        works.onLoadMore(more);
        waitFor(() -> rows(works) == 21);
        works.onLoadMore(more);      // page 3 is empty: no more
        settle();
        // Refreshing the My page reloads the works from the first page, which is back to 20 rows.
        my.onRefresh(my.getView().findViewById(R.id.SmartRefreshLayout));
        waitFor(() -> rows(works) == 20);
        // autoLoadMore must return true, since after the refresh load more is open again and
        // brings the 21st row back.
        assertTrue(more.autoLoadMore());
        waitFor(() -> rows(works) == 21);
    }

    private static String count(View page, int id) {
        // Reads a counter's text as shown on the page.
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    private static String newUser() {
        String phone = newPhone();
        post(ServerUrl.sendsms, "phone=" + phone, "");
        // A code is requested, then the code the server logged for this phone logs it in; the
        // access token comes from the response.
        String data = post(ServerUrl.login_by_phoneo, "phone=" + phone + "&verify_code=" + server().lastSmsCode(phone), "");
        return GsonUtils.getPerson(data, AccessTokenBean.class).getAccess_token();
    }

    private static int id(String token) {
        return GsonUtils.getPerson(post(ServerUrl.info, "", token), UserBean.class).getId();
    }

    /** A work (status 2 published, 0 draft); gives its id. */
    private static String release(String token, int status) {
        // A nanoTime value makes each video URL unique. The response is parsed as a UserBean only
        // to read its id field.
        String data = post(ServerUrl.release_video, "video_url=" + ServerUrl.app_video + "v" + System.nanoTime()
                + ".mp4&title=作品&category_id=1&duration=10&status=" + status, token);
        return String.valueOf(GsonUtils.getPerson(data, UserBean.class).getId());
    }

    private static <T extends Fragment> T fragment(Iterable<Fragment> fragments, Class<T> cls) {
        // Gives the first fragment of the given class, and fails the test with an AssertionError
        // naming the class if none is found.
        for (Fragment f : fragments) {
            if (cls.isInstance(f)) {
                return cls.cast(f);
            }
        }
        throw new AssertionError("no " + cls.getSimpleName());
    }

    private static int rows(Fragment fragment) {
        // Gives -1 while the fragment has no view, so a wait for a row count keeps polling rather
        // than failing.
        return fragment.getView() == null ? -1 : rows(fragment.getView().findViewById(R.id.wv_browser_view));
    }

    private static int rows(View list) {
        RecyclerView.Adapter<?> adapter = ((RecyclerView) list).getAdapter();
        // Gives -1 while the list has no adapter.
        return adapter == null ? -1 : adapter.getItemCount();
    }
}
