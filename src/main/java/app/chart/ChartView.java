package app.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import app.calculator.main.lib.chart.model.ChartModel;

/**
 * Draws a chart model on white. Callers add it without layout parameters, so it takes the width
 * it is given and a height of three quarters of that.
 */
public class ChartView extends View {

	public ChartModel model;

	public ChartView(Context context, ChartModel model) {
		super(context);
		this.model = model;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
		setMeasuredDimension(width, width * 3 / 4);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		canvas.drawColor(Color.WHITE);
		model.draw(canvas, getWidth(), getHeight(), new Paint(Paint.ANTI_ALIAS_FLAG));
	}
}
