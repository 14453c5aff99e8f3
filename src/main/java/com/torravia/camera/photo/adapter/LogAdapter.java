package com.torravia.camera.photo.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torravia.camera.photo.R;
import com.torravia.camera.photo.entity.LogModel;

public class LogAdapter extends BaseQuickAdapter<LogModel, BaseViewHolder> {
    public LogAdapter() {
        super(R.layout.item_log);
    }

    @Override
    protected void convert(BaseViewHolder holder, LogModel item) {
        holder.setText(R.id.title, item.getTitle());
    }
}
