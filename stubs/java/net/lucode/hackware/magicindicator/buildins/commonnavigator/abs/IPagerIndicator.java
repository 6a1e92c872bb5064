// Stand-in for MagicIndicator's IPagerIndicator (a type only here; the stand-in navigator draws none).
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

public interface IPagerIndicator {
}
