package app.calculator.main.lib.chart.model;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.util.List;

/**
 * A chart that a ChartView draws.
 */
public abstract class ChartModel {

	/** Draws the chart into a width x height box on a white canvas. */
	public abstract void draw(Canvas canvas, int width, int height, Paint paint);

	/**
	 * Draws a colour square and a name per entry, left to right in rows, from top; returns the y
	 * below the last row.
	 */
	protected float legend(Canvas canvas, Paint paint, List<String> names, List<Integer> colors, float top, int width) {
		float size = paint.getTextSize(), x = size, y = top;
		for (int i = 0; i < names.size(); i++) {
			float w = size * 2 + paint.measureText(names.get(i));
			if (x > size && x + w > width) {
				x = size;
				y += size * 1.5f;
			}
			paint.setColor(colors.get(i));
			canvas.drawRect(x, y + size * 0.2f, x + size * 0.8f, y + size, paint);
			paint.setColor(Color.BLACK);
			canvas.drawText(names.get(i), x + size * 1.2f, y + size * 0.9f, paint);
			x += w;
		}
		return y + size * 1.5f;
	}
}
