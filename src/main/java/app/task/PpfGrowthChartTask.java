/*
 * Prepares the two charts of the fixed-amount PPF screen: a bar chart of the deposit and interest
 * percentages and a line chart of deposit, interest and maturity by year. doInBackground builds
 * each chart as a three-item list of title label, chart data and style, and returns the two lists
 * with the percentage chart first. onPostExecute depends on both orders when it casts the items,
 * adds each title and chart view to its layout and then calls showPercentageGraph.
 */
package app.task;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.AsyncTask;
import android.widget.TextView;

import com.galdanex.financialcalculatorindia.ui.PPFFixedAmountActivity;

import app.bank.model.ExtensionRow;
import app.bank.model.Rule;
import app.chart.data.BarChartData;
import app.chart.data.LineChartData;
import app.chart.data.LineSeries;
import app.chart.style.BarChartConfig;
import app.chart.style.BarSeriesStyle;
import app.chart.style.ChartRenderer;
import app.chart.style.LineStyle;
import app.util.ReportUtils;
import app.report.view.LabelViewFactory;
import app.ui.util.UiHelper;

import java.util.ArrayList;

public class PpfGrowthChartTask extends AsyncTask {

    public PPFFixedAmountActivity activity;
    /**
     * Passed to both chart builders as textSize, where it sets the text sizes and the bar chart's
     * yMax and yMin.
     */
    public float axisMax;

    public PpfGrowthChartTask(Context activity, float axisMax) {
        // The context must be a PPFFixedAmountActivity.
        this.activity = (PPFFixedAmountActivity) activity;
        this.axisMax = axisMax;
    }

    @Override
    public void onPreExecute() {
    }

    @Override
    public Object doInBackground(Object[] params) {
        final Rule rule = ((Rule[]) params)[0];

        ArrayList<ArrayList<Object>> list = new ArrayList<ArrayList<Object>>();
        // The percentage chart goes in first; onPostExecute reads index 0 as that chart and index
        // 1 as the growth chart.
        ArrayList<Object> piece = getPercentageChart(this.activity, rule, axisMax);
        list.add(piece);
        piece = getFinancialYearGrowthChart(this.activity, rule, axisMax);
        list.add(piece);

        return list;
    }

    private ArrayList<Object> getFinancialYearGrowthChart(PPFFixedAmountActivity activity, Rule rule, float textSize) {
        // rule.cycles plus one, used as the x-axis maximum in setMaxX.
        final int xLabelCount = rule.cycles + 1;
        final LineSeries series = new LineSeries("Deposit");
        final LineSeries series2 = new LineSeries("Interest");
        final LineSeries series3 = new LineSeries("Maturity");
        // All three lines start at the origin before the yearly points.
        series.addEntry(0d, 0d);
        series2.addEntry(0d, 0d);
        series3.addEntry(0d, 0d);
        ArrayList<ExtensionRow> list = rule.clauses;
        int size = list.size();

        // one point per year, the last point takes the final row
        for (int j = 1; j <= size; j += 1) {
            // Rows are monthly, so point j takes the 12th row of year j (index 12j − 1). Once 12j
            // reaches the row count, the last row is used and j is pushed past size to end the
            // loop; the point keeps x = j from before the push. For example, 30 rows give points
            // from indexes 11, 23 and 29 at x = 1, 2 and 3. An empty list leaves only the origin
            // points.
            double x = j;
            int n = j * 12;
            if (n >= size) {
                n = size;
                j = size + 1;
            }
            n -= 1;
            ExtensionRow row = list.get(n);

            // Deposit plots the row's quarterTotal, Interest its yearTotal and Maturity its
            // taxRate, each through toChartAmount.
            series.addEntry(x, ReportUtils.toChartAmount(row.quarterTotal));
            series2.addEntry(x, ReportUtils.toChartAmount(row.yearTotal));
            series3.addEntry(x, ReportUtils.toChartAmount(row.taxRate));
        }

        final LineChartData data = UiHelper.buildInvestmentSet(series, series2, series3);


        // create a new renderer for the new series
        final LineStyle chart1 = new LineStyle();
        // Each line is drawn 2 wide with its points hidden.
        chart1.color = Color.RED;
        chart1.strokeWidth = 2f;
        chart1.showPoints = false;

        final LineStyle chart2 = new LineStyle();
        chart2.color = Color.parseColor("#006400");
        chart2.strokeWidth = 2f;
        chart2.showPoints = false;

        final LineStyle chart3 = new LineStyle();
        chart3.color = Color.BLUE;
        chart3.strokeWidth = 2f;
        chart3.showPoints = false;

        final ChartRenderer renderer = new ChartRenderer();
        // adjust the visual aspects of the chart

        renderer.showLegend = true;

        //Colors
        renderer.backgroundColor = Color.WHITE;
        renderer.frameColor = Color.WHITE;
        renderer.titleColor = Color.BLACK;
        renderer.axisColor = Color.BLACK;
        renderer.labelColor = Color.BLACK;
        renderer.legendColor[0] = Color.BLACK;

        renderer.setMaxX(xLabelCount, 0);
        renderer.showXAxis = true;
        renderer.showYAxis = true;
        renderer.gridColor = Color.LTGRAY;
        renderer.showXGrid = false;
        renderer.showYGrid = false;

        renderer.showLabels = false;
        renderer.showPointLabels = false;
        renderer.showBarLabels = false;

        //Titles
        renderer.title = "Financial Years (X)  vs  Amount in Lakhs (Y)";
        // The one textSize value is used for the title, labels, axis labels and tick labels.
        renderer.titleSize = textSize;
        renderer.labelSize = textSize;
        renderer.axisLabelSize = textSize;
        renderer.tickLabelSize = textSize;

        //Chart drawing
        renderer.smoothLines = false;
        renderer.showDataLabels = false;
        renderer.labelAlign = Paint.Align.LEFT;
        renderer.labelOffset = -5f;
        renderer.setYLabelsAlign(Paint.Align.LEFT);

        //Range
        renderer.minValue = -1f;
        renderer.maxValue = 1f;

        //Labels
        renderer.showLabelsX = true;

        // Added in series order so red goes with Deposit, dark green with Interest and blue with
        // Maturity, matched by position.
        renderer.lineStyles.add(chart1);
        renderer.lineStyles.add(chart2);
        renderer.lineStyles.add(chart3);

        // Title label, data and renderer, in the order onPostExecute casts them.
        ArrayList<Object> piece = new ArrayList<Object>();
        piece.add(LabelViewFactory.createLabel(activity, "PPF - " + "Growth Trend"));
        piece.add(data);
        piece.add(renderer);

        return piece;
    }

    private ArrayList<Object> getPercentageChart(PPFFixedAmountActivity activity, Rule rule, final float textSize) {
        final int labelStyle = LabelViewFactory.headerColor;
        // One colour per bar, red for Deposit and dark green for Interest; the array length also
        // sizes titles and sets how many bar styles are added.
        final int[] ranges1 = new int[]{Color.RED, Color.parseColor("#006400")};
        // data

        final String[] titles = new String[ranges1.length];
        titles[0] = "Deposit";
        titles[1] = "Interest";

        // secondAmount and fourthAmount give the two bar heights and the numbers shown in the
        // titles.
        final double y1 = rule.secondAmount.doubleValue();
        final double y2 = rule.fourthAmount.doubleValue();

        StringBuilder result = new StringBuilder();
        // Each title becomes its name, then " - (", the value as appendValues writes it, then
        // ")%", so the legend carries the percentage.
        UiHelper.appendValues(result, titles[0], " - " + "(", y1);
        result.append(")%");
        titles[0] = result.toString();
        result = new StringBuilder();
        UiHelper.appendValues(result, titles[1], " - " + "(", y2);
        result.append(")%");
        titles[1] = result.toString();

        final BarChartConfig config = new BarChartConfig();
        final BarChartData set = new BarChartData("");

        // Bars are added in the same order as the colours in ranges1.
        set.add(titles[0], y1);
        set.add(titles[1], y2);

        BarSeriesStyle chart1;

        for (int i = 0; i < ranges1.length; i++) {
            chart1 = new BarSeriesStyle();
            chart1.color = ranges1[i];
            chart1.showLabels = false;
            config.seriesStyles.add(chart1);
        }

        config.showGrid = false;
        config.showValues = false;
        config.showAxis = true;
        config.axisColor = Color.BLACK;
        config.yMax = textSize;
        config.yMin = textSize;
        config.barWidth = 180f;
        config.animate = true;

        // Title label, bar data and config, in the order onPostExecute casts them.
        ArrayList<Object> piece = new ArrayList<Object>();
        piece.add(LabelViewFactory.createLabel(activity, "PPF - " + "Returns Percentage"));
        piece.add(set);
        piece.add(config);
        return piece;
    }

    @Override
    public void onPostExecute(Object result) {
        // Each chart goes into its layout under its title, as LoanChartTask does.
        ArrayList<ArrayList<Object>> list = (ArrayList<ArrayList<Object>>) result;
        ArrayList<Object> piece = list.get(0);
        this.activity.percentageChartLayout.addView((TextView) piece.get(0));
        // The bar data and config are drawn through createPieChartView.
        this.activity.percentageChartLayout.addView(ReportUtils.createPieChartView(activity, (BarChartData) piece.get(1), (BarChartConfig) piece.get(2)));
        piece = list.get(1);
        this.activity.growthChartLayout.addView((TextView) piece.get(0));
        this.activity.growthChartLayout.addView(ReportUtils.createLineChartView(activity, (LineChartData) piece.get(1), (ChartRenderer) piece.get(2)));
        // Called only after both charts have been added to their layouts.
        this.activity.showPercentageGraph();
    }

}
