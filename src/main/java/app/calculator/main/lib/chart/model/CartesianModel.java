package app.calculator.main.lib.chart.model;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import app.chart.data.LineChartData;
import app.chart.data.LineSeries;
import app.chart.style.ChartRenderer;
import chart.util.TickCalculator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The growth chart: the title, a key of the series titles, then each series as a line in its
 * style's colour over a grid. The y axis starts at 0; the x axis ends at the renderer's maxX
 * when set, else at the last point.
 */
public class CartesianModel extends ChartModel {

	public LineChartData data;
	public ChartRenderer chartRenderer;
	/** Per scale, the data's range {minX, maxX, minY, maxY}, as of the last draw. */
	public Map<Integer, double[]> ranges = new HashMap<Integer, double[]>();
	/** The plot area and the range it shows, as of the last draw. */
	public RectF plot = new RectF();
	public double[] visible = {0, 1, 0, 1};

	public CartesianModel(LineChartData data, ChartRenderer chartRenderer) {
		this.data = data;
		this.chartRenderer = chartRenderer;
	}

	@Override
	public void draw(Canvas canvas, int width, int height, Paint paint) {
		ChartRenderer r = chartRenderer;
		float size = r.textSize();
		paint.setTextSize(size);
		paint.setTextAlign(Paint.Align.CENTER);
		canvas.drawText(r.title(), width / 2f, size * 1.5f, paint);
		paint.setTextAlign(Paint.Align.LEFT);

		List<String> names = new ArrayList<String>();
		List<Integer> colors = new ArrayList<Integer>();
		double[] range = {0, 0, 0, 0};
		for (int i = 0; i < data.series.size(); i++) {
			LineSeries series = data.series.get(i);
			names.add(series.title);
			colors.add(r.seriesRenderers.get(i).color);
			for (Map.Entry<Double, Double> point : series.points.entrySet()) {
				range[0] = Math.min(range[0], point.getKey());
				range[1] = Math.max(range[1], point.getKey());
				range[2] = Math.min(range[2], point.getValue());
				range[3] = Math.max(range[3], point.getValue() * 1.1);
			}
		}
		ranges.put(0, range);
		double[][] set = {r.minX, r.maxX, r.minY, r.maxY};
		for (int i = 0; i < 4; i++)
			visible[i] = Double.isNaN(set[i][0]) ? range[i] : set[i][0];
		for (int i = 1; i < 4; i += 2)
			if (visible[i] <= visible[i - 1])
				visible[i] = visible[i - 1] + 1;

		float top = legend(canvas, paint, names, colors, size * 2.5f, width);
		plot.set(size * 4, top + size / 2, width - size, height - size * 2);
		paint.setTextAlign(Paint.Align.RIGHT);
		for (double tick : TickCalculator.computeTicks(visible[2], visible[3], 5)) {
			float ty = y(tick);
			paint.setColor(Color.LTGRAY);
			canvas.drawLine(plot.left, ty, plot.right, ty, paint);
			paint.setColor(Color.BLACK);
			canvas.drawText(TickCalculator.formatter.format(tick), plot.left - size / 3, ty + size / 3, paint);
		}
		paint.setTextAlign(Paint.Align.CENTER);
		for (double tick : TickCalculator.computeTicks(visible[0], visible[1], (int) Math.min(10, visible[1] - visible[0])))
			canvas.drawText(TickCalculator.formatter.format(tick), x(tick), plot.bottom + size * 1.2f, paint);
		canvas.drawLine(plot.left, plot.top, plot.left, plot.bottom, paint);
		canvas.drawLine(plot.left, plot.bottom, plot.right, plot.bottom, paint);

		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(2);
		for (int i = 0; i < data.series.size(); i++) {
			Path path = new Path();
			int n = 0;
			for (Map.Entry<Double, Double> point : data.series.get(i).points.entrySet()) {
				if (n++ == 0)
					path.moveTo(x(point.getKey()), y(point.getValue()));
				else
					path.lineTo(x(point.getKey()), y(point.getValue()));
			}
			paint.setColor(colors.get(i));
			canvas.drawPath(path, paint);
		}
	}

	private float x(double value) {
		return (float) (plot.left + (value - visible[0]) * plot.width() / (visible[1] - visible[0]));
	}

	private float y(double value) {
		return (float) (plot.bottom - (value - visible[2]) * plot.height() / (visible[3] - visible[2]));
	}

	/** The chart point {x, y} under a screen point, as of the last draw (one scale only). */
	public double[] toRealPoint(float screenX, float screenY, int scale) {
		return new double[] {visible[0] + (screenX - plot.left) * (visible[1] - visible[0]) / plot.width(),
			visible[2] + (plot.bottom - screenY) * (visible[3] - visible[2]) / plot.height()};
	}

	/** The chart is always drawn with x across. */
	public boolean isVertical(ChartRenderer renderer) {
		return false;
	}
}
