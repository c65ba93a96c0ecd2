/*
 * An ImageView that draws a 4-pixel white outline over its image while setInEdit(true) is in
 * force. setInEdit redraws the view, so the change shows at once.
 */
package com.brarenia.nature.photo.editor.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An image placed over the editing area; while in edit it shows a border around itself.
 */
public class StickerView extends ImageView {

    private final Paint borderPaint = new Paint();
    private boolean isInEdit;

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(4);
        borderPaint.setColor(Color.WHITE);
    }

    public void setInEdit(boolean isInEdit) {
        this.isInEdit = isInEdit;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (isInEdit) {
            // Insetting by 2, half the stroke width, keeps the stroke fully inside the view,
            // because the stroke is centred on the rectangle's edges.
            canvas.drawRect(2, 2, getWidth() - 2, getHeight() - 2, borderPaint);
        }
    }
}
