/*
 * Places children at random spots in a grid and then animates each one toward the center before
 * removing it. The area is split into mXRegularity by mYRegularity cells. start reads the item
 * count from the listener and runs loopChild, which adds new views and waits for onLayout to put
 * them in random cells under a per-cell limit. It then runs an AnimatorUtil alpha, translation and
 * scale animation toward mCenter, and the view is dropped when that animation ends. The handler
 * reruns loopChild every mLooperDuration ms until the view is detached, and mFixedViews is shared
 * between layout and animation: onLayout skips views in it, and the animation end takes them out.
 */
package com.allario.tech.braintraining.random_layout;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Point;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;
import com.allario.tech.braintraining.activity.LogUtil;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

@SuppressLint("HandlerLeak")
public class AnimatedRandomLayout extends FrameLayout {

    private Random mRandom;

    private int mTotalViewNum;
    private int mXRegularity;
    private int mYRegularity;
    private int mAreaNum;
    /**
     * Children placed in each cell since the last reset, indexed [column][row]; onLayout compares
     * each count with the per-pass limit.
     */
    private int[][] mAreaDensity;
    private int mDefaultDruation = 2000;
    /**
     * Milliseconds between one loopChild run and the next.
     */
    private int mLooperDuration = 1000;
    private float mDiagonalLength;
    private Point mCenter;

    /**
     * Views added by the current loop that still wait for their animation; cleared once
     * startZoomAnimation has started them.
     */
    private List<View> justInitChilds;
    /**
     * Views that already have a position; onLayout skips them so they keep their spot while
     * animating, and each one leaves this list when its animation ends.
     */
    private List<View> mFixedViews;
    private List<View> mRecycledViews;

    private int mItemShowCount = 1;
    private OnCreateItemViewListener onCreateItemViewListener;

    /**
     * Cell numbers, row-major from 0 to mAreaNum - 1, that may still take a child in the current
     * layout pass.
     */
    private List<Integer> availAreas;
    private int mOverlapAdd = 2;

    private boolean mIsLayout = false;


    /**
     * Each message runs loopChild, which posts the next message, so the loop keeps going by itself
     * until onDetachedFromWindow removes the pending one.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            loopChild();
        }

    };

    public AnimatedRandomLayout(Context context, AttributeSet attrs,
                                int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public AnimatedRandomLayout(Context context) {
        this(context, null);
    }

    public AnimatedRandomLayout(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    private void init() {
        mRandom = new Random();
        setRegularity(1, 1);
        mFixedViews = new ArrayList<View>();
        mRecycledViews = new ArrayList<View>();
        availAreas = new ArrayList<Integer>(mAreaNum);
        resetAvailAreas();
        mCenter = new Point();

    }

    /**
     * The listener must be set before this call, because getCount is read here with no null check.
     */
    public void start() {
        removeAllViews();
        mTotalViewNum = onCreateItemViewListener.getCount();
        justInitChilds = new ArrayList<View>();
        loopChild();
    }

    /**
     * Order matters here. Density and the recycler are reset, then children are added, and the
     * zoom waits for the next layout pass because it reads the bounds that onLayout writes. The
     * layout listener removes itself, so it fires once per loop. It is added only when there are
     * new children, since without them no layout pass may come to remove it.
     */
    private void loopChild() {
        resetPanelForChild();
        generateChild();
        if (!justInitChilds.isEmpty()) {
            getViewTreeObserver().addOnGlobalLayoutListener(
                    new ViewTreeObserver.OnGlobalLayoutListener() {

                        @Override
                        public void onGlobalLayout() {
                            getViewTreeObserver().removeGlobalOnLayoutListener(this);
                            startZoomAnimation();

                        }

                    });
        }
        handler.sendEmptyMessageDelayed(0, mLooperDuration);
    }

    private void generateChild() {
        if (onCreateItemViewListener == null) {
            return;
        }
        int fixedViewCount = mFixedViews.size();
        // nextInt(mItemShowCount) gives 0 to mItemShowCount - 1 new views, so with the default
        // count of 1 no view is ever added and setItemShowCount above 1 is needed. For example, 2
        // fixed views and a draw of 3 give showViewCount 5.
        int showViewCount = mRandom.nextInt(mItemShowCount) + fixedViewCount;
        LogUtil.LOGW("tag", "count:" + showViewCount);
        // Counts down from showViewCount - 1 to fixedViewCount and asks for index i modulo the
        // item count; with 5, 2 and eight items that is indexes 4, 3 and 2. The count must be
        // above zero or the modulo throws.
        for (int i = showViewCount - 1; i >= fixedViewCount; i--) {
            // loopChild cleared the recycler just before, and only null can be pushed back below,
            // so this yields null and the listener gets null as oldView.
            View recycledChild = popRecycler();
            View newChild = onCreateItemViewListener.createItemView(i % mTotalViewNum,
                    recycledChild);
            if (newChild != recycledChild) {
                pushRecycler(recycledChild);
            }
            // ChildViewBound params are needed because onLayout and startZoomAnimation cast to it
            // to store and read the chosen bounds.
            newChild.setLayoutParams(new ChildViewBound(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            addView(newChild);
            justInitChilds.add(newChild);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        final int childCount = getChildCount();

        final int width = r - l - getPaddingLeft() - getPaddingRight();
        final int height = b - t - getPaddingTop() - getPaddingBottom();

        mCenter.x = width / 2;
        mCenter.y = height / 2;
        // The bottom-left corner of the content area, in the same coordinates as mCenter.
        mDiagonalLength = GeometryUtil.getDistanceBetween2Points(0, height, mCenter);

        // Size of one cell; for example, a 900 px content width with 3 columns gives 300 px per
        // column.
        float blockOffestW = (float) width / (float) mXRegularity;
        float blockOffestH = (float) height / (float) mYRegularity;

        /**
         * 每次确定childview 位置的时候，都把可用块的list 初始化一次
         */
        resetAvailAreas();

        // Falls as full cells are dropped, and carries over from one child to the next within this
        // pass.
        int availAreaNum = mAreaNum;
        // Per-cell limit. For example, 5 children over 4 cells give (5 + 1) / 4 + 1 = 2, and the
        // default single cell allows childCount + 2, so every child fits there.
        int density = ( childCount + 1 ) / mAreaNum + 1;

        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            // A 0 spec is UNSPECIFIED mode, so each child is measured at the size it asks for, and
            // the bounds below use that size.
            child.measure(0, 0);
            if (child.getVisibility() == GONE || mFixedViews.contains(child)) {
                continue;
            }
            int childW = child.getMeasuredWidth();
            int childH = child.getMeasuredHeight();
            /**
             *1.x,y 坐标的最大值至少存偏移好的，防止越出边界
             */
            int maxX = r - l - getPaddingRight() - childW;
            // Together with maxX, these limits in this view's own coordinates keep the child's
            // right and bottom edges inside the padding.
            int maxY = b - t - getPaddingBottom() - childH;

            while (availAreaNum > 0) {
                int randIdx = mRandom.nextInt(availAreaNum);

                // availAreas中保存的是块的编号，经过转换算出块在
                // 二维数组中的位置，也就是mAreaDensity中的位置
                int idx = availAreas.get(randIdx);
                // Row-major numbering; for example, with 3 columns cell 7 is row 2, column 1.
                int areaY = idx / mXRegularity;
                int areaX = idx % mXRegularity;
                /**
                 *2.达到的x,y 坐标
                 */
                if (mAreaDensity[areaX][areaY] < density) {
                    int offestX = childInBlockOffestX((int) blockOffestW, childW);
                    int offestY = childInBlockOffsetY((int) blockOffestH, childH);

                    ChildViewBound lp = (ChildViewBound) child.getLayoutParams();
                    // Cell origin plus padding plus the random offset, pulled back to maxX if it
                    // would overflow; the top edge is worked out the same way.
                    int left = Math.min((int) (areaX * blockOffestW)
                            + getPaddingLeft() + offestX, maxX);
                    int top = Math.min((int) (areaY * blockOffestH)
                            + getPaddingTop() + offestY, maxY);
                    int right = left + childW;
                    int bottom = top + childH;
                    lp.setChildViewBound(left, top, right, bottom);
                    child.setLayoutParams(lp);
                    child.layout(left, top, right, bottom);
                    LogUtil.LOGW("tag", "layout!!!!!!!!!!!!!" + left + "       availAreaNum:" + availAreaNum);
                    // Once fixed, this child is skipped by later layout passes, so it does not
                    // jump while it animates.
                    mFixedViews.add(child);
                    mAreaDensity[areaX][areaY]++;
                    break;
                } else {
                    // A full cell is dropped for the rest of this pass; if every cell fills, the
                    // remaining children get no new position in this pass.
                    availAreas.remove(Integer.valueOf(idx));
                    availAreaNum -= 1;
                }
            }
        }

        mIsLayout = true;

    }

    private boolean isOverLap(ChildViewBound lp) {
        for (View view : mFixedViews) {
            ChildViewBound fixed = (ChildViewBound) view.getLayoutParams();
            /**
             *动画过程中布局会改变有一定的移动。
             *所以在判断overlap 的时候加上一个误差mOverLapAdd.
             */
            int left = Math.max(lp.getChildLeft() - mOverlapAdd,
                    fixed.getChildLeft() - mOverlapAdd);
            int top = Math.max(lp.getChildTop() - mOverlapAdd,
                    fixed.getChildTop() - mOverlapAdd);
            int right = Math.min(lp.getChildRight() + mOverlapAdd,
                    fixed.getChildRight() + mOverlapAdd);
            int bottom = Math.min(lp.getChildBottom() + mOverlapAdd,
                    fixed.getChildBottom() + mOverlapAdd);
            if (right - left > 0 || bottom - top > 0) {
                return true;
            }
        }

        return false;
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacksAndMessages(null);
        super.onDetachedFromWindow();
    }

    /**
     *别忘了调用refreshView()使规则生效。
     */
    public void setRegularity(int x, int y) {
        // Values of 1 or less become 1, and the density array is rebuilt for the new grid size.
        mXRegularity = (x <= 1) ? 1 : x;
        mYRegularity = (y <= 1) ? 1 : y;
        mAreaNum = mXRegularity * mYRegularity;
        initAreaDensity();

    }

    private void initAreaDensity() {
        int[] dims = {mXRegularity, mYRegularity};
        mAreaDensity = (int[][]) Array.newInstance(int.class, dims);
        resetAreasDensity();
    }

    public void setItemShowCount(int count) {
        mItemShowCount = (count <= 1) ? 1 : count;
    }

    public void setLooperDuration(int duration) {
        mLooperDuration = duration;
    }

    public void setDefaultDruation(int duration) {
        mDefaultDruation = duration;
    }

    /**
     *保证每个view在块中呈随机分布（而不是从块的左上角开始）。
     */
    private int childInBlockOffestX(int blockOffest, int viewW) {
        // When the child is as wide as the cell or wider, the bound becomes 1 and nextInt(1)
        // returns 0, so the child starts at the cell edge. For example, a 300 px cell and a 120 px
        // child give an offset of 0 to 179.
        int bound = blockOffest - viewW;
        bound = (bound <= 0) ? 1 : bound;
        return mRandom.nextInt(bound);
    }

    private int childInBlockOffsetY(int blockOffest, int viewH) {
        int bound = blockOffest - viewH;
        bound = (bound <= 0) ? 1 : bound;
        return mRandom.nextInt(bound);
    }

    private void resetAvailAreas() {
        availAreas.clear();
        for (int i = 0; i < mAreaNum; i++) {
            availAreas.add(i);
        }
    }

    //密度重置
    private void resetAreasDensity() {
        if (mAreaDensity == null) {
            return;
        }
        for (int hangIdx = 0; hangIdx < mXRegularity; hangIdx++) {
            for (int lieIdx = 0; lieIdx < mYRegularity; lieIdx++) {
                mAreaDensity[hangIdx][lieIdx] = 0;
            }
        }
    }

    private void resetRecycler() {
        if (mRecycledViews != null) {
            mRecycledViews.clear();
        }
    }

    private void resetPanelForChild() {
        resetAreasDensity();
        resetRecycler();
    }

    private void pushRecycler(View view) {
        if (view != null) {
            // Adds at the front, and popRecycler takes from the front, so the most recently pushed
            // view comes out first.
            mRecycledViews.add(0, view);
        }
    }

    private View popRecycler() {
        if (mRecycledViews.size() > 0) {
            return mRecycledViews.remove(0);
        }
        return null;
    }

    private void startZoomAnimation() {
        Iterator<View> it = justInitChilds.iterator();
        while (it.hasNext()) {
            final View child = it.next();
            final ChildViewBound bound = (ChildViewBound) child.getLayoutParams();
            // Duration scales with the child's distance from mCenter over mDiagonalLength; the
            // default 2000 ms and a child at half that length give 1000 ms, and adding 0.5f rounds
            // instead of truncating.
            float dis = GeometryUtil.getDistanceBetween2Points(bound, mCenter);
            float rate = dis / mDiagonalLength;
            int duration = (int) (mDefaultDruation * rate + 0.5f);
            float dx = GeometryUtil.caculateDx(bound, mCenter);
            float dy = GeometryUtil.caculateDy(bound, mCenter);
            LogUtil.LOGW("tag", "x:" + mCenter.x + "   y:" + mCenter.y);
            AnimatorUtil util = new AnimatorUtil(child, duration);

            util.addAlphaAnimationBy(-1.0f).addTranslationAnimationBy(dx, dy)
                    .addScaleAnimationBy(-0.8f).startAnimator();

            util.getAnimate().setListener(new AnimatorListenerAdapter() {

                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    child.clearAnimation();
                    // The finished child leaves mFixedViews, goes to the recycler and is removed
                    // from this layout.
                    mFixedViews.remove(child);
                    pushRecycler(child);
                    removeView(child);
                }

            });

        }
        // Cleared so the next loop's layout listener animates only the views that loop adds.
        justInitChilds.clear();
    }

    public boolean isLayout() {
        return mIsLayout;
    }

    /**
     * Also clears the density counts and the recycler; start relies on this to begin from an empty
     * panel.
     */
    @Override
    public void removeAllViews() {
        super.removeAllViews();
        resetAreasDensity();
        resetRecycler();
    }

    /**
     * Call after setRegularity: it clears the counts and requests a layout, in which onLayout
     * rebuilds availAreas for the new cell count.
     */
    public void refreshView() {
        resetAreasDensity();
        requestLayout();
    }

    public int getLooperDuration() {
        return mLooperDuration;
    }

    public int getDefaultDruation() {
        return mDefaultDruation;
    }

    public void setOnCreateItemViewListener(OnCreateItemViewListener l) {
        onCreateItemViewListener = l;
    }

    /**
     *如果view 刚好可以在指定的随机性中摆放，那么如果恰好走onCreateItemViewListener.createItemView()中。
     * 传入的oldView 为空，请不要在这里抛出空指针。
     */
    public static interface OnCreateItemViewListener {
        /**
         * Number of items, used as the modulus for the index passed to createItemView, so it must
         * be above zero.
         */
        public int getCount();

        public View createItemView(int index, View oldView);
    }
}
