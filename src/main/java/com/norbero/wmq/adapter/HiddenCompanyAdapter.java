package com.norbero.wmq.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.tool.util.ViewUtils;
import com.tool.util.dialog.AlertDialogs;
import com.norbero.wmq.R;
import com.norbero.wmq.bean.bean_v2.result.GetHideCompanys_V2;
import com.norbero.wmq.biz.BaseBizInteface;

import java.util.List;

/**
 * Lists hidden companies. The delete icon asks for confirmation and, on a DELETE_WHAT reply,
 * removes the entry from the local list.
 */
public class HiddenCompanyAdapter extends BaseAdapter {
    private List<GetHideCompanys_V2> companies;
    private int position;
    private Context context;

    public HiddenCompanyAdapter(Context context, List<GetHideCompanys_V2> companies) {
        this.companies = companies;
        this.context = context;
    }

    @Override
    public int getCount() {
        return companies.size();
    }

    @Override
    public Object getItem(int i) {
        return companies.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        HiddenCompanyHolder holder;
        if (null == view) {
            holder = new HiddenCompanyHolder();
            view = View.inflate(context, R.layout.style_item_01, null);
            holder.name = view.findViewById(R.id.tv_name);
            holder.deleteButton = view.findViewById(R.id.iv_delete);
            view.setTag(holder);
        } else {
            holder = (HiddenCompanyHolder) view.getTag();
        }

        holder.name.setText(companies.get(i).getCompanyName());

        // The listener is set again on every bind, so a recycled icon captures the index of the
        // row it now shows.
        holder.deleteButton.setOnClickListener((v) -> {
            ViewUtils.disableTemporarily(v);
            // There is one position field for all rows, so it holds the most recently tapped row.
            // The dialog callback and its handler use the company of this row instead.
            position = i;
            AlertDialogs alertDialogs = new AlertDialogs(context);
            alertDialogs.showCancelConfirm("确定要取消屏蔽该公司", (dialog, text, bottonSelectPosition) -> {
                // Only button index 1 sends the delete request. Any other choice leaves the list
                // unchanged.
                if (bottonSelectPosition == 1) {
                    final GetHideCompanys_V2 company = companies.get(i);
                    int companyId = company.getId();
                    new BaseBizInteface.AccountBiz(context).deleteHideCompany(companyId, new Handler() {
                        @Override
                        public void handleMessage(Message msg) {
                            if (msg.what == BaseBizInteface.AccountBiz.DELETE_WHAT) {
                                companies.remove(company);
                                notifyDataSetChanged();
                            }
                        }
                    });
                }

            });
        });

        return view;
    }

    class HiddenCompanyHolder {
        TextView name;
        ImageView deleteButton;
    }

    /**
     * Only what == DELETE_WHAT removes the stored position and refreshes the list. Any other
     * message code is ignored.
     */
    private Handler deleteHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case BaseBizInteface.AccountBiz.DELETE_WHAT:
                    companies.remove(position);
                    notifyDataSetChanged();
                    break;
            }
        }
    };
}
