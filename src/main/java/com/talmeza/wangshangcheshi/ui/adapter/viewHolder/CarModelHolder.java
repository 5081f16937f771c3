/*
 * Binds a followed car model to a list row with title, price, image, a selection checkbox and a
 * compare button. The item's alter flag switches the row between edit mode and normal mode. In
 * edit mode the checkbox is visible and the compare button is made unclickable. In normal mode the
 * compare button saves the model's id and title to shared preferences and opens the comparison
 * screen for that model. The Context passed in the constructor is used for both the preferences
 * and the navigation.
 */
package com.talmeza.wangshangcheshi.ui.adapter.viewHolder;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.bean.ConcernModel;
import com.talmeza.wangshangcheshi.ui.activity.CarModelContrastActivity;
import com.talmeza.wangshangcheshi.ui.view.EasyRecyclerView.adapter.BaseViewHolder;
import com.talmeza.wangshangcheshi.utils.SharedPreferencesUitl;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Row holder for ConcernModel.DataEntity items built from the concern_item layout.
 */
public class CarModelHolder extends BaseViewHolder<ConcernModel.DataEntity> {
    private ImageView image, checkBox;
    private TextView firm, title, contrastButton, price;
    /**
     * This Context is supplied by the caller rather than taken from the view, and it is used for
     * storage and for starting activities.
     */
    private Context context;

    public CarModelHolder(ViewGroup parent, Context context) {
        super(parent, R.layout.concern_item);
        this.context = context;
        title = (TextView) findView(R.id.tv_pk_name);
        image = (ImageView) findView(R.id.iv_img);
        checkBox = (ImageView) findView(R.id.checkbox);
        firm = (TextView) findView(R.id.tv_firm);
        View divider = findView(R.id.v_divider);
        contrastButton = (TextView) findView(R.id.but_contrast);
        price = (TextView) findView(R.id.tv_price);
    }

    @Override
    public void setData(final ConcernModel.DataEntity item) {
        // View.setOnClickListener also makes the view clickable again. A row that moves from edit
        // mode back to normal mode therefore gets its button working again in the else branch,
        // while setClickable(false) blocks the old listener in edit mode.
        if (item .isAlter()){
            checkBox.setVisibility(View.VISIBLE);
            contrastButton.setClickable(false);
        }else{
            checkBox.setVisibility(View.GONE);
            contrastButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The "" + prefix turns the id into a String for putString2, and both values
                    // are written before the next screen starts.
                    SharedPreferencesUitl.putString2(context,"carModleID","" + item.getId());
                    SharedPreferencesUitl.putString2(context,"carModleTitle",""+item.getTitle());
                    Intent intent=new Intent(context, CarModelContrastActivity.class);
                    // The compare page address is the fixed base followed by the model id and a
                    // trailing slash, so id 42 ends in "/42/".
                    intent.putExtra("url","http://a.cheshi.com/app_compare/" + item.getId() + "/");
                    intent.putExtra("title", item.getTitle());
                    context.startActivity(intent);  }
            });
        }
        // The checkbox image follows the selected flag even while the box is hidden, so it is
        // already correct when edit mode turns on.
        if (item.isSelect()){
            checkBox.setImageResource(R.drawable.attention_check_bok_selected);
        }else{
            checkBox.setImageResource(R.drawable.attention_check_bok_normal);
        }
        title.setText(item.getTitle());
        price.setText(item.getMsrp());
        // The placeholder clears the picture left over from a reused row until the loader replaces
        // it.
        image.setImageDrawable(getContext().getResources().getDrawable(R.drawable.one));
        ImageLoader.getInstance().displayImage(item.getImgurl(), image);
    }
}
