/*
 * Shows a chat conversation list and links to three PraiseActivity screens. initView creates the
 * presenter and an adapter that shares the dataBeans list. initData and setdata both post the chat
 * list request with id 37, and onPublicInterfaceSuccess replaces dataBeans with the parsed answer,
 * then switches between the list and an empty hint. initView must have run before either request
 * is sent, because both use the presenter it creates.
 */
package com.valsavio.hszm.ui.fragment;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.valsavio.hszm.R;
import com.valsavio.hszm.bean.ConsumerBean;
import com.valsavio.hszm.bean.SourceBean;
import com.valsavio.hszm.common.MyLazyFragment;
import com.valsavio.hszm.network.GsonUtils;
import com.valsavio.hszm.network.ServerUrl;
import com.valsavio.hszm.presenter.PublicInterfaceePresenetr;
import com.valsavio.hszm.presenter.view.PublicInterfaceView;
import com.valsavio.hszm.ui.activity.HomeActivity;
import com.valsavio.hszm.ui.activity.PraiseActivity;
import com.valsavio.hszm.ui.activity.PrivateChatActivity;
import com.valsavio.hszm.ui.adapter.InformationAdapter;
import com.valsavio.hszm.widget.StatusLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class NewsFragment extends MyLazyFragment<HomeActivity> implements PublicInterfaceView {
  private String TAG = "NewsFragment";
  @BindView(R.id.ll_agreement)
  LinearLayout llAgreement;
  @BindView(R.id.praise)
  TextView praise;
  @BindView(R.id.my1)
  TextView my1;
  @BindView(R.id.wv_browser_view)
  RecyclerView recyclerView;
  @BindView(R.id.tv_fan)
  TextView tvFan;
  @BindView(R.id.rl_status_refresh)
  SmartRefreshLayout rlStatusRefresh;
  @BindView(R.id.tv_comment)
  TextView tvComment;
  List<String> strings = new ArrayList<>();
  @BindView(R.id.hl_browser_hint)
  StatusLayout hlBrowserHint;
  private PublicInterfaceePresenetr presenetr;
  /**
   * Holds the last parsed chat list answer; it is null until one arrives.
   */
  SourceBean sourceBean;
  InformationAdapter informationAdapter;
  /**
   * Backing list handed to the adapter in initView; the success callback clears and refills this
   * same instance.
   */
  List<SourceBean.DataBean> dataBeans = new ArrayList<>();

  @Override
  public void setUserVisibleHint(boolean isVisibleToUser) {
    super.setUserVisibleHint(isVisibleToUser);
    // Only logs the visibility change; loading is driven by initData and setdata.
    Log.e(TAG, "setUserVisibleHint:======= " + isVisibleToUser);
  }

  public static NewsFragment newInstance() {
    return new NewsFragment();
  }

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_news;
  }

  @Override
  protected void initView() {
    presenetr = new PublicInterfaceePresenetr(this);
    recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    // The adapter is built around dataBeans itself, so clearing that list and calling
    // notifyDataSetChanged, as setdata does, empties the screen at once.
    informationAdapter=new InformationAdapter(R.layout.item_omformat,dataBeans);
    recyclerView.setAdapter(informationAdapter);
    informationAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
      @Override
      public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

      }
    });
    informationAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Opens a private chat with the tapped conversation's touser. Only its id and nickname are
        // copied into a new ConsumerBean, sent as the consumerBean extra. position indexes
        // dataBeans directly, so it must match the adapter's rows.
        ConsumerBean consumerBean=new ConsumerBean();
        consumerBean.setId(dataBeans.get(position).getTouser().getId());
        consumerBean.setUser_nickname(dataBeans.get(position).getTouser().getUser_nickname());
          startActivity(new Intent(getActivity(), PrivateChatActivity.class).putExtra("consumerBean",consumerBean));
      }
    });
    // Neither pull-to-refresh nor load-more is offered; new data comes only from initData or
    // setdata.
    rlStatusRefresh.setEnableRefresh(false);
    rlStatusRefresh.setEnableLoadMore(false);
  }

  /**
   * Refetches once the first load has answered (until then, initData's load is the one coming),
   * even when that list was empty.
   */
  public void setdata() {
    if (sourceBean != null) {
      dataBeans.clear();
      informationAdapter.notifyDataSetChanged();
      presenetr.getPostRequest(getActivity(), ServerUrl.chatlists, 37);
    }
  }

  @Override
  protected void initData() {
    // Shows the loading state, which each success or error callback ends with showComplete.
    showLoading();
    presenetr.getPostRequest(getActivity(), ServerUrl.chatlists, 37);
  }

  @OnClick({R.id.praise, R.id.tv_comment, R.id.tv_fan, R.id.my1})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.praise:
        // Each of these three cases opens PraiseActivity with a screen title under name and a row
        // layout resource id under id. my1 is bound to this handler but does nothing.
        startActivity(new Intent(getContext(), PraiseActivity.class).putExtra("name", "赞").putExtra("id", R.layout.item_praise));
        break;
      case R.id.tv_comment:
        startActivity(new Intent(getContext(), PraiseActivity.class).putExtra("name", "评论").putExtra("id", R.layout.item_comment));
        break;
      case R.id.tv_fan:
        startActivity(new Intent(getContext(), PraiseActivity.class).putExtra("name", "粉丝").putExtra("id", R.layout.item_fan));
        break;
      case R.id.my1:
        break;
      default:
        break;

    }
  }

  @Override
  public Map<String, Object> setPublicInterfaceData(int type) {
    // Supplies no request fields for any type.
    return null;
  }

  @Override
  public void onPublicInterfaceSuccess(String response, int requestId, int code) {
    showComplete();
    if (requestId == 37) {
      sourceBean = GsonUtils.getPerson(response, SourceBean.class);
      // Each answer replaces the list, so overlapping loads can't list a conversation twice.
      dataBeans.clear();
      dataBeans.addAll(sourceBean.getData());
      // An empty answer leaves dataBeans empty and shows the no-content hint without passing the
      // list to the adapter. A non-empty answer hides the hint, only if it is showing, and hands
      // dataBeans to the adapter.
      if (dataBeans.size() == 0) {
        hlBrowserHint.show(false);
        hlBrowserHint.setIcon(R.mipmap.no_content);
        hlBrowserHint.setHint("暂无内容");
      } else {
        if (hlBrowserHint.isShow()) {
          hlBrowserHint.hide();
        }
        informationAdapter.setNewData(dataBeans);
      }
    }
  }

  @Override
  public void onPublicInterfaceError(String response, int requestId, int code) {
    // A failed load only ends the loading state; the current list and hint stay as they were.
    showComplete();
  }
}
