// A replacement of GroupAvatarsLib (cn.mtjsoft.groupavatarslib) for this build.
package cn.mtjsoft.groupavatarslib;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import cn.mtjsoft.groupavatarslib.layout.WechatLayoutManager;

/**
 * Composes a group picture from the members' pictures (loaded with Glide, the placeholder for
 * those that fail) and puts it into an image view.
 */
public class GroupAvatarsLib {
    private static final ExecutorService LOADER = Executors.newFixedThreadPool(2);
    private static final Map<ImageView, GroupAvatarsLib> PENDING = new WeakHashMap<>();

    private final Context context;
    private int sizeDp = 50;
    private WechatLayoutManager layoutManager = new WechatLayoutManager();
    private int nickTextSize;
    private int roundDp;
    private int childRoundDp;
    private int gapDp = 1;
    private int placeholder;
    private List<String> datas = new ArrayList<>();
    private ImageView imageView;

    private GroupAvatarsLib(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static GroupAvatarsLib init(Context context) {
        return new GroupAvatarsLib(context);
    }

    /** In dp. */
    public GroupAvatarsLib setSize(int size) {
        this.sizeDp = size;
        return this;
    }

    public GroupAvatarsLib setLayoutManager(WechatLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
        return this;
    }

    /** The size of the nickname text of text avatars; pictures only here. */
    public GroupAvatarsLib setNickTextSize(int size) {
        this.nickTextSize = size;
        return this;
    }

    /** Corner radius of the whole picture, in dp. */
    public GroupAvatarsLib setRound(int round) {
        this.roundDp = round;
        return this;
    }

    /** Corner radius of each member picture, in dp. */
    public GroupAvatarsLib setChildAvatarRound(int round) {
        this.childRoundDp = round;
        return this;
    }

    /** In dp. */
    public GroupAvatarsLib setGap(int gap) {
        this.gapDp = gap;
        return this;
    }

    public GroupAvatarsLib setPlaceholder(int placeholder) {
        this.placeholder = placeholder;
        return this;
    }

    public GroupAvatarsLib setDatas(List<String> datas) {
        this.datas = datas;
        return this;
    }

    public GroupAvatarsLib setImageView(ImageView imageView) {
        this.imageView = imageView;
        return this;
    }

    /** Shows the placeholder, then the composed picture once every member picture is in. */
    public void build() {
        final ImageView target = imageView;
        if (placeholder != 0) {
            target.setImageResource(placeholder);
        }
        PENDING.put(target, this);
        final float density = context.getResources().getDisplayMetrics().density;
        final int size = Math.max(1, (int) (sizeDp * density));
        final int gap = (int) (gapDp * density);
        final List<String> urls = new ArrayList<>(datas.subList(0, Math.min(datas.size(), 9)));
        final Handler main = new Handler(Looper.getMainLooper());
        LOADER.execute(new Runnable() {
            @Override
            public void run() {
                int columns = urls.size() <= 1 ? 1 : urls.size() <= 4 ? 2 : 3;
                int cell = Math.max(1, (size - (columns + 1) * gap) / columns);
                Bitmap[] bitmaps = new Bitmap[urls.size()];
                for (int i = 0; i < bitmaps.length; i++) {
                    bitmaps[i] = rounded(load(urls.get(i), cell), childRoundDp * density);
                }
                final Bitmap picture = rounded(layoutManager.combine(size, gap, bitmaps), roundDp * density);
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (PENDING.get(target) == GroupAvatarsLib.this) {
                            PENDING.remove(target);
                            target.setImageBitmap(picture);
                        }
                    }
                });
            }
        });
    }

    private Bitmap load(String url, int cell) {
        if (url != null && !url.isEmpty()) {
            try {
                return Glide.with(context).asBitmap().load(url).centerCrop().submit(cell, cell).get();
            } catch (Exception e) {
                // The placeholder stands in for a picture that cannot be had.
            }
        }
        Drawable drawable = placeholder == 0 ? null : ContextCompat.getDrawable(context, placeholder);
        if (drawable == null) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(cell, cell, Bitmap.Config.ARGB_8888);
        drawable.setBounds(0, 0, cell, cell);
        drawable.draw(new Canvas(bitmap));
        return bitmap;
    }

    private static Bitmap rounded(Bitmap source, float radius) {
        if (source == null || radius <= 0) {
            return source;
        }
        Bitmap result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        new Canvas(result).drawRoundRect(new RectF(0, 0, source.getWidth(), source.getHeight()), radius, radius, paint);
        return result;
    }
}
