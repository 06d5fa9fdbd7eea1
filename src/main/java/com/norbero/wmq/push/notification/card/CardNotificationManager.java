/*
 * Shows incoming notification cards as a stacked RecyclerView overlay pinned to the bottom of the
 * activity's content, with a custom layout manager, CardItemAnimator and swipe-right dismissal.
 * showCard appends a card after a short delay, makes the list visible when asked, and starts a
 * 10-second timer that removes that card if it is still listed. Clicking a card removes it at once
 * and hands its extra to PushProvider 300 ms later. The cards list, the adapter and the activity's
 * CompositeSubscription are shared by these paths, and all of them run on the main thread.
 */
package com.norbero.wmq.push.notification.card;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.norbero.wmq.R;
import com.norbero.wmq.base.BaseActivity;
import com.norbero.wmq.base.EmptyChecker;
import com.norbero.wmq.constant.AppSession;
import com.norbero.wmq.push.PushProvider;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * desc: 卡片消息管理
 *         定时移除消息
 */
public class CardNotificationManager {
    private List<CardBean2> cards;
    private CardAdapter cardAdapter;
    private RecyclerView recyclerView;
    private CompositeSubscription subscription;

    public CardNotificationManager(Activity activity) {
        // The cast requires a BaseActivity; any other Activity throws ClassCastException here.
        BaseActivity baseActivity = (BaseActivity) activity;
        subscription = baseActivity.getSubscriptions();
        setupView(activity);
    }

    /**
     * Hides the list when the adapter has no items and shows it otherwise. It does nothing until
     * both the view and the adapter exist.
     */
    public void updateVisibility() {
        if (this.recyclerView != null && this.cardAdapter != null) {
            boolean empty = this.cardAdapter.getItemCount() == 0;
           this. setListVisibility(empty ? View.GONE : View.VISIBLE);
        }
    }

    public void setListVisibility(int state) {
        if(recyclerView!=null){
            this.recyclerView.setVisibility(state);
        }
    }

    public void showCard(CardBean2 card, boolean data) {
        if (card!=null && this.recyclerView != null) {
            if (this.cards != null && this.cardAdapter != null) {
                // Visibility is changed in a posted runnable, so it applies on the view's next
                // message-loop turn, before the delayed insert.
                if (data) {//为true 时显示消息列表
                    this.recyclerView.post(()->{
                        setListVisibility(View.VISIBLE);
                    });
                }
                // Only the latest card is held in the tag. If two calls land within 100 ms, the
                // first runnable inserts the later card and clears the tag, and the second
                // runnable finds null and only refreshes visibility.
                this.recyclerView.setTag(card);
                this.recyclerView.postDelayed(() -> {
                    Object tag = this.recyclerView.getTag();
                    if (tag != null) {
                        int position;
                        position = this.cards.size();
                        this.cards.add(position, (CardBean2) tag);
                        this.cardAdapter.notifyItemInserted(position);
                        this.recyclerView.setTag(null);
                        // Every insert starts its own 10-second timer, and that timer removes
                        // the card just inserted, if it is still in the list.
                        this.scheduleAutoRemove();//计划移除
                    } else {
                        this.updateVisibility();
                    }
                }, 100);
            }
        }
    }

    /**
     * Clearing the subscription stops pending auto-remove timers. Setting it to null makes
     * scheduleAutoRemove skip timers for any later inserts.
     */
    public void release() {
        if (this.cards != null) {
            this.cards.clear();
        }
        if (this.recyclerView != null) {
            this.recyclerView.destroyDrawingCache();
            this.recyclerView.removeAllViews();
        }
        if (this.subscription != null) {
            if (this.subscription.hasSubscriptions()) {
            	this.subscription.clear();
            }
            this.subscription = null;
        }

    }

    private void setupView(final Activity activity) {
        // The view and its animator are built only once per manager.
        if(recyclerView==null){
            CardLayoutConfig.initDimensions(activity);//卡片布局参数初始
            //创建RecyclerView
            recyclerView = (RecyclerView) View.inflate(activity, R.layout.include_recyclerview, null);
            recyclerView.setFocusable(false);
            recyclerView.setLayoutManager(new CardLayoutManager());//置视图层管理器
            recyclerView.setMinimumHeight(CardLayoutConfig.CARD_HEIGHT +CardLayoutConfig.PEEK_OFFSET +CardLayoutConfig.CARD_MARGIN);

            //动画
            CardItemAnimator animator = new CardItemAnimator();//卡片动画
            animator.setAddDuration(300L);
            animator.setRemoveDuration(300L);
            recyclerView.setItemAnimator(animator);
        }
        // When the view is not in this activity's hierarchy, it is detached from any earlier
        // parent, because a view with a parent cannot be added again.
        if(activity.findViewById(recyclerView.getId())==null){
            ViewGroup parent = (ViewGroup) recyclerView.getParent();
            if(parent!=null){ //从父布局中移除
                parent.removeView(recyclerView);
            }
            // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the list spans the full width and
            // sizes itself by its cards.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-1,-2);
            params.gravity = Gravity.BOTTOM;
            int size = AppSession.screenHeight;
            // Example: screenHeight 1920 and card plus peek 240 give cardSize 8 and bottomMargin 240.
            int cardSize = size / (CardLayoutConfig.CARD_HEIGHT + CardLayoutConfig.PEEK_OFFSET);
            // If the screen height is smaller than card height plus peek offset, cardSize is 0 and
            // this division throws ArithmeticException.
            int bottomMargin = size / cardSize;
            params.setMargins(0,0,0,bottomMargin);
            //添加卡片
            activity.addContentView(this.recyclerView,params);
        }
        this.setupAdapter(activity);
        if (this.cards!=null){
            this.updateVisibility();
        }
    }

    /**
     * Only the first call creates the list and adapter. The manager later changes the cards list
     * directly and then notifies the adapter.
     */
    private void setupAdapter(Context context) {
        if (this.cards==null){
            this.cards = new ArrayList<>();//初实例化
        }
        if (this.cardAdapter==null){
            this.cardAdapter = new CardAdapter(context,this.cards);//适配器
            this.recyclerView.setAdapter(this.cardAdapter);
            //选条目
            this.cardAdapter.setItemClickListener((view, adapterPosition)->{
                // The list removal goes before the notification. The card is kept in a local and
                // dispatched after 300 ms, which matches the remove duration set above.
                cardAdapter.notifyItemRemoved(adapterPosition);
                final CardBean2 cardBean = cards.remove(adapterPosition);
                recyclerView.postDelayed(()->{
                    PushProvider.dispatch(recyclerView.getContext(),cardBean.getExtra());
                    updateVisibility();
                },300);
            });
            //注册支持滑动删除
            ItemTouchHelper.SimpleCallback callback = new CardSwipeCallback(recyclerView,cardAdapter);
            ItemTouchHelper touchHelper = new ItemTouchHelper(callback);
            touchHelper.attachToRecyclerView(recyclerView);
        }
    }


    /**
     * The card taken is the last one, which is the one showCard just appended.
     */
    private void scheduleAutoRemove() {
        if(subscription!=null){
            final CardBean2 card = cards.get(cards.size() - 1);
            Subscription work = Observable.timer(10,TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(aLong -> {
                        // Runs on the main thread; the emptiness and index checks cover cards
                        // already removed by a swipe, a click or release.
                        if(EmptyChecker.isNotEmpty(cards)&&cardAdapter!=null){
                            int index = this.cards.indexOf(card);
                            if (index >= 0) {
                                this.cards.remove(index);
                                this.cardAdapter.notifyItemRemoved(index);
                                this.updateVisibility();
                            }
                        }
                    });
            subscription.add(work);
        }
    }
}
