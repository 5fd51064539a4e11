/*
 * Reads yearly PPF rows from a database helper and turns them into a returns chart and a
 * sixteen-year growth chart, then shows both on the activity. doInBackground takes the first
 * helper's yearly rows. Row index 15 supplies the deposit and interest percentages, and indexes 0
 * to 15 supply the yearly deposit, interest and maturity points. The two chart bundles are
 * returned as title, data and style lists. onPostExecute unpacks them into the percentage and
 * growth layouts before calling showChart. The rate from the constructor sets every chart text
 * size.
 */
package app.task;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.AsyncTask;
import android.widget.TextView;

import com.galdanex.financialcalculatorindia.ui.PPFVariableMonthlyActivity;

import app.bank.model.Parameters;
import app.chart.data.BarChartData;
import app.chart.data.LineChartData;
import app.chart.data.LineSeries;
import app.chart.style.BarChartConfig;
import app.chart.style.BarSeriesStyle;
import app.chart.style.ChartRenderer;
import app.chart.style.LineStyle;
import app.ppf.db.PpfDatabaseHelper;
import app.report.view.PlainTextFactory;
import app.ui.util.UiHelper;
import app.util.ReportUtils;

import java.util.ArrayList;

public class PpfGrowthTask extends AsyncTask {

    public PPFVariableMonthlyActivity activity;
    public float rate;

    @Override
    public Object doInBackground(Object[] objArr) {
        // The database read runs inside doInBackground, off the UI thread. The list must hold at
        // least 16 rows, since indexes up to 15 are read below.
        ArrayList<Parameters> yearlyPpf = ((PpfDatabaseHelper[]) objArr)[0].getYearlyRows();
        ArrayList formattedChartResult = new ArrayList();
        PPFVariableMonthlyActivity ppfActivity = activity;
        // Index 15 is the sixteenth yearly row. Its second and fifth amounts become the deposit
        // and interest percentages.
        Parameters parameters = yearlyPpf.get(15);
        int titleColor = PlainTextFactory.headerStyle;

        // returns percentage chart: deposit vs interest
        ArrayList barChart = new ArrayList();
        // Colours pair with slices by index, red for deposit and dark green for interest, matching
        // the order of the barData entries and the style loop.
        int[] colors = {Color.RED, Color.parseColor("#006400")};
        String[] labels = {"Deposit", "Interest"};
        double depositPercent = parameters.secondAmount.doubleValue();
        double interestPercent = parameters.fifthAmount.doubleValue();
        StringBuilder depositLabel = new StringBuilder();
        // The percentage and a trailing "%" go into the label text itself, so per-series values
        // are turned off in the loop below.
        UiHelper.appendValues(depositLabel, labels[0], " - ", depositPercent);
        labels[0] = depositLabel.append("%").toString();
        StringBuilder interestLabel = new StringBuilder();
        UiHelper.appendValues(interestLabel, labels[1], " - ", interestPercent);
        labels[1] = interestLabel.append("%").toString();
        BarChartConfig barConfig = new BarChartConfig();
        BarChartData barData = new BarChartData("");
        barData.add(labels[0], depositPercent);
        barData.add(labels[1], interestPercent);
        for (int i = 0; i < 2; i++) {
            BarSeriesStyle style = new BarSeriesStyle();
            style.color = colors[i];
            style.displayChartValues = false;
            barConfig.renderers.add(style);
        }
        barConfig.zoomEnabled = false;
        barConfig.showLegend = false;
        barConfig.displayValues = true;
        barConfig.labelsColor = Color.BLACK;
        barConfig.labelsTextSize = rate;
        barConfig.legendTextSize = rate;
        barConfig.startAngle = 180.0F;
        barConfig.showLabels = true;
        barChart.add(PlainTextFactory.createPlainText(ppfActivity, "PPF - Returns Percentage"));
        barChart.add(barData);
        barChart.add(barConfig);
        formattedChartResult.add(barChart);

        // growth trend chart: deposit, interest and maturity per financial year
        ArrayList lineData = new ArrayList();
        LineSeries depositSeries = new LineSeries("Deposit");
        LineSeries interestSeries = new LineSeries("Interest");
        LineSeries maturitySeries = new LineSeries("Maturity");
        // Each series begins with an origin point at x = 0.
        depositSeries.addEntry(0.0, 0.0);
        interestSeries.addEntry(0.0, 0.0);
        maturitySeries.addEntry(0.0, 0.0);
        // The loop has no increment clause, so year advances only through the value addRateAndSum
        // returns. The body reads row year - 1, so year 1 maps to index 0 and year 16 to index 15.
        for (int year = 1; year <= 16; ) {
            Parameters yearRow = yearlyPpf.get(year - 1);
            double x = year;
            // Deposit and interest use the seventh and eighth amounts through
            // ReportUtils.toChartAmount. The ninth amount goes to addRateAndSum for the maturity
            // point.
            depositSeries.addEntry(x, ReportUtils.toChartAmount(yearRow.seventhAmount));
            interestSeries.addEntry(x, ReportUtils.toChartAmount(yearRow.eighthAmount));
            year = UiHelper.addRateAndSum(yearRow.ninthAmount, maturitySeries, x, year, 1);
        }
        LineChartData lineChartData = UiHelper.buildInvestmentSet(depositSeries, interestSeries, maturitySeries);
        LineStyle depositStyle = new LineStyle();
        depositStyle.color = Color.RED;
        depositStyle.lineWidth = 2.0F;
        depositStyle.fillPoints = false;
        LineStyle interestStyle = new LineStyle();
        interestStyle.color = Color.parseColor("#006400");
        interestStyle.lineWidth = 2.0F;
        interestStyle.fillPoints = false;
        LineStyle maturityStyle = new LineStyle();
        maturityStyle.color = Color.BLUE;
        maturityStyle.lineWidth = 2.0F;
        maturityStyle.fillPoints = false;
        ChartRenderer renderer = new ChartRenderer();
        renderer.applyBackgroundColor = true;
        renderer.backgroundColor = Color.WHITE;
        renderer.marginsColor = Color.WHITE;
        renderer.axesColor = Color.BLACK;
        renderer.labelsColor = Color.BLACK;
        renderer.xLabelsColor = Color.BLACK;
        renderer.yLabelsColor[0] = Color.BLACK;
        // 17 is one unit past year 16, the highest x the loop condition allows.
        renderer.setMaxX(17.0, 0);
        renderer.panXEnabled = true;
        renderer.panYEnabled = true;
        renderer.gridColor = Color.LTGRAY;
        renderer.zoomXEnabled = false;
        renderer.zoomYEnabled = false;
        renderer.showLegend = false;
        renderer.zoomButtonsVisible = false;
        renderer.clickEnabled = false;
        renderer.showGridY = false;
        renderer.showGridX = false;
        renderer.chartTitle = "Financial Years (X)  vs  Amount in Lakhs (Y)";
        renderer.chartTitleTextSize = rate;
        renderer.axisTitleTextSize = rate;
        renderer.labelsTextSize = rate;
        renderer.legendTextSize = rate;
        // The chained assignment makes align equal Paint.Align.LEFT, so the y labels share the x
        // labels' left alignment.
        Paint.Align align = renderer.xLabelsAlign = Paint.Align.LEFT;
        renderer.yLabelsPadding = -5.0F;
        renderer.setYLabelsAlign(align);
        renderer.xLabelsPadding = -1.0F;
        renderer.yLabelsVerticalPadding = 1.0F;
        renderer.showLabels = true;
        // Styles are matched to series by position, so this order must follow buildInvestmentSet:
        // deposit, interest, maturity.
        renderer.renderers.add(depositStyle);
        renderer.renderers.add(interestStyle);
        renderer.renderers.add(maturityStyle);
        lineData.add(PlainTextFactory.createPlainText(ppfActivity, "PPF - Growth Trend"));
        lineData.add(lineChartData);
        lineData.add(renderer);
        formattedChartResult.add(lineData);
        return formattedChartResult;
    }

    @Override
    public void onPostExecute(Object result) {
        ArrayList formattedChartResult = (ArrayList) result;
        // Indices and casts follow the order built in doInBackground: title, data, config.
        ArrayList barChart = (ArrayList) formattedChartResult.get(0);
        // The title view goes in first, so it sits above the pie chart view in the layout.
        activity.percentageChartLayout.addView((TextView) barChart.get(0));
        activity.percentageChartLayout.addView(ReportUtils.createPieChartView(activity, (BarChartData) barChart.get(1), (BarChartConfig) barChart.get(2)));
        ArrayList lineData = (ArrayList) formattedChartResult.get(1);
        activity.growthChartLayout.addView((TextView) lineData.get(0));
        activity.growthChartLayout.addView(ReportUtils.createLineChartView(activity, (LineChartData) lineData.get(1), (ChartRenderer) lineData.get(2)));
        // showChart is called only after both layouts have their title and chart views.
        activity.showChart();
    }

    public PpfGrowthTask(Context context, float rate) {
        // The cast throws ClassCastException unless the context is a PPFVariableMonthlyActivity.
        this.activity = (PPFVariableMonthlyActivity) context;
        this.rate = rate;
    }
}
