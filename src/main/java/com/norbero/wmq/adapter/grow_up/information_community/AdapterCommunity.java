/*
 * Feeds a paged article list into a RecyclerView, choosing a header row, ad rows, article rows or
 * a load-more footer from each item. getItemViewType turns an item into a view type,
 * createViewHolder picks a layout and holder for it, and bindItem dispatches to the matching bind
 * method. updateData stores the board, banner and recommendation lists that the header shows. It
 * also makes sure a placeholder item of type -2 sits at index 0 so the header has a row.
 * Subclasses supply onPublishClick, which the header's publish button calls.
 */
package com.norbero.wmq.adapter.grow_up.information_community;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tool.util.DbManager;
import com.tool.util.ImageUtil;
import com.tool.util.ViewUtils;
import com.tool.view.banner.FlyBanner;
import com.norbero.wmq.R;
import com.norbero.wmq.a.b.api.LaunchBannerHelper;
import com.norbero.wmq.activity.business.ActivityActionInfoPage;
import com.norbero.wmq.activity.community.ArticleClassActivity;
import com.norbero.wmq.activity.grow_up.information_community.ActivityArticleInfo;
import com.norbero.wmq.activity.grow_up.online_school.ActivityCourseInfo;
import com.norbero.wmq.activity.search.SearchArticleActivity;
import com.norbero.wmq.base.adapter.BaseViewHolder;
import com.norbero.wmq.base.adapter.LoadMoreRecyclerAdapter;
import com.norbero.wmq.bean.BannersBean;
import com.norbero.wmq.bean.bean_v1.result.CommonUserInfoResult;
import com.norbero.wmq.bean.bean_v2.result.GetBoradV2Bean;
import com.norbero.wmq.bean.grow_up.ActicleRecommendBean;
import com.norbero.wmq.bean.grow_up.information_community.response.GetAllListNewPage;
import com.norbero.wmq.constant.AppSession;
import com.norbero.wmq.adapter.list2.GridAdapter;

import java.io.Serializable;
import java.util.List;

public abstract class AdapterCommunity extends LoadMoreRecyclerAdapter<GetAllListNewPage, BaseViewHolder> {
    /**
     * Type kept in a placeholder item so getItemViewType routes it to HeaderViewHolder. It must
     * match the -2 case in createViewHolder.
     */
    private static final int HEADER_VIEW_TYPE = -2;
    /**
     * Read records, queried in bindViewHolder to grey out titles of articles already opened;
     * created once per adapter.
     */
    private DbManager readRecordManager;
    /**
     * Header data shared across updateData calls. An update that passes a list empty leaves the
     * stored one in place, so the header keeps its last non-empty content.
     */
    private List<GetBoradV2Bean> boardList;
    private List<BannersBean> bannerList;
    private List<ActicleRecommendBean> recommendList;

    public AdapterCommunity(Context context, RecyclerView recyclerView, List<GetAllListNewPage> dataList) {
        super(context, recyclerView, dataList);
        readRecordManager = DbManager.create();
    }

    /**
     * Called by the header's publish button; bindItem installs a fresh listener on every header
     * bind, replacing the previous one.
     */
    public abstract void onPublishClick();

    @Override
    protected void bindItem(BaseViewHolder holder, int position, GetAllListNewPage item) {
        // The holder class follows the view-type mapping in createViewHolder. LoadMoreHolder
        // matches no branch, so nothing is bound for it.
        if (holder instanceof ViewHolder) {
            bindViewHolder((ViewHolder) holder, item);
        } else if (holder instanceof AdViewHolder) {
            bindAdViewHolder((AdViewHolder) holder, item);
        } else if (holder instanceof HeaderViewHolder) {
            ((HeaderViewHolder) holder).ibArticle.setOnClickListener(view -> onPublishClick());
            ((HeaderViewHolder) holder).bindHeader(boardList, bannerList, recommendList);
        }
    }

    /**
     * Works in two steps: store any non-empty lists, then make sure index 0 holds a header
     * placeholder. For example, data [A(type 0)] becomes [header, A], and calling again leaves it
     * unchanged because the first type is already -2. An empty list becomes [header], and an empty
     * first item also gets a header inserted in front of it. This method sends no change
     * notification itself.
     */
    public void updateData(List<GetBoradV2Bean> boardList, List<BannersBean> bannerList, List<ActicleRecommendBean> recommendList) {
        if (isNotEmpty(boardList)) {
            this.boardList = boardList;
        }
        if (isNotEmpty(bannerList)) {
            this.bannerList = bannerList;
        }
        if (isNotEmpty(recommendList)) {
            this.recommendList = recommendList;
        }
        List<GetAllListNewPage> dataList = this.getData();
        if (!dataList.isEmpty()) {
            GetAllListNewPage item = dataList.get(0);
            if (isNotEmpty(item)) {
                if (item.getType() != HEADER_VIEW_TYPE) {
                    dataList.add(0, new GetAllListNewPage(HEADER_VIEW_TYPE));
                }
            } else {
                dataList.add(0, new GetAllListNewPage(HEADER_VIEW_TYPE));
            }
        } else {
            dataList.add(0, new GetAllListNewPage(HEADER_VIEW_TYPE));
        }
    }

    /**
     * The header, ad and footer holders get null item listeners, so only article rows report item
     * clicks and long clicks.
     */
    @Override
    protected BaseViewHolder createViewHolder(ViewGroup parent, int viewType, BaseViewHolder.OnItemClickListener onItemClickListener, BaseViewHolder.OnItemLongClickListener onItemLongClickListener) {
        switch (viewType) {
            case -99:
                return new LoadMoreHolder(inflateItemView(R.layout.layout_pull_haitun), null, null);
            case -2:
                return new HeaderViewHolder(inflateItemView(R.layout.include_header_community), null, null);
            case -1:
                return new AdViewHolder(inflateItemView(R.layout.list_item_article_news_02), null, null);
            case 1:
                return new ViewHolder(inflateItemView(R.layout.list_item_article_news_03), onItemClickListener, onItemLongClickListener);
            default:
                // Type 1 uses its own layout; types 0, 2, 3, 4 and any unknown type share the
                // default article layout.
                return new ViewHolder(inflateItemView(R.layout.list_item_article_news_01), onItemClickListener, onItemLongClickListener);
        }
    }

    @Override
    public int getItemViewType(int position) {
        GetAllListNewPage dataItem = getItem(position);
        // -99 marks the load-more footer row
        return isEmpty(dataItem) ? -99 : dataItem.getType();
    }

    /**
     * Shows up to three ad covers. With two ads, covers 1 and 2 are shown and cover 3 is hidden
     * with its listener cleared. Because the hidden cover has no listener, the click handler never
     * reaches adList.get(2). Resetting visibility on each bind matters because holders are reused
     * for rows with different ad counts.
     */
    private void bindAdViewHolder(AdViewHolder viewHolder, GetAllListNewPage item) {
        List<GetAllListNewPage.AdvertisementListBean> adList = item.getAdvertisementList();
        setViewText(viewHolder.tvTitle, item.getTitle());
        setViewText(viewHolder.tvChannel, item.getBusiness());

        ImageView[] ivAdOffers = {viewHolder.ivCover01, viewHolder.ivCover02, viewHolder.ivCover03};
        // One shared listener picks the ad by the clicked view's id; each id's index matches that
        // view's position in ivAdOffers.
        View.OnClickListener onClickListener = view -> {
            switch (view.getId()) {
                case R.id.ivCover01:
                    openLink(nullToEmpty(adList.get(0).getLink()));
                    break;
                case R.id.ivCover02:
                    openLink(nullToEmpty(adList.get(1).getLink()));
                    break;
                case R.id.ivCover03:
                    openLink(nullToEmpty(adList.get(2).getLink()));
                    break;
            }
        };

        // The loop runs over the three image views, not the ad list, so ads beyond the third are
        // ignored.
        for (int i = 0, length = adList.size(); i < ivAdOffers.length; i++) {
            if (i >= length) {
                ivAdOffers[i].setVisibility(View.GONE);
                ivAdOffers[i].setOnClickListener(null);
                continue;
            }
            ivAdOffers[i].setVisibility(View.VISIBLE);
            ImageUtil.loadImage(context, adList.get(i).getFace(), ivAdOffers[i]);
            ivAdOffers[i].setOnClickListener(onClickListener);
        }
    }

    /**
     * Opens the url with any app that handles ACTION_VIEW, through a chooser dialog with a fixed
     * title.
     */
    private void openLink(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        context.startActivity(Intent.createChooser(intent, "请选择一款浏览器"));
    }

    /**
     * The title colour reflects whether a read record exists for this user and article. When no
     * user info is available, the title colour is left as it was.
     */
    private void bindViewHolder(ViewHolder viewHolder, GetAllListNewPage item) {
        ImageUtil.loadImage(context, item.getCover(), viewHolder.ivCover);
        setViewText(viewHolder.tvTime, item.getCreateTime());
        setViewText(viewHolder.tvName, item.getTruename());
        setViewText(viewHolder.tvTitle, item.getTitle());
        setViewText(viewHolder.tvType, getTypeName(item.getType()));
        CommonUserInfoResult userInfo = AppSession.getUserInfo();
        if (isNotEmpty(userInfo)) {
            // The key is the phone string followed by the article id, so a tel of "t" and an id of
            // 42 give "t42".
            String readRecordKey = userInfo.getTel() + item.getId();
            if (isNotEmpty(readRecordManager.findArticleReadByArticleId(readRecordKey))) {
                viewHolder.tvTitle.setTextColor(getColor(R.color.color_999999));
            } else {
                viewHolder.tvTitle.setTextColor(getColor(R.color.important_color));
            }
        }
    }

    /**
     * Maps type codes 0 to 4 to fixed Chinese labels and any other code to a fallback label; the
     * result is shown in the row's type view.
     */
    private String getTypeName(int type) {
        String typeName;
        switch (type) {
            default:
                typeName = "未知";
                break;
            case 0:
                typeName = "名人堂";
                break;
            case 1:
                typeName = "视频";
                break;
            case 2:
                typeName = "实操";
                break;
            case 3:
                typeName = "干货";
                break;
            case 4:
                typeName = "其他";
                break;
        }
        return typeName;
    }

    /**
     * Row for type -1 items; its views are filled by the matching ViewBinding class.
     */
    protected static class AdViewHolder extends BaseViewHolder {
        @BindView(R.id.ivCover01)
        ImageView ivCover01;
        @BindView(R.id.ivCover02)
        ImageView ivCover02;
        @BindView(R.id.ivCover03)
        ImageView ivCover03;
        @BindView(R.id.tvTitle)
        TextView tvTitle;
        @BindView(R.id.tvChannel)
        TextView tvChannel;

        public AdViewHolder(View view, OnItemClickListener onItemClickListener, OnItemLongClickListener onItemLongClickListener) {
            super(view, onItemClickListener, onItemLongClickListener);
        }
    }

    /**
     * Row for article items; tvTitle's colour is changed on each bind, so it is never left at the
     * layout default once a user is known.
     */
    protected static class ViewHolder extends BaseViewHolder {
        @BindView(R.id.ivCover)
        ImageView ivCover;
        @BindView(R.id.tvTime)
        TextView tvTime;
        @BindView(R.id.tvName)
        TextView tvName;
        @BindView(R.id.tvType)
        TextView tvType;
        @BindView(R.id.tvTitle)
        TextView tvTitle;

        public ViewHolder(View view, OnItemClickListener onItemClickListener, OnItemLongClickListener onItemLongClickListener) {
            super(view, onItemClickListener, onItemLongClickListener);
        }
    }

    protected static class HeaderViewHolder extends BaseViewHolder {
        @BindView(R.id.le_team_banner)
        FlyBanner flyBanner;
        @BindView(R.id.trade_selector_grid)
        GridView gvType;
        @BindView(R.id.ibArticle)
        ImageButton ibArticle;
        @BindView(R.id.llHotArticle)
        LinearLayout llHotArticle;

        /**
         * Created on the first bind that has boards and reused afterwards, so the grid adapter and
         * its click listener are set only once per holder.
         */
        private GridAdapter typeAdapter;
        /**
         * Read by the grid click handler at click time, so the opened screen receives the list
         * from the latest bind.
         */
        private List<GetBoradV2Bean> boardList;

        public HeaderViewHolder(View view, OnItemClickListener onItemClickListener, OnItemLongClickListener onItemLongClickListener) {
            super(view, onItemClickListener, onItemLongClickListener);
        }

        /**
         * Each of the three sections is updated only when its list is non-empty; otherwise that
         * section keeps what it showed before.
         */
        public void bindHeader(List<GetBoradV2Bean> boardList, List<BannersBean> bannerList, List<ActicleRecommendBean> recommendList) {
            this.boardList = boardList;
            if (isNotEmpty(this.boardList)) {
                // On later binds typeAdapter keeps the list it was built with and is only
                // notified. Meanwhile the click handler passes this.boardList, which may be a
                // different list.
                if (typeAdapter == null) {
                    Context context = gvType.getContext();
                    typeAdapter = new GridAdapter(context, this.boardList);
                    gvType.setAdapter(typeAdapter);
                    gvType.setOnItemClickListener((adapterView, view, i, l) -> {
                        Context context1 = view.getContext();
                        context1.startActivity(new Intent(context1, ArticleClassActivity.class).putExtra("position", i).putExtra("listborad", (Serializable) this.boardList));
                    });
                } else {
                    typeAdapter.notifyDataSetChanged();
                }
            }
            if (isNotEmpty(bannerList)) {
                // The click handler indexes bannerList, so the index it receives must match the
                // position in the list used to build picList.
                List<String> picList = LaunchBannerHelper.extractPics(bannerList);
                flyBanner.setImagesUrl(picList);
                flyBanner.setOnItemClickListener(index -> {
                    LaunchBannerHelper.openBanner(flyBanner.getContext(), bannerList.get(index));
                });
            }

            if (isNotEmpty(recommendList)) {
                // Caps the list at three rows: five recommendations give three rows, two give two.
                int recommendSize = recommendList.size() > 3 ? 3 : recommendList.size();
                // Clearing first keeps a rebind from appending duplicate rows to the ones already
                // shown.
                llHotArticle.removeAllViews();
                for (int i = 0; i < recommendSize; i++) {
                    View childView = View.inflate(llHotArticle.getContext(), R.layout.list_item_article_news_01, null);
                    ImageView ivCover = childView.findViewById(R.id.ivCover);
                    TextView tvTitle = childView.findViewById(R.id.tvTitle);
                    TextView tvName = childView.findViewById(R.id.tvName);
                    TextView tvTime = childView.findViewById(R.id.tvTime);
                    llHotArticle.addView(childView);
                    ActicleRecommendBean itemBean = recommendList.get(i);
                    // The bean travels on the view's tag so the shared-style handler can read it
                    // back at click time.
                    childView.setTag(itemBean);
                    childView.setOnClickListener(view -> {
                        Object tagObj = view.getTag();
                        if (isNotEmpty(tagObj) && tagObj instanceof ActicleRecommendBean) {
                            ActicleRecommendBean tagBean = (ActicleRecommendBean) tagObj;
                            int infoId = tagBean.getId();
                            // Type 0 opens an action page, 1 an article and 2 a course; any other
                            // type does nothing.
                            switch (tagBean.getType()) {
                                case 0:
                                    ActivityActionInfoPage.start(view.getContext(), infoId);
                                    break;
                                case 1:
                                    ActivityArticleInfo.start(view.getContext(), infoId);
                                    break;
                                case 2:
                                    ActivityCourseInfo.startWithCourse(view.getContext(), infoId);
                                    break;
                                default:
                                    break;
                            }
                        }
                    });
                    // A null cover is passed on as an empty string.
                    ImageUtil.loadImage(nullToEmpty(itemBean.getCover()), ivCover);
                    setViewText(tvTitle, itemBean.getTitle());
                    setViewText(tvName, itemBean.getName());
                    setViewText(tvTime, itemBean.getCreateTime());
                }
            }
        }

        @Override
        @OnClick({R.id.llSearch})
        public void onClick(View view) {
            // Briefly disabling the view keeps repeated taps from starting several search screens.
            ViewUtils.disableTemporarily(view);
            switch (view.getId()) {
                case R.id.llSearch:
                    Context context = view.getContext();
                    context.startActivity(new Intent(context, SearchArticleActivity.class));
                    break;
            }
        }
    }
}
