/*
 * Lombok data holder for one sub-article: its title, its cover image address and its link.
 */
package com.hyphenate.easeui.wmq_demand;

import lombok.Data;

/**
 * 多图文消息中的一条文章
 */
@Data
public class WmqArticle {

    private String title;
    private String cover;
    private String link;
}
