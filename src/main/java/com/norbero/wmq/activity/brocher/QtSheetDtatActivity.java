/*
 * Lists the records of one form page and, on a tap, sends the tapped record's fields to
 * PromotionDetailsActivity. onCreate looks up the views, reads the sceneid and pageid extras,
 * builds a signed token, then binds the click handlers. The item handler pairs the field
 * definitions in fieldDefs with the tapped record in dataJson to build parallel key, value and
 * title arrays. SheetItemAdapter draws rows from the items list of maps.
 */
package com.norbero.wmq.activity.brocher;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.tool.navigation.ActivityNavigator;
import com.tool.util.PrefsHelper;
import com.tool.util.StringUtil;
import com.tool.view.SwipeListView;
import com.norbero.wmq.R;
import com.norbero.wmq.base.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

@Deprecated
public class QtSheetDtatActivity extends BaseActivity implements View.OnClickListener {

    private SwipeListView listView;
    /**
     * signedToken is built in loadParams and forwarded to the detail screen under the key "ide".
     */
    private String  sceneId,pageId,signedToken;
    private ImageView backButton;
    private ScrollView scrollView;

    private RelativeLayout headerLayout;
    private TextView titleText;
    //判断是否进入跟单详情 1：进入
    private int openedFlag=0;
    //存放表单的数据
    private JSONArray dataJson;
    //存放表单的字段
    private JSONArray fieldDefs;

    // 存放列表数据
    private List<HashMap> items;
    private RelativeLayout noDataLayout;
    private ImageView emptyIcon;

    private SheetItemAdapter adapter;

    /**
     * Clears the row list when BaseActivity releases resources; the null check covers a release
     * before initViews has created the list.
     */
    @Override
    public void releaseResources() {
        super.releaseResources();
        if (items!=null)items.clear();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qt_sheet_dtat);
        // initViews must run before bindListeners because the listeners attach to the views it
        // looks up; loadParams fills sceneId and signedToken, which the item click handler reads.
        initViews();
        loadParams();
        bindListeners();
    }

    protected void initViews() {

        backButton = (ImageView) findViewById(R.id.back);

        titleText =(TextView) findViewById(R.id.title);
        titleText.setText("资料详情");

        //初始化数据源
        items=new ArrayList<>();

        //初始化空数据提示布局
        noDataLayout = (RelativeLayout) findViewById(R.id.ep_qt_noData);

        //初始化空数据提示布局
        noDataLayout = (RelativeLayout) findViewById(R.id.ep_qt_noData);

        listView = (SwipeListView) findViewById(R.id.qt_sheet_listview);
        scrollView = (ScrollView) findViewById(R.id.sv_qcMyClient);
    }

    protected void bindListeners() {
        backButton.setOnClickListener(this);

        // Example: fieldDefs [{name:"phone",title:"Phone"}] and a tapped record
        // {id:"9",time:"t",json:{phone:"123"}} give key ["phone"], value ["123"], title ["Phone"],
        // size 1, id "9" and time "t".
        listView.setOnItemClickListener((parent, view, position, id) -> {
            Bundle bundle =new Bundle();

            // Field names are read first, because each value is looked up by the name at the same
            // index.
            String[] key =new String[fieldDefs.length()];
            for (int i = 0; i <fieldDefs.length() ; i++) {
                try {
                    key[i]=fieldDefs.getJSONObject(i).getString("name");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            String[] value =new String[fieldDefs.length()];
            String[] title =new String[fieldDefs.length()];
            for (int i = 0; i <fieldDefs.length() ; i++) {
                try {
                    // Each value is read by field name from the tapped record's nested "json"
                    // object; a missing key leaves that slot null, and the loop moves on to the
                    // next field.
                    value[i] = dataJson.getJSONObject(position).getJSONObject("json").getString(key[i]);
                    title[i] = fieldDefs.getJSONObject(i).getString("title");
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
            String rowId = null;
            String time =null;
            try {
                // If either read fails, rowId and time stay null and are still put into the
                // bundle.
                rowId = dataJson.getJSONObject(position).getString("id");
                time = dataJson.getJSONObject(position).getString("time");
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // size equals the length of all three arrays, so the detail screen can pair key[i],
            // value[i] and title[i].
            bundle.putInt("size",fieldDefs.length());
            bundle.putStringArray("key",key);
            bundle.putStringArray("value",value);
            bundle.putStringArray("title",title);
            bundle.putString("time",time);
            bundle.putString("id",rowId);
            bundle.putString("sceneid",sceneId);
            bundle.putString("ide",signedToken);
            ActivityNavigator.getInstance().startActivity(context, PromotionDetailsActivity.class,bundle);
            // Set after the detail screen is started and cleared only in onDestroy; onResume
            // checks it.
            openedFlag=1;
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

    /**
     * @func 获取跳转参数
     */
    public void loadParams(){
        Intent intent = getIntent();
        sceneId = intent.getStringExtra("sceneid");
        pageId =intent.getStringExtra("pageid");
        // The first ten digits of the millisecond clock give the Unix time in seconds while that
        // value has thirteen digits. It is hashed as userid@timestamp followed by the stored
        // token, so the result changes each second.
        String timestamp = Long.toString(System.currentTimeMillis()).substring(0, 10);
        String key = PrefsHelper.getString("token");
        String userid = PrefsHelper.getString("userid");
        signedToken =StringUtil.hash(userid+"@"+timestamp+key);
    }

    @Override
    protected void onResume() {
        super.onResume();
        //判断是否进入跟单详情
        if (openedFlag==1){
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        openedFlag=0;
    }

    /**
     * Rows come from items, each a map read by "name" and "time"; getItem and getItemId both
     * return the position rather than the row.
     */
    public class SheetItemAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return items.size();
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
            ViewHolder holder=null;
            if (holder == null) {
                holder = new ViewHolder();
                convertView = View.inflate(parent.getContext(),R.layout.qt_sheet_listview_items,null);
                holder.nameText=(TextView) convertView.findViewById(R.id.qt_sheet_listview_item_name);
                holder.timeText=(TextView) convertView.findViewById(R.id.qt_sheet_listview_item_time);
                holder.leftLayout=(RelativeLayout)convertView.findViewById(R.id.rl_sheet_list_left);
                holder.rightLayout=(RelativeLayout)convertView.findViewById(R.id.rl_sheet_list_right);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // Appending "" turns a missing map entry into the text "null" instead of failing.
            holder.nameText.setText(items.get(position).get("name")+"");

            holder.timeText.setText(items.get(position).get("time")+"");
            holder.rightLayout.setOnClickListener(view -> {
            });
            return convertView;
        }

        public class ViewHolder {
            TextView nameText,timeText;
            RelativeLayout leftLayout,rightLayout;
        }
    }

}
