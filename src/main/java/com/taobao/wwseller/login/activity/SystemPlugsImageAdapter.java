/*
 * Feeds a plug-in's image URLs to an adapter view, one AsyncImageView per entry. Row views are
 * recycled: on first inflation the image view is stored as the view's tag, and later binds fetch
 * it from that tag.
 */
package com.taobao.wwseller.login.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.taobao.wwseller.R;
import com.taobao.wwseller.common.ui.AsyncImageView;

final class SystemPlugsImageAdapter extends BaseAdapter
{

    public SystemPlugsImageAdapter(PlugsSettingActivity plugsSettingActivity, Context context, String images[])
    {
        super();
        this.plugsSettingActivity = plugsSettingActivity;
        this.images = images;
        this.context = context;
    }

    public final int getCount()
    {
        // images must be non-null; the count is its length, so an empty array gives no rows.
        return this.images.length;
    }

    public final Object getItem(int position)
    {
        return null;
    }

    public final long getItemId(int position)
    {
        // Item ids are simply the positions.
        return (long)position;
    }

    public final View getView(int position, View convertView, ViewGroup parent)
    {
        if(convertView == null)
        {
            convertView = LayoutInflater.from(this.context).inflate(R.layout.system_plugs_image_item, null);
            AsyncImageView picture = (AsyncImageView)convertView.findViewById(R.id.image_item);
            convertView.setTag(picture);
        }
        AsyncImageView picture = (AsyncImageView)convertView.getTag();
        // Every bind reloads the image for this position, so a recycled view gets the new URL
        // instead of keeping the old picture.
        picture.loadImage(this.images[position], true, true);
        return convertView;
    }

    public String images[];
    private Context context;
    final PlugsSettingActivity plugsSettingActivity;
}
