/*
 * Clips this layout and everything drawn inside it to a rounded rectangle, with a mode constant
 * choosing which corners are rounded. draw is the entry point: unless the mode is MODE_NONE, it
 * refreshes the cached Path through updatePath, clips the canvas to it, and then lets
 * RelativeLayout draw the background and children. The setters only store values, so a new radius
 * or mode takes effect on the next draw pass.
 */
package com.talmeza.wangshangcheshi.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class RoundRectLayout extends RelativeLayout {
  private int cornerRadius;
  private int lastHeight;
  private int lastMode;
  private int lastRadius;
  private int lastWidth;
  private Path path;
  private int roundMode;

  public RoundRectLayout(Context context) {
    super(context);
    this.roundMode = MODE_ALL;
    initView();
  }

  public RoundRectLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
    this.roundMode =MODE_ALL;
    initView();
  }

  /**
   * Rebuilds the path only when the width, height or radius differs from the values cached at the
   * last build. The radii arrays hold x and y pairs for top-left, top-right, bottom-right and
   * bottom-left, so MODE_LEFT with radius 8 rounds just the two left corners. A mode outside the
   * five rounded ones leaves the path empty.
   */
  private void updatePath() {
    if ((getWidth() != this.lastWidth) || (getHeight() != this.lastHeight) || (this.lastRadius != this.cornerRadius)) {
      this.lastWidth = getWidth();
      this.lastHeight = getHeight();
      this.lastRadius = this.cornerRadius;
      this.path.reset();
      int mode = this.roundMode;
      if (mode == MODE_LEFT) {
        this.path.addRoundRect(new RectF(0.0F, 0.0F, this.lastWidth, this.lastHeight), new float[] { this.cornerRadius, this.cornerRadius, 0.0F, 0.0F, 0.0F, 0.0F, this.cornerRadius, this.cornerRadius }, Path.Direction.CW);
      } else if (mode == MODE_RIGHT) {
        this.path.addRoundRect(new RectF(0.0F, 0.0F, this.lastWidth, this.lastHeight), new float[] { 0.0F, 0.0F, this.cornerRadius, this.cornerRadius, this.cornerRadius, this.cornerRadius, 0.0F, 0.0F }, Path.Direction.CW);
      } else if (mode == MODE_TOP) {
        this.path.addRoundRect(new RectF(0.0F, 0.0F, this.lastWidth, this.lastHeight), new float[] { this.cornerRadius, this.cornerRadius, this.cornerRadius, this.cornerRadius, 0.0F, 0.0F, 0.0F, 0.0F }, Path.Direction.CW);
      } else if (mode == MODE_BOTTOM) {
        this.path.addRoundRect(new RectF(0.0F, 0.0F, this.lastWidth, this.lastHeight), new float[] { 0.0F, 0.0F, 0.0F, 0.0F, this.cornerRadius, this.cornerRadius, this.cornerRadius, this.cornerRadius }, Path.Direction.CW);
      } else if (mode == MODE_ALL) {
        this.path.addRoundRect(new RectF(0.0F, 0.0F, this.lastWidth, this.lastHeight), this.cornerRadius, this.cornerRadius, Path.Direction.CW);
      }
    }
  }

  public void draw(Canvas canvas) {
    if (this.roundMode != MODE_NONE) {
      // Saving before the clip and restoring to that count afterwards keeps the clip from
      // affecting later drawing on the same canvas.
      int saveCount = canvas.save();
      updatePath();
      canvas.clipPath(this.path);
      super.draw(canvas);
      canvas.restoreToCount(saveCount);
    } else {
      super.draw(canvas);
    }
  }

  private void initView() {
    setBackgroundDrawable(new ColorDrawable(16777215));
    this.path = new Path();
    this.path.setFillType(Path.FillType.EVEN_ODD);
    // The default radius is 8, handed straight to the path as pixels with no unit conversion.
    setCornerRadius(8);
  }

  public void setCornerRadius(int cornerRadius) {
    this.cornerRadius = cornerRadius;
  }

  public void setRoundMode(int roundMode) {
    this.roundMode = roundMode;
  }
  /*设置圆角模式*/
  public static final int MODE_NONE=0;
  public static final int MODE_ALL=1;
  public static final int MODE_LEFT=2;
  public static final int MODE_TOP=3;
  public static final int MODE_RIGHT=4;
  public static final int MODE_BOTTOM=5;
}
