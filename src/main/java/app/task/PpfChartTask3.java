/*
 * Builds two charts from the yearly extension rows: a two-bar comparison of deposit and interest
 * from the last row, and a line chart of deposit, interest and maturity across the years.
 * doInBackground reads the rows through the PpfDatabaseHelper passed as params[0]. It packs each
 * chart as a list of title label, data and style. onPostExecute unpacks those lists in the same
 * order, adds the views to the activity's percentage and growth layouts, then calls
 * showExtensionChart.
 */
package app.task;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.AsyncTask;
import android.widget.TextView;

import com.galdanex.financialcalculatorindia.ui.PPFVariableMonthlyActivity;

import app.bank.model.Profile;
import app.chart.data.BarChartData;
import app.chart.data.LineChartData;
import app.chart.data.LineSeries;
import app.chart.style.BarChartConfig;
import app.chart.style.BarSeriesStyle;
import app.chart.style.ChartRenderer;
import app.chart.style.LineStyle;
import app.ppf.db.PpfDatabaseHelper;
import app.util.ReportUtils;
import app.report.view.BoldTextView;
import app.ui.util.UiHelper;

import java.util.ArrayList;

public class PpfChartTask3 extends AsyncTask {
	public PPFVariableMonthlyActivity activity;
	/**
	 * Set from the constructor and applied to chart titles, labels and values.
	 */
	public float textSize;

	@Override
	public Object doInBackground(Object[] params) {
		// params[0] must be a PpfDatabaseHelper; the one-element array is indexed straight away.
		ArrayList<Profile> reports = new PpfDatabaseHelper[] { (PpfDatabaseHelper) params[0] }[0]
				.getExtnYearlyRows();
		ArrayList<Object> results = new ArrayList<Object>();

		// First Chart
		{
			PPFVariableMonthlyActivity panel = this.activity;
			// Uses the last row, so the list must not be empty, or get(-1) throws
			// IndexOutOfBoundsException.
			Profile report = reports.get(reports.size() - 1);
			int labelColor = BoldTextView.labelColor;
			ArrayList<Object> panelContents = new ArrayList<Object>();

			int[] legendColors = new int[] { Color.RED, Color.parseColor("#006400") };
			String[] legendNames = new String[] { "Deposit", "Interest" };

			double deposit = report.secondAmount.doubleValue();
			double interest = report.fifthAmount.doubleValue();

			// legend labels with percentages
			{
				// Each legend label becomes the name, " - ", the value and a trailing "%"; that
				// label is also the bar's name below.
				StringBuilder depositLabel = new StringBuilder();
				UiHelper.appendValues(depositLabel, legendNames[0], " - ", deposit);
				legendNames[0] = depositLabel.append("%").toString();
				StringBuilder interestLabel = new StringBuilder();
				UiHelper.appendValues(interestLabel, legendNames[1], " - ", interest);
				legendNames[1] = interestLabel.append("%").toString();
			}

			// Chart Editor
			BarChartConfig chartStyle = new BarChartConfig();
			{
				// Chart Adapter
				BarChartData chartDataSet = new BarChartData("");
				{
					chartDataSet.add(legendNames[0], deposit);
					chartDataSet.add(legendNames[1], interest);
				}

				// One style per bar, red then dark green, in the same order the two bars were
				// added.
				for (int i=0; i<2; i++) {
					BarSeriesStyle series = new BarSeriesStyle();
					series.color = legendColors[i];
					series.showValues = false;
					chartStyle.seriesStyles.add(series);
				}
				chartStyle.showLegend = false;
				chartStyle.showValues = false;
				chartStyle.showBarLabels = true;
				chartStyle.axisColor = Color.BLACK;
				chartStyle.minValue = textSize;
				chartStyle.maxValue = textSize;
				chartStyle.chartHeight = 180f;
				chartStyle.showTitle = true;

				panelContents.add(BoldTextView.createBoldLabel(panel, "PPF Extension - Returns Percentage"));
				panelContents.add((BarChartData) chartDataSet);
				panelContents.add((BarChartConfig) chartStyle);
			}
			results.add(panelContents);
		}

		// Second Chart
		{
			PPFVariableMonthlyActivity panel = this.activity;
			// One more than the row count, passed as the X limit; e.g. 5 rows give points at 0 to
			// 5 and a limit of 6.
			int count = reports.size() + 1;

			ArrayList<Object> panelContents = new ArrayList<Object>();

			// Chart Adapter
			// initializing data variables to get dataset
			LineSeries deposit = new LineSeries("Deposit");
			LineSeries interest = new LineSeries("Interest");
			LineSeries maturity = new LineSeries("Maturity");
			{
				// Each line starts at (0, 0), before the first year.
				deposit.addEntry(0d, 0d);
				interest.addEntry(0d, 0d);
				maturity.addEntry(0d, 0d);

				int yearIndex = 1;
				for(Profile report : reports) {
					double yearCount = yearIndex;
					deposit.addEntry(yearCount, ReportUtils.toChartAmount(report.sixthAmount));
					interest.addEntry(yearCount, ReportUtils.toChartAmount(report.seventhAmount));
					// The helper adds the maturity point and returns the next year index; the loop
					// relies on that value, since nothing else advances yearIndex.
					yearIndex = UiHelper.addRateAndSum(report.eighthAmount, maturity, yearCount, yearIndex, 1);
				}
			}
			// The series are passed as deposit, interest, maturity, the same order in which the
			// three line styles are added below.
			LineChartData chartDataSet = UiHelper.buildInvestmentSet(deposit, interest, maturity);

			// initializing style object to edit chart style
			LineStyle depositStyle = new LineStyle();
			depositStyle.color = Color.RED;
			depositStyle.strokeWidth=2F;
			depositStyle.showPoints = false;
			LineStyle interestStyle = new LineStyle();
			interestStyle.color = Color.parseColor("#006400");
			interestStyle.strokeWidth=2F;
			interestStyle.showPoints = false;
			LineStyle maturityStyle = new LineStyle();
			maturityStyle.color = Color.BLUE;
			maturityStyle.strokeWidth=2F;
			maturityStyle.showPoints = false;

			ChartRenderer chartStyle = new ChartRenderer();
			{
				// Chart Editor
				chartStyle.showLegend = true;
				chartStyle.backgroundColor = Color.WHITE;
				chartStyle.titleColor = Color.WHITE;
				chartStyle.axisColor = Color.BLACK;
				chartStyle.labelColor = Color.BLACK;
				chartStyle.tickColor = Color.BLACK;
				chartStyle.seriesColors[0] = Color.BLACK;
				chartStyle.setMaxX(count, 0);
				chartStyle.showXAxis = true;
				chartStyle.showYAxis = true;
				chartStyle.gridColor = Color.LTGRAY;
				chartStyle.showXGrid = false;
				chartStyle.showYGrid = false;
				chartStyle.showMarkers = false;
				chartStyle.showDataLabels = false;
				chartStyle.animated = false;
				chartStyle.showTooltips = false;
				chartStyle.showZeroLine = false;
				chartStyle.title = "Financial Years (X) " +" vs " + " Amount in Lakhs (Y)";
				chartStyle.titleSize = textSize;
				chartStyle.axisTitleSize = textSize;
				chartStyle.labelSize = textSize;
				chartStyle.valueSize = textSize;

				chartStyle.labelAlign = Paint.Align.LEFT;
				chartStyle.labelOffsetY = -5f;
				chartStyle.setYLabelsAlign(Paint.Align.LEFT);

				chartStyle.minValue = -1f;
				chartStyle.maxValue = 1f;
				chartStyle.showLegendBox = true;
				// adding line style objects
				chartStyle.series.add(depositStyle);
				chartStyle.series.add(interestStyle);
				chartStyle.series.add(maturityStyle);
			}
			// Added as title, data, then style, the order in which onPostExecute reads them back.
			panelContents.add(BoldTextView.createBoldLabel(panel, "PPF Extension - Growth Trend"));
			panelContents.add((LineChartData) chartDataSet);
			panelContents.add((ChartRenderer) chartStyle);
			results.add(panelContents);
		}

		return results;
	}

	@Override
	public void onPostExecute(Object object) {
		ArrayList<Object> reports = (ArrayList<Object>)object;

		// Indices and casts follow the order built in doInBackground: title, data, style.
		ArrayList<Object> barPanel = (ArrayList<Object>) reports.get(0);
		// The bar data and config from the first panel are rendered through createPieChartView
		// into the percentage layout.
		this.activity.extnPercentageLayout.addView((TextView) barPanel.get(0));
		this.activity.extnPercentageLayout.addView(ReportUtils.createPieChartView(this.activity, (BarChartData) barPanel.get(1), (BarChartConfig) barPanel.get(2)));
		ArrayList<Object> linePanel = (ArrayList<Object>) reports.get(1);
		this.activity.extnGrowthLayout.addView((TextView) linePanel.get(0));
		this.activity.extnGrowthLayout.addView(ReportUtils.createLineChartView(this.activity, (LineChartData) linePanel.get(1), (ChartRenderer) linePanel.get(2)));

		// Called only after both charts are attached to their layouts.
		this.activity.showExtensionChart();
	}

	public PpfChartTask3(Context context, float size) {
		// The context must be a PPFVariableMonthlyActivity, or the cast throws ClassCastException.
		this.activity = (PPFVariableMonthlyActivity)context;
		this.textSize = size;
	}
}
