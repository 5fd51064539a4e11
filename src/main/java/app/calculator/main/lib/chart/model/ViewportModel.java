package app.calculator.main.lib.chart.model;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import app.chart.data.BarChartData;
import app.chart.style.BarChartConfig;
import app.chart.style.BarSeriesStyle;

import java.util.ArrayList;
import java.util.List;

/**
 * The percentage chart: a pie of the data's slices in the config's colours, under a key of the
 * slice labels.
 */
public class ViewportModel extends ChartModel {

	public BarChartData data;
	public BarChartConfig config;
	public int offsetX, offsetY;

	public ViewportModel(BarChartData data, BarChartConfig config) {
		this.data = data;
		this.config = config;
	}

	@Override
	public void draw(Canvas canvas, int width, int height, Paint paint) {
		paint.setTextSize(config.textSize());
		List<Integer> colors = new ArrayList<Integer>();
		for (BarSeriesStyle style : config.seriesRenderers)
			colors.add(style.color);
		float top = legend(canvas, paint, data.labels, colors, paint.getTextSize() / 2, width);

		double total = 0;
		for (double value : data.values)
			total += value;
		float r = Math.min(width, height - top) / 2f - paint.getTextSize();
		float cx = width / 2f + offsetX, cy = (top + height) / 2f + offsetY;
		RectF oval = new RectF(cx - r, cy - r, cx + r, cy + r);
		// every caller starts the first slice at 180 degrees (the left)
		float angle = 180;
		for (int i = 0; i < data.values.size(); i++) {
			float sweep = (float) (data.values.get(i) * 360 / total);
			paint.setColor(colors.get(i));
			canvas.drawArc(oval, angle, sweep, true, paint);
			angle += sweep;
		}
	}
}
