/*
 * Builds two charts for the hosting activity from one Balances object: a two-slice percentage
 * chart of deposit against interest, and a three-line growth chart of deposit, interest and total
 * over the years. doInBackground packs each chart as a small list holding a caption label at
 * position 0, data at 1 and style at 2. It returns both in the order percentage, then growth.
 * onPostExecute unpacks them by those same positions, turns each into a chart view and attaches
 * the labels and views to the activity's layouts before enabling the two radio buttons.
 */
package app.task;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.AsyncTask;
import android.widget.TextView;

import com.galdanex.financialcalculatorindia.ui.POFDActivity;

import app.bank.model.Balances;
import app.bank.model.Charge;
import app.report.view.BoldCaption;
import app.ui.util.UiHelper;
import app.util.ReportUtils;

import java.util.ArrayList;

public class GrowthChartTask extends AsyncTask {

    /**
     * Set by the constructor from its context. It is used for the caption labels and, on
     * completion, to reach the activity's layouts and radio buttons.
     */
    public POFDActivity activity;

    /**
     * One size applied to every label, legend and title text in both charts.
     */
    public float textSize;

    @Override
    public void onPreExecute() {
    }

    @Override
    public Object doInBackground(Object[] data) {
        // Only the first element of the argument array is read, so execute must be given a
        // Balances array with at least one entry.
        Balances balancesData = ((Balances[]) data)[0];

        // The outer result list holds the percentage chart at index 0 and the growth chart at
        // index 1, the order onPostExecute reads them in.
        ArrayList charts = new ArrayList();

        // Generate PercentageChart using the balances data object passed

        ArrayList percentageChart = new ArrayList();

        int[] colorResources = new int[]{Color.RED, Color.parseColor("#006400")};
        String[] captionResources = new String[]{"Deposit", "Interest"};
        double principalPercentage = balancesData.thirdAmount.doubleValue();
        double returnsPercentage = balancesData.fourthAmount.doubleValue();
        // Appending a double keeps its decimal form, so a thirdAmount of 40 gives the caption
        // "Deposit - 40.0%".
        captionResources[0] = new StringBuilder().append(captionResources[0]).append(" - ").append(principalPercentage).append("%").toString();
        captionResources[1] = new StringBuilder().append(captionResources[1]).append(" - ").append(returnsPercentage).append("%").toString();

        app.chart.style.BarChartConfig graphConfig = new app.chart.style.BarChartConfig();
        app.chart.data.BarChartData graphData = new app.chart.data.BarChartData("");
        graphData.add(captionResources[0], principalPercentage);
        graphData.add(captionResources[1], returnsPercentage);
        // Runs twice, once per slice. Each pass takes the colour with the same index, so these
        // configs must stay in the order of the two graphData.add calls.
        for (int i = 0; i < 2; i++) {
            app.chart.style.BarSeriesStyle seriesConfig = new app.chart.style.BarSeriesStyle();
            seriesConfig.color = colorResources[i];
            seriesConfig.displayChartValues = false;
            graphConfig.seriesRenderers.add(seriesConfig);
        }
        graphConfig.showLegend = false;
        graphConfig.zoomButtonsVisible = false;
        graphConfig.displayValues = true;
        graphConfig.labelsColor = Color.BLACK;
        graphConfig.labelsTextSize = textSize;
        graphConfig.legendTextSize = textSize;
        // This config and graphData are later handed to createPieChartView, so these settings
        // shape the two-slice chart.
        graphConfig.startAngle = 180f;
        graphConfig.inScroll = true;

        // Positions matter here: label at 0, data at 1 and config at 2 match the casts in
        // onPostExecute.
        percentageChart.add(BoldCaption.createBoldLabel(activity, "TD - Returns Percentage"));
        percentageChart.add(graphData);
        percentageChart.add(graphConfig);
        charts.add(percentageChart);

        // Generate GrowthChart using the balances data object passed

        ArrayList growthChart = new ArrayList();

        app.chart.data.LineSeries depositSeries =
                new app.chart.data.LineSeries("Deposit");
        app.chart.data.LineSeries interestSeries =
                new app.chart.data.LineSeries("Interest");
        app.chart.data.LineSeries totalSeries =
                new app.chart.data.LineSeries("Total");

        // Every series starts at the origin, so each line begins at x = 0 before the first
        // adjustment is plotted.
        depositSeries.addEntry(0d, 0d);
        interestSeries.addEntry(0d, 0d);
        totalSeries.addEntry(0d, 0d);
        ArrayList<Charge> depositPeriods =
                balancesData.adjustments;
        // With 10 adjustments this is 11, which becomes the X axis maximum through setMaxX below.
        int lastYear = (depositPeriods.size() + 1);
        int year = 1;
        // Adds one x position per adjustment. The deposit series plots the same secondAmount, the
        // deposit, at every position.
        for (Charge adjustmentEntry : depositPeriods) {
            double yearValue = year;
            depositSeries.addEntry(yearValue,
                    ReportUtils.toChartAmount(balancesData.secondAmount));
            interestSeries.addEntry(yearValue,
                    ReportUtils.toChartAmount(adjustmentEntry.secondAmount));
            // The adjustment's firstAmount, the total series and the current position are handed
            // to addRateAndSum, and its return value becomes the next x position.
            year = UiHelper.addRateAndSum(adjustmentEntry.firstAmount, totalSeries, yearValue, year, 1);
        }

        app.chart.data.LineChartData lineChartData =
                UiHelper.buildInvestmentSet(depositSeries, interestSeries, totalSeries);

        app.chart.style.LineStyle depositStyle = new app.chart.style.LineStyle();
        depositStyle.color = Color.RED;
        depositStyle.lineWidth = 2f;
        depositStyle.fillPoints = false;
        app.chart.style.LineStyle interestStyle = new app.chart.style.LineStyle();
        interestStyle.color = Color.parseColor("#006400");
        interestStyle.lineWidth = 2f;
        interestStyle.fillPoints = false;
        app.chart.style.LineStyle totalStyle = new app.chart.style.LineStyle();
        totalStyle.color = Color.BLUE;
        totalStyle.lineWidth = 2f;
        totalStyle.fillPoints = false;

        app.chart.style.ChartRenderer renderer = new app.chart.style.ChartRenderer();
        renderer.applyBackgroundColor = true;
        renderer.backgroundColor = Color.WHITE;
        renderer.marginsColor = Color.WHITE;
        renderer.axesColor = Color.BLACK;
        renderer.labelsColor = Color.BLACK;
        renderer.xLabelsColor = Color.BLACK;
        renderer.yLabelsColors[0] = Color.BLACK;
        renderer.setMaxX(lastYear, 0);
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
        renderer.chartTitle = "Years (X)  vs  Amount in Lakhs (Y)";
        renderer.chartTitleTextSize = textSize;
        renderer.axisTitleTextSize = textSize;
        renderer.labelsTextSize = textSize;
        renderer.legendTextSize = textSize;
        renderer.xLabelsAlign = Paint.Align.LEFT;
        renderer.yLabelsPadding = -5f;
        renderer.setYLabelsAlign(Paint.Align.LEFT);
        renderer.yLabelsVerticalPadding = -1f;
        renderer.scale = 1f;
        renderer.inScroll = true;
        // Styles are added as deposit, interest, total, the same order the series are passed to
        // buildInvestmentSet. Keep the two orders matched so each colour stays with its line.
        renderer.seriesRenderers.add(depositStyle);
        renderer.seriesRenderers.add(interestStyle);
        renderer.seriesRenderers.add(totalStyle);

        growthChart.add(BoldCaption.createBoldLabel
                (activity, "TD - Growth Trend"));
        growthChart.add(lineChartData);
        growthChart.add(renderer);
        charts.add(growthChart);

        return charts;
    }

    @Override
    public void onPostExecute(Object o) {
        // Unpacks by the fixed positions set in doInBackground, so reordering either side breaks
        // these casts.
        ArrayList array = (ArrayList) o;

        ArrayList percentageInfo = (ArrayList) array.get(0);
        app.chart.ChartView percentageChartView = ReportUtils.createPieChartView
                (activity, (app.chart.data.BarChartData) percentageInfo.get(1), (app.chart.style.BarChartConfig) percentageInfo.get(2));
        activity.layoutPercentage.addView((TextView) percentageInfo.get(0));
        activity.layoutPercentage.addView(percentageChartView);

        ArrayList growthInfo = (ArrayList) array.get(1);
        app.chart.ChartView growthChartView = ReportUtils.createLineChartView
                (activity, (app.chart.data.LineChartData) growthInfo.get(1), (app.chart.style.ChartRenderer) growthInfo.get(2));
        activity.layoutGrowth.addView((TextView) growthInfo.get(0));
        activity.layoutGrowth.addView(growthChartView);

        // Only the percentage layout is placed in the graph area here, so it is what shows first.
        // The growth layout is filled but not attached by this method.
        activity.layoutGraph.addView(activity.layoutPercentage);
        // Both radios are enabled only after both layouts hold their label and chart view.
        activity.radioPercentage.setEnabled(true);
        activity.radioGrowth.setEnabled(true);
    }

    public GrowthChartTask(Context context, float textSize) {
        // The cast throws ClassCastException unless the context is a POFDActivity.
        activity = (POFDActivity) context;
        this.textSize = textSize;
    }
}
