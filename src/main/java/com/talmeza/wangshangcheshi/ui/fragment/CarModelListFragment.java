/*
 * Drawer panel that shows one car's name, image and model list, letting the user pick a model to
 * compare. createView finds the views and a drawer inside the host activity's right fragment, so
 * the host must be CarModelContrastActivity with that fragment's view already created. initData
 * reads the arguments, loads the image, wires the close and item clicks, then fetches the models.
 * Picking a model builds a compare address from a stored id and the model id, hands it with the
 * model title to the activity through ContrastCer, and closes two drawers.
 */
package com.talmeza.wangshangcheshi.ui.fragment;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.bean.PrdList;
import com.talmeza.wangshangcheshi.bean.RBResponse;
import com.talmeza.wangshangcheshi.net.HttpLoader;
import com.talmeza.wangshangcheshi.ui.activity.CarModelContrastActivity;
import com.talmeza.wangshangcheshi.ui.adapter.PrdListAdapter;
import com.talmeza.wangshangcheshi.ui.base.BaseFragment;
import com.talmeza.wangshangcheshi.utils.MyToast;
import com.talmeza.wangshangcheshi.utils.SharedPreferencesUitl;

public class CarModelListFragment extends BaseFragment {
    private FrameLayout loadingView;
    private TextView closeView;
    private ImageView carImage;
    private TextView carNameText;
    private ListView modelListView;
    private PrdListAdapter modelAdapter;
    private DrawerLayout drawerLayout;
    /**
     * Set in onAttach only when the activity implements ContrastCer, and cleared in onDetach.
     */
    private ContrastCer contrastListener;
    /**
     * Read from the arguments in initData before loadModels sends it as "id".
     */
    private String modelId;


    private void loadModels() {
        extras.clear();
        extras.put("act", "getprdlist");
        extras.put("id", modelId);
        // The 272 request code comes back to the listener callbacks.
        HttpLoader.get(
                "https://api.autoportal.example/services/mobile/api.php?api=mobile.wscs_v4.data&app_version=5.3.0", extras,
                PrdList.class, 272,
                new HttpLoader.ResponseListener() {

                    @Override
                    public void onGetResponseSuccess(int requestCode,
                                                     RBResponse response) {
                        PrdList prd_list = (PrdList) response;

                        // The first response builds the adapter; a later response only calls
                        // notifyDataSetChanged on the existing one.
                        if (modelAdapter == null) {
                            modelAdapter = new PrdListAdapter(
                                    context, prd_list.getData());
                            modelListView.setAdapter(modelAdapter);
                        } else {
                            modelAdapter.notifyDataSetChanged();
                        }

                        // The loading view is hidden only on success; on error a toast appears and
                        // the loading view stays.
                        loadingView.setVisibility(View.GONE);
                    }

                    @Override
                    public void onGetResponseError(int requestCode, VolleyError error) {
                        MyToast.showShortToast(context, "请检查您的网络");
                    }
                });
    }

    @Override
    public void initData() {
        String carName = getArguments().getString("name");
        modelId = getArguments().getString("id");
        String carIcon = getArguments().getString("imger");

        carNameText.setText(carName);
        ImageLoader imageLoader = HttpLoader.getImageLoader();
        HttpLoader.getImageLoader();
        // R.drawable.one serves as both the placeholder and the error image.
        imageLoader.get(carIcon, ImageLoader.getImageListener(carImage, R.drawable.one, R.drawable.one));


        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closes the drawer found in createView inside the right fragment.
                drawerLayout.closeDrawers();
            }
        });

        modelListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {


              // The compare address is the base path, the stored "carModleID" (default ""), an
              // underscore, the item id and a slash; a stored 12 and item 345 give 12_345/.
              String carModleID=  SharedPreferencesUitl.getString(context,"carModleID","");
                contrastListener.onModelSelected(
                        modelAdapter.getItem(position).getTitle(), "http://a.autoportal.example/app_compare/"+carModleID+"_"+modelAdapter.getItem(position).getId()+"/");

                // Both this panel's drawer and the activity's duibi_drawerlayout are closed.
                drawerLayout.closeDrawers();
                DrawerLayout drawerLayout1 = ((CarModelContrastActivity) context).findViewById(R.id.duibi_drawerlayout);
                drawerLayout1.closeDrawers();
            }
        });

        // Models are fetched only after the listeners are wired.
        loadModels();
    }

    @Override
    public View createView() {
        View views = View.inflate(context,
                R.layout.car_modellist_fragment, null);
        loadingView = views.findViewById(R.id.prd_loading);
        closeView = views.findViewById(R.id.tv_car_close);
        carImage = views.findViewById(R.id.iv_car_img);
        carNameText = views.findViewById(R.id.tv_car_name);
        modelListView = views.findViewById(R.id.lv_car);
        // Casts context to CarModelContrastActivity and needs getRightFragment() to already have a
        // view.
        drawerLayout = ((CarModelContrastActivity) context)
                .getRightFragment().getView().findViewById(R.id.car_specifis_drawerlayout);

        return views;
    }

    /**
     * 接口回调
     */

    public interface ContrastCer {
        /**
         * Receives the model title and the compare address built in the item click.
         */
        void onModelSelected(String carModel, String compareResult);
    }

    /**
     * 关联数据
     *
     * @param activity
     */

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // If the activity does not implement ContrastCer, contrastListener stays null.
        if (activity instanceof ContrastCer) {
            contrastListener = (ContrastCer) activity;
        }
    }


    @Override
    public void onDetach() {
        super.onDetach();
        contrastListener = null;
    }

}
