/*
 * Lists the user's sport records as month groups under a sport-type picker. initView builds the
 * type names, the picker and the expandable history list, then loadRecords reads the database for
 * the current filter, rebuilds groupList and notifies the adapter. groupList is the same list
 * object the ExpandedAdapter holds, so its contents and the adapter's open groups must change
 * together. Picking a type and a REFRESH_SPORT notice both reload.
 */
package com.app.cy.GsFit.main.sport.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.cy.GsFit.R;
import com.app.cy.GsFit.base.TitleActivity;
import com.app.cy.GsFit.database.sport.SportDataTable;
import com.app.cy.GsFit.database.sport.SportServiceImpl;
import com.app.cy.GsFit.main.sport.adapter.ExpandedAdapter;
import com.app.cy.GsFit.main.sport.adapter.SportTypeAdapter;
import com.app.cy.GsFit.main.sport.bean.TrainHistoryBean;
import com.app.cy.GsFit.observer.ObjType;
import com.app.cy.GsFit.utils.UserUtil;
import com.yanzhenjie.recyclerview.OnItemClickListener;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The sport records grouped by month, newest first. Filter index 0 shows every phone and watch
 * record; index k shows the phone records of sport type k - 1 (extra "sportSelectIndex").
 */
public class SportHistoryListActivity extends TitleActivity {

    private int sportSelectIndex;
    private TextView tv_sport_filter;
    private View tv_sport_empty;
    private RecyclerView rv_sport_type;
    private ExpandedAdapter expandedAdapter;
    private final List<String> typeNames = new ArrayList<>();
    /**
     * The same list object is handed to the adapter, so it is cleared and refilled, never
     * replaced.
     */
    private final List<TrainHistoryBean> groupList = new ArrayList<>();

    @Override
    protected int loadLayout() {
        return R.layout.activity_sport_history_list;
    }

    @Override
    protected void initView() {
        super.initView();
        titleBar.setTitle(R.string.sport_history_title);
        sportSelectIndex = getIntent().getIntExtra("sportSelectIndex", 0);
        // Putting "all" at position 0 shifts every sport_type name up by one, which is why
        // loadRecords subtracts one.
        typeNames.add(getString(R.string.sport_type_all));
        typeNames.addAll(Arrays.asList(getResources().getStringArray(R.array.sport_type)));

        tv_sport_filter = findViewById(R.id.tv_sport_filter);
        tv_sport_empty = findViewById(R.id.tv_sport_empty);
        rv_sport_type = findViewById(R.id.rv_sport_type);
        rv_sport_type.setLayoutManager(new LinearLayoutManager(this));
        SportTypeAdapter sportTypeAdapter = new SportTypeAdapter(this, typeNames) {
            @Override
            protected void onItemClick(String name, int id) {
                rv_sport_type.setVisibility(View.GONE);
                setSportSelectIndex(id);
                sportSelectIndex = id;
                loadRecords();
            }
        };
        sportTypeAdapter.setSportSelectIndex(sportSelectIndex);
        rv_sport_type.setAdapter(sportTypeAdapter);
        tv_sport_filter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rv_sport_type.setVisibility(rv_sport_type.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            }
        });

        SwipeRecyclerView rv_sport_history = findViewById(R.id.rv_sport_history);
        rv_sport_history.setLayoutManager(new LinearLayoutManager(this));
        expandedAdapter = new ExpandedAdapter(this);
        expandedAdapter.setGroupList(groupList);
        // The click listener must be set before the adapter.
        rv_sport_history.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Positions count header and child rows together; the adapter maps them back to a
                // group index and, for a child, to its index in that group's list.
                int parent = expandedAdapter.parentItemPosition(position);
                TrainHistoryBean group = groupList.get(parent);
                if (expandedAdapter.isParentItem(position)) {
                    if (group.isExpanded()) {
                        expandedAdapter.collapseParent(parent);
                    } else {
                        expandedAdapter.expandParent(parent);
                    }
                    // The flag flips after the adapter call, so the branch above read the state
                    // from before the tap.
                    group.setExpanded(!group.isExpanded());
                    expandedAdapter.notifyParentChanged(parent);
                } else {
                    Intent intent = new Intent(SportHistoryListActivity.this, SportHistoryDetailActivity.class);
                    intent.putExtra("sportData", group.getTrainDataTableList().get(expandedAdapter.childItemPosition(position)));
                    startActivity(intent);
                }
            }
        });
        rv_sport_history.setAdapter(expandedAdapter);
        loadRecords();
    }

    /**
     * Reads the records of the selected filter and groups them by month ("yyyy-MM"), all groups
     * open.
     */
    private void loadRecords() {
        tv_sport_filter.setText(typeNames.get(sportSelectIndex));
        // A type filter passes 0 and k - 1 to list, while "all" passes -1 for both; index 3, for
        // example, asks list(uid, 0, 2).
        List<SportDataTable> records = sportSelectIndex > 0
                ? SportServiceImpl.getInstance().list(UserUtil.getUid(), 0, sportSelectIndex - 1)
                : SportServiceImpl.getInstance().list(UserUtil.getUid(), -1, -1);
        // The adapter keeps its open groups by position and counts their children even past the
        // last group, so the old ones are closed before the list changes.
        for (int i = 0; i < groupList.size(); i++) {
            expandedAdapter.collapseParent(i);
        }
        groupList.clear();
        TrainHistoryBean group = null;
        // A new group starts whenever a record's month differs from the previous record's, so only
        // adjacent records share a group and the group order follows the order list returns.
        for (SportDataTable record : records) {
            // substring(0, 7) keeps the "yyyy-MM" prefix and throws if getDate is shorter than
            // seven characters.
            String month = record.getDate().substring(0, 7);
            if (group == null || !group.getName().equals(month)) {
                group = new TrainHistoryBean();
                group.setName(month);
                group.setExpanded(true);
                group.setTrainDataTableList(new ArrayList<SportDataTable>());
                groupList.add(group);
            }
            group.getTrainDataTableList().add(record);
        }
        // Every new group opens here, matching setExpanded(true) above, so the flag and the
        // adapter agree on the first tap.
        for (int i = 0; i < groupList.size(); i++) {
            expandedAdapter.expandParent(i);
        }
        expandedAdapter.notifyDataSetChanged();
        tv_sport_empty.setVisibility(groupList.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onObserver(ObjType objType, Object value) {
        super.onObserver(objType, value);
        // Ignores the notice once the screen is finishing; the reload is posted to the UI thread
        // because it updates views and the adapter.
        if (objType == ObjType.REFRESH_SPORT && !isFinishing()) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    loadRecords();
                }
            });
        }
    }
}
