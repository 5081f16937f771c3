/*
 * Shows a settings page with a back button and a toggle image that switches the app into the
 * limited BaseAPPActivity mode. initView inflates and binds the views, and loadData makes this
 * activity their click listener. onClick then either goes back with the back animation or performs
 * the switch.
 */
package com.talmeza.wangshangcheshi.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.ui.base.BaseActivity;
import com.talmeza.wangshangcheshi.ui.eventbus.CloseMainEvent;
import com.talmeza.wangshangcheshi.utils.StatusBarUtil;
import com.talmeza.wangshangcheshi.utils.Utils;

import de.greenrobot.event.EventBus;

public class BasePatternActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.iv_selected)
    ImageView iv_selected;
    @BindView(R.id.ib_back)
    ImageButton ib_back;
    @Override
    public void initView() {
        setContentView(R.layout.activity_base_pattern);
        ButterKnife.bind(this);
    }

    @Override
    protected void setStatusBar() {
        Utils.setStatusBarLightMode(true, this);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.white), 0);
    }

    @Override
    public void loadData() {
        ib_back.setOnClickListener(this);
        iv_selected.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ib_back:
                finish();
                overridePendingTransition(R.anim.back_in, R.anim.back_out);
                break;
            case R.id.iv_selected:
                // The toggle shows its on image, and a CloseMainEvent goes out on the default
                // EventBus to any subscriber for it. BaseAPPActivity is then started before this
                // screen finishes.
                iv_selected.setImageDrawable(getResources().getDrawable(R.drawable.me_toggle_on_selected));
                EventBus.getDefault().post(new CloseMainEvent());
                Intent baseIntent = new Intent(BasePatternActivity.this, BaseAPPActivity.class);
                startActivity(baseIntent);
                overridePendingTransition(R.anim.open_in, R.anim.open_out);
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
