/*
 * Encodes text with zxing's QRCodeWriter into a 480-by-480 bit matrix, then copies it pixel by
 * pixel into an ARGB bitmap.
 */
package com.videogo.localmgt.confwifi;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.EnumMap;
import java.util.Map;

/** QR codes the camera scans, drawn with zxing. */
public class QRutil {

    private static final int SIZE = 480;

    /** The text as a black-on-white QR code, or null when it can't be encoded. */
    public static Bitmap createQRCode(String text) {
        Map<EncodeHintType, Object> hints = new EnumMap<EncodeHintType, Object>(EncodeHintType.class);
        // UTF-8 lets text outside ASCII, such as a network name in another script, be encoded. A
        // margin of one module keeps the border thin, so the code fills more of the image.
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        hints.put(EncodeHintType.MARGIN, 1);
        try {
            BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, SIZE, SIZE, hints);
            int[] pixels = new int[SIZE * SIZE];
            for (int y = 0; y < SIZE; y++) {
                for (int x = 0; x < SIZE; x++) {
                    // Pixels run row by row, so point (x, y) sits at index y * 480 + x; for
                    // example, (2, 1) is index 482.
                    pixels[y * SIZE + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            return Bitmap.createBitmap(pixels, SIZE, SIZE, Bitmap.Config.ARGB_8888);
        } catch (WriterException e) {
            // Text too long for a QR code ends up here, so callers have to handle null.
            return null;
        }
    }
}
