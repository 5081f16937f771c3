package com.talmeza.wangshangcheshi;

import com.talmeza.wangshangcheshi.ui.activity.MainActivity;
import com.talmeza.wangshangcheshi.ui.activity.TwoWheeledActivity;
import com.talmeza.wangshangcheshi.utils.SharedPreferencesUitl;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** J33: two-wheelers (e-bikes and motorcycles). */
@RunWith(RobolectricTestRunner.class)
public class TwoWheelerTest extends AppTest {
    @Before
    public void reset() throws Exception {
        SharedPreferencesUitl.preferences = null;
        DiscoverTest.pause();
    }

    /** Select car → the e-bike (mType 1) button. */
    static TwoWheeledActivity ebikes() throws Exception {
        MainActivity main = DiscoverTest.selectCar();
        click(R.id.tv_select_dealers);
        return next(main, TwoWheeledActivity.class);
    }

    @Test
    public void browse() throws Exception {
        TwoWheeledActivity bikes = ebikes();
        settle(3000);
        DiscoverTest.dump(bikes.getWindow().getDecorView(), "");
    }
}
