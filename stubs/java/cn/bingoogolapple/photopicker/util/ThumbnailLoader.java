/*
 * Part of the stand-in for BGA PhotoPicker 1.2 (cn.bingoogolapple.photopicker): no registry serves
 * that library. Own helper of the stand-in (not a library API): decodes local image files at a
 * reduced size for the picker grid, the preview pager and the nine-photo layout.
 */
package cn.bingoogolapple.photopicker.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.LruCache;
import android.widget.ImageView;

public final class ThumbnailLoader {

    /** 已解码的缩略图，按 路径+尺寸 缓存，占最大内存的 1/8 */
    private static final LruCache<String, Bitmap> CACHE =
            new LruCache<String, Bitmap>((int) (Runtime.getRuntime().maxMemory() / 8)) {
                @Override
                protected int sizeOf(String key, Bitmap value) {
                    return value.getByteCount();
                }
            };

    private ThumbnailLoader() {
    }

    /** 按 reqSize（像素，短边）采样解码，文件不是图片时返回 null */
    public static Bitmap decode(String path, int reqSize) {
        if (path == null) {
            return null;
        }
        String key = path + "@" + reqSize;
        Bitmap cached = CACHE.get(key);
        if (cached != null) {
            return cached;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return null;
        }
        int sample = 1;
        while (options.outWidth / (sample * 2) >= reqSize && options.outHeight / (sample * 2) >= reqSize) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap != null) {
            CACHE.put(key, bitmap);
        }
        return bitmap;
    }

    /** 把图片显示到 ImageView；解码不了时显示灰色占位 */
    public static void display(ImageView imageView, String path, int reqSize) {
        Bitmap bitmap = decode(path, reqSize);
        if (bitmap != null) {
            imageView.setImageBitmap(bitmap);
        } else {
            imageView.setImageDrawable(new ColorDrawable(Color.LTGRAY));
        }
    }
}
