// A replacement of NineGridView's ImageAdapter (me.simple.view) for this build.
package me.simple.view;

import android.view.View;
import android.widget.ImageView;

import java.util.List;

/**
 * The images of a NineGridView: their addresses, how to load one into its view, and what a tap
 * on an image or on the "+n" cover of the last cell does.
 */
public class ImageAdapter {
    private final List<String> items;
    private final ImageLoader loader;
    private OnItemViewClickListener onItemViewClick;
    private OnExtraViewClickListener onExtraViewClick;

    public interface ImageLoader {
        void load(ImageView view, String item, int position);
    }

    public interface OnItemViewClickListener {
        void onClick(View view, int position);
    }

    public interface OnExtraViewClickListener {
        void onClick(View view);
    }

    public ImageAdapter(List<String> items, ImageLoader loader) {
        this.items = items;
        this.loader = loader;
    }

    public void setOnItemViewClick(OnItemViewClickListener listener) {
        this.onItemViewClick = listener;
    }

    public void setOnExtraViewClick(OnExtraViewClickListener listener) {
        this.onExtraViewClick = listener;
    }

    int getItemCount() {
        return items == null ? 0 : items.size();
    }

    void bindItem(ImageView view, final int position) {
        loader.load(view, items.get(position), position);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemViewClick != null) {
                    onItemViewClick.onClick(v, position);
                }
            }
        });
    }

    void bindExtra(View view) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onExtraViewClick != null) {
                    onExtraViewClick.onClick(v);
                }
            }
        });
    }
}
