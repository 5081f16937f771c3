/*
 * Caches an inflated row and its child lookups. A new holder inflates the layout and tags itself
 * on the root view, and obtain reuses the holder tagged on a recycled view. findView remembers
 * findViewById results per id, and the setters return this so calls can be chained.
 */
package com.talmeza.wangshangcheshi.ui.base;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * ListView ViewHolder
 */
public class ViewHolder {
    private SparseArray<View> views;
    private View itemView;
    private int position;
    private Context context;


    public ViewHolder(Context context, int layoutId, ViewGroup parent, int position) {
        itemView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        views = new SparseArray<View>();
        this.position = position;
        this.context = context;
        // obtain depends on this tag: a convertView tagged with anything else fails the cast.
        itemView.setTag(this);
    }

    /**
     * For a non-null convertView only the position is updated; layoutId and parent are ignored, so
     * every row of an adapter must use one layout.
     */
    public static ViewHolder obtain(Context context, View convertView, int
            layoutId, ViewGroup parent, int position) {
        if (convertView == null) {
            return new ViewHolder(context, layoutId, parent, position);
        } else {
            ViewHolder holder = (ViewHolder) convertView.getTag();
            holder.position = position;
            return holder;
        }
    }

    public View getConvertView() {
        return itemView;
    }

    public <T extends View> T findView(int id) {
        View view = views.get(id);
        // A missing id stores null, and get returns null again, so the lookup repeats for ids that
        // are not in the layout.
        if (view == null) {
            view = itemView.findViewById(id);
            views.put(id, view);
        }
        // The cast is unchecked, so a wrong T throws ClassCastException at the caller's
        // assignment.
        return (T) view;
    }

    public ViewHolder setImageBitmap2(int VId, Bitmap bm) {
        ImageView imageView=findView(VId);
        imageView.setImageBitmap(bm);
        return this;
    }
    public ViewHolder setImageResource2(int VId, int resource) {
        ImageView imageView=findView(VId);
        imageView.setImageResource(resource);
        return this;
    }
    public ViewHolder setText2(int vId, String text) {
        TextView tv=findView(vId);
        tv.setText(text);
        return this;
    }

}
