/*
 * Builds two chart descriptions for a PPF extension from a BlockSchedule in the background: a pie
 * of the deposit and interest percentages and a line chart of deposit, interest and maturity by
 * year. Each chart is a three-entry list of title TextView, data and style, and the result holds
 * the pie list first and the line list second. onPostExecute unpacks them by those positions into
 * the activity's two chart layouts and then calls showExtnPercentageGraph. The textSize passed to
 * the constructor sizes all chart text.
 */
package app.task;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.AsyncTask;
import android.widget.TextView;

import com.galdanex.financialcalculatorindia.ui.PPFFixedAmountActivity;

import app.report.view.PlainHeaderViewFactory;
import app.ui.util.UiHelper;

import app.bank.model.BlockSchedule;
import app.bank.model.PpfYearRow;

import java.util.ArrayList;

public class PpfChartTask extends
    AsyncTask<BlockSchedule, Integer, ArrayList<Object>> {
  
  public PPFFixedAmountActivity activity;
  /**
   * Applied to labels, legend and titles in both charts.
   */
  public float textSize;
  
  @Override
  public ArrayList<Object> doInBackground(BlockSchedule... params) {
    ArrayList<Object> result = new ArrayList<Object>();
    BlockSchedule schedule = params[0];
    int headerColor = PlainHeaderViewFactory.headerColor;

    // pie chart: share of deposit and interest
    ArrayList<Object> pieChart = new ArrayList<Object>();
    // Deposit is red and interest is dark green, in the same order as labels
    // and the series entries.
    int[] colors = {Color.RED, Color.parseColor("#006400")};
    String[] labels = {"Deposit", "Interest"};
    // The percentages are converted to double for the chart data. Each label then has its
    // percentage and a "%" appended, and the finished label becomes the key of its series entry.
    double depositPercent = schedule.principalPercent.doubleValue();
    double interestPercent = schedule.interestPercent.doubleValue();
    StringBuilder depositLabel = new StringBuilder();
    UiHelper.appendValues(depositLabel, labels[0], " - ", depositPercent);
    labels[0] = depositLabel.append("%").toString();
    StringBuilder interestLabel = new StringBuilder();
    UiHelper.appendValues(interestLabel, labels[1], " - ", interestPercent);
    labels[1] = interestLabel.append("%").toString();
    app.chart.style.BarChartConfig pieRenderer = new app.chart.style.BarChartConfig();
    app.chart.data.BarChartData pieSeries = new app.chart.data.BarChartData("");
    pieSeries.add(labels[0], depositPercent);
    pieSeries.add(labels[1], interestPercent);
    // One style per slice is added, in the same order as the series entries, so colors[i] colors
    // entry i.
    for (int i = 0; i < 2; i++) {
      app.chart.style.BarSeriesStyle sliceRenderer = new app.chart.style.BarSeriesStyle();
      sliceRenderer.color = colors[i];
      sliceRenderer.displayChartValues = false;
      pieRenderer.seriesRenderers.add(sliceRenderer);
    }
    pieRenderer.showLegend = false;
    pieRenderer.zoomButtonsVisible = false;
    pieRenderer.displayValues = true;
    pieRenderer.labelsColor = Color.BLACK;
    pieRenderer.labelsTextSize = textSize;
    pieRenderer.legendTextSize = textSize;
    // Starts drawing at 180 degrees, so the deposit slice begins on the left side.
    pieRenderer.startAngle = 180.0F;
    pieRenderer.inScroll = true;
    pieChart.add(PlainHeaderViewFactory.createPlainTitleView(activity, "PPF Extension - Returns Percentage"));
    pieChart.add(pieSeries);
    pieChart.add(pieRenderer);
    result.add(pieChart);

    // line chart: one point per year, taken from every 12th monthly row
    int maxX = schedule.extensionYears + 1;
    ArrayList<Object> lineChart = new ArrayList<Object>();
    app.chart.data.LineSeries depositSeries = new app.chart.data.LineSeries("Deposit");
    app.chart.data.LineSeries interestSeries = new app.chart.data.LineSeries("Interest");
    app.chart.data.LineSeries maturitySeries = new app.chart.data.LineSeries("Maturity");
    // Each line starts at the origin, which is also all that remains when yearRows is empty.
    depositSeries.addEntry(0.0, 0.0);
    interestSeries.addEntry(0.0, 0.0);
    maturitySeries.addEntry(0.0, 0.0);
    ArrayList<PpfYearRow> yearRows = schedule.yearRows;
    int size = yearRows.size();
    PpfYearRow row;
    double x;
    // Each pass reads the last month of a year (year * 12 - 1) and plots it at x = year. Past the
    // end, the index is clamped to the last row and year is pushed above size after x is taken.
    // With 30 rows, the passes read rows 11, 23 and 29 at x = 1, 2 and 3. An empty list leaves
    // only the origin points.
    for (int year = 1; year <= size; year = UiHelper.addRateAndSum(row.closingBalance, maturitySeries, x, year, 1)) {
      x = year;
      int index = year * 12;
      if (index >= size) {
        year = size + 1;
        index = size;
      }
      index--;
      row = yearRows.get(index);
      depositSeries.addEntry(x, app.util.ReportUtils.toChartAmount(row.totalPrincipal));
      interestSeries.addEntry(x, app.util.ReportUtils.toChartAmount(row.totalInterest));
    }
    // The series are passed as deposit, interest, maturity, and the renderers are added below in
    // that same order so each line gets its color.
    app.chart.data.LineChartData dataset = UiHelper.buildInvestmentSet(depositSeries, interestSeries, maturitySeries);
    app.chart.style.LineStyle depositRenderer = new app.chart.style.LineStyle();
    depositRenderer.color = Color.RED;
    depositRenderer.lineWidth = 2.0F;
    depositRenderer.fillPoints = false;
    app.chart.style.LineStyle interestRenderer = new app.chart.style.LineStyle();
    interestRenderer.color = Color.parseColor("#006400");
    interestRenderer.lineWidth = 2.0F;
    interestRenderer.fillPoints = false;
    app.chart.style.LineStyle maturityRenderer = new app.chart.style.LineStyle();
    // Blue is used for the maturity line.
    maturityRenderer.color = Color.BLUE;
    maturityRenderer.lineWidth = 2.0F;
    maturityRenderer.fillPoints = false;
    app.chart.style.ChartRenderer renderer = new app.chart.style.ChartRenderer();
    renderer.applyBackgroundColor = true;
    renderer.backgroundColor = Color.WHITE;
    renderer.marginsColor = Color.WHITE;
    renderer.axesColor = Color.BLACK;
    renderer.labelsColor = Color.BLACK;
    renderer.xLabelsColor = Color.BLACK;
    renderer.yLabelsColors[0] = Color.BLACK;
    // Fixes the right edge of the x axis at maxX.
    renderer.setMaxX(maxX, 0);
    renderer.showGridX = true;
    renderer.showGridY = true;
    renderer.gridColor = Color.LTGRAY;
    renderer.panXEnabled = false;
    renderer.panYEnabled = false;
    renderer.zoomButtonsVisible = false;
    renderer.zoomXEnabled = false;
    renderer.zoomYEnabled = false;
    renderer.fitLegend = false;
    renderer.clickEnabled = false;
    renderer.chartTitle = "Financial Years (X)  vs  Amount in Lakhs (Y)";
    renderer.chartTitleTextSize = textSize;
    renderer.axisTitleTextSize = textSize;
    renderer.labelsTextSize = textSize;
    renderer.legendTextSize = textSize;
    // The LEFT alignment is set on the x labels and reused for the y labels.
    Paint.Align align = renderer.xLabelsAlign = Paint.Align.LEFT;
    renderer.yLabelsPadding = -5.0F;
    renderer.setYLabelsAlign(align);
    renderer.yLabelsVerticalPadding = -1.0F;
    renderer.scale = 1.0F;
    renderer.inScroll = true;
    renderer.seriesRenderers.add(depositRenderer);
    renderer.seriesRenderers.add(interestRenderer);
    renderer.seriesRenderers.add(maturityRenderer);
    lineChart.add(PlainHeaderViewFactory.createPlainTitleView(activity, "PPF Extension - Growth Trend"));
    lineChart.add(dataset);
    lineChart.add(renderer);
    result.add(lineChart);
    return result;
  }

  @Override
  public void onPostExecute(ArrayList<Object> result) {

    // Each chart goes into its layout under its title, as LoanChartTask does.
    ArrayList<Object> chart = (ArrayList<Object>) result.get(0);
    activity.extnPercentageChartLayout.addView((TextView) chart.get(0));
    activity.extnPercentageChartLayout.addView(app.util.ReportUtils.createPieChartView(activity, (app.chart.data.BarChartData) chart.get(1), (app.chart.style.BarChartConfig) chart.get(2)));
    chart = (ArrayList<Object>) result.get(1);
    activity.extnGrowthChartLayout.addView((TextView) chart.get(0));
    activity.extnGrowthChartLayout.addView(app.util.ReportUtils.createLineChartView(activity, (app.chart.data.LineChartData) chart.get(1), (app.chart.style.ChartRenderer) chart.get(2)));
    // Called after both layouts are filled, so the percentage chart is ready when it is shown.
    activity.showExtnPercentageGraph();
        
  }
  
  public PpfChartTask(Context con, float textSize) {
    // A Context that is not a PPFFixedAmountActivity throws ClassCastException here.
    this.activity = (PPFFixedAmountActivity) con;
    this.textSize = textSize;
    
  }

}
