/*
 * Builds the data and styling for two EPF charts off the UI thread, then adds the finished chart
 * views to the activity's layouts. doInBackground reads one Plan and returns a list of two
 * three-item lists, bar chart first and line chart second. Each inner list holds a bold title
 * view, the chart data and its style object. onPostExecute reads those lists by position, so the
 * order of entries in getBarChart, getLineChart and doInBackground must match the indexes used
 * there. The constructor's Context must be an EPFActivity or the cast fails.
 */
package app.task;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.AsyncTask;
import android.widget.TextView;

import app.bank.model.Metrics;
import app.bank.model.Plan;
import app.chart.ChartView;
import app.chart.data.BarChartData;
import app.chart.data.LineChartData;
import app.chart.data.LineSeries;
import app.chart.style.BarChartConfig;
import app.chart.style.BarSeriesStyle;
import app.chart.style.ChartRenderer;
import app.chart.style.LineStyle;
import app.report.view.BoldTextBuilder;
import app.ui.util.UiHelper;
import app.util.ReportUtils;

import com.galdanex.financialcalculatorindia.ui.EPFActivity;

import java.util.ArrayList;

public class EpfChartTask extends AsyncTask {
   
   public EPFActivity activity;
   /**
    * Used as the left and right margin of both charts, and also as the top and bottom margin of
    * the line chart.
    */
   public float margin;
   
   public EpfChartTask(Context context, float margin) {
      activity = (EPFActivity) context;
      this.margin = margin;
   }

   @Override
   public Object doInBackground(Object[] arg0) {
      // The cast needs the task to be executed with a Plan array; only its first element is
      // charted.
      Plan plan = ((Plan[]) arg0)[0];

      // Index 0 holds the bar chart and index 1 the line chart, matching the get(0) and get(1)
      // calls in onPostExecute.
      ArrayList<ArrayList<Object>> contents = new ArrayList<ArrayList<Object>>();

      ArrayList<Object> barChart = getBarChart(activity, plan, margin);
      contents.add(barChart);

      ArrayList<Object> lineChart = getLineChart(activity, plan, margin);
      contents.add(lineChart);

      return contents;
   }

   private ArrayList<Object> getBarChart(Context mContext, Plan data, float margin) {

      ArrayList<Object> objects = new ArrayList<Object>();
      // colors are matched to bars by position, so colors, labels and add calls must keep the
      // same order
      int[] colors = new int[] {Color.parseColor("#5D4037"), Color.RED, Color.BLUE, Color.parseColor("#006400")};
      String[] labels = new String[] {"Current EPF Balance", "Employee Contribution", "Employer Contribution", "Total Interest"};

      // The four bar heights come from these Plan amounts, read as doubles.
      double currEpfBalance = data.fourthAmount.doubleValue();
      double empContri = data.fifthAmount.doubleValue();
      double employerContri = data.seventhAmount.doubleValue();
      double totInterest = data.tenthAmount.doubleValue();

      // Each label is rebuilt from its name, " - " and its value through appendValues, and then
      // "%" is appended. A new StringBuilder for each label keeps one label's text out of the
      // next.
      StringBuilder labelBuilder = new StringBuilder();
      UiHelper.appendValues(labelBuilder, labels[0], " - ", currEpfBalance);
      labels[0] = labelBuilder.append("%").toString();
      labelBuilder = new StringBuilder();
      UiHelper.appendValues(labelBuilder, labels[1], " - ", empContri);
      labels[1] = labelBuilder.append("%").toString();
      labelBuilder = new StringBuilder();
      UiHelper.appendValues(labelBuilder, labels[2], " - ", employerContri);
      labels[2] = labelBuilder.append("%").toString();
      labelBuilder = new StringBuilder();
      UiHelper.appendValues(labelBuilder, labels[3], " - ", totInterest);
      labels[3] = labelBuilder.append("%").toString();
      
      BarChartConfig config = new BarChartConfig();
      // There is one add call per bar, in the same order as labels and colors.
      BarChartData datum = new BarChartData("");
      datum.add(labels[0], currEpfBalance);
      datum.add(labels[1], empContri);
      datum.add(labels[2], employerContri);
      datum.add(labels[3], totInterest);

      // The count of 4 matches the four colors; a higher count would index past the colors array.
      for (int series = 0; series < 4; series++) {
         BarSeriesStyle seriesStyle = new BarSeriesStyle();
         seriesStyle.color = colors[series];
         seriesStyle.showValues = false;
         config.barSeriesStyles.add(seriesStyle);
      }

      config.showValueLabels = false;
      config.stacked = false;
      config.showBorder = true;
      config.backgroundColor = Color.BLACK;
      config.marginLeft = margin;
      config.marginRight = margin;
      config.barWidth = 180f;
      config.animated = true;

      TextView viewTitleText = BoldTextBuilder.createBoldText(mContext, "EPF - Returns Percentage");
      // The title view, data and config go in at indexes 0, 1 and 2, which onPostExecute casts
      // back by position.
      objects.add(viewTitleText);
      objects.add(datum);
      objects.add(config);

      return objects;
   }

   private ArrayList<Object> getLineChart(Context mContext, Plan data, float margin) {

      ArrayList<Object> objects = new ArrayList<Object>();

      LineSeries seriesEmployeeContribution = new LineSeries("Employee Contribution");
      LineSeries seriesEmployerContribution = new LineSeries("Employer Contribution");
      LineSeries seriesEPSContribution = new LineSeries("EPS Contribution");
      LineSeries seriesTotalInterest = new LineSeries("Total Interest");
      LineSeries seriesMaturity = new LineSeries("Maturity");
      
      // Every series starts at x 0 with value 0, so each line begins at the origin before the
      // first tier.
      seriesEmployeeContribution.addEntry(0, 0);
      seriesEmployerContribution.addEntry(0, 0);
      seriesEPSContribution.addEntry(0, 0);
      seriesTotalInterest.addEntry(0, 0);
      seriesMaturity.addEntry(0, 0);

      // This counts one point per tier plus the origin point. For 10 tiers sizeOfList is 11, which
      // setMaxX receives as the x maximum.
      int sizeOfList = data.tiers.size() + 1;
      int currentYearIndex = 1;

      // Each tier adds one point at x to four of the series. The maturity point goes through
      // addRateAndSum, and its return value becomes the next currentYearIndex, so the loop relies
      // on it to move x forward.
      for (Metrics currentDetails : data.tiers) {

         double x = currentYearIndex;
         seriesEmployeeContribution.addEntry(x, ReportUtils.toChartAmount(currentDetails.firstAmount));
         seriesEmployerContribution.addEntry(x, ReportUtils.toChartAmount(currentDetails.thirdAmount));
         seriesEPSContribution.addEntry(x, ReportUtils.toChartAmount(currentDetails.sixthAmount));
         seriesTotalInterest.addEntry(x, ReportUtils.toChartAmount(currentDetails.seventhAmount));
         
         currentYearIndex = UiHelper.addRateAndSum(currentDetails.eighthAmount, seriesMaturity, x, currentYearIndex, 1);
      }

      // The five styles below are added in the same order as these series: red, dark green, blue,
      // dark gray, magenta.
      LineChartData datum = new LineChartData();
      datum.addSeries(seriesEmployeeContribution);
      datum.addSeries(seriesEmployerContribution);
      datum.addSeries(seriesEPSContribution);
      datum.addSeries(seriesTotalInterest);
      datum.addSeries(seriesMaturity);

      LineStyle eStyle = new LineStyle();
      eStyle.color = Color.RED;
      eStyle.strokeWidth = 2f;
      eStyle.showPoints = false;

      LineStyle emStyle = new LineStyle();
      emStyle.color = Color.parseColor("#006400");
      emStyle.strokeWidth = 2f;
      emStyle.showPoints = false;

      LineStyle sStyle = new LineStyle();
      sStyle.color = Color.BLUE;
      sStyle.strokeWidth = 2f;
      sStyle.showPoints = false;

      LineStyle iStyle = new LineStyle();
      iStyle.color = Color.DKGRAY;
      iStyle.strokeWidth = 2f;
      iStyle.showPoints = false;

      LineStyle ymStyle = new LineStyle();
      ymStyle.color = Color.MAGENTA;
      ymStyle.strokeWidth = 2f;
      ymStyle.showPoints = false;

      ChartRenderer renderer = new ChartRenderer();
      renderer.showGrid = true;
      renderer.backgroundColor = Color.WHITE;
      renderer.labelColor = Color.WHITE;
      renderer.axisColor = Color.BLACK;
      renderer.titleColor = Color.BLACK;
      renderer.legendTextColor = Color.BLACK;
      renderer.colors[0] = Color.BLACK;
      renderer.setMaxX(sizeOfList, 0);
      renderer.showXAxis = true;
      renderer.showYAxis = true;
      renderer.gridColor = Color.LTGRAY;
      renderer.showXLabels = false;
      renderer.showYLabels = false;
      renderer.showMarkers = false;
      renderer.showXGrid = false;
      renderer.showYGrid = false;
      renderer.showLegend = false;
      renderer.showZoom = false;

      renderer.title = "Years (X)  vs  Amount in Lakhs (Y)";
      renderer.marginTop = margin;
      renderer.marginBottom = margin;
      renderer.marginLeft = margin;
      renderer.marginRight = margin;
      // the chained assignment sets xLabelAlign and reuses the same value for setYLabelsAlign
      Paint.Align align = renderer.xLabelAlign = Paint.Align.LEFT;

      renderer.labelAngle = -5;
      renderer.setYLabelsAlign(align);

      renderer.minScale = -1;
      renderer.maxScale = 1;
      renderer.animated = true;

      renderer.lineStyles.add(eStyle);
      renderer.lineStyles.add(emStyle);
      renderer.lineStyles.add(sStyle);
      renderer.lineStyles.add(iStyle);
      renderer.lineStyles.add(ymStyle);

      TextView viewTitleText = BoldTextBuilder.createBoldText(mContext, "EPF - Growth Trend");
      objects.add(viewTitleText);
      objects.add(datum);
      objects.add(renderer);

      return objects;
   }

   @SuppressWarnings("unchecked")
   @Override
   public void onPostExecute(Object charts) {

      // The cast assumes the shape built by doInBackground: element 0 is the bar chart list and
      // element 1 the line chart list, each holding title, data and style.
      ArrayList<ArrayList<Object>> viewResults = (ArrayList<ArrayList<Object>>) charts;
      ArrayList<Object> barResult = viewResults.get(0);
      ChartView barChartView = ReportUtils.createPieChartView(activity, (BarChartData) barResult.get(1), (BarChartConfig) barResult.get(2));
      // The bar title and chart go into graphLegendLayout, and the line chart pair goes into
      // graphChartLayout.
      activity.graphLegendLayout.addView((TextView) barResult.get(0));
      activity.graphLegendLayout.addView(barChartView);

      ArrayList<Object> lineResult = viewResults.get(1);
      ChartView lineChartView = ReportUtils.createLineChartView(activity, (LineChartData) lineResult.get(1), (ChartRenderer) lineResult.get(2));
      activity.graphChartLayout.addView((TextView) lineResult.get(0));
      activity.graphChartLayout.addView(lineChartView);
      
      // Only graphLegendLayout is attached to graphLayout here; graphChartLayout is filled but
      // left unattached by this method.
      activity.graphLayout.addView(activity.graphLegendLayout);
      // The two radio buttons are enabled only after both chart views have been built and added.
      activity.percentageRadio.setEnabled(true);
      activity.growthRadio.setEnabled(true);
      
   }
}
