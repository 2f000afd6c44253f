// Stand-in for the maker's npBase library (not obtainable): NpBaseRecycleTag, a RecyclerView holder whose
// @BindView fields are bound in its constructor.
package npBase.BaseCommon.base.adapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

public class NpBaseRecycleTag extends RecyclerView.ViewHolder {

    public NpBaseRecycleTag(@NonNull View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
