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

/**
 * Builds two chart payloads off the UI thread and attaches them in onPostExecute. The result list
 * holds two entries, in order. Each entry is a list of caption, data and config. onPostExecute
 * reads both levels by position, so their order must not change.
 */
public class GrowthChartTask extends AsyncTask {

    public POFDActivity activity;

    public float textSize;

    @Override
    public void onPreExecute() {
    }

    @Override
    public Object doInBackground(Object[] data) {
        // Only the first parameter is read. It must be passed as a Balances array, otherwise the
        // cast throws ClassCastException.
        Balances balancesObject = ((Balances[]) data)[0];

        ArrayList result_data = new ArrayList();

        // Generate PercentageChart using the balances data object passed

        POFDActivity pofdActivity = activity;
        Balances balancesData = balancesObject;
        float textSize = this.textSize;

        float __textSize = textSize;
        ArrayList reportData = new ArrayList();

        int[] colorResources = new int[]{Color.RED, Color.parseColor("#006400")};
        String[] captionResources = new String[]{"Deposit", "Interest"};
        double principalPercentage = balancesData.thirdAmount.doubleValue();
        double returnsPercentage = balancesData.fourthAmount.doubleValue();
        // The percentage is appended as a double, so 62.5 gives "Deposit - 62.5%" and 40 gives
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
            seriesConfig.d_4 = colorResources[i];
            seriesConfig.e = false;
            graphConfig.p.add(seriesConfig);
        }
        graphConfig.o = false;
        graphConfig.g = false;
        graphConfig.u = true;
        graphConfig.j = Color.BLACK;
        graphConfig.k = __textSize;
        graphConfig.l = __textSize;
        graphConfig.w = 180f;
        graphConfig.i = true;

        // Items go in as caption, data, config because onPostExecute casts get(0), get(1) and
        // get(2) in that order.
        reportData.add(BoldCaption.createBoldLabel(pofdActivity, "TD - Returns Percentage"));
        reportData.add(graphData);
        reportData.add(graphConfig);
        result_data.add(reportData);

        // Generate GrowthChart using the balances data object passed

        POFDActivity pofdActivity_1 = activity;
        Balances balancesData_1 = balancesObject;
        float textSize_1 = this.textSize;

        ArrayList reportData_1 = new ArrayList();

        app.chart.data.LineSeries depositSeries =
                new app.chart.data.LineSeries("Deposit");
        app.chart.data.LineSeries interestSeries =
                new app.chart.data.LineSeries("Interest");
        app.chart.data.LineSeries totalSeries =
                new app.chart.data.LineSeries("Total");

        // Every series gets a point at (0, 0), so all three lines start at year zero.
        depositSeries.addEntry(0d, 0d);
        interestSeries.addEntry(0d, 0d);
        totalSeries.addEntry(0d, 0d);
        ArrayList<Charge> depositPeriods =
                balancesData_1.adjustments;
        // One more than the number of periods, to count the zero point. For example, 10
        // adjustments give 11.
        int lastYear = (depositPeriods.size() + 1);
        int year = 1;
        // Adds one x position per adjustment. The deposit series plots the same secondAmount, the
        // deposit, at every position.
        for (Charge adjustmentEntry : depositPeriods) {
            double yearValue = year;
            depositSeries.addEntry(yearValue,
                    ReportUtils.toChartAmount(balancesData_1.secondAmount));
            interestSeries.addEntry(yearValue,
                    ReportUtils.toChartAmount(adjustmentEntry.secondAmount));
            // year is never incremented in this loop. The next x position is whatever the helper
            // returns.
            year = UiHelper.addRateAndSum(adjustmentEntry.firstAmount, totalSeries, yearValue, year, 1);
        }

        app.chart.data.LineChartData lineChartData =
                UiHelper.buildInvestmentSet(depositSeries, interestSeries, totalSeries);

        app.chart.style.LineStyle depositStyle = new app.chart.style.LineStyle();
        depositStyle.d_4 = Color.RED;
        depositStyle.j = 2f;
        depositStyle.f = false;
        app.chart.style.LineStyle interestStyle = new app.chart.style.LineStyle();
        interestStyle.d_4 = Color.parseColor("#006400");
        interestStyle.j = 2f;
        interestStyle.f = false;
        app.chart.style.LineStyle totalStyle = new app.chart.style.LineStyle();
        totalStyle.d_4 = Color.BLUE;
        totalStyle.j = 2f;
        totalStyle.f = false;

        app.chart.style.ChartRenderer renderer = new app.chart.style.ChartRenderer();
        renderer.b = true;
        renderer.d_4 = Color.WHITE;
        renderer.G = Color.WHITE;
        renderer.c = Color.BLACK;
        renderer.j = Color.BLACK;
        renderer.Q = Color.BLACK;
        renderer.V[0] = Color.BLACK;
        renderer.setMaxX(lastYear, 0);
        renderer.s = true;
        renderer.t = true;
        renderer.F = Color.LTGRAY;
        renderer.M = false;
        renderer.N = false;
        renderer.g = false;
        renderer.a0 = false;
        renderer.b0 = false;
        renderer.y = false;
        renderer.h = false;
        renderer.e = "Years (X)  vs  Amount in Lakhs (Y)";
        renderer.f = textSize_1;
        renderer.E = textSize_1;
        renderer.k = textSize_1;
        renderer.l = textSize_1;
        renderer.d0 = Paint.Align.LEFT;
        renderer.R = -5f;
        renderer.setYLabelsAlign(Paint.Align.LEFT);
        renderer.W = -1f;
        renderer.X = 1f;
        renderer.i = true;
        // Style order must match the series order given to buildInvestmentSet: deposit, interest,
        // total. Red and dark green repeat the colours used in the first chart.
        renderer.p.add(depositStyle);
        renderer.p.add(interestStyle);
        renderer.p.add(totalStyle);

        reportData_1.add(BoldCaption.createBoldLabel
                (pofdActivity_1, "TD - Growth Trend"));
        reportData_1.add(lineChartData);
        reportData_1.add(renderer);
        result_data.add(reportData_1);

        return result_data;
    }

    @Override
    public void onPostExecute(Object o) {
        // Index 0 is the percentage chart payload and index 1 the growth chart payload, as built
        // in doInBackground.
        ArrayList array = (ArrayList) o;

        ArrayList info = (ArrayList) array.get(0);
        app.chart.ChartView chartView = ReportUtils.createPieChartView
                (activity, (app.chart.data.BarChartData) info.get(1), (app.chart.style.BarChartConfig) info.get(2));
        activity.layoutPercentage.addView((TextView) info.get(0));
        activity.layoutPercentage.addView(chartView);

        ArrayList info_1 = (ArrayList) array.get(1);
        app.chart.ChartView chartView_1 = ReportUtils.createLineChartView
                (activity, (app.chart.data.LineChartData) info_1.get(1), (app.chart.style.ChartRenderer) info_1.get(2));
        activity.layoutGrowth.addView((TextView) info_1.get(0));
        activity.layoutGrowth.addView(chartView_1);

        // The radio buttons are enabled only after both charts have been added, so neither can be
        // chosen before they exist.
        activity.layoutGraph.addView(activity.layoutPercentage);
        activity.radioPercentage.setEnabled(true);
        activity.radioGrowth.setEnabled(true);
    }

    /**
     * context must be a POFDActivity or the cast throws ClassCastException.
     */
    public GrowthChartTask(Context context, float textSize) {
        activity = (POFDActivity) context;
        this.textSize = textSize;
    }
}
