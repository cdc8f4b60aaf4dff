// Stand-in for BaseRecyclerViewAdapterHelper 2.x, which no registry here serves: a row that names
// its own type.
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {

    int getItemType();
}
