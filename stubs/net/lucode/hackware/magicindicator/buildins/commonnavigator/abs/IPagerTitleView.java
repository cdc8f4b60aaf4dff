// Stand-in for MagicIndicator, which no registry here serves: a tab that is told when it is selected
// or not.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

/**
 * Lacks the library's onLeave and onEnter.
 */
public interface IPagerTitleView {

    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);
}
