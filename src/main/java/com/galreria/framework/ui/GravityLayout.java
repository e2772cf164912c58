/*
 * Lays out children in areas chosen by the gravity field of their GravityLayoutParams: a top area,
 * a stacked area below it, a bottom area, side children between them and fill children over the
 * rest. onMeasure sorts the visible children into groups and works out the top, stacked and bottom
 * heights, which it then uses to size side and fill children. onLayout reads the groups and
 * heights left by the last onMeasure, so it depends on measuring having run first. Every child is
 * as wide as the inner width minus its own horizontal margins.
 */
package com.galreria.framework.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.galreria.framework.StatusBarMetrics;
import com.galreria.util.ScreenOffsets;

import java.util.ArrayList;
import java.util.List;

public class GravityLayout extends ViewGroup {

    /**
     * Children per area, rebuilt on every measure pass and read by onLayout.
     */
    private List<View> stackedViews;
    private List<View> bottomViews;
    private List<View> sideViews;
    private List<View> ungroupedViews;
    private List<View> topViews;
    /**
     * Area heights in pixels; stacked and bottom include margins. onLayout uses the values from
     * the last measure.
     */
    private int        stackedHeight;
    private int        bottomHeight;
    private int        topHeight;
    /**
     * Gravity of each side child, kept at the same index as its view in sideViews.
     */
    private List<Integer> sideGravities;

    /**
     * Children added without params get MATCH_PARENT both ways and NO_GRAVITY, so they fall into
     * the fill group.
     */
    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return defaultLayoutParams();
    }

    /**
     * Other params are wrapped into GravityLayoutParams with no gravity, which also files them as
     * fill children.
     */
    @Override
    protected LayoutParams generateLayoutParams(LayoutParams lp) {
        return toGravityLayoutParams(lp);
    }

    public GravityLayout(Context context) {
        super(context);
        this.stackedViews = new ArrayList<View>();
        this.bottomViews = new ArrayList<View>();
        this.sideViews = new ArrayList<View>();
        this.ungroupedViews = new ArrayList<View>();
        this.topViews = new ArrayList<View>();
        this.stackedHeight = 0;
        this.bottomHeight = 0;
        this.topHeight = 0;
        this.sideGravities = new ArrayList<Integer>();
    }

    /**
     * Measures each child at an exact size, in the order top, stacked, bottom, then side and fill,
     * because the last two are sized from what the first three leave. Example, 1000 px inner
     * height, top 60, stacked 100, bottom 120, no margins: a side child gets 720, a gravity-5 side
     * child 880, a fill child 940.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Every group and height is worked out anew, so removed or regrouped children drop out.
        this.topViews.clear();
        this.stackedViews.clear();
        this.bottomViews.clear();
        this.sideViews.clear();
        this.sideGravities.clear();
        this.ungroupedViews.clear();
        this.stackedHeight = 0;
        this.bottomHeight = 0;
        final int size = this.getChildCount();
        for (int i = 0; i < size; ++i) {
            View child = this.getChildAt(i);
            // GONE children never enter a group, so they are neither measured nor laid out.
            if (child.getVisibility() != View.GONE) {
                // The cast holds because checkLayoutParams rejects other types, making addView
                // convert them first.
                GravityLayoutParams lp = (GravityLayoutParams) child.getLayoutParams();
                this.sortIntoGroup(child, lp);
            }
        }
        final int paddingHeight = this.getPaddingTop() + this.getPaddingBottom();
        final int paddingWidth = this.getPaddingLeft() + this.getPaddingRight();
        // Taken from the spec size whatever its mode.
        int freeWidth = MeasureSpec.getSize(widthMeasureSpec) - paddingWidth;
        int freeHeight = MeasureSpec.getSize(heightMeasureSpec) - paddingHeight;

        int top_size = topViews.size();
        // The top area is as tall as the status bar, and only when there is a top child and
        // ScreenOffsets.shouldOffset() is true; otherwise it is 0 and top children are measured 0
        // tall.
        this.topHeight = (top_size > 0 && ScreenOffsets.shouldOffset()) ? StatusBarMetrics.getInstance().getStatusBarHeight():0;
        boolean top_visible = false;
        for(int index=0; index<top_size; ++index){
            View child = this.topViews.get(index);
            if (child.getVisibility() == View.GONE) {
                continue;
            }
            GravityLayoutParams lp = (GravityLayoutParams) child.getLayoutParams();
            int xMargin = lp.leftMargin + lp.rightMargin;
            int measureSpec = MeasureSpec.makeMeasureSpec(freeWidth - xMargin, MeasureSpec.EXACTLY);
            child.measure(measureSpec, MeasureSpec.makeMeasureSpec(this.topHeight, MeasureSpec.EXACTLY));
            top_visible = true;
        }
        // With no visible top child the area takes no height, so stacked and fill children start
        // at the top padding.
        if(!top_visible){
            topHeight = 0;
        }

        int stackedSize = this.stackedViews.size();
        for (int index = 0; index < stackedSize; ++index) {
            View child = this.stackedViews.get(index);
            if (child.getVisibility() == View.GONE) {
                continue;
            }
            GravityLayoutParams lp = (GravityLayoutParams) child.getLayoutParams();
            int xMargin = lp.leftMargin + lp.rightMargin;
            int measureSpec = MeasureSpec.makeMeasureSpec(freeWidth - xMargin, MeasureSpec.EXACTLY);
            // The child's lp.height is used as an exact pixel height.
            child.measure(measureSpec, MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY));
            int childHeight = lp.topMargin + lp.bottomMargin + child.getMeasuredHeight();
            // The stacked height is the tallest child including margins.
            if (this.stackedHeight < childHeight) {
                this.stackedHeight = childHeight;
            }
        }

        int bottomSize = this.bottomViews.size();
        for (int index = 0; index < bottomSize; ++index) {
            View child = this.bottomViews.get(index);
            GravityLayoutParams lp = (GravityLayoutParams) child.getLayoutParams();
            int xMargin = lp.leftMargin + lp.rightMargin;
            int measureSpec = MeasureSpec.makeMeasureSpec(freeWidth - xMargin, MeasureSpec.EXACTLY);
            // Bottom children are likewise measured at exactly lp.height.
            child.measure(measureSpec, MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY));
            int childHeight = lp.topMargin + lp.bottomMargin + child.getMeasuredHeight();
            // Like the stacked height, this is the tallest child including margins.
            if (this.bottomHeight < childHeight) {
                this.bottomHeight = childHeight;
            }
        }

        int sideSize = this.sideViews.size();
        for (int index = 0; index < sideSize; ++index) {
            View child = this.sideViews.get(index);
            GravityLayoutParams lp = (GravityLayoutParams) child.getLayoutParams();
            int xMargin = lp.leftMargin + lp.rightMargin;
            int yMargin = lp.topMargin + lp.bottomMargin;
            int widthSpec = MeasureSpec.makeMeasureSpec(freeWidth - xMargin, MeasureSpec.EXACTLY);
            int heightSpec = 0;
            // Same index as in sideViews, since sortIntoGroup adds to both lists together.
            int gravity = this.sideGravities.get(index).intValue();
            switch (gravity) {
                case 5:
                    // gravity 5 reaches up to the top padding, only the bottom area is left out
                    heightSpec = freeHeight - this.bottomHeight - yMargin;
                    break;
                default:
                    // Other side children get what lies between the stacked and bottom areas, e.g.
                    // 1000 - 100 - 60 - 120 = 720.
                    heightSpec = freeHeight - this.stackedHeight - this.topHeight - this.bottomHeight - yMargin;
                    break;
            }
            heightSpec = MeasureSpec.makeMeasureSpec(heightSpec, MeasureSpec.EXACTLY);
            child.measure(widthSpec, heightSpec);
        }

        int ungroupedSize = this.ungroupedViews.size();
        for (int index = 0; index < ungroupedSize; ++index) {
            View child = this.ungroupedViews.get(index);
            GravityLayoutParams lp = (GravityLayoutParams) child.getLayoutParams();
            int xMargin = lp.leftMargin + lp.rightMargin;
            int yMargin = lp.topMargin + lp.bottomMargin;
            int widthSpec = MeasureSpec.makeMeasureSpec(freeWidth - xMargin, MeasureSpec.EXACTLY);
            // Fill children take the inner height below the top area, as onLayout places them.
            // They overlap the other groups instead of sharing space with them.
            int heightSpec = MeasureSpec.makeMeasureSpec(freeHeight - this.topHeight - yMargin, MeasureSpec.EXACTLY);
            child.measure(widthSpec, heightSpec);
        }

        // The layout's own size ignores its children: getDefaultSize takes the spec size for
        // AT_MOST and EXACTLY, and the suggested minimum only for UNSPECIFIED.
        this.setMeasuredDimension(this.getDefaultSize(this.getSuggestedMinimumWidth(), widthMeasureSpec),
                this.getDefaultSize(this.getSuggestedMinimumHeight(), heightMeasureSpec));
    }

    /**
     * Uses b - t as its own height. Every child's left edge is the left padding plus its left
     * margin; no child is aligned to the right or centred.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int offLeft = this.getPaddingLeft();
        int offTop = this.getPaddingTop();
        int offBottom = this.getPaddingBottom();

        // stackedBound starts the stacked and fill areas below the top area, sideBound starts most
        // side children below the stacked area, and bottomEdge is the top of the bottom area: with
        // no padding, height 1000, top 60, stacked 100 and bottom 120 they are 60, 160 and 880.
        int stackedBound = offTop + topHeight;
        int sideBound = stackedBound + this.stackedHeight;
        int bottomEdge = b - t - offBottom - this.bottomHeight;
        int top_size = this.topViews.size();
        for(int index=0; index<top_size; ++index){
            View child = this.topViews.get(index);
            if (child.getVisibility() == View.GONE) {
                continue;
            }
            GravityLayoutParams lp = (GravityLayoutParams) child.getLayoutParams();

            int childLeft = lp.leftMargin + offLeft;
            int childRight = childLeft + child.getMeasuredWidth();

            // Top children start at the top padding and keep their measured height of topHeight.
            int childTop = lp.topMargin + offTop;
            int childBottom = childTop + child.getMeasuredHeight();
            child.layout(childLeft, childTop, childRight, childBottom);
        }


        int stackedSize = this.stackedViews.size();
        for (int index = 0; index < stackedSize; ++index) {
            View child = this.stackedViews.get(index);
            if (child.getVisibility() == View.GONE) {
                continue;
            }
            GravityLayoutParams lp = (GravityLayoutParams) child.getLayoutParams();

            int childLeft = lp.leftMargin + offLeft;
            int childRight = childLeft + child.getMeasuredWidth();

            // Each stacked child starts at stackedBound plus its own top margin, so several
            // stacked children overlap rather than follow one another.
            int childTop = lp.topMargin + stackedBound;
            int childBottom = childTop + child.getMeasuredHeight();
            child.layout(childLeft, childTop, childRight, childBottom);
        }

        int bottomSize = this.bottomViews.size();
        for (int index = 0; index < bottomSize; ++index) {
            View child = this.bottomViews.get(index);
            GravityLayoutParams lp = (GravityLayoutParams) child.getLayoutParams();

            // Bottom children end at the bottom padding minus their own bottom margin; their top
            // follows from the measured height.
            int childBottom = b - t - offBottom - lp.bottomMargin;
            int childTop = childBottom - child.getMeasuredHeight();

            int childLeft = lp.leftMargin + offLeft;
            int childRight = childLeft + child.getMeasuredWidth();
            child.layout(childLeft, childTop, childRight, childBottom);
        }

        int sideSize = this.sideViews.size();
        for (int index = 0; index < sideSize; ++index) {
            View child = this.sideViews.get(index);
            GravityLayoutParams lp = (GravityLayoutParams) child.getLayoutParams();

            int childLeft = offLeft + lp.leftMargin;
            int childRight = childLeft + child.getMeasuredWidth();

            // Both edges come from the area bounds, not from the measured height; in the example
            // 160 to 880, matching the measured 720.
            int childTop = sideBound + lp.topMargin;
            int childBottom = bottomEdge - lp.bottomMargin;

            int gravity = this.sideGravities.get(index).intValue();
            // Gravity 5 starts at its top margin below the top padding, over the top and stacked
            // areas, and ends above the bottom area, matching its measured height.
            if (gravity == 5) {
                childTop = offTop + lp.topMargin;
            }
            child.layout(childLeft, childTop, childRight, childBottom);
        }

        int ungroupedSize = this.ungroupedViews.size();
        for (int index = 0; index < ungroupedSize; ++index) {
            View child = this.ungroupedViews.get(index);
            GravityLayoutParams lp = (GravityLayoutParams) child.getLayoutParams();

            int childLeft = offLeft + lp.leftMargin;
            int childRight = childLeft + child.getMeasuredWidth();
            // The bottom edge is fixed by the padding, not the measured height; in the example 60
            // to 1000, matching the measured 940.
            int childTop = stackedBound + lp.topMargin;
            int childBottom = b - t - offBottom - lp.bottomMargin;
            child.layout(childLeft, childTop, childRight, childBottom);
        }
    }

    // gravity: 1, 5 side area; 2 stacked below the top area; 3 bottom; 4 top; other values fill the rest
    private void sortIntoGroup(View v, GravityLayoutParams lp) {
        switch (lp.gravity) {
            case 1:
            case 5:
                // The gravity is recorded only when the view is added, keeping both side lists the
                // same length.
                if (!this.sideViews.contains(v)) {
                    this.sideGravities.add(Integer.valueOf(lp.gravity));
                    this.sideViews.add(v);
                }
                break;
            case 3:
                if (!this.bottomViews.contains(v)) {
                    this.bottomViews.add(v);
                }
                break;
            case 2:
                if (!this.stackedViews.contains(v)) {
                    this.stackedViews.add(v);
                }
                break;
            case 4:
                if(!this.topViews.contains(v)){
                    this.topViews.add(v);
                }
                break;
            default:
                if (!this.ungroupedViews.contains(v)) {
                    this.ungroupedViews.add(v);
                }
        }
    }

    /**
     * MATCH_PARENT both ways with NO_GRAVITY, which is 0, so sortIntoGroup files the child as
     * fill.
     */
    protected GravityLayoutParams defaultLayoutParams() {
        return new GravityLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    protected GravityLayoutParams toGravityLayoutParams(LayoutParams p) {
        return new GravityLayoutParams(p);
    }

    /**
     * Returning false for other types makes ViewGroup replace them through generateLayoutParams,
     * so the GravityLayoutParams casts in measure and layout hold.
     */
    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof GravityLayoutParams;
    }
}
