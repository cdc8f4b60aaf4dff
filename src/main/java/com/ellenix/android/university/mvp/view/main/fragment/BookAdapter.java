/*
 * Renders the collapsible book sections. Each BookJsonBean row shows its title and an arrow; when
 * isOpen is true, it also fills an inner RecyclerView with the section's content titles. Tapping
 * an inner row opens PageDetailActivity with that item's subTitle and subContent. BookFragment
 * toggles isOpen and rebinds the row, which runs convert again.
 */
package com.ellenix.android.university.mvp.view.main.fragment;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ellenix.android.university.R;
import com.ellenix.android.university.model.bean.BookJsonBean;
import com.ellenix.android.university.model.bean.DetailBean;
import com.ellenix.android.university.mvp.view.main.PageDetailActivity;

public class BookAdapter extends BaseQuickAdapter<BookJsonBean, BaseViewHolder> {

    /**
     * Used both for the inner layout managers and to start PageDetailActivity. BookFragment passes
     * its own getContext().
     */
    private final Context context;

    public BookAdapter(Context context) {
        super(R.layout.jb_book_title_item);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, BookJsonBean item) {

        TextView titleTv = helper.getView(R.id.book_title_tv);
        ImageView btnIv = helper.getView(R.id.book_btn);
        RecyclerView subRv = helper.getView(R.id.book_sub_rv);

        titleTv.setText(item.title);
        // Background and arrow both follow isOpen: a down arrow when expanded, a right arrow when
        // collapsed.
        titleTv.setBackgroundResource(item.isOpen ? R.drawable.jb_book_title_item_open_bg : R.drawable.jb_book_title_item_close_bg);
        btnIv.setImageResource(item.isOpen ? R.mipmap.black_down_arrow : R.mipmap.black_right_arrow);

        if (item.isOpen) {

            // A new sub-adapter and layout manager are made on every bind of an open row. This way
            // a recycled view holder always shows this section's items, not the section it last
            // held.
            BaseQuickAdapter<BookJsonBean.Content, BaseViewHolder> adapter = createSubAdapter();
            subRv.setVisibility(View.VISIBLE);
            subRv.setLayoutManager(new LinearLayoutManager(context));
            subRv.setAdapter(adapter);
            adapter.setNewData(item.content);

        } else {
            // A collapsed row only hides the inner list. Its old adapter is replaced on the next
            // open bind.
            subRv.setVisibility(View.GONE);
        }


    }

    public BaseQuickAdapter<BookJsonBean.Content, BaseViewHolder> createSubAdapter() {
        BaseQuickAdapter<BookJsonBean.Content, BaseViewHolder> bookSubAdapter =
                new BaseQuickAdapter<BookJsonBean.Content, BaseViewHolder>(R.layout.jb_book_sub_item) {
                    @Override
                    protected void convert(BaseViewHolder helper, BookJsonBean.Content item) {

                        View lineView = helper.getView(R.id.sub_line);
                        TextView titleTv = helper.getView(R.id.sub_title_tv);

                        titleTv.setText(item.wrapperTitle);

                        // Only the last inner row hides its divider. With 3 items, positions 0 and
                        // 1 show the line and position 2 hides it.
                        lineView.setVisibility(helper.getAdapterPosition()
                                == getItemCount() - 1 ? View.INVISIBLE : View.VISIBLE);
                    }
                };
        bookSubAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Reads from this sub-adapter's own data, so position refers to an item inside the
            // section that was tapped.
            BookJsonBean.Content content = bookSubAdapter.getData().get(position);
            Intent intent = new Intent(context, PageDetailActivity.class);
            // The author argument is empty, which makes PageDetailActivity hide its author line.
            intent.putExtra("data", new DetailBean(content.subTitle, "", content.subContent));
            context.startActivity(intent);
        });
        return bookSubAdapter;
    }
}
