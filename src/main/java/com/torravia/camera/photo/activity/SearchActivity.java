/*
 * Lists diary entries (LogModel rows stored with LitePal) whose title contains the search text
 * passed in the "title" extra. Tapping an entry stores it and shows a video ad; when the ad
 * closes, the stored entry opens in LogActivity. A long press asks for confirmation, then deletes
 * the row from both the database and the adapter. The query runs again on every onResume, so
 * changes made on other screens show up on return.
 */
package com.torravia.camera.photo.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torravia.camera.photo.R;
import com.torravia.camera.photo.ad.AdActivity;
import com.torravia.camera.photo.adapter.LogAdapter;
import com.torravia.camera.photo.entity.LogModel;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;

import java.util.List;

import org.litepal.LitePal;

public class SearchActivity extends AdActivity {
    public static void showDetail( Context context, String title) {
        Intent intent = new Intent(context, SearchActivity.class);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_search;
    }

    @Override
    protected void init() {
        topBar.setTitle("搜索结果");
        topBar.addLeftBackImageButton().setOnClickListener(v -> {
            finish();
        });

        title = getIntent().getStringExtra("title");
        list1.setLayoutManager(new LinearLayoutManager(mActivity));
        list1.setAdapter(adapter1 = new LogAdapter());
        // The tapped item is kept in clickItem until adCloseCallBack uses it.
        adapter1.setOnItemClickListener((adapter, view, position) -> {
            clickItem = adapter1.getItem(position);
            showVideoAd();

        });
        adapter1.setOnItemLongClickListener((adapter, view, position) -> {
            new QMUIDialog.MessageDialogBuilder(mActivity).setTitle("提示：")
                    .setMessage("确定要删除该条日记吗？").addAction("取消", (dialog, index) -> {
                dialog.dismiss();
            }).addAction(0, "删除", QMUIDialogAction.ACTION_PROP_NEGATIVE, (dialog, index) -> {
                // The row is deleted by its database id, and then the same position is removed
                // from the adapter so the list matches without a new query.
                LitePal.delete(LogModel.class, adapter1.getItem(position).getId());
                adapter1.removeAt(position);
                showToast("删除成功");
                dialog.dismiss();
            }).show();
            return true;
        });
        initView();
        adapter1.setEmptyView(R.layout.empty_view2);
    }

    @Override
    protected void adCloseCallBack() {
        super.adCloseCallBack();
        // Posting to the list's message queue runs the navigation after the current ad-close
        // handling finishes. clickItem is then cleared, so a later ad close does not open the same
        // entry again.
        list1.post(() -> {
            if (clickItem != null) LogActivity.showDetail(mContext, clickItem);
            clickItem = null;
        });
    }

    @BindView(relens.large.aperture.camera.R.id.topBar) QMUITopBarLayout topBar;
    private String title;
    @BindView(R.id.list1) RecyclerView list1;
    private LogAdapter adapter1;
    private void initView() {
        // A substring match: a search for "rain" becomes "%rain%", which matches "A rainy day".
        // The search text is a bound parameter, not part of the SQL string.
        models = LitePal.where("title like?","%"+title+"%").find(LogModel.class);
        adapter1.setNewInstance(models);
    }
    public List<LogModel> models;
    private LogModel clickItem;
    @Override
    public void onResume() {
        super.onResume();
        initView();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields through the generated SearchActivity_ViewBinding.
        ButterKnife.bind(this);
    }
}
