/*
 * Draws a filled circle with a progress ring and centered percentage text. The constructor reads
 * radius, stroke width and colors from styled attributes and builds the three paints once.
 * setProgress stores the value and requests a redraw, and onDraw recomputes the center from the
 * current size each time.
 */
package com.sylerix.sdk.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.sylerix.sdk.ResourceUtil;

public class TasksCompletedView extends View {

	// 画笔对象
	private Paint circlePaint;
	private Paint ringPaint;
	private Paint textPaint;
	// 圆形颜色
	private int circleColor;
	// 圆环颜色
	private int ringColor;
	
	// 半径
	private float radius;
	// 圆环半径
	private float ringRadius;
	// 圆环宽度
	private float strokeWidth;
	// 最大进度
	private int maxProgress =100;
	// 当前进度
	private int progress;
	// 当前进度百分比宽度
	private float textWidth;
	private float textHeight;
	
	// 中心坐标 位置
	private int centerX;
	private int centerY;
	
	public TasksCompletedView(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		TypedArray a = context.getTheme()
				.obtainStyledAttributes(attrs,
						ResourceUtil.getArrayResource(context, "styleable", "TasksCompletedView"), 0, 0);
		 radius = a.getDimension(ResourceUtil.getResourceId(context, "styleable", "TasksCompletedView_radius"), 80);// 圆的半径
		 strokeWidth = a.getDimension(ResourceUtil.getResourceId(context, "styleable", "TasksCompletedView_strokeWidth"), 10);// 圆环的宽度
		 circleColor = a.getColor(ResourceUtil.getResourceId(context, "styleable", "TasksCompletedView_circleColor"), 0xFFFFFFFF);// 圆的颜色
		 ringColor = a.getColor(ResourceUtil.getResourceId(context, "styleable", "TasksCompletedView_ringColor"), 0xFFFFFFFF);// 圆环的颜色
		 
		// 圆环半径
		ringRadius = radius + strokeWidth / 2;

		// 圆形颜色
		circlePaint = new Paint();
		circlePaint.setAntiAlias(true);
		circlePaint.setColor(circleColor);
		circlePaint.setStyle(Paint.Style.FILL);

		// 圆环颜色
		ringPaint = new Paint();
		ringPaint.setAntiAlias(true);
		ringPaint.setColor(ringColor);
		ringPaint.setStyle(Paint.Style.STROKE);
		ringPaint.setStrokeWidth(strokeWidth);

		// 字体
		textPaint = new Paint();
		textPaint.setAntiAlias(true);
		textPaint.setStyle(Paint.Style.FILL);
		textPaint.setARGB(255, 255, 255, 255);
		textPaint.setTextSize(radius / 2);
		Paint.FontMetrics fm = textPaint.getFontMetrics();  
		// Text size is half the radius, and this full line height is used in onDraw to push the
		// baseline down by a quarter for rough vertical centering.
		textHeight = (int) Math.ceil(fm.descent - fm.ascent); 
		
	}

	@Override
	protected void onDraw(Canvas canvas) {
		
		centerX = getWidth() / 2;
		centerY = getHeight() / 2;
		
		// 画圆形
		canvas.drawCircle(centerX, centerY, radius, circlePaint);
		
		// A negative progress draws only the circle, with no ring or text.
		if (progress >= 0) {
			// 画圆环
			RectF rectF = new RectF();
			// The arc's bounding square has side 2 * ringRadius and is centered on the view, so
			// the arc traces ringRadius. A progress of 25 over the max of 100 sweeps 90 degrees
			// clockwise from the top.
			rectF.left = (centerX - ringRadius);
			rectF.top = (centerY - ringRadius);
			rectF.right = ringRadius * 2 + (centerX - ringRadius);
			rectF.bottom = ringRadius * 2 + (centerY - ringRadius);
			// 设置进度 -90 * 起始位置
			canvas.drawArc(rectF, -90, (float) progress / maxProgress * 360, false, ringPaint);
			
			// 画百分比
			String percent = progress + "%";
			textWidth = textPaint.measureText(percent, 0, percent.length());
			canvas.drawText(percent, centerX - textWidth / 2, centerY + textHeight / 4, textPaint);
		}
	}

	/**
	 * 设置进度，调用postInvalidate()能在非UI线程刷新界面
	 */
	public void setProgress(int progress) {
		this.progress = progress;
		postInvalidate();
	}
}
