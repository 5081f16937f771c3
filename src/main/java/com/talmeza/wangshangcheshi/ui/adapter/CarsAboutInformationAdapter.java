/*
 * Binds related-news items into list rows through the CommonAdapter helper. It shows a section
 * header only above the first row and fills in the title, first picture, author and comment count
 * for each item.
 */
package com.talmeza.wangshangcheshi.ui.adapter;

import android.content.Context;

import com.classic.adapter.BaseAdapterHelper;
import com.classic.adapter.CommonAdapter;
import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.bean.NewCarSpecifics;
import com.talmeza.wangshangcheshi.net.UniversalImageLoad;

import java.util.List;

public class CarsAboutInformationAdapter extends CommonAdapter<NewCarSpecifics.DataBeanX.RelatenewsBean> {

    private Context context;


    public CarsAboutInformationAdapter(Context context, int layoutResId, List<NewCarSpecifics.DataBeanX.RelatenewsBean> data) {
        super(context, layoutResId, data);
        this.context = context;
    }


    @Override
    public void onUpdate(BaseAdapterHelper helper, NewCarSpecifics.DataBeanX.RelatenewsBean item, int position) {
        // Only row 0 shows the header, so the list reads as one titled group. Rows are recycled,
        // so every other row must hide the header explicitly.
        if (position==0){
            helper.setVisible(R.id.tag_title,true);
        }else {
            helper.setVisible(R.id.tag_title,false);
        }
        // The count label appears only above five comments: a count of 6 shows it and 5 hides it,
        // though its text is still set below.
        if (item.getPlnum()>5){
            helper.setVisible(R.id.tv_pl_num,true);
        }else {
            helper.setVisible(R.id.tv_pl_num,false);
        }
        helper
                .setText(R.id.tv_tag_title,context.getResources().getString(R.string.about_information))
                .setText(R.id.tv_sing_name, item.getTitle())
                .setImageLoad(new UniversalImageLoad())
                .setImageUrl(R.id.iv_img, item.getPiclist().get(0))
                .setText(R.id.tv_author, item.getAuthor())
                .setText(R.id.tv_pl_num,item.getPlnum()+"条评论");
    }

}
