/*
 * Draws grouped section headers for a RecyclerView of car model items and keeps the current
 * group's header pinned at the top. getItemOffsets reserves headerHeight pixels above the first
 * item of each group, onDraw paints the header into that gap, and onDrawOver paints a pinned copy
 * over everything, pushing it up when the next group's header arrives. A group starts wherever an
 * item's suspension tag differs from the previous item's. headerOffset shifts adapter positions so
 * that leading rows of other types are skipped. All three passes share the mutable suffixText and
 * the two Paint objects.
 */
package com.talmeza.wangshangcheshi.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talmeza.wangshangcheshi.bean.CarSpecifics;
import com.talmeza.wangshangcheshi.ui.view.suspension.ISuspensionInterface;

import java.util.List;

public class CarModelSuspensionDecoration extends RecyclerView.ItemDecoration{

    /**
     * Data behind the adapter positions after headerOffset. When it is null or empty, nothing is
     * offset or drawn.
     */
    private List<CarSpecifics.DataBeanXX.ProductListBean.ListBeanXX.ListBeanX> items;
    /**
     * The colors are static, so the setters below change them for every instance of this
     * decoration.
     */
    private static int backgroundColor = Color.parseColor("#FFDFDFDF");
    private static int textColor = Color.parseColor("#FF999999");
    /**
     * Static, and written by the constructor in sp-converted pixels. setTextSize changes only the
     * paint, not this field.
     */
    private static int textSize;

    private Rect textBounds;
    private int headerHeight;
    private Paint textPaint;
    private final Paint bgPaint;
    private LayoutInflater inflater;

    //因为有时候RecyclerView有其他类型的Item，所以需要设置偏移量
    private int headerOffset = 0;
    /**
     * Suffix built from an item's nenghao title/value pairs and appended to its tag. Each draw
     * overwrites it, and getItemOffsets and the group comparisons reuse it.
     */
    private String suffixText = "";
    public CarModelSuspensionDecoration(Context context, List<CarSpecifics.DataBeanXX.ProductListBean.ListBeanXX.ListBeanX> items) {
        this.items = items;

        textPaint = new Paint();
        bgPaint = new Paint();
        textBounds = new Rect();

        // The default header band is 30dp high with 16sp text, both converted to pixels for the
        // current display.
        headerHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30, context.getResources().getDisplayMetrics());
        textPaint.setTextSize(textSize= (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, context.getResources().getDisplayMetrics()));
        textPaint.setAntiAlias(true);

        bgPaint.setAntiAlias(true);

        inflater = LayoutInflater.from(context);
    }


    private void drawSuspension(Canvas c, int left, int right, View child, RecyclerView.LayoutParams params, int position) {
        bgPaint.setColor(backgroundColor);
        // The band fills the headerHeight gap reserved by getItemOffsets and ends at the child's
        // top edge minus its top margin.
        c.drawRect(left, child.getTop() - params.topMargin - headerHeight, right, child.getTop() - params.topMargin, bgPaint);
        textPaint.setColor(textColor);
        textPaint.getTextBounds(items.get(position).getSuspensionTag(), 0,
                items.get(position).getSuspensionTag().length(), textBounds);
        // suffixText is rebuilt only when the item has a nenghao; otherwise the last built value
        // is drawn. The " | " separator is added only if title1 is non-empty, so title "A", value
        // "5", title1 "B" and value1 "6" give " A5 | B6".
        if(items.get(position).getNenghao()!=null){
            suffixText = " "+items.get(position).getNenghao().getTitle();
            suffixText +=items.get(position).getNenghao().getValue();
            if(!items.get(position).getNenghao().getTitle1().equals("")){
                suffixText +=" | ";
            }
            suffixText +=items.get(position).getNenghao().getTitle1();
            suffixText +=items.get(position).getNenghao().getValue1();
        }

        // The baseline sits headerHeight/2 - textHeight/2 above the band's bottom, with the height
        // measured from the tag alone. With a 90px band and 40px-high text it is 25px above the
        // child top, so the glyphs span 65px to 25px above it, centered in the band.
        c.drawText(items.get(position).getSuspensionTag()+suffixText, child.getPaddingLeft(),
                child.getTop() - params.topMargin - (headerHeight / 2 - textBounds.height() / 2), textPaint);  //继续绘制了文本
    }

    public int getHeaderOffset() {
        return headerOffset;
    }


    public CarModelSuspensionDecoration setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
        return this;
    }

    public CarModelSuspensionDecoration setTextColor(int textColor) {
        this.textColor = textColor;
        return this;
    }

    /**
     * Number of leading adapter positions not backed by items. Every layout position is reduced by
     * it before indexing the list.
     */
    public CarModelSuspensionDecoration setHeaderOffset(int headerOffset) {
        this.headerOffset = headerOffset;
        return this;
    }

    public CarModelSuspensionDecoration setTextSize(int textSize) {
        textPaint.setTextSize(textSize);
        return this;
    }

    public CarModelSuspensionDecoration setItems(List<CarSpecifics.DataBeanXX.ProductListBean.ListBeanXX.ListBeanX> items) {
        this.items = items;
        return this;
    }

    /**
     * 设置RecyclerView控件item的偏移量，
     * 类似margin的作用，实现悬浮的效果就需要给itemView的顶部留出悬浮栏的高度的偏移量，这种效果就是类似padding。
     * @param outRect the rectangle to populate with offset values.
     * @param view    the ItemView whose offsets are being requested.
     * @param parent  the RecyclerView for which offsets are being requested.
     * @param state   current state of RecyclerView.
     */
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        // Positions outside the items range, such as rows before headerOffset, get no offset.
        int index = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewLayoutPosition() - getHeaderOffset();
        if (items == null || items.isEmpty() || index > items.size() - 1 || index  <= -1)
            return;
        ISuspensionInterface entity = items.get(index);
        if(entity.isShowSuspension()) {//开启了悬浮停留的，isShowSuspension才会生效
            if (index == 0) {   //第一个item肯定要设置偏移量
                outRect.set(0, headerHeight, 0, 0);
            } else {
                // The same suffixText is appended to both tags, so the strings differ exactly when
                // the tags differ.
                if(entity.getSuspensionTag()+suffixText!=null){
                    String preCat = entity.getSuspensionTag()+suffixText;//本条目的内容
                    String curCat = items.get(index - 1).getSuspensionTag()+suffixText;//上一条数据的内容
                    if (!preCat.equals(curCat)) {
                        //判断上下两个item的内容是否一致，不一致，说明是新的分类，一样也需要设置偏移量
                        //左上右下
                        outRect.set(0, headerHeight, 0, 0);
                    }
                }
            }
        }

    }

    public CarModelSuspensionDecoration setHeaderHeight(int headerHeight) {
        //要根据 title 高度来设置
        this.headerHeight = headerHeight;
        return this;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        //这里主要是实现RecyclerView内容的绘制：
        final int left = parent.getPaddingLeft();
        final int right = parent.getWidth() - parent.getPaddingRight();
        final int childCount = parent.getChildCount();
        // Only attached children are visited, and each uses the same group test as getItemOffsets,
        // so a header is drawn only where space was reserved.
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            int index = params.getViewLayoutPosition() - getHeaderOffset();
            //遍历可见的ItemView，在ItemView的顶部绘制分组抬头
            if (items != null && !items.isEmpty() && index <= items.size() - 1 && index >= 0) {

                ISuspensionInterface entity = items.get(index);
                if(entity.isShowSuspension()){  //开启了悬浮停留的，isShowSuspension才会生效
                    if(index == 0){
                        drawSuspension(c, left, right, child, params, index);
                    }else{
                        if(entity.getSuspensionTag()+suffixText!=null) {
                            String preCat = items.get(index).getSuspensionTag()+suffixText;//本条目的内容
                            String curCat = items.get(index - 1).getSuspensionTag()+suffixText;//上一条数据的内容
                            if (!preCat.equals(curCat)) {
                                //判断上下两个item的内容是否一致，不一致，说明是新的分类，需要绘制分组抬头
                                drawSuspension(c, left, right, child, params, index);
                            }
                        }
                    }
                }

            }

        }

    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        //在最顶部绘制一个高度为headerHeight的悬浮矩形
        LinearLayoutManager layoutManager = (LinearLayoutManager) parent.getLayoutManager();
        // The layout manager must be a LinearLayoutManager. The first visible position, shifted by
        // headerOffset, picks the group whose header is pinned.
        int pos = layoutManager.findFirstVisibleItemPosition() - getHeaderOffset();


        if (items == null || items.isEmpty() || pos > items.size() - 1 ||  pos  < 0)
            return;

        if(items.get(pos).isShowSuspension()) {  //开启了悬浮停留的，isShowSuspension才会生效
            if(items.get(pos).getNenghao()!=null){
                suffixText = " "+items.get(pos).getNenghao().getTitle();
                suffixText +=items.get(pos).getNenghao().getValue();
                if(!items.get(pos).getNenghao().getTitle1().equals("")){
                    suffixText +=" | ";
                }
                suffixText +=items.get(pos).getNenghao().getTitle1();
                suffixText +=items.get(pos).getNenghao().getValue1();
            }
            String curCat = items.get(pos).getSuspensionTag()+suffixText;
            boolean isDraw = false;
            // The first visible item's view decides whether the next group is close enough to push
            // the pinned header.
            View child = parent.findViewHolderForLayoutPosition(pos + getHeaderOffset()).itemView;
            if (pos + 1 < items.size()) {
                String nextCat = items.get(pos + 1).getSuspensionTag()+suffixText;
                if (curCat!=null && !curCat.equals(nextCat)) {
                    //这里有一个关键部分，就是如果当前的分组与下一个分组名称不同了，我们就把分组的矩形整体移动
                    if (child.getHeight() + child.getTop() < headerHeight) {//下一个版块的顶部已经和headerHeight接触了：
                        c.save();//save()与restore()要结对儿使用
                        isDraw = true;
                        c.translate(0, child.getHeight() + child.getTop() - headerHeight);
                    }
                }
            }

            // The pinned band is drawn inside the parent's top padding, over the items, across the
            // full content width.
            bgPaint.setColor(backgroundColor);
            //绘制背景矩形
            c.drawRect(parent.getPaddingLeft(), parent.getPaddingTop(), parent.getRight() - parent.getPaddingRight(), parent.getPaddingTop() + headerHeight, bgPaint);

            textPaint.setColor(textColor);
            if (textBounds!=null) {
                //绘制标题
                //所要绘制的文字
                textPaint.getTextBounds(curCat, 0, curCat.length(), textBounds);
                //x方向就从最左边开始，y方向需要注意了，是从下到上的累加的
                c.drawText(curCat, child.getPaddingLeft(), parent.getPaddingTop() + headerHeight - (headerHeight / 2 - textBounds.height() / 2), textPaint);   //继续绘制了文本
            }
            // restore pairs only with the save made for the push translation.
            if (isDraw) {
                c.restore();
            }
        }

    }


}
