/*
 * Supplies one image row per NotificationSummary to a list view, recycling row views. Each row's
 * holder sits in the view's tag, so a recycled row skips inflation and the ImageView lookup, and
 * only the image is rebound.
 */
package com.notification.os10phones.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.b.a.f_2;
import com.notification.os10phones.R;
import com.notification.os10phones.model.NotificationSummary;

import java.util.ArrayList;

/**
 * Adapter for images
 *
 */
public class ImageAdapter extends BaseAdapter {
    LayoutInflater inflater;
    Context context;
    ArrayList<NotificationSummary> images;
    
    /**
     * Default constructor
     * @param context the Context
     * @param images list of images
     */
    public ImageAdapter(Context context, ArrayList<NotificationSummary> images) {
        this.context = context;
        this.images = images;
        inflater = LayoutInflater.from(context);
    }


    public int getCount() {
        return images.size();
    }

    public Object getItem(int position) {
        return images.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        ImageViewHolder holder;
        // A null convertView means there is nothing to recycle, so the row is inflated and a new
        // holder is attached as its tag.
        if (convertView == null) {
            holder = new ImageViewHolder(this);
            convertView = inflater.inflate(R.layout.item_img, parent,
                    false);
            holder.image = convertView.findViewById(R.id.item_img);
            convertView.setTag(holder);
        } else {
            holder = (ImageViewHolder) convertView.getTag();
        }

        // Runs for new and recycled rows alike, passing the current item's path and the holder's
        // ImageView to the f_2 call chain.
        f_2.b(context).a(images.get(position).getPath()).a(holder.image);
        return convertView;
    }
}
