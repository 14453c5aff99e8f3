/*
 * Shows one saved LogModel entry: its title in the top bar and its content in a text view. Other
 * screens open it through showDetail, which passes the model as a serializable extra that init
 * reads back.
 */
package com.torravia.camera.photo.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.torravia.camera.photo.R;
import com.torravia.camera.photo.base.BaseActivity;
import com.torravia.camera.photo.entity.LogModel;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class LogActivity extends BaseActivity {
    public static void showDetail(Context context, LogModel model) {
        Intent intent = new Intent(context, LogActivity.class);
        intent.putExtra("model", model);
        context.startActivity(intent);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_log;
    }

    @Override
    protected void init() {
        // The key must match the one written in showDetail.
        LogModel model = (LogModel) getIntent().getSerializableExtra("model");
        QMUITopBarLayout topBar = findViewById(R.id.topbar);
        topBar.setTitle(model.getTitle());
        topBar.addLeftBackImageButton().setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.content)).setText(model.getContent());
    }
}
