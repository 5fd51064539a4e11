package c.h.b;

import android.content.Context;

import app.calculator.main.lib.chart.model.CartesianModel;
import app.calculator.main.lib.chart.model.ViewportModel;
import app.chart.ChartView;
import app.chart.data.BarChartData;
import app.chart.data.LineChartData;
import app.chart.style.BarChartConfig;
import app.chart.style.ChartRenderer;

public class b_2 {

	/** The percentage chart of a Graph tab: a pie of data's slices. */
	public static ChartView R(Context context, BarChartData data, BarChartConfig config) {
		return new ChartView(context, new ViewportModel(data, config));
	}

	/** The growth chart of a Graph tab: data's series as lines. */
	public static ChartView M(Context context, LineChartData data, ChartRenderer renderer) {
		return new ChartView(context, new CartesianModel(data, renderer));
	}
}
