/*
 * Stand-in for RxTools' RxQRCode (com.vondear.rxtools.view): no registry serves RxTools with this
 * API. Own code, written from the app's call (ISdkCodeActivity):
 * RxQRCode.builder(content).backColor(c).codeColor(c).codeSide(px).into(imageView).
 * The QR code is real: zxing's QRCodeWriter encodes the content and the BitMatrix is drawn.
 */
package com.vondear.rxtools.view;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.widget.ImageView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.EnumMap;
import java.util.Map;

public class RxQRCode {

    public static Builder builder(CharSequence content) {
        return new Builder(content);
    }

    public static class Builder {
        private final CharSequence content;
        private int backgroundColor = Color.WHITE;
        private int codeColor = Color.BLACK;
        private int codeSide = 800;

        Builder(CharSequence content) {
            this.content = content;
        }

        public Builder backColor(int backgroundColor) {
            this.backgroundColor = backgroundColor;
            return this;
        }

        public Builder codeColor(int codeColor) {
            this.codeColor = codeColor;
            return this;
        }

        public Builder codeSide(int codeSide) {
            this.codeSide = codeSide;
            return this;
        }

        /** 生成二维码并显示到 imageView，同时返回该图 */
        public Bitmap into(ImageView imageView) {
            Bitmap bitmap = create();
            if (imageView != null && bitmap != null) {
                imageView.setImageBitmap(bitmap);
            }
            return bitmap;
        }

        private Bitmap create() {
            if (content == null || content.length() == 0) {
                return null;
            }
            Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
            hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
            hints.put(EncodeHintType.MARGIN, 1);
            BitMatrix matrix;
            try {
                matrix = new QRCodeWriter().encode(content.toString(), BarcodeFormat.QR_CODE, codeSide, codeSide, hints);
            } catch (WriterException e) {
                return null;
            }
            int width = matrix.getWidth();
            int height = matrix.getHeight();
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    pixels[y * width + x] = matrix.get(x, y) ? codeColor : backgroundColor;
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            return bitmap;
        }
    }
}
