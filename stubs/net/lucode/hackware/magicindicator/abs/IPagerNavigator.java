/*
 * Stand-in for the MagicIndicator library, which no registry here serves: what a MagicIndicator
 * shows. An implementation is a View; it is told of the pager's events.
 */
package net.lucode.hackware.magicindicator.abs;

public interface IPagerNavigator {
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);
}
