// Stand-in for MagicIndicator, which no registry here serves: a view drawn under the title views.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

/**
 * Empty here, while the library interface declares page scroll callbacks.
 */
public interface IPagerIndicator {
}
