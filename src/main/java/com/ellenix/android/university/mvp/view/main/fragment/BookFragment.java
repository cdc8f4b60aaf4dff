/*
 * Shows the book sections from the school_books.json asset as a list of expandable rows.
 * onViewCreated sets up BookAdapter and a click handler that flips a section's isOpen. initData
 * then reads and parses the asset off the main thread and hands the list to the adapter on the
 * main thread. The subscription is kept so onDestroy can cancel it.
 */
package com.ellenix.android.university.mvp.view.main.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ellenix.android.university.R;
import com.ellenix.android.university.base.BaseFragment;
import com.ellenix.android.university.model.AssetsJsonFileUtils;
import com.ellenix.android.university.model.bean.BookJsonBean;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class BookFragment extends BaseFragment {

    private RecyclerView bookRv;

    private BookAdapter bookAdapter;

    private Disposable dataDisposable;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        bookRv = view.findViewById(R.id.book_rv);
        bookRv.setLayoutManager(new LinearLayoutManager(getContext()));
        bookAdapter = new BookAdapter(getContext());
        bookAdapter.setOnItemClickListener((adapter, itemView, position) -> {
            BookJsonBean bookJsonBean = bookAdapter.getData().get(position);
            // The flag is changed on the stored bean itself. setData for the same position then
            // rebinds only that row, which expands or collapses its inner list.
            bookJsonBean.isOpen = !bookJsonBean.isOpen;
            bookAdapter.setData(position, bookJsonBean);
        });

        bookRv.setAdapter(bookAdapter);

        initData();
    }

    @Override
    protected int getLayout() {
        return R.layout.jb_fragment_book;
    }

    private void initData() {
        // subscribeOn runs the read and parse on a new thread, and observeOn delivers the list to
        // the main thread, where the adapter may be touched. The error consumer is empty, so any
        // failure just leaves the list empty.
        dataDisposable = Observable.fromCallable(() -> AssetsJsonFileUtils.getJson("school_books.json"))
                .map(json -> {
                    // getJson reports a read failure as an empty string, so that case becomes an
                    // error here instead of being passed to Gson.
                    if (TextUtils.isEmpty(json)) {
                        throw new IllegalArgumentException("json文件内容为空");
                    }
                    List<BookJsonBean> list = new Gson().fromJson(json, new TypeToken<List<BookJsonBean>>() {
                    }.getType());
                    // null covers an asset containing only JSON null. An empty array is also
                    // rejected, so the adapter only ever receives a non-empty list.
                    if (list == null || list.size() <= 0) {
                        throw new IllegalArgumentException("数据解析失败");
                    }
                    return list;
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(bookJsonBeans -> bookAdapter.setNewData(bookJsonBeans)
                        , throwable -> {
                        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Disposing stops a load that is still running from calling setNewData after the fragment
        // is destroyed.
        if (dataDisposable != null && !dataDisposable.isDisposed()) {
            dataDisposable.dispose();
        }
    }
}
