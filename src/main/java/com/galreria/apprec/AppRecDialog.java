/*
 * Dialog that lists recommended apps in a ListView under a title, with one cancel button. The
 * constructor builds the whole view, so the adapter exists before setAppList is called. setAppList
 * then refills the list the adapter was created with and refreshes the rows. Taps go to
 * AppItemClickListener, which reads the package-visible adapter field and dismisses the dialog.
 */
package com.galreria.apprec;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.galreria.framework.ColorRes;
import com.galreria.framework.DimenResources;
import com.galreria.framework.DrawableRes;
import com.galreria.framework.StringResources;
import com.galreria.util.DeviceUtils;
import com.galreria.util.ResourceUtils;
import com.galreria.widget.dialog.BaseDialog;

import java.util.ArrayList;

public class AppRecDialog extends BaseDialog {
    /**
     * Backing list shared with the adapter. It is refilled in place and never reassigned, because
     * a new list would leave the adapter showing the old one.
     */
    private ArrayList<AppRecItem> apps = new ArrayList<AppRecItem>();
    private ListView listView;
    AppRecListAdapter adapter;

    public AppRecDialog(Context context) {
        super(context);
        initView();
    }

    private void initView() {
        //set title.
        updateTitle(ResourceUtils.getString(StringResources.more_apps));

        //init list view.
        initListView();

        //wrap list view.
        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        // Zero height with weight 1 lets the list take the space left in the wrapper instead of
        // sizing to its content.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams
                (LinearLayout.LayoutParams.MATCH_PARENT, 0);
        params.weight = 1;
        layout.addView(listView, params);
        //add content
        addContent(layout);

        //add button.
        String cancel = ResourceUtils.getString(StringResources.cancel);
        addButton(144471, cancel);
    }

    private void initListView() {
        adapter = new AppRecListAdapter(this, getContext(), apps);
        listView = new ListView(getContext());
        listView.setScrollingCacheEnabled(false);
        listView.setDivider(new ColorDrawable(ResourceUtils.getColor(ColorRes.divider_color)));
        listView.setSelector(ResourceUtils.getDrawable(DrawableRes.default_listview_seletor));
        listView.setDividerHeight(ResourceUtils.getDimensionPixelSize(DimenResources.divider_height));
        listView.setFadingEdgeLength(0);
        listView.setFocusable(true);
        listView.setAdapter(adapter);
        listView.setVerticalScrollBarEnabled(false);
        listView.setVerticalFadingEdgeEnabled(false);
        DeviceUtils.disableOverScroll(listView);
        listView.setOnItemClickListener(new AppItemClickListener(this));
    }

    /**
     * The argument must be non-null. Its items are copied in, so later changes to the caller's
     * list do not reach the dialog.
     */
    public void setAppList(ArrayList<AppRecItem> list) {
        apps.clear();
        apps.addAll(list);
        adapter.notifyDataSetChanged();
    }
}
