/*
 * Robolectric tests of the home tab's feed pages against the test server. Each test publishes
 * works over HTTP with one user's token, then logs in a second fresh user who opens HomeActivity.
 * From there the test reaches a category's FindFragment through HomeFragment and
 * DiscoverFragment's child fragment managers. The static helpers find fragments by type or by
 * visibility, lay out RecyclerView rows to read their TextViews, and publish a work, so a category
 * page must be reached through category() before its list is read.
 */
package com.valsavio.hszm.jobs;

import static com.valsavio.hszm.AppTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.valsavio.hszm.AppTest;
import com.valsavio.hszm.R;
import com.valsavio.hszm.bean.UserBean;
import com.valsavio.hszm.network.ServerUrl;
import com.valsavio.hszm.ui.activity.HomeActivity;
import com.valsavio.hszm.ui.fragment.DiscoverFragment;
import com.valsavio.hszm.ui.fragment.FindFragment;
import com.valsavio.hszm.ui.fragment.HomeFragment;
import com.valsavio.hszm.utils.SPUtils;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.List;

/** The feed of the home tab, recommended and by category, with refresh and load more. */
@RunWith(RobolectricTestRunner.class)
public class FeedJobsTest extends AppTest {

    @Test
    public void categoryAndRecommendedPagesShowPublishedWorksAndRefresh() {
        // The author is kept so its nickname can be checked on the rows another user sees after
        // the second login.
        UserBean author = loginNewUser();
        String token = SPUtils.getString("Authorization", "");
        publish(token, "长征故事", 2);
        publish(token, "延安岁月", 2);
        loginNewUser();
        HomeActivity home = open(HomeActivity.class, null);
        HomeFragment homeFragment = fragment(home.getSupportFragmentManager().getFragments(), HomeFragment.class);
        FindFragment category = category(homeFragment, 1);     // 发现 -> 红色故事 (id 2)
        RecyclerView grid = category.getView().findViewById(R.id.wv_browser_view);
        waitFor(() -> grid.getAdapter().getItemCount() > 0);
        // The later of the two works is expected at the top, so the feed is read newest first.
        assertEquals("延安岁月", text(grid, 0, R.id.item_tv_main_name));
        assertEquals(author.getUser_nickname(), text(grid, 0, R.id.tv_name));

        // The count is taken before the refresh. A page holds at most 20 rows, so the wait below
        // expects min(20, before + 1): 2 rows become 3, and 20 rows stay 20.
        int before = grid.getAdapter().getItemCount();
        publish(token, "井冈山的星火", 2);
        View shown = row(grid, 0);
        // what the layout hands a pull down to (the app gives it no header to drag)
        category.onRefresh(category.getView().findViewById(R.id.rl_status_refresh));
        shown.performClick();      // a row tapped before the new page is in opens nothing
        assertNull(shadowOf(home).getNextStartedActivity());
        waitFor(() -> grid.getAdapter().getItemCount() == Math.min(20, before + 1));
        assertEquals("井冈山的星火", text(grid, 0, R.id.item_tv_main_name));

        ((ViewPager) homeFragment.getView().findViewById(R.id.ViewPager)).setCurrentItem(1);     // 推荐
        // shown() picks whichever FindFragment of HomeFragment's pager is visible after the
        // switch.
        RecyclerView all = shown(homeFragment).getView().findViewById(R.id.wv_browser_view);
        waitFor(() -> all.getAdapter().getItemCount() > 0);
        assertEquals("井冈山的星火", text(all, 0, R.id.item_tv_main_name));
    }

    /** A page of 20 leaves load more open; a page of fewer is the last. */
    @Test
    public void loadMoreStopsAfterAPageOfFewerThanTwenty() throws Exception {
        loginNewUser();
        String token = SPUtils.getString("Authorization", "");
        // Twenty-one works make category 5 longer than one page of 20.
        for (int i = 0; i < 21; i++) {
            publish(token, "红色旅游" + i, 5);
        }
        // The total is read from the server with a limit of 100. The range check then guarantees
        // exactly two pages: 20 rows, then total - 20, which is fewer than 20.
        int total = new JSONObject(post(ServerUrl.sishi_lists, "category_id=5&limit=100", token)).getInt("total");
        assertTrue(total > 20 && total < 40);
        loginNewUser();
        HomeActivity home = open(HomeActivity.class, null);
        FindFragment page = category(fragment(home.getSupportFragmentManager().getFragments(), HomeFragment.class), 4);
        RecyclerView grid = page.getView().findViewById(R.id.wv_browser_view);
        SmartRefreshLayout layout = page.getView().findViewById(R.id.rl_status_refresh);
        waitFor(() -> grid.getAdapter().getItemCount() == 20);
        // Reflection reads SmartRefreshLayout's private no-more-data flag, which must stay false
        // after a full page.
        Field noMoreData = SmartRefreshLayout.class.getDeclaredField("mFooterNoMoreData");
        noMoreData.setAccessible(true);
        assertFalse(noMoreData.getBoolean(layout));

        page.onLoadMore(layout);       // what the layout hands a pull up to
        dropRequests();                // page 2 fails, and is asked for again
        settle();
        // The second load asks for page 2 again; being short, it fills the list to the total and
        // sets the flag.
        page.onLoadMore(layout);
        waitFor(() -> grid.getAdapter().getItemCount() == total);
        assertTrue(noMoreData.getBoolean(layout));
    }

    /** The feed page of a category tab of 发现, once the categories are in. */
    static FindFragment category(HomeFragment home, int tab) {
        DiscoverFragment discover = fragment(home.getChildFragmentManager().getFragments(), DiscoverFragment.class);
        // The pager has no pages until the categories arrive, so switching tabs or calling shown()
        // earlier would find no FindFragment.
        waitFor(() -> discover.getChildFragmentManager().getFragments().size() > 0);
        ((ViewPager) discover.getView().findViewById(R.id.vp_home_pager)).setCurrentItem(tab);
        return shown(discover);
    }

    /** The feed page the user sees among the fragment's pages. */
    static FindFragment shown(Fragment parent) {
        for (Fragment f : parent.getChildFragmentManager().getFragments()) {
            // A pager keeps neighbouring pages alive, and the user-visible hint tells apart the
            // one on screen.
            if (f instanceof FindFragment && f.getUserVisibleHint()) {
                return (FindFragment) f;
            }
        }
        throw new AssertionError("no feed page shown");
    }

    static void publish(String token, String title, int category) {
        // The video path is built from the title's hash, so each title gets its own URL.
        post(ServerUrl.release_video, "video_url=" + ServerUrl.app_video + "v/" + title.hashCode() + ".mp4&title=" + title
                + "&category_id=" + category + "&status=2&duration=5", token);
    }

    /** A row of a list, laid out. */
    static View row(RecyclerView list, int position) {
        // A measure and layout pass at a fixed 1080x4000 makes the RecyclerView bind view holders.
        // Without it, findViewHolderForAdapterPosition has no holder to return.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static String text(RecyclerView list, int position, int id) {
        return ((TextView) row(list, position).findViewById(id)).getText().toString();
    }

    @SuppressWarnings("unchecked")
    static <T extends Fragment> T fragment(List<Fragment> fragments, Class<T> cls) {
        // The first fragment of the class, in list order, is returned.
        for (Fragment f : fragments) {
            if (cls.isInstance(f)) {
                return (T) f;
            }
        }
        throw new AssertionError("no " + cls.getSimpleName());
    }
}
