/*
 * Receives pushed content in three forms: a titled notification, a bare message, or a card.
 */
package com.norbero.wmq.listener;

import com.norbero.wmq.push.notification.card.CardBean2;

public interface NotificationListener {
    void onNotification(String title, String content);

    void onMessage(String content);

    void onCard(CardBean2 cardBean);
}
