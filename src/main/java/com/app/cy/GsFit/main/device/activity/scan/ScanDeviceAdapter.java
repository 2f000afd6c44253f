/*
 * Shows each scanned device as one row and passes the tapped row's device, not its position, to
 * the subclass through onItemClick.
 */
package com.app.cy.GsFit.main.device.activity.scan;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.app.cy.GsFit.R;

import java.util.List;

import npBase.BaseCommon.base.adapter.NpBaseRecycleAdapter;
import npBase.BaseCommon.base.adapter.NpBaseRecycleTag;

import sdk.cywx.sdkBt.device.CYDevice;

/**
 * 扫描到的手表：名称与 MAC，点击一行即选中该手表
 */
public abstract class ScanDeviceAdapter extends NpBaseRecycleAdapter<CYDevice, ScanDeviceAdapter.ViewHolder> {

    public ScanDeviceAdapter(Context context, List<CYDevice> dataList) {
        super(context, dataList);
    }

    /**
     * Called from the row's click listener with the device bound to that row.
     */
    protected abstract void onItemClick(CYDevice device);

    @Override
    public int loadItemView() {
        return R.layout.item_scan_device;
    }

    @Override
    public ViewHolder instanceTag(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void handDataAndView(ViewHolder holder, final CYDevice data, int position) {
        holder.tv_device_name.setText(data.getName());
        holder.tv_device_mac.setText(data.getMac());
        // The listener is replaced on each bind and captures that bind's device, so a recycled row
        // reports the watch it now shows. A tap does not depend on positions still lining up after
        // the list grows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClick(data);
            }
        });
    }

    public static class ViewHolder extends NpBaseRecycleTag {
        @BindView(R.id.tv_device_name)
        TextView tv_device_name;
        @BindView(R.id.tv_device_mac)
        TextView tv_device_mac;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
