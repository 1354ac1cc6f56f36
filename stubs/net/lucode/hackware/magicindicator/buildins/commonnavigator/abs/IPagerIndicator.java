/*
 * Stand-in for the MagicIndicator library, which no registry here serves: a View that marks the
 * selected one of count equal title cells.
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

public interface IPagerIndicator {
    void onPageSelected(int position, int count);
}
