package com.app.cy.GsFit.main.health;
import static org.junit.Assert.assertEquals;
import android.widget.TextView;
import com.app.cy.GsFit.R;
import com.app.cy.GsFit.main.health.activity.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
@RunWith(RobolectricTestRunner.class)
public class TmpInflateTest {
    @Test public void inflate() {
        for (Class<? extends android.app.Activity> c : java.util.Arrays.asList(BpMeasureActivity.class, TempMeasureActivity.class, BoMeasureActivity.class)) {
            android.app.Activity a = Robolectric.buildActivity(c).setup().get();
            System.out.println("INFL " + c.getSimpleName() + " " + ((TextView) a.findViewById(R.id.tv_measure_unit)).getText() + " " + ((TextView) a.findViewById(R.id.tv_name_top)).getText());
        }
        System.out.println("INFL " + TempMeasureActivity.showTemp(36.5f));
    }
}
