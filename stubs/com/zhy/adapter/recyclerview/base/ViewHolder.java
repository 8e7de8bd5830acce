// Stand-in for hongyang base-rvadapter's ViewHolder (com.zhy.adapter.recyclerview): finds views of a row.
package com.zhy.adapter.recyclerview.base;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class ViewHolder extends RecyclerView.ViewHolder {
    public ViewHolder(View itemView) {
        super(itemView);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        return (T) itemView.findViewById(viewId);
    }

    public View getConvertView() {
        return itemView;
    }
}
