/*
 * Base for the app's fragments. onAttach stores the host activity as context. onCreateView reads
 * the session id and delegates to createView. onActivityCreated calls initData and sends an
 * exposure record. The helpers start activities through that context and apply the open animation
 * on the host activity, so they need the fragment to be attached.
 */
package com.talmeza.wangshangcheshi.ui.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.ui.activity.NewDetaActivity;
import com.talmeza.wangshangcheshi.ui.activity.StaticPageActivity;
import com.talmeza.wangshangcheshi.utils.ExposureUrlUtils;
import com.talmeza.wangshangcheshi.utils.SharedPreferencesUitl;

import java.util.HashMap;

public abstract class BaseFragment extends Fragment{


    private static final String TAG = "BaseFragment";
    /**
     * Set in onAttach and null before it; every helper below uses it.
     */
    public Context context;
    public HashMap<String, String> extras = new HashMap<String, String>();
    public View rootView;
    /**
     * Re-read each time the view is created, so it holds the session stored at that moment.
     */
    public String sessionId;


    public void startActivityByClass(Class<?> cls) {
        Intent intent = new Intent(context, cls);
        context.startActivity(intent);
        getActivity().overridePendingTransition(R.anim.open_in, R.anim.open_out);
    }
    public void openStaticPage(String url, String title) {
        Intent intent = new Intent(context, StaticPageActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        context.startActivity(intent);
        getActivity().overridePendingTransition(R.anim.open_in, R.anim.open_out);
    }

    public void openStaticPageWithImage(String url, String imgUrl, String title) {
        Intent intent = new Intent(context, StaticPageActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("imgurl", imgUrl);
        intent.putExtra("title", title);
        context.startActivity(intent);
        getActivity().overridePendingTransition(R.anim.open_in, R.anim.open_out);
    }
    public void openNewsDetail(String url, String id, String imgurl, String title, String queryUrl) {
        Intent intent = new Intent(context, NewDetaActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("id", id);
        intent.putExtra("imgurl", imgurl);
        intent.putExtra("title", title);
        intent.putExtra("queryUrl", queryUrl);
        context.startActivity(intent);
        getActivity().overridePendingTransition(R.anim.open_in, R.anim.open_out);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // initData runs before super.onActivityCreated. The exposure key is this fragment's
        // toString(), not the simple class name used by BaseActivity.
        initData();
        ExposureUrlUtils.sendExposure(getContext(), toString());
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        context = getActivity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Read before createView so subclasses can use sessionId while building the view.
        // createView is given neither the inflater nor the container.
        sessionId = SharedPreferencesUitl.getString(context, "session_id", "");
        rootView = createView();
        return rootView;
    }

    public abstract View createView();

    public abstract void initData();
}
