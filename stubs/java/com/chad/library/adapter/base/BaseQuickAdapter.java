// A replacement of BaseRecyclerViewAdapterHelper 2.x (BaseQuickAdapter) for this build.
package com.chad.library.adapter.base;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * A RecyclerView adapter over one row layout. Rows are laid out as
 * [header][data rows or the empty view][footer][load-more row]; the header and footer each hold
 * every view added to them, stacked vertically.
 */
public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {
    private static final int HEADER_VIEW = 0x00000111;
    private static final int LOADING_VIEW = 0x00000222;
    private static final int FOOTER_VIEW = 0x00000333;
    private static final int EMPTY_VIEW = 0x00000555;

    private static final int LOAD_MORE_READY = 0;
    private static final int LOAD_MORE_LOADING = 1;
    private static final int LOAD_MORE_END = 2;

    protected Context mContext;

    private final int layoutResId;
    private List<T> data;
    private LinearLayout headerLayout;
    private LinearLayout footerLayout;
    private FrameLayout emptyLayout;
    private boolean headerWithEmpty;
    private boolean footerWithEmpty;

    private RequestLoadMoreListener loadMoreListener;
    private RecyclerView recyclerView;
    private boolean loadMoreEnabled;
    private int loadMoreStatus = LOAD_MORE_READY;
    private boolean loadMoreEndGone;

    private OnItemClickListener onItemClickListener;

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        this.layoutResId = layoutResId;
        this.data = data == null ? new ArrayList<T>() : data;
    }

    protected abstract void convert(K helper, T item);

    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }

    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    public List<T> getData() {
        return data;
    }

    /** The item at a data position (headers not counted), or null outside the data. */
    public T getItem(int position) {
        return position >= 0 && position < data.size() ? data.get(position) : null;
    }

    /** Replaces the list (keeping the caller's list object) and starts load-more afresh. */
    public void setNewData(List<T> newData) {
        data = newData == null ? new ArrayList<T>() : newData;
        loadMoreStatus = LOAD_MORE_READY;
        loadMoreEndGone = false;
        notifyDataSetChanged();
    }

    public void addData(Collection<? extends T> newData) {
        boolean wasEmpty = data.isEmpty();
        int start = headerCount() + data.size();
        data.addAll(newData);
        if (wasEmpty) {
            notifyDataSetChanged();
        } else {
            notifyItemRangeInserted(start, newData.size());
        }
    }

    public void addHeaderView(View header) {
        if (headerLayout == null) {
            headerLayout = newStack(header.getContext());
        }
        headerLayout.addView(header);
        if (headerLayout.getChildCount() == 1) {
            notifyDataSetChanged();
        }
    }

    public void addFooterView(View footer) {
        if (footerLayout == null) {
            footerLayout = newStack(footer.getContext());
        }
        footerLayout.addView(footer);
        if (footerLayout.getChildCount() == 1) {
            notifyDataSetChanged();
        }
    }

    /** Shown in place of the rows while the data is empty. */
    public void setEmptyView(View emptyView) {
        if (emptyLayout == null) {
            emptyLayout = new FrameLayout(emptyView.getContext());
            emptyLayout.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        emptyLayout.removeAllViews();
        if (emptyView.getParent() instanceof ViewGroup) {
            ((ViewGroup) emptyView.getParent()).removeView(emptyView);
        }
        emptyLayout.addView(emptyView);
        notifyDataSetChanged();
    }

    /** Whether the header and the footer stay visible while the empty view is shown. */
    public void setHeaderFooterEmpty(boolean isHeadAndEmpty, boolean isFootAndEmpty) {
        headerWithEmpty = isHeadAndEmpty;
        footerWithEmpty = isFootAndEmpty;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    /**
     * Turns the load-more row on: when it comes into view, listener is asked for the next page,
     * once, until loadMoreComplete or loadMoreEnd is called.
     */
    public void setOnLoadMoreListener(final RequestLoadMoreListener listener, RecyclerView recyclerView) {
        changeLoadMore(new Runnable() {
            @Override
            public void run() {
                loadMoreListener = listener;
                loadMoreEnabled = true;
            }
        });
        this.recyclerView = recyclerView;
    }

    public void setEnableLoadMore(final boolean enable) {
        changeLoadMore(new Runnable() {
            @Override
            public void run() {
                if (enable && !loadMoreEnabled) {
                    loadMoreStatus = LOAD_MORE_READY;
                }
                loadMoreEnabled = enable;
            }
        });
    }

    /** The page asked for has arrived; the next one may be asked for. */
    public void loadMoreComplete() {
        changeLoadMore(new Runnable() {
            @Override
            public void run() {
                loadMoreStatus = LOAD_MORE_READY;
            }
        });
    }

    public void loadMoreEnd() {
        loadMoreEnd(false);
    }

    /** There are no more pages: the row says so, or goes away when gone is true. */
    public void loadMoreEnd(final boolean gone) {
        changeLoadMore(new Runnable() {
            @Override
            public void run() {
                loadMoreStatus = LOAD_MORE_END;
                loadMoreEndGone = gone;
            }
        });
    }

    @Override
    public int getItemCount() {
        if (isEmptyShown()) {
            return (headerShownWithEmpty() ? 1 : 0) + 1 + (footerWithEmpty ? footerCount() : 0);
        }
        return headerCount() + data.size() + footerCount() + loadMoreCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (isEmptyShown()) {
            int header = headerShownWithEmpty() ? 1 : 0;
            if (position < header) {
                return HEADER_VIEW;
            }
            return position == header ? EMPTY_VIEW : FOOTER_VIEW;
        }
        int header = headerCount();
        if (position < header) {
            return HEADER_VIEW;
        }
        int rest = position - header - data.size();
        if (rest < 0) {
            return 0;
        }
        return rest < footerCount() ? FOOTER_VIEW : LOADING_VIEW;
    }

    @NonNull
    @Override
    public K onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        switch (viewType) {
            case HEADER_VIEW:
                return createHolder(detached(headerLayout));
            case FOOTER_VIEW:
                return createHolder(detached(footerLayout));
            case EMPTY_VIEW:
                return createHolder(detached(emptyLayout));
            case LOADING_VIEW:
                return createHolder(newLoadMoreView(parent.getContext()));
            default:
                final K holder = createHolder(LayoutInflater.from(mContext).inflate(layoutResId, parent, false));
                if (onItemClickListener != null) {
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            int position = holder.getLayoutPosition() - headerCount();
                            if (onItemClickListener != null && position >= 0) {
                                onItemClickListener.onItemClick(BaseQuickAdapter.this, v, position);
                            }
                        }
                    });
                }
                return holder;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull K holder, int position) {
        switch (holder.getItemViewType()) {
            case HEADER_VIEW:
            case FOOTER_VIEW:
            case EMPTY_VIEW:
                break;
            case LOADING_VIEW:
                bindLoadMore(holder);
                break;
            default:
                convert(holder, getItem(position - headerCount()));
        }
    }

    /** Header, footer, empty and load-more rows take a whole line of a grid. */
    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager grid = (GridLayoutManager) manager;
            final GridLayoutManager.SpanSizeLookup rows = grid.getSpanSizeLookup();
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    int type = getItemViewType(position);
                    if (type == HEADER_VIEW || type == FOOTER_VIEW || type == EMPTY_VIEW || type == LOADING_VIEW) {
                        return grid.getSpanCount();
                    }
                    return rows.getSpanSize(position);
                }
            });
        }
    }

    @SuppressWarnings("unchecked")
    private K createHolder(View view) {
        // Every holder is a plain BaseViewHolder with an unchecked cast to K. BRVAH 2.x instead
        // finds the adapter's generic K class and builds that subclass by reflection, falling back
        // to BaseViewHolder. So an adapter that declares its own BaseViewHolder subclass does not
        // get an instance of it here.
        return (K) new BaseViewHolder(view);
    }

    private int headerCount() {
        return headerLayout != null && headerLayout.getChildCount() > 0 ? 1 : 0;
    }

    private int footerCount() {
        return footerLayout != null && footerLayout.getChildCount() > 0 ? 1 : 0;
    }

    private boolean isEmptyShown() {
        return data.isEmpty() && emptyLayout != null && emptyLayout.getChildCount() > 0;
    }

    private boolean headerShownWithEmpty() {
        return headerWithEmpty && headerCount() == 1;
    }

    private int loadMoreCount() {
        if (loadMoreListener == null || !loadMoreEnabled || data.isEmpty()) {
            return 0;
        }
        return loadMoreStatus == LOAD_MORE_END && loadMoreEndGone ? 0 : 1;
    }

    /** Applies a load-more state change and tells the list how the load-more row changed. */
    private void changeLoadMore(Runnable change) {
        int before = loadMoreCount();
        int position = headerCount() + data.size() + footerCount();
        change.run();
        int after = loadMoreCount();
        if (before == 1 && after == 0) {
            notifyItemRemoved(position);
        } else if (before == 0 && after == 1) {
            notifyItemInserted(position);
        } else if (after == 1) {
            notifyItemChanged(position);
        }
    }

    private void bindLoadMore(K holder) {
        TextView text = (TextView) holder.itemView;
        // The load-more row is a bare TextView showing one of these two fixed strings. BRVAH 2.x
        // instead inflates a LoadMoreView (by default SimpleLoadMoreView) with a progress
        // indicator and separate loading and end layouts, and that view can be replaced through
        // setLoadMoreView.
        text.setText(loadMoreStatus == LOAD_MORE_END ? "No more data" : "Loading…");
        if (loadMoreStatus != LOAD_MORE_READY || loadMoreListener == null) {
            return;
        }
        loadMoreStatus = LOAD_MORE_LOADING;
        final RequestLoadMoreListener listener = loadMoreListener;
        View poster = recyclerView != null ? recyclerView : holder.itemView;
        // The request leaves the layout pass first: the listener changes the data.
        poster.post(new Runnable() {
            @Override
            public void run() {
                listener.onLoadMoreRequested();
            }
        });
    }

    private static LinearLayout newStack(Context context) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setLayoutParams(new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return layout;
    }

    private static View detached(View view) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        return view;
    }

    private static TextView newLoadMoreView(Context context) {
        TextView view = new TextView(context);
        int height = (int) (48 * context.getResources().getDisplayMetrics().density);
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        view.setGravity(Gravity.CENTER);
        view.setTextColor(0xFF999999);
        return view;
    }
}
