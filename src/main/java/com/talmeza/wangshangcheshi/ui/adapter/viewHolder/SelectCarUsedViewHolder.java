/*
 * Binds one used car listing: title, price, a "licence year/mileage" line, a placeholder image
 * that the loaded photo replaces, and a location label. The location shows "province-city" only
 * when a city name is present and the joined text is shorter than eight characters; otherwise it
 * shows just the province.
 */
package com.talmeza.wangshangcheshi.ui.adapter.viewHolder;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.bean.SelectCarUsedResult;
import com.talmeza.wangshangcheshi.ui.view.EasyRecyclerView.adapter.BaseViewHolder;
import com.nostra13.universalimageloader.core.ImageLoader;

public class SelectCarUsedViewHolder extends BaseViewHolder<SelectCarUsedResult.DataEntity.CarListEntity> {
    private TextView title,price,location,licenseMileage;
    private ImageView image;
    private LinearLayout dividerLayout;

    public SelectCarUsedViewHolder(ViewGroup parent) {
        super(parent, R.layout.select_carused_page_item);
        image = (ImageView)findView(R.id.iv_img);
        location = (TextView)findView(R.id.tv_province_cityname);
        title = (TextView)findView(R.id.tv_title);
        price = (TextView)findView(R.id.price);
        licenseMileage = (TextView)findView(R.id.tv_licenseyear_mile);
        dividerLayout = (LinearLayout)findView(R.id.divider);

    }

    @Override
    public void setData(SelectCarUsedResult.DataEntity.CarListEntity entity) {
        title.setText(entity.getTitle());
        // The placeholder is set before the asynchronous displayImage call at the end, so a reused
        // row does not keep the previous car's photo.
        image.setImageDrawable(getContext().getResources().getDrawable(R.drawable.one));
        // For example, a 3-character province and a 4-character city join to 3+1+4 = 8 characters,
        // which fails the check, so only the province is shown. A 2-character province with the
        // same city gives 7 characters, and the joined text is shown.
        if(!entity.getCityNameC().equals("")){
            String cityText = entity.getProvinceNameC() + "-" + entity.getCityNameC();
            if(cityText.length()<8){
                location.setText(cityText);
            }else{
                location.setText(entity.getProvinceNameC());
            }
        }else{
            location.setText(entity.getProvinceNameC());
        }
        // The licence year and mileage are joined with "/" exactly as the entity returns them,
        // with no unit added.
        licenseMileage.setText(entity.getLicenseyear()+"/"+entity.getMile());
        price.setText(entity.getPrice());
        title.setText(entity.getTitle());
        ImageLoader.getInstance().displayImage(entity.getImgurl(),image);
    }
}
