package com.talmeza.wangshangcheshi.ui.activity;

import android.content.Intent;

/**
 * One car ranking (for example sales of compact cars) as a web page. Callers pass the rank's
 * "type", "level", "type_name" and "level_name"; the names make the header until the page title
 * arrives, and the URL follows the reputation ranking's {@code rank/koubei/0-0/} form.
 */
public class RankInfoActivity extends StaticPageActivity {

    @Override
    public void initView() {
        Intent intent = getIntent();
        intent.putExtra("url", "https://a.autoportal.example/rank/" + intent.getStringExtra("type")
                + "/" + intent.getStringExtra("level") + "-0/?from=app");
        intent.putExtra("title", intent.getStringExtra("level_name") + intent.getStringExtra("type_name"));
        super.initView();
    }
}
