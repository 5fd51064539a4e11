/*
 * Prepares two loan charts off the UI thread: a pie of principal against interest percentage, and
 * a yearly line chart of principal, interest and loan balance. The charts are then added to the
 * loan screen's layouts. doInBackground returns one list per chart holding, in fixed positions, a
 * label view, the chart data and its renderer. onPostExecute reads these back by position and
 * casts them, so both methods must keep the same order. The axisMax passed to the constructor is
 * used as the text size for labels, legends and titles.
 */
package app.task;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.AsyncTask;
import android.widget.TextView;

import app.bank.model.Bracket;
import app.bank.model.Projection;
import app.chart.ChartView;
import app.chart.data.BarChartData;
import app.chart.data.LineChartData;
import app.chart.data.LineSeries;
import app.chart.style.BarChartConfig;
import app.chart.style.BarSeriesStyle;
import app.chart.style.ChartRenderer;
import app.chart.style.LineStyle;
import app.report.view.BoldLabelViewFactory;
import app.ui.util.UiHelper;
import app.util.ReportUtils;
import com.galdanex.financialcalculatorindia.ui.LoanActivity;

import java.util.ArrayList;

public class LoanChartTask extends AsyncTask<Projection , Void, ArrayList<ArrayList<Object>>> {
	
	public LoanActivity activity;
	public float axisMax;
	
	public LoanChartTask(Context activity, float axisMax) {
		
		this.activity = (LoanActivity)activity;
		this.axisMax = axisMax;
	}

	@Override
	public ArrayList<ArrayList<Object>> doInBackground(Projection... input) {
		ArrayList<ArrayList<Object>> result = new ArrayList<ArrayList<Object>>();

		// CHART-1   ~    LOAN PAYMENT CHART
		Projection projection = input[0];
		// Supplies the captions for the two slices; only the first two entries are read.
		String[] legendLabels = BoldLabelViewFactory.labels;
		// Colors pair with slices by index: red for principal and dark green for interest. The
		// trend chart's first two lines reuse the same two colors.
		int[] colors = {Color.RED, Color.parseColor("#006400")};
		ArrayList<Object> paymentChart = new ArrayList<Object>();
		String[] sliceLabels = {"", ""};
		double principalPercent = projection.principalPercentage.doubleValue();
		double interestPercent = projection.interestPercentage.doubleValue();

		StringBuilder principalLabel = new StringBuilder();
		// Each caption is the legend label, " - ", the percentage and a trailing "%", so the slice
		// shows both its name and its share.
		UiHelper.appendValues(principalLabel, legendLabels[0], " - ", principalPercent);
		sliceLabels[0] = principalLabel.append("%").toString();

		StringBuilder interestLabel = new StringBuilder();
		UiHelper.appendValues(interestLabel, legendLabels[1], " - ", interestPercent);
		sliceLabels[1] = interestLabel.append("%").toString();

		// One style is added per slice, in the same order as the slices, and per-slice values are
		// turned off. The legend is hidden because the captions already carry the percentages.
		BarChartConfig pieRenderer = new BarChartConfig();
		BarChartData pieData = new BarChartData("");
		pieData.add(sliceLabels[0], principalPercent);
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
		// axisMax sets the text size here and on the trend chart.
		pieRenderer.labelsTextSize = axisMax;
		pieRenderer.legendTextSize = axisMax;
		pieRenderer.startAngle = 180.0F;
		pieRenderer.inScroll = true;

		paymentChart.add(BoldLabelViewFactory.createBoldLabel(activity, "Loan - Repayments Percentage"));
		paymentChart.add(pieData);
		paymentChart.add(pieRenderer);
		result.add(paymentChart);

		// CHART-2   ~    LOAN TREND CHART
		ArrayList<Object> trendChart = new ArrayList<Object>();
		LineSeries principalSeries = new LineSeries("Principal");
		LineSeries interestSeries = new LineSeries("Interest");
		LineSeries balanceSeries = new LineSeries("Loan Balance");
		// Every line starts at x = 0. Principal and interest start at zero, and the balance starts
		// at projection.thirdAmount, converted by toChartAmount.
		principalSeries.addEntry(0.0, 0.0);
		interestSeries.addEntry(0.0, 0.0);
		balanceSeries.addEntry(0.0, ReportUtils.toChartAmount(projection.thirdAmount));

		ArrayList<Bracket> yearlyRows = projection.scenarios;
		// The X axis runs one past the number of yearly rows, so 10 rows put points at x = 1 to 10
		// on an axis ending at 11.
		int xAxisMax = yearlyRows.size() + 1;
		int year = 1;
		for (Bracket row : yearlyRows) {
			double x = year;
			principalSeries.addEntry(x, ReportUtils.toChartAmount(row.thirdAmount));
			interestSeries.addEntry(x, ReportUtils.toChartAmount(row.fourthAmount));
			// The balance point is added by the helper, and year advances only through its return
			// value computed with a step of 1, which sets the next row's x.
			year = UiHelper.addRateAndSum(row.fifthAmount, balanceSeries, x, year, 1);
		}

		// The three series are passed in the same order as the line styles added to the renderer
		// below: red, dark green, blue.
		LineChartData trendData = UiHelper.buildInvestmentSet(principalSeries, interestSeries, balanceSeries);

		LineStyle principalStyle = new LineStyle();
		principalStyle.color = Color.RED;
		principalStyle.lineWidth = 2.0F;
		principalStyle.fillPoints = false;

		LineStyle interestStyle = new LineStyle();
		interestStyle.color = Color.parseColor("#006400");
		interestStyle.lineWidth = 2.0F;
		interestStyle.fillPoints = false;

		LineStyle balanceStyle = new LineStyle();
		balanceStyle.color = Color.BLUE;
		balanceStyle.lineWidth = 2.0F;
		balanceStyle.fillPoints = false;

		ChartRenderer trendRenderer = new ChartRenderer();
		trendRenderer.applyBackgroundColor = true;
		trendRenderer.backgroundColor = Color.WHITE;
		trendRenderer.marginsColor = Color.WHITE;
		trendRenderer.axesColor = Color.BLACK;
		trendRenderer.labelsColor = Color.BLACK;
		trendRenderer.xLabelsColor = Color.BLACK;
		trendRenderer.yLabelsColors[0] = Color.BLACK;
		trendRenderer.setMaxX(xAxisMax, 0);
		trendRenderer.showGridX = true;
		trendRenderer.showGridY = true;
		trendRenderer.gridColor = Color.LTGRAY;
		trendRenderer.panXEnabled = false;
		trendRenderer.panYEnabled = false;
		trendRenderer.zoomButtonsVisible = false;
		trendRenderer.zoomXEnabled = false;
		trendRenderer.zoomYEnabled = false;
		trendRenderer.fitLegend = false;
		trendRenderer.clickEnabled = false;
		trendRenderer.chartTitle = "Years (X)  vs  Amount in Lakhs (Y)";
		trendRenderer.chartTitleTextSize = axisMax;
		trendRenderer.axisTitleTextSize = axisMax;
		trendRenderer.labelsTextSize = axisMax;
		trendRenderer.legendTextSize = axisMax;
		// The chained assignment sets the x labels to left alignment and reuses the same value for
		// the y labels.
		Paint.Align labelsAlign = trendRenderer.xLabelsAlign = Paint.Align.LEFT;
		trendRenderer.yLabelsPadding = -5.0F;
		trendRenderer.setYLabelsAlign(labelsAlign);
		trendRenderer.yLabelsVerticalPadding = -1.0F;
		trendRenderer.scale = 1.0F;
		trendRenderer.inScroll = true;
		trendRenderer.seriesRenderers.add(principalStyle);
		trendRenderer.seriesRenderers.add(interestStyle);
		trendRenderer.seriesRenderers.add(balanceStyle);

		trendChart.add(BoldLabelViewFactory.createBoldLabel(activity, "Loan - Trend"));
		trendChart.add(trendData);
		trendChart.add(trendRenderer);
		result.add(trendChart);
		return result;
	}

	@Override
	public void onPostExecute(ArrayList<ArrayList<Object>> results) {
		
		// CHART-1   ~    LOAN PAYMENT CHART
		ArrayList<Object> paymentChart = results.get(0);
		// The casts depend on the positions set in doInBackground: 0 is the label, 1 the data, 2
		// the renderer.
		ChartView paymentView = ReportUtils.createPieChartView(activity, (BarChartData) paymentChart.get(1), (BarChartConfig) paymentChart.get(2));
		activity.paymentsChartLayout.addView((TextView) paymentChart.get(0));
		activity.paymentsChartLayout.addView(paymentView);
		
		// CHART-2   ~    LOAN TREND CHART
		ArrayList<Object> trendChart = results.get(1);
		ChartView trendView = ReportUtils.createLineChartView(activity, (LineChartData) trendChart.get(1), (ChartRenderer) trendChart.get(2));
		activity.trendChartLayout.addView((TextView) trendChart.get(0));
		activity.trendChartLayout.addView(trendView);
		
		// The trend layout is filled but not attached. Only the payments chart is shown at first,
		// with its radio checked, and both radios are enabled only after both charts exist.
		activity.chartLayout.removeAllViews();
		activity.chartLayout.addView(activity.paymentsChartLayout);
		activity.paymentsRadio.setChecked(true);

		activity.paymentsRadio.setEnabled(true);
		activity.trendRadio.setEnabled(true);
	}

}
