/*
 * Draws the camera scan frame: a bordered rectangle centred in the view, with a translucent dark
 * shade over everything outside it. The rectangle is recomputed from the view size in
 * onSizeChanged, stored in the four fields and read by onDraw.
 */
package com.welsaza.android.wuerth.wuerthapp.libscanengine;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import app.resources3.StyleConfig;

public class ScanOverlay extends View {

	private int left = 0;
	private int right = 0;
	private int top = 0;
	private int bottom = 0;

	public ScanOverlay(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ScanOverlay(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	private void setBounds(int left, int right, int top, int bottom) {
		this.left = left;
		this.right = right;
		this.top = top;
		this.bottom = bottom;
		requestLayout();
	}

	/**
	 * squareSize is the shorter side minus 5 percent of it. The window is two thirds of that wide
	 * and half of it tall, centred in the view. For example, 1080x1920 gives squareSize 1026, left
	 * 198, right 882, top 704 and bottom 1216. The fifth element is squareSize itself.
	 */
	public int[] computeScanBounds(int w, int h) {
		int squareSize = Math.min(w, h) - ((int) (Math.min(w, h) * 0.05));
		int left = (w / 2) - (squareSize / 3);
		int right = (w / 2) + (squareSize / 3);
		int top = (h / 2) - (squareSize / 4);
		int bottom = (h / 2) + (squareSize / 4);
		return new int[] {left, right, top, bottom, squareSize};
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		Paint graphBorder = new Paint();
		graphBorder.setStyle(Paint.Style.STROKE);
		graphBorder.setStrokeWidth(5);

		// Outside the layout editor the border takes the configured primary colour; in edit mode
		// the paint keeps its default black.
		if (!isInEditMode())
			graphBorder.setColor(Color.parseColor(StyleConfig.getPrimaryColor()));

		canvas.drawRect(left, top, right, bottom, graphBorder);

		Paint graphFill = new Paint();
		graphFill.setStyle(Paint.Style.FILL);
		graphFill.setColor(Color.parseColor("#6F000000"));
		// The four fill rectangles (top band, left strip, right strip, bottom band) cover the
		// whole area outside the window without overlapping.
		canvas.drawRect(0, 0, getWidth(), top, graphFill);
		canvas.drawRect(0, top, left, bottom, graphFill);
		canvas.drawRect(right, top, getWidth(), bottom, graphFill);
		canvas.drawRect(0, bottom, getWidth(), getHeight(), graphFill);

	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		int[] bounds = computeScanBounds(w, h);
		setBounds(bounds[0], bounds[1], bounds[2], bounds[3]);
	}
}
