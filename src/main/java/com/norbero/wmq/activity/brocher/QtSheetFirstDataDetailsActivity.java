/*
 * Loads the list of form pages for one scene and shows their names. onCreate reads the stored
 * token, creates the request object and calls loadData, which takes sceneid from the intent and
 * requests the form with the hashed token. The response arrives in onBizFinish, which keeps the
 * array, rebuilds the adapter and, when there is exactly one entry, opens it at once. Tapping a
 * row, or that automatic jump, opens QtSheetDtatActivity with the entry's pageid and the same
 * sceneid.
 */
package com.norbero.wmq.activity.brocher;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tool.navigation.ActivityNavigator;
import com.tool.util.PrefsHelper;
import com.tool.util.StringUtil;
import com.norbero.wmq.R;
import com.norbero.wmq.base.BaseActivity;
import com.norbero.wmq.biz.BaseBizInteface;

import org.json.JSONArray;
import org.json.JSONException;

@Deprecated
public class QtSheetFirstDataDetailsActivity extends BaseActivity implements View.OnClickListener, BaseBizInteface {

    private ImageView backButton;
    private ListView listView;
    private RelativeLayout noDataLayout;
    private SheetItemAdapter adapter;
    /**
     * This activity is passed in as the callback, so request results arrive in onBizFinish.
     */
    private BaseBizInteface.SceneFormBiz bizRequest;

    //请求参数
    private String sceneId, accessToken;
    /**
     * Caches itemsJson.length() from the last response; getCount reports this value.
     */
    private int itemCount;
    private JSONArray itemsJson;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qt_sheet_first_data_details);

        // The token must be read before loadData, which hashes it for the request, and bizRequest
        // must exist before loadData runs.
        accessToken = PrefsHelper.getString("token");
        initViews();
        bizRequest = new SceneFormBiz(context, this);
        loadData();
    }

    protected void initViews() {
        backButton = (ImageView) findViewById(R.id.back);
        TextView titleText = (TextView) findViewById(R.id.title);
        titleText.setText("表单项目列表");

        listView = (ListView) findViewById(R.id.listview);
        noDataLayout = (RelativeLayout) findViewById(R.id.ep_qt_noData);
        bindListeners();
    }

    protected void bindListeners() {
        backButton.setOnClickListener(this);

        // The tapped position indexes itemsJson directly, so list order follows array order; an
        // entry without "pageid" only prints the exception, and nothing opens.
        listView.setOnItemClickListener((parent, view, position, id) -> {
            try {
                Bundle bundle = new Bundle();
                bundle.putString("pageid", itemsJson.getJSONObject(position).getString("pageid"));
                bundle.putString("sceneid", sceneId);
                ActivityNavigator.getInstance().startActivity(context, QtSheetDtatActivity.class, bundle);
            } catch (JSONException ex) {
                ex.printStackTrace();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }

    @Override
    public void onBizFinish(Message msg) {
        // Only what 2001 is handled. The array replaces the previous one, and a new adapter is set
        // each time, so the list always reflects the latest response.
        if (msg.what == 2001) {

            itemsJson = (JSONArray) msg.obj;
            itemCount = itemsJson.length();
            // The no-data layout is hidden for any handled response, including an empty array.
            noDataLayout.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
            adapter = new SheetItemAdapter();
            listView.setAdapter(adapter);

            //如果只有一条数据直接进入跟单详情
            if (itemCount == 1) {
                // With exactly one entry the list is skipped: entry 0 opens directly and this
                // screen finishes, so back returns past it. finish runs even if reading pageid
                // fails.
                Bundle bundle = new Bundle();
                try {
                    bundle.putString("pageid", itemsJson.getJSONObject(0).getString("pageid"));
                    bundle.putString("sceneid", sceneId);
                    ActivityNavigator.getInstance().startActivity(context, QtSheetDtatActivity.class, bundle);
                } catch (JSONException ex) {
                    ex.printStackTrace();
                }
                finish();
            }
        }
    }

    /**
     * @func 获取表单资料数据
     */
    public void loadData() {
        // sceneId is set here, before the request, and is reused by both navigation paths.
        sceneId = getIntent().getStringExtra("sceneid");
        bizRequest.loadSceneForm(StringUtil.hash(accessToken), sceneId);
    }

    /**
     * Rows are drawn from itemsJson using itemCount; getItem and getItemId return the position,
     * not the entry.
     */
    public class SheetItemAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return itemCount;
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            if (holder == null) {
                holder = new ViewHolder();
                convertView = View.inflate(parent.getContext(), R.layout.qt_sheet_listview_items2, null);
                holder.nameText = (TextView) convertView.findViewById(R.id.name);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            try {
                // Shows each entry's "name"; an entry without it leaves the row text empty and
                // only prints the exception.
                holder.nameText.setText(itemsJson.getJSONObject(position).getString("name"));
            } catch (JSONException ex) {
                ex.printStackTrace();
            }
            return convertView;
        }

        public class ViewHolder {
            TextView nameText, extraText;
        }
    }

}
