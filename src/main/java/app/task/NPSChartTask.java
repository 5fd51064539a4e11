/*
 * Prepares two NPS charts in the background and attaches them to the activity on the UI thread.
 * doInBackground returns a list of two groups. Each group holds a title view, chart data and a
 * style object at positions 0, 1 and 2, and onPostExecute reads those positions back by cast, so
 * the add order must stay the same in both methods. The first group compares the contribution and
 * returns percentages. The second plots deposit, returns and maturity per year from a zero
 * starting point.
 */
package app.task;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.AsyncTask;
import android.widget.TextView;

import app.bank.model.NPSResult;
import app.bank.model.NPSYearRow;
import app.chart.ChartView;
import app.chart.data.BarChartData;
import app.chart.data.LineChartData;
import app.chart.data.LineSeries;
import app.chart.style.BarChartConfig;
import app.chart.style.BarSeriesStyle;
import app.chart.style.ChartRenderer;
import app.chart.style.LineStyle;
import app.report.view.ValueViewFactory;
import app.ui.util.UiHelper;
import com.galdanex.financialcalculatorindia.ui.NPSActivity;

import java.util.ArrayList;

public class NPSChartTask extends AsyncTask<Object, Void, Object> {

    public NPSActivity activity;
    /**
     * One size is used for every axis, title, label and legend text in both charts.
     */
    public float textSize;

    @Override
    public Object doInBackground(Object... params) {
        // The cast needs the caller to pass an NPSResult[] as the whole argument array. Only
        // element 0 is used by both charts.
        NPSResult[] results = (NPSResult[]) params;
        ArrayList<ArrayList> list = new ArrayList<ArrayList>();

        // Returns percentage chart
        NPSResult result = results[0];

        ArrayList<Object> object = new ArrayList<Object>();
        // Indexes 0 and 1 pair each colour with the matching label and with the bar added at that
        // position.
        int[] colors = {Color.RED, Color.parseColor("#006400")};
        String[] labels = {"Contribution", "Returns"};

        double part1 = result.contributionPercent.doubleValue();
        double part2 = result.interestPercent.doubleValue();

        // Each label gets its percentage appended, so 35.5 becomes "Contribution - 35.5%".
        labels[0] = new StringBuilder().append(labels[0]).append(" - ").append(part1).append("%").toString();
        labels[1] = new StringBuilder().append(labels[1]).append(" - ").append(part2).append("%").toString();

        BarChartConfig config = new BarChartConfig();
        BarChartData barChartData = new BarChartData("");
        barChartData.add(labels[0], part1);
        barChartData.add(labels[1], part2);
        // Styles are added in the same order as the bars, so red goes to Contribution and dark
        // green goes to Returns.
        for (int i = 0; i < 2; i++) {
            BarSeriesStyle seriesStyle = new BarSeriesStyle();
            seriesStyle.color = colors[i];
            seriesStyle.showValues = false;
            config.seriesStyles.add(seriesStyle);
        }
        config.showValueLabels = false;
        config.showGridLines = false;
        config.showBarLabels = true;
        config.labelColor = Color.BLACK;
        config.axisTextSize = textSize;
        config.titleTextSize = textSize;
        config.labelRotation = 180f;
        config.showLegend = true;

        // The order title view, data, config is the layout that onPostExecute's get(0), get(1) and
        // get(2) casts depend on.
        object.add(ValueViewFactory.createValueView(activity, "NPS - Returns Percentage"));
        object.add(barChartData);
        object.add(config);
        list.add(object);

        // Growth trend chart
        result = results[0];

        object = new ArrayList<Object>();
        LineSeries series1 = new LineSeries("Deposit");
        LineSeries series2 = new LineSeries("Returns");
        LineSeries series3 = new LineSeries("Maturity");

        // Every line starts from the point (0, 0), and the yearly points follow at x = 1..n.
        series1.addEntry(0, 0);
        series2.addEntry(0, 0);
        series3.addEntry(0, 0);

        ArrayList<NPSYearRow> yearlyRows = result.npsYearRows;
        int idx = 1;
        for (NPSYearRow yearlyRow : yearlyRows) {
            // Each year's amounts pass through toChartAmount before they are plotted.
            series1.addEntry(idx, app.util.ReportUtils.toChartAmount(yearlyRow.totalContribution));
            series2.addEntry(idx, app.util.ReportUtils.toChartAmount(yearlyRow.totalInterest));
            series3.addEntry(idx, app.util.ReportUtils.toChartAmount(yearlyRow.balance));
            // After the loop, idx is one past the last x value, so 15 rows leave 16, and that
            // value is passed to setMaxX.
            idx++;
        }

        LineChartData lineChartData = UiHelper.buildInvestmentSet(series1, series2, series3);

        // The three styles are added to lineStyles in the same order the series are passed to
        // buildInvestmentSet: red, dark green, then blue.
        LineStyle lineStyle1 = new LineStyle();
        lineStyle1.color = Color.RED;
        lineStyle1.strokeWidth = 2f;
        lineStyle1.showPoints = false;
        LineStyle lineStyle2 = new LineStyle();
        lineStyle2.color = Color.parseColor("#006400");
        lineStyle2.strokeWidth = 2f;
        lineStyle2.showPoints = false;
        LineStyle lineStyle3 = new LineStyle();
        lineStyle3.color = Color.BLUE;
        lineStyle3.strokeWidth = 2f;
        lineStyle3.showPoints = false;

        ChartRenderer rendererConfig = new ChartRenderer();
        rendererConfig.showLegend = true;
        rendererConfig.backgroundColor = Color.WHITE;
        rendererConfig.gridColor = Color.WHITE;
        rendererConfig.axisColor = Color.BLACK;
        rendererConfig.labelColor = Color.BLACK;
        rendererConfig.titleColor = Color.BLACK;
        rendererConfig.tickColors[0] = Color.BLACK;
        rendererConfig.setMaxX(idx, 0);
        rendererConfig.showGridX = true;
        rendererConfig.showGridY = true;
        rendererConfig.gridLineColor = Color.LTGRAY;
        rendererConfig.showXLabels = false;
        rendererConfig.showYLabels = false;
        rendererConfig.showTicks = false;
        rendererConfig.showDataLabels = false;
        rendererConfig.showAxisTitles = false;
        rendererConfig.showBorder = false;
        rendererConfig.showZeroLine = false;
        rendererConfig.title = "Years (X)  vs  Amount in Lakhs (Y)";
        rendererConfig.titleTextSize = textSize;
        rendererConfig.axisTextSize = textSize;
        rendererConfig.labelTextSize = textSize;
        rendererConfig.legendTextSize = textSize;
        rendererConfig.xLabelAlign = Paint.Align.LEFT;
        rendererConfig.labelOffset = -5f;
        rendererConfig.setYLabelsAlign(Paint.Align.LEFT);
        // Fixed range values handed to the renderer next to the computed setMaxX bound.
        rendererConfig.minValue = -1f;
        rendererConfig.maxValue = 1f;
        rendererConfig.showTitle = true;
        rendererConfig.lineStyles.add(lineStyle1);
        rendererConfig.lineStyles.add(lineStyle2);
        rendererConfig.lineStyles.add(lineStyle3);

        object.add(ValueViewFactory.createValueView(activity, "NPS - Growth Trend"));
        object.add(lineChartData);
        object.add(rendererConfig);
        list.add(object);

        return list;
    }

    @Override
    public void onPostExecute(final Object result) {
        // The cast relies on doInBackground returning exactly two groups in the order percentage,
        // then growth.
        ArrayList<ArrayList> list = (ArrayList<ArrayList>) result;

        // Returns percentage chart
        ArrayList percentageSeries = list.get(0);
        // The percentage data is drawn through createPieChartView, even though it is held in a
        // BarChartData and BarChartConfig.
        ChartView percentageChart = app.util.ReportUtils.createPieChartView(activity, (BarChartData) percentageSeries.get(1),
                (BarChartConfig) percentageSeries.get(2));
        activity.percentageGraphHolder.addView((TextView) percentageSeries.get(0));
        activity.percentageGraphHolder.addView(percentageChart);
        // Growth trend chart
        ArrayList growthSeries = list.get(1);
        ChartView growthChart = app.util.ReportUtils.createLineChartView(activity, (LineChartData) growthSeries.get(1),
                (ChartRenderer) growthSeries.get(2));
        activity.growthGraphHolder.addView((TextView) growthSeries.get(0));
        activity.growthGraphHolder.addView(growthChart);

        // Only the percentage holder is attached to graphLayout here; the growth holder is filled
        // but left unattached.
        activity.graphLayout.addView(activity.percentageGraphHolder);

        // The radio buttons are enabled only after both charts are built, so switching cannot
        // reach an empty holder.
        activity.percentageRadioButton.setEnabled(true);
        activity.growthRadioButton.setEnabled(true);
    }

    /**
     * The Context must be an NPSActivity, because onPostExecute uses its holders and radio buttons
     * directly.
     */
    public NPSChartTask(Context context, float textSize) {
        this.activity = (NPSActivity) context;
        this.textSize = textSize;
    }
}
