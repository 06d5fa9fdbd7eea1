/*
 * Groups five RecyclerView adapters for the VIP screens: price options, a privilege list, a
 * privilege grid and two kinds of membership card. Each extends the shared list adapter and
 * overrides its createViewHolder and bindItem hooks. Each override casts to its own holder and
 * item type and hands off to a typed method, so a list holding another item class fails with
 * ClassCastException at bind time. Holders declare their views with @BindView and pass click and
 * long-click listeners to the base holder. Both card adapters call an ItemSpacingHelper with the
 * parent and new view at creation, and with position and item count on every bind.
 */
package com.norbero.wmq.adapter.mine.vip;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.tool.util.ImageUtil;
import com.norbero.wmq.R;
import com.norbero.wmq.adapter.carousel.ItemSpacingHelper;
import com.norbero.wmq.base.adapter.BaseListRecyclerAdapter;
import com.norbero.wmq.base.adapter.BaseViewHolder;
import com.norbero.wmq.bean.mine.vip.MyVipBean;
import com.norbero.wmq.bean.mine.vip.PrivilegeListBean;
import com.norbero.wmq.bean.mine.vip.VipBean;
import com.norbero.wmq.bean.mine.vip.VipPrivilegeBean;

import java.util.List;

/**
 * Holds no state of its own. It only namespaces the nested adapters, and each of them is
 * constructed independently.
 */
public class VipAdapter {

    /**
     * Shows one row per VipBean with a level name, a price or opened label, and a selection state.
     */
    public static class VipPriceAdapter extends BaseListRecyclerAdapter{

        /**
         * Loaded once from the VipLevel2 array. A bean's vip value indexes straight into it, so
         * that value must lie from 0 to the array length minus one.
         */
        private String[] levelNames;

        public VipPriceAdapter(Context context, List list) {
            super(context, list);
            levelNames = context.getResources().getStringArray(R.array.VipLevel2);
        }

        @Override
        protected void bindItem(RecyclerView.ViewHolder holder, int position, Object item) {
            bindPriceItem((VipPriceViewHolder) holder, position, (VipBean) item);
        }

        protected void bindPriceItem(VipPriceViewHolder holder, int position, VipBean item) {
            // For example, a bean with vip 2 shows the third entry of the level array.
            holder.textview01.setText(levelNames[item.getVip()]);
            // A label of 0 replaces the price with the opened text, and any other label shows the
            // bean's price.
            if (item.getLabel() == 0)
                holder.textview02.setText(R.string.string_opened);
            else
                holder.textview02.setText(item.getPrice());
            // All three views take the same isCheck value. They are set on every bind, so a
            // recycled row never keeps the previous item's selection.
            holder.textview01.setChecked(item.isCheck());
            holder.textview02.setChecked(item.isCheck());
            holder.checkbox01.setChecked(item.isCheck());
        }

        @Override
        protected RecyclerView.ViewHolder createViewHolder(ViewGroup parent, int viewType, BaseViewHolder.OnItemClickListener onItemClickListener, BaseViewHolder.OnItemLongClickListener onItemLongClickListener) {
            return createPriceViewHolder(parent, viewType, onItemClickListener, onItemLongClickListener);
        }

        protected VipPriceViewHolder createPriceViewHolder(ViewGroup parent, int viewType, BaseViewHolder.OnItemClickListener onItemClickListener, BaseViewHolder.OnItemLongClickListener onItemLongClickListener) {
            // The price layout is inflated through the one-argument inflateItemView, while both
            // card adapters pass the parent as well.
            View itemView = inflateItemView(R.layout.item_vip_price);
            return new VipPriceViewHolder(itemView, onItemClickListener, onItemLongClickListener);
        }

        static class VipPriceViewHolder extends BaseViewHolder {

            @BindView(R.id.textview01) CheckedTextView textview01;
            @BindView(R.id.textview02) CheckedTextView textview02;
            @BindView(R.id.checkbox01) CheckBox checkbox01;

            VipPriceViewHolder(View itemView, OnItemClickListener onItemClickListener, OnItemLongClickListener onItemLongClickListener) {
                super(itemView, onItemClickListener, onItemLongClickListener);
            }
        }

    }

    /**
     * Shows privilege entries as an icon and one line of text per PrivilegeListBean.
     */
    public static class PrivilegeListAdapter extends BaseListRecyclerAdapter{
        public PrivilegeListAdapter(Context context, List list) {
            super(context, list);
        }

        @Override
        protected void bindItem(RecyclerView.ViewHolder holder, int position, Object item) {
            bindListItem((PrivilegeListViewHolder) holder, position, (PrivilegeListBean) item);
        }

        protected void bindListItem(PrivilegeListViewHolder holder, int position, PrivilegeListBean item) {
            // ImageUtil receives the adapter context, the bean's icon value and the target view.
            // The bean's description, not a title, then fills tvTitle.
            ImageUtil.loadImage(context, item.getIcon(), holder.ivIcon);
            setViewText(holder.tvTitle, item.getDesc());
        }

        @Override
        protected RecyclerView.ViewHolder createViewHolder(ViewGroup parent, int viewType, BaseViewHolder.OnItemClickListener onItemClickListener, BaseViewHolder.OnItemLongClickListener onItemLongClickListener) {
            return createListViewHolder(parent, viewType, onItemClickListener, onItemLongClickListener);
        }

        protected PrivilegeListViewHolder createListViewHolder(ViewGroup parent, int viewType, BaseViewHolder.OnItemClickListener onItemClickListener, BaseViewHolder.OnItemLongClickListener onItemLongClickListener) {
            // Reuses the grid layout, but this holder binds only the icon and title views, so the
            // lock and description views in that layout are left untouched.
            View itemView = inflateItemView(R.layout.grid_item_vip_privilege);
            return new PrivilegeListAdapter.PrivilegeListViewHolder(itemView, onItemClickListener, onItemLongClickListener);
        }

        static class PrivilegeListViewHolder extends BaseViewHolder{
            @BindView(R.id.ivIcon) ImageView ivIcon;
            @BindView(R.id.tvTitle) TextView tvTitle;

            PrivilegeListViewHolder(View itemView, OnItemClickListener onItemClickListener, OnItemLongClickListener onItemLongClickListener) {
                super(itemView, onItemClickListener, onItemLongClickListener);
            }
        }
    }

    /**
     * Shows each VipPrivilegeBean with its icon, title and description in the privilege grid
     * layout.
     */
    public static class PrivilegeGridAdapter extends BaseListRecyclerAdapter {

        public PrivilegeGridAdapter(Context context, List list) {
            super(context, list);
        }

        @Override
        protected void bindItem(RecyclerView.ViewHolder holder, int position, Object item) {
            bindGridItem((PrivilegeGridViewHolder) holder, position, (VipPrivilegeBean) item);
        }

        protected void bindGridItem(PrivilegeGridViewHolder holder, int position, VipPrivilegeBean item) {
            ImageUtil.loadImage(context, item.getIcon(), holder.ivIcon);
            setViewText(holder.tvTitle, item.getTitle());
            setViewText(holder.tvDesc, item.getDescribe());
        }

        @Override
        protected RecyclerView.ViewHolder createViewHolder(ViewGroup parent, int viewType, BaseViewHolder.OnItemClickListener onItemClickListener, BaseViewHolder.OnItemLongClickListener onItemLongClickListener) {
            return createGridViewHolder(parent, viewType, onItemClickListener, onItemLongClickListener);
        }

        protected PrivilegeGridViewHolder createGridViewHolder(ViewGroup parent, int viewType, BaseViewHolder.OnItemClickListener onItemClickListener, BaseViewHolder.OnItemLongClickListener onItemLongClickListener) {
            View itemView = inflateItemView(R.layout.grid_item_vip_privilege);
            return new PrivilegeGridViewHolder(itemView, onItemClickListener, onItemLongClickListener);
        }

        static class PrivilegeGridViewHolder extends BaseViewHolder {
            /**
             * ivLock is bound but bindGridItem never changes it, so it keeps whatever state the
             * layout gives it.
             */
            @BindView(R.id.ivLock) View ivLock;
            @BindView(R.id.ivIcon) ImageView ivIcon;
            @BindView(R.id.tvTitle) TextView tvTitle;
            @BindView(R.id.tvDesc) TextView tvDesc;

            PrivilegeGridViewHolder(View itemView, OnItemClickListener onItemClickListener, OnItemLongClickListener onItemLongClickListener) {
                super(itemView, onItemClickListener, onItemLongClickListener);
            }
        }
    }

    /**
     * Shows one membership card per MyVipBean slot, each with a rotating light, a level icon and
     * three lines of text.
     */
    public static class VipCardAdapter extends BaseListRecyclerAdapter{

        /**
         * cardTypes and cardIcons are both indexed by list position, so slot 0 uses the first name
         * and the first icon. cardIcons has four entries, which bounds the positions a filled slot
         * can use.
         */
        private String[] cardTypes;
        private int[] cardIcons;

        /**
         * One helper per adapter, shared by holder creation and every bind.
         */
        private ItemSpacingHelper cardHelper;

        public VipCardAdapter(Context context, List list) {
            super(context, list);
            cardIcons = new int[]{R.mipmap.icon_vip1_dialog,R.mipmap.icon_vip2_dialog,R.mipmap.icon_vip3_dialog,R.mipmap.icon_vip4_dialog};
            cardTypes = context.getResources().getStringArray(R.array.CardType);
            cardHelper = new ItemSpacingHelper();
        }

        @Override
        protected void bindItem(RecyclerView.ViewHolder holder, int position, Object item) {
            bindCardItem((VipCatdViewHolder) holder, position, (MyVipBean) item);
        }

        protected void bindCardItem(VipCatdViewHolder holder, int position, MyVipBean item) {
            // Set back to visible first because a recycled holder may have been hidden by the else
            // branch below for an earlier empty item.
            holder.rlCardView.setVisibility(View.VISIBLE);
            // Spacing depends on the position and the current item count, so it is reapplied on
            // every bind rather than once at creation.
            cardHelper.applySpacing(holder.rlCardView, position, getItemCount());
            if(isNotEmpty(item)){
                holder.imageview02.setImageResource(R.mipmap.icon_vip_light);
                // The rotation animation is loaded and started again on each bind of a filled
                // slot.
                holder.imageview02.startAnimation(AnimationUtils.loadAnimation(context, R.anim.rotating));
                // At position 1 this picks icon_vip2_dialog, and the text below uses the second
                // card type name.
                holder.imageview03.setImageResource(cardIcons[position]);
                holder.textview1.setText(getString(R.string.string_vip_member, cardTypes[position]));
                // The number shown is one-based: position 0 formats the company VIP string with 1.
                holder.textview2.setText(getString(R.string.string_company_vip,position + 1));
                // The expiry time is passed unchanged as the format argument of the date string.
                holder.textview3.setText(getString(R.string.string_date_out, item.getExpireTime()));
            }else {
                // keep the slot's space but hide the card when there is no membership data
                holder.rlCardView.setVisibility(View.INVISIBLE);
            }
        }

        @Override
        protected RecyclerView.ViewHolder createViewHolder(ViewGroup parent, int viewType, BaseViewHolder.OnItemClickListener onItemClickListener, BaseViewHolder.OnItemLongClickListener onItemLongClickListener) {
            return createCardViewHolder(parent, viewType, onItemClickListener, onItemLongClickListener);
        }

        protected VipCatdViewHolder createCardViewHolder(ViewGroup parent, int viewType, BaseViewHolder.OnItemClickListener onItemClickListener, BaseViewHolder.OnItemLongClickListener onItemLongClickListener) {
            // Inflated with the parent, and fitWidth then works on the new view against that
            // parent before the holder binds to it.
            View itemView = inflateItemView(R.layout.item_vip_card, parent);
            cardHelper.fitWidth(parent, itemView);
            return new VipCatdViewHolder(itemView, onItemClickListener, onItemLongClickListener);
        }

        /**
         * The holder for the first card layout. Its field textview1 is bound to the id textview01.
         */
        static class VipCatdViewHolder extends BaseViewHolder{

            @BindView(R.id.rlCardView) View rlCardView;
            @BindView(R.id.imageview02) ImageView imageview02;
            @BindView(R.id.imageview03) ImageView imageview03;
            @BindView(R.id.textview01) TextView textview1;
            @BindView(R.id.textview2) TextView textview2;
            @BindView(R.id.textview3) TextView textview3;

            VipCatdViewHolder(View itemView, OnItemClickListener onItemClickListener, OnItemLongClickListener onItemLongClickListener) {
                super(itemView, onItemClickListener, onItemLongClickListener);
            }
        }

    }

    /**
     * Shows a second card style in which each item is only a drawable resource id for the card
     * icon.
     */
    public static class VipCard2Adapter extends BaseListRecyclerAdapter{

        private ItemSpacingHelper cardHelper;

        public VipCard2Adapter(Context context, List list) {
            super(context, list);
            cardHelper = new ItemSpacingHelper();
        }

        @Override
        protected void bindItem(RecyclerView.ViewHolder holder, int position, Object item) {
            // Items must be Integer resource ids. A null entry fails when it is unboxed for
            // setImageResource.
            bindCard2Item((VipCatdViewHolder) holder, position, (Integer) item);
        }

        protected void bindCard2Item(VipCatdViewHolder holder, int position, Integer item) {
            // Unlike the first card adapter, this one never hides rlCardView, because every item
            // carries an icon to show.
            cardHelper.applySpacing(holder.rlCardView, position, getItemCount());
            holder.imageview02.setImageResource(R.mipmap.icon_vip_light);
            holder.imageview02.startAnimation(AnimationUtils.loadAnimation(context, R.anim.rotating));
            // The light image and its rotation are the same for every item. Only this icon varies
            // with the data.
            holder.imageview03.setImageResource(item);
        }

        @Override
        protected RecyclerView.ViewHolder createViewHolder(ViewGroup parent, int viewType, BaseViewHolder.OnItemClickListener onItemClickListener, BaseViewHolder.OnItemLongClickListener onItemLongClickListener) {
            return createCard2ViewHolder(parent, viewType, onItemClickListener, onItemLongClickListener);
        }

        protected VipCatdViewHolder createCard2ViewHolder(ViewGroup parent, int viewType, BaseViewHolder.OnItemClickListener onItemClickListener, BaseViewHolder.OnItemLongClickListener onItemLongClickListener) {
            // Uses its own card layout, again inflated with the parent and passed through the
            // helper's fitWidth.
            View itemView = inflateItemView(R.layout.item_vip_card_02, parent);
            cardHelper.fitWidth(parent, itemView);
            return new VipCatdViewHolder(itemView, onItemClickListener, onItemLongClickListener);
        }

        /**
         * This holder is separate from VipCardAdapter's holder of the same name and binds only the
         * container and the two images.
         */
        static class VipCatdViewHolder extends BaseViewHolder{
            @BindView(R.id.rlCardView) View rlCardView;
            @BindView(R.id.imageview02) ImageView imageview02;
            @BindView(R.id.imageview03) ImageView imageview03;

            VipCatdViewHolder(View itemView, OnItemClickListener onItemClickListener, OnItemLongClickListener onItemLongClickListener) {
                super(itemView, onItemClickListener, onItemLongClickListener);
            }
        }
    }
}
