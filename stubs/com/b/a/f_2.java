package com.b.a;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

/**
 * Stand-in for the outside image loader that ImageAdapter calls by this name. It has only the
 * members called here, and decodes the image file at the given path into the ImageView on the
 * calling thread.
 */
public class f_2 {
    private String path;

    public static f_2 b(Context context) {
        return new f_2();
    }

    public f_2 a(String path) {
        this.path = path;
        return this;
    }

    public void a(ImageView imageView) {
        imageView.setImageBitmap(BitmapFactory.decodeFile(path));
    }
}
