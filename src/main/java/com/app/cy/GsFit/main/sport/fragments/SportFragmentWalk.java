/*
 * Shows the fixed sport type at index 2 with the user's lifetime distance, and opens the countdown
 * or history screen on tap. initView sets the label and calls updateTotalDistance. onObserver
 * calls updateTotalDistance again on the UI thread for sport and unit refresh events. The stored
 * total is divided by 1000 and then shown with two decimals in kilometres, or passed through
 * UnitChangeHelper.km2Mile when UnitChangeHelper.isDlhCN is false.
 */
package com.app.cy.GsFit.main.sport.fragments;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.cy.GsFit.R;
import com.app.cy.GsFit.base.BaseFragment;
import com.app.cy.GsFit.database.sport.SportServiceImpl;
import com.app.cy.GsFit.main.sport.SportFragment;
import com.app.cy.GsFit.main.sport.activity.SportHistoryListActivity;
import com.app.cy.GsFit.main.sport.activity.TimeCountDownActivity;
import com.app.cy.GsFit.observer.ObjType;
import com.app.cy.GsFit.utils.UnitChangeHelper;
import com.app.cy.GsFit.utils.UserUtil;

import java.util.Locale;

public class SportFragmentWalk extends BaseFragment {

    /**
     * Fixed at 2. It is used as the array index for the label, the distance query key and the
     * countdown extra.
     */
    private int sportType = 2;

    @BindView(R.id.tv_sport_type)
    TextView tv_sport_type;
    @BindView(R.id.tv_sport_total)
    TextView tv_sport_total;
    @BindView(R.id.tv_sport_total_unit)
    TextView tv_sport_total_unit;

    @Override
    protected int loadLayout() {
        return R.layout.fragment_sport_type;
    }

    @Override
    protected void initView() {
        // The index must stay within SportFragment.sportTypeArray, which is read here without a
        // bounds check.
        tv_sport_type.setText(SportFragment.sportTypeArray[sportType]);
        updateTotalDistance();
    }

    @OnClick({R.id.tv_sport_go, R.id.sport_history})
    void click(View view) {
        switch (view.getId()) {
            case R.id.tv_sport_go:
                Intent intentGo = new Intent(getActivity(), TimeCountDownActivity.class);
                intentGo.putExtra("sportType", sportType);
                startActivity(intentGo);
                break;
            case R.id.sport_history:
                Intent intentHistory = new Intent(getActivity(), SportHistoryListActivity.class);
                // History takes the type plus one, here 3.
                intentHistory.putExtra("sportSelectIndex", sportType + 1);
                startActivity(intentHistory);
                break;
        }
    }

    @Override
    public void onObserver(ObjType objType, Object obj) {
        super.onObserver(objType, obj);
        // A detached fragment returns at once, because there is no activity to post the update to.
        if (getActivity() == null) return;

        // Either refresh kind reruns the update on the UI thread; every other event kind is
        // ignored.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (objType == ObjType.REFRESH_SPORT) {
                    updateTotalDistance();
                } else if (objType == ObjType.REFRESH_UNIT) {
                    updateTotalDistance();
                }
            }
        });
    }

    public void updateTotalDistance() {
        // The update is skipped while the bound views are null, that is before binding or after
        // unbind.
        if (tv_sport_total == null || tv_sport_total_unit == null) return;

        float total = SportServiceImpl.getInstance().totalDistance(UserUtil.getUid(),
                sportType) / 1000f; //km

        if (UnitChangeHelper.isDlhCN()) {
            // With Locale.US, a total of 4750 becomes 4.75 and shows as "4.75", always with a dot.
            String distance = String.format(Locale.US, "%.2f", total);
            tv_sport_total.setText(distance);
            tv_sport_total_unit.setText(R.string.total_sport_distance_km);
        } else {
            tv_sport_total.setText(UnitChangeHelper.km2Mile(total));
            tv_sport_total_unit.setText(R.string.total_sport_distance_mile);
        }
    }
}
