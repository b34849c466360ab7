/*
 * Stand-in for com.yanzhenjie:mediascanner's MediaScanner: no registry serves that helper library,
 * which the served Album 2.0.2 (AlbumFragment) calls as new MediaScanner(context).scan(path) after
 * taking a photo. Own code: hands the file to the platform's MediaScannerConnection.
 */
package com.yanzhenjie.mediascanner;

import android.content.Context;
import android.media.MediaScannerConnection;

public class MediaScanner {

    private final Context context;

    public MediaScanner(Context context) {
        this.context = context.getApplicationContext();
    }

    public void scan(String path) {
        MediaScannerConnection.scanFile(context, new String[]{path}, null, null);
    }
}
