/*
 * Shows a vertical list of articles read from the bundled asset school_article.json, and opens a
 * detail screen for the tapped one. onViewCreated sets up the RecyclerView and adapter first and
 * only then calls initData, so the adapter already exists when the background load hands its list
 * to the main thread. The load is kept as a Disposable that onDestroy disposes, so a load that is
 * still running cannot push data into a destroyed fragment.
 */
package com.ellenix.android.university.mvp.view.main.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ellenix.android.university.R;
import com.ellenix.android.university.base.BaseFragment;
import com.ellenix.android.university.model.AssetsJsonFileUtils;
import com.ellenix.android.university.model.bean.DetailBean;
import com.ellenix.android.university.mvp.view.main.PageDetailActivity;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class PageFragment extends BaseFragment {

    private RecyclerView mRv;
    private BaseQuickAdapter<DetailBean, BaseViewHolder> pageAdapter;
    /**
     * Kept only so that onDestroy can cancel the asset load if it has not finished.
     */
    private Disposable dataDisposable;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mRv = view.findViewById(R.id.page_rv);
        mRv.setLayoutManager(new LinearLayoutManager(getContext()));
        pageAdapter = new BaseQuickAdapter<DetailBean, BaseViewHolder>(R.layout.jb_page_item) {
            @Override
            protected void convert(BaseViewHolder helper, DetailBean item) {
                // TextUtils.isEmpty is true for both null and "", so a bean missing either field
                // is rewritten to "" in place. That same modified bean is what a click later
                // passes on.
                if (TextUtils.isEmpty(item.title)) {
                    item.title = "";
                }

                if (TextUtils.isEmpty(item.content)) {
                    item.content = "";
                }

                helper.setText(R.id.page_item_title, item.title)
                        .setText(R.id.page_hot_content, item.content);
            }
        };
        mRv.setAdapter(pageAdapter);
        // position indexes the adapter's current data list, which is whatever setNewData last
        // supplied.
        pageAdapter.setOnItemClickListener((adapter, itemView, position) -> {
            Intent intent = new Intent(getContext(), PageDetailActivity.class);
            // DetailBean is Parcelable. The receiving activity must read the extra under the same
            // "data" key.
            intent.putExtra("data", pageAdapter.getData().get(position));
            startActivity(intent);
        });

        initData();
    }

    private void initData() {
        // fromCallable defers reading the asset until subscription. subscribeOn applies to that
        // upstream work wherever it sits in the chain, so reading and Gson parsing run on a new
        // thread while observeOn delivers the list on the main thread.
        dataDisposable = Observable.fromCallable(() -> AssetsJsonFileUtils.getJson("school_article.json"))
                .map(json -> {
                    // Blank text, and a parse that yields null or an empty list, both throw. That
                    // routes them to the error callback instead of setNewData, so the adapter
                    // keeps its current rows.
                    if (TextUtils.isEmpty(json)) {
                        throw new IllegalArgumentException("json文件内容为空");
                    }
                    List<DetailBean> list = new Gson().fromJson(json, new TypeToken<List<DetailBean>>() {
                    }.getType());
                    if (list == null || list.size() <= 0) {
                        throw new IllegalArgumentException("数据解析失败");
                    }
                    return list;
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(detailBeans -> {
                    pageAdapter.setNewData(detailBeans);
                }, e -> {

                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (dataDisposable != null && !dataDisposable.isDisposed()) {
            dataDisposable.dispose();
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.jb_fragment_page;
    }
}
