/*
 * Binds one recommended focus entry to a card sized so that two and a half cards fit across the
 * screen. It fills in the author's head image, a cover image, a view count and the author name,
 * and opens a screen chosen by the entry's type when the card is tapped. setData lays out and
 * fills the views and installs the click listener that routes to onEntityClick. For the
 * short-video type, the app first fetches the entry's data over the network, then hands a
 * one-element list to the vertical video screen through WeakDataHolder before starting it. The
 * Activity given to the constructor starts every target screen and applies its open transition.
 */
package com.talmeza.wangshangcheshi.ui.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.android.volley.VolleyError;
import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.bean.NewsItem;
import com.talmeza.wangshangcheshi.bean.RBResponse;
import com.talmeza.wangshangcheshi.bean.WebNewsInfo;
import com.talmeza.wangshangcheshi.net.HttpLoader;
import com.talmeza.wangshangcheshi.ui.activity.LiveWebViewActivity;
import com.talmeza.wangshangcheshi.ui.activity.NewDetaActivity;
import com.talmeza.wangshangcheshi.ui.activity.StaticPageActivity;
import com.talmeza.wangshangcheshi.ui.activity.VerticalVideoActivity;
import com.talmeza.wangshangcheshi.ui.activity.WebVideoPlayActivity;
import com.talmeza.wangshangcheshi.ui.view.CircleImg;
import com.talmeza.wangshangcheshi.ui.view.EasyRecyclerView.adapter.BaseViewHolder;
import com.talmeza.wangshangcheshi.utils.AppInfoUtil;
import com.talmeza.wangshangcheshi.utils.ImageLoaderUtils;
import com.talmeza.wangshangcheshi.utils.WeakDataHolder;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.wildma.idcardcamera.utils.SystemUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class RecommendFocusHolder extends BaseViewHolder<NewsItem.DataEntity.FocusEntity> {

    /**
     * Used to start the target screens, apply their transitions and resolve dimensions in setData.
     */
    private Activity activity;
    private ConstraintLayout groupLayout;
    private CardView contentCard;
    private LinearLayout contentLayout;
    private ImageView focusImage;
    private ImageView adTag;
    private TextView pvText;
    private TextView authorText;
    private CircleImg headImage;

    public RecommendFocusHolder(Activity activity, ViewGroup viewGroup) {
        // Inflates the focus item layout into the parent; every findView lookup below depends on
        // that layout's ids.
        super(viewGroup, R.layout.new_adapter_focus_item);
        groupLayout = (ConstraintLayout) findView(R.id.group);
        contentCard = (CardView) findView(R.id.cv_content);
        contentLayout = (LinearLayout) findView(R.id.ll_b1);
        focusImage = (ImageView) findView(R.id.iv_focus_img);
        adTag = (ImageView) findView(R.id.ad_tag);
        pvText = (TextView) findView(R.id.tv_pv);
        authorText = (TextView) findView(R.id.tv_author);
        headImage = (CircleImg) findView(R.id.iv_head);
        this.activity = activity;
    }
    /**
     * Picks the target from the entity's type string: news, video, live and app_svideo each have a
     * branch, and every other type, ad included, opens the static page with url, title and share
     * image. The view argument is not read.
     */
    private void onEntityClick(NewsItem.DataEntity.FocusEntity entity, View view){
        Intent intent;
        switch (entity.getType()){
            case "news":
                intent = new Intent(activity, NewDetaActivity.class);
                intent.putExtra("url",entity.getUrl());
                intent.putExtra("title",entity.getSharetitle());
                // The id travels as a string built by concatenating with an empty string, so an id
                // of 42 is passed as "42".
                intent.putExtra("id",""+ entity.getId());
                intent.putExtra("imgurl",entity.getSharePic());
                activity.startActivity(intent);
                activity.overridePendingTransition(R.anim.open_in, R.anim.open_out);
                break;
            case "video":
                intent = new Intent(activity, WebVideoPlayActivity.class);
                intent.putExtra("id",""+ entity.getId());
                activity.startActivity(intent);
                activity.overridePendingTransition(R.anim.open_in, R.anim.open_out);
                break;
            case "live":
                intent = new Intent(activity, LiveWebViewActivity.class);
                intent.putExtra("url",entity.getUrl());
                activity.startActivity(intent);
                activity.overridePendingTransition(R.anim.open_in, R.anim.open_out);
                break;
            case "app_svideo":
                //获取当前视频的所有信息，传递到VerticalVideoActivity中
                String resourceID = String.valueOf(entity.getId());
                // Nothing starts here; the vertical video screen is opened only from the success
                // callback of the request made below.
                requestVideoList(resourceID,"video");
                break;
            default:
                intent = new Intent(activity, StaticPageActivity.class);
                intent.putExtra("url",entity.getUrl());
                intent.putExtra("title",entity.getTitle());
                intent.putExtra("imgurl",entity.getSharePic());
                activity.startActivity(intent);
                activity.overridePendingTransition(R.anim.open_in, R.anim.open_out);
                break;
        }
    }

    /**
     * Sends act, type and id as query parameters. On success it wraps the returned data object in
     * a fresh list, stores that list in WeakDataHolder and starts the vertical video screen.
     */
    private void requestVideoList(String id,String type){
        final List list = new ArrayList<>();
        Map<String,String> map = new HashMap<>();
        map.put("act","get-appcallback");
        map.put("type",type);
        map.put("id",id);
        HttpLoader.get("https://api.example/c4/data-v1/execute", map, WebNewsInfo.class, 351, new HttpLoader.ResponseListener() {
            @Override
            public void onGetResponseSuccess(int requestCode, RBResponse response) {
                WebNewsInfo info = (WebNewsInfo) response;
                list.add(info.getData());
                Intent intent = new Intent(activity,VerticalVideoActivity.class);
                // Stored before startActivity so the list is in place under this key when the
                // screen starts; position 0 selects the only element added just above.
                WeakDataHolder.getInstance().put("homeVideoUrlList",list);
                intent.putExtra("page",2);
                intent.putExtra("channel",2);
                intent.putExtra("position",0);
                activity.startActivity(intent);
                activity.overridePendingTransition(R.anim.open_in, R.anim.open_out);
            }
            @Override
            public void onGetResponseError(int requestCode, VolleyError error) {
            }
        });
    }

    @Override
    public void setData(NewsItem.DataEntity.FocusEntity data) {
        // Card width is the screen width minus the base15dp dimension and 14dp, divided by 2.5.
        // Example: if base15dp resolves to 45px and 14dp to 42px on a 1080px screen, (1080 - 45 -
        // 42) / 2.5 = 397.2, truncated to 397px.
        int leftAndRight = activity.getResources().getDimensionPixelSize(R.dimen.base15dp);
        int smallMargin = SystemUtils.dpToPx(activity, 14.0F);
        int width = (int) ((AppInfoUtil.getScreenWidth((Activity) getContext()) - leftAndRight - smallMargin) / 2.5f);
        ViewGroup.LayoutParams lp = groupLayout.getLayoutParams();
        lp.width = width;
        groupLayout.setLayoutParams(lp);
        ImageLoader.getInstance().displayImage(data.getUser_face(), headImage, ImageLoaderUtils.buildDefaultOptions());
        ImageLoader.getInstance().displayImage(data.getSmall(), focusImage, ImageLoaderUtils.buildDefaultOptions());
        pvText.setText(data.getPv());
        authorText.setText(data.getUser_name());
        // Ad entries hide the content row; the ad tag below is controlled separately and shows
        // only when is_show_icon equals 1, any other value hiding it.
        contentLayout.setVisibility(data.getType().equals("ad")?View.GONE:View.VISIBLE);
        adTag.setVisibility(data.getIs_show_icon()==1?View.VISIBLE:View.GONE);
        // The lambda captures the entity of this binding, so a recycled holder sends taps to the
        // entity from its latest setData call.
        groupLayout.setOnClickListener(v->onEntityClick(data,v));
    }
}
