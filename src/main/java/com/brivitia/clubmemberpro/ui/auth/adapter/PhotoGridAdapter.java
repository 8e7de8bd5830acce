/*
 * Feeds a RecyclerView grid with the chosen photo paths followed by one extra add cell.
 * getItemCount reports the list size plus one. onBindViewHolder binds each position inside the
 * list as a thumbnail with a delete button, and the final position as the add button. Every tap is
 * passed to the PhotoClickListener with its position. The adapter never changes the list itself,
 * so the listener's owner edits it and refreshes the grid.
 */
package com.brivitia.clubmemberpro.ui.auth.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.brivitia.clubmemberpro.R;
import com.bumptech.glide.Glide;

import java.util.List;

/**
 * 已选图片，末尾是添加图片的格子
 */
public class PhotoGridAdapter extends RecyclerView.Adapter<PhotoViewHolder> {

    private final Context mContext;
    /**
     * Held by reference, so the owner's later edits show after a refresh. A null list shows only
     * the add cell.
     */
    private final List<String> mList;
    /**
     * Public and reassignable. The click handlers call it with no null check, so it must be set
     * before any cell is tapped.
     */
    public PhotoClickListener addClickListener;

    public PhotoGridAdapter(Context context, List<String> list, PhotoClickListener onPhotoClick) {
        this.mContext = context;
        this.mList = list;
        this.addClickListener = onPhotoClick;
    }

    @Override
    public PhotoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PhotoViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_iv_publish, parent, false));
    }

    @Override
    public void onBindViewHolder( PhotoViewHolder holder, int position) {
        // The position equal to the list size is the trailing add cell. With 3 photos, positions 0
        // to 2 are photos and 3 is the add button. Its delete icon is hidden because it holds no
        // photo.
        if (null == mList || position >= mList.size()) {
            holder.mDeleteIv.setVisibility(View.GONE);
            holder.mDetailIv.setImageResource(R.drawable.add_video_photo);
            holder.mDetailIv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            holder.mDetailIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // isAdd true marks the add cell, and here position equals the list size.
                    addClickListener.onPhotoClick(true, position);
                }
            });
        } else {
            String path = mList.get(position);
            holder.mDeleteIv.setVisibility(View.VISIBLE);
            // Full http or https URLs are loaded as given. All three branches show the same error
            // drawable if loading fails.
            if (path.startsWith("http://") || path.startsWith("https://")) {
                Glide.with(mContext)
                        .load(path)
                        .error(R.drawable.ease_default_image)
                        .centerCrop()
                        .into(holder.mDetailIv);
            } else {
                // Paths under /storage are treated as local files and loaded directly.
                if (path.startsWith("/storage")) {
                    Glide.with(mContext)
                            .load(path)
                            .error(R.drawable.ease_default_image)
                            .centerCrop()
                            .into(holder.mDetailIv);
                } else {
                    // Any other string is treated as a server-relative path and appended to a
                    // fixed base address.
                    Glide.with(mContext)
                            .load("https://www.host.example/clume/" + path)
                            .error(R.drawable.ease_default_image)
                            .centerCrop()
                            .into(holder.mDetailIv);
                }

            }
            holder.mDetailIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // isAdd false marks a tap on an existing photo at this list index.
                    addClickListener.onPhotoClick(false, position);
                }
            });
            holder.mDeleteIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only the listener removes the entry. The adapter must then be notified, so
                    // that the add cell and later positions rebind with their new indexes.
                    addClickListener.onPhotoDelete(position);
                }
            });
        }
    }


    @Override
    public int getItemCount() {
        // A null list still yields one cell, so the add button is always shown.
        if (mList == null) {
            return 1;
        } else return mList.size() + 1;
    }

    /**
     * onPhotoClick serves both the add cell and photo taps, which are told apart by isAdd.
     */
    public interface PhotoClickListener {
        void onPhotoClick(boolean isAdd, int position);

        void onPhotoDelete(int position);
    }
}
