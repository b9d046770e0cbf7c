/*
 * Lists voucher batches in a RecyclerView, with PrintBatchesMenuHandler serving the toolbar menu,
 * pull-to-refresh and the reload on every resume. showBatches takes a new list, replaces batches,
 * redraws the adapter and shows the empty text when nothing came back.
 */
package com.elrerel.tik;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.MaterialToolbar;

import java.util.ArrayList;

import unnamed.BaseActivity;
import unnamed.ItemAdapter;
import unnamed.PrintBatchesMenuHandler;

/**
 * The voucher batches on the router, grouped by their "-em:" comment, newest first. A tap opens
 * the batch for printing.
 */
public class PrintBatchesActivity extends BaseActivity {

    public static final int INITIAL_COUNT = 0;

    public SwipeRefreshLayout refreshLayout;
    public ArrayList batches = new ArrayList();
    public ItemAdapter adapter;
    public TextView emptyText;
    public PrintBatchesMenuHandler handler;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_print_batches);
        handler = new PrintBatchesMenuHandler(this);
        MaterialToolbar toolbar = findViewById(R.id.toolbar);
        toolbar.inflateMenu(R.menu.menu_print_batches);
        toolbar.setOnMenuItemClickListener(item -> {
            handler.onMenuItemClick(item);
            return true;
        });
        refreshLayout = findViewById(R.id.swipeRefresh);
        refreshLayout.setOnRefreshListener(handler);
        emptyText = findViewById(R.id.tvEmpty);
        RecyclerView list = findViewById(R.id.rvBatches);
        list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ItemAdapter(this);
        list.setAdapter(adapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads each time the screen returns to the foreground, not only when it is first
        // created, so the handler must exist before this runs, as onCreate ensures.
        handler.onRefresh();
    }

    public final void showBatches(ArrayList list) {
        // The list is replaced rather than merged, so the adapter is told everything changed; an
        // empty list shows the empty text.
        batches = list;
        adapter.notifyDataSetChanged();
        emptyText.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
