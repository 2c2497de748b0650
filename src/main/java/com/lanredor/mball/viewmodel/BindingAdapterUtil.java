/*
 * Data-binding adapter for the "imageUrl" attribute: parses the string into a Uri and sets it on
 * the ImageView, leaving the current image alone when the string is null.
 */
package com.lanredor.mball.viewmodel;

import android.databinding.BindingAdapter;
import android.net.Uri;
import android.widget.ImageView;

public class BindingAdapterUtil {

    @BindingAdapter({"imageUrl"})
    public static void loadImage(ImageView view, String imageUrl) {
        if (imageUrl != null) {
            view.setImageURI(Uri.parse(imageUrl));
        }
    }
}
