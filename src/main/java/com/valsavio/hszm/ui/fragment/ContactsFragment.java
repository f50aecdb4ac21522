/*
 * Shows a profile-style screen with several bound text views above a vertical list of comment
 * rows. The list content is fixed in initView: two entries go into strings and are handed to
 * ContactsAdapter, while initData loads nothing.
 */
package com.valsavio.hszm.ui.fragment;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.valsavio.hszm.R;
import com.valsavio.hszm.common.MyLazyFragment;
import com.valsavio.hszm.ui.activity.HomeActivity;
import com.valsavio.hszm.ui.adapter.ContactsAdapter;

import java.util.ArrayList;
import java.util.List;

public class ContactsFragment extends MyLazyFragment<HomeActivity> {
    public static ContactsFragment newInstance() {
        return new ContactsFragment();
    }

    @BindView(R.id.praise)
    TextView praise;
    @BindView(R.id.tv_comment)
    TextView tvComment;
    @BindView(R.id.tv_fan)
    TextView tvFan;
    @BindView(R.id.my1)
    TextView my1;
    @BindView(R.id.ll_agreement)
    LinearLayout llAgreement;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Backing list shared with contactsAdapter; each entry becomes one item_comments row.
     */
    private List<String> strings = new ArrayList<>();
    ContactsAdapter contactsAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_contacts;
    }

    @Override
    protected void initView() {
        // Two entries give the adapter two rows to bind. The list is not cleared first, so another
        // initView call would append two more.
        strings.add("");
        strings.add("");

        // A linear manager lays the rows out as one vertical column; RecyclerView shows no items
        // until it has a layout manager.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        contactsAdapter = new ContactsAdapter(R.layout.item_comments, strings);
        recyclerView.setAdapter(contactsAdapter);
    }

    @Override
    protected void initData() {

    }


}
