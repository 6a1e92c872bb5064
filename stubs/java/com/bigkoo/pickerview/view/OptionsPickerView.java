// Stand-in for Android-PickerView's OptionsPickerView: one column of options on Android's NumberPicker.
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {

    private final OnOptionsSelectListener listener;
    private final int selectOption;
    private List<T> items;
    private NumberPicker picker;

    public OptionsPickerView(Context context, OnOptionsSelectListener listener, String title, int selectOption) {
        super(context, title, true);
        this.listener = listener;
        this.selectOption = selectOption;
    }

    /** Items are shown by toString(). */
    public void setPicker(List<T> items) {
        // Unlike the library, this stub never calls an item's IPickerViewData text, so such items
        // still show their toString().
        this.items = items;
    }

    @Override
    protected View createPicker() {
        picker = new NumberPicker(context);
        String[] names = new String[items.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = String.valueOf(items.get(i));
        }
        picker.setMinValue(0);
        picker.setMaxValue(names.length - 1);
        picker.setDisplayedValues(names);
        picker.setValue(selectOption);
        picker.setWrapSelectorWheel(false);
        picker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        return picker;
    }

    @Override
    protected void onConfirm(View confirm) {
        listener.onOptionsSelect(picker.getValue(), 0, 0, confirm);
    }
}
