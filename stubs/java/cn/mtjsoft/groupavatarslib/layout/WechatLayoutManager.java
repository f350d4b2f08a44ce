// A replacement of GroupAvatarsLib (WechatLayoutManager) for this build.
package cn.mtjsoft.groupavatarslib.layout;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;

/**
 * Lays up to nine member pictures out like a chat-group avatar: one or two columns for up to four
 * pictures, three for more; the rows are centred and a short first row is centred too.
 */
public class WechatLayoutManager {

    public Bitmap combine(int size, int gap, Bitmap[] bitmaps) {
        Bitmap result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawColor(Color.parseColor("#DDDDDD"));
        int count = Math.min(bitmaps.length, 9);
        if (count == 0) {
            return result;
        }
        int columns = count == 1 ? 1 : count <= 4 ? 2 : 3;
        int rows = (count + columns - 1) / columns;
        int cell = (size - (columns + 1) * gap) / columns;
        int top = (size - rows * cell - (rows - 1) * gap) / 2;
        int index = 0;
        for (int row = 0; row < rows; row++) {
            int inRow = row == 0 ? count - (rows - 1) * columns : columns;
            int left = (size - inRow * cell - (inRow - 1) * gap) / 2;
            for (int col = 0; col < inRow; col++, index++) {
                int x = left + col * (cell + gap);
                int y = top + row * (cell + gap);
                if (bitmaps[index] != null) {
                    canvas.drawBitmap(bitmaps[index], null, new Rect(x, y, x + cell, y + cell), null);
                }
            }
        }
        return result;
    }
}
