/*
 * Holds the thumbnail and delete-icon views of one photo grid cell, found once in the item layout
 * so PhotoGridAdapter can rebind them on each reuse.
 */
package com.brivitia.clubmemberpro.ui.auth.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.recyclerview.widget.RecyclerView;

import com.brivitia.clubmemberpro.R;

class PhotoViewHolder extends RecyclerView.ViewHolder {

    ImageFilterView mDetailIv;
    ImageView mDeleteIv;

    PhotoViewHolder(View itemView) {
        super(itemView);
        mDetailIv = itemView.findViewById(R.id.detail_iv);
        mDeleteIv = itemView.findViewById(R.id.delete_iv);
    }
}
