/*
 * Lists the current user's works, requested with status 0, in a two-column staggered grid and
 * opens PublishedWorksActivity for a tapped item. initView sets up the grid, adapter and
 * presenter. initData shows loading and posts request 12 to the works endpoint, whose body comes
 * from setPublicInterfaceData. The success callback appends the parsed items and either shows them
 * or shows an empty-state hint. Pull-to-refresh and load-more are switched off, so page stays 1.
 */
package com.valsavio.hszm.ui.fragment;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.valsavio.hszm.R;
import com.valsavio.hszm.bean.ProductionBean;
import com.valsavio.hszm.common.MyLazyFragment;
import com.valsavio.hszm.network.GsonUtils;
import com.valsavio.hszm.network.ServerUrl;
import com.valsavio.hszm.presenter.PublicInterfaceePresenetr;
import com.valsavio.hszm.presenter.view.PublicInterfaceView;
import com.valsavio.hszm.ui.activity.HomeActivity;
import com.valsavio.hszm.ui.activity.PublishedWorksActivity;
import com.valsavio.hszm.ui.activity.VideoPhotoActivity;
import com.valsavio.hszm.ui.adapter.DraftAdapter;
import com.valsavio.hszm.utils.LocalVideoBean;
import com.valsavio.hszm.utils.MMStaggeredGridLayoutManager;
import com.valsavio.hszm.widget.StatusLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DraftFragment extends MyLazyFragment<HomeActivity> implements PublicInterfaceView {
    public static DraftFragment newInstance() {
        return new DraftFragment();
    }


    /**
     * Sent as the page parameter of request 12; nothing here changes it from 1.
     */
    private int page = 1;
    @BindView(R.id.wv_browser_view)
    RecyclerView rvMain;                   //浏览信息RecyclerView
    @BindView(R.id.rl_status_refresh)
    SmartRefreshLayout rlStatusRefresh;    //下拉刷新控件
    @BindView(R.id.hl_browser_hint)
    StatusLayout hlBrowserHint;//无数据提示

    DraftAdapter mMainAdapter;//浏览信息数据展示适配器
    public PublicInterfaceePresenetr presenetr;

    @Override
    protected int getLayoutId() {
        return R.layout.browser_fragment;
    }

    @Override
    protected void initView() {
        MMStaggeredGridLayoutManager gridLayoutManager = new MMStaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        // GAP_HANDLING_NONE stops the manager from moving items between columns to fill gaps.
        gridLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        //视频显示的整个列表
        rvMain.setLayoutManager(gridLayoutManager);
        //设置浏览信息数据展示适配器
        mMainAdapter = new DraftAdapter();
        rvMain.setAdapter(mMainAdapter);
        //绑定浏览信息item的点击事件
        mMainAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Fields are read from productionBean, the latest parsed response, so position
                // indexes that response's data list. Long.parseLong throws NumberFormatException
                // if the duration string is not a whole number.
                LocalVideoBean localVideoBean = new LocalVideoBean();
                localVideoBean.setPath(productionBean.getData().get(position).getVideo_url());   //视频地址
                localVideoBean.setDuration(Long.parseLong(productionBean.getData().get(position).getDuration()));    //视频时长
                localVideoBean.setThumbPath(productionBean.getData().get(position).getCover());    //视频封面地址
                localVideoBean.setId(productionBean.getData().get(position).getId());      //视频id
                // LocalVideoBean travels as an Intent extra, so it has to be Serializable or
                // Parcelable.
                startActivity(new Intent(getActivity(),PublishedWorksActivity.class).putExtra("localVideoBean",localVideoBean));
            }
        });
        // The presenter must exist before initData posts the request.
        presenetr = new PublicInterfaceePresenetr(this);
        //关闭下拉刷新
         rlStatusRefresh.setEnableRefresh(false);
        //关闭上拉自动加载更多
         rlStatusRefresh.setEnableLoadMore(false);

    }
    /**
     * Holds the last parsed response; item clicks read from it.
     */
    private ProductionBean productionBean;
    /**
     * Accumulates items across successful responses and is handed to the adapter as a whole.
     */
    List<ProductionBean.DataBean> dataBeans = new ArrayList<>();
    @Override
    protected void initData() {
        // showLoading is paired with showComplete in both callbacks.
        showLoading();
        presenetr.getPostRequest(getActivity(), ServerUrl.works, 12);

    }
    @Override
    public Map<String, Object> setPublicInterfaceData(int requestId) {
        // The presenter asks for each request's body by id. Only 12 gets one; any other id yields
        // null.
        Map<String, Object> map = new HashMap<>();
        switch (requestId) {
            case 12:
                map.put("page", page);
                map.put("status", 0);
                // user_id comes from the inherited userBean().
                map.put("user_id", userBean().getId());
                break;
            default:
                return null;
        }
        return map;
    }

    @Override
    public void onPublicInterfaceSuccess(String response, int requestId, int extra) {
        showComplete();
        switch (requestId) {
            case 12:
                productionBean = GsonUtils.getPerson(response, ProductionBean.class);
                dataBeans.addAll(productionBean.getData());
                // The check is on the accumulated list, so the empty hint appears only while no
                // response has returned any items.
                if(dataBeans.size()!=0) {
                    hlBrowserHint.hide();
                    mMainAdapter.setNewData(dataBeans);
                }else {
                    hlBrowserHint.show(false);
                    hlBrowserHint.setIcon(R.mipmap.no_content);
                    hlBrowserHint.setHint("暂无内容");
                    // The listener acts only when the clicked view's id is btn_get_code, and then
                    // opens VideoPhotoActivity.
                    hlBrowserHint.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (view.getId() == R.id.btn_get_code) {//跳转至发布视频界面
                                startActivity(VideoPhotoActivity.class);
                            }
                        }
                    });
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onPublicInterfaceError(String response, int requestId, int extra) {
        // Only the loading state is cleared; the list and the hint stay as they were.
        showComplete();
    }

}
