/*
 * Animates RecyclerView card items: removed items fade out while sliding right by their own width,
 * added items slide back in from the right while fading in, moved items slide from their old spot,
 * and changed items cross-fade. The animate* callbacks only prepare the views and queue holders;
 * runPendingAnimations then starts removals at once, delays moves and changes until removals end,
 * and delays additions until both stages end. Queued holders wait in pending lists, delayed
 * batches wait in the *Batches lists, and started holders sit in the running lists. isRunning
 * checks all of these lists, and dispatchFinishedWhenDone reports completion once every list is
 * empty.
 */
package com.norbero.wmq.push.notification.card;

import android.support.annotation.NonNull;
import android.support.v4.animation.AnimatorCompatHelper;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPropertyAnimatorCompat;
import android.support.v4.view.ViewPropertyAnimatorListener;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.View;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * desc:
 * 卡片动画控制
 */

public class CardItemAnimator extends SimpleItemAnimator{
    private static final boolean DEBUG = false;
    /**
     * Despite its name, this list is filled by animateRemove, so it holds holders waiting for the
     * remove animation.
     */
    private ArrayList<RecyclerView.ViewHolder> pendingAdditions = new ArrayList<>();
    /**
     * Despite its name, this list is filled by animateAdd, so it holds holders waiting for the add
     * animation.
     */
    private ArrayList<RecyclerView.ViewHolder> pendingRemovals = new ArrayList<>();
    private ArrayList<MoveInfo> pendingMoves = new ArrayList<>();
    private ArrayList<ChangeInfo> pendingChanges = new ArrayList<>();
    /**
     * A batch stays here from the time it is scheduled until its delayed runnable starts it. This
     * lets endAnimation and endAnimations find and finish holders whose animation has not begun
     * yet.
     */
    ArrayList<ArrayList<RecyclerView.ViewHolder>> additionsBatches = new ArrayList<>();
    ArrayList<ArrayList<MoveInfo>> movesBatches = new ArrayList<>();
    ArrayList<ArrayList<ChangeInfo>> changesBatches = new ArrayList<>();
    /**
     * Holders whose animator has started. Each is removed in its animator's onAnimationEnd or by
     * endAnimation.
     */
    ArrayList<RecyclerView.ViewHolder> addAnimations = new ArrayList<>();
    ArrayList<RecyclerView.ViewHolder> moveAnimations = new ArrayList<>();
    ArrayList<RecyclerView.ViewHolder> removeAnimations = new ArrayList<>();
    ArrayList<RecyclerView.ViewHolder> changeAnimations = new ArrayList<>();

    @Override
    public void runPendingAnimations() {
        // The flag names follow the lists they read, not their content: removalsPending is true
        // when animateRemove queued holders, and additionsPending is true when animateAdd queued
        // holders.
        boolean removalsPending = !this.pendingAdditions.isEmpty();
        boolean movesPending = !this.pendingMoves.isEmpty();
        boolean changesPending = !this.pendingChanges.isEmpty();
        boolean additionsPending = !this.pendingRemovals.isEmpty();
        if (removalsPending || movesPending || additionsPending || changesPending) {
            // Removals start at once and in parallel with no delay. The later stages wait for
            // them.
            Iterator additionsList = this.pendingAdditions.iterator();

            while(additionsList.hasNext()) {
                RecyclerView.ViewHolder movesList = (RecyclerView.ViewHolder)additionsList.next();
                this.animateRemoveImpl(movesList);
            }

            // Cleared only after every removal has started, so isRunning stays true while the
            // removals are being launched.
            this.pendingAdditions.clear();
            if (movesPending) {
                // The pending moves are copied into a batch of their own, so animateMove can queue
                // a new round into pendingMoves while this batch waits for its delay.
                final ArrayList additionsList2 = new ArrayList();
                additionsList2.addAll(this.pendingMoves);
                this.movesBatches.add(additionsList2);
                this.pendingMoves.clear();
                Runnable additionsPendingDelay = new Runnable() {
                    public void run() {
                        Iterator moveIterator = additionsList2.iterator();

                        while(moveIterator.hasNext()) {
                            MoveInfo moveInfo = (MoveInfo)moveIterator.next();
                            CardItemAnimator.this.animateMoveImpl(moveInfo.holder, moveInfo.fromX, moveInfo.fromY, moveInfo.toX, moveInfo.toY);
                        }

                        // The batch empties itself and drops out of movesBatches once its holders
                        // are running, so isRunning then depends on moveAnimations.
                        additionsList2.clear();
                        CardItemAnimator.this.movesBatches.remove(additionsList2);
                    }
                };
                // When removals ran, the moves wait one remove duration so they begin as the
                // removed items vanish. The runnable is posted on the first item's view, so the
                // batch is never empty at this point.
                if (removalsPending) {
                    ViewCompat.postOnAnimationDelayed(((MoveInfo)additionsList2.get(0)).holder.itemView, additionsPendingDelay, this.getRemoveDuration());
                } else {
                    additionsPendingDelay.run();
                }
            }

            // Changes are staged the same way as moves and start at the same time as the moves.
            if (changesPending) {
                final ArrayList movesPendingDelay = new ArrayList();
                movesPendingDelay.addAll(this.pendingChanges);
                this.changesBatches.add(movesPendingDelay);
                this.pendingChanges.clear();
                Runnable changesPendingDelay = new Runnable() {
                    public void run() {
                        Iterator changesPendingDelay = movesPendingDelay.iterator();

                        while(changesPendingDelay.hasNext()) {
                            ChangeInfo removalsPendingDelay = (ChangeInfo)changesPendingDelay.next();
                            CardItemAnimator.this.animateChangeImpl(removalsPendingDelay);
                        }

                        movesPendingDelay.clear();
                        CardItemAnimator.this.changesBatches.remove(movesPendingDelay);
                    }
                };
                if (removalsPending) {
                    ViewCompat.postOnAnimationDelayed(((ChangeInfo)movesPendingDelay.get(0)).oldHolder.itemView, changesPendingDelay, this.getRemoveDuration());
                } else {
                    changesPendingDelay.run();
                }
            }

            // Additions come last. The batch built here is filled from pendingRemovals, which
            // holds the holders queued by animateAdd.
            if (additionsPending) {
                final ArrayList removalsPendingDelay = new ArrayList();
                removalsPendingDelay.addAll(this.pendingRemovals);
                this.additionsBatches.add(removalsPendingDelay);
                this.pendingRemovals.clear();
                Runnable totalDelay = new Runnable() {
                    public void run() {
                        Iterator totalDelay = removalsPendingDelay.iterator();

                        while(totalDelay.hasNext()) {
                            RecyclerView.ViewHolder totalDelay1 = (RecyclerView.ViewHolder)totalDelay.next();
                            CardItemAnimator.this.animateAddImpl(totalDelay1);
                        }

                        removalsPendingDelay.clear();
                        CardItemAnimator.this.additionsBatches.remove(removalsPendingDelay);
                    }
                };
                // The delay is the remove time plus the longer of the move and change times,
                // because those two run in parallel. For example, with removals and moves pending,
                // a remove duration of 300 and a move duration of 250, the additions start after
                // 300 + 250 = 550 ms.
                if (removalsPending || movesPending || changesPending) {
                    long totalDelay1 = removalsPending?this.getRemoveDuration():0L;
                    long moveDuration = movesPending?this.getMoveDuration():0L;
                    long changeDuration = changesPending?this.getChangeDuration():0L;
                    long totalDelay2 = totalDelay1 + Math.max(moveDuration, changeDuration);
                    ViewCompat.postOnAnimationDelayed(((RecyclerView.ViewHolder)removalsPendingDelay.get(0)).itemView, totalDelay, totalDelay2);
                } else {
                    totalDelay.run();
                }
            }
        }

    }

    /**
     * Any earlier animation on the holder is finished first, so the holder enters the queue with
     * reset properties. Returning true asks RecyclerView to call runPendingAnimations.
     */
    @Override
    public boolean animateRemove(RecyclerView.ViewHolder holder) {
        this.resetAnimation(holder);
        this.pendingAdditions.add(holder);
        return true;
    }

    private void animateRemoveImpl(final RecyclerView.ViewHolder holder) {
        final View view = holder.itemView;
        final ViewPropertyAnimatorCompat animation = ViewCompat.animate(view);
        removeAnimations.add(holder);
        // The view fades to alpha 0 and slides right by its full width. A width of 0, before the
        // first layout, gives a fade only.
        animation.setDuration(getRemoveDuration()).alpha(0f).translationX(view.getWidth()).setListener(new EmptyAnimatorListener() {
            @Override
            public void onAnimationStart(View view) {
                dispatchRemoveStarting(holder);
            }

            @Override
            public void onAnimationEnd(View view) {
                // The listener is detached before alpha and translation are reset, because the
                // same view animator may be reused when the holder is recycled. The reset makes a
                // recycled view show normally again.
                animation.setListener((ViewPropertyAnimatorListener) null);
                ViewCompat.setAlpha(view, 1f);
                ViewCompat.setTranslationX(view, 0f);
                dispatchRemoveFinished(holder);
                removeAnimations.remove(holder);
                dispatchFinishedWhenDone();
            }
        }).start();
    }

    /**
     * The view is placed invisible and one width to the right before layout, and animateAddImpl
     * later brings it back to alpha 1 and translation 0.
     */
    @Override
    public boolean animateAdd(RecyclerView.ViewHolder holder) {
        this.resetAnimation(holder);
        ViewCompat.setAlpha(holder.itemView, 0.f);
        ViewCompat.setTranslationX(holder.itemView, holder.itemView.getWidth());
        this.pendingRemovals.add(holder);
        return true;
    }

    void animateAddImpl(final RecyclerView.ViewHolder holder) {
        final ViewPropertyAnimatorCompat animation = ViewCompat.animate(holder.itemView);
        addAnimations.add(holder);
        // This reverses the starting state set in animateAdd. If the animator is canceled,
        // onAnimationCancel forces the final state, so the view is never left half hidden.
        animation.alpha(1f).translationX(0f).setDuration(this.getAddDuration()).setListener(new EmptyAnimatorListener() {
            @Override
            public void onAnimationStart(View view) {
                dispatchAddStarting(holder);
            }

            @Override
            public void onAnimationEnd(View view) {
                animation.setListener((ViewPropertyAnimatorListener)null);
                dispatchAddFinished(holder);
                addAnimations.remove(holder);
                dispatchFinishedWhenDone();
            }

            @Override
            public void onAnimationCancel(View view) {
                ViewCompat.setAlpha(view, 1.f);
                ViewCompat.setTranslationX(view, 0f);
            }
        }).start();
    }

    /**
     * Returns false when there is nothing to animate. Otherwise the view is shifted back to its
     * old spot through negative translation, and the holder is queued for animateMoveImpl.
     */
    @Override
    public boolean animateMove(RecyclerView.ViewHolder holder, int fromX, int fromY, int toX, int toY) {
        final View view = holder.itemView;
        // The current translation is added so that a move interrupted midway starts from where the
        // view is drawn. Example: fromX 100 with translationX 20 and toX 40 gives fromX 120 and
        // deltaX -80, so translationX becomes 80 and the view still appears at x 120 after layout
        // puts it at 40.
        fromX = (int)((float)fromX + ViewCompat.getTranslationX(holder.itemView));
        fromY = (int)((float)fromY + ViewCompat.getTranslationY(holder.itemView));
        // The reset comes after the translation is read, because endAnimation sets the translation
        // to 0.
        this.resetAnimation(holder);
        final int deltaX = toX - fromX;
        final int deltaY = toY - fromY;
        if(deltaX == 0 && deltaY == 0) {
            // Even an empty move is reported as finished, so RecyclerView's bookkeeping for the
            // holder stays balanced.
            this.dispatchMoveFinished(holder);
            return false;
        } else {
            if(deltaX != 0) {
                ViewCompat.setTranslationX(view, (float)(-deltaX));
            }

            if(deltaY != 0) {
                ViewCompat.setTranslationY(view, (float)(-deltaY));
            }

            this.pendingMoves.add(new MoveInfo(holder, fromX, fromY, toX, toY));
            return true;
        }
    }

    /**
     * The translation targets are set only for the axes that actually moved. The same view
     * animator then gets the move duration and listener and is started, so the axes slide back to
     * 0 together.
     */
    void animateMoveImpl(final RecyclerView.ViewHolder holder, int fromX, int fromY, int toX, int toY) {
        final View view = holder.itemView;
        final int deltaX = toX - fromX;
        final int deltaY = toY - fromY;
        if(deltaX != 0) {
            ViewCompat.animate(view).translationX(0f);
        }

        if(deltaY != 0) {
            ViewCompat.animate(view).translationY(0f);
        }

        final ViewPropertyAnimatorCompat animation = ViewCompat.animate(view);
        moveAnimations.add(holder);
        // The move duration applies to the translation targets queued above on the same view
        // animator.
        animation.setDuration(this.getMoveDuration()).setListener(new EmptyAnimatorListener() {
            @Override
            public void onAnimationStart(View view) {
                dispatchMoveStarting(holder);
            }

            @Override
            public void onAnimationEnd(View view) {
                animation.setListener((ViewPropertyAnimatorListener)null);
                dispatchMoveFinished(holder);
                moveAnimations.remove(holder);
                dispatchFinishedWhenDone();
            }

            @Override
            public void onAnimationCancel(View view) {
                // On cancel only the axes that were animating snap to 0. This matches the axes
                // that animateMove offset.
                if(deltaX != 0) {
                    ViewCompat.setTranslationX(view, 0f);
                }

                if(deltaY != 0) {
                    ViewCompat.setTranslationY(view, 0f);
                }

            }
        }).start();
    }

    /**
     * When both holders are the same view, the change is animated as a plain move. Otherwise the
     * old view keeps its current offset and alpha, and the new view starts hidden at the old
     * position.
     */
    @Override
    public boolean animateChange(RecyclerView.ViewHolder oldHolder, RecyclerView.ViewHolder newHolder, int fromX, int fromY, int toX, int toY) {
        if(oldHolder == newHolder) {
            return this.animateMove(oldHolder, fromX, fromY, toX, toY);
        } else {
            // These values are saved before resetAnimation, which runs endAnimation and zeroes
            // them, and they are restored just after.
            float prevTranslationX = ViewCompat.getTranslationX(oldHolder.itemView);
            float prevTranslationY = ViewCompat.getTranslationY(oldHolder.itemView);
            float prevAlpha = ViewCompat.getAlpha(oldHolder.itemView);
            this.resetAnimation(oldHolder);
            // The old view's current translation is taken out of the distance. Example: from (0,0)
            // to (0,100) with translationY 0 gives deltaY 100, so the new view starts at
            // translationY -100, exactly over the old item.
            int deltaX = (int)((float)(toX - fromX) - prevTranslationX);
            int deltaY = (int)((float)(toY - fromY) - prevTranslationY);
            ViewCompat.setTranslationX(oldHolder.itemView, prevTranslationX);
            ViewCompat.setTranslationY(oldHolder.itemView, prevTranslationY);
            ViewCompat.setAlpha(oldHolder.itemView, prevAlpha);
            if(newHolder != null) {
                this.resetAnimation(newHolder);
                ViewCompat.setTranslationX(newHolder.itemView, (float)(-deltaX));
                ViewCompat.setTranslationY(newHolder.itemView, (float)(-deltaY));
                ViewCompat.setAlpha(newHolder.itemView, 0.f);
            }

            // The unadjusted coordinates are stored, because animateChangeImpl slides the old view
            // by the raw distance from toX - fromX and toY - fromY.
            this.pendingChanges.add(new ChangeInfo(oldHolder, newHolder, fromX, fromY, toX, toY));
            return true;
        }
    }

    /**
     * The old and new views animate in parallel for the change duration. Each finishes on its own
     * and calls dispatchFinishedWhenDone, so the last one to finish may report completion.
     */
    void animateChangeImpl(final ChangeInfo changeInfo) {
        View view;
        if(changeInfo.oldHolder == null) {
            view = null;
        } else {
            view = changeInfo.oldHolder.itemView;
        }

        View newView = null;
        if(changeInfo.newHolder != null) {
            newView = changeInfo.newHolder.itemView;
        }

        if(view != null) {
            final ViewPropertyAnimatorCompat oldViewAnim = ViewCompat.animate(view).setDuration(this.getChangeDuration());
            this.changeAnimations.add(changeInfo.oldHolder);
            // The old view slides toward the new position and fades out. On end it is reset to
            // alpha 1 and translation 0, so it can be recycled.
            oldViewAnim.translationX((float)(changeInfo.toX - changeInfo.fromX));
            oldViewAnim.translationY((float)(changeInfo.toY - changeInfo.fromY));
            oldViewAnim.alpha(0.f).setListener(new EmptyAnimatorListener() {
                @Override
                public void onAnimationStart(View view) {
                    dispatchChangeStarting(changeInfo.oldHolder, true);
                }

                @Override
                public void onAnimationEnd(View view) {
                    oldViewAnim.setListener((ViewPropertyAnimatorListener)null);
                    ViewCompat.setAlpha(view, 1.f);
                    ViewCompat.setTranslationX(view, 0f);
                    ViewCompat.setTranslationY(view, 0f);
                    dispatchChangeFinished(changeInfo.oldHolder, true);
                    changeAnimations.remove(changeInfo.oldHolder);
                    dispatchFinishedWhenDone();
                }
            }).start();
        }

        if(newView != null) {
            final ViewPropertyAnimatorCompat newViewAnimation = ViewCompat.animate(newView);
            changeAnimations.add(changeInfo.newHolder);
            // A final copy of the view is captured so the end listener resets this view and not
            // the callback's own argument.
            final View finalNewView = newView;
            newViewAnimation.translationX(0f).translationY(0f).setDuration(this.getChangeDuration()).alpha(1.f).setListener(new EmptyAnimatorListener() {
                @Override
                public void onAnimationStart(View view) {
                    dispatchChangeStarting(changeInfo.newHolder, false);
                }

                @Override
                public void onAnimationEnd(View view) {
                    newViewAnimation.setListener((ViewPropertyAnimatorListener)null);
                    ViewCompat.setAlpha(finalNewView, 1.f);
                    ViewCompat.setTranslationX(finalNewView, 0f);
                    ViewCompat.setTranslationY(finalNewView, 0f);
                    dispatchChangeFinished(changeInfo.newHolder, false);
                    changeAnimations.remove(changeInfo.newHolder);
                    dispatchFinishedWhenDone();
                }
            }).start();
        }

    }

    /**
     * The list is walked from the end so that removing an entry does not shift entries still to be
     * visited. An entry is dropped only when clearChangeInfo has nulled both holders.
     */
    private void endChangeAnimationsFor(List<ChangeInfo> infoList, RecyclerView.ViewHolder item) {
        for(int i = infoList.size() - 1; i >= 0; --i) {
            ChangeInfo changeInfo = infoList.get(i);
            if(this.clearChangeInfo(changeInfo, item) && changeInfo.oldHolder == null && changeInfo.newHolder == null) {
                infoList.remove(changeInfo);
            }
        }

    }

    /**
     * Clears both sides of one change and dispatches a finish for each holder still set.
     */
    private void endChangeAnimation(ChangeInfo info) {
        if(info.oldHolder != null) {
            this.clearChangeInfo(info, info.oldHolder);
        }

        if(info.newHolder != null) {
            this.clearChangeInfo(info, info.newHolder);
        }

    }

    /**
     * Returns false when the item is neither holder. Otherwise it nulls the matching side,
     * restores the view to alpha 1 and translation 0, and dispatches the change finish with
     * oldItem true only for the old side.
     */
    private boolean clearChangeInfo(ChangeInfo changeInfo, RecyclerView.ViewHolder item) {
        boolean oldItem = false;
        if(changeInfo.newHolder == item) {
            changeInfo.newHolder = null;
        } else {
            if(changeInfo.oldHolder != item) {
                return false;
            }

            oldItem = true;
            changeInfo.oldHolder = null;
        }

        ViewCompat.setAlpha(item.itemView, 1.f);
        ViewCompat.setTranslationX(item.itemView, 0f);
        ViewCompat.setTranslationY(item.itemView, 0f);
        this.dispatchChangeFinished(item, oldItem);
        return true;
    }

    /**
     * The view's animator is canceled first, before the holder is removed from any list. The
     * holder is then looked for in every pending list and every delayed batch, and each match is
     * reset and dispatched as finished, so RecyclerView sees every started animation end.
     */
    @Override
    public void endAnimation(RecyclerView.ViewHolder item) {
        final View view = item.itemView;
        ViewCompat.animate(view).cancel();

        int i;
        for(i = this.pendingMoves.size() - 1; i >= 0; --i) {
            MoveInfo changes = this.pendingMoves.get(i);
            if(changes.holder == item) {
                ViewCompat.setTranslationY(view, 0f);
                ViewCompat.setTranslationX(view, 0f);
                this.dispatchMoveFinished(item);
                this.pendingMoves.remove(i);
            }
        }

        this.endChangeAnimationsFor(this.pendingChanges, item);
        // pendingAdditions holds queued removals, so a match here is reported as a finished
        // remove.
        if(this.pendingAdditions.remove(item)) {
            ViewCompat.setAlpha(view, 1.f);
            this.dispatchRemoveFinished(item);
        }

        // pendingRemovals holds queued additions, so a match here is reported as a finished add.
        if(this.pendingRemovals.remove(item)) {
            ViewCompat.setAlpha(view, 1.f);
            this.dispatchAddFinished(item);
        }

        int moves;
        for(i = this.changesBatches.size() - 1; i >= 0; --i) {
            ArrayList<ChangeInfo> changeList = this.changesBatches.get(i);
            this.endChangeAnimationsFor(changeList, item);
            if(changeList.isEmpty()) {
                this.changesBatches.remove(i);
            }
        }

        // The inner loop stops at the first match, so each move batch reports the holder at most
        // once. An emptied batch is dropped, so isRunning can turn false.
        for(i = this.movesBatches.size() - 1; i >= 0; --i) {
            ArrayList<MoveInfo> moveList = this.movesBatches.get(i);

            for(moves = moveList.size() - 1; moves >= 0; --moves) {
                MoveInfo additions = moveList.get(moves);
                if(additions.holder == item) {
                    ViewCompat.setTranslationY(view, 0.f);
                    ViewCompat.setTranslationX(view, 0.f);
                    this.dispatchMoveFinished(item);
                    moveList.remove(moves);
                    if(moveList.isEmpty()) {
                        this.movesBatches.remove(i);
                    }
                    break;
                }
            }
        }

        for(i = this.additionsBatches.size() - 1; i >= 0; --i) {
            ArrayList<RecyclerView.ViewHolder> additionList = this.additionsBatches.get(i);
            if(additionList.remove(item)) {
                ViewCompat.setAlpha(view, 1.f);
                this.dispatchAddFinished(item);
                if(additionList.isEmpty()) {
                    this.additionsBatches.remove(i);
                }
            }
        }

        // For holders whose animator has already started, this only removes them from the running
        // lists. Their view state was already handled by the cancel above.
        if(this.removeAnimations.remove(item)) {
            ;
        }

        if(this.addAnimations.remove(item)) {
            ;
        }

        if(this.changeAnimations.remove(item)) {
            ;
        }

        if(this.moveAnimations.remove(item)) {
            ;
        }

        // This may report that all animations are done once this holder was the last thing
        // running.
        this.dispatchFinishedWhenDone();
    }

    /**
     * Clears the view's interpolator and then ends any animation on the holder. The animate*
     * methods call it before setting new start values.
     */
    private void resetAnimation(RecyclerView.ViewHolder holder) {
        AnimatorCompatHelper.clearInterpolator(holder.itemView);
        this.endAnimation(holder);
    }

    @Override
    public boolean isRunning() {
        // True while anything is queued, waiting in a delayed batch, or running.
        return !this.pendingAdditions.isEmpty() || !this.pendingChanges.isEmpty() || !this.pendingMoves.isEmpty() || !this.pendingRemovals.isEmpty() || !this.moveAnimations.isEmpty() || !this.removeAnimations.isEmpty() || !this.addAnimations.isEmpty() || !this.changeAnimations.isEmpty() || !this.movesBatches.isEmpty() || !this.additionsBatches.isEmpty() || !this.changesBatches.isEmpty();
    }

    void dispatchFinishedWhenDone() {
        if(!this.isRunning()) {
        	dispatchAnimationsFinished();
        }
    }

    /**
     * Pending work is finished first, with views set to their end state and finish events
     * dispatched. Delayed batches and running animators are handled only if isRunning is still
     * true.
     */
    @Override
    public void endAnimations() {
        int count = this.pendingMoves.size();

        RecyclerView.ViewHolder holder;
        int move;
        for(move = count - 1; move >= 0; --move) {
            MoveInfo changes = this.pendingMoves.get(move);
            holder = changes.holder;
            View additions = holder.itemView;
            ViewCompat.setTranslationY(additions, 0.f);
            ViewCompat.setTranslationX(additions, 0.f);
            this.dispatchMoveFinished(changes.holder);
            this.pendingMoves.remove(move);
        }

        // pendingAdditions holds queued removals; their views were never animated, so only the
        // finish is reported.
        for(move = this.pendingAdditions.size() - 1; move >= 0; --move) {
            this.dispatchRemoveFinished(this.pendingAdditions.get(move));
            this.pendingAdditions.remove(move);
        }

        count = this.pendingRemovals.size();

        View itemView;
        for(move = count - 1; move >= 0; --move) {
            holder = this.pendingRemovals.get(move);
            itemView = holder.itemView;
            ViewCompat.setAlpha(itemView, 1.f);
            this.dispatchAddFinished(holder);
            this.pendingRemovals.remove(move);
        }

        for(move = this.pendingChanges.size() - 1; move >= 0; --move) {
            ChangeInfo changeInfo = this.pendingChanges.get(move);
            this.endChangeAnimation(changeInfo);
        }

        // endChangeAnimation clears the holders of each pending change but leaves the entries in
        // place, so the list is cleared here in one step.
        this.pendingChanges.clear();
        if(this.isRunning()) {
            int holders;
            for(move = this.movesBatches.size() - 1; move >= 0; --move) {
                ArrayList<MoveInfo> moveList = this.movesBatches.get(move);
                holders = moveList.size();

                View viewHolder;
                for(holders -= 1; holders >= 0; --holders) {
                    MoveInfo moveInfo = moveList.get(holders);
                    viewHolder = moveInfo.holder.itemView;
                    ViewCompat.setTranslationY(viewHolder, 0f);
                    ViewCompat.setTranslationX(viewHolder, 0f);
                    this.dispatchMoveFinished(moveInfo.holder);
                    moveList.remove(holders);
                    if(moveList.isEmpty()) {
                        this.movesBatches.remove(moveList);
                    }
                }
            }

            for(move = this.additionsBatches.size() - 1; move >= 0; --move) {
                ArrayList<RecyclerView.ViewHolder> additionList = this.additionsBatches.get(move);

                for(holders = additionList.size() - 1; holders >= 0; --holders) {
                    holder = additionList.get(holders);
                    itemView = holder.itemView;
                    ViewCompat.setAlpha(itemView, 1.f);
                    this.dispatchAddFinished(holder);
                    additionList.remove(holders);
                    if(additionList.isEmpty()) {
                        this.additionsBatches.remove(additionList);
                    }
                }
            }

            for(move = this.changesBatches.size() - 1; move >= 0; --move) {
                ArrayList<ChangeInfo> changeList = this.changesBatches.get(move);

                for(holders = changeList.size() - 1; holders >= 0; --holders) {
                    ChangeInfo changeInfo = changeList.get(holders);
                    this.endChangeAnimation(changeInfo);
                    if(changeList.isEmpty()) {
                        this.changesBatches.remove(changeList);
                    }
                }
            }

            // Canceling the animators comes after the batches are emptied, and the final dispatch
            // reports completion directly.
            this.cancelAnimations(this.removeAnimations);
            this.cancelAnimations(this.moveAnimations);
            this.cancelAnimations(this.addAnimations);
            this.cancelAnimations(this.changeAnimations);
            this.dispatchAnimationsFinished();
        }

    }

    void cancelAnimations(List<RecyclerView.ViewHolder> holders) {
        for(int i = holders.size() - 1; i >= 0; --i) {
            View item = holders.get(i).itemView;
            ViewCompat.animate(item).cancel();
        }

    }

    /**
     * A non-empty payload lets RecyclerView keep the same holder, so animateChange receives equal
     * holders and runs a move instead of a cross-fade. Otherwise the base class rule decides.
     */
    @Override
    public boolean canReuseUpdatedViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, @NonNull List<Object> payloads) {
        return !payloads.isEmpty() || super.canReuseUpdatedViewHolder(viewHolder, payloads);
    }

    /**
     * A no-op listener; each animation overrides only the callbacks it needs.
     */
    private static class EmptyAnimatorListener implements ViewPropertyAnimatorListener {
        EmptyAnimatorListener() {
        }

        @Override
        public void onAnimationStart(View view) {

        }

        @Override
        public void onAnimationEnd(View view) {

        }

        @Override
        public void onAnimationCancel(View view) {

        }
    }

    /**
     * Either holder may become null through clearChangeInfo. An entry counts as finished only when
     * both are null.
     */
    private static class ChangeInfo {
        public RecyclerView.ViewHolder oldHolder;
        public RecyclerView.ViewHolder newHolder;
        public int fromX;
        public int fromY;
        public int toX;
        public int toY;

        private ChangeInfo(RecyclerView.ViewHolder oldHolder, RecyclerView.ViewHolder newHolder) {
            this.oldHolder = oldHolder;
            this.newHolder = newHolder;
        }

        ChangeInfo(RecyclerView.ViewHolder oldHolder, RecyclerView.ViewHolder newHolder, int fromX, int fromY, int toX, int toY) {
            this(oldHolder, newHolder);
            this.fromX = fromX;
            this.fromY = fromY;
            this.toX = toX;
            this.toY = toY;
        }

        @Override
        public String toString() {
            return "ChangeInfo{oldHolder=" + this.oldHolder + ", newHolder=" + this.newHolder + ", fromX=" + this.fromX + ", fromY=" + this.fromY + ", toX=" + this.toX + ", toY=" + this.toY + '}';
        }
    }

    /**
     * Coordinates are stored after animateMove has added the view's translation to fromX and
     * fromY.
     */
    private static class MoveInfo {
        public RecyclerView.ViewHolder holder;
        public int fromX;
        public int fromY;
        public int toX;
        public int toY;

        MoveInfo(RecyclerView.ViewHolder holder, int fromX, int fromY, int toX, int toY) {
            this.holder = holder;
            this.fromX = fromX;
            this.fromY = fromY;
            this.toX = toX;
            this.toY = toY;
        }
    }
}
