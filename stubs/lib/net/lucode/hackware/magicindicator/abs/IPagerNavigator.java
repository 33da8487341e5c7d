package net.lucode.hackware.magicindicator.abs;

/**
 * Stand-in for MagicIndicator's navigator interface (not served): what a MagicIndicator drives.
 */
public interface IPagerNavigator {
    void onAttachToMagicIndicator();

    void onPageSelected(int position);
}
