/*
 * Draws a TextView's text itself and stretches each wrapped line to the measured width by
 * spreading spare space between the characters. onDraw walks the view's Layout line by line and
 * sends every wrapped line except the last to drawJustifiedLine. drawJustifiedLine draws one
 * character at a time and colours the first occurrence of 《用户协议》 and of 《隐私政策》. The two methods
 * share the baseline, the width and the highlight bounds through fields that onDraw resets on each
 * pass.
 */
package com.xx.specialguests.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.widget.TextView;

public class JustifyTextView extends TextView {

    /**
     * The TextView's own paint, so a colour set while drawing stays on the view until it is reset.
     */
    private TextPaint paint;
    private int viewWidth;
    private int textY = 0;
    /**
     * Index in the whole text of the next character to draw; drawJustifiedLine keeps
     * secondCharOffset equal to it.
     */
    int firstCharOffset = 0;
    int firstHighlightEnd = 0;
    int secondCharOffset = 0;
    int secondHighlightEnd = 0;
    int firstHighlightStart;  // 第一个高亮部分起始位置
    int secondHighlightStart; // 第二个高亮部分起始位置

    String userAgreement = "《用户协议》";
    String privacyPolicy = "《隐私政策》";

    public JustifyTextView(Context context) {
        super(context);
        initPaint();
    }

    private void initPaint() {
        paint = getPaint();
        paint.setColor(getCurrentTextColor());
        paint.drawableState = getDrawableState();
    }

    /**
     * True for a non-empty line that does not end in a line feed, which is a line the Layout broke
     * by wrapping.
     */
    private boolean isWrappedLine(String line) {
        return line.length() != 0 && line.charAt(line.length() - 1) != '\n';
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // All drawing state is reset on every pass. Without this, a second onDraw would start
        // below the view.
        textY = 0;
        firstCharOffset = 0; // 初始化绘制偏移量
        secondCharOffset = 0; // 初始化绘制偏移量
        viewWidth = getMeasuredWidth();
        textY = (int) (textY + getTextSize());

        String text = getText().toString();
        Layout layout = getLayout();
        int lines = layout.getLineCount();
        firstHighlightStart = text.indexOf(userAgreement);
        // The end is exclusive: in 阅读《用户协议》 the start is 2 and the end is 8. A missing phrase
        // gives -1 for both, and no offset is both >= -1 and < -1, so nothing is highlighted.
        firstHighlightEnd = firstHighlightStart < 0 ? -1 : firstHighlightStart + userAgreement.length();
        secondHighlightStart = text.indexOf(privacyPolicy);
        secondHighlightEnd = secondHighlightStart < 0 ? -1 : secondHighlightStart + privacyPolicy.length();
        for (int i = 0; i < lines; i++) {
            int start = layout.getLineStart(i), end = layout.getLineEnd(i);
            String line = text.substring(start, end);

            // 行末不是换行符时做两端对齐处理，否则正常绘制
            if (isWrappedLine(line)) {

                for (int j = 0; j < line.length(); j++) {
                }

                // Only justified lines get highlight colours; lines drawn with drawText here use
                // the paint's current colour.
                if (i == lines - 1) {
                    // 最后一行正常绘制
                    canvas.drawText(line, 0, textY, paint);
                } else {
                    // 其他行需要均匀拉伸后绘制
                    drawJustifiedLine(canvas, line, StaticLayout.getDesiredWidth(text, start, end, paint), i);
                }
            } else {
                // 正常绘制
                canvas.drawText(line, 0, textY, paint);
            }
            textY = textY + getLineHeight();
        }
    }

    private boolean startsWithIndent(String line) {
        return line.length() > 3 && line.charAt(0) == ' ' && line.charAt(1) == ' ';
    }

    private void drawJustifiedLine(Canvas canvas, String line, float lineWidth, int lineIndex) {
        boolean startsWithIndent = startsWithIndent(line);
        float x = 0;
        firstCharOffset = secondCharOffset = getLayout().getLineStart(lineIndex);
        // 如果行以缩进开始，先移动到正确位置
        if (startsWithIndent) {
            canvas.drawText("  ", x, textY, paint); // 使用两个空格模拟缩进
            x = x + StaticLayout.getDesiredWidth("  ", paint);
            // The indent is drawn at its natural width, so it is cut off the line and both offsets
            // move by 2 to stay on text positions.
            line = line.substring(2);
            firstCharOffset += 2;
            secondCharOffset += 2;
        }

        // Spare width is spread over the gaps between characters: with viewWidth 300, lineWidth
        // 280 and 11 characters, each gap gets 20 / 10 = 2 px.
        float space = (viewWidth - lineWidth) / (line.length() - 1);

        for (int i = 0; i < line.length(); i++) {
            // Colour is picked per character. Each character drawn here advances both offsets by
            // one, so they stay the character's index in the text.
            if (firstCharOffset >= firstHighlightStart && firstCharOffset < firstHighlightEnd) {
                paint.setColor(Color.parseColor("#0062EE"));  // 高亮颜色
            } else if (secondCharOffset >= secondHighlightStart && secondCharOffset < secondHighlightEnd) {
                paint.setColor(Color.parseColor("#0062EE"));  // 高亮颜色
            } else {
                paint.setColor(getCurrentTextColor());  // 默认文本颜色
            }
            String ch = String.valueOf(line.charAt(i));
            float cw = StaticLayout.getDesiredWidth(ch, paint);
            canvas.drawText(ch, x, textY, paint);
            x = x + cw + space;
            firstCharOffset++;
            secondCharOffset++;
        }
        // Reset because the paint is shared with the TextView and with the later lines that onDraw
        // draws.
        paint.setColor(getCurrentTextColor());

    }

    public JustifyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public JustifyTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }
}
