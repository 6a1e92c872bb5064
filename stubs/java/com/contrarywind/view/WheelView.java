// Stand-in for Android-PickerView's WheelView: only its DividerType is used (the stand-in pickers draw no divider).
package com.contrarywind.view;

public class WheelView {

    public enum DividerType {
        WRAP
    }
}
