/*
 * Grid adapter that shows one rounded thumbnail per photo entry, loading each through Universal
 * Image Loader. Row views are recycled, with a small holder kept in each view's tag so
 * findViewById runs only once per inflated view.
 */
package com.talmeza.wangshangcheshi.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.bean.PotoDepot;
import com.talmeza.wangshangcheshi.utils.ImageLoaderUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class PicGridAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private ArrayList<PotoDepot.DataEntity.PicListEntity.DocsEntity> docs;

    public PicGridAdapter(ArrayList<PotoDepot.DataEntity.PicListEntity.DocsEntity> docs, Context context) {
        this.docs = docs;
        inflater = LayoutInflater.from(context);
    }

    /**
     * 通过某个索引返回某项
     */
    @Override
    public PotoDepot.DataEntity.PicListEntity.DocsEntity getItem(int position) {
        return docs.get(position);
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the grid asks for no views and getItem is not reached.
        return docs == null ? 0 : docs.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MyGridViewHolder holder = null;
        // A new view is inflated only when the grid has none to recycle. The holder is stored as
        // the tag so a later reuse can skip the lookup.
        if (convertView == null) {
            holder = new MyGridViewHolder();
            convertView = inflater.inflate(R.layout.pic_gridview_item, parent, false);
            holder.imageView = (ImageView) convertView.findViewById(R.id.album_image);
            convertView.setTag(holder);
        } else {
            holder = (MyGridViewHolder) convertView.getTag();
        }
        final String thumbPath = getItem(position).getImgurl();
        // The image is reloaded on every bind, including reuse, so a recycled cell is repointed at
        // the current entry's URL.
        ImageLoader.getInstance().displayImage(thumbPath, holder.imageView, ImageLoaderUtils.buildRoundedOptions(4));
        return convertView;
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they are not stable when the list changes.
        return position;
    }

    private static class MyGridViewHolder {
        ImageView imageView;

    }

}
