/*
 * Shows help as a two-level list: the categories are fetched once while the screen builds, and
 * each category's questions are fetched the first time its group is opened. Three parallel lists
 * hold the state at the same index: types keeps the category entities, groups the one-key header
 * rows the adapter shows, and children one list of question rows per category. Network callbacks
 * switch to the UI thread before they touch these lists and call notifyDataSetChanged.
 */
package com.app.cy.GsFit.main.mine.activity.help;

import android.widget.ExpandableListView;
import android.widget.SimpleExpandableListAdapter;

import com.app.cy.GsFit.R;
import com.app.cy.GsFit.base.TitleActivity;
import com.app.cy.GsFit.netModule.NetManager;
import com.app.cy.GsFit.netModule.entity.help.HelpEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ycnet.runchinaup.core.ycimpl.data.YCRespListData;
import ycnet.runchinaup.core.ycimpl.response.YCResponseListener;

/**
 * The help categories from the server; opening one loads its questions, each shown with its
 * answer.
 */
public class HelpCenterActivity extends TitleActivity {

    /**
     * Indexed like groups and children, so a group position gives the category id to query.
     */
    private final List<HelpEntity> types = new ArrayList<>();
    private final List<Map<String, String>> groups = new ArrayList<>();
    /**
     * One row list per category; an empty list means its questions have not been loaded yet.
     */
    private final List<List<Map<String, String>>> children = new ArrayList<>();
    private SimpleExpandableListAdapter adapter;

    @Override
    protected int loadLayout() {
        return R.layout.activity_mine_help;
    }

    @Override
    protected void initView() {
        super.initView();
        titleBar.setTitle(R.string.help_center);

        ExpandableListView listView = findViewById(R.id.elv_help);
        // Group rows bind the "name" key to one text line; child rows bind "title" and "content"
        // to the two lines of a two-line row.
        adapter = new SimpleExpandableListAdapter(this,
                groups, android.R.layout.simple_expandable_list_item_1, new String[]{"name"}, new int[]{android.R.id.text1},
                children, android.R.layout.simple_list_item_2, new String[]{"title", "content"}, new int[]{android.R.id.text1, android.R.id.text2});
        listView.setAdapter(adapter);
        listView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int groupPosition) {
                // Fetches only while the group has no rows, so reopening a loaded group does not
                // ask again; a category whose answer list came back empty is asked again on each
                // open.
                if (children.get(groupPosition).isEmpty()) {
                    loadAnswers(groupPosition);
                }
            }
        });

        // When no network is reported the request is skipped and the list keeps no groups.
        if (!isNetWorkAvailableTip()) {
            return;
        }
        NetManager.getNetManager().getHelperTypes(new YCResponseListener<YCRespListData<HelpEntity>>() {
            @Override
            public void onSuccess(YCRespListData<HelpEntity> data) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (data.getData() == null) {
                            return;
                        }
                        for (HelpEntity type : data.getData()) {
                            types.add(type);
                            groups.add(item("name", type.getName()));
                            children.add(new ArrayList<>());
                        }
                        adapter.notifyDataSetChanged();
                    }
                });
            }
        });
    }

    private void loadAnswers(int groupPosition) {
        NetManager.getNetManager().getHelpList(types.get(groupPosition).getId(), new YCResponseListener<YCRespListData<HelpEntity>>() {
            @Override
            public void onSuccess(YCRespListData<HelpEntity> data) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (data.getData() == null) {
                            return;
                        }
                        // Clears before filling, so a second response for the same group replaces
                        // its rows rather than doubling them.
                        List<Map<String, String>> answers = children.get(groupPosition);
                        answers.clear();
                        for (HelpEntity answer : data.getData()) {
                            Map<String, String> row = item("title", answer.getTitle());
                            row.put("content", answer.getContent());
                            answers.add(row);
                        }
                        adapter.notifyDataSetChanged();
                    }
                });
            }
        });
    }

    /**
     * Builds a mutable one-entry row; the answer rows add "content" to it afterwards.
     */
    private static Map<String, String> item(String key, String value) {
        Map<String, String> map = new HashMap<>();
        map.put(key, value);
        return map;
    }
}
