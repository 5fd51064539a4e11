/*
 * Prepares two charts for the SIP screen from a Budget. The first is a percentage chart of deposit
 * versus returns, and the second is a yearly line chart of deposit, returns and maturity.
 * doInBackground builds only data and style objects and hands back two lists, each ordered as
 * title view, chart data and configuration. onPostExecute turns them into chart views in two
 * layouts. Only the percentage layout is attached to graphLayout, and the two radio buttons are
 * enabled after both charts are in place.
 */
package app.task;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.AsyncTask;
import android.widget.TextView;

import com.galdanex.financialcalculatorindia.ui.MFSIPActivity;

import app.bank.model.Budget;
import app.bank.model.MfSipMonthEntry;
import app.chart.ChartView;
import app.chart.style.BarChartConfig;
import app.chart.style.BarSeriesStyle;
import app.chart.style.ChartRenderer;
import app.chart.style.LineStyle;
import app.chart.data.BarChartData;
import app.chart.data.LineChartData;
import app.chart.data.LineSeries;
import app.util.ReportUtils;
import app.report.view.TitleViewFactory;
import app.ui.util.UiHelper;

import java.util.ArrayList;

public class SipChartTask extends AsyncTask {

    /**
     * Set by casting the constructor's Context, so any Context that is not an MFSIPActivity fails
     * with ClassCastException.
     */
    public MFSIPActivity activity;
    /**
     * Shared by every text size set on both charts.
     */
    public float textSize;

    public SipChartTask(Context context, float textSize) {
        activity = (MFSIPActivity) context;
        this.textSize = textSize;
    }

    @Override
    public void onPreExecute() {

    }

    @Override
    public Object doInBackground(Object... params) {
        ArrayList<ArrayList> views = new ArrayList<>();
        Budget schedule = (Budget) params[0];

        // Percentage chart: share of deposit and returns
        ArrayList<Object> percentageSet = new ArrayList<>();
        int[] colors = {Color.RED, Color.parseColor("#006400")};
        String[] labels = {"Deposit", "Returns"};
        // secondAmount and fourthAmount size the two slices and also appear in the labels. Each
        // label ends up as its name, " - ", the value as appendValues writes it, and "%".
        double depositValue = schedule.secondAmount.doubleValue();
        double returnsValue = schedule.fourthAmount.doubleValue();
        StringBuilder depositBuilder = new StringBuilder();
        UiHelper.appendValues(depositBuilder, labels[0], " - ", depositValue);
        labels[0] = depositBuilder.append("%").toString();
        StringBuilder returnsBuilder = new StringBuilder();
        UiHelper.appendValues(returnsBuilder, labels[1], " - ", returnsValue);
        labels[1] = returnsBuilder.append("%").toString();
        // This bar-typed configuration is later rendered by ReportUtils.createPieChartView;
        // startAngle sets where the first slice begins.
        BarChartConfig barConfig = new BarChartConfig();
        BarChartData barData = new BarChartData("");
        barData.add(labels[0], depositValue);
        barData.add(labels[1], returnsValue);
        // The colours follow the order of the values above: red for deposit, dark green for
        // returns.
        for (int i = 0; i < 2; i++) {
            BarSeriesStyle style = new BarSeriesStyle();
            style.color = colors[i];
            style.showValues = false;
            barConfig.seriesStyles.add(style);
        }
        barConfig.showLegend = false;
        barConfig.zoomEnabled = false;
        barConfig.showLabels = true;
        barConfig.labelsColor = Color.BLACK;
        barConfig.labelsTextSize = textSize;
        barConfig.legendTextSize = textSize;
        barConfig.startAngle = 180.0F;
        barConfig.fitLegend = true;
        percentageSet.add(TitleViewFactory.createTitleView(activity, "SIP - Returns Percentage"));
        percentageSet.add(barData);
        percentageSet.add(barConfig);
        views.add(percentageSet);

        // Growth chart: one point per year, starting from zero
        ArrayList<Object> growthSet = new ArrayList<>();
        LineSeries depositSeries = new LineSeries("Deposit");
        LineSeries returnsSeries = new LineSeries("Returns");
        LineSeries maturitySeries = new LineSeries("Maturity");
        depositSeries.addEntry(0.0, 0.0);
        returnsSeries.addEntry(0.0, 0.0);
        maturitySeries.addEntry(0.0, 0.0);
        // Each entry supplies its own deposit, returns and maturity amounts, read from
        // firstAmount, secondAmount and thirdAmount, so all three lines can change year by year.
        ArrayList<MfSipMonthEntry> entries = schedule.adjustments;
        // The zero point adds one to the entry count: 10 entries give points at x = 0 to 10 and a
        // maximum of 11 passed to setMaxX.
        int pointCount = entries.size() + 1;
        int year = 1;
        for (MfSipMonthEntry entry : entries) {
            double x = year;
            depositSeries.addEntry(x, ReportUtils.toChartAmount(entry.firstAmount));
            returnsSeries.addEntry(x, ReportUtils.toChartAmount(entry.secondAmount));
            // The maturity point is added inside the helper, whose return value becomes the next
            // year.
            year = UiHelper.addRateAndSum(entry.thirdAmount, maturitySeries, x, year, 1);
        }
        LineChartData lineData = UiHelper.buildInvestmentSet(depositSeries, returnsSeries, maturitySeries);
        LineStyle depositStyle = new LineStyle();
        depositStyle.color = Color.RED;
        depositStyle.lineWidth = 2.0F;
        depositStyle.fillPoints = false;
        LineStyle returnsStyle = new LineStyle();
        returnsStyle.color = Color.parseColor("#006400");
        returnsStyle.lineWidth = 2.0F;
        returnsStyle.fillPoints = false;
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
        renderer.yLabelsColors[0] = Color.BLACK;
        renderer.setMaxX(pointCount, 0);
        renderer.showGridX = true;
        renderer.showGridY = true;
        renderer.gridColor = Color.LTGRAY;
        renderer.xPanEnabled = false;
        renderer.yPanEnabled = false;
        renderer.zoomEnabled = false;
        renderer.xZoomEnabled = false;
        renderer.yZoomEnabled = false;
        renderer.clickEnabled = false;
        renderer.inScroll = false;
        renderer.chartTitle = "Years (X)  vs  Amount in Lakhs (Y)";
        renderer.chartTitleTextSize = textSize;
        renderer.axisTitleTextSize = textSize;
        renderer.labelsTextSize = textSize;
        renderer.legendTextSize = textSize;
        // Stored in the field and then also passed to setYLabelsAlign.
        Paint.Align align = renderer.yLabelsAlign = Paint.Align.LEFT;
        renderer.yLabelsPadding = -5.0F;
        renderer.setYLabelsAlign(align);
        renderer.xLabelsPadding = -1.0F;
        renderer.pointSize = 1.0F;
        renderer.fitLegend = true;
        // The styles are added in the order the series were given to buildInvestmentSet: deposit,
        // returns, maturity.
        renderer.seriesStyles.add(depositStyle);
        renderer.seriesStyles.add(returnsStyle);
        renderer.seriesStyles.add(maturityStyle);
        growthSet.add(TitleViewFactory.createTitleView(activity, "SIP - Growth Trend"));
        growthSet.add(lineData);
        growthSet.add(renderer);
        views.add(growthSet);
        return views;
    }

    @Override
    public void onPostExecute(Object o) {

        ArrayList<ArrayList> views = (ArrayList<ArrayList>) o;

        // The casts depend on the title, data and configuration order fixed in doInBackground.
        ArrayList<Object> chartSet = views.get( 0 );
        ChartView chartView1 = ReportUtils.createPieChartView(activity, (BarChartData) chartSet.get(1), (BarChartConfig) chartSet.get(2));
        activity.percentageChartLayout.addView( (TextView) chartSet.get(0) );
        activity.percentageChartLayout.addView( chartView1 );

        chartSet = views.get( 1 );
        ChartView chartView2 = ReportUtils.createLineChartView( activity, (LineChartData) chartSet.get(1), (ChartRenderer) chartSet.get(2) );
        activity.growthChartLayout.addView( (TextView) chartSet.get(0) );
        activity.growthChartLayout.addView( chartView2 );

        // Only the percentage layout goes into graphLayout here; the growth layout is filled but
        // left unattached.
        activity.graphLayout.addView( activity.percentageChartLayout );
        activity.percentageRadio.setEnabled( true );
        activity.growthRadio.setEnabled( true );

    }
}
