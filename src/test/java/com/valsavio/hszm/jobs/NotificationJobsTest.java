/*
 * One Robolectric test of the notification lists under the 消息 tab. Four accounts are made with
 * loginNewUser: me, then a liker, a commenter and a fan. Each login leaves its token in SPUtils,
 * which the next post uses, and my session is put back before HomeActivity opens. Each entry of
 * NewsFragment opens a PraiseActivity through list, and its first row is checked for who acted and
 * for the screen it opens. The helpers fragment, row and text come from FeedJobsTest, and work
 * from WatchJobsTest.
 */
package com.valsavio.hszm.jobs;

import static com.valsavio.hszm.AppTestSupport.*;
import static com.valsavio.hszm.jobs.FeedJobsTest.*;
import static com.valsavio.hszm.jobs.WatchJobsTest.work;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.valsavio.hszm.AppTest;
import com.valsavio.hszm.R;
import com.valsavio.hszm.bean.TikTokBean;
import com.valsavio.hszm.bean.UserBean;
import com.valsavio.hszm.jiaozi.tiktok.ActivityTikTok;
import com.valsavio.hszm.network.ServerUrl;
import com.valsavio.hszm.ui.activity.HomeActivity;
import com.valsavio.hszm.ui.activity.PraiseActivity;
import com.valsavio.hszm.ui.activity.TheUserWorksActivity;
import com.valsavio.hszm.ui.adapter.TikTokRecyclerViewAdapter;
import com.valsavio.hszm.ui.fragment.InformationFragment;
import com.valsavio.hszm.ui.fragment.NewsFragment;
import com.valsavio.hszm.utils.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The likes, comments and fans lists of the 消息 tab, each row opening what it names. */
@RunWith(RobolectricTestRunner.class)
public class NotificationJobsTest extends AppTest {

    @Test
    public void likesCommentsAndFansOpenTheirWorkOrUser() throws Exception {
        UserBean me = loginNewUser();
        String token = SPUtils.getString("Authorization", "");
        // The avatar URL includes my id, so the player can be checked for carrying my own avatar.
        String avatar = ServerUrl.app_video + "avatar/" + me.getId() + ".png";
        post(ServerUrl.set_profile, "avatar=" + avatar, token);
        int work = work(token, me, "我的党史课", 1);
        UserBean liker = loginNewUser();
        post(ServerUrl.dolike, "work_id=" + work, SPUtils.getString("Authorization", ""));
        UserBean commenter = loginNewUser();
        post(ServerUrl.docomment, "work_id=" + work + "&content=写得真好", SPUtils.getString("Authorization", ""));
        UserBean fan = loginNewUser();
        post(ServerUrl.follow, "follow_user_id=" + me.getId(), SPUtils.getString("Authorization", ""));
        // The last loginNewUser replaced the session, so my token and freshly fetched info are
        // stored again before the app opens.
        SPUtils.putString("Authorization", token);
        SPUtils.putString("UserBean", post(ServerUrl.info, "", token));

        HomeActivity home = open(HomeActivity.class, null);
        ((ViewPager) home.findViewById(R.id.vp_home_pager)).setCurrentItem(3);     // 消息
        // Idling lets the 消息 page create its fragments before they are looked up.
        shadowOf(Looper.getMainLooper()).idle();
        // NewsFragment sits inside InformationFragment's child fragment manager.
        NewsFragment news = fragment(fragment(home.getSupportFragmentManager().getFragments(), InformationFragment.class)
                .getChildFragmentManager().getFragments(), NewsFragment.class);

        // 赞: who liked my work; the row opens the player (on the 赞过 list) with that work
        RecyclerView likes = list(home, news, R.id.praise);
        assertEquals(liker.getUser_nickname(), text(likes, 0, R.id.tv_name));
        row(likes, 0).performClick();
        // The liked row starts the player with a parcelable work, taken from the intent that the
        // PraiseActivity started.
        TikTokBean opened = shadowOf((Activity) likes.getContext()).getNextStartedActivity().getParcelableExtra("tikTokBean");
        assertEquals(work, opened.getWork_id());
        assertEquals(20001, (int) opened.getCategory_id());

        // 评论: the comment; the row opens the work with its comments
        RecyclerView comments = list(home, news, R.id.tv_comment);
        assertEquals(commenter.getUser_nickname(), text(comments, 0, R.id.tv_name));
        assertEquals("写得真好", text(comments, 0, R.id.tv_content));
        row(comments, 0).performClick();
        ActivityTikTok watch = (ActivityTikTok) follow((Activity) comments.getContext());
        assertEquals("我的党史课", WatchJobsTest.watching(watch));
        watch.onPageSelected(0, true);     // the one page, selected: one work has no more to load
        settle();
        // Selecting the single page must not load more, so the list still has one work.
        assertEquals(1, ((RecyclerView) watch.findViewById(R.id.rv_tiktok)).getAdapter().getItemCount());
        // The work shown carries my avatar, and the follow button is hidden because it is my own
        // work.
        assertEquals(avatar, ((TikTokRecyclerViewAdapter) ((RecyclerView) watch.findViewById(R.id.rv_tiktok)).getAdapter())
                .getData().get(0).getUser().getAvatar());
        assertEquals(View.GONE, row(watch.findViewById(R.id.rv_tiktok), 0).findViewById(R.id.tv_follow_status).getVisibility());
        // Opening a work from a comment also opens the comment dialog, which must list that one
        // comment.
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView shown = dialog.findViewById(R.id.recyclerView);
        waitFor(() -> shown.getAdapter().getItemCount() == 1);
        assertEquals("写得真好", text(shown, 0, R.id.tv_content));
        // Cancelling the dialog takes effect only after the looper is idled.
        dialog.cancel();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());

        // 粉丝: who follows me; the row opens their page
        RecyclerView fans = list(home, news, R.id.tv_fan);
        assertEquals(fan.getUser_nickname(), text(fans, 0, R.id.tv_name));
        row(fans, 0).performClick();
        TheUserWorksActivity page = (TheUserWorksActivity) follow((Activity) fans.getContext());
        waitFor(() -> fan.getUser_nickname().equals(text(page, R.id.tv_name)));
        assertEquals("回关", text(page, R.id.tv_follow_status));
    }

    /** Taps an entry of the 消息 tab and gives the list of the PraiseActivity it opens, once loaded. */
    static RecyclerView list(HomeActivity home, NewsFragment news, int entry) {
        // Each entry starts a PraiseActivity, and the helper waits until its list has at least one
        // row.
        news.getView().findViewById(entry).performClick();
        PraiseActivity praise = (PraiseActivity) follow(home);
        RecyclerView list = praise.findViewById(R.id.wv_browser_view);
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        return list;
    }
}
