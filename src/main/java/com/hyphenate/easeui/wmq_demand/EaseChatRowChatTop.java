/*
 * Chat row for messages that carry a numeric "type" attribute covering exchange requests for
 * phone, WeChat or a resume, the replies to them, and two prompts. onFindViewById wires the views
 * by direction: received rows get a content area with agree and refuse buttons, while sent rows
 * get only a single text line. onSetUpView maps the type through ChatTopType and shows either the
 * request content or a status line. It then sets a click on that line that passes selected types,
 * with a value read from the message attributes, to itemClickListener. Received rows read
 * chat_value, and sent rows read chat_value1 and name1.
 */
package com.hyphenate.easeui.wmq_demand;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.R;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;

public class EaseChatRowChatTop extends EaseChatRow {

    private TextView tvMsg;//同意，拒绝，已拒绝请求，换电话等
    private TextView contentView;

    /**
     * The agree and refuse buttons are looked up only on received rows and stay null on sent rows.
     */
    private TextView tvMsgOk,tvMsgRefuse;

    public EaseChatRowChatTop(Context context, EMMessage message, int position, BaseAdapter adapter) {
        super(context, message, position, adapter);
    }

    @Override
    protected void onInflateView() {
        inflater.inflate(R.layout.wmq_custom_chat_row, this);
    }

    @Override
    protected void onFindViewById() {
        // Only received rows look up contentView and the two buttons; each button passes the whole
        // message to itemClickListener.
        if (message.direct() == EMMessage.Direct.RECEIVE) {
            tvMsg = (TextView) findViewById(R.id.tv_msg);
            contentView = (TextView) findViewById(R.id.tv_chatcontent);
            tvMsgOk = findViewById(R.id.tv_msg_ok);
            tvMsgRefuse = findViewById(R.id.tv_msg_refuse);

            tvMsgOk.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {

                    itemClickListener.onAgreeClick(message);
                }
            });

            tvMsgRefuse.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {

                    itemClickListener.onRefuseClick(message);
                }
            });


        }else {
            // Sent rows never show the request content area, so it is hidden here once.
            tvMsg = (TextView) findViewById(R.id.tv_msg);
            findViewById(R.id.rlContent).setVisibility(GONE);
        }
    }

    @Override
    public void onSetUpView() {
        EMTextMessageBody txtBody = (EMTextMessageBody) message.getBody();
        // A missing type attribute defaults to 0, which ChatTopType maps to REFUSE_RESUME, so such
        // a row shows the refused text.
        final ChatTopType type = ChatTopType.valueOfTypeId(message.getIntAttribute("type", 0));//换电话、拒绝等
        String msgTxt = txtBody.getMessage();

         if(message.direct()== EMMessage.Direct.RECEIVE){
             CharSequence txt = "";

             final String content = message.getStringAttribute("chat_value", "");

             // A received row starts with the single text line showing; only the three request
             // types below switch to the content area with its buttons.
             tvMsg.setVisibility(VISIBLE);
             findViewById(R.id.rlContent).setVisibility(GONE);

             switch (type){
                 case EXCHANGE_PHONE://换电话
                 case EXCHANGE_WECHAT://换微信
                 case ASK_RESUME://简历请求
                     // For requests, the message text goes into the content area and tvMsg is
                     // hidden, while txt stays empty.
                     contentView.setText(msgTxt);
                     tvMsg.setVisibility(GONE);
                     findViewById(R.id.rlContent).setVisibility(VISIBLE);

                     break;

                 case AGREE_PHONE:
                 case AGREE_WECHAT:
                 case AGREE_SEND_RESUME:
                     txt = msgTxt;
                      break;

                 case SENDING:
                     txt = "简历发送中...";
                        break;

                 case INFO_COMPLETE:
                     // The recipient id is split on underscores and its second part picks the
                     // prompt. For a recipient such as a_0 that part is "0" and the
                     // resume-completion prompt is used; any other value gives the company-info
                     // prompt. An id without an underscore has no second part, so index 1 throws.
                     txt = Html.fromHtml(message.getTo().split("_")[1].equals("0") ? textStyle("完善简历内个人优势、工作经历、教育经历等信息， ","展示给Boss更好印象。","前往完善 >>") :
                             textStyle("完善企业信息内企业介绍、企业地址、团队介绍等信息， ","用企业文化打动求职者。","前往完善 >>"));
                     break;

                 case COMPANY_AUTH:
                     txt =  Html.fromHtml(textStyle("您的企业还未认证，认证可以提高信任度。","","点击前往认证 >>"));
                     break;

                 case REFUSE_PHONE:
                 case REFUSE_WECHAT:
                 case REFUSE_RESUME:
                     txt = "已拒绝请求";
                     break;

             }

             // The text is set even when tvMsg is hidden; for the request types it is still empty.
             tvMsg.setText(txt);

             tvMsg.setOnClickListener(new OnClickListener() {
                 @Override
                 public void onClick(View v) {
                     // On received rows, only agree replies and the two prompts react to a click,
                     // and only when a listener is set; content is chat_value, which defaults to
                     // empty.
                     if ((type == ChatTopType.AGREE_PHONE || type == ChatTopType.AGREE_WECHAT
                             || type == ChatTopType.INFO_COMPLETE || type == ChatTopType.COMPANY_AUTH) && itemClickListener != null) {
                         itemClickListener.onCallClick(type ,content );
                     }
                 }
             });

        }else {//发送

               String msgTxt2 = "";
             // Sent rows read the other side's value and name from chat_value1 and name1, each
             // defaulting to empty.
             final String content = message.getStringAttribute("chat_value1", "");
             final String name = message.getStringAttribute("name1", "");

             // The types with no case here (SENDING, INFO_COMPLETE, COMPANY_AUTH) leave msgTxt2
             // empty, so the line shows no text.
             switch (type){
                 case EXCHANGE_PHONE://换电话
                     msgTxt2 = "您发起换电话请求，正在等待对方同意";
                     break;

                 case EXCHANGE_WECHAT://换微信
                     msgTxt2 = "您发起换微信请求，正在等待对方同意";
                     break;

                 case ASK_RESUME://简历请求
                     // An exact comparison with the fixed request wording picks the label: that
                     // wording gives the plain pending label, and any other resume-request text
                     // gives the attachment label.
                     if(msgTxt.equals("我想要一份您的简历附件")){
                         msgTxt2 = "请求发送中";
                     }else
                         msgTxt2 = "附件简历发送请求中";
                     break;

                 case REFUSE_PHONE:
                 case REFUSE_WECHAT:
                 case REFUSE_RESUME:
                     msgTxt2 = "已拒绝请求";
                     break;

                 case AGREE_PHONE:
                     // For example, name "X" and content "123" display as "X的电话：123"; empty
                     // attributes leave just the fixed middle text.
                     msgTxt2 = name + "的电话："+content;
                     break;

                 case AGREE_WECHAT:
                     msgTxt2 = name + "的微信号："+content;
                     break;

                 case AGREE_SEND_RESUME:
                     msgTxt2 = msgTxt;
                     break;

             }

             tvMsg.setText(msgTxt2);

            tvMsg.setOnClickListener(new OnClickListener() {
                 @Override
                 public void onClick(View v) {
                     // Sent rows react only for agree replies, passing chat_value1 to onCallClick.
                     if (type == ChatTopType.AGREE_PHONE || type == ChatTopType.AGREE_WECHAT) {
                         itemClickListener.onCallClick(type , content);
                     }
                 }
             });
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
     * Builds markup for Html.fromHtml: s1 in white, a line break, s2 with no colour, then s3 in
     * blue (#175de8); an empty s2 leaves the blue text directly after the break.
     */
    private String textStyle(String s1,String s2,String s3){
        String text = "<font color='white'>"+s1+"</font><br/>"+s2+"<font color='#175de8'>"+s3+"</font>";
        return text;
    }
}
