/*
 * Shows a list of SceneInfo scenes as cards through BaseListAdapter, each built from
 * my_brochure_list_item into a MySceneViewHolder. bindItem fills a card with the browse and share
 * texts, the name and a square cover picture sized from AppSession.screenWidth. It also attaches
 * two click handlers that open detail screens for the scene's id. OtherCseneViewHolder is a second
 * holder type for a page item layout, with its own binding class.
 */
package com.norbero.wmq.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.tool.navigation.ActivityNavigator;
import com.tool.util.ImageUtil;
import com.norbero.wmq.R;
import com.norbero.wmq.activity.brocher.EnterPromotionDetails;
import com.norbero.wmq.activity.brocher.QtSheetFirstDataDetailsActivity;
import com.norbero.wmq.base.adapter.BaseItemHolder;
import com.norbero.wmq.base.adapter.BaseListAdapter;
import com.norbero.wmq.bean.bean_v2.scenes.SceneInfo;
import com.norbero.wmq.constant.AppSession;

import java.util.List;

public class AllSceneAdapter extends BaseListAdapter<SceneInfo, AllSceneAdapter.MySceneViewHolder> {

    public AllSceneAdapter(Context context, List<SceneInfo> dataList) {
        super(context, dataList);
    }

    @Override
    public MySceneViewHolder createViewHolder(final int viewType) {
        // viewType is ignored, so every row gets the same layout.
        return new MySceneViewHolder(context, R.layout.my_brochure_list_item);
    }


    @Override
    public void bindItem(MySceneViewHolder holder, final SceneInfo bean, int position) {

        holder.ep_itme_view.setText(bean.getBrowse());

        holder.ep_itme_two.setText(bean.getShare());
        holder.ep_public_name.setText(bean.getName());
        // Clears any bitmap left in the view before the new picture is requested.
        holder.ep_titleImage.setImageBitmap(null);

        // getPicurl() is appended to a fixed host prefix with no separator added, so the slash
        // between host and path comes from the prefix.
        ImageUtil.loadImage(context,("http://cdn.example/"+bean.getPicurl()), holder.ep_titleImage);

        // The side length in pixels is half of AppSession.screenWidth minus 10, so a value of 1080
        // gives a 530 x 530 image. These new LayoutParams replace any size given in the layout
        // XML.
        int itemWidth = AppSession.screenWidth/2 - 10;
        // Integer division rounds odd widths down, so 1081 also gives 530. This params type
        // expects the image's parent to be a RelativeLayout.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(itemWidth,itemWidth);
        holder.ep_titleImage.setLayoutParams(layoutParams);

        // Only the exact string "1" shows ep_unpublic. Values such as "0", "" or " 1" hide it.
        if (bean.getSwitchX().equals("1")) {
            holder.ep_unpublic.setVisibility(View.VISIBLE);
        } else {
            holder.ep_unpublic.setVisibility(View.GONE);
        }

        // Tapping the browse text opens EnterPromotionDetails with the id in its own type under
        // "id". The share handler below passes the id as a String under "sceneid" instead, so each
        // screen must read its own key.
        holder.ep_itme_view.setOnClickListener(v -> v.getContext().startActivity(new Intent(v.getContext(), EnterPromotionDetails.class).putExtra("id", bean.getId())));

        holder.ep_itme_two.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            // Concatenation turns an id of 42 into the string "42".
            bundle.putString("sceneid", bean.getId() + "");
            ActivityNavigator.getInstance().startActivity(context, QtSheetFirstDataDetailsActivity.class,bundle);
        });

    }

    public static class MySceneViewHolder extends BaseItemHolder{

        @BindView(R.id.ep_unpublic)
        ImageView ep_unpublic;

        @BindView(R.id.ep_main_itme_image)
        ImageView ep_titleImage;

        @BindView(R.id.ep_itme_view)
        TextView ep_itme_view;

        @BindView(R.id.ep_itme_two)
        TextView ep_itme_two;

        @BindView(R.id.ep_public_name)
        TextView ep_public_name;

        public MySceneViewHolder(Context context, int xmlId) {
            super(context, xmlId);
        }

        @Override
        public void reset() {

        }
    }


    public static class OtherCseneViewHolder extends BaseItemHolder{

        @BindView(R.id.page_item_image)
        ImageView page_item_image;

        @BindView(R.id.page_item_choose)
        TextView page_item_choose;

        @BindView(R.id.page_item_see)
        TextView page_item_see;

        @BindView(R.id.page_item_title)
        TextView page_item_title;

        public OtherCseneViewHolder(Context context, int xmlId) {
            super(context, xmlId);
        }

        @Override
        public void reset() {

        }
    }
}
