// Stand-in for the maker's npBase library (not obtainable): NpBaseFragment, the base page that inflates and
// binds the subclasses' layout and runs their init hooks.
package npBase.BaseCommon.base.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

public abstract class NpBaseFragment extends Fragment {
    /**
     * The layout inflated as this page's view.
     */
    protected abstract int loadLayout();

    /**
     * Runs after the views are bound and after {@link #initView(Bundle)}.
     */
    protected abstract void initView();

    /**
     * Runs after the views are bound, with the saved state, before {@link #initView()}.
     */
    protected void initView(Bundle savedInstanceState) {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(loadLayout(), container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(savedInstanceState);
        initView();
    }


    public void startActivity(Class<?> cls) {
        startActivity(new Intent(getActivity(), cls));
    }

    public void startActivityAndFinish(Class<?> cls) {
        startActivity(new Intent(getActivity(), cls));
        requireActivity().finish();
    }

    public void startActivityForResult(Class<?> cls, int requestCode) {
        startActivityForResult(new Intent(getActivity(), cls), requestCode);
    }
}
