package app.chart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;
import android.view.View.MeasureSpec;

import app.calculator.main.lib.chart.model.CartesianModel;
import app.chart.data.BarChartData;
import app.chart.data.LineChartData;
import app.chart.data.LineSeries;
import app.chart.style.BarChartConfig;
import app.chart.style.BarSeriesStyle;
import app.chart.style.ChartRenderer;
import app.chart.style.LineStyle;
import app.util.ReportUtils;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** The Graph tab's two charts, built as the chart tasks build them and drawn into bitmaps. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ChartViewTest {

	static final int GREEN = Color.parseColor("#006400");

	/** As GrowthChartTask: deposit 75% red, interest 25% green, colours and size under the shrunk names. */
	static ChartView pie() {
		BarChartConfig config = new BarChartConfig();
		BarChartData data = new BarChartData("");
		data.add("Deposit - 75.0%", 75);
		data.add("Interest - 25.0%", 25);
		for (int colour : new int[] {Color.RED, GREEN}) {
			BarSeriesStyle style = new BarSeriesStyle();
			style.color = colour;
			config.seriesRenderers.add(style);
		}
		config.startAngle = 180f;
		config.legendTextSize = 20f;
		return ReportUtils.createPieChartView(RuntimeEnvironment.getApplication(), data, config);
	}

	/** As LoanChartTask: points at years 0..2, the x axis to year 3; y values of blue twice red's. */
	static ChartView line(int points) {
		LineChartData data = new LineChartData();
		ChartRenderer renderer = new ChartRenderer();
		for (int colour : new int[] {Color.RED, Color.BLUE}) {
			LineSeries series = new LineSeries(colour == Color.RED ? "Deposit" : "Total");
			for (int year = 0; year < points; year++)
				series.addEntry(year, colour == Color.RED ? year : 2 * year);
			data.addSeries(series);
			LineStyle style = new LineStyle();
			style.color = colour;
			renderer.seriesRenderers.add(style);
		}
		renderer.setMaxX(3, 0);
		renderer.chartTitle = "Years (X)  vs  Amount in Lakhs (Y)";
		renderer.legendTextSize = 20f;
		return ReportUtils.createLineChartView(RuntimeEnvironment.getApplication(), data, renderer);
	}

	static Bitmap draw(ChartView view) {
		view.measure(MeasureSpec.makeMeasureSpec(600, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
		view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
		Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		return bitmap;
	}

	/** Count, mean x and mean y of the pixels of one colour. */
	static double[] spread(Bitmap bitmap, int colour) {
		double[] s = new double[3];
		for (int x = 0; x < bitmap.getWidth(); x++)
			for (int y = 0; y < bitmap.getHeight(); y++)
				if (bitmap.getPixel(x, y) == colour) {
					s[0]++;
					s[1] += x;
					s[2] += y;
				}
		return new double[] {s[0], s[1] / s[0], s[2] / s[0]};
	}

	/** The topmost y in column x of the plot where the colour is drawn, or -1. */
	static int top(Bitmap bitmap, RectF plot, float x, int colour) {
		for (int y = (int) plot.top; y < plot.bottom; y++) {
			int p = bitmap.getPixel((int) x, y);
			if (Math.abs(Color.red(p) - Color.red(colour)) + Math.abs(Color.blue(p) - Color.blue(colour)) + Color.green(p) < 90)
				return y;
		}
		return -1;
	}

	@Test
	public void pieDrawsEachSliceInItsColourFromTheLeft() throws Exception {
		ChartView pie = pie(), line = line(3);
		Bitmap slices = draw(pie), lines = draw(line);
		assertEquals(450, slices.getHeight());
		double[] red = spread(slices, Color.RED), green = spread(slices, GREEN);
		assertEquals(3, red[0] / green[0], 0.3);
		// red runs from the left over the top to the bottom; green is the quarter below left
		assertTrue(green[1] < red[1] && green[2] > red[2]);

		Bitmap both = Bitmap.createBitmap(600, 900, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(both);
		canvas.drawBitmap(slices, 0, 0, null);
		canvas.drawBitmap(lines, 0, 450, null);
		try (FileOutputStream out = new FileOutputStream("target/charts.png")) {
			both.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}

	@Test
	public void lineDrawsEachSeriesInItsColourUpToTheLastPoint() {
		ChartView view = line(3);
		Bitmap bitmap = draw(view);
		RectF plot = ((CartesianModel) view.model).plot;
		float year1 = plot.left + plot.width() / 3;
		int red = top(bitmap, plot, year1, Color.RED), blue = top(bitmap, plot, year1, Color.BLUE);
		assertTrue(red > 0 && blue > 0);
		// y starts at 0 at the bottom: blue's value is twice red's
		assertEquals(2, (plot.bottom - blue) / (plot.bottom - red), 0.1);
		// the x axis runs to year 3, past the last point at year 2
		assertTrue(top(bitmap, plot, plot.left + plot.width() * 0.6f, Color.BLUE) > 0);
		assertEquals(-1, top(bitmap, plot, plot.left + plot.width() * 0.75f, Color.BLUE));
	}

	@Test
	public void emptySeriesDrawsNoLine() {
		ChartView view = line(0);
		Bitmap bitmap = draw(view);
		assertEquals(-1, top(bitmap, ((CartesianModel) view.model).plot, 300, Color.RED));
	}
}
