/*
 * Helpers for the photo flow. IMAGE_DIR is worked out once, when the class loads, through
 * AppConfig's context, so AppConfig must be initialised first. prepareImageDir creates that
 * directory and getImageFile names files in it. The capture and crop intents point the other app
 * at such a file through a content Uri.
 */
package com.videogo.util;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;

/** The intents and files of picking, cropping and taking photos. */
public class ImageUtil {

    /** Where the app keeps the photos it takes and crops. */
    public static final String IMAGE_DIR = AppConfig.getInstance().getContext().getExternalFilesDir("images").getPath();

    public static Intent getPickImageIntent() {
        return new Intent(Intent.ACTION_PICK).setType("image/*");
    }

    /** The system's crop screen for the picture, writing the cropped one over it. */
    public static Intent getCropIntent(Uri uri, int outputX, int outputY, int aspectX, int aspectY) {
        // The same Uri is both the input and EXTRA_OUTPUT, so the crop replaces the picture; the
        // read and write grants let the crop app use a content Uri. outputX and outputY set the
        // result's size; aspectX and aspectY set the frame's ratio.
        return new Intent("com.android.camera.action.CROP")
                .setDataAndType(uri, "image/*")
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
                .putExtra("crop", "true")
                .putExtra("aspectX", aspectX).putExtra("aspectY", aspectY)
                .putExtra("outputX", outputX).putExtra("outputY", outputY)
                .putExtra(MediaStore.EXTRA_OUTPUT, uri);
    }

    public static void prepareImageDir() {
        // mkdirs also creates missing parents and returns false when the directory already exists,
        // so its result is not checked as a failure.
        new File(IMAGE_DIR).mkdirs();
    }

    public static File getImageFile(String name) {
        // Only builds the path; no file is created.
        return new File(IMAGE_DIR, name);
    }

    /** The camera app's intent, saving the photo to the file. */
    public static Intent getCaptureIntent(File file) {
        // The file is handed over as a FileProvider content Uri, and the write grant lets the
        // camera app save into it.
        return new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
                .putExtra(MediaStore.EXTRA_OUTPUT, FileProvider7.getUriForFile(file));
    }
}
