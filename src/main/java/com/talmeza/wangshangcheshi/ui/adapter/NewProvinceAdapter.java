/*
 * Recycler adapter for NewProvince.DataDTO entries. Its rows are NewProvinceHolder instances, and
 * it adds a lookup from a letter to the index of the first entry carrying that letter.
 */
package com.talmeza.wangshangcheshi.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.talmeza.wangshangcheshi.bean.NewProvince;
import com.talmeza.wangshangcheshi.ui.adapter.viewHolder.NewProvinceHolder;
import com.talmeza.wangshangcheshi.ui.view.EasyRecyclerView.adapter.BaseViewHolder;
import com.talmeza.wangshangcheshi.ui.view.EasyRecyclerView.adapter.RecyclerArrayAdapter;

public class NewProvinceAdapter extends RecyclerArrayAdapter<NewProvince.DataDTO> {

    public NewProvinceAdapter(Context context) {
        super(context);
    }

    /**
     * Scans the data from the start and returns the first index whose letter equals the argument,
     * or -1 when none matches. For entries lettered A, A, B, "B" returns 2.
     */
    public int findPositionByLetter(String letter) {
        for (int i = 0; i < getAllData().size(); i++) {
            // The comparison is exact and case-sensitive. An entry with a null letter throws if
            // the scan reaches it.
            if (getAllData().get(i).getLetter().equals(letter)) {
                return i;
            }
        }
        return -1;
    }
    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new NewProvinceHolder(parent);
    }
}
