// Stand-in for ExpandableTextView (com.ctetin.expandabletextviewlibrary): shows its content cut to a few lines
// with an "expand" toggle ("collapse" when open); the state is kept in the bound model.
package com.ctetin.expandabletextviewlibrary;

import android.content.Context;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.ctetin.expandabletextviewlibrary.app.StatusType;
import com.ctetin.expandabletextviewlibrary.model.ExpandableStatusFix;

public class ExpandableTextView extends AppCompatTextView {
    private static final int MAX_LINES = 3;
    private static final String EXPAND = "展开";
    private static final String CONTRACT = "收起";
    private ExpandableStatusFix model;
    private String content;
    private boolean expanded;

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // In this stub a tap anywhere on the view toggles expanded and collapsed. In the library,
        // only the tap on the toggle text does.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                expanded = !expanded;
                if (model != null) model.setStatus(expanded ? StatusType.STATUS_EXPAND : StatusType.STATUS_CONTRACT);
                render();
            }
        });
    }

    public void bind(ExpandableStatusFix model) {
        this.model = model;
        expanded = model.getStatus() == StatusType.STATUS_EXPAND;
    }

    public void setContent(String content) {
        this.content = content;
        render();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w != oldw) {
            post(new Runnable() {
                @Override
                public void run() {
                    render();
                }
            });
        }
    }

    private void render() {
        if (content == null) return;
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        if (width <= 0) {
            setText(content);
            return;
        }
        StaticLayout layout = new StaticLayout(content, getPaint(), width, Layout.Alignment.ALIGN_NORMAL,
                getLineSpacingMultiplier(), getLineSpacingExtra(), getIncludeFontPadding());
        if (layout.getLineCount() <= MAX_LINES) {
            setText(content);
            return;
        }
        SpannableStringBuilder text = new SpannableStringBuilder();
        if (expanded) {
            text.append(content).append("  ");
        } else {
            int end = layout.getLineEnd(MAX_LINES - 1) - EXPAND.length() - 3;
            text.append(content, 0, Math.max(end, 0)).append("… ");
        }
        int start = text.length();
        text.append(expanded ? CONTRACT : EXPAND);
        text.setSpan(new ForegroundColorSpan(0xFF0096FF), start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        setText(text);
    }
}
