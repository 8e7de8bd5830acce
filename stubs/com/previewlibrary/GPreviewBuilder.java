// Stand-in for ZoomPreviewPicture's GPreviewBuilder (com.previewlibrary): opens a full-screen dialog fragment paging through the given images, loaded by the ZoomMediaLoader loader, with a "n/total" indicator; no zoom or drag gestures.
package com.previewlibrary;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.previewlibrary.enitity.IThumbViewInfo;
import com.previewlibrary.loader.IZoomMediaLoader;
import com.previewlibrary.loader.MySimpleTarget;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class GPreviewBuilder {
    public enum IndicatorType { Dot, Number }

    private final Activity activity;
    private final Bundle args = new Bundle();

    private GPreviewBuilder(Activity activity) {
        this.activity = activity;
    }

    public static GPreviewBuilder from(Activity activity) {
        return new GPreviewBuilder(activity);
    }

    /**
     * The library hands the items themselves to its preview and uses their bounds to zoom the
     * image out from its thumbnail; this stub keeps only each getUrl(), so the preview opens
     * without that animation.
     */
    public <T extends IThumbViewInfo> GPreviewBuilder setData(List<T> data) {
        ArrayList<String> urls = new ArrayList<>();
        for (T info : data) urls.add(info.getUrl());
        args.putStringArrayList("urls", urls);
        return this;
    }

    public GPreviewBuilder setCurrentIndex(int currentIndex) {
        args.putInt("index", currentIndex);
        return this;
    }

    /** true: a tap on the image closes the preview. */
    public GPreviewBuilder setSingleFling(boolean singleFling) {
        args.putBoolean("singleFling", singleFling);
        return this;
    }

    /** Drag-to-close is not offered by this stand-in, so both values behave alike. */
    public GPreviewBuilder setDrag(boolean drag) {
        return this;
    }

    /** Number shows "n/total"; Dot shows no indicator here. */
    public GPreviewBuilder setType(IndicatorType type) {
        args.putBoolean("number", type == IndicatorType.Number);
        return this;
    }

    /**
     * The library's start() launches its own preview Activity through an Intent, so any Activity
     * can open it; this stub shows a DialogFragment instead and casts the activity to
     * FragmentActivity, which throws ClassCastException for any other Activity.
     */
    public void start() {
        PreviewFragment fragment = new PreviewFragment();
        fragment.setArguments(args);
        fragment.show(((FragmentActivity) activity).getSupportFragmentManager(), "GPreview");
    }

    public static class PreviewFragment extends DialogFragment {
        @NonNull
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            Bundle a = requireArguments();
            ArrayList<String> urls = a.getStringArrayList("urls");
            List<String> pages = urls == null ? new ArrayList<>() : urls;
            Dialog dialog = new Dialog(requireContext(), android.R.style.Theme_Black_NoTitleBar_Fullscreen);
            FrameLayout root = new FrameLayout(requireContext());
            root.setBackgroundColor(Color.BLACK);
            ViewPager2 pager = new ViewPager2(requireContext());
            TextView indicator = new TextView(requireContext());
            indicator.setTextColor(Color.WHITE);
            pager.setAdapter(new PageAdapter(pages, a.getBoolean("singleFling")));
            pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
                @Override
                public void onPageSelected(int position) {
                    indicator.setText((position + 1) + "/" + pages.size());
                }
            });
            pager.setCurrentItem(a.getInt("index"), false);
            indicator.setText((pager.getCurrentItem() + 1) + "/" + pages.size());
            root.addView(pager, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            if (a.getBoolean("number")) {
                root.addView(indicator, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL));
            }
            dialog.setContentView(root);
            return dialog;
        }

        @Override
        public void onStop() {
            super.onStop();
            ZoomMediaLoader.getInstance().getLoader().onStop(this);
        }

        @Override
        public void onDestroy() {
            super.onDestroy();
            ZoomMediaLoader.getInstance().getLoader().clearMemory(requireContext().getApplicationContext());
        }

        /** Each page: the image, with a spinner until the loader reports it shown or failed. */
        private class PageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
            private final List<String> pages;
            private final boolean singleFling;

            PageAdapter(List<String> pages, boolean singleFling) {
                this.pages = pages;
                this.singleFling = singleFling;
            }

            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                FrameLayout page = new FrameLayout(parent.getContext());
                page.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                ImageView image = new ImageView(parent.getContext());
                image.setScaleType(ImageView.ScaleType.FIT_CENTER);
                page.addView(image, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                page.addView(new ProgressBar(parent.getContext()), new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
                return new RecyclerView.ViewHolder(page) { };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                FrameLayout page = (FrameLayout) holder.itemView;
                ImageView image = (ImageView) page.getChildAt(0);
                ProgressBar progress = (ProgressBar) page.getChildAt(1);
                progress.setVisibility(ProgressBar.VISIBLE);
                image.setOnClickListener(singleFling ? v -> dismiss() : null);
                MySimpleTarget target = new MySimpleTarget() {
                    @Override
                    public void onResourceReady() {
                        progress.setVisibility(ProgressBar.GONE);
                    }

                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        progress.setVisibility(ProgressBar.GONE);
                        if (errorDrawable != null) image.setImageDrawable(errorDrawable);
                    }
                };
                String path = pages.get(position);
                IZoomMediaLoader loader = ZoomMediaLoader.getInstance().getLoader();
                if (path.toLowerCase(Locale.ROOT).endsWith(".gif")) {
                    loader.displayGifImage(PreviewFragment.this, path, image, target);
                } else {
                    loader.displayImage(PreviewFragment.this, path, image, target);
                }
            }

            @Override
            public int getItemCount() {
                return pages.size();
            }
        }
    }
}
