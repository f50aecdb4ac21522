/*
 * Exercises the full-screen player ActivityTikTok and the author page against the test server.
 * Each test makes its users with loginNewUser, and the last login is the session the screens use.
 * Works, likes, favourites, follows and comments are seeded by direct posts; the test then opens a
 * list, taps a row and follows into the player. tap clicks a button and waits for its label, icon
 * reads the button's left drawable, detail reads the server's view of a work for the given token,
 * and watching lays out the player to read the title of the current page.
 */
package com.valsavio.hszm.jobs;

import static com.valsavio.hszm.AppTestSupport.*;
import static com.valsavio.hszm.jobs.FeedJobsTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.valsavio.hszm.AppTest;
import com.valsavio.hszm.R;
import com.valsavio.hszm.bean.ConsumerBean;
import com.valsavio.hszm.bean.UserBean;
import com.valsavio.hszm.jiaozi.tiktok.ActivityTikTok;
import com.valsavio.hszm.network.ServerUrl;
import com.valsavio.hszm.ui.activity.CollectActivity;
import com.valsavio.hszm.ui.activity.HomeActivity;
import com.valsavio.hszm.ui.activity.TheUserWorksActivity;
import com.valsavio.hszm.ui.adapter.TikTokRecyclerViewAdapter;
import com.valsavio.hszm.ui.fragment.HomeFragment;
import com.valsavio.hszm.ui.fragment.MyFragment;
import com.valsavio.hszm.ui.fragment.ProductionFragment;
import com.valsavio.hszm.utils.SPUtils;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Watching works full screen, and an author's page. */
@RunWith(RobolectricTestRunner.class)
public class WatchJobsTest extends AppTest {

    @Test
    public void watchLikeFavouriteFollowCommentFromTheFeed() throws Exception {
        // Three users are made: the author, a commenter, and the viewer me, whose session the
        // screens use.
        UserBean author = loginNewUser();
        int work = work(SPUtils.getString("Authorization", ""), author, "红船精神", 1);
        loginNewUser();
        post(ServerUrl.docomment, "work_id=" + work + "&content=讲得好", SPUtils.getString("Authorization", ""));
        UserBean me = loginNewUser();
        String token = SPUtils.getString("Authorization", "");
        HomeActivity home = open(HomeActivity.class, null);
        HomeFragment homeFragment = fragment(home.getSupportFragmentManager().getFragments(), HomeFragment.class);
        ((ViewPager) homeFragment.getView().findViewById(R.id.ViewPager)).setCurrentItem(1);     // 推荐
        // The grid is taken from the page fragment the home pager shows.
        RecyclerView grid = shown(homeFragment).getView().findViewById(R.id.wv_browser_view);
        waitFor(() -> grid.getAdapter().getItemCount() > 0);
        row(grid, 0).performClick();
        ActivityTikTok watch = (ActivityTikTok) follow(home);
        RecyclerView pager = watch.findViewById(R.id.rv_tiktok);
        // The player loads its list in the background, so the test waits until row 0 shows the
        // author.
        waitFor(() -> author.getUser_nickname().equals(text(pager, 0, R.id.tv_name)));
        assertEquals("红船精神", text(pager, 0, R.id.tv_title));
        View row = row(pager, 0);

        // Liking changes both the label and the left icon, and the server then reports is_liked 1.
        assertEquals(R.drawable.ic_dian1, icon(tap(row, R.id.tv_Like, "1")));
        assertEquals(1, detail(work, token).getInt("is_liked"));
        assertEquals(R.drawable.ic_dian, icon(tap(row, R.id.tv_Like, "0")));
        assertEquals(R.drawable.ic_wujiao1, icon(tap(row, R.id.tv_collect, "1")));
        assertEquals(1, detail(work, token).getInt("is_favorityed"));
        tap(row, R.id.tv_collect, "0");
        tap(row, R.id.tv_follow_status, "已关注");
        // After following, the server reports follow_status 2 for the author.
        assertEquals(2, detail(work, token).getJSONObject("user").getInt("follow_status"));
        tap(row, R.id.tv_follow_status, "关注");

        row.findViewById(R.id.tv_discuss).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog comments = ShadowDialog.getLatestDialog();
        RecyclerView list = comments.findViewById(R.id.recyclerView);
        // The one seeded comment fills the list.
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        comments.findViewById(R.id.cl_comment).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog enter = ShadowDialog.getLatestDialog();
        enter.findViewById(R.id.iv_send).performClick();
        // An empty send only shows a toast.
        waitForToast("请输入内容");
        ((EditText) enter.findViewById(R.id.et_contet)).setText("学习了");
        enter.findViewById(R.id.iv_send).performClick();
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("2条评论", ((TextView) comments.findViewById(R.id.tv_comment_num)).getText().toString());
        // The new comment is listed first.
        assertEquals("学习了", text(list, 0, R.id.tv_content));
        comments.findViewById(R.id.cl_comment).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        enter = ShadowDialog.getLatestDialog();
        ((EditText) enter.findViewById(R.id.et_contet)).setText("再学一遍");
        enter.findViewById(R.id.iv_send).performClick();
        TextView count = comments.findViewById(R.id.tv_comment_num);
        stepUntil(() -> "3条评论".equals(count.getText().toString()));     // posted; the list's reload not in yet
        row(list, 0).findViewById(R.id.iv_head_portrait).performClick();     // its rows still open their author
        // Row 0 still holds 学习了, posted by me, so the started page carries my id.
        assertEquals(me.getId(), shadowOf(watch).getNextStartedActivity().getIntExtra("user_id", 0));
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        assertEquals("3条评论", ((TextView) comments.findViewById(R.id.tv_comment_num)).getText().toString());
        comments.findViewById(R.id.iv_close).performClick();     // X shows the count as back does
        shadowOf(Looper.getMainLooper()).idle();
        // After the dialog closes, the row's discuss label shows the count of 3.
        assertEquals("3", ((TextView) row.findViewById(R.id.tv_discuss)).getText().toString());

        row.findViewById(R.id.iv_head_portrait).performClick();
        Intent page = shadowOf(watch).getNextStartedActivity();
        assertEquals(TheUserWorksActivity.class.getName(), page.getComponent().getClassName());
        // The portrait opens the author's page, with the author's id as user_id.
        assertEquals(author.getId(), page.getIntExtra("user_id", 0));
    }

    /** Favourites, likes, a category's feed and one's own works open the player on the work tapped. */
    @Test
    public void everyCallerOpensTheTappedWork() throws Exception {
        UserBean author = loginNewUser();
        String authorToken = SPUtils.getString("Authorization", "");
        // The avatar set here is later found in the player's data, showing that the player carries
        // the author's profile.
        String avatar = ServerUrl.app_video + "avatar/" + author.getId() + ".png";
        post(ServerUrl.set_profile, "avatar=" + avatar, authorToken);
        // Published in the order 英雄三, 英雄一, 英雄二; work returns the id of the newest entry, which is
        // the one just published.
        work(authorToken, author, "英雄三", 4);
        int first = work(authorToken, author, "英雄一", 4);
        int second = work(authorToken, author, "英雄二", 4);
        UserBean me = loginNewUser();
        String token = SPUtils.getString("Authorization", "");
        // Only 英雄一 and 英雄二 are favourited and liked by me.
        for (int w : new int[]{first, second}) {
            post(ServerUrl.dofavority, "work_id=" + w, token);
            post(ServerUrl.dolike, "work_id=" + w, token);
        }
        // Twenty-one works are published so that my works list needs a second page, since the
        // first page holds 20.
        for (int i = 1; i <= 21; i++) {
            publish(token, "我的作品" + i, 1);
        }

        for (String name : new String[]{"收藏", "赞过"}) {
            // The name extra chooses between the favourites list and the likes list.
            CollectActivity collect = open(CollectActivity.class, new Intent().putExtra("name", name));
            RecyclerView grid = collect.findViewById(R.id.wv_browser_view);
            waitFor(() -> grid.getAdapter().getItemCount() >= 2);
            row(grid, 1).performClick();     // 英雄一, the older
            ActivityTikTok watch = (ActivityTikTok) follow(collect);
            assertEquals("英雄一", watching(watch));
            RecyclerView player = watch.findViewById(R.id.rv_tiktok);
            // Data index 1 is 英雄一, and it carries the author's avatar.
            assertEquals(avatar, ((TikTokRecyclerViewAdapter) player.getAdapter()).getData().get(1).getUser().getAvatar());
            row(player, 1).findViewById(R.id.iv_head_portrait).performClick();      // the author's page
            assertEquals(author.getId(), shadowOf(watch).getNextStartedActivity().getIntExtra("user_id", 0));
        }

        HomeActivity home = open(HomeActivity.class, null);
        RecyclerView category = category(fragment(home.getSupportFragmentManager().getFragments(), HomeFragment.class), 3)
                .getView().findViewById(R.id.wv_browser_view);      // 英雄人物
        // The category at index 3 holds the author's three works.
        waitFor(() -> category.getAdapter().getItemCount() == 3);
        row(category, 1).performClick();
        ActivityTikTok watch = (ActivityTikTok) follow(home);
        assertEquals("英雄一", watching(watch));
        RecyclerView feed = watch.findViewById(R.id.rv_tiktok);
        feed.scrollToPosition(0);
        // Position 0 is 英雄二.
        TextView liked = tap(row(feed, 0), R.id.tv_Like, "0");     // 英雄二 liked no more
        feed.scrollToPosition(1);
        tap(row(feed, 1), R.id.tv_collect, "0");    // then 英雄一's favourite goes, and 英雄二's like stays
        settle();
        assertEquals("0", liked.getText().toString());
        assertEquals(R.drawable.ic_dian, icon(liked));
        feed.scrollToPosition(0);
        TextView like = row(feed, 0).findViewById(R.id.tv_Like);
        TikTokRecyclerViewAdapter adapter = (TikTokRecyclerViewAdapter) feed.getAdapter();
        BaseViewHolder holder = (BaseViewHolder) feed.findViewHolderForAdapterPosition(0);
        adapter.onBindViewHolder(holder, 1);        // the row goes to 英雄一 and back before an answer is in
        adapter.onBindViewHolder(holder, 0);
        // The assertion runs at each step, so the late answer may never change the icon; stepping
        // stops once no request is in flight and the looper is idle.
        stepUntil(() -> {
            assertEquals(R.drawable.ic_dian, icon(like));     // 英雄一's answer, come late, leaves it alone
            return inFlight() == 0 && shadowOf(Looper.getMainLooper()).isIdle();
        });
        feed.scrollToPosition(2);
        // Index 2 is the last page, 英雄三; selecting it asks for the next page, and the player is
        // expected to stay on 英雄三.
        watch.onPageSelected(2, true);      // the last: the next page is asked for
        settle();
        assertEquals("英雄三", watching(watch));

        ((ViewPager) home.findViewById(R.id.vp_home_pager)).setCurrentItem(4);      // 我的 -> 作品
        shadowOf(Looper.getMainLooper()).idle();
        View production = fragment(fragment(home.getSupportFragmentManager().getFragments(), MyFragment.class)
                .getChildFragmentManager().getFragments(), ProductionFragment.class).getView();
        RecyclerView works = production.findViewById(R.id.wv_browser_view);
        // The first page holds 20 works; autoLoadMore brings the 21st.
        waitFor(() -> works.getAdapter().getItemCount() == 20);
        ((SmartRefreshLayout) production.findViewById(R.id.rl_status_refresh)).autoLoadMore();
        waitFor(() -> works.getAdapter().getItemCount() == 21);
        row(works, 20).performClick();     // the oldest, on the second page
        assertEquals("我的作品1", watching((ActivityTikTok) follow(home)));
    }

    @Test
    public void authorsPageShowsProfileWorksAndFollows() throws Exception {
        UserBean author = loginNewUser();
        String authorToken = SPUtils.getString("Authorization", "");
        // A signature and sex are set on the author's profile.
        post(ServerUrl.set_profile, "sign=讲好每一个故事&sex=2", authorToken);
        work(authorToken, author, "作品甲", 2);
        work(authorToken, author, "作品乙", 2);
        loginNewUser();
        // A second user follows the author, so the fan count starts at 1.
        post(ServerUrl.follow, "follow_user_id=" + author.getId(), SPUtils.getString("Authorization", ""));
        UserBean me = loginNewUser();
        TheUserWorksActivity page = open(TheUserWorksActivity.class, new Intent().putExtra("user_id", author.getId()));
        RecyclerView works = page.findViewById(R.id.recyclerView);
        waitFor(() -> "1".equals(text(page, R.id.tv_fan)) && works.getAdapter().getItemCount() == 2);
        assertEquals(author.getUser_nickname(), text(page, R.id.tv_name));
        assertEquals("讲好每一个故事", text(page, R.id.tv_label));
        // Works are listed newest first.
        assertEquals("作品乙", text(works, 0, R.id.item_tv_main_name));
        assertEquals("关注", text(page, R.id.tv_follow_status));
        // Another user's page shows the private-message button.
        assertEquals(View.VISIBLE, page.findViewById(R.id.btn_private).getVisibility());

        // Following and unfollowing change both the label and the fan count, 1 to 2 and back to 1.
        click(page, R.id.tv_follow_status);
        waitFor(() -> "已关注".equals(text(page, R.id.tv_follow_status)) && "2".equals(text(page, R.id.tv_fan)));
        click(page, R.id.tv_follow_status);
        waitFor(() -> "关注".equals(text(page, R.id.tv_follow_status)) && "1".equals(text(page, R.id.tv_fan)));

        click(page, R.id.btn_private);
        // The private-message screen receives the author as the consumerBean extra.
        ConsumerBean to = shadowOf(page).getNextStartedActivity().getParcelableExtra("consumerBean");
        assertEquals(author.getId(), to.getId());
        // Row 1 is the older work, 作品甲.
        row(works, 1).performClick();
        assertEquals("作品甲", watching((ActivityTikTok) follow(page)));

        TheUserWorksActivity own = open(TheUserWorksActivity.class, new Intent().putExtra("user_id", me.getId()));
        waitFor(() -> me.getUser_nickname().equals(text(own, R.id.tv_name)));
        // On one's own page, the private-message and follow buttons are hidden.
        assertEquals(View.GONE, own.findViewById(R.id.btn_private).getVisibility());
        assertEquals(View.GONE, own.findViewById(R.id.tv_follow_status).getVisibility());

        TheUserWorksActivity none = open(TheUserWorksActivity.class, new Intent());     // no user_id: no info comes
        settle();
        click(none, R.id.tv_follow_status);
        click(none, R.id.btn_private);
        // With no user loaded, neither tap starts an activity.
        assertNull(shadowOf(none).getNextStartedActivity());
    }

    /** Like, favourite and follow taps undo what is_liked, is_favorityed and follow_status say is done. */
    @Test
    public void tapsUndoWhatTheServerSaysIsDone() throws Exception {
        // The first user is a fan who also likes the work, so the work starts with two likes.
        loginNewUser();
        String fanToken = SPUtils.getString("Authorization", "");
        UserBean author = loginNewUser();
        String authorToken = SPUtils.getString("Authorization", "");
        int work = work(authorToken, author, "已赞过的", 3);
        UserBean me = loginNewUser();
        String token = SPUtils.getString("Authorization", "");
        post(ServerUrl.follow, "follow_user_id=" + me.getId(), authorToken);     // the author follows me: 回关
        post(ServerUrl.dolike, "work_id=" + work, token);
        post(ServerUrl.dofavority, "work_id=" + work, token);
        post(ServerUrl.dolike, "work_id=" + work, fanToken);
        TheUserWorksActivity page = open(TheUserWorksActivity.class, new Intent().putExtra("user_id", author.getId()));
        RecyclerView works = page.findViewById(R.id.recyclerView);
        waitFor(() -> works.getAdapter().getItemCount() == 1);
        row(works, 0).performClick();
        RecyclerView pager = follow(page).findViewById(R.id.rv_tiktok);
        waitFor(() -> "回关".equals(text(pager, 0, R.id.tv_follow_status)));
        View row = row(pager, 0);
        assertEquals("2", text(pager, 0, R.id.tv_Like));

        // A tap on a work already liked takes the like back, so the count goes from 2 to 1 and the
        // server reports is_liked 0.
        tap(row, R.id.tv_Like, "1");
        assertEquals(0, detail(work, token).getInt("is_liked"));
        // The favourite is likewise taken back, so its count goes to 0.
        tap(row, R.id.tv_collect, "0");
        // Following back shows 互相关注, a second tap returns the label to 回关, and the server then
        // reports follow_status 1.
        tap(row, R.id.tv_follow_status, "互相关注");
        tap(row, R.id.tv_follow_status, "回关");
        assertEquals(1, detail(work, token).getJSONObject("user").getInt("follow_status"));
    }

    /** Publishes a work as the token's user and gives its id. */
    static int work(String token, UserBean user, String title, int category) throws Exception {
        publish(token, title, category);
        // Reads the first entry of the user's works list, which the tests take to be the work just
        // published.
        return new JSONObject(post(ServerUrl.works, "user_id=" + user.getId(), token)).getJSONArray("data").getJSONObject(0).getInt("id");
    }

    static JSONObject detail(int work, String token) throws Exception {
        return new JSONObject(post(ServerUrl.work_detail, "work_id=" + work, token));
    }

    /** Taps a button of the player's row and waits for its text. */
    static TextView tap(View row, int id, String then) {
        TextView view = row.findViewById(id);
        view.performClick();
        // The request runs in the background, so the test waits for the label instead of reading
        // it at once; the view is returned for icon checks.
        waitFor(() -> then.equals(view.getText().toString()));
        return view;
    }

    static int icon(TextView view) {
        // Index 0 of getCompoundDrawables is the left drawable, and the shadow gives the resource
        // id it was created from.
        return shadowOf(view.getCompoundDrawables()[0]).getCreatedFromResId();
    }

    /** The title of the page the player shows once its list is in. */
    static String watching(ActivityTikTok watch) {
        RecyclerView pager = watch.findViewById(R.id.rv_tiktok);
        waitFor(() -> pager.getAdapter().getItemCount() > 0);
        // The RecyclerView lays out no rows until it is measured and laid out; a full-screen
        // 1080×1920 size shows one page, so the first visible position is the current page.
        int exactly = View.MeasureSpec.EXACTLY;
        pager.measure(View.MeasureSpec.makeMeasureSpec(1080, exactly), View.MeasureSpec.makeMeasureSpec(1920, exactly));
        pager.layout(0, 0, 1080, 1920);
        LinearLayoutManager manager = (LinearLayoutManager) pager.getLayoutManager();
        return ((TextView) manager.findViewByPosition(manager.findFirstVisibleItemPosition()).findViewById(R.id.tv_title)).getText().toString();
    }
}
