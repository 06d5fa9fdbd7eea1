/*
 * Shows a fixed list of three growth menu entries and opens a different page for whichever row is
 * tapped. The click handler maps row position to destination, so the order of the menus list must
 * match the switch cases below.
 */
package com.norbero.wmq.activity.mine;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.norbero.wmq.R;
import com.norbero.wmq.activity.community.TakePartInAcitivity;
import com.norbero.wmq.activity.grow_up.online_school.OnlineSubscribeActivity;
import com.norbero.wmq.activity.other.SubscribeListActivity;
import com.norbero.wmq.adapter.mine.MyGrowthAdapter;
import com.norbero.wmq.base.BaseActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

// 我的成长: 我的订阅、订阅的讲师、我参与的文章
public class MyGrowthActivity extends BaseActivity {

    /**
     * 适配器只弱引用数据, 这里保持强引用
     */
    private final List<String> menus = new ArrayList<>(Arrays.asList("我的订阅", "订阅的讲师", "我参与的文章"));

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_growth);
        ((TextView) findViewById(R.id.title)).setText("我的成长");
        // The header's back control just closes this page.
        findViewById(R.id.back).setOnClickListener(v -> finish());

        RecyclerView menuList = (RecyclerView) findViewById(R.id.rv_growth);
        menuList.setLayoutManager(new LinearLayoutManager(context));
        MyGrowthAdapter.MyGrowthTextAdapter adapter = new MyGrowthAdapter.MyGrowthTextAdapter(context, menus);
        // The position indexes menus: 0 opens the subscription list, 1 the subscribed-lecturer
        // page and 2 the taken-part-in article page. Any other position is ignored.
        adapter.setItemClickListener((view, position) -> {
            switch (position) {
                case 0:
                    openActivity(SubscribeListActivity.class);
                    break;
                case 1:
                    openActivity(OnlineSubscribeActivity.class);
                    break;
                case 2:
                    TakePartInAcitivity.start(context, 0);
                    break;
                default:
                    break;
            }
        });
        menuList.setAdapter(adapter);
    }
}
