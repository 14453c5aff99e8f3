/*
 * Lists LogModel entries in a RecyclerView, one simple_list_item_1 row each, showing only the
 * entry's title in text1.
 */
package com.torravia.camera.photo.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torravia.camera.photo.entity.LogModel;

public class LogAdapter extends BaseQuickAdapter<LogModel, BaseViewHolder> {
    public LogAdapter() {
        super(android.R.layout.simple_list_item_1);
    }

    @Override
    protected void convert(BaseViewHolder holder, LogModel item) {
        holder.setText(android.R.id.text1, item.getTitle());
    }
}
