/*
 * Filter condition list in which each row shows a condition's title above a grid of its options:
 * image tiles for the condition named level and text chips for all the others. Tapping an option
 * toggles the checked flag on the option object, restyles the tapped cell and any cells it
 * deselects, and updates selectedValues. That map holds each parameter name with its chosen value
 * or joined values. After every change the whole map goes to the ConditionValueListener. Radio
 * conditions and level keep one choice per parameter, while other conditions collect their choices
 * in selectedOptions and join them.
 */
package com.talmeza.wangshangcheshi.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.bean.SelectCondition;
import com.talmeza.wangshangcheshi.ui.view.NoScrollGridView;
import com.talmeza.wangshangcheshi.utils.ImageLoaderUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 筛选条件列表，level 条件显示图片选项，其余显示文字选项
 */
public class ConditionAdapter extends BaseAdapter {

    /**
     * This row type is used for the condition whose parameter name is level, which is drawn with
     * image options.
     */
    public static final int TYPE_LEVEL = 0;
    public static final int TYPE_OTHER = 1;
    private ArrayList<SelectCondition.DataEntity> conditions;
    private Context context;
    private LayoutInflater inflater;
    private ConditionValueListener listener;
    /**
     * The current filter maps each parameter name to its selected value, or to the joined values
     * for a multi-select condition, and is passed whole to the listener.
     */
    private HashMap<String, String> selectedValues = new HashMap<>();
    /**
     * Holds the option last tapped in any row; each click handler sets it first, and
     * setCheckedStyle reads it afterwards.
     */
    private SelectCondition.DataEntity.OptionEntity selectedOption;
    /**
     * Holds the selected options of every multi-select condition together; putJoinedValue picks
     * out the ones that belong to one condition.
     */
    private CopyOnWriteArrayList<SelectCondition.DataEntity.OptionEntity> selectedOptions = new CopyOnWriteArrayList<>();

    public ConditionAdapter(Context context, ArrayList<SelectCondition.DataEntity> conditions) {
        inflater = LayoutInflater.from(context);
        this.context = context;
        this.conditions = conditions;
    }

    /**
     * 为选择多个选项时做处理
     */
    private void putJoinedValue(String optionsCode, SelectCondition.DataEntity condition) {
        // Values are joined in the order they were selected, each followed by the condition's
        // separator. For example, selecting 1 then 3 with separator , gives 1,3, before trimming.
        StringBuilder sb = new StringBuilder();
        for (SelectCondition.DataEntity.OptionEntity option : selectedOptions) {
            // Options from other conditions share this list, so only those that this condition's
            // option list contains are kept.
            if (!condition.getOption().contains(option)) continue;
            sb.append(option.getValue()).append(condition.getSeparater());
        }
        String value = sb.toString();
        // Only text longer than one character is trimmed, and only by its last character. With
        // nothing selected, the key stays in the map mapped to an empty string rather than being
        // removed.
        if (value.length() > 1 && value.endsWith(condition.getSeparater()))
            value = value.substring(0, value.length() - 1);
        selectedValues.put(optionsCode, value);
    }

    @Override
    public int getCount() {
        // A null condition list gives no rows.
        return conditions == null ? 0 : conditions.size();
    }

    @Override
    public SelectCondition.DataEntity getItem(int position) {
        return conditions.get(position);
    }

    @Override
    public int getViewTypeCount() {
        return 3;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Only the parameter name decides the type. A null name falls to TYPE_OTHER because the
     * literal is the receiver of equals.
     */
    @Override
    public int getItemViewType(int position) {
        return "level".equals(conditions.get(position).getParamName()) ? TYPE_LEVEL : TYPE_OTHER;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        final SelectCondition.DataEntity condition = getItem(position);
        int type = getItemViewType(position);
        // The holder keeps the title and grid found when the row is inflated. A recycled row
        // reuses them and gets a new grid adapter and listener below.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = inflater.inflate(R.layout.condition_type_item, null);
            viewHolder.titleView = convertView.findViewById(R.id.tv_type);
            viewHolder.gridView = convertView.findViewById(R.id.gv_condition);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        viewHolder.titleView.setText(condition.getItem());
        switch (type) {
            case TYPE_LEVEL:
                // A condition with a null or empty option list hides the grid instead of binding
                // it.
                if (condition.getOption() != null && condition.getOption().size() > 0) {
                    viewHolder.gridView.setVisibility(View.VISIBLE);
                    viewHolder.gridView.setAdapter(new ConditionMGridAdapter(context, R.layout.select_condition_model, condition.getOption()));
                    viewHolder.gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            selectedOption = condition.getOption().get(position);
                            String paramNameCode = condition.getParamName();
                            String code = selectedOption.getValue();
                            // Child views are fetched by option index, which holds only while each
                            // option has a grid child at that same index.
                            final ImageView imageView = (ImageView) parent.getChildAt(position).findViewById(R.id.model_iocn);
                            // Tapping the checked tile removes the parameter from the map, reports
                            // it and reloads the tile's normal image.
                            if (selectedOption.ischecx()) {
                                selectedOption.setIschecx(false);
                                selectedValues.remove(paramNameCode);
                                listener.onConditionChanged(selectedValues);
                                ImageLoader.getInstance().displayImage(selectedOption.getImg(), imageView, ImageLoaderUtils.buildDefaultOptions());
                            } else {
                                // Selecting a tile first unchecks any other checked tile of this
                                // condition and restores its normal image, so level holds one
                                // value.
                                for (int i = 0; i < parent.getChildCount(); i++) {
                                    if (condition.getOption().get(i).ischecx()) {
                                        condition.getOption().get(i).setIschecx(false);
                                        ImageView iv = (ImageView) parent.getChildAt(i).findViewById(R.id.model_iocn);
                                        String sth = condition.getOption().get(i).getImg();
                                        ImageLoader.getInstance().displayImage(sth, iv);
                                    }
                                }
                                // The map is updated and reported before the tapped tile is
                                // flagged and switched to its imgon picture.
                                selectedValues.put(paramNameCode, code);
                                listener.onConditionChanged(selectedValues);
                                selectedOption.setIschecx(true);
                                String imgOn = selectedOption.getImgon();
                                ImageLoader.getInstance().displayImage(imgOn, imageView);
                            }
                        }
                    });

                } else {
                    viewHolder.gridView.setVisibility(View.GONE);

                }
                break;
            case TYPE_OTHER:
                if (condition.getOption() != null && condition.getOption().size() > 0) {
                    viewHolder.gridView.setVisibility(View.VISIBLE);
                    viewHolder.gridView.setAdapter(new ConditionGridAdapter(context, R.layout.condition_item1, condition.getOption()));
                    viewHolder.gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        //设置选中的项的样式
                        private void setCheckedStyle(TextView textView1) {
                            // This method marks selectedOption as checked, so it may run only
                            // after onItemClick has pointed that field at the tapped option.
                            textView1.setBackground(context.getResources().getDrawable(R.drawable.background_1ca1e7_shap));
                            textView1.setTextColor(context.getResources().getColor(R.color.white));
                            selectedOption.setIschecx(true);
                        }

                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            selectedOption = condition.getOption().get(position);
                            String paramNameCode = condition.getParamName();
                            String code = selectedOption.getValue();
                            final TextView textView = (TextView) parent.getChildAt(position).findViewById(R.id.tv_condition);
                            if (selectedOption.ischecx()) {       //之前已经被选中，现在要去掉选中状态

                                selectedOption.setIschecx(false);
                                //设置选择项回归正常状态
                                textView.setBackground(context.getResources().getDrawable(R.drawable.background_d8d8d8));
                                textView.setTextColor(context.getResources().getColor(R.color.color_333333));

                                // A radio condition drops its key. A multi-select condition
                                // removes the option and rebuilds the joined value, which can
                                // leave an empty string.
                                if ("radio".equals(condition.getType())) {// 单选
                                    selectedValues.remove(paramNameCode);
                                } else {
                                    selectedOptions.remove(selectedOption);
                                    putJoinedValue(paramNameCode, condition);
                                }
                                listener.onConditionChanged(selectedValues);

                            } else {
                                if ("radio".equals(condition.getType())) {// 单选
                                    // Every cell of a radio condition is reset and its option
                                    // unchecked before the tapped one is set, which keeps a single
                                    // choice.
                                    for (int i = 0; i < parent.getChildCount(); i++) {
                                        TextView tv = (TextView) parent.getChildAt(i).findViewById(R.id.tv_condition);
                                        tv.setBackground(context.getResources().getDrawable(R.drawable.background_d8d8d8));
                                        tv.setTextColor(context.getResources().getColor(R.color.color_333333));
                                        condition.getOption().get(i).setIschecx(false);
                                    }
                                    selectedValues.put(paramNameCode, code);
                                    listener.onConditionChanged(selectedValues);
                                    setCheckedStyle(textView);
                                } else {
                                    // Multi-select adds the option and then rejoins all chosen
                                    // values of this condition. For example, choosing 2 after 1
                                    // gives 1,2 with a comma separator.
                                    selectedOptions.add(selectedOption);
                                    putJoinedValue(paramNameCode, condition);// 多选
                                    listener.onConditionChanged(selectedValues);
                                    setCheckedStyle(textView);
                                }
                            }

                        }
                    });
                } else {
                    viewHolder.gridView.setVisibility(View.GONE);
                }
                break;
        }

        return convertView;
    }

    /**
     * Must be set before the user taps any option, because every click handler calls the listener
     * directly.
     */
    public void setConditionValueListener(ConditionValueListener listener) {
        this.listener = listener;
    }

    private static class ViewHolder {
        public TextView titleView;
        NoScrollGridView gridView;
    }

    /**
     * Receives the adapter's own selectedValues map, so later taps change the map a receiver
     * holds.
     */
    public interface ConditionValueListener {
        void onConditionChanged(Map<String, String> values);
    }
}
