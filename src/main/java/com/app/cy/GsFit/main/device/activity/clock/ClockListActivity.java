/*
 * Lists five alarm slots, numbered 0 to 4, loaded from shared preferences, with a default bean for
 * any empty slot. Toggling a slot's switch sends that clock to the device and saves it at once.
 * Tapping a slot opens ClockEditActivity with the clock number as the request code, and a
 * RESULT_OK reply is sent, saved and placed back at that index. After the first load it asks the
 * device for its clock data, and a GET_DEV_CLOCK notification reloads the list from preferences.
 */
package com.app.cy.GsFit.main.device.activity.clock;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.app.cy.GsFit.R;
import com.app.cy.GsFit.base.TitleSubActivity;
import com.app.cy.GsFit.ble.BleHelper;
import com.app.cy.GsFit.observer.ObjType;
import com.app.cy.GsFit.sp.SharedPrefereceClock;
import com.app.cy.GsFit.sp.bean.ClockBean;

import java.util.ArrayList;
import java.util.List;

import sdk.cywx.Sdk.manager.command.CYCommandManager;

public class ClockListActivity extends TitleSubActivity {

    private ClockListAdapter clockListAdapter = null;
    /**
     * The list is handed to the adapter and is only changed in place (clear, add, set), never
     * reassigned.
     */
    private List<ClockBean> clockList = new ArrayList<>();

    @BindView(R.id.rv_clock_list)
    RecyclerView rv_clock_list;

    @Override
    protected void initView() {
        super.initView();
        subTitleBar.setText(R.string.clock_setting);
        sv_sub_state.setVisibility(View.INVISIBLE);
        rv_clock_list.setLayoutManager(new LinearLayoutManager(this));

        clockListAdapter = new ClockListAdapter(this, clockList) {
            @Override
            protected void onEnableClick(int index, ClockBean clock) {
                // The flip is sent and saved before the list is redrawn.
                clock.setEnable(!clock.isEnable());
                ClockListActivity.this.setClock(index, clock);
                notifyDataSetChanged();
            }

            @Override
            protected void onTimeEdit(int index, ClockBean clock) {

            }

            @Override
            protected void onItemClick(int index, ClockBean clock) {
                Intent intent = new Intent(ClockListActivity.this.getActivity(), ClockEditActivity.class);
                intent.putExtra("clock", clock);
                // The clock number is used as the request code, and onActivityResult uses it as
                // both the list index and the save slot, so a clock's number must equal its
                // position. loadClock gives default beans number i for that reason.
                ClockListActivity.this.startActivityForResult(intent, clock.getNumber());
            }
        };

        rv_clock_list.setAdapter(clockListAdapter);
        // The list is filled from stored values first, then the device is asked for fresh clock
        // data, which arrives later through GET_DEV_CLOCK.
        loadClock();
        BleHelper.getInstance().startClockData();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            ClockBean bean = (ClockBean) data.getSerializableExtra("clock");
            // The edited clock is sent and saved first, then replaces the entry in the shown list.
            setClock(requestCode, bean);
            clockList.set(requestCode, bean);
            clockListAdapter.notifyDataSetChanged();
        }
    }

    private void setClock(int index, ClockBean clock) {
        CYCommandManager.setClock(ClockBean.mapping(clock));
        SharedPrefereceClock.save(index, clock);
    }

    @Override
    public void onObserver(ObjType key, Object value) {
        super.onObserver(key, value);
        if (key == ObjType.GET_DEV_CLOCK) {
            // loadClock updates the adapter, so it is posted to the UI thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    loadClock();
                }
            });
        }
    }

    private void loadClock() {
        clockList.clear();
        // There are always exactly five slots. A slot with nothing stored gets a new bean whose
        // number matches its index.
        for (int i = 0; i < 5; i++) {
            ClockBean bean = SharedPrefereceClock.read(i);
            if (bean == null) {
                bean = new ClockBean();
                bean.setNumber(i);
            }
            clockList.add(bean);
        }
        clockListAdapter.notifyDataSetChanged();
    }

    @Override
    protected int loadLayout() {
        return R.layout.activity_device_clock_list;
    }
}
