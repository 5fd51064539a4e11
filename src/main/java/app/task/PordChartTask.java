/*
 * Prepares two Post Office RD charts off the UI thread: a pie of deposit against interest
 * percentage, and a yearly line chart of deposit, interest and maturity amount. The charts are
 * then added to the activity's graph layouts. doInBackground returns one list per chart holding,
 * in fixed positions, a bold text view, the chart data and its renderer. onPostExecute reads these
 * back by position and casts them, so both methods must keep the same order. The axisMax passed to
 * the constructor is the text size for every label, legend and title.
 */
package app.task;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.AsyncTask;
import android.widget.TextView;

import app.bank.model.Milestone;
import app.bank.model.Receipt;
import app.chart.ChartView;
import app.chart.data.BarChartData;
import app.chart.data.LineChartData;
import app.chart.data.LineSeries;
import app.chart.style.BarChartConfig;
import app.chart.style.BarSeriesStyle;
import app.chart.style.ChartRenderer;
import app.chart.style.LineStyle;
import app.report.view.BoldTextMaker;
import app.ui.util.UiHelper;
import app.util.ReportUtils;
import com.galdanex.financialcalculatorindia.ui.PORDActivity;

import java.util.ArrayList;

public class PordChartTask extends AsyncTask<Receipt , Void, ArrayList<ArrayList<Object>>> {
	
	public PORDActivity activity;
	public float axisMax;
	
	public PordChartTask(Context activity, float axisMax) {
		
		this.activity = (PORDActivity)activity;
		this.axisMax = axisMax;
	}

	@Override
	public void onPreExecute() {

	}

	@Override
	public ArrayList<ArrayList<Object>> doInBackground(Receipt... input) {
		ArrayList<ArrayList<Object>> result = new ArrayList<ArrayList<Object>>();

		// CHART-1   ~   PO RD RETURNS CHART
		Receipt receipt = input[0];
		int textStyle = BoldTextMaker.headerStyle;
		ArrayList<Object> returnsChart = new ArrayList<Object>();
		// Colors pair with slices by index: red for deposit and dark green for interest. The
		// growth chart's first two lines reuse the same two colors.
		int[] colors = {Color.RED, Color.parseColor("#006400")};
		// Each entry starts as a plain name and is then replaced by that name, " - ", the
		// percentage and "%".
		String[] sliceLabels = {"Deposit", "Interest"};
		// secondAmount and thirdAmount are read as the deposit and interest percentages that size
		// the two slices.
		double depositPercent = receipt.secondAmount.doubleValue();
		double interestPercent = receipt.thirdAmount.doubleValue();

		StringBuilder depositLabel = new StringBuilder();
		UiHelper.appendValues(depositLabel, sliceLabels[0], " - ", depositPercent);
		sliceLabels[0] = depositLabel.append("%").toString();

		StringBuilder interestLabel = new StringBuilder();
		UiHelper.appendValues(interestLabel, sliceLabels[1], " - ", interestPercent);
		sliceLabels[1] = interestLabel.append("%").toString();

		// One style is added per slice, in the same order as the slices, and per-slice values are
		// turned off. The legend is hidden because the captions already carry the percentages.
		BarChartConfig pieRenderer = new BarChartConfig();
		BarChartData pieData = new BarChartData("");
		pieData.add(sliceLabels[0], depositPercent);
		pieData.add(sliceLabels[1], interestPercent);

		for (int i = 0; i < 2; i++) {
			BarSeriesStyle sliceStyle = new BarSeriesStyle();
			sliceStyle.color = colors[i];
			sliceStyle.displayChartValues = false;
			pieRenderer.seriesRenderers.add(sliceStyle);
		}

		pieRenderer.showLegend = false;
		pieRenderer.zoomButtonsVisible = false;
		pieRenderer.displayValues = true;
		pieRenderer.labelsColor = Color.BLACK;
		pieRenderer.labelsTextSize = axisMax;
		pieRenderer.legendTextSize = axisMax;
		pieRenderer.startAngle = 180.0F;
		pieRenderer.inScroll = true;

		returnsChart.add(BoldTextMaker.createBoldText(activity, "PO RD - Returns Percentage"));
		returnsChart.add(pieData);
		returnsChart.add(pieRenderer);
		result.add(returnsChart);

		// CHART-2   ~   PO RD GROWTH CHART
		ArrayList<Object> growthChart = new ArrayList<Object>();
		LineSeries depositSeries = new LineSeries("Deposit");
		LineSeries interestSeries = new LineSeries("Interest");
		LineSeries maturitySeries = new LineSeries("Maturity");
		// All three lines start at the origin, including maturity, so the first plotted year is x
		// = 1.
		depositSeries.addEntry(0.0, 0.0);
		interestSeries.addEntry(0.0, 0.0);
		maturitySeries.addEntry(0.0, 0.0);

		ArrayList<Milestone> yearlyRows = receipt.notes;
		// The X axis runs one past the number of yearly rows, so 5 rows put points at x = 1 to 5
		// on an axis ending at 6.
		int xAxisMax = yearlyRows.size() + 1;
		int year = 1;
		for (Milestone row : yearlyRows) {
			double x = year;
			depositSeries.addEntry(x, ReportUtils.toChartAmount(row.firstAmount));
			interestSeries.addEntry(x, ReportUtils.toChartAmount(row.secondAmount));
			// The maturity point is added by the helper, and year advances only through its return
			// value computed with a step of 1, which sets the next row's x.
			year = UiHelper.addRateAndSum(row.thirdAmount, maturitySeries, x, year, 1);
		}

		// The three series are passed in the same order as the line styles added to the renderer
		// below: red, dark green, blue.
		LineChartData growthData = UiHelper.buildInvestmentSet(depositSeries, interestSeries, maturitySeries);

		LineStyle depositStyle = new LineStyle();
		depositStyle.color = Color.RED;
		depositStyle.lineWidth = 2.0F;
		depositStyle.fillPoints = false;

		LineStyle interestStyle = new LineStyle();
		interestStyle.color = Color.parseColor("#006400");
		interestStyle.lineWidth = 2.0F;
		interestStyle.fillPoints = false;

		LineStyle maturityStyle = new LineStyle();
		maturityStyle.color = Color.BLUE;
		maturityStyle.lineWidth = 2.0F;
		maturityStyle.fillPoints = false;

		ChartRenderer growthRenderer = new ChartRenderer();
		growthRenderer.applyBackgroundColor = true;
		growthRenderer.backgroundColor = Color.WHITE;
		growthRenderer.marginsColor = Color.WHITE;
		growthRenderer.axesColor = Color.BLACK;
		growthRenderer.labelsColor = Color.BLACK;
		growthRenderer.xLabelsColor = Color.BLACK;
		growthRenderer.yLabelsColors[0] = Color.BLACK;
		growthRenderer.setMaxX(xAxisMax, 0);
		growthRenderer.showGridX = true;
		growthRenderer.showGridY = true;
		growthRenderer.gridColor = Color.LTGRAY;
		growthRenderer.panXEnabled = false;
		growthRenderer.panYEnabled = false;
		growthRenderer.zoomButtonsVisible = false;
		growthRenderer.zoomXEnabled = false;
		growthRenderer.zoomYEnabled = false;
		growthRenderer.fitLegend = false;
		growthRenderer.clickEnabled = false;
		growthRenderer.chartTitle = "Years (X)  vs  Amount in Lakhs (Y)";
		growthRenderer.chartTitleTextSize = axisMax;
		growthRenderer.axisTitleTextSize = axisMax;
		growthRenderer.labelsTextSize = axisMax;
		growthRenderer.legendTextSize = axisMax;
		// The chained assignment sets the x labels to left alignment and reuses the same value for
		// the y labels.
		Paint.Align labelsAlign = growthRenderer.xLabelsAlign = Paint.Align.LEFT;
		growthRenderer.yLabelsPadding = -5.0F;
		growthRenderer.setYLabelsAlign(labelsAlign);
		growthRenderer.yLabelsVerticalPadding = -1.0F;
		growthRenderer.scale = 1.0F;
		growthRenderer.inScroll = true;
		growthRenderer.seriesRenderers.add(depositStyle);
		growthRenderer.seriesRenderers.add(interestStyle);
		growthRenderer.seriesRenderers.add(maturityStyle);

		growthChart.add(BoldTextMaker.createBoldText(activity, "PO RD - Growth Trend"));
		growthChart.add(growthData);
		growthChart.add(growthRenderer);
		result.add(growthChart);
		
		return result;
	}

	@Override
	public void onPostExecute(ArrayList<ArrayList<Object>> results) {
		
		// CHART-1   ~   PO RD RETURNS CHART
		ArrayList<Object> returnsChart = results.get(0);
		// The casts depend on the positions set in doInBackground: 0 is the text view, 1 the data,
		// 2 the renderer.
		ChartView returnsView = ReportUtils.createPieChartView(activity, (BarChartData) returnsChart.get(1), (BarChartConfig) returnsChart.get(2));
		activity.primaryGraphLayout.addView((TextView) returnsChart.get(0));
		activity.primaryGraphLayout.addView(returnsView);
		
		// CHART-2   ~   PO RD GROWTH CHART
		ArrayList<Object> growthChart = results.get(1);
		ChartView growthView = ReportUtils.createLineChartView(activity, (LineChartData) growthChart.get(1), (ChartRenderer) growthChart.get(2));
		activity.secondaryGraphLayout.addView((TextView) growthChart.get(0));
		activity.secondaryGraphLayout.addView(growthView);
		
		// Only the primary layout is attached to graphLayout, without clearing what it already
		// holds. The secondary layout is filled but left detached, and both radios are enabled
		// only after both charts are built.
		activity.graphLayout.addView(activity.primaryGraphLayout);
		activity.percentageRadio.setEnabled(true);
		activity.growthRadio.setEnabled(true);
	}

}
