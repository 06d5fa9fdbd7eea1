/*
 * Chat row whose text body is JSON describing what to show: received messages carry plain text or
 * one of two article layouts, and sent messages carry feedback text with up to three images.
 * onInflateView parses the body once into the bean field and picks the layout from its content
 * type. onFindViewById and onSetUpView then branch on the same direction and content type, so they
 * depend on onInflateView having run first and do nothing when bean is null. Images are loaded
 * with Glide through setImageView, and clicks pass article links to itemClickListener.
 */
package com.hyphenate.easeui.wmq_demand;

import android.content.Context;
import android.text.Spannable;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.R;
import com.hyphenate.easeui.utils.EaseSmileUtils;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;

public class EaseChatRowSecretary extends EaseChatRow {

    /**
     * Holds a WmqBaseBean for received messages or a WmqImgBean for sent ones; every later cast
     * relies on the direction matching the one used when parsing.
     */
    private Object bean;

    private TextView contentView;

    private ImageView ivCover;
    private TextView tvTitle;
    private TextView tvFullText;
    private ListView lvMoreData;
    private View llImages;
    private ImageView ivPic_01,ivPic_02,ivPic_03;

    public EaseChatRowSecretary(Context context, EMMessage message, int position, BaseAdapter adapter) {
        super(context, message, position, adapter);
    }

    @Override
    protected void onInflateView() {
        EMTextMessageBody body = (EMTextMessageBody) message.getBody();
        if(message.direct() == EMMessage.Direct.RECEIVE){

            bean = new Gson().fromJson(body.getMessage(),WmqBaseBean.class);
            // Gson yields null for an empty body, and then only a toast is shown and no layout is
            // inflated. A content type other than -1, 0 or 1 also inflates nothing, and the later
            // methods have no case for it either.
            if(bean != null){
                switch (((WmqBaseBean) bean).getContentType()){
                    case -1://文本
                        inflater.inflate(R.layout.ease_row_received_message, this);
                        break;

                    case 0://单图文
                        inflater.inflate(R.layout.wmq_row_received_custom_single_pic, this);
                        break;

                    case 1://多图文
                        inflater.inflate(R.layout.wmq_row_received_custom_more_pic,this);
                        break;

                }
            }else {
                Toast.makeText(context,"数据解析失败",Toast.LENGTH_SHORT).show();
            }
        }else {//发送的

            // Sent bodies are parsed as WmqImgBean, and only content type 2 has a layout.
            bean = new Gson().fromJson(body.getMessage(),WmqImgBean.class);
            if(bean !=null){
                switch (((WmqImgBean)bean).getContentType()){
                    case 2://图片反馈
                        inflater.inflate(R.layout.wmq_row_sent_custom_feedback,this);
                        break;

                }
            }else {
                Toast.makeText(context,"数据解析失败",Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    protected void onFindViewById() {
        // Each case looks up only the views its own layout holds; the fields for the other cases
        // stay null.
        if(bean != null){
            if(message.direct() == EMMessage.Direct.RECEIVE){
                switch (((WmqBaseBean) bean).getContentType()){
                    case -1://文本
                        contentView = (TextView) findViewById(R.id.tv_chatcontent);
                        break;

                    case 0://单图文
                        ivCover = findViewById(R.id.ivCover);
                        tvTitle = findViewById(R.id.tvTitle);
                        tvFullText = findViewById(R.id.tvFullText);
                        break;

                    case 1://多图文
                        ivCover = findViewById(R.id.ivCover);
                        tvTitle = findViewById(R.id.tvTitle);
                        lvMoreData = findViewById(R.id.lvMoreData);
                        break;


                }
            }else{
                switch (((WmqImgBean) bean).getContentType()){
                    case 2:
                        contentView = (TextView) findViewById(R.id.tv_chatcontent);
                        llImages = findViewById(R.id.llImages);
                        ivPic_01 = findViewById(R.id.ivPic_01);
                        ivPic_02 = findViewById(R.id.ivPic_02);
                        ivPic_03 = findViewById(R.id.ivPic_03);
                        break;
                }
            }
        }
    }

    @Override
    public void onSetUpView() {

        if(bean != null){


            if(message.direct() == EMMessage.Direct.RECEIVE){
                WmqBaseBean msgBean = (WmqBaseBean) bean;
                Gson gson = new Gson();

                switch (msgBean.getContentType()){
                    case -1://文本
                        // The text shown is getData() in its toString form.
                        Spannable span = EaseSmileUtils.getSmiledText(context, msgBean.getData().toString());
                        // 设置内容
                        contentView.setText(span, TextView.BufferType.SPANNABLE);
                        break;

                    case 0://单图文
                        // getData() is serialized back to JSON and parsed as WmqArticleBean, which
                        // converts the untyped data value into the article type.
                        final WmqArticleBean bean = gson.fromJson(gson.toJson(msgBean.getData()),WmqArticleBean.class);
                        final String link = bean.getLink();
                        setImageView(bean.getCover(),ivCover);

                        // The cover image and the full-text view share this one listener, so both
                        // open the same article link.
                        OnClickListener listener = new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                itemClickListener.onLookInfoClick(link);
                            }
                        };
                        ivCover.setOnClickListener(listener);

                        // A null or empty title is shown as an empty string.
                        tvTitle.setText(TextUtils.isEmpty(bean.getTitle())?"":bean.getTitle());
                        tvFullText.setOnClickListener(listener);
                        break;

                    case 1://多图文
                        final WmqArticleBean bean1 = gson.fromJson(gson.toJson(msgBean.getData()),WmqArticleBean.class);
                        final String link2 = bean1.getLink();
                        setImageView(bean1.getCover(),ivCover);

                        OnClickListener listener2 = new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                itemClickListener.onLookInfoClick(link2);
                            }
                        };
                        ivCover.setOnClickListener(listener2);

                        tvTitle.setText(TextUtils.isEmpty(bean1.getTitle())?"":bean1.getTitle());

                        //item
                        WmqMessageAdapter adapter = new WmqMessageAdapter(context, bean1.getForumSubsetResultList());
                        // This local adapter hides the row's adapter field inside this case; it
                        // only feeds the list of sub-articles.
                        lvMoreData.setAdapter(adapter);
                        lvMoreData.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                                // The item is read back from the list's own adapter by position
                                // and cast to WmqArticle to get its link.
                                WmqArticle itemData = (WmqArticle) lvMoreData.getAdapter().getItem(position);
                                itemClickListener.onLookInfoClick(itemData.getLink());
                            }
                        });
                        break;

                }
            }                else {
                WmqImgBean bean = (WmqImgBean) this.bean;

                switch (bean.getContentType()){
                    case 2://图文
                        Spannable span = EaseSmileUtils.getSmiledText(context, bean.getContent());
                        // 设置内容
                        contentView.setText(span, TextView.BufferType.SPANNABLE);
                        // The send-status views are updated before the images are handled, so the
                        // early return below still leaves them correct.
                        handleTextMessage();
                        // A null or empty image list hides the whole image strip and ends setup.
                        if(bean.getImgs() == null || bean.getImgs().isEmpty()){
                            llImages.setVisibility(View.GONE);
                            return;
                        }
                       // The image count decides how many slots are filled, in order; for example,
                       // two images fill ivPic_01 and ivPic_02. Counts above three match no case
                       // and load no image, and slots left unused are not hidden here.
                       switch (bean.getImgs().size()){
                           case 1:
                                setImageView(bean.getImgs().get(0).getImgsrc(),ivPic_01);
                                break;

                           case 2:
                               setImageView(bean.getImgs().get(0).getImgsrc(),ivPic_01);
                               setImageView(bean.getImgs().get(1).getImgsrc(),ivPic_02);
                               break;

                           case 3:
                               setImageView(bean.getImgs().get(0).getImgsrc(),ivPic_01);
                               setImageView(bean.getImgs().get(1).getImgsrc(),ivPic_02);
                               setImageView(bean.getImgs().get(2).getImgsrc(),ivPic_03);
                               break;

                       }

                }


            }

        }


    }

    /**
     * Shows the status view for CREATE and FAIL, shows only the progress bar for INPROGRESS, and
     * hides both on SUCCESS; any other status leaves them unchanged.
     */
    protected void handleTextMessage() {
        setMessageSendCallback();
        switch (message.status()) {
            case CREATE:
                progressBar.setVisibility(View.GONE);
                statusView.setVisibility(View.VISIBLE);
                break;
            case SUCCESS:
                progressBar.setVisibility(View.GONE);
                statusView.setVisibility(View.GONE);
                break;
            case FAIL:
                progressBar.setVisibility(View.GONE);
                statusView.setVisibility(View.VISIBLE);
                break;
            case INPROGRESS:
                progressBar.setVisibility(View.VISIBLE);
                statusView.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onBubbleClick() {}

    @Override
    protected void onUpdateView() {
        // Refreshes the whole list through its adapter rather than redrawing this row alone.
        adapter.notifyDataSetChanged();
    }

    /**
     * Glide keeps both the source and the transformed image in its disk cache and shows wmq_nofile
     * until loading finishes. Only an exception thrown while building the request shows the toast;
     * a download that fails later does not reach this catch.
     */
    private void setImageView(String str,ImageView imageView){
        try {
            Glide.with(context).load(str)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.drawable.wmq_nofile)
                    .into(imageView);
        }catch (Exception e){
            Toast.makeText(context,"图片显示异常",Toast.LENGTH_SHORT).show();
        }
    }
}
