/*
 * Prepares the two recurring-deposit charts off the UI thread and attaches them when done.
 * doInBackground takes the Invoice passed first and builds, for each chart, a three-item list of
 * title TextView, data and style. The first chart is a two-slice deposit-versus-interest chart
 * from secondAmount and thirdAmount. The second is a three-line growth chart from the Invoice's
 * references. onPostExecute turns each list into a ChartView by position, adds it to its layout,
 * shows the percentage layout and enables the chart radio buttons.
 */
package app.task;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.AsyncTask;
import android.widget.TextView;

import com.galdanex.financialcalculatorindia.ui.BankRDActivity;

import app.bank.model.Invoice;
import app.bank.model.Quote;
import app.report.view.BoldTextFactory;
import app.ui.util.UiHelper;

import java.util.ArrayList;
import java.util.Iterator;

public class RdResultTask extends AsyncTask {

	public BankRDActivity activity;
	/**
	 * Text size applied to the labels, legends and titles of both charts.
	 */
	public float rate;

	public RdResultTask(Context context, float rate) {
		activity = (BankRDActivity) context;
		this.rate = rate;
	}

	@Override
	public void onPreExecute() {

	}

	@Override
	public Object doInBackground(Object[] params) {
		Invoice bill = ((Invoice[]) params)[0];
		ArrayList array = new ArrayList();

		BankRDActivity act = activity;
		Invoice ba = bill;
		float r = rate;

		// Returns percentage chart
		ArrayList barChart = new ArrayList();

		// Index 0 is the deposit entry and index 1 the interest entry; colors, types and the two
		// series styles added below keep this order.
		int[] colors = { Color.RED, Color.parseColor("#006400") };
		String[] types = { "Deposit", "Interest" };
		double depositPercentVal = 0.0D;
		double interestPercentVal = 0.0D;

		// The amounts are used as given, with no scaling here, both as the chart values and as the
		// numbers in the labels.
		depositPercentVal = ba.secondAmount.doubleValue();
		interestPercentVal = ba.thirdAmount.doubleValue();

		StringBuilder sb1 = new StringBuilder();
		String temp1 = types[0];
		sb1.append(temp1).append(" - ");
		sb1.append(depositPercentVal);
		// Labels carry the value, so a secondAmount of 62.5 gives "Deposit - 62.5%".
		types[0] = sb1.append("%").toString();

		StringBuilder sb2 = new StringBuilder();
		String temp2 = types[1];
		sb2.append(temp2).append(" - ");
		sb2.append(interestPercentVal);
		sb2.append("%");
		types[1] = sb2.toString();

		app.chart.style.BarChartConfig barChartCfg = new app.chart.style.BarChartConfig();
		app.chart.data.BarChartData barChartData = new app.chart.data.BarChartData("");

		barChartData.add(types[0], depositPercentVal);
		barChartData.add(types[1], interestPercentVal);

		for (int i = 0; i < 2; i++) {
			app.chart.style.BarSeriesStyle style = new app.chart.style.BarSeriesStyle();
			style.color = colors[i];
			style.displayChartValues = false;
			barChartCfg.seriesRenderers.add(style);
		}

		barChartCfg.showLegend = false;
		barChartCfg.zoomButtonsVisible = false;
		barChartCfg.displayValues = true;

		barChartCfg.labelsColor = Color.BLACK;
		barChartCfg.labelsTextSize = r;
		barChartCfg.legendTextSize = r;

		barChartCfg.startAngle = 180.0F;
		barChartCfg.inScroll = true;

		// Each chart is packed as title, data and config in that order; onPostExecute reads them
		// back at indices 0, 1 and 2.
		barChart.add(BoldTextFactory.createBoldText(act,
				"RD - Returns Percentage"));
		barChart.add(barChartData);
		barChart.add(barChartCfg);

		array.add(barChart);

		// Growth trend chart
		ArrayList lineChart = new ArrayList();
		act = activity;
		ba = bill;
		r = rate;
		app.chart.data.LineSeries depositSeries = new app.chart.data.LineSeries("Deposit");
		app.chart.data.LineSeries interestSeries = new app.chart.data.LineSeries("Interest");
		app.chart.data.LineSeries maturitySeries = new app.chart.data.LineSeries("Maturity");
		// Every series starts at (0, 0), so the lines rise from the origin.
		depositSeries.addEntry(0.0, 0.0);
		interestSeries.addEntry(0.0, 0.0);
		maturitySeries.addEntry(0.0, 0.0);
		int cnt = ba.references.size();
		int i = 1;
		// k is one more than the number of references and becomes the X-axis maximum: 10
		// references give 11.
		int k = cnt + 1;
		Iterator itr = ba.references.iterator();
		while (itr.hasNext()) {
			Quote ref = (Quote) itr.next();

			depositSeries.addEntry(i, app.util.ReportUtils.toChartAmount(ref.firstAmount));
			interestSeries.addEntry(i, app.util.ReportUtils.toChartAmount(ref.secondAmount));
			// addRateAndSum adds the maturity point and returns the next x, so i only advances
			// through this call, and the deposit and interest points of a reference share its x.
			i = UiHelper.addRateAndSum(ref.thirdAmount, maturitySeries, i, i, 1);
		}
		app.chart.data.LineChartData data;
		data = UiHelper.buildInvestmentSet(depositSeries, interestSeries, maturitySeries);

		app.chart.style.LineStyle s1;
		app.chart.style.LineStyle s2;
		app.chart.style.LineStyle s3;

		s1 = new app.chart.style.LineStyle();
		s1.color = Color.RED;
		s1.lineWidth = 2.0F;
		s1.fillPoints = false;

		s2 = new app.chart.style.LineStyle();
		s2.color = Color.parseColor("#006400");
		s2.lineWidth = 2.0F;
		s2.fillPoints = false;

		s3 = new app.chart.style.LineStyle();
		s3.color = Color.BLUE;
		s3.lineWidth = 2.0F;
		s3.fillPoints = false;

		app.chart.style.ChartRenderer render = new app.chart.style.ChartRenderer();
		render.applyBackgroundColor = true;
		render.backgroundColor = Color.WHITE;
		render.marginsColor = Color.WHITE;
		render.axesColor = Color.BLACK;
		render.labelsColor = Color.BLACK;
		render.xLabelsColor = Color.BLACK;
		render.yLabelsColors[0] = Color.BLACK;
		render.setMaxX(k, 0);
		render.showGridX = true;
		render.showGridY = true;
		render.gridColor = 0xffcccccc;
		render.panXEnabled = false;
		render.panYEnabled = false;
		render.zoomButtonsVisible = false;
		render.zoomXEnabled = false;
		render.zoomYEnabled = false;
		render.fitLegend = false;
		render.clickEnabled = false;
		render.chartTitle = "Years (X)  vs  Amount in Lakhs (Y)";
		render.chartTitleTextSize = r;
		render.axisTitleTextSize = r;
		render.labelsTextSize = r;
		render.legendTextSize = r;
		render.xLabelsAlign = Paint.Align.LEFT;
		render.yLabelsPadding = -5F;
		render.setYLabelsAlign(Paint.Align.LEFT);
		render.yLabelsVerticalPadding = -1F;
		render.scale = 1F;
		render.inScroll = true;
		// Renderers are added in the same order as the series are passed to buildInvestmentSet:
		// deposit in red, interest in green, maturity in blue.
		render.seriesRenderers.add(s1);
		render.seriesRenderers.add(s2);
		render.seriesRenderers.add(s3);

		lineChart.add(BoldTextFactory.createBoldText(act,
				"RD - Growth Trend"));
		lineChart.add(data);
		lineChart.add(render);

		array.add(lineChart);

		return array;
	}

	@Override
	public void onPostExecute(Object result) {
		ArrayList array = (ArrayList) result;

		// Returns percentage chart
		BankRDActivity act = activity;
		ArrayList object = (ArrayList) array.get(0);
		// The bar data and its config are drawn through createPieChartView.
		app.chart.ChartView objCreateLineChart = app.util.ReportUtils.createPieChartView(act, (app.chart.data.BarChartData) object.get(1), (app.chart.style.BarChartConfig) object.get(2));
		act.percentageGraphLayout.addView((TextView) object.get(0));
		act.percentageGraphLayout.addView(objCreateLineChart);

		// Growth trend chart
		ArrayList lineChartObject = (ArrayList) array.get(1);
		app.chart.ChartView cv = app.util.ReportUtils.createLineChartView(act, (app.chart.data.LineChartData) lineChartObject.get(1), (app.chart.style.ChartRenderer) lineChartObject.get(2));
		act.growthGraphLayout.addView((TextView) lineChartObject.get(0));
		act.growthGraphLayout.addView(cv);

		// Only the percentage layout is attached here, so it is the chart shown first;
		// growthGraphLayout is filled but not added.
		act.graphLayout.addView(act.percentageGraphLayout);
		act.percentageRadioButton.setEnabled(true);
		// The radio buttons are enabled only after both charts have been built.
		act.growthRadioButton.setEnabled(true);
	}
}
