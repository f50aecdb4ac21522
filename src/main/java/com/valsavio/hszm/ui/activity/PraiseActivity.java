/*
 * Shows a list screen whose content depends on the "name" extra in the launching Intent: "赞", "粉丝"
 * or "评论". initView builds the adapter around the shared rows list. initData sends one POST
 * request for the chosen name, tagged with a numeric ask code. onPublicInterfaceSuccess parses the
 * response for that code, maps each entry into a FavoritiesBean, appends it to rows and calls
 * setdata, which shows either an empty-state hint or the list. A tap either opens the tapped
 * user's works ("粉丝") or opens the TikTok-style player on the tapped item.
 */
package com.valsavio.hszm.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hjq.bar.TitleBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.valsavio.hszm.R;
import com.valsavio.hszm.bean.FavoritiesBean;
import com.valsavio.hszm.bean.TikTokBean;
import com.valsavio.hszm.bean.WatchBean;
import com.valsavio.hszm.bean.likedsBean;
import com.valsavio.hszm.common.MyActivity;
import com.valsavio.hszm.jiaozi.tiktok.ActivityTikTok;
import com.valsavio.hszm.network.GsonUtils;
import com.valsavio.hszm.network.ServerUrl;
import com.valsavio.hszm.presenter.PublicInterfaceePresenetr;
import com.valsavio.hszm.presenter.view.PublicInterfaceView;
import com.valsavio.hszm.ui.adapter.PraiseAdapter;
import com.valsavio.hszm.widget.StatusLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PraiseActivity extends MyActivity implements PublicInterfaceView , BaseQuickAdapter.OnItemClickListener {

    /**
     * These lists hold only the latest parsed response for each ask code. Each success replaces
     * the list, and only rows keeps entries from earlier calls.
     */
    List<FavoritiesBean> favoritiesBean = new ArrayList<>();
    List<WatchBean> watchBeans = new ArrayList<>();
    List<likedsBean> likedsBeans = new ArrayList<>();
    /**
     * Used only in the request body for ask codes 23 and 26 and in the TikTokBean built on a tap.
     * Nothing here increments page, and load-more is disabled.
     */
    private int page = 1;
    private int limit = 20;
    @BindView(R.id.TitleBar)
    TitleBar TitleBar;
    @BindView(R.id.wv_browser_view)
    RecyclerView recyclerView;
    @BindView(R.id.rl_status_refresh)
    SmartRefreshLayout rlStatusRefresh;
    @BindView(R.id.hl_browser_hint)
    StatusLayout hlBrowserHint;
    PraiseAdapter praiseAdapter;
    private PublicInterfaceePresenetr presenetr;
    private String name;
    private int id;
    /**
     * The single list the adapter displays. It is passed to PraiseAdapter in initView and handed
     * again to setNewData, so every success handler appends to it rather than replacing it.
     */
    List<FavoritiesBean> rows = new ArrayList<>();
    /**
     * Set only for "赞" (20001) and "评论" (20002), and copied into the TikTokBean on a tap. Any
     * other name leaves it at its default 0.
     */
    private int category_id;

    @Override
    protected void initView() {
        presenetr = new PublicInterfaceePresenetr(this);
        name = getIntent().getStringExtra("name");
        // Falls back to 0 when the extra is absent. name has no fallback, so the extra must be
        // present or the later name.equals calls fail.
        id = getIntent().getIntExtra("id", 0);
        TitleBar.setTitle(name);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        praiseAdapter = new PraiseAdapter(rows);
        recyclerView.setAdapter(praiseAdapter);
        praiseAdapter.setOnItemClickListener(this::onItemClick);
        // Both pull-to-refresh and load-more are turned off, so each request in initData is the
        // only one this screen makes.
        rlStatusRefresh.setEnableRefresh(false);
        rlStatusRefresh.setEnableLoadMore(false);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_praise;
    }

    @Override
    protected void initData() {

        // Relies on presenetr and name being set in initView. The third argument is the ask code,
        // which the presenter later passes back to setPublicInterfaceData and
        // onPublicInterfaceSuccess to tell the request apart. A name matching none of the three
        // strings sends no request and leaves the list empty.
        if (name.equals("赞")) {
            category_id = 20001;
            presenetr.getPostRequest(getActivity(), ServerUrl.msglikeds, 44);
        } else if (name.equals("粉丝")) {
            presenetr.getPostRequest(getActivity(), ServerUrl.fans_list, 13);
        } else if (name.equals("评论")) {
            category_id = 20002;
            presenetr.getPostRequest(getActivity(), ServerUrl.usercomments, 27);

        }

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields through PraiseActivity_ViewBinding, searching the window's
        // decor view.
        ButterKnife.bind(this);
    }


    @Override
    public Map<String, Object> setPublicInterfaceData(int ask) {
        Map<String, Object> map = new HashMap<>();
        // Supplies a page and limit body only for ask codes 23 and 26. Every other code gets null,
        // and that includes 44, 13 and 27, the codes initData actually sends.
        switch (ask) {
            case 23:
            case 26:
                map.put("page", page);
                map.put("limit", limit);
                break;
            default:
                return null;
        }
        return map;
    }

    @Override
    public void onPublicInterfaceSuccess(String response, int ask, int code) {
        // Called before parsing, so the loading state ends even when the response maps to no rows.
        showComplete();
        switch (ask) {
            case 13:
                // Entries whose user is null are skipped entirely, so rows can grow by fewer items
                // than the response holds. For example, three entries with one null user add two
                // rows.
                watchBeans = GsonUtils.getPersons(response, WatchBean.class);
                for (int i = 0; i < watchBeans.size(); i++) {

                    FavoritiesBean row = new FavoritiesBean();
                    FavoritiesBean.UserBean userBean = new FavoritiesBean.UserBean();
                    if (watchBeans.get(i).getUser() != null) {
                        userBean.setAvatar(watchBeans.get(i).getUser().getAvatar());
                        userBean.setUser_nickname(watchBeans.get(i).getUser().getUser_nickname());
                        userBean.setId(watchBeans.get(i).getUser().getId());
                        row.setUser(userBean);
                        row.setUpdated_at(watchBeans.get(i).getUpdated_at());
                        // State tags how PraiseAdapter should render a row: 2 for follower rows, 0
                        // for ask codes 23/26 and 1 for comment rows. Rows from ask 44 keep the
                        // bean's default.
                        row.setState(2);
                        rows.add(row);
                    }
                }
                setdata();

                break;
            case 23:
            case 26:
                favoritiesBean = GsonUtils.getPersons(response, FavoritiesBean.class);
                for (int i = 0; i < favoritiesBean.size(); i++) {
                    favoritiesBean.get(i).setState(0);
                }
                rows.addAll(favoritiesBean);
                setdata();


                break;
            case 44:
                // Unlike case 13, every entry becomes a row. Video URL and cover are copied only
                // when the entry's work is present, while the user is read without a check.
                likedsBeans = GsonUtils.getPersons(response, likedsBean.class);
                for (int i = 0; i < likedsBeans.size(); i++) {
                    FavoritiesBean row = new FavoritiesBean();
                    FavoritiesBean.UserBean userBean = new FavoritiesBean.UserBean();
                    row.setId(likedsBeans.get(i).getId());
                    row.setWork_id(likedsBeans.get(i).getWork_id());
                    row.setUpdated_at(likedsBeans.get(i).getUpdated_at());
                    if (likedsBeans.get(i).getWork() != null) {
                        row.setVideo_url(likedsBeans.get(i).getWork().getVideo_url());
                        row.setCover(likedsBeans.get(i).getWork().getCover());
                    }
                    userBean.setAvatar(likedsBeans.get(i).getUser().getAvatar());
                    userBean.setId(likedsBeans.get(i).getUser().getId());
                    userBean.setUser_nickname(likedsBeans.get(i).getUser().getUser_nickname());
                    row.setUser(userBean);
                    rows.add(row);
                }
                setdata();

                break;
            case 27:
                    favoritiesBean = GsonUtils.getPersons(response, FavoritiesBean.class);
                    for (int i = 0; i < favoritiesBean.size(); i++) {
                        favoritiesBean.get(i).setState(1);
                        favoritiesBean.get(i).setWork_id(favoritiesBean.get(i).getWork_id());
                    }
                    rows.addAll(favoritiesBean);
                    setdata();

                break;
        }


    }

    private void setdata() {

        Log.d("-------", "setdata: 1111111111");

        // An empty rows list shows the status layout with an icon and hint instead of calling
        // setNewData. A later non-empty result hides it again.
        if (rows.size() == 0) {
            Log.d("-------", "setdata: 22222222222");

            hlBrowserHint.show(false);
            hlBrowserHint.setIcon(R.mipmap.no_content);
            hlBrowserHint.setHint("暂无内容");
        } else {
            Log.d("-------", "setdata: 33333333333333");
            if (hlBrowserHint.isShow()) {
                hlBrowserHint.hide();

            }
            // Passes the same list the adapter was built with, so this mainly makes the adapter
            // redraw with the newly appended rows.
            praiseAdapter.setNewData(rows);
        }
    }

    @Override
    public void onPublicInterfaceError(String error, int ask, int code) {

    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Follower rows open the user's works screen only when the user id is non-zero. Rows from
        // the other lists open the player with the row position and a TikTokBean carrying the
        // page, work id, row id and category.
        if (name.equals("粉丝")) {
            if (rows.get(position).getUser().getId() != 0) {
                startActivity(new Intent(getActivity(), TheUserWorksActivity.class).putExtra("user_id", rows.get(position).getUser().getId()));
            }
        } else {
            TikTokBean tikTokBean = new TikTokBean();
            tikTokBean.setPage(page);
            tikTokBean.setWork_id(rows.get(position).getWork_id());
            tikTokBean.setId(rows.get(position).getId());
            tikTokBean.setCategory_id(category_id);
            startActivity(new Intent(getActivity(), ActivityTikTok.class)
                    .putExtra("position", position)
                    .putExtra("tikTokBean", tikTokBean)
            );
        }
    }
}
