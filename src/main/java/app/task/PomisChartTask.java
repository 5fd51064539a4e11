/*
 * Builds two chart descriptions for POMISActivity from a Ledger: a deposit-versus-interest
 * percentage chart and a yearly growth line chart. doInBackground packs each chart into a
 * three-item list of title TextView, data and ChartRenderer. onPostExecute unpacks them by those
 * fixed indexes, turns them into ChartViews through ReportUtils and adds them to the activity's
 * layouts. The item order inside each list and the chart order in the outer list must stay in step
 * between the two methods.
 */
package app.task;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.AsyncTask;
import android.widget.TextView;

import com.galdanex.financialcalculatorindia.ui.POMISActivity;

import app.bank.model.Ledger;
import app.bank.model.Payment;
import app.chart.ChartView;
import app.chart.data.BarChartData;
import app.chart.data.LineChartData;
import app.chart.data.LineSeries;
import app.chart.style.ChartRenderer;
import app.chart.style.LineStyle;
import app.chart.style.BarSeriesStyle;
import app.report.view.BoldTextHelper;
import app.util.ReportUtils;

import java.util.ArrayList;

public class PomisChartTask extends AsyncTask
{
	public POMISActivity activity;
	public float textSize;
	/**
	 * The Context must be a POMISActivity; textSize is applied to every label, legend and title
	 * text size set on both renderers.
	 */
	public PomisChartTask(Context activity, float textSize)
	{
		this.activity = (POMISActivity)activity;
		this.textSize = textSize;
	}

	@Override
	public void onPreExecute() {
	}

	@Override
	public Object doInBackground(Object[] object)
	{
		ArrayList<ArrayList<Object>> percentageAndGrowthCharts = new ArrayList<ArrayList<Object>>();
		// Only the first element of object is used, and it must be a Ledger array.
		Ledger ledger = ((Ledger[]) object)[0];
		int titleStyle = BoldTextHelper.headerStyle;

		//***************************** Returns Percentage Chart *****************************//

		ArrayList<Object> percentageChart = new ArrayList<Object>();
		int[] colors = {Color.RED, Color.parseColor("#006400")};
		String[] titles = {"Deposit", "Interest"};
		// thirdAmount and fourthAmount are taken, as they stand, as the deposit and interest
		// shares in percent.
		double depositPercentage = ledger.thirdAmount.doubleValue();
		double interestPercentage = ledger.fourthAmount.doubleValue();
		// Each label carries its value in double's default string form; for example, a deposit
		// share of 75 becomes "Deposit - 75.0%".
		titles[0] = titles[0] + " - " + depositPercentage + "%";
		titles[1] = titles[1] + " - " + interestPercentage + "%";
		ChartRenderer percentageRenderer = new ChartRenderer();
		BarChartData percentageData = new BarChartData("");
		percentageData.add(titles[0], depositPercentage);
		percentageData.add(titles[1], interestPercentage);
		// There is one style per data entry, in the same order as the adds above, so deposit is
		// red and interest dark green.
		for (int i = 0; i < 2; i++) {
			BarSeriesStyle seriesStyle = new BarSeriesStyle();
			seriesStyle.color = colors[i];
			seriesStyle.displayValues = false;
			percentageRenderer.seriesStyles.add(seriesStyle);
		}
		// With the legend hidden, the percentage written into each label is what tells the two
		// entries apart.
		percentageRenderer.showLegend = false;
		percentageRenderer.zoomButtonsVisible = false;
		percentageRenderer.showLabels = true;
		percentageRenderer.labelsColor = Color.BLACK;
		percentageRenderer.labelsTextSize = textSize;
		percentageRenderer.legendTextSize = textSize;
		percentageRenderer.startAngle = 180.0F;
		percentageRenderer.antialiasing = true;
		percentageChart.add(BoldTextHelper.createBoldText(activity, "MIS - Returns Percentage"));
		percentageChart.add(percentageData);
		percentageChart.add(percentageRenderer);
		percentageAndGrowthCharts.add(percentageChart);

		//***************************** Growth Trend Chart *****************************//

		ArrayList<Object> growthChart = new ArrayList<Object>();
		LineSeries depositSeries = new LineSeries("Deposit");
		LineSeries interestSeries = new LineSeries("Interest");
		LineSeries totalSeries = new LineSeries("Total");
		// Every series starts at the origin (0, 0), so each line rises from year zero before its
		// first yearly point.
		depositSeries.addEntry(0.0, 0.0);
		interestSeries.addEntry(0.0, 0.0);
		totalSeries.addEntry(0.0, 0.0);
		ArrayList<Payment> yearlyReturns = ledger.details;
		// maxYear is one more than the last plotted year; with 5 payments the points sit at x = 0
		// to 5 and the axis limit is 6.
		int maxYear = yearlyReturns.size() + 1;
		int year = 1;
		// Each payment is one year, plotted at x = 1, 2, 3 and so on in list order. Interest takes
		// payment.secondAmount and total takes payment.firstAmount, both passed through
		// ReportUtils.toChartAmount like the deposit. With an empty details list, only the origin
		// points remain.
		for (Payment payment : yearlyReturns) {
			double x = year;
			// The deposit line is flat, with the same ledger.secondAmount plotted at every year.
			depositSeries.addEntry(x, ReportUtils.toChartAmount(ledger.secondAmount));
			interestSeries.addEntry(x, ReportUtils.toChartAmount(payment.secondAmount));
			totalSeries.addEntry(x, ReportUtils.toChartAmount(payment.firstAmount));
			year++;
		}
		LineChartData growthData = new LineChartData();
		growthData.addSeries(depositSeries);
		growthData.addSeries(interestSeries);
		growthData.addSeries(totalSeries);
		LineStyle depositStyle = new LineStyle();
		depositStyle.color = Color.RED;
		depositStyle.lineWidth = 2.0F;
		depositStyle.fillPoints = false;
		LineStyle interestStyle = new LineStyle();
		interestStyle.color = Color.parseColor("#006400");
		interestStyle.lineWidth = 2.0F;
		interestStyle.fillPoints = false;
		LineStyle totalStyle = new LineStyle();
		totalStyle.color = Color.BLUE;
		totalStyle.lineWidth = 2.0F;
		totalStyle.fillPoints = false;
		ChartRenderer growthRenderer = new ChartRenderer();
		growthRenderer.applyBackgroundColor = true;
		growthRenderer.backgroundColor = Color.WHITE;
		growthRenderer.marginsColor = Color.WHITE;
		growthRenderer.axesColor = Color.BLACK;
		growthRenderer.labelsColor = Color.BLACK;
		growthRenderer.xLabelsColor = Color.BLACK;
		growthRenderer.yLabelsColors[0] = Color.BLACK;
		growthRenderer.setMaxX(maxYear, 0);
		growthRenderer.showGridX = true;
		growthRenderer.showGridY = true;
		growthRenderer.gridColor = Color.LTGRAY;
		growthRenderer.panXEnabled = false;
		growthRenderer.panYEnabled = false;
		growthRenderer.zoomButtonsVisible = false;
		growthRenderer.zoomXEnabled = false;
		growthRenderer.zoomYEnabled = false;
		growthRenderer.clickEnabled = false;
		growthRenderer.fitLegend = false;
		growthRenderer.chartTitle = "Years (X)  vs  Amount in Lakhs (Y)";
		growthRenderer.chartTitleTextSize = textSize;
		growthRenderer.axisTitleTextSize = textSize;
		growthRenderer.labelsTextSize = textSize;
		growthRenderer.legendTextSize = textSize;
		growthRenderer.yLabelsAlign = Paint.Align.LEFT;
		growthRenderer.yLabelsPadding = -5.0F;
		growthRenderer.setYLabelsAlign(Paint.Align.LEFT);
		growthRenderer.yLabelsVerticalPadding = -1.0F;
		growthRenderer.pointSize = 1.0F;
		growthRenderer.antialiasing = true;
		// Styles are added in the same order as the series were added to growthData: deposit red,
		// interest dark green, total blue.
		growthRenderer.seriesStyles.add(depositStyle);
		growthRenderer.seriesStyles.add(interestStyle);
		growthRenderer.seriesStyles.add(totalStyle);
		growthChart.add(BoldTextHelper.createBoldText(activity, "MIS - Growth Trend"));
		growthChart.add(growthData);
		growthChart.add(growthRenderer);
		percentageAndGrowthCharts.add(growthChart);

		return percentageAndGrowthCharts;
	}

	@Override
	public void onPostExecute(Object percentageAndGrowthCharts)
	{
		// The casts rely on doInBackground's layout. Chart 0 is the percentage chart and chart 1
		// is the growth chart; inside each, item 0 is the title, item 1 the data and item 2 the
		// renderer.
		ArrayList charts = (ArrayList) percentageAndGrowthCharts;
		ArrayList percentageChart = (ArrayList) charts.get(0);
		ChartView percentageChartView = ReportUtils.createPieChartView(activity, (BarChartData) percentageChart.get(1), (ChartRenderer) percentageChart.get(2));
		// In each layout, the title view goes in ahead of its chart view.
		activity.layoutPercentage.addView((TextView) percentageChart.get(0));
		activity.layoutPercentage.addView(percentageChartView);
		ArrayList growthChart = (ArrayList) charts.get(1);
		ChartView growthChartView = ReportUtils.createLineChartView(activity, (LineChartData) growthChart.get(1), (ChartRenderer) growthChart.get(2));
		activity.layoutGrowth.addView((TextView) growthChart.get(0));
		activity.layoutGrowth.addView(growthChartView);
		// Only the percentage layout is attached to layoutGraph. The growth layout is filled
		// but left detached. Both buttons are enabled only once both views exist.
		activity.layoutGraph.addView(activity.layoutPercentage);
		activity.radioGrowth.setEnabled(true);
		activity.radioPercentage.setEnabled(true);
	}
}
