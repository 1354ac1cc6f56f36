/*
 * Stand-in for the MagicIndicator library, which no registry here serves: a View that shows one
 * title and draws itself apart while selected.
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

public interface IPagerTitleView {
    void setSelected(boolean selected);
}
