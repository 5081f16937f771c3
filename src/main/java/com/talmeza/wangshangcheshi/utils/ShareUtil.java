/*
 * Shares app content through the Umeng social SDK, either straight to one platform or through a
 * share board whose extra buttons copy the link, build a poster or hand off to InformUitl.
 * fetchAndShare asks the server for the title, image, link and description, then passes them to
 * shareWebLinkWithThumb; shareWebLink takes them from the caller instead. Both methods store the
 * content's details on the instance, and boardListener, shareMiniProgram, generatePoster and the
 * result listeners read that state later. So a share must be set up through one of those two
 * methods before any board click or SDK callback arrives. After a successful share, some listeners
 * send a points request and a share-count report; the report broadcasts the new count on EventBus.
 * Every HTTP request first clears and refills the single requestParams map.
 */
package com.talmeza.wangshangcheshi.utils;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.bean.CarSeriesModelShareInfo;
import com.talmeza.wangshangcheshi.bean.Info;
import com.talmeza.wangshangcheshi.bean.RBResponse;
import com.talmeza.wangshangcheshi.bean.ShareInfo;
import com.talmeza.wangshangcheshi.bean.ShareNum;
import com.talmeza.wangshangcheshi.bean.SignIn;
import com.talmeza.wangshangcheshi.bean.WebNewsInfo;
import com.talmeza.wangshangcheshi.global.AutomakerApplication;
import com.talmeza.wangshangcheshi.net.HttpLoader;
import com.talmeza.wangshangcheshi.ui.eventbus.CarMarkShareData;
import com.talmeza.wangshangcheshi.ui.eventbus.ShareData;
import com.talmeza.wangshangcheshi.ui.view.LoadingDialogUtils;
import com.talmeza.wangshangcheshi.ui.view.dialog.BottomDialog;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMMin;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.ShareBoardConfig;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.HashMap;
import java.util.List;

public class ShareUtil {
    /**
     * Content type codes passed in as shareType. They choose the board buttons, the result
     * listener, the mini program path and the poster type. boardListener compares shareType
     * against the literals 0, 1, 9 and 10, so renumbering these constants also means editing those
     * checks.
     */
    public static final int TYPE_NEWS = 0; //新闻文章
    public static final int TYPE_VIDEO = 1; //视频
    public static final int TYPE_PRODUCT = 2; //商品
    public static final int TYPE_TOPIC = 3;
    public static final int TYPE_THREAD = 4; //帖子
    public static final int TYPE_APP = 5;
    public static final int TYPE_BSERIES = 6; //车系
    public static final int TYPE_MODEL = 7; //车型
    public static final int TYPE_OTHER = 8;
    public static final int TYPE_CHESHIHAO_NEWS = 9;
    public static final int TYPE_CHESHIHAO_VIDEO = 10;

    /**
     * Used as the context for every Glide load, ShareAction, dialog and toast made here, and as
     * the owner of those Glide loads.
     */
    FragmentActivity activity;
    /**
     * Set by shareWebLink or shareWebLinkWithThumb and read later by the board listener, the mini
     * program share and the poster flows. circleThumbUrl is assigned only by
     * shareWebLinkWithThumb. sinaText is rebuilt just before each SINA share.
     */
    String sinaText, thumbUrl, shareUrl, contentId, shareTitle, circleThumbUrl;
    /**
     * Thumbnail of the current share. It starts as a URL image, and boardListener replaces it with
     * the loaded bitmap.
     */
    UMImage shareImage;
    /**
     * Rebuilt on every shareWebLink or shareWebLinkWithThumb call, so a board click always acts on
     * the most recently prepared link.
     */
    UMWeb webMedia;
    int shareType;
    private ShareBoardConfig boardConfig;
    /**
     * Read once, when the instance is created. An empty value means no logged-in user, and the
     * success listeners then skip the points requests.
     */
    String sessionId = SharedPreferencesUitl.getString(AutomakerApplication.getContext(), "session_id", "");
    /**
     * Refers to the same map object as AutomakerApplication.map, not a copy. That is why each
     * request clears it before adding its own keys.
     */
    private HashMap<String, String> requestParams = AutomakerApplication.map;
    /**
     * Filled by a successful fetchAndShare and kept until the next one. shareWebLinkWithThumb uses
     * it as the description only when it is non-empty.
     */
    private String shareDesc = "";
    /**
     * Assigned only in fetchAndShare. reportShareCount sends it as "type", so a share set up
     * through shareWebLink alone reports "" or the last fetched type.
     */
    private String contentType = "";
    /**
     * Keeps its last value. When the report button is used for a shareType other than 0, 1, 9 or
     * 10, the previous value is sent.
     */
    String informType = "news";
    /**
     * Kept so that cancelDrawing can detach its listener while a news image is still being drawn.
     */
    private DrawPictureUtil drawPictureUtil;
    private SeriesModelPictureUtil seriesPictureUtil;
    /**
     * One dialog slot shared by the image and poster flows. Each success or error path closes it.
     */
    private Dialog loadingDialog;
    private Object placeholder;
    private BottomDialog bottomDialog;

    /**
     * Only stores the activity. The field initializers, including the sessionId read and the
     * listener objects, have already run when this body executes.
     */
    public ShareUtil(FragmentActivity activity) {
        this.activity = activity;
    }

    /**
     * Handles clicks on the share board. A null share_media marks one of the extra buttons added
     * with addButton, and the button is identified by its keyword; a non-null value is a platform
     * and is dispatched the same way as the direct branch of shareWebLink.
     */
    private ShareBoardlistener boardListener = new ShareBoardlistener() {

        @Override
        public void onclick(SnsPlatform snsPlatform, final SHARE_MEDIA share_media) {

            // Glide's into() must be called on the main thread, so the load is started from there.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Every click waits for the thumbnail bitmap, including copy and report.
                    // SimpleTarget leaves load failures unhandled, so if thumbUrl cannot be loaded
                    // the click has no effect.
                    Glide.with(activity)
                            .asBitmap()
                            .load(thumbUrl)
                            .into(new SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                    // Replaces the URL-based thumb with the decoded bitmap before
                                    // any share is sent.
                                    shareImage = new UMImage(activity, resource);
                                    webMedia.setThumb(shareImage);
                                    if(share_media == null){
                                        if (snsPlatform.mKeyword.equals("umeng_text_copy_key")) {
                                            ClipboardManager cmb = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                                            // Copies the link itself, not the title, to the
                                            // clipboard.
                                            cmb.setText(shareUrl);
                                            MyToast.showSignToast("链接已复制成功！", "0", "0");
                                        } else if (snsPlatform.mKeyword.equals("umeng_Images")) {
                                            generatePoster();
                                        } else if (snsPlatform.mKeyword.equals("umeng_Inform")) {
                                            // Maps the type code to the category string that
                                            // InformUitl receives together with contentId and
                                            // shareTitle.
                                            if (shareType == 0) {
                                                informType = "news";
                                            } else if (shareType == 1) {
                                                informType = "video";
                                            } else if (shareType == 9) {
                                                informType = "cheshihao_news";
                                            } else if (shareType == 10) {
                                                informType = "cheshihao_video";
                                            }
                                            new InformUitl(activity, informType, contentId, shareTitle);
                                        }
                                    }else{
                                        //分享出去
                                        if (share_media.equals(SHARE_MEDIA.SINA)) {//让新闻随微博分享时带上网址
                                            // Inserts a source marker after every hyphen and
                                            // appends the link. For example, the title "Car-Site"
                                            // and link L become "Car-分享来自@Site" followed by L.
                                            sinaText = shareTitle.replace("-", "-分享来自@") + shareUrl;
                                        }
                                        // Each type uses its own result listener, so the right
                                        // points request and count report follow the share.
                                        if (shareType == TYPE_NEWS) {
                                            if (share_media.equals(SHARE_MEDIA.WEIXIN)) {
                                                // For news, the WEIXIN choice goes out as a mini
                                                // program card, not as webMedia.
                                                shareMiniProgram();
                                            }
                                            else if (share_media.equals(SHARE_MEDIA.SINA)) {
                                                new ShareAction(activity).setPlatform(share_media).withText(sinaText).withMedia(shareImage).setCallback(articleShareListener).share();
                                            }
                                            else {
                                                // WEIXIN_CIRCLE uses circleThumbUrl, the value last
                                                // stored by shareWebLinkWithThumb, instead of the
                                                // loaded bitmap.
                                                if (share_media.equals(SHARE_MEDIA.WEIXIN_CIRCLE)) {
                                                    shareImage = new UMImage(activity, circleThumbUrl);
                                                    webMedia.setThumb(shareImage);
                                                }
                                                new ShareAction(activity).setPlatform(share_media).withMedia(webMedia).setCallback(articleShareListener).share();
                                            }
                                        }
                                        else if (shareType == TYPE_VIDEO) {
                                            new ShareAction(activity).withMedia(webMedia).setPlatform(share_media).setCallback(videoShareListener).share();
                                        }
                                        else if (shareType == TYPE_THREAD) {
                                            if (share_media.equals(SHARE_MEDIA.WEIXIN)) {
                                                shareMiniProgram();
                                            }
                                            else {
                                                new ShareAction(activity).withMedia(webMedia).setPlatform(share_media).setCallback(threadShareListener).share();
                                            }
                                        } else if (shareType == TYPE_PRODUCT || shareType == TYPE_TOPIC || shareType == TYPE_APP || shareType == TYPE_BSERIES || shareType == TYPE_MODEL) {
                                            //产品分享
                                            if (share_media.equals(SHARE_MEDIA.WEIXIN)) {
                                                // Series and model shares to WEIXIN become mini
                                                // program cards, while product, topic and app shares
                                                // go out as a web link. TYPE_OTHER and types 9 and
                                                // 10 match none of these branches, so a platform
                                                // click for them sends nothing.
                                                if(shareType == TYPE_BSERIES || shareType == TYPE_MODEL){
                                                    shareMiniProgram();
                                                }else{
                                                    new ShareAction(activity).setPlatform(share_media).withMedia(webMedia).setCallback(carShareListener).share();
                                                }

                                            } else {
                                                new ShareAction(activity).setPlatform(share_media).withMedia(webMedia).setCallback(carShareListener).share();
                                            }
                                        }
                                    }

                                }
                            });
                }
            });
        }
    };


    /**
     * 资讯类型的分享回调
     */
    UMShareListener articleShareListener = new UMShareListener() {

        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            // A logged-out user gets a success toast showing zero score and zero exp. For a
            // logged-in user, the toast is shown by the points response instead. In both cases the
            // share is then counted.
            if ("".equals(sessionId)) {
                MyToast.showSignToast("分享成功", "0", "0");
            } else {
                addNewsShareScore();
            }
            reportShareCount(contentId);
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            // The error message from the SDK is appended to the failure text.
            MyToast.showShortToast(AutomakerApplication.getContext(), "失败" + t.getMessage());
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {

        }
    };


    /**
     * 车系、车型等类型的分享回调
     */
    UMShareListener carShareListener = new UMShareListener() {

        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            // Car, product, topic and app shares only show a toast. They send no points request
            // and no share-count report.
            MyToast.showSignToast("分享成功", "0", "0");
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            MyToast.showShortToast(AutomakerApplication.getContext(), "失败" + t.getMessage());
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {

        }
    };


    /**
     * 视频类型的分享回调
     */
    UMShareListener videoShareListener = new UMShareListener() {

        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            // Same flow as articleShareListener, but it uses the video points request.
            if ("".equals(sessionId)) {
                MyToast.showSignToast("分享成功", "0", "0");
            } else {
                addVideoShareScore();
            }
            reportShareCount(contentId);
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            MyToast.showShortToast(AutomakerApplication.getContext(), "失败" + t.getMessage());
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {

        }
    };


    /**
     * 论坛贴子类型的分享回调
     */
    UMShareListener threadShareListener = new UMShareListener() {

        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            // Uses the forum points request, which checks sessionId again itself.
            if ("".equals(sessionId)) {
                MyToast.showSignToast("分享成功", "0", "0");
            } else {
                addShareIntegral();
            }
            reportShareCount(contentId);
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            MyToast.showShortToast(AutomakerApplication.getContext(), "失败" + t.getMessage());
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {

        }
    };

    /**
     * Public and non-final, so it can be replaced before reportShareCount reads it.
     */
    public String shareCountUrl = "https://apis.motorhub.example/c4/user-space/count-share";

    /**
     * Fetches share data for the item (type, id) from the server and then shares it with
     * shareWebLinkWithThumb. The given type is also kept for the later share-count report.
     */
    public void fetchAndShare(final SHARE_MEDIA share_media, String type, String id, final int shareType) {
        // Stored before the request, so the count report uses this type even if the fetch fails.
        contentType = type;
        requestParams.clear();
        requestParams.put("act", "get-appcallback");
        requestParams.put("type", type);
        requestParams.put("id", id);
        final String webLinkUrl = "https://apis.motorhub.example/c4/data-v1/execute";
        // Request code 351. A network error only shows a toast, and no share is attempted.
        HttpLoader.get(webLinkUrl, requestParams, WebNewsInfo.class, 351, new HttpLoader.ResponseListener() {

            @Override
            public void onGetResponseError(int requestCode, VolleyError error) {
                MyToast.showShortToast(activity, "请检查网络");
            }

            @Override
            public void onGetResponseSuccess(int requestCode, RBResponse response) {
                // These locals hide the fields of the same names. shareWebLinkWithThumb assigns
                // the fields from them.
                WebNewsInfo webNewsInfo = (WebNewsInfo) response;
                String shareTitle = webNewsInfo.getData().getSharetitle();
                String imgUrl = webNewsInfo.getData().getSharePic();
                String shareUrl = webNewsInfo.getData().getUrl();
                String circleThumbUrl = webNewsInfo.getData().getShare_logo();
                // Must be stored before the next call, because shareWebLinkWithThumb reads the
                // field, not a parameter.
                shareDesc = webNewsInfo.getData().getShare_desc();
                shareWebLinkWithThumb(share_media, imgUrl, shareUrl, shareTitle, shareType, circleThumbUrl);
            }
        });
    }

    /**
     * 直接分享链接
     *
     * @param thumbUrl  分享的缩略图链接
     * @param shareUrl  分享的url地址
     * @param shareTitle 分享的标题
     */
    public void shareWebLink(final SHARE_MEDIA share_media, final String thumbUrl, String shareUrl, String shareTitle, final int shareType) {
        // Stores the share state, builds webMedia, and then either opens a board (for MORE) or
        // shares straight to share_media. Unlike shareWebLinkWithThumb, this method ignores
        // shareDesc and circleThumbUrl.
        this.thumbUrl = thumbUrl;
        this.shareUrl = shareUrl;
        this.shareType = shareType;
        this.shareTitle = shareTitle;
        // thumbUrl must not be null. An empty string is replaced by the default thumbnail.
        if (thumbUrl.equals("")){
            this.thumbUrl = "https://icon.motorhub-img.example/app/share_title800.png?2016";
        }

        // The id taken from the link is used later as the content id in the image, poster, report
        // and count requests, and in the mini program path.
        contentId = StringUtils.extractIdFromLink(this.shareUrl);
        LogUtils.error(contentId + "截取id");
        webMedia = new UMWeb(shareUrl);

        // Product and app shares get fixed descriptions. Every other type repeats the title as the
        // description.
        if (shareType == TYPE_PRODUCT) {
            webMedia.setDescription("我发现了一个值得推荐的商品，快来看看吧");
        } else if (shareType == TYPE_APP) {
            webMedia.setDescription("国内最专业的汽车资讯平台，让你变成汽车专家。");
        } else {
            webMedia.setDescription(shareTitle);
        }
        webMedia.setTitle(shareTitle);

        // MORE opens the board. Clicks on it are handled by boardListener, which loads the thumb
        // itself, so no thumb is set here.
        if (share_media.equals(SHARE_MEDIA.MORE)) {
            boardConfig = new ShareBoardConfig();
            boardConfig.setMenuItemBackgroundShape(ShareBoardConfig.BG_SHAPE_CIRCULAR);
            boardConfig.setTitleVisibility(false);
            boardConfig.setIndicatorVisibility(false);
            boardConfig.setShareboardBackgroundColor(Color.parseColor("#f9f9f9"));
            boardConfig.setCancelButtonVisibility(false);
            // Board layouts by type: news and video get copy, poster and report; types 9 and 10
            // get copy and report; thread, model and series get copy and poster; all other types
            // get copy only.
            if (shareType == TYPE_NEWS || shareType == TYPE_THREAD || shareType == TYPE_MODEL || shareType == TYPE_BSERIES || shareType == TYPE_VIDEO || shareType == TYPE_CHESHIHAO_NEWS || shareType == TYPE_CHESHIHAO_VIDEO) {

                if (shareType == TYPE_NEWS || shareType == TYPE_VIDEO) {
                    new ShareAction(activity).withMedia(webMedia)
                            .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.SINA)
                            .addButton(activity.getString(R.string.umeng_text_copy_key), "umeng_text_copy_key", "umeng_copy_icon", "umeng_copy_icon")
                            .addButton(activity.getString(R.string.umeng_Images), "umeng_Images", "umeng_poster_icon", "umeng_poster_icon")
                            .addButton(activity.getString(R.string.umeng_Inform), "umeng_Inform", "umeng_inform_icon", "umeng_inform_icon")
                            .setShareboardclickCallback(boardListener)
                            .open(boardConfig);
                } else if (shareType == TYPE_CHESHIHAO_NEWS || shareType == TYPE_CHESHIHAO_VIDEO) {
                    new ShareAction(activity).withMedia(webMedia)
                            .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.SINA)
                            .addButton(activity.getString(R.string.umeng_text_copy_key), "umeng_text_copy_key", "umeng_copy_icon", "umeng_copy_icon")
                            .addButton(activity.getString(R.string.umeng_Inform), "umeng_Inform", "umeng_inform_icon", "umeng_inform_icon")
                            .setShareboardclickCallback(boardListener)
                            .open(boardConfig);
                } else {
                    new ShareAction(activity).withMedia(webMedia)
                            .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.SINA)
                            .addButton(activity.getString(R.string.umeng_text_copy_key), "umeng_text_copy_key", "umeng_copy_icon", "umeng_copy_icon")
                            .addButton(activity.getString(R.string.umeng_Images), "umeng_Images", "umeng_poster_icon", "umeng_poster_icon")
                            .setShareboardclickCallback(boardListener)
                            .open(boardConfig);
                }
            } else {
                new ShareAction(activity).withMedia(webMedia)
                        .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.SINA)
                        .addButton(activity.getString(R.string.umeng_text_copy_key), "umeng_text_copy_key", "umeng_copy_icon", "umeng_copy_icon")
                        .setShareboardclickCallback(boardListener)
                        .open(boardConfig);
            }

        } else {
            // The direct path shares at once, so the thumb is given as a URL image and not loaded
            // first.
            shareImage = new UMImage(activity, this.thumbUrl);
            webMedia.setThumb(shareImage);

            // Types 8, 9 and 10 match no branch below, so a direct share for them sends nothing.
            if (shareType == TYPE_NEWS) {

                if (share_media.equals(SHARE_MEDIA.WEIXIN)) {

                    shareMiniProgram();

                } else {
                    // Builds the SINA text in the same way as boardListener, for example
                    // "Car-Site" becomes "Car-分享来自@Site" followed by the link. The SINA share
                    // carries this text and the image, not the web card.
                    if (share_media.equals(SHARE_MEDIA.SINA)) {//让新闻随微博分享时带上网址
                        sinaText = shareTitle.replace("-", "-分享来自@") + shareUrl;
                    }
                    if (share_media.equals(SHARE_MEDIA.SINA)) {
                        new ShareAction(activity).setPlatform(share_media).withText(sinaText).withMedia(shareImage).setCallback(articleShareListener).share();
                    } else {
                        new ShareAction(activity).setPlatform(share_media).withMedia(webMedia).setCallback(articleShareListener).share();
                    }

                }

            } else if (shareType == TYPE_VIDEO) {

                new ShareAction(activity).withMedia(webMedia).setPlatform(share_media).setCallback(videoShareListener).share();

            } else if (shareType == TYPE_THREAD) {
                if (share_media.equals(SHARE_MEDIA.WEIXIN)) {
                    shareMiniProgram();
                } else {
                    new ShareAction(activity).withMedia(webMedia).setPlatform(share_media).setCallback(threadShareListener).share();
                }

            } else if (shareType == TYPE_PRODUCT || shareType == TYPE_TOPIC || shareType == TYPE_APP) {
                //产品分享
                new ShareAction(activity).withMedia(webMedia).setPlatform(share_media).setCallback(carShareListener).share();
            }
            else if(shareType == TYPE_BSERIES || shareType == TYPE_MODEL){
                // Series and model shares to WEIXIN become mini program cards; all other platforms
                // receive the web link.
                if (share_media.equals(SHARE_MEDIA.WEIXIN)) {
                    shareMiniProgram();
                }else{
                    new ShareAction(activity).withMedia(webMedia).setPlatform(share_media).setCallback(carShareListener).share();
                }
            }
        }

    }


    //将H5文章分享出去
    public void shareWebLinkWithThumb(final SHARE_MEDIA share_media, final String thumbUrl, String shareUrl, String shareTitle, final int shareType, String circleThumbUrl) {

        // Same flow as shareWebLink, with three differences: a non-empty shareDesc becomes the
        // description, WEIXIN_CIRCLE news uses circleThumbUrl, and WEIXIN_FAVORITE opens a small
        // board.
        this.thumbUrl = thumbUrl;
        this.circleThumbUrl = circleThumbUrl;
        this.shareUrl = shareUrl;
        this.shareType = shareType;
        this.shareTitle = shareTitle;

        // thumbUrl must not be null. An empty string is replaced by the default thumbnail.
        if (thumbUrl.equals("")){
            this.thumbUrl = "https://icon.motorhub-img.example/app/share_title800.png?2016";
        }

        contentId = StringUtils.extractIdFromLink(this.shareUrl);
        LogUtils.error(contentId + "截取id");
        webMedia = new UMWeb(shareUrl);
        if (shareType == TYPE_PRODUCT) {
            webMedia.setDescription("我发现了一个值得推荐的商品，快来看看吧");
        } else if (shareType == TYPE_APP) {
            webMedia.setDescription("国内最专业的汽车资讯平台，让你变成汽车专家。");
        } else {
            // shareDesc comes from the last fetchAndShare response, so a direct call made after an
            // earlier fetch reuses that older description.
            if (!shareDesc.equals("")) {
                webMedia.setDescription(shareDesc);
            } else {
                webMedia.setDescription(shareTitle);
            }
        }
        webMedia.setTitle(shareTitle);
        // MORE builds the same board layouts by type as shareWebLink.
        if (share_media.equals(SHARE_MEDIA.MORE)) {
            boardConfig = new ShareBoardConfig();
            boardConfig.setMenuItemBackgroundShape(ShareBoardConfig.BG_SHAPE_CIRCULAR);
            boardConfig.setShareboardBackgroundColor(Color.parseColor("#f9f9f9"));
            boardConfig.setTitleVisibility(false);
            boardConfig.setIndicatorVisibility(false);
            boardConfig.setCancelButtonVisibility(false);
            if (shareType == TYPE_NEWS || shareType == TYPE_THREAD || shareType == TYPE_MODEL || shareType == TYPE_BSERIES || shareType == TYPE_VIDEO || shareType == TYPE_CHESHIHAO_NEWS || shareType == TYPE_CHESHIHAO_VIDEO) {

                if (shareType == TYPE_NEWS || shareType == TYPE_VIDEO) {
                    new ShareAction(activity).withMedia(webMedia)
                            .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.SINA)
                            .addButton(activity.getString(R.string.umeng_text_copy_key), "umeng_text_copy_key", "umeng_copy_icon", "umeng_copy_icon")
                            .addButton(activity.getString(R.string.umeng_Images), "umeng_Images", "umeng_poster_icon", "umeng_poster_icon")
                            .addButton(activity.getString(R.string.umeng_Inform), "umeng_Inform", "umeng_inform_icon", "umeng_inform_icon")
                            .setShareboardclickCallback(boardListener)
                            .open(boardConfig);
                } else if (shareType == TYPE_CHESHIHAO_NEWS || shareType == TYPE_CHESHIHAO_VIDEO) {
                    new ShareAction(activity).withMedia(webMedia)
                            .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.SINA)
                            .addButton(activity.getString(R.string.umeng_text_copy_key), "umeng_text_copy_key", "umeng_copy_icon", "umeng_copy_icon")
                            .addButton(activity.getString(R.string.umeng_Inform), "umeng_Inform", "umeng_inform_icon", "umeng_inform_icon")
                            .setShareboardclickCallback(boardListener)
                            .open(boardConfig);
                } else {
                    new ShareAction(activity).withMedia(webMedia)
                            .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.SINA)
                            .addButton(activity.getString(R.string.umeng_text_copy_key), "umeng_text_copy_key", "umeng_copy_icon", "umeng_copy_icon")
                            .addButton(activity.getString(R.string.umeng_Images), "umeng_Images", "umeng_poster_icon", "umeng_poster_icon")
                            .setShareboardclickCallback(boardListener)
                            .open(boardConfig);
                }
            } else {
                new ShareAction(activity).withMedia(webMedia)
                        .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.SINA)
                        .addButton(activity.getString(R.string.umeng_text_copy_key), "umeng_text_copy_key", "umeng_copy_icon", "umeng_copy_icon")
                        .setShareboardclickCallback(boardListener)
                        .open(boardConfig);
            }
        } else if (share_media.equals(SHARE_MEDIA.WEIXIN_FAVORITE)) {
            // For every shareType, this board offers only WEIXIN and WEIXIN_CIRCLE, and it has no
            // extra buttons.
            boardConfig = new ShareBoardConfig();
            boardConfig.setMenuItemBackgroundShape(ShareBoardConfig.BG_SHAPE_CIRCULAR);
            boardConfig.setShareboardBackgroundColor(Color.parseColor("#f9f9f9"));
            boardConfig.setTitleVisibility(false);
            boardConfig.setIndicatorVisibility(false);
            boardConfig.setCancelButtonVisibility(false);
            if (shareType == TYPE_NEWS || shareType == TYPE_THREAD || shareType == TYPE_MODEL || shareType == TYPE_BSERIES) {
                new ShareAction(activity).withMedia(webMedia)
                        .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                        .setShareboardclickCallback(boardListener)
                        .open(boardConfig);
            } else {
                new ShareAction(activity).withMedia(webMedia)
                        .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                        .setShareboardclickCallback(boardListener)
                        .open(boardConfig);
            }
        } else {
            // Direct path: the thumb is a URL image, then the share is dispatched by type as in
            // shareWebLink.
            shareImage = new UMImage(activity, this.thumbUrl);
            webMedia.setThumb(shareImage);
            if (shareType == TYPE_NEWS) {
                if (share_media.equals(SHARE_MEDIA.WEIXIN)) {
                    shareMiniProgram();
                } else {
                    if (share_media.equals(SHARE_MEDIA.SINA)) {//让新闻随微博分享时带上网址
                        sinaText = shareTitle.replace("-", "-分享来自@") + shareUrl;
                        new ShareAction(activity).setPlatform(share_media).withText(sinaText).withMedia(shareImage).setCallback(articleShareListener).share();
                    } else {
                        // Circle shares of news swap in circleThumbUrl. It must be non-null here,
                        // because it is passed straight to UMImage.
                        if (share_media.equals(SHARE_MEDIA.WEIXIN_CIRCLE)) {
                            shareImage = new UMImage(activity, circleThumbUrl);
                            webMedia.setThumb(shareImage);
                        }
                        new ShareAction(activity).setPlatform(share_media).withMedia(webMedia).setCallback(articleShareListener).share();
                    }

                }
            } else if (shareType == TYPE_VIDEO) {
                new ShareAction(activity).withMedia(webMedia).setPlatform(share_media).setCallback(videoShareListener).share();
            } else if (shareType == TYPE_THREAD) {
                if (share_media.equals(SHARE_MEDIA.WEIXIN)) {
                    shareMiniProgram();
                } else {
                    new ShareAction(activity).withMedia(webMedia).setPlatform(share_media).setCallback(threadShareListener).share();
                }
            } else if (shareType == TYPE_PRODUCT || shareType == TYPE_TOPIC || shareType == TYPE_APP) {
                //产品分享
                new ShareAction(activity).withMedia(webMedia).setPlatform(share_media).setCallback(carShareListener).share();
            }
            else if(shareType == TYPE_BSERIES || shareType == TYPE_MODEL){
                if (share_media.equals(SHARE_MEDIA.WEIXIN)) {
                    shareMiniProgram();
                }else{
                    new ShareAction(activity).withMedia(webMedia).setPlatform(share_media).setCallback(carShareListener).share();
                }
            }
        }
    }


    /**
     * Asks for the storage permission group. Once it is granted, this method fetches the item's
     * data, draws a share image to a local file and shares that file to WEIXIN_CIRCLE. Only news,
     * model and series types send a request.
     */
    private void shareImageWithPermission() {
        XXPermissions.with(activity).permission(Permission.Group.STORAGE).request(new OnPermissionCallback() {
            @Override
            public void onDenied(List<String> permissions, boolean never) {
                // A toast appears only when the user has denied the permission permanently. A
                // plain denial returns silently.
                if (never) {
                    MyToast.showShortToast(activity, "没有权限无法保存图片");
                }
            }

            @Override
            public void onGranted(List<String> permissions, boolean all) {
                // The dialog opens before the type check and is closed on the draw or network
                // outcome of the request.
                loadingDialog = LoadingDialogUtils.createLoadingDialog(activity, "正在生成图片...");
                requestParams.clear();
                if (shareType == TYPE_NEWS) {
                    requestParams.put("act", "getnewsinfoforshare");
                    requestParams.put("story_id", contentId);
                    String url = "https://api.motorhub.example/services/mobile/api.php?api=mobile.mh_v4.data&app_version=5.3.0";//新闻文章
                    // Request code 333. A network error closes the dialog and shows a retry toast.
                    HttpLoader.get(url, requestParams, Info.class, 333,

                            new HttpLoader.ResponseListener() {

                                @Override
                                public void onGetResponseError(int requestCode, VolleyError error) {
                                    LoadingDialogUtils.closeDialog(loadingDialog);
                                    MyToast.showShortToast(activity, "生成失败稍后重试");
                                }

                                @Override
                                public void onGetResponseSuccess(int requestCode, RBResponse response) {
                                    Info info = (Info) response;
                                    // A new drawer is created for each response. Its reference is
                                    // kept so that cancelDrawing can detach the listener.
                                    drawPictureUtil = new DrawPictureUtil(activity);
                                    drawPictureUtil.setListener(new DrawPictureUtil.Listener() {

                                        @Override
                                        public void onFailed() {
                                            LoadingDialogUtils.closeDialog(loadingDialog);
                                            MyToast.showShortToast(activity, "生成失败稍后重试");
                                        }

                                        @Override
                                        public void onSuccess(String localPath) {
                                            // The drawer reports the path of the file it wrote.
                                            // The share is sent from that file with quality
                                            // compression, then the dialog is closed.
                                            UMImage umImage = new UMImage(activity, new File(localPath));
                                            umImage.compressStyle = UMImage.CompressStyle.QUALITY;//质量压缩
                                            new ShareAction(activity).withMedia(umImage).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).setCallback(articleShareListener).share();
                                            LoadingDialogUtils.closeDialog(loadingDialog);
                                        }

                                    });
                                    // The listener and the data must both be set before startDraw,
                                    // which is why setData follows setListener.
                                    drawPictureUtil.setData(info); //设置对象
                                    drawPictureUtil.startDraw();
                                }

                            });
                } else if (shareType == TYPE_MODEL || shareType == TYPE_BSERIES) {
                    // Model and series use a different endpoint, and "type" tells the server which
                    // kind contentId refers to.
                    requestParams.put("act", "getcarshareinfo");
                    requestParams.put("id", contentId);
                    if (shareType == TYPE_BSERIES) {
                        requestParams.put("type", "bseries");
                    } else {
                        requestParams.put("type", "model");
                    }
                    String shareUrl = "http://api.motorhub.example/services/mobile/api.php?api=mobile.mh_v5.data";

                    HttpLoader.get(shareUrl, requestParams, CarSeriesModelShareInfo.class, 333,

                            new HttpLoader.ResponseListener() {

                                @Override
                                public void onGetResponseError(int requestCode, VolleyError error) {
                                    LoadingDialogUtils.closeDialog(loadingDialog);
                                    MyToast.showShortToast(activity, "生成失败稍后重试");
                                }

                                @Override
                                public void onGetResponseSuccess(int requestCode, RBResponse response) {
                                    CarSeriesModelShareInfo shareInfo = (CarSeriesModelShareInfo) response;

                                    // This drawer receives its data in the constructor, and
                                    // startLoading begins the work. Success shares the file
                                    // through carShareListener, so no points request or count
                                    // report follows.
                                    seriesPictureUtil = new SeriesModelPictureUtil(activity, shareInfo);
                                    seriesPictureUtil.setListener(new SeriesModelPictureUtil.Listener() {
                                        @Override
                                        public void onFailure() {
                                            LoadingDialogUtils.closeDialog(loadingDialog);
                                            MyToast.showShortToast(activity, "生成失败稍后重试");
                                        }

                                        @Override
                                        public void onSuccess(String localPath) {
                                            UMImage umImage = new UMImage(activity, new File(localPath));
                                            umImage.compressStyle = UMImage.CompressStyle.QUALITY;//质量压缩
                                            new ShareAction(activity).withMedia(umImage).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).setCallback(carShareListener).share();
                                            LoadingDialogUtils.closeDialog(loadingDialog);
                                        }
                                    });
                                    seriesPictureUtil.startLoading();
                                }

                            });
                }
            }
        });
    }

    /**
     * Asks the server for a ready-made poster image URL for the current item, loads it as a bitmap
     * and passes both to ShareImageUitl. It is triggered by the poster button on the board.
     */
    final void generatePoster() {
        loadingDialog = LoadingDialogUtils.createLoadingDialog(activity, "正在生成海报...");
        requestParams.clear();
        requestParams.put("act", "get-share");
        requestParams.put("id", contentId);

        // Only these five types send a "type" value; any other type sends just the act and the id.
        if (shareType == TYPE_NEWS) {
            requestParams.put("type", "news");
        } else if (shareType == TYPE_BSERIES) {
            requestParams.put("type", "bseries");
        } else if (shareType == TYPE_MODEL) {
            requestParams.put("type", "model");
        } else if (shareType == TYPE_THREAD) {
            requestParams.put("type", "thread");
        } else if (shareType == TYPE_VIDEO) {
            requestParams.put("type", "video");
        }

        final String url = "https://apis.motorhub.example/c4/data-v1/execute";

        HttpLoader.get(url, requestParams, ShareInfo.class, 333,

                new HttpLoader.ResponseListener() {

                    @Override
                    public void onGetResponseError(int requestCode, VolleyError error) {
                        LoadingDialogUtils.closeDialog(loadingDialog);
                        MyToast.showShortToast(activity, "生成失败稍后重试");
                    }

                    @Override
                    public void onGetResponseSuccess(int requestCode, RBResponse response) {
                        final ShareInfo shareInfo = (ShareInfo) response;
                        // An empty data string counts as failure: the dialog is closed and the
                        // retry toast is shown.
                        if (!shareInfo.getData().equals("")) {
                            // The bitmap is downloaded asynchronously, and ShareImageUitl is
                            // created only once the bitmap is ready.
                            Glide.with(activity)
                                    .asBitmap()
                                    .load(shareInfo.getData())
                                    .into(new SimpleTarget<Bitmap>() {
                                        @Override
                                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                            new ShareImageUitl(activity, shareInfo.getData(), resource);
                                        }
                                    });
                            // The dialog is closed as soon as the load starts, not when it
                            // finishes, so there is a gap before the poster appears.
                            LoadingDialogUtils.closeDialog(loadingDialog);
                        } else {
                            LoadingDialogUtils.closeDialog(loadingDialog);
                            MyToast.showShortToast(activity, "生成失败稍后重试");
                        }
                    }
                });
    }

    /**
     * 分享小程序
     */
    final void shareMiniProgram() {
        // Loads thumbUrl, places it on a white 300 by 240 canvas and shares a mini program card to
        // WEIXIN. The page path inside the card depends on the type. It is called only for news,
        // thread, series and model shares.
        Glide.with(activity)
                .asBitmap()
                .load(thumbUrl)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        // The thumbnail is redrawn onto a 300 by 240 white canvas before it is
                        // used.
                        Bitmap thumbBmp = ImageUtil.drawOnWhiteCanvas(resource, 300, 240);
                        UMImage image = new UMImage(activity, thumbBmp);
                        UMMin umMin = new UMMin(shareUrl);
                        umMin.setThumb(image);
                        umMin.setTitle(shareTitle);

                        umMin.setDescription(shareTitle);
                        // The page path carries contentId. For example, news with contentId "123"
                        // gives "pages/article/detail/detail?article_id=123". Other types leave
                        // the path unset.
                        if (shareType == TYPE_NEWS) {
                            umMin.setPath("pages/article/detail/detail?article_id=" + contentId);
                        } else if (shareType == TYPE_BSERIES) {
                            umMin.setPath("pages/product/series/series?bseriesid=" + contentId);
                        } else if (shareType == TYPE_MODEL) {
                            umMin.setPath("pages/product/model/model?id=" + contentId);
                        } else if (shareType == TYPE_THREAD) {
                            umMin.setPath("pages/community/thread/thread?id=" + contentId);
                        }
                        umMin.setUserName("MINI_PROGRAM_USER_NAME");
                        // The listener follows the type, so news and threads still earn points and
                        // are counted, while series and models only show a toast.
                        if (shareType == TYPE_NEWS) {
                            new ShareAction(activity).withMedia(umMin).setPlatform(SHARE_MEDIA.WEIXIN).setCallback(articleShareListener).share();
                        } else if (shareType == TYPE_THREAD) {
                            new ShareAction(activity).withMedia(umMin).setPlatform(SHARE_MEDIA.WEIXIN).setCallback(threadShareListener).share();
                        } else {
                            new ShareAction(activity).withMedia(umMin).setPlatform(SHARE_MEDIA.WEIXIN).setCallback(carShareListener).share();
                        }
                    }
                });
    }

    /**
     * 新闻分享成功后增加积分
     */
    private void addNewsShareScore() {

        // Posts a news-share event for the session with request code 313.
        requestParams.clear();
        requestParams.put("act", "sharenews");
        requestParams.put("session_id", sessionId);
        String url = "https://api.motorhub.example/services/mobile/api.php?api=mobile.mh_v4.user&app_version=5.3.0";//分享增加积分

        HttpLoader.post(url, requestParams, SignIn.class, 313,

                new HttpLoader.ResponseListener() {

                    @Override
                    public void onGetResponseSuccess(int requestCode, RBResponse response) {
                        SignIn mSignIn = (SignIn) response;
                        // When status is true, the toast shows the score and exp returned by the
                        // server; otherwise it shows zeros.
                        if (mSignIn.getData().isStatus()) {
                            MyToast.showSignToast("分享成功", mSignIn.getData().getScore(), mSignIn.getData().getExp());
                        } else {
                            MyToast.showSignToast("分享成功", "0", "0");
                        }
                    }

                    // Errors are ignored, so a failed points request gives the user no feedback at
                    // all.
                    @Override
                    public void onGetResponseError(int requestCode, VolleyError error) {

                    }

                });
    }


    /**
     * 视频分享成功后增加积分
     */

    private void addVideoShareScore() {
        // Same as addNewsShareScore, but the act is "sharevideo".
        requestParams.clear();
        requestParams.put("act", "sharevideo");
        requestParams.put("session_id", sessionId);
        String url = "https://api.motorhub.example/services/mobile/api.php?api=mobile.mh_v4.user&app_version=5.3.0";//视频分享增加积分
        HttpLoader.post(url, requestParams, SignIn.class, 313,

                new HttpLoader.ResponseListener() {

                    @Override
                    public void onGetResponseSuccess(int requestCode, RBResponse response) {
                        SignIn mSignIn = (SignIn) response;
                        if (mSignIn.getData().isStatus()) {
                            MyToast.showSignToast("分享成功", mSignIn.getData().getScore(), mSignIn.getData().getExp());
                        } else {
                            MyToast.showSignToast("分享成功", "0", "0");
                        }
                    }

                    @Override
                    public void onGetResponseError(int requestCode, VolleyError error) {

                    }

                });
    }


    /**
     * 论坛帖子分享的积分接口
     */
    private void addShareIntegral() {
        // An empty session shows the zero toast and sends nothing.
        if (sessionId.equals("")) {
            MyToast.showSignToast("分享成功", "0", "0");
        } else {
            requestParams.clear();
            requestParams.put("act", "base");
            requestParams.put("session_id", sessionId);
            requestParams.put("type", "club_share");
            String url = "https://api.motorhub.example/services/mobile/api.php?api=mobile.mh_v4.integral";//分享增加积分

            HttpLoader.post(url, requestParams, SignIn.class, 313,

                    new HttpLoader.ResponseListener() {

                        @Override
                        public void onGetResponseSuccess(int requestCode, RBResponse response) {

                            SignIn signIn = (SignIn) response;
                            // The response counts as success whenever data is present; no status
                            // field is checked, unlike the news and video requests.
                            if (signIn.getData() != null) {
                                MyToast.showSignToast("分享成功", signIn.getData().getScore(), signIn.getData().getExp());
                            } else {
                                MyToast.showSignToast("分享成功", "0", "0");
                            }

                        }

                        @Override
                        public void onGetResponseError(int requestCode, VolleyError error) {

                        }

                    });
        }
    }

    /**
     * Posts the content type and id to shareCountUrl with request code 361. It runs after every
     * successful news, video or thread share, whether or not a user is logged in.
     */
    private void reportShareCount(String contentId) {
        requestParams.clear();
        requestParams.put("type", contentType);
        requestParams.put("id", contentId);
        HttpLoader.post(shareCountUrl, requestParams, ShareNum.class, 361,

                new HttpLoader.ResponseListener() {

                    @Override
                    public void onGetResponseSuccess(int requestCode, RBResponse response) {
                        ShareNum shareNum = (ShareNum) response;
                        // The same new count is broadcast twice, once as ShareData and once as
                        // CarMarkShareData, so subscribers of either event type can update their
                        // share number.
                        EventBus.getDefault().post(new ShareData(shareNum.getData().getNum()));
                        EventBus.getDefault().post(new CarMarkShareData(shareNum.getData().getNum()));
                    }

                    @Override
                    public void onGetResponseError(int requestCode, VolleyError error) {

                    }

                });
    }

    /**
     * Acts only if a news image draw has been started. It then detaches the drawer's listener and
     * closes the loading dialog, so a draw that finishes later no longer shares anything.
     */
    public void cancelDrawing() {
        if (drawPictureUtil != null) {
            drawPictureUtil.clearListener();
            LoadingDialogUtils.closeDialog(loadingDialog);
        }
    }

}
