/*
 * Shows the home feed from the school_home.json asset as a list of cards with an optional picture,
 * title, author and content. onViewCreated builds an inline adapter and then calls initData, which
 * reads and parses the asset on a new thread and sets the result on the main thread. onDestroy
 * cancels that load if it is still pending.
 */
package com.ellenix.android.university.mvp.view.main.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ellenix.android.university.R;
import com.ellenix.android.university.base.BaseFragment;
import com.ellenix.android.university.model.AssetsJsonFileUtils;
import com.ellenix.android.university.model.bean.HomeBean;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class HomeFragment extends BaseFragment {

    private RecyclerView mRv;

    /**
     * Inline adapter built in onViewCreated. initData fills it once parsing succeeds.
     */
    private BaseQuickAdapter<HomeBean, BaseViewHolder> homeAdapter;

    private Disposable dataDisposable;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mRv = view.findViewById(R.id.home_rv);
        mRv.setLayoutManager(new LinearLayoutManager(getContext()));
        homeAdapter = new BaseQuickAdapter<HomeBean, BaseViewHolder>(R.layout.jb_home_item) {
            @Override
            protected void convert(BaseViewHolder helper, HomeBean item) {

                ImageView picIv = helper.getView(R.id.item_pic);
                TextView titleTv = helper.getView(R.id.item_title);
                TextView authorTv = helper.getView(R.id.item_author);
                TextView contentTv = helper.getView(R.id.item_content);

                // pic holds a mipmap resource name, not a path. getIdentifier turns it into an ID
                // when the card is bound. An unknown name gives 0, which leaves the image blank
                // while the view stays visible.
                if (!TextUtils.isEmpty(item.pic)) {
                    picIv.setVisibility(View.VISIBLE);
                    picIv.setImageResource(mContext.getResources()
                            .getIdentifier(item.pic, "mipmap", mContext.getPackageName()));
                } else {
                    picIv.setVisibility(View.GONE);
                }

                // Each text view is shown and filled only when its field is non-empty. Visibility
                // is set in both branches because a recycled holder may still carry the previous
                // card's state.
                if (!TextUtils.isEmpty(item.title)) {
                    titleTv.setVisibility(View.VISIBLE);
                    titleTv.setText(item.title);
                } else {
                    titleTv.setVisibility(View.GONE);
                }

                if (!TextUtils.isEmpty(item.author)) {
                    authorTv.setVisibility(View.VISIBLE);
                    authorTv.setText(item.author);
                } else {
                    authorTv.setVisibility(View.GONE);
                }

                if (!TextUtils.isEmpty(item.content)) {
                    contentTv.setVisibility(View.VISIBLE);
                    contentTv.setText(item.content);
                } else {
                    contentTv.setVisibility(View.GONE);
                }
            }
        };

        mRv.setAdapter(homeAdapter);

        initData();
    }

    @Override
    protected int getLayout() {
        return R.layout.jb_fragment_home;
    }

    private void initData() {

        // Same pipeline as BookFragment: read and parse on a new thread, deliver on the main
        // thread. The empty error consumer leaves the feed blank on any failure.
        dataDisposable = Observable.fromCallable(() -> AssetsJsonFileUtils.getJson("school_home.json"))
                .map(json -> {
                    // An empty string is how getJson signals that the asset could not be read.
                    if (TextUtils.isEmpty(json)) {
                        throw new IllegalArgumentException("json文件内容为空");
                    }
                    List<HomeBean> list = new Gson().fromJson(json, new TypeToken<List<HomeBean>>() {
                    }.getType());
                    // A null or empty parse is rejected, so setNewData only ever receives at least
                    // one card.
                    if (list == null || list.size() <= 0) {
                        throw new IllegalArgumentException("数据解析失败");
                    }
                    return list;
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(homeBeans -> homeAdapter.setNewData(homeBeans)
                        , throwable -> {
                        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Cancelling here keeps a late result from reaching homeAdapter after the fragment is
        // destroyed.
        if (dataDisposable != null && !dataDisposable.isDisposed()) {
            dataDisposable.dispose();
        }
    }
}
