/*
 * Builds the data and renderer settings for two PPF charts off the UI thread, then adds them to
 * the activity's layouts. The first chart is a two-bar returns-percentage chart of deposit against
 * interest. The second is a three-line growth trend of deposits, interest and maturity across
 * years 1 to 15, with every series starting at the origin. doInBackground returns two lists, each
 * holding a title view, the chart data and its renderer, in that order. onPostExecute reads them
 * back by those indexes and then calls showPercentageGraph.
 */
package app.task;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.AsyncTask;
import android.widget.TextView;

import app.chart.data.BarChartData;
import app.chart.data.LineChartData;
import app.chart.data.LineSeries;
import app.chart.style.BarChartConfig;
import app.chart.style.BarSeriesStyle;
import app.chart.style.ChartRenderer;
import app.chart.style.LineStyle;
import app.bank.model.FixedAmountData;
import app.bank.model.PpfMonthRow;
import app.report.view.PlainValueViewFactory;

import com.galdanex.financialcalculatorindia.ui.PPFFixedAmountActivity;

import java.util.ArrayList;

import app.ui.util.UiHelper;

public class PpfChartTask2 extends AsyncTask {

    public PPFFixedAmountActivity activity;
    /**
     * Applied to the chart paddings and to the line chart's text and label sizes.
     */
    public float textSize;

    public PpfChartTask2(Context context, float textSize) {
        this.activity = (PPFFixedAmountActivity) context;
        this.textSize = textSize;
    }

    @Override
    public Object doInBackground(Object[] params) {

        // Only the first element is read; an empty array throws ArrayIndexOutOfBoundsException.
        FixedAmountData[] fiBalances = (FixedAmountData[]) params;

        ArrayList<ArrayList> charts = new ArrayList<>();

        ArrayList chart;

        // percentage chart view
        chart = new ArrayList();

        chart.add(
                PlainValueViewFactory.createPlainValueView(
                        activity, "PPF - Returns Percentage"));

        // The order title, data, renderer within each list must match the get(0), get(1) and
        // get(2) casts in onPostExecute.
        chart.add(buildPercentageChartData(fiBalances[0]));

        chart.add(buildPercentageChartRenderer(textSize));

        charts.add(chart);

        // growth-trend line graph
        chart = new ArrayList();

        chart.add(
                PlainValueViewFactory.createPlainValueView(
                        activity, "PPF - Growth Trend"));

        chart.add(buildGrowthTrendData(activity, fiBalances[0]));

        chart.add(buildGrowthTrendRenderer(textSize));

        charts.add(chart);

        return charts;
    }

    @Override
    public void onPostExecute(Object result) {

        ArrayList<ArrayList> charts = (ArrayList<ArrayList>) result;

        // Each chart goes into its layout under its title, as LoanChartTask does.
        ArrayList chart = charts.get(0);
        activity.percentageChartLayout.addView((TextView) chart.get(0));
        activity.percentageChartLayout.addView(app.util.ReportUtils.createPieChartView(activity, (BarChartData) chart.get(1), (BarChartConfig) chart.get(2)));
        chart = charts.get(1);
        activity.growthChartLayout.addView((TextView) chart.get(0));
        activity.growthChartLayout.addView(app.util.ReportUtils.createLineChartView(activity, (LineChartData) chart.get(1), (ChartRenderer) chart.get(2)));
        activity.showPercentageGraph();
    }

    /**
     * Each label becomes the category name joined by UiHelper.appendValues with " - " and its
     * value, followed by "%".
     */
    private static BarChartData buildPercentageChartData(FixedAmountData fiBalances) {

        String[] labels = new String[]{"Deposit", "Interest"};

        double[] values = new double[2];
        values[0] = fiBalances.depositPercent.doubleValue();
        values[1] = fiBalances.interestPercent.doubleValue();

        StringBuilder builder = new StringBuilder();
        UiHelper.appendValues(builder, labels[0], " - ", values[0]);
        labels[0] = builder.append("%").toString();

        StringBuilder builder1 = new StringBuilder();
        UiHelper.appendValues(builder1, labels[1], " - ", values[1]);
        labels[1] = builder1.append("%").toString();

        BarChartData data = new BarChartData("");

        data.add(labels[0], values[0]);
        data.add(labels[1], values[1]);

        return data;
    }

    private static BarChartConfig buildPercentageChartRenderer(float textSize) {

        // Deposit is red and interest is dark green, the same colours the growth-trend lines use.
        int deposit = Color.RED;

        int interest = Color.parseColor("#006400");

        int[] colors = new int[]{deposit, interest};

        BarChartConfig renderer = new BarChartConfig();

        // One style is added per colour, so the bar styles follow the order in which the bars are
        // added in buildPercentageChartData.
        for (int i = 0; i < colors.length; i++) {
            BarSeriesStyle style = new BarSeriesStyle();
            style.color = colors[i];
            style.showLabels = false;
            renderer.barSeries.add(style);
        }

        renderer.showValues = false;
        renderer.showLabels = false;
        renderer.showAxis = true;
        renderer.textColor = Color.BLACK;
        renderer.leftPadding = textSize;
        renderer.rightPadding = textSize;
        renderer.barWidth = 180;
        renderer.enabled = true;

        return renderer;
    }

    /**
     * The update step of the loop reads currentMonth and x, so the body must assign both before
     * each update. The loop depends on addRateAndSum returning the next year to end after year 15.
     */
    private static LineChartData buildGrowthTrendData(
            Context context, FixedAmountData fiBalances) {

        String[] dimensions = {"Deposit", "Interest", "Maturity"};

        LineSeries deposit = new LineSeries(dimensions[0]);
        LineSeries interest = new LineSeries(dimensions[1]);
        LineSeries maturity = new LineSeries(dimensions[2]);

        // A point at (0, 0) on every series makes each line start at the origin before year 1.
        deposit.addEntry(0.0, 0.0);
        interest.addEntry(0.0, 0.0);
        maturity.addEntry(0.0, 0.0);

        PpfMonthRow currentMonth;

        double x;

        // the update step adds the maturity point of the year and moves to the next year
        for (int year = 1; year <= 15;
             year = UiHelper.addRateAndSum(currentMonth.balance, maturity, x, year, 1)) {

            // Fetches the row for the given year from monthRows through UiHelper, using 12 months
            // per year and an offset of 1.
            currentMonth =
                    (PpfMonthRow) UiHelper.getListItemAt(year, 12, 1, fiBalances.monthRows);

            x = year;

            deposit.addEntry(x, app.util.ReportUtils.toChartAmount(currentMonth.totalDeposits));
            interest.addEntry(x, app.util.ReportUtils.toChartAmount(currentMonth.totalInterest));

        } // end of for loop for data

        // The series go in as deposit, interest, maturity, the same order as the red, green and
        // blue line styles in buildGrowthTrendRenderer.
        return UiHelper.buildInvestmentSet(deposit, interest, maturity);
    }

    private static ChartRenderer buildGrowthTrendRenderer(float textSize) {

        Paint.Align hAlign = Paint.Align.LEFT;

        LineStyle line1 = new LineStyle();
        line1.color = Color.RED;
        line1.strokeWidth = 2f;
        line1.showPoints = false;

        LineStyle line2 = new LineStyle();
        line2.color = Color.parseColor("#006400");
        line2.strokeWidth = 2f;
        line2.showPoints = false;

        LineStyle line3 = new LineStyle();
        line3.color = Color.BLUE;
        line3.strokeWidth = 2f;
        line3.showPoints = false;

        ChartRenderer renderer = new ChartRenderer();

        renderer.showLegend = true;
        renderer.backgroundColor = Color.WHITE;
        renderer.gridColor = Color.WHITE;
        renderer.axisColor = Color.BLACK;
        renderer.labelColor = Color.BLACK;
        renderer.titleColor = Color.BLACK;
        renderer.tickColors[0] = Color.BLACK;
        // A maximum X of 16 leaves room past the last plotted year, which is 15.
        renderer.setMaxX(16, 0);
        renderer.showXAxis = true;
        renderer.showYAxis = true;
        renderer.gridLineColor = Color.LTGRAY;
        renderer.showXGrid = false;
        renderer.showYGrid = false;
        renderer.showValues = false;
        renderer.showPointLabels = false;
        renderer.showBorder = false;
        renderer.showTicks = false;
        renderer.showZeroLine = false;
        renderer.title = "Financial Years (X)  vs  Amount in Lakhs (Y)";
        renderer.textSize = textSize;
        renderer.labelSize = textSize;
        renderer.leftPadding = textSize;
        renderer.rightPadding = textSize;
        renderer.labelAlign = hAlign;
        renderer.tickOffset = -5f;
        renderer.setYLabelsAlign(hAlign);
        renderer.startOffset = -1;
        renderer.endOffset = 1;
        renderer.enabled = true;

        // Styles are added in series order: red for deposit, dark green for interest and blue for
        // maturity.
        renderer.lineStyles.add(line1);
        renderer.lineStyles.add(line2);
        renderer.lineStyles.add(line3);

        return renderer;
    }
}
