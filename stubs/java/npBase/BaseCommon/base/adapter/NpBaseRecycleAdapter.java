// Stand-in for the maker's npBase library (not obtainable): NpBaseRecycleAdapter, a RecyclerView adapter over
// a list: one row per item, inflated from loadItemView(), held by instanceTag() and filled by handDataAndView().
package npBase.BaseCommon.base.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public abstract class NpBaseRecycleAdapter<T, VH extends NpBaseRecycleTag> extends RecyclerView.Adapter<VH> {
    protected Context context;
    /**
     * The caller's list itself (not a copy), so changes to it show after notifyDataSetChanged().
     */
    protected List<T> dataList;

    public NpBaseRecycleAdapter(Context context, List<T> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    public abstract int loadItemView();

    public abstract VH instanceTag(View view);

    public abstract void handDataAndView(VH holder, T data, int position);

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(loadItemView(), parent, false);
        return instanceTag(view);
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        handDataAndView(holder, dataList.get(position), position);
    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }
}
