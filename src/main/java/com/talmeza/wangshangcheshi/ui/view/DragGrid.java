/*
 * Implements a four-column grid whose items, except the first two positions, can be long-pressed,
 * lifted into a floating window image and dragged to a new slot while the items in between slide
 * over. A touch-down in onInterceptTouchEvent records coordinates and registers the long-press
 * handler, which snapshots the item into a WindowManager view. ACTION_MOVE in onTouchEvent moves
 * that image and calls animateReorder, and ACTION_UP removes it. The adapter must be a
 * DragAdapter: it receives the edit-mode switches and swaps the data when the target item's shift
 * animation ends. dragPosition, originPosition and isAnimating are shared between the touch path
 * and those animation callbacks.
 */
package com.talmeza.wangshangcheshi.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.os.Vibrator;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.ui.adapter.DragAdapter;
import com.talmeza.wangshangcheshi.utils.UIUtils;

//可以长按改变item位置，并且改变顺序拖动到哪个位置，如上移、下移
public class DragGrid extends GridView {
    // 手指实时位置和开始的触碰位置(参照的是GridView)
    public int touchStartX;
    public int touchStartY;
    /**
     * The long-press handler reads touchX and touchY through DragGrid.this to compute offsetX and
     * offsetY. Within this class, touchStartX and touchStartY are only written.
     */
    public int touchX;
    public int touchY;

    /**
     * After each completed swap this moves to targetPosition, so the next reorder is measured from
     * the item's new slot.
     */
    private int originPosition;// 最初触碰位置
    /**
     * This is the slot the finger is over when a reorder starts, and the data swap runs when that
     * slot's shift animation ends. startDragMode also overwrites it on ACTION_UP.
     */
    private int targetPosition;
    private int shiftPosition;// 替换item的位置
    /**
     * Both sizes are measured from the pressed item in the long-press handler, and animateReorder
     * divides by them, so they only hold real values after a long press.
     */
    private int itemWidth;// 每一个GridView item宽
    private int itemHeight;

    /**
     * These are computed on each long press. For example, 10 items in 4 columns give remainder 2
     * and rowCount 3.
     */
    private int itemCount;// item总数
    private int remainder;// 余数
    private int rowCount;// 行数
    public int dragPosition;// 要拖动的item位置
    /**
     * The row and column arithmetic in animateReorder uses this value, so it must match the column
     * count the grid is laid out with.
     */
    private int numColumns = 4;// 列
    /**
     * This is the distance from the pressed item's top-left corner to the finger, in grid
     * coordinates. It is subtracted from the raw screen position so the same grab point stays
     * under the finger.
     */
    private int offsetX;
    private int offsetY;
    int rawOffsetX;
    int rawOffsetY;
    /**
     * This flag is set when a shift animation starts and cleared when the target's animation ends.
     * While it is true, ACTION_MOVE skips animateReorder, so reorders do not overlap.
     */
    private boolean isAnimating = false;// 是否正在动画中

    /**
     * This is the floating ImageView held by the WindowManager. It is non-null from createDragView
     * until removeDragView, and onTouchEvent only drives a drag while it is set.
     */
    private View dragView = null;
    private ViewGroup dragItem = null;
    private Vibrator vibrator;//用来设置震动效果的
    private WindowManager windowManager = null;
    private WindowManager.LayoutParams windowParams = null;
    private String animationTag;

    /**
     * The floating image is drawn at 1.2 times the item's size. shiftX and shiftY are extra pixels
     * added to each one-cell shift, and init converts shiftX from dp.
     */
    private double dragScale = 1.2;//放大倍数
    private int shiftX = 15;
    private int shiftY = 15;

    /**
     * This turns the adapter's edit mode off and is called from the long-press handler as the drag
     * begins.
     */
    private void endDragMode() {
        DragAdapter dragAdapter = (DragAdapter) getAdapter();
        dragAdapter.setEditMode(false);
    }

    //上下左右移动的动画
    public Animation createShiftAnimation(float xValue, float yValue) {
        // The offsets are fractions of the view's own size, so an xValue of 1.0 moves the view one
        // item width. Fill-after keeps the item at its shifted place after the 300 ms run.
        TranslateAnimation shift = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, xValue, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, yValue);
        shift.setFillAfter(true);
        shift.setDuration(300);
        return shift;
    }

    private void updateDragView(int x, int y, int rawX, int rawY) {  //   更新此drag视图的位置和提供的触摸坐标，相对于此视图
        if (dragView != null) {
            // The image is 60% opaque while it moves, and subtracting the long-press offsets keeps
            // the grab point under the finger.
            windowParams.alpha = 0.6f;
            windowParams.x = rawX - offsetX;
            windowParams.y = rawY - offsetY;
            windowManager.updateViewLayout(dragView, windowParams); // 更新拖动视图layout位置
        }
    }

    private void startDragMode(int x, int y) {
        // This runs on ACTION_UP after the floating view is removed. It records the release slot,
        // switches the adapter into edit mode and notifies the adapter so the grid rebinds its
        // items.
        targetPosition = pointToPosition(x, y);//获取抬起处的子View位置
        DragAdapter dragAdapter = (DragAdapter) getAdapter();
        dragAdapter.setEditMode(true);
        dragAdapter.notifyDataSetChanged();
    }

    public void animateReorder(int toX, int toY) {
        int newPosition = pointToPosition(toX, toY);///获取手指当前所在的子View位置
        // pointToPosition returns INVALID_POSITION (-1) when the point is off any item, so this
        // check also ignores moves over gaps as well as the two fixed slots.
        if (newPosition <= 1 || newPosition == dragPosition) {//如果小于等于1或者手指所在位置等于拖动的位置
            return;// 点击位置在固定项和自身上不产生交换
        }
        targetPosition = newPosition;
        if (dragPosition != originPosition) {////拖动位= 拖动之前位置
            dragPosition = originPosition;
        }
        int offset = 0;
        if (dragPosition != originPosition && dragPosition == newPosition) {// 原始item处于dragPostion 恢复原生
            offset = 0;
        } else {
            // A positive offset means the finger is over a later slot, so each item in between
            // shifts back one place. A negative offset shifts them forward.
            offset = newPosition - dragPosition;//判断item是否向前或者向后移动了
        }
        if (offset == 0) {
            return;
        }
        int absOffset = Math.abs(offset);
        // 找到手指真正要拖动的view
        if (newPosition != dragPosition) {
            ViewGroup dragView = (ViewGroup) getChildAt(dragPosition);
            dragView.setVisibility(INVISIBLE);///设置隐藏
            // 1.得到各个item(之前dragView)该摆放的位置的x,y坐标
            // 2.每一个dragView从原有位置移动到更新的item位置
            // 各个item为了从原有的位置移动到新的位置开始x,y偏移量
            float startOffsetX = 0;
            float startOffsetY = 0;
            // This is the shift step in units of the item's own size: one cell plus the extra
            // pixels. For example, itemWidth 200 px with shiftX 30 px gives 1.15.
            float x_vlaue = 1 + (float) shiftX / itemWidth;
            float y_vlaue = 1 + (float) shiftY / itemHeight;
            // Example with 4 columns, dragPosition 2 and newPosition 5 (offset 3): slot 3 is in
            // the same row and moves left one step. Slot 4 starts row 1, so it moves right 3 steps
            // and up one row. Slot 5 moves left one step.
            for (int i = 0; i < absOffset; i++) {
                // 按所在的行进行分类
                if (offset > 0) {// 向前推
                    shiftPosition = dragPosition + i + 1;
                    startOffsetX = -x_vlaue;
                    startOffsetY = 0;
                    if (dragPosition / numColumns != shiftPosition / numColumns) { // 不在同一行
                        if (shiftPosition % numColumns == 0) { // 换行第一个位置
                            startOffsetX = x_vlaue * (numColumns - 1);
                            startOffsetY = -y_vlaue;
                        }
                    }
                } else {// 先向后推
                    shiftPosition = dragPosition - i - 1;
                    startOffsetX = x_vlaue;
                    startOffsetY = 0;
                    if (dragPosition / numColumns != shiftPosition / numColumns) { // 不在同一行
                        // When moving backward, an item in the last column of an earlier row wraps
                        // to the first column of the next row: it moves left numColumns-1 steps
                        // and down one row.
                        if ((shiftPosition + 1) % numColumns == 0) { // 换行最后一个位置
                            startOffsetX = -x_vlaue * (numColumns - 1);
                            startOffsetY = y_vlaue;
                        }
                    }
                }
                // 2. 向前推动
                ViewGroup shiftView = (ViewGroup) getChildAt(shiftPosition);
                Animation shiftAnim = createShiftAnimation(startOffsetX, startOffsetY);
                shiftView.startAnimation(shiftAnim);
                if (shiftPosition == targetPosition) {
                    // Only the target slot's animation is remembered, by its toString value, so
                    // the data swap below runs once per reorder and not once for each shifted
                    // item.
                    animationTag = shiftAnim.toString();
                }
                shiftAnim.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                        isAnimating = true;
                    }
                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // 目标位置的动画结束后交换数据，并将交换的位置设置为拖动位置
                        if (animation.toString().equalsIgnoreCase(animationTag)) {
                            DragAdapter dragAdapter = (DragAdapter) getAdapter();
                            // After the adapter swap, the target becomes the new origin and drag
                            // slot, so the next ACTION_MOVE measures from there. Clearing
                            // isAnimating lets the next reorder start.
                            dragAdapter.exchange(originPosition, targetPosition);
                            originPosition = targetPosition;
                            dragPosition = targetPosition;
                            isAnimating = false;
                        }
                    }
                });
            }
        }
    }

    private void removeDragView() {
        // When no floating view exists this does nothing, which lets createDragView call it first
        // so that at most one floating view exists.
        if (dragView != null) {
            windowManager.removeView(dragView);
            dragView = null;
        }
    }

    public DragGrid(Context context) {
        super(context);
        init(context);
    }

    public DragGrid(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public DragGrid(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public void init(Context context) {
        // Every constructor calls this method. It fetches the vibrator used on long press and
        // converts shiftX from dp to pixels.
        vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        shiftX = UIUtils.dp2px(shiftX);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {

        // On each touch-down, the coordinates are recorded and a new long-press listener is
        // registered around this event, so a long press uses the latest press position.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {

            // 获得数据
            touchStartX = (int) ev.getX();
            touchStartY = (int) ev.getY();
            touchX = (int) ev.getX();
            touchY = (int) ev.getY();
            setOnItemClickListener(ev);//长按事件，显示拖动view，关闭编辑模式
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // An AT_MOST height of Integer.MAX_VALUE >> 2 lets GridView size itself to all of its rows
        // instead of a bounded height.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);

    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Drag handling runs only while the floating view exists and a drag position is set.
        // Otherwise, touches get the normal GridView behaviour.
        if (dragView != null && dragPosition != -1) {
            super.onTouchEvent(ev);
            int x = (int) ev.getX();
            int y = (int) ev.getY();
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    touchStartX = (int) ev.getX();
                    touchX = (int) ev.getX();
                    touchStartY = (int) ev.getY();
                    touchY = (int) ev.getY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    updateDragView(x, y, (int) ev.getRawX(), (int) ev.getRawY());
                    if (!isAnimating) {
                        animateReorder(x, y);
                    }
                    pointToPosition(x, y);
                    break;
                case MotionEvent.ACTION_UP:
                    removeDragView();
                    startDragMode(x, y);
                    requestDisallowInterceptTouchEvent(false);
                    break;
            }
        }
        return super.onTouchEvent(ev);
    }

    public void setOnItemClickListener(MotionEvent ev) {
        setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                ///按下的位置 用于移动时进行对比的
                int touchX = (int) ev.getX();
                int touchY = (int) ev.getY();
                originPosition = position;///按下的Item位置
                dragPosition = position;
                // Positions 0 and 1 are fixed. Returning false leaves the long press unconsumed,
                // so no drag starts.
                if (originPosition <= 1) {///前两个Item点击事件不处理
                    return false;
                }
                // getChildAt counts only visible children, so the adapter position is converted to
                // a child index first.
                ViewGroup item = (ViewGroup) getChildAt(dragPosition - getFirstVisiblePosition());
                TextView textView = item.findViewById(R.id.text_item);
                textView.setSelected(true);
                textView.setEnabled(false);
                itemHeight = item.getHeight();
                itemWidth = item.getWidth();
                itemCount = getCount();
                int lastColumnItemCount = itemCount / numColumns;
                remainder = itemCount % numColumns;
                if (remainder != 0) {
                    rowCount = lastColumnItemCount + 1;
                } else {
                    rowCount = lastColumnItemCount;
                }

                if (dragPosition == AdapterView.INVALID_POSITION) {
                    // 在非item位置按下不生成拖动项
                    return false;
                }
                offsetX = DragGrid.this.touchX - item.getLeft();
                offsetY = DragGrid.this.touchY - item.getTop();
                rawOffsetX = (int) (ev.getRawX() - touchX);
                rawOffsetY = (int) (ev.getRawY() - touchY);

                dragItem = item;
                // Any old cache is discarded before caching is enabled, so the snapshot shows the
                // item as it looks now.
                item.destroyDrawingCache();
                // 设置drawing cache).
                item.setDrawingCacheEnabled(true);
                // 创建和截图拖动item的快照
                Bitmap dragBitmap = Bitmap.createBitmap(item.getDrawingCache());
                // A 50 ms vibration gives feedback, the floating copy appears at the touch point,
                // and then the real item is hidden so only the copy is seen.
                vibrator.vibrate(50);
                createDragView(dragBitmap, (int) ev.getRawX(), (int) ev.getRawY());
                endDragMode();
                item.setVisibility(View.INVISIBLE);
                isAnimating = false;
                // This keeps parent views from intercepting the following moves until ACTION_UP
                // releases them.
                requestDisallowInterceptTouchEvent(true);
                return true;
            }
        });

    }

    public void createDragView(Bitmap bitmap, int rawX, int rawY) {
        removeDragView();
        // TOP|LEFT gravity makes x and y absolute offsets from the screen's top-left corner.
        windowParams = new WindowManager.LayoutParams();
        windowParams.gravity = Gravity.TOP | Gravity.LEFT;
        windowParams.x = rawX - offsetX;
        windowParams.y = rawY - offsetY;

        // For example, a 100×80 px snapshot gives a 120×96 px window.
        windowParams.width = (int) (dragScale * bitmap.getWidth());
        windowParams.height = (int) (dragScale * bitmap.getHeight());

        // NOT_TOUCHABLE lets the finger's events pass through to the grid below, which keeps
        // driving the drag. NOT_FOCUSABLE leaves input focus with the window underneath.
        windowParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
        windowParams.format = PixelFormat.TRANSLUCENT;
        windowParams.windowAnimations = 0;

        ImageView imageView = new ImageView(getContext());
        imageView.setImageBitmap(bitmap);
        windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        windowManager.addView(imageView, windowParams);
        dragView = imageView;
    }
}
