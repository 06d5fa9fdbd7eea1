/*
 * Carries what a share action needs: text, link, image, the target SHARE_MEDIA platform, a
 * message, and a link type/value/content triple. The ShareResult constructor copies cover into
 * img, descs into content and link into url, and clears msg. setTypeContent then fills the link
 * triple, choosing the text by type and reading the extra strings only when their count fits that
 * type.
 */
package com.norbero.wmq.bean;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.norbero.wmq.base.EmptyChecker;

import java.io.Serializable;

import lombok.Data;

@Data
public class ShareBean implements Serializable {
    private String title ="";
    private String content ="";
    private String url="";
    private String img="";
    private SHARE_MEDIA type;
    private String msg="";//提示消息


    public static final byte SHARETYPE_ARTICLE = 0x01;//文章
    public static final byte SHARETYPE_JIANLI = 0x02;//简历
    public static final byte SHARETYPE_ZHIWEI = 0x03;//职位信息
    public static final byte SHARETYPE_COURSE = 0x04;//课程
    public static final byte SHARETYPE_ACTION = 0x05;//活动


    /**
     * Starts at 0, which matches no SHARETYPE constant until setTypeContent runs.
     */
    private byte linkType = 0;
    private String linkContent = "";
    private String linkValue;


    public ShareBean() {
    }

    public ShareBean(ShareResult shareResult) {
        title = shareResult.getTitle();
        content = shareResult.getDescs();
        img = shareResult.getCover();
        url = shareResult.getLink();
        msg = "";
    }



    /**
     * linkValue first becomes the id as text, so setTypeContent(SHARETYPE_COURSE, 7, "Java") gives
     * linkValue "7" and a course invitation naming Java. For the résumé type with exactly two
     * strings, the first replaces linkValue and the second is the name shown. A count that does
     * not fit, or an unknown type, leaves linkContent as it was before the call.
     */
    public void setTypeContent(byte type, int id, String... array) {
        linkType = type;
        linkValue = id + "";
        switch (linkType) {
            case SHARETYPE_ARTICLE:
                linkContent = "【推荐】好文推荐";
                break;
            case SHARETYPE_JIANLI:
                if (!EmptyChecker.isEmpty(array)) {
                    if (array.length == 2) {
                        linkValue = array[0];
                        linkContent = "【推荐】"+array[1]+"的简历";
                    }
                }
                break;
            case SHARETYPE_ZHIWEI:
                if (!EmptyChecker.isEmpty(array)) {
                    if (array.length == 2) {
                        linkContent = "【职位推荐】"+array[0]+" 正在招聘 "+array[1];
                    }
                }
                break;
            case SHARETYPE_COURSE:
                if (!EmptyChecker.isEmpty(array)) {
                    if (array.length == 1) {
                        linkContent = "【推荐】邀请你一起学习【"+array[0]+"】";
                    }
                }
                break;
            case SHARETYPE_ACTION:
                linkContent = "【推荐】不可错过的活动";
                break;
            default:
                break;
        }
    }
}
